/*
 * Hosts the media fragment in the shared page layout, with a title and a back button that closes
 * the screen.
 */
package hik.business.hi.portal.media.view;

import android.os.Bundle;
import android.view.View;

import hik.business.hi.portal.R;
import hik.business.hi.portal.base.BasePortalActivity;
import hik.business.hi.portal.media.view.tab.MediaTabFragment;

/**
 * The media page on its own screen (phone).
 */
public class MediaActivity extends BasePortalActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.hi_portal_activity_page;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.hi_portal_kMediaManager);
        setNavigationEnabled(false);
        setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Added only on first creation; after recreation the fragment manager restores the
        // existing fragment, and adding again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.hi_portal_page_container, MediaTabFragment.newInstance()).commit();
        }
    }
}
