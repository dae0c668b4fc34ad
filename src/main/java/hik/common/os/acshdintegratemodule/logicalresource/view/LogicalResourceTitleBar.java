/*
 * Drives a title bar with two modes, forwarding every tap to a SelectionPresenter. Normal mode
 * shows the me button and the select/search pair, and multi-select mode shows the cancel and play
 * buttons. The constructor binds views and then listeners itself, so create returns a bar that is
 * ready for taps. The mode can be switched from outside through setConfirmEnabled, or from inside
 * when select or cancel is tapped, and each switch applies the same four visibility changes.
 * setCount, setTitle and setSearchable change only the text and icon of the center title.
 */
package hik.common.os.acshdintegratemodule.logicalresource.view;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.flurry.FlurryAnalysisEnum;
import hik.business.os.HikcentralMobile.core.flurry.FlurryLogger;
import hik.common.os.acshdintegratemodule.R;
import hik.common.os.acshdintegratemodule.logicalresource.contract.SelectionContract.SelectionPresenter;
import hik.common.os.acshdintegratemodule.logicalresource.contract.SelectionContract.SelectionView;

import java.util.Locale;

/**
 * 逻辑路径多选界面标题栏
 */
public class LogicalResourceTitleBar extends BaseView implements View.OnClickListener, SelectionView {

    private LinearLayout meLayout, cancelLayout, centerLayout, selectLayout, searchLayout, playLayout;
    private TextView titleText, playText;
    private ImageView centerImage;

    private SelectionPresenter presenter;
    private LinearLayout selectSearchLayout;

    /**
     * initView has to run before initListener because the listeners are attached to the fields
     * that initView fills in; the constructor calls both directly.
     */
    private LogicalResourceTitleBar(View rootView) {
        super(rootView);
        initView();
        initListener();
    }

    public static LogicalResourceTitleBar create(View rootView) {
        return new LogicalResourceTitleBar(rootView);
    }

    @Override
    public void clearSelection() {
        centerLayout.setSelected(false);
    }

    @Override
    public void setCount(int count) {
        // Builds the label from the localized play string and the count using the default locale;
        // for example, a string reading Play with count 3 gives Play(3).
        playText.setText(String.format(Locale.getDefault(), "%s(%d)", getContext().getString(R.string.os_hcm_Play), count));
    }

    @Override
    public void setSelectionPresenter(SelectionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setTitle(String title) {
        titleText.setText(title);
    }

    @Override
    public void setSearchable(boolean searchable) {
        // When searchable, the center area accepts taps and a drop-down selector icon sits to the
        // right of the title; intrinsic bounds size the drawable without a separate setBounds
        // call.
        if (searchable) {
            centerLayout.setClickable(true);
            Drawable drawable = getContext().getResources().getDrawable(R.drawable.os_hchd_acs_pulldown2_selector);
            titleText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        } else {
            // When not searchable, the title is reset to the logical-resource string, which
            // overwrites any earlier setTitle value, and the icon is removed.
            centerLayout.setClickable(false);
            titleText.setText(R.string.os_hcm_LogicalResource);
            titleText.setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * Both setSelectionPresenter and setPresenter end up storing here. Every click branch calls the
     * presenter, so one must be attached before the first tap.
     */
    public void attachPresenter(SelectionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setConfirmEnabled(boolean enabled) {
        // Enabled shows cancel and play and hides me and the select/search pair; disabled does the
        // reverse and also resets the play text, dropping any count that setCount added.
        if (enabled) {
            cancelLayout.setVisibility(View.VISIBLE);
            meLayout.setVisibility(View.GONE);
            playLayout.setVisibility(View.VISIBLE);
            selectSearchLayout.setVisibility(View.GONE);
        } else {
            cancelLayout.setVisibility(View.GONE);
            meLayout.setVisibility(View.VISIBLE);
            playLayout.setVisibility(View.GONE);
            playText.setText(getContext().getString(R.string.os_hcm_Play));
            selectSearchLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        meLayout.setOnClickListener(this);
        cancelLayout.setOnClickListener(this);
        centerLayout.setOnClickListener(this);
        selectLayout.setOnClickListener(this);
        searchLayout.setOnClickListener(this);
        playLayout.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        meLayout = getRootView().findViewById(R.id.title_me_layout);
        cancelLayout = getRootView().findViewById(R.id.title_cancel_layout);
        centerLayout = getRootView().findViewById(R.id.title_center_layout);
        titleText = getRootView().findViewById(R.id.title_text);
        centerImage = getRootView().findViewById(R.id.title_center_image);
        // 多选和搜索切换
        selectSearchLayout = getRootView().findViewById(R.id.title_select_search_layout);
        selectLayout = getRootView().findViewById(R.id.title_select_layout);
        searchLayout = getRootView().findViewById(R.id.title_search_layout);
        // 执行动作
        playLayout = getRootView().findViewById(R.id.title_play_layout);
        playText = getRootView().findViewById(R.id.title_play_text);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Taps are dispatched by view id; the me button logs an analytics event and then starts
        // the presenter.
        if (id == R.id.title_me_layout) {
            FlurryLogger.logEvent(FlurryAnalysisEnum.APP_TITLEBAR_ME);
            presenter.start();
        } else if (id == R.id.title_cancel_layout) {
            // Applies the same visibility changes and play-text reset as setConfirmEnabled(false),
            // then asks the presenter to hide the selection.
            cancelLayout.setVisibility(View.GONE);
            meLayout.setVisibility(View.VISIBLE);
            playLayout.setVisibility(View.GONE);
            playText.setText(getContext().getString(R.string.os_hcm_Play));
            selectSearchLayout.setVisibility(View.VISIBLE);
            presenter.setVisible(false);
        } else if (id == R.id.title_center_layout) {
            // Logs an event, asks the presenter to select all, then toggles the center layout's
            // selected state; clearSelection turns it back off.
            FlurryLogger.logEvent(FlurryAnalysisEnum.LOGICALVIEW_SITE);
            presenter.selectAll();
            centerLayout.setSelected(!centerLayout.isSelected());
        } else if (id == R.id.title_select_layout) {
            // Enters multi-select mode locally, with the same visibility changes as
            // setConfirmEnabled(true), then asks the presenter to show the selection.
            cancelLayout.setVisibility(View.VISIBLE);
            meLayout.setVisibility(View.GONE);
            playLayout.setVisibility(View.VISIBLE);
            selectSearchLayout.setVisibility(View.GONE);
            presenter.setVisible(true);
        } else if (id == R.id.title_search_layout) {
            // The search button is routed to presenter.confirm and the play button to
            // presenter.cancel, so what each button does depends on how the presenter handles
            // those calls.
            FlurryLogger.logEvent(FlurryAnalysisEnum.LOGICALVIEW_SEARCH);
            presenter.confirm();
        } else if (id == R.id.title_play_layout) {
            presenter.cancel();
        }
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        // Throws ClassCastException if the presenter passed in is not a SelectionPresenter.
        attachPresenter((SelectionPresenter) presenter);
    }
}
