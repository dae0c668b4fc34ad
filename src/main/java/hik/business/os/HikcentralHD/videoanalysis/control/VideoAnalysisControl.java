/*
 * Drives the video analysis home screen by asking the server for the BI template list, turning
 * each template into a BiDetail for the grid, and opening the reports screen for a chosen type.
 * The constructor registers this control with the view, so the view can call back into
 * goToSetting, startReportsActivity and goToHeatMap. loadBiTypes shows a loading indicator that
 * onFinish always dismisses, whether the request succeeded or failed.
 */
package hik.business.os.HikcentralHD.videoanalysis.control;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import hik.business.hi.portal.service.IPortalService;
import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.videoanalysis.entity.BiDetail;
import hik.business.os.HikcentralHD.videoanalysis.interfaces.VideoAnalysisContract;
import hik.business.os.HikcentralHD.videoanalysis.view.ReportsActivity;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.business.interaction.Interaction;
import hik.business.os.HikcentralMobile.core.business.interaction.executor.InteractionExecutor;
import hik.business.os.HikcentralMobile.core.error.XCResultChecker;
import hik.common.hi.framework.manager.HiFrameworkApplication;
import hik.common.hi.framework.manager.HiModuleManager;
import hik.common.os.hcmvideobusiness.domian.OSVBITemplate;
import hik.common.os.hcmvideobusiness.domian.OSVBITemplateHeatMap;
import hik.common.os.hcmvideobusiness.domian.OSVBITemplatePath;
import hik.common.os.hcmvideobusiness.domian.OSVBITemplatePeopleCount;
import hik.common.os.hcmvideobusiness.domian.OSVBITemplatePersonQueue;
import hik.common.os.hcmvideobusiness.domian.OSVBITemplateThermometry;
import hik.common.os.hcmvideobusiness.domian.OSVBiService;

/**
 * 智能分析首页：加载服务器提供的BI模板，点击后打开报表页面
 */
public class VideoAnalysisControl extends BasePresenter implements VideoAnalysisContract.IVideoAnalysisControl {

    private final Activity activity;
    private final VideoAnalysisContract.IVideoAnalysisView view;

    public VideoAnalysisControl(Activity activity, VideoAnalysisContract.IVideoAnalysisView view) {
        super(activity);
        this.activity = activity;
        this.view = view;
        // Registered in the constructor so the view holds its control before any user action can
        // reach it.
        view.setControl(this);
    }

    public void loadBiTypes() {
        view.showLoding();
        new InteractionExecutor(new Interaction() {
            // Filled in execute and read in onFinish. It belongs to this one request object, so
            // repeated loads never mix their results.
            private final List<BiDetail> details = new ArrayList<>();

            @Override
            public void execute() {
                List<OSVBITemplate> templates = OSVBiService.requestBITemplateList(mError);
                // A null list leaves details empty, and onFinish then decides from mError alone,
                // so a null list with a success error shows an empty grid.
                if (templates == null) {
                    return;
                }
                for (OSVBITemplate template : templates) {
                    details.add(toDetail(template));
                }
            }

            @Override
            public void onFinish() {
                view.dimissLoding();
                if (XCResultChecker.isSuccess(mError)) {
                    view.updateGradView(details);
                } else {
                    handleError(mError);
                }
            }
        }).start();
    }

    /**
     * Maps a template to its display name and icon by its runtime subclass, checked in the order
     * shown, and any template matching none of the five listed types is shown as vehicle analysis.
     * The type passed on is always the template's own getType value, so the reports screen
     * receives exactly what the SDK reports.
     */
    private static BiDetail toDetail(OSVBITemplate template) {
        if (template instanceof OSVBITemplateHeatMap) {
            return new BiDetail(template.getType(), R.string.os_hcm_HeatAnalysis, R.mipmap.os_hchd_bi_heat_map);
        } else if (template instanceof OSVBITemplatePeopleCount) {
            return new BiDetail(template.getType(), R.string.os_hcm_PeopleCounting, R.mipmap.os_hchd_bi_people_counting);
        } else if (template instanceof OSVBITemplatePersonQueue) {
            return new BiDetail(template.getType(), R.string.os_hcm_QueuingAnalysis, R.mipmap.os_hchd_bi_queue);
        } else if (template instanceof OSVBITemplateThermometry) {
            return new BiDetail(template.getType(), R.string.os_hcm_ThermalAnalysis, R.mipmap.os_hchd_bi_thermometry);
        } else if (template instanceof OSVBITemplatePath) {
            return new BiDetail(template.getType(), R.string.os_hcm_PathAnalysis, R.mipmap.os_hchd_bi_path);
        }
        return new BiDetail(template.getType(), R.string.os_hcm_VehicleAnalysis, R.mipmap.os_hchd_bi_vehicle_counting);
    }

    @Override
    public void goToSetting() {
        // Opens the settings page on the framework's current activity rather than on the activity
        // held by this control.
        IPortalService service = HiModuleManager.getInstance().getNewObjectWithInterface(IPortalService.class);
        service.startMePage(HiFrameworkApplication.getInstance().getCurrentActivity());
    }

    @Override
    public void startReportsActivity(int biType) {
        Intent intent = new Intent(activity, ReportsActivity.class);
        // The reports screen reads the chosen template type back under this key.
        intent.putExtra(ReportsActivity.VIDEO_ANALYSIS_TYPE, biType);
        activity.startActivity(intent);
    }

    /**
     * No separate heat-map screen exists in the module; the reports screen handles the heat-map
     * template (type 0) with its analysis-type choice.
     */
    @Override
    public void goToHeatMap() {
        startReportsActivity(0);
    }
}
