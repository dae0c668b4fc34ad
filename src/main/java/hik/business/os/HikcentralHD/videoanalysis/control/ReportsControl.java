/*
 * Runs the reports page. It collects the period type and days from the date pickers, the chosen
 * cameras or e-maps from the resource panel, and for some reports an analysis type or statistic
 * level, then asks the matching BI template to generate a report. The constructor wires up the
 * date controls and starts loadTemplate. The resource panel only exists after that request
 * returns, as an EmapSiteControl for path analysis or a CameraSiteControl otherwise. The pickers
 * report back through IReportsControl. generateReport turns the stored choices into a time range
 * and into the argument shape each template type expects, then shows a success or failure toast.
 */
package hik.business.os.HikcentralHD.videoanalysis.control;

import android.app.Activity;
import android.widget.Toast;

import androidx.core.util.Pair;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.videoanalysis.contract.AnalysisTypeContract;
import hik.business.os.HikcentralHD.videoanalysis.contract.ReportsContract;
import hik.business.os.HikcentralHD.videoanalysis.entity.CameraDetail;
import hik.business.os.HikcentralHD.videoanalysis.entity.QueueNameDetail;
import hik.business.os.HikcentralHD.videoanalysis.view.CommonViewModule.AnalysisTypeViewModule;
import hik.business.os.HikcentralHD.videoanalysis.view.CommonViewModule.CameraSiteViewModule;
import hik.business.os.HikcentralHD.videoanalysis.view.CommonViewModule.EmapSiteViewModule;
import hik.business.os.HikcentralHD.videoanalysis.view.CommonViewModule.ReportsViewModule;
import hik.business.os.HikcentralHD.videoanalysis.widget.calendar.DayBean;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.business.interaction.Interaction;
import hik.business.os.HikcentralMobile.core.business.interaction.executor.InteractionExecutor;
import hik.business.os.HikcentralMobile.core.error.XCResultChecker;
import hik.business.os.HikcentralMobile.core.model.impl.PagedModel;
import hik.common.os.hcmbasebusiness.domain.OSBSiteEntity;
import hik.common.os.hcmmapbusiness.domain.OSMEmapEntity;
import hik.common.os.hcmmapbusiness.domain.OSMEmapService;
import hik.common.os.hcmvideobusiness.domian.OSVBITemplate;
import hik.common.os.hcmvideobusiness.domian.OSVBITemplateHeatMap;
import hik.common.os.hcmvideobusiness.domian.OSVBITemplatePath;
import hik.common.os.hcmvideobusiness.domian.OSVBITemplatePeopleCount;
import hik.common.os.hcmvideobusiness.domian.OSVBITemplatePersonQueue;
import hik.common.os.hcmvideobusiness.domian.OSVBITemplateThermometry;
import hik.common.os.hcmvideobusiness.domian.OSVBITemplateVehicleCount;
import hik.common.os.hcmvideobusiness.domian.OSVBiService;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.hcmvideobusiness.domian.OSVPersonQueueEntity;
import hik.common.os.hcmvideobusiness.domian.OSVThermometryPresetEnity;
import hik.common.os.hikcentral.widget.HintToast;
import hik.common.os.xcfoundation.XCTime;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 报表页面控制器：汇总周期、日期、资源（摄像机/排队区域/预置点，或路径分析的emap）、分析类型和统计方式，
 * 由对应的BI模板生成报表
 */
public class ReportsControl extends BasePresenter implements ReportsContract.IReportsControl,
        AnalysisTypeContract.IAnalysisTypeControl {

    /**
     * Period type values from setTimeType that timeRange checks; there, 1 (week) and 2 (month) are
     * compared as literals.
     */
    private static final int TIME_TYPE_ANNUAL = 3;
    private static final int TIME_TYPE_CUSTOM = 4;
    /** Statistic levels of the person-queue report: by queue length, by waiting time. */
    private static final int[] STATISTIC_LEVELS = {R.string.os_hcm_QueueLength, R.string.os_hcm_WaitingTime};

    private final Activity mActivity;
    private final ReportsViewModule mReportsViewModule;
    /**
     * Compared with OSVBITemplate.getType to pick this page's template.
     */
    private final int mBiTemplateType;
    private final DateTypeControl mDateTypeControl;
    private final DateAnnualControl mDateAnnualControl;
    private AnalysisTypeViewModule mAnalysisTypeViewModule;
    /**
     * Only one of the two panels is ever created, once the template is known; both stay null until
     * then.
     */
    private CameraSiteControl mCameraSiteControl;
    private EmapSiteControl mEmapSiteControl;
    /**
     * Null until loadTemplate finishes, and also afterwards if no template of mBiTemplateType was
     * returned.
     */
    private OSVBITemplate mTemplate;

    /**
     * 0 day, 1 week, 2 month, 3 year, 4 custom.
     */
    private int mTimeType;
    private DayBean mStartDay;
    private DayBean mStopDay;
    /**
     * 0 residence time, 1 people counting; sent only with heat-map reports.
     */
    private int mAnalysisType;
    /**
     * Index into STATISTIC_LEVELS; sent only with person-queue reports.
     */
    private int mStatisticLevel;
    /**
     * Holds at most one site, because each camera confirmation replaces it; insertion order is
     * kept when it is copied for a report.
     */
    private final Map<OSBSiteEntity, List<CameraDetail>> mSiteCameras = new LinkedHashMap<>();
    /**
     * Null until an e-map choice arrives; path reports are refused while it is null.
     */
    private Pair<OSBSiteEntity, ArrayList<OSMEmapEntity>> mSiteMaps;

    public ReportsControl(Activity activity, ReportsViewModule reportsViewModule, int biTemplateType) {
        super(activity);
        mActivity = activity;
        mReportsViewModule = reportsViewModule;
        mBiTemplateType = biTemplateType;
        reportsViewModule.setReportsControl(this);
        // Start and stop days begin as whatever the view currently holds.
        mStartDay = reportsViewModule.getStartDay();
        mStopDay = reportsViewModule.getStopDay();
        // The analysis-type and statistic-level rows stay hidden unless addAnalysisTypeView or
        // creatStatisticLevelControl is called.
        reportsViewModule.showAnalysisTypeView(false);
        reportsViewModule.showStatisticLevelView(false);
        // Not kept in a field; it only receives this controller and the view.
        new DateSelectionControl(activity, reportsViewModule, this);
        mDateAnnualControl = new DateAnnualControl(activity, reportsViewModule);
        mDateAnnualControl.setIReportsControl(this);
        mDateTypeControl = new DateTypeControl(activity, reportsViewModule, this, biTemplateType);
        // Starts at period type 0, the day.
        mDateTypeControl.tagSelection(0);
        // Runs last, because the template request creates the resource panel when it returns.
        loadTemplate();
    }

    /**
     * The template of this report type decides the resource panel: e-maps for path analysis,
     * cameras for the others.
     */
    private void loadTemplate() {
        new InteractionExecutor(new Interaction() {
            private OSVBITemplate template;

            @Override
            public void execute() {
                List<OSVBITemplate> templates = OSVBiService.requestBITemplateList(mError);
                if (templates == null) {
                    return;
                }
                // There is no break, so if several templates share the type, the last one wins.
                for (OSVBITemplate item : templates) {
                    if (item.getType() == mBiTemplateType) {
                        template = item;
                    }
                }
            }

            @Override
            public void onFinish() {
                // A result that arrives after the page is gone is dropped.
                if (!isActive()) {
                    return;
                }
                // A failed request is reported but does not stop the flow: template stays null,
                // which takes the camera branch below and gives cameras with no child rows.
                if (!XCResultChecker.isSuccess(mError)) {
                    handleError(mError);
                }
                mTemplate = template;
                if (template instanceof OSVBITemplatePath) {
                    mEmapSiteControl = new EmapSiteControl(mActivity,
                            EmapSiteViewModule.newInstance(mActivity, mReportsViewModule.getEmapSiteRootView()));
                    mEmapSiteControl.setIReportsControl(ReportsControl.this);
                    mEmapSiteControl.initData(mBiTemplateType);
                } else {
                    mCameraSiteControl = new CameraSiteControl(mActivity,
                            CameraSiteViewModule.newInstance(mActivity, mReportsViewModule.getCameraSiteRootView()),
                            ReportsControl.this, template);
                }
            }
        }).execute();
    }

    public void creatStatisticLevelControl() {
        mReportsViewModule.showStatisticLevelView(true);
        // Shows the label for the current level, which is the queue-length one unless
        // changeStatisticLevel has already run.
        mReportsViewModule.showStatisticLevel(STATISTIC_LEVELS[mStatisticLevel]);
    }

    public void changeStatisticLevel() {
        // Cycles through the levels: 0 → 1 → 0.
        mStatisticLevel = (mStatisticLevel + 1) % STATISTIC_LEVELS.length;
        mReportsViewModule.showStatisticLevel(STATISTIC_LEVELS[mStatisticLevel]);
    }

    public void addAnalysisTypeView() {
        mAnalysisTypeViewModule = AnalysisTypeViewModule.newInstance(mActivity, mReportsViewModule.getAnalysisTypeRootView());
        mAnalysisTypeViewModule.setIAnalysisTypeControl(this);
        // Offers the two types 0 and 1, and selects 0 by default.
        mAnalysisTypeViewModule.updateListData(Arrays.asList(0, 1));
        mReportsViewModule.showAnalysisTypeView(true);
        setAnalysisType(0);
    }

    public void showAnalysisTypeView() {
        // Requires addAnalysisTypeView to have run first, because that is the only place
        // mAnalysisTypeViewModule is set.
        mAnalysisTypeViewModule.showResourceView(mReportsViewModule.getAnalysisTypeText());
    }

    @Override
    public void setSelectStr(Integer type) {
        setAnalysisType(type);
    }

    private void setAnalysisType(int type) {
        mAnalysisType = type;
        // Any value other than 0 is shown as people counting.
        mReportsViewModule.showAnalysisType(type == 0 ? R.string.os_hcm_ResidenceTime : R.string.os_hcm_PeopleCounting);
    }

    public void showResourceView() {
        // Before the template has loaded, neither panel exists and the tap does nothing.
        if (mEmapSiteControl != null) {
            mEmapSiteControl.showResourceView();
        } else if (mCameraSiteControl != null) {
            mCameraSiteControl.showResourceView();
        }
    }

    public void onBack() {
        mActivity.finish();
    }

    @Override
    public void setTimeType(int type) {
        mTimeType = type;
        mReportsViewModule.showTimeType(type);
        // An annual period takes its day from the year stepper; every other type rereads the start
        // and stop days from the view.
        if (type == TIME_TYPE_ANNUAL) {
            mDateAnnualControl.setTimeDetail();
        } else {
            mStartDay = mReportsViewModule.getStartDay();
            mStopDay = mReportsViewModule.getStopDay();
        }
    }

    @Override
    public void showDate(int type, DayBean startDayBean, DayBean stopDayBean) {
        mStartDay = startDayBean;
        // A null stop keeps the previous stop day; annual ranges read only mStartDay.
        if (stopDayBean != null) {
            mStopDay = stopDayBean;
        }
    }

    @Override
    public void updateSelectMapDatas(Pair<OSBSiteEntity, ArrayList<OSMEmapEntity>> siteMaps) {
        mSiteMaps = siteMaps;
        // Only the first map's name is shown. An empty map list shows an empty string but still
        // counts as a choice for generateReport.
        mReportsViewModule.showResource(siteMaps.second.isEmpty() ? "" : siteMaps.second.get(0).getName());
    }

    @Override
    public void updateSelectCameraDatas(OSBSiteEntity site, List<CameraDetail> cameraDetails) {
        // Replaces rather than merges, so the report covers only the site of the latest
        // confirmation.
        mSiteCameras.clear();
        // An empty choice leaves the map empty, and generateReport will then ask for a camera.
        if (!cameraDetails.isEmpty()) {
            mSiteCameras.put(site, cameraDetails);
        }
        // Builds the label as the camera names joined by a comma and a space.
        StringBuilder names = new StringBuilder();
        for (CameraDetail detail : cameraDetails) {
            if (names.length() > 0) {
                names.append(", ");
            }
            names.append(detail.getCamera().getName());
        }
        mReportsViewModule.showResource(names.toString());
    }

    /**
     * Start and end of the report: the day, its week (Monday to Sunday), its month, the year, or the
     * custom days, from 00:00:00 of the first day to 23:59:59 of the last, in local time.
     */
    private XCTime[] timeRange() {
        Calendar start = Calendar.getInstance();
        // Clearing zeroes the time fields, so each set lands at 00:00:00.000 instead of the
        // current time of day.
        start.clear();
        Calendar end;
        if (mTimeType == TIME_TYPE_ANNUAL) {
            // Annual: from the first day of mStartDay's year to the last second before the next
            // year begins.
            start.set(mStartDay.getYear(), Calendar.JANUARY, 1);
            end = (Calendar) start.clone();
            end.add(Calendar.YEAR, 1);
        } else {
            // DayBean months are used as 1-based here and converted to Calendar's 0-based month.
            start.set(mStartDay.getYear(), mStartDay.getMonth() - 1, mStartDay.getDay());
            // Week: Calendar numbers Sunday 1 through Saturday 7, so (day + 5) % 7 gives the days
            // since Monday. A Wednesday (4) steps back 2, a Sunday (1) steps back 6 and a Monday
            // (2) stays put.
            if (mTimeType == 1) {
                // Back to the Monday of that week (Sunday ends it).
                start.add(Calendar.DAY_OF_MONTH, -((start.get(Calendar.DAY_OF_WEEK) + 5) % 7));
            } else if (mTimeType == 2) {
                // Month: back to the first day of that month.
                start.set(Calendar.DAY_OF_MONTH, 1);
            }
            // The end starts as a copy of the adjusted start, with its time fields still zero.
            end = (Calendar) start.clone();
            if (mTimeType == TIME_TYPE_CUSTOM) {
                // Custom: the end moves to the stop day and then one day further, so after the
                // final one-second step it is 23:59:59 on the stop day.
                end.set(mStopDay.getYear(), mStopDay.getMonth() - 1, mStopDay.getDay());
                end.add(Calendar.DAY_OF_MONTH, 1);
            } else {
                // Other types end one week, month or day after the start. For example, a month
                // starting on the 1st of a 30-day month ends at 23:59:59 on the 30th after the
                // step below.
                end.add(mTimeType == 1 ? Calendar.WEEK_OF_YEAR : mTimeType == 2 ? Calendar.MONTH : Calendar.DAY_OF_MONTH, 1);
            }
        }
        // Stepping back one second turns the exclusive end into the last second of the range.
        end.add(Calendar.SECOND, -1);
        return new XCTime[]{toXCTime(start), toXCTime(end)};
    }

    private static XCTime toXCTime(Calendar calendar) {
        // Passes the instant in milliseconds together with the zone's offset at that instant,
        // which accounts for daylight saving.
        return new XCTime(calendar.getTimeInMillis(), calendar.getTimeZone().getOffset(calendar.getTimeInMillis()));
    }

    public void generateReport() {
        // Path reports need an e-map choice and all others need at least one camera; while
        // mTemplate is still null, the camera check applies.
        if (mTemplate instanceof OSVBITemplatePath ? mSiteMaps == null : mSiteCameras.isEmpty()) {
            HintToast.show(mActivity, mActivity.getString(R.string.os_hcm_PleaseSelectCamera), Toast.LENGTH_SHORT);
            return;
        }
        // Every input is copied into finals before the request starts, so picker changes made
        // while it runs cannot alter it.
        final XCTime[] range = timeRange();
        final OSVBITemplate template = mTemplate;
        final int reportType = mTimeType;
        final int analysisType = mAnalysisType;
        final int statisticLevel = mStatisticLevel;
        // Copied so that a camera confirmation during the request cannot change the map being
        // walked.
        final Map<OSBSiteEntity, List<CameraDetail>> siteCameras = new LinkedHashMap<>(mSiteCameras);
        final Pair<OSBSiteEntity, ArrayList<OSMEmapEntity>> siteMaps = mSiteMaps;
        mReportsViewModule.showLoading();
        new InteractionExecutor(new Interaction() {
            private String result;

            @Override
            public void execute() {
                // Each template type takes its own argument shape; path reports wrap the single
                // site/maps pair in a list.
                if (template instanceof OSVBITemplatePath) {
                    ArrayList<Pair<OSBSiteEntity, ArrayList<OSMEmapEntity>>> maps = new ArrayList<>();
                    maps.add(siteMaps);
                    result = OSMEmapService.signalGenerateReport(reportType, range[0], range[1], maps);
                } else if (template instanceof OSVBITemplatePersonQueue) {
                    ArrayList<Pair<OSBSiteEntity, ArrayList<Pair<OSVCameraEntity, ArrayList<OSVPersonQueueEntity>>>>> sites = new ArrayList<>();
                    for (Map.Entry<OSBSiteEntity, List<CameraDetail>> entry : siteCameras.entrySet()) {
                        ArrayList<Pair<OSVCameraEntity, ArrayList<OSVPersonQueueEntity>>> cameras = new ArrayList<>();
                        for (CameraDetail detail : entry.getValue()) {
                            // Only the ticked queue rows of each camera are sent, cast back from
                            // each row's entity.
                            ArrayList<OSVPersonQueueEntity> queues = new ArrayList<>();
                            for (QueueNameDetail queue : detail.getQueueNameDetails()) {
                                if (queue.isSelected()) {
                                    queues.add((OSVPersonQueueEntity) queue.getEntity());
                                }
                            }
                            cameras.add(Pair.create(detail.getCamera(), queues));
                        }
                        sites.add(Pair.create(entry.getKey(), cameras));
                    }
                    // Person-queue reports also take the statistic level.
                    result = ((OSVBITemplatePersonQueue) template).signalGenerateReport(reportType, range[0], range[1],
                            statisticLevel, true, PagedModel.PAGE_SIZE, 1, sites);
                } else if (template instanceof OSVBITemplateThermometry) {
                    ArrayList<Pair<OSBSiteEntity, ArrayList<Pair<OSVCameraEntity, ArrayList<OSVThermometryPresetEnity>>>>> sites = new ArrayList<>();
                    for (Map.Entry<OSBSiteEntity, List<CameraDetail>> entry : siteCameras.entrySet()) {
                        ArrayList<Pair<OSVCameraEntity, ArrayList<OSVThermometryPresetEnity>>> cameras = new ArrayList<>();
                        for (CameraDetail detail : entry.getValue()) {
                            ArrayList<OSVThermometryPresetEnity> presets = new ArrayList<>();
                            for (QueueNameDetail preset : detail.getQueueNameDetails()) {
                                if (preset.isSelected()) {
                                    presets.add((OSVThermometryPresetEnity) preset.getEntity());
                                }
                            }
                            cameras.add(Pair.create(detail.getCamera(), presets));
                        }
                        sites.add(Pair.create(entry.getKey(), cameras));
                    }
                    result = ((OSVBITemplateThermometry) template).signalGenerateReport(reportType, range[0], range[1], sites);
                } else {
                    // The remaining types send plain cameras per site.
                    ArrayList<Pair<OSBSiteEntity, ArrayList<OSVCameraEntity>>> sites = new ArrayList<>();
                    for (Map.Entry<OSBSiteEntity, List<CameraDetail>> entry : siteCameras.entrySet()) {
                        ArrayList<OSVCameraEntity> cameras = new ArrayList<>();
                        for (CameraDetail detail : entry.getValue()) {
                            cameras.add(detail.getCamera());
                        }
                        sites.add(Pair.create(entry.getKey(), cameras));
                    }
                    // Heat maps add the analysis type, while people and vehicle counts take only
                    // the range and the cameras; any other template leaves result null.
                    if (template instanceof OSVBITemplateHeatMap) {
                        result = ((OSVBITemplateHeatMap) template).signalGenerateReport(reportType, range[0], range[1], analysisType, sites);
                    } else if (template instanceof OSVBITemplatePeopleCount) {
                        result = ((OSVBITemplatePeopleCount) template).signalGenerateReport(reportType, range[0], range[1], sites);
                    } else if (template instanceof OSVBITemplateVehicleCount) {
                        result = ((OSVBITemplateVehicleCount) template).signalGenerateReport(reportType, range[0], range[1], sites);
                    }
                }
            }

            @Override
            public void onFinish() {
                if (!isActive()) {
                    return;
                }
                mReportsViewModule.dismissLoading();
                // Any non-empty string counts as success; a null result, including when no
                // template matched, shows the failure toast.
                boolean success = result != null && !result.isEmpty();
                HintToast.show(mActivity, mActivity.getString(success ? R.string.os_hcm_SubmitSuccess : R.string.os_hcm_SubmitFail),
                        Toast.LENGTH_SHORT);
            }
        }).execute();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passes destruction on to whichever resource panel was created; CameraSiteControl removes
        // itself from ReportsSiteChangeObservable there.
        if (mCameraSiteControl != null) {
            mCameraSiteControl.onDestroy();
        }
        if (mEmapSiteControl != null) {
            mEmapSiteControl.onDestroy();
        }
    }
}
