/*
 * Runs this module's start-up work when the framework calls onCreate. It registers a
 * PortalCallback with PortalService, initialises the settings and config singletons against the
 * framework application, seeds the stream settings on first launch, loads business data and starts
 * crash reporting. Every other lifecycle callback is left empty.
 */
package hik.business.os.HikcentralHD;

import android.content.res.Configuration;
import android.text.TextUtils;

import com.tencent.bugly.crashreport.CrashReport;

import hik.business.hi.portal.service.PortalService;
import hik.business.os.HikcentralHD.data.BusinessDataManager;
import hik.business.os.HikcentralHD.data.HikCentralHDConfig;
import hik.business.os.HikcentralMobile.core.config.AppSettings;
import hik.business.os.HikcentralMobile.core.config.StreamSettings;
import hik.business.os.HikcentralMobile.core.util.RandomUtils;
import hik.common.hi.framework.manager.HiFrameworkApplication;
import hik.common.hi.framework.manager.HiModuleManager;
import hik.common.hi.framework.module.interfaces.IHiApplicationDelegate;
import hik.common.hi.framework.modulecompiler.annotation.HiApplicationDelegateAnnotation;
import hik.common.hi.framework.modulecompiler.annotation.HiModuleAnnotation;

import java.util.Map;

@HiApplicationDelegateAnnotation
@HiModuleAnnotation(
        moduleName = "B_OS_HCPHDIntegrateModule",
        menuKey = {"hcppad_resource", "hcppad_view", "hcppad_invertigation", "hcppad_videoanalysis", "hcppad_person"},
        menuTabImage = {"os_hchd_tab_resource_selector", "os_hchd_tab_view_selector", "os_hchd_tab_investigation_selector", "os_hchd_tab_video_analysis_selector", "os_hchd_tab_person_selector"},
        menuImage = {"tab_video_selector", "os_hchd_tab_view_selector", "os_hchd_tab_investigation_selector", "os_hchd_tab_video_analysis_selector", "os_hchd_tab_person_selector"}
)
public class HikCentralHDApplicationDelegate implements IHiApplicationDelegate
{
    @Override
    public void onCreate()
    {
        // Steps run in this fixed order, so settings and config are initialised before business
        // data loads and before crash reporting starts.
        initNoop();
        registerHiPortalService();
        initSdkAndDefaults();
        initBusinessData();
        initCrashReport();
    }

    private void initNoop() {
    }

    private void registerHiPortalService() {
        // The PortalService object is obtained from HiModuleManager by its interface, and a new
        // PortalCallback is registered on it on each onCreate.
        HiModuleManager
                .getInstance()
                .getNewObjectWithInterface(PortalService.class)
                .registerCallback(new PortalCallback());
    }

    private void initSdkAndDefaults() {
        AppSettings.getInstance().init(HiFrameworkApplication.getInstance());
        HikCentralHDConfig.getInstance().init(HiFrameworkApplication.getInstance());
        StreamSettings.getInstance().setProtocolVersion("1.3.2.0");
        // 首次启动时生成随机码
        if(TextUtils.isEmpty(StreamSettings.getInstance().getDeviceCode())){
            // An empty device code marks first launch. The device code, second code and salt each
            // get a number from RandomUtils.randomInt(1000, 9999), and the stream type is set to
            // 0, which updateStreamTypeText shows as main stream. Later starts keep the stored
            // values.
            StreamSettings.getInstance().setDeviceCode(RandomUtils.randomInt(1000, 9999));
            StreamSettings.getInstance().setSecondCode(RandomUtils.randomInt(1000, 9999));
            StreamSettings.getInstance().setSalt(RandomUtils.randomInt(1000, 9999));
            StreamSettings.getInstance().setStreamType(0);
        }
    }

    private void initBusinessData() {
        BusinessDataManager.getInstance().load();
    }

    // Sets up CrashReport with automatic log upload turned off, passing false as the debug flag.
    private static void initCrashReport() {
        /*** 统一初始化监控平台接口 ***/
        CrashReport.UserStrategy userStrategy = new CrashReport.UserStrategy(HiFrameworkApplication.getInstance());
        // 设置是否自动上传log
        userStrategy.setBuglyLogUpload(false);
        /*** 初始化 ***/
        CrashReport.initCrashReport(HiFrameworkApplication.getInstance(), "YOUR_BUGLY_APP_ID", false, userStrategy);
    }

    @Override
    public void onTerminate()
    {
    }

    @Override
    public void onLowMemory()
    {
    }

    @Override
    public void onTrimMemory(int level)
    {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
    }

    @Override
    public void enterForeground()
    {
    }

    @Override
    public void enterBackground()
    {
    }

    @Override
    public void receiveRemoteNotification(boolean foreground, Map<String, Object> data)
    {
    }

}
