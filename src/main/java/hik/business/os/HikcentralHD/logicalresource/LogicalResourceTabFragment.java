package hik.business.os.HikcentralHD.logicalresource;

import android.view.View;

import hik.business.hi.portal.service.IPortalService;
import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralMobile.core.base.BaseTabFragment;
import hik.business.os.HikcentralMobile.core.flurry.FlurryAnalysisEnum;
import hik.business.os.HikcentralMobile.core.flurry.FlurryLogger;
import hik.common.hi.framework.manager.HiFrameworkApplication;
import hik.common.hi.framework.manager.HiModuleManager;

/**
 * 资源tab：标题栏由菜单代理传入（"我的"按钮打开portal的我的页面）
 */
public class LogicalResourceTabFragment extends BaseTabFragment {

    private View titleView;

    public void setTitleView(View titleView) {
        this.titleView = titleView;
        View meImage = titleView.findViewById(R.id.title_me_image);
        meImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FlurryLogger.logEvent(FlurryAnalysisEnum.APP_TITLEBAR_ME);
                IPortalService service = HiModuleManager.getInstance().getNewObjectWithInterface(IPortalService.class);
                service.startMePage(HiFrameworkApplication.getInstance().getCurrentActivity());
            }
        });
    }

    public View getTitleView() {
        return titleView;
    }

    @Override
    protected int getResourceId() {
        return R.layout.os_hchd_fragment_logical_resource_tab;
    }
}
