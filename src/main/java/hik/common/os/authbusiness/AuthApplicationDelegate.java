package hik.common.os.authbusiness;

import android.app.Activity;
import android.app.Application;
import android.content.res.Configuration;
import android.os.Bundle;

import hik.business.hi.portal.config.PortalConfigManager;
import hik.business.hi.portal.delegate.PortalLoginDelegate;
import hik.common.hi.core.function.manager.HiCoreFunctionManager;
import hik.common.hi.core.function.manager.registrar.HiFunctionRegistrar;
import hik.common.hi.framework.manager.HiFrameworkApplication;
import hik.common.hi.framework.module.interfaces.IHiApplicationDelegate;
import hik.common.hi.framework.modulecompiler.annotation.HiApplicationDelegateAnnotation;
import hik.common.hi.framework.modulecompiler.annotation.HiModuleAnnotation;
import hik.common.os.authbusiness.error.PortalErrorControlListener;
import hik.common.os.authbusiness.error.PortalErrorManager;
import hik.common.os.authbusiness.error.PortalErrorParser;
import hik.common.os.authbusiness.flurry.FlurryAnalysisEnum;
import hik.common.os.authbusiness.flurry.FlurryAnalysisManage;
import hik.common.os.authbusiness.flurry.FlurryAnalysisUtils;
import hik.common.os.authbusiness.push.PushMessageSwitchDelegate;
import hik.common.os.authbusiness.utils.SemVerUtils;
import hik.common.os.hcmbasebusiness.domain.OSBServer;
import hik.common.os.xcfoundation.XCError;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

@HiApplicationDelegateAnnotation
@HiModuleAnnotation(moduleName = "c_os_hcmauthbusiness")
public class AuthApplicationDelegate implements IHiApplicationDelegate{
    private static final String TAG = "AuthApplicationDelegate";
    /**
     * Bundled asset pages loaded through file URLs; the EULA and privacy pages have Chinese and
     * English variants, while the open-source page is English only.
     */
    private final String OPEN_SOURCE_URL_EN = "file:///android_asset/OpenSourceDocument.htm";
    private String USER_URL_ZH = "file:///android_asset/EULA_ZH_201907.htm";
    private String USER_URL_EN = "file:///android_asset/EULA_EN_201907.htm";
    private String PRIVACY_URL_ZH = "file:///android_asset/Privacy policy_ZH.htm";
    private String PRIVACY_URL_EN = "file:///android_asset/Privacy policy_EN.htm";

    private void initUserDocUrl() {
        //设置开源文档地址
        PortalConfigManager.getInstance().setOpenSourceUrl(OPEN_SOURCE_URL_EN);
        // Locale.getLanguage gives the bare language code, so any Chinese locale such as zh-CN or
        // zh-TW yields "zh" and selects the Chinese pages; every other language gets the English
        // ones.
        String language = Locale.getDefault().getLanguage();
        //设置EULA地址
        final String userUrl = "zh".equals(language) ? USER_URL_ZH : USER_URL_EN;
        //设置隐私协议地址
        final String privacyUrl = "zh".equals(language) ? PRIVACY_URL_ZH : PRIVACY_URL_EN;
        PortalConfigManager.getInstance().setUserAgreementUrl(userUrl);
        PortalConfigManager.getInstance().setPrivacyPolicyUrl(privacyUrl);
    }

    private void loadLibrary(){
    }

    @Override
    public void enterBackground() {
        if (FlurryAnalysisManage.getInstanse().isShowFlurryAnalysisManage()) {
            FlurryAnalysisManage.getInstanse().onDestroy();
        }
        // Starts the stay-time timer that enterForeground stops with endTime, so the measured span
        // is the time spent in background.
        FlurryAnalysisUtils.beginTime(FlurryAnalysisEnum.APP_HC_STAYTIME);
        // 1 is set here on entering background, and 0 in enterForeground.
        OSAUPortalService.setApplicationState(1);
    }

    @Override
    public void enterForeground() {
        OSAUPortalService.setApplicationState(0);
        //初始化用户系统所需的文档地址
        initUserDocUrl();
        //flurry 统计应用停留时长
        FlurryAnalysisUtils.endTime(FlurryAnalysisEnum.APP_HC_STAYTIME);
        if (null != OSBServer.getLoginUser()) {
            if (SemVerUtils.compareTo(OSBServer.getProtocolVersion(), "V1.4.0.0")){
                XCError xcErrorForKeepAlive = new XCError();
                // Service calls run on the io scheduler. Steps that touch the
                // current activity's loading view switch to the main thread first. Keep that split when
                // adding steps.
                Observable.just(xcErrorForKeepAlive).flatMap(new Function<XCError, ObservableSource<XCError>>() {
                    @Override
                    public ObservableSource<XCError> apply(XCError xcError) throws Exception {
                        // keepAlive reports failure by filling the XCError it is given, and the
                        // same object is passed on so the next step can inspect its code.
                        OSAUPortalService.keepAlive(xcError);
                        return Observable.just(xcError);
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).flatMap(new Function<XCError, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(XCError xcError) throws Exception {
                        Boolean needReLogin = false;
                        // Either a session-invalid code or the keep-alive failure limit means the
                        // session must be re-established, so the loading view is shown here on the
                        // main thread before the io-bound reLogin starts.
                        if (PortalErrorManager.equals(PortalErrorParser.ERROR_SESSIONID_INVALID, xcError) ||
                                PortalErrorManager.equals(PortalErrorParser.ERROR_KEEPALIVE_MAX_FAILED, xcError)) {
                            PortalLoginDelegate.setLoadingVisible(HiFrameworkApplication.getInstance().getCurrentActivity(), true);
                            needReLogin = true;
                        }
                        return Observable.just(needReLogin);
                    }
                }).observeOn(Schedulers.io()).flatMap(new Function<Boolean, ObservableSource<XCError>>() {
                    @Override
                    public ObservableSource<XCError> apply(Boolean needReLogin) throws Exception {
                        // A new XCError is created even when no re-login is needed, so the later
                        // steps always receive an error object, left unfilled in that case.
                        XCError xcError = new XCError();
                        if (needReLogin) {
                            OSAUPortalService.reLogin(xcError);
                        }
                        return Observable.just(xcError);
                    }
                }).observeOn(AndroidSchedulers.mainThread()).flatMap(new Function<XCError, ObservableSource<XCError>>() {
                    @Override
                    public ObservableSource<XCError> apply(XCError xcError) throws Exception {
                        // The loading view is hidden here, then again in the final step after the
                        // one-second delay below.
                        PortalLoginDelegate.setLoadingVisible(HiFrameworkApplication.getInstance().getCurrentActivity(), false);
                        // delay emits on RxJava's computation scheduler by default, which is why
                        // observeOn(mainThread) follows before the view is touched again.
                        return Observable.just(xcError).delay(1, TimeUnit.SECONDS);
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<XCError>() {
                    @Override
                    public void accept(XCError xcError) throws Exception {
                        // Runs one second after the previous hide, against whatever activity is
                        // current by then.
                        PortalLoginDelegate.setLoadingVisible(HiFrameworkApplication.getInstance().getCurrentActivity(), false);
                    }
                });
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void onCreate() {
        loadLibrary();
        // Registered once on the shared PortalConfigManager singleton when the application is
        // created.
        PortalConfigManager.getInstance().setErrorControlListener(new PortalErrorControlListener());
        PortalConfigManager.getInstance().setPushMessageSwitchDelegate(new PushMessageSwitchDelegate());

        //注册功能接口
        HiCoreFunctionManager.getInstance().register(new HiFunctionRegistrar());

        // Flurry is initialised before the lifecycle callbacks below, which call into
        // FlurryAnalysisManage as activities are created and stopped.
        FlurryAnalysisUtils.initFlurry(HiFrameworkApplication.getInstance());

        HiFrameworkApplication.getInstance().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Each activity creation calls onCreate and each stop calls onDestroy, but only
                // while isShowFlurryAnalysisManage is true; enterBackground calls onDestroy the
                // same way.
                if (FlurryAnalysisManage.getInstanse().isShowFlurryAnalysisManage()) {
                    FlurryAnalysisManage.getInstanse().onCreate();
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (FlurryAnalysisManage.getInstanse().isShowFlurryAnalysisManage()) {
                    FlurryAnalysisManage.getInstanse().onDestroy();
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    @Override
    public void onLowMemory() {

    }

    @Override
    public void onTerminate() {

    }


    @Override
    public void onTrimMemory(int level) {

    }


    @Override
    public void receiveRemoteNotification(boolean isForeground, Map<String, Object> map) {

    }

}
