/*
 * Shows the detail page for one area taken from SessionStore. The constructor puts a title-bar
 * controller on the player view and a resource presenter on the overlay view, then loads the
 * stored area into both. createViews must run before loadArea, because loadArea writes into the
 * two controllers that createViews builds.
 */
package hik.common.os.acshdintegratemodule.logicalresource.control;

import hik.business.os.HikcentralMobile.core.SessionStore;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.base.PageNavigator;
import hik.common.os.acshdintegratemodule.logicalresource.contract.PreviewPaneContract;
import hik.common.os.acshdintegratemodule.logicalresource.view.LogicalResourceTabControl;
import hik.common.os.acshdintegratemodule.logicalresource.view.TitleBarView;
import hik.common.os.hcmbasebusiness.domain.OSBAreaEntity;

/**
 * 搜索点详情
 */
public class AreaDetailControl extends BasePresenter {

    /**
     * Navigator passed to both child controllers; TitleBarControl uses it to go back when the
     * keyword is cleared.
     */
    private PageNavigator mContext;
    private PreviewPaneContract.PreviewPaneView mView;

    private TitleBarControl mTitleBarControl;

    private LogicalResourcePresenter mResourceControl;

    private OSBAreaEntity mArea;

    /**
     * The area must already be in SessionStore under "logical_group"; if it is missing, getName
     * throws.
     */
    public AreaDetailControl(PageNavigator context, PreviewPaneContract.PreviewPaneView view) {
        mContext = context;
        mView = view;

        createViews();

        loadArea();
    }

    private void createViews() {
        mTitleBarControl = new TitleBarControl(mContext, TitleBarView.create(mView.getPlayerView()));

        mResourceControl = new LogicalResourcePresenter(mContext, LogicalResourceTabControl.create(mView.getOverlayView()));
    }

    private void loadArea() {
        // The cast expects an OSBAreaEntity under "logical_group"; any other stored type throws
        // ClassCastException here.
        mArea = (OSBAreaEntity) SessionStore.getInstance().get("logical_group");

        // The area name is shown through the keyword view, so the title bar reads like a search
        // field holding the name.
        mTitleBarControl.setTitle(mArea.getName());
        mResourceControl.setArea(mArea);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
