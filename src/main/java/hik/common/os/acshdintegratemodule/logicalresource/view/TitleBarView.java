/*
 * Plain helper, not a BaseView, that binds the title text and left image of the search screen's
 * title bar. showKeyword writes the keyword into the title, and tapping the left image asks the
 * KeywordCallback to clear the keyword. The constructor finds the views before attaching the
 * listener, so create returns a bar that is ready for taps. setPresenter must be called before the
 * first tap, because onClick calls the presenter without a null check.
 */
package hik.common.os.acshdintegratemodule.logicalresource.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import hik.common.os.acshdintegratemodule.R;
import hik.common.os.acshdintegratemodule.logicalresource.contract.KeywordContract.KeywordCallback;
import hik.common.os.acshdintegratemodule.logicalresource.contract.KeywordContract.KeywordView;

/**
 * 搜索界面标题栏
 */
public class TitleBarView implements View.OnClickListener, KeywordView {

    private View rootView;
    private TextView titleText;
    private ImageView leftImage;
    private KeywordCallback presenter;

    private TitleBarView(View rootView) {
        this.rootView = rootView;
        bindViews();
        bindListeners();
    }

    public static TitleBarView create(View rootView) {
        return new TitleBarView(rootView);
    }

    private void bindViews() {
        leftImage = rootView.findViewById(R.id.title_left_image);
        titleText = rootView.findViewById(R.id.title_text);
    }

    /**
     * Only the left image gets a click listener; the title text does not respond to taps.
     */
    private void bindListeners() {
        leftImage.setOnClickListener(this);
    }

    @Override
    public void setPresenter(KeywordCallback presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showKeyword(String keyword) {
        titleText.setText(keyword);
    }

    @Override
    public void onClick(View v) {
        // Checks the id because this object is the shared click listener, even though only one
        // view is registered with it.
        if (v.getId() == R.id.title_left_image) {
            presenter.onKeywordClear();
        }
    }
}
