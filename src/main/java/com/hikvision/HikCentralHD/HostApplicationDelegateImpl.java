/*
 * Host application delegate that performs one-time startup when the framework calls onCreate.
 * onCreate first sets up the app context and Umeng push, then loads the native libraries and
 * initialises the business SDKs. It then configures the portal's loading page, style and login
 * handling, logs the network type to Flurry, and registers a GlobalControl for activity lifecycle
 * callbacks. The other lifecycle and notification callbacks are empty, so all the work happens in
 * that single onCreate sequence.
 */
package com.hikvision.HikCentralHD;

import android.content.res.Configuration;
import android.os.Build;

import com.hikvision.HikCentralHD.global.GlobalControl;
import com.hikvision.HikCentralHD.push.umeng.UPushUtils;

import hik.business.hi.portal.config.HiPortalUserInterfaceIdiom;
import hik.business.hi.portal.config.PortalConfig;
import hik.business.hi.portal.config.PortalStyleConfig;
import hik.business.hi.portal.login.PortalLoginEventDelegate;
import hik.business.hi.portal.login.PortalLoginModule;
import hik.business.os.HikcentralMobile.core.AccessControlModelFactory;
import hik.business.os.HikcentralMobile.core.AlarmDeviceModelFactory;
import hik.business.os.HikcentralMobile.core.BaseModelFactory;
import hik.business.os.HikcentralMobile.core.flurry.FlurryAnalysisEnum;
import hik.business.os.HikcentralMobile.core.flurry.FlurryLogger;
import hik.business.os.HikcentralMobile.core.MapModelFactory;
import hik.business.os.HikcentralMobile.core.PersonModelFactory;
import hik.business.os.HikcentralMobile.core.VehicleModelFactory;
import hik.business.os.HikcentralMobile.core.VideoModelFactory;
import hik.business.os.HikcentralMobile.core.util.NetworkUtils;
import hik.business.os.HikcentralMobile.core.AppContextHolder;
import hik.business.os.HikcentralMobile.core.webview.SubOstModelFactory;
import hik.business.os.alarmlog.hd.alarm.HDAlarmFactoryImpl;
import hik.common.hi.core.function.storage.KeyValueStore;
import hik.common.hi.framework.manager.HiFrameworkApplication;
import hik.common.hi.framework.manager.HiModuleManager;
import hik.common.hi.framework.module.interfaces.IHiApplicationDelegate;
import hik.common.hi.framework.modulecompiler.annotation.HiApplicationDelegateAnnotation;
import hik.common.os.acsbusiness.HCMAccessControlBusinessSDK;
import hik.common.os.alarmlog.HCMAlarmLogSDK;
import hik.common.os.hcmalarmdevicebusiness.HCMAlarmDeviceBussinessSDK;
import hik.common.os.hcmbasebusiness.HCMBaseBusinessSDK;
import hik.common.os.hcmmapbusiness.HCMMapBusinessSDK;
import hik.common.os.hcmthirdpartybusiness.HCMThirdPartyBusinessSDK;
import hik.common.os.hcmvehiclebusiness.HCMVehicleBusinessSDK;
import hik.common.os.hcmvideobusiness.HCMVideoBusinessSDK;
import hik.common.os.personanalysisbusiness.HCMPersonBusinessSDK;

import java.util.Map;

@HiApplicationDelegateAnnotation
public class HostApplicationDelegateImpl implements IHiApplicationDelegate {

    /**
     * Kept in a field after onCreate registers it, so the same instance stays attached as the
     * application's activity lifecycle callback.
     */
    private GlobalControl mGlobalControl;

    @Override
    public void onConfigurationChanged(Configuration configuration) {
    }

    @Override
    public void onCreate() {
        // Runs first, so every later step in onCreate can already use AppContextHolder.
        AppContextHolder.init(HiFrameworkApplication.getInstance());
        UPushUtils.init();
        // so库及库的依赖关系
        loadLibrary();

        // Called after loadLibrary, so every native library is already loaded when the SDKs are
        // created.
        initSDK();

        // The portal is configured only after the SDKs are set up; configPortalEntry later
        // attaches the login delegate that reacts to login results.
        configPortal();
        configPortalStyle();
        configPortalEntry();
        flurryAnalysis();

        mGlobalControl = new GlobalControl();
        // From here on, GlobalControl receives callbacks for every activity of the application.
        HiFrameworkApplication.getInstance().registerActivityLifecycleCallbacks(mGlobalControl);
    }


    @Override
    public void onLowMemory() {
    }

    @Override
    public void onTerminate() {
    }

    @Override
    public void onTrimMemory(int i) {
    }
    @Override
    public void enterForeground() {
    }

    @Override
    public void enterBackground() {

    }
    @Override
    public void receiveRemoteNotification(boolean background,
                                          Map<String, Object> remoteNotifyPayload) {
    }

    /**
     * Loads the native libraries one by one in the order listed, so any library that depends on
     * another is loaded after it.
     */
    private void loadLibrary() {

        System.loadLibrary("AudioEngine");
        System.loadLibrary("hpr");
        // crypto and ssl are skipped only when both conditions hold: the maker is Huawei and the
        // API level is 21 or 22. For example, a Huawei device on API 22 fails both sides of the OR
        // and skips them, while a Huawei device on API 23 or any other maker on API 21 loads them.
        if (!"huawei".equals(Build.MANUFACTURER.toLowerCase()) || !(Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP || Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1)) {
            System.loadLibrary("crypto");
            System.loadLibrary("ssl");
        }
        System.loadLibrary("JsonCpp");
        System.loadLibrary("StreamClient");
        System.loadLibrary("HCCore");
        System.loadLibrary("HCCoreDevCfg");
        System.loadLibrary("HCAlarm");
        System.loadLibrary("HCDisplay");
        System.loadLibrary("HCGeneralCfgMgr");
        System.loadLibrary("HCIndustry");
        System.loadLibrary("HCPlayBack");
        System.loadLibrary("HCPreview");
        System.loadLibrary("HCVoiceTalk");
        System.loadLibrary("hcnetsdk");
        System.loadLibrary("HCMSDK");

    }

    /**
     * Creates the base factory first and passes it to the base SDK. Each feature factory is then
     * added to it with setDelegate under its own event-type and right codes, and is also passed to
     * that feature's SDK. The event-type codes (0; 2,5; 3; 1,4; 6) and the right codes do not
     * overlap between these calls. The map and person factories are given only to their own SDKs
     * and are not registered with the base factory.
     */
    private void initSDK() {
        try {
            BaseModelFactory factory = new BaseModelFactory();
            HCMBaseBusinessSDK.initSDK(factory);

            VideoModelFactory videoDelegate = new VideoModelFactory();
            int[] videoEventType = new int[]{0};
            int[] videoRights = new int[]{2};
            factory.setDelegate(videoEventType, videoRights, videoDelegate);
            HCMVideoBusinessSDK.initSDK(videoDelegate);

            AccessControlModelFactory accessControlDelegate = new AccessControlModelFactory();
            int[] accessControlEventType = new int[]{2, 5};
            int[] accessControlRifhts = new int[]{3, 4};
            factory.setDelegate(accessControlEventType, accessControlRifhts, accessControlDelegate);
            HCMAccessControlBusinessSDK.initSDK(accessControlDelegate);

            VehicleModelFactory vehicleDelegate = new VehicleModelFactory();
            int[] vehicleEventType = new int[]{3};
            int[] vehicleRights = new int[]{0, 1};
            factory.setDelegate(vehicleEventType, vehicleRights, vehicleDelegate);
            HCMVehicleBusinessSDK.initSDK(vehicleDelegate);

            AlarmDeviceModelFactory alarmDeviceDelegate = new AlarmDeviceModelFactory();
            int[] alarmDeviceEventType = new int[]{1,4};
            int[] alarmDeviceRights = new int[]{5};
            factory.setDelegate(alarmDeviceEventType, alarmDeviceRights, alarmDeviceDelegate);
            HCMAlarmDeviceBussinessSDK.initSDK(alarmDeviceDelegate);

            HCMMapBusinessSDK.initSDK(new MapModelFactory());
            HCMPersonBusinessSDK.initSDK(new PersonModelFactory());

            HCMAlarmLogSDK.init(new HDAlarmFactoryImpl());

            SubOstModelFactory subOstModelFactory = new SubOstModelFactory();
            int[] subSerEventType = new int[]{6};
            // An empty rights array: this delegate is registered under event type 6 alone, with no
            // right codes.
            int[] subSerRights = new int[]{};
            factory.setDelegate(subSerEventType, subSerRights, subOstModelFactory);
            HCMThirdPartyBusinessSDK.initSDK(subOstModelFactory);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void configPortal() {
        //	添加loading页内容
        PortalConfig.getInstance().setLoadingLayout(R.layout.os_hchd_loading_layout);

        String packageName = HiFrameworkApplication.getInstance().getPackageName();
        // The authority is the package name plus ".fileprovider", for example
        // "com.hikvision.HikCentralHD.fileprovider".
        PortalConfig.getInstance().setFileProviderAuthority(packageName + ".fileprovider");
        PortalConfig.getInstance().setUpdateAction("");

        PortalConfig.getInstance().setBuildDate("20200228");

        PortalConfig.getInstance().setUserInterfaceIdiom(HiPortalUserInterfaceIdiom.PAD);

        // Records the app type as "pad" in the key-value store, matching the PAD interface idiom
        // set just above.
        KeyValueStore.getInstance().put("/hcp/appType", "pad");

    }

    private void configPortalStyle() {
        PortalStyleConfig.getInstance().setCopyrightImage(R.mipmap.os_hchd_copyright);
        PortalStyleConfig.getInstance().setLoadingLogo(R.mipmap.os_hchd_loading_logo2);
    }

    private void configPortalEntry() {
        PortalLoginEventDelegate loginDelegate = new HostPortalLoginEventDelegateImpl();
        // The framework's module manager supplies a new PortalLoginModule, and
        // HostPortalLoginEventDelegateImpl then receives its login events.
        PortalLoginModule loginModel = HiModuleManager.getInstance().getNewObjectWithInterface(PortalLoginModule.class);
        loginModel.setLoginEventDelegate(loginDelegate);
    }

    private void flurryAnalysis() {
        // Nothing is logged when there is no connection. Any connected network other than Wi-Fi
        // counts toward the mobile count.
        if (NetworkUtils.isConnected()) {
            NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
            if (networkType != NetworkUtils.NetworkType.NETWORK_WIFI) {
                FlurryLogger.logEvent(FlurryAnalysisEnum.APP_NET_MOBILECOUNT);
            } else {
                FlurryLogger.logEvent(FlurryAnalysisEnum.APP_NET_WIFICOUNT);
            }
        }
    }
}
