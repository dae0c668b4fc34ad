/*
 * Wraps a root view and hands two of its child layouts to the preview-pane contract: the title
 * layout as the player view and the list layout as the overlay view. The static factory builds the
 * instance and runs onCreateView straight away, so callers receive a view that has been through
 * the base-class setup. The data, listener and presenter hooks are empty, and both getters return
 * whatever initView found, or null before it runs.
 */
package hik.common.os.acshdintegratemodule.logicalresource.view;

import android.view.View;

import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.common.os.acshdintegratemodule.R;
import hik.common.os.acshdintegratemodule.logicalresource.contract.PreviewPaneContract.PreviewPaneView;

/**
 * 逻辑路径界面
 */
public class LogicalResourceListView extends BaseView implements PreviewPaneView {

    private View titleLayout, listLayout;

    /**
     * Private so that every instance comes from create, which also runs onCreateView.
     */
    private LogicalResourceListView(View rootView) {
        super(rootView);
    }

    public static LogicalResourceListView create(View rootView) {
        LogicalResourceListView listView = new LogicalResourceListView(rootView);
        listView.onCreateView();
        return listView;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        // Both lookups are against the wrapped root view; a missing id leaves the field null and
        // the matching getter returns null.
        titleLayout = findViewById(R.id.logical_resource_title_layout);
        listLayout = findViewById(R.id.logical_resource_list_layout);
    }

    @Override
    public void setPresenter(BasePresenter presenter) {

    }

    /**
     * The contract's player view is answered with the title layout, not a video surface.
     */
    @Override
    public View getPlayerView() {
        return titleLayout;
    }

    @Override
    public View getOverlayView() {
        return listLayout;
    }
}
