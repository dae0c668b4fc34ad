/*
 * Base for portal screens that share a title bar. onCreate inflates the subclass's layout and
 * looks up the bar's views once. The public setters then change the title, the navigation button,
 * the right-hand view, the background and the back action. Every setter except the title hook
 * needs onCreate to have run and the layout to hold the matching ids.
 */
package hik.business.hi.portal.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import hik.business.hi.portal.R;

/**
 * A portal screen with the portal's title bar (hi_portal_title_bar in the subclass's layout):
 * back image on the left, the title, the navigation button and a right-hand view.
 */
public abstract class BasePortalActivity extends AppCompatActivity {

    protected View titleBarView = null;

    private TextView titleText = null;

    private FrameLayout navigationContainer = null;

    private FrameLayout rightContainer = null;

    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the lookups below, because they search it.
        setContentView(getLayoutId());
        titleBarView = findViewById(R.id.hi_portal_title_bar);
        titleText = (TextView) findViewById(R.id.hi_portal_title_text);
        navigationContainer = (FrameLayout) findViewById(R.id.hi_portal_title_navigation);
        rightContainer = (FrameLayout) findViewById(R.id.hi_portal_title_right_container);
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // Null when the layout has no title text, or when a title arrives before onCreate has
        // looked the view up; in either case the title is kept only by the activity itself.
        if (titleText != null) {
            titleText.setText(title);
        }
    }

    public void setNavigationEnabled(boolean enable) {
        navigationContainer.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    /**
     * The navigation button shows a string resource as text and any other resource as an image.
     */
    public void setNavigationButton(int resId, View.OnClickListener listener) {
        // Removing the old views first keeps one button at a time, so calling this twice leaves
        // only the second button.
        navigationContainer.removeAllViews();
        View button;
        // getResourceTypeName tells a string resource from any other kind, and an id that names no
        // resource throws instead. For example, R.string.x gives a text button and R.drawable.y
        // gives an image button.
        if ("string".equals(getResources().getResourceTypeName(resId))) {
            TextView textView = new TextView(this);
            textView.setText(resId);
            button = textView;
        } else {
            ImageView imageView = new ImageView(this);
            imageView.setImageResource(resId);
            button = imageView;
        }
        // Both kinds of button get the same id, so the current one can be found by id whichever
        // was built.
        button.setId(R.id.hi_portal_title_navigation_button);
        button.setOnClickListener(listener);
        navigationContainer.addView(button, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** A null view empties the right-hand side. */
    public void setRightView(View view) {
        rightContainer.removeAllViews();
        // The container is shown even for a null view, which leaves an empty visible area until
        // updateEditMode hides it.
        rightContainer.setVisibility(View.VISIBLE);
        if (view == null) {
            return;
        }
        // A view can have only one parent; adding it while it is still attached elsewhere would
        // throw.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        rightContainer.addView(view);
    }

    /** While the menu is edited, the right-hand view (the finish button) is shown. */
    public void updateEditMode(boolean editMode) {
        rightContainer.setVisibility(editMode ? View.VISIBLE : View.GONE);
    }

    public void setTitleBarBackground(int resId) {
        titleBarView.setBackgroundResource(resId);
    }

    public void setOnBackClickListener(View.OnClickListener listener) {
        View back = findViewById(R.id.hi_portal_title_left_image);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(listener);
    }
}
