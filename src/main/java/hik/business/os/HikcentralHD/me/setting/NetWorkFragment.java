/*
 * Lets the user pick one of four device access modes (default, automatic, direct, proxy) from rows
 * that each show a check image when selected. updateAccessMode is the single place that turns an
 * int mode into which check is visible and into the accessMode field. It runs from initData with
 * the value stored in AppSettings, and again on every row click. Each click also logs a usage
 * event, saves the portal config and notifies an optional listener. The chosen mode is written to
 * AppSettings and OSBAppConfigs only when the fragment is destroyed.
 */
package hik.business.os.HikcentralHD.me.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import hik.business.hi.portal.config.PortalConfigManager;
import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralMobile.core.base.BaseFragment;
import hik.business.os.HikcentralMobile.core.constant.DEVICE_ACCESS_MODE;
import hik.business.os.HikcentralMobile.core.flurry.FlurryAnalysisEnum;
import hik.business.os.HikcentralMobile.core.flurry.FlurryLogger;
import hik.business.os.HikcentralMobile.core.config.AppSettings;
import hik.common.os.hcmbasebusiness.domain.OSBAppConfigs;

public class NetWorkFragment extends BaseFragment implements View.OnClickListener {


    /**
     * 默认设置
     */
    private LinearLayout defaultLayout;

    /**
     * 被选中图片
     */
    private ImageView defaultSelected;


    /**
     * 自动判断
     */
    private LinearLayout autoLayout;

    /**
     * 被选中图片
     */
    private ImageView autoSelected;


    /**
     * 直连模式
     */
    private LinearLayout directLayout;

    /**
     * 被选中图片
     */
    private ImageView directSelected;

    /**
     * 代理模式
     */
    private LinearLayout proxyLayout;

    /**
     * 被选中图片
     */
    private ImageView proxySelected;


    /**
     * 回调对象
     */
    private OnAccessModeChangedListener listener;

    /**
     * 接入方式
     */
    private DEVICE_ACCESS_MODE accessMode = DEVICE_ACCESS_MODE.AUTO;

    @Override
    protected int getResourceId() {
        return R.layout.os_hchd_setting_fragment_device_access_mode;
    }

    /**
     * newInstance
     */
    public static NetWorkFragment newInstance() {
        return new NetWorkFragment();
    }

    /**
     * 接入方式改变监听
     */
    public interface OnAccessModeChangedListener {

        /**
         * 接入方式改变回调
         *
         * @param mode
         */
        void onAccessModeChanged(DEVICE_ACCESS_MODE mode);
    }

    /**
     * 接入方式改变监听
     *
     * @param listener
     */
    public void setOnAccessModeChangedListener(OnAccessModeChangedListener listener) {
        // Only one listener is held: a later call replaces the earlier one, and passing null stops
        // notifications because onClick checks for null.
        this.listener = listener;
    }


    @Override
    protected void initData() {
        super.initData();
        // Starts from the persisted mode so the check mark matches what was saved; until this
        // runs, accessMode holds its AUTO initializer.
        updateAccessMode(AppSettings.getInstance().getDeviceAccessMode());
    }

    @Override
    protected void initListener() {
        // Whole rows are clickable rather than just the check images, so onClick identifies the
        // click by comparing against these four layouts.
        defaultLayout.setOnClickListener(this);
        autoLayout.setOnClickListener(this);
        directLayout.setOnClickListener(this);
        proxyLayout.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        super.initView();

        /*<!---默认设置-->*/
        defaultLayout = getRootView().findViewById(R.id.network_connection_default_setting_layout);
        defaultSelected = getRootView().findViewById(R.id.network_connection_default_setting_selected_image);

        /*<!---自动判断-->*/
        autoLayout = getRootView().findViewById(R.id.network_connection_automatic_judgment_layout);
        autoSelected = getRootView().findViewById(R.id.network_connection_automatic_judgment_selected_image);

        /*<!---直连模式-->*/
        directLayout = getRootView().findViewById(R.id.network_connection_direct_connection_layout);
        directSelected = getRootView().findViewById(R.id.network_connection_direct_connection_selected_image);

        /*<!---代理模式-->*/
        proxyLayout = getRootView().findViewById(R.id.network_connection_proxy_mode_layout);
        proxySelected = getRootView().findViewById(R.id.network_connection_proxy_mode_selected_image);

    }

    /**
     * 更新模式Ui变化
     */
    public void updateAccessMode(int mode) {
        // Compares against each enum's int value in turn; on every path exactly one of the four
        // check images ends up visible.
        if (mode == DEVICE_ACCESS_MODE.DEFAULT.getValue()) {
            defaultSelected.setVisibility(View.VISIBLE);
            autoSelected.setVisibility(View.GONE);
            directSelected.setVisibility(View.GONE);
            proxySelected.setVisibility(View.GONE);
            accessMode = DEVICE_ACCESS_MODE.DEFAULT;
        } else if (mode == DEVICE_ACCESS_MODE.AUTO.getValue()) {
            defaultSelected.setVisibility(View.GONE);
            autoSelected.setVisibility(View.VISIBLE);
            directSelected.setVisibility(View.GONE);
            proxySelected.setVisibility(View.GONE);
            accessMode = DEVICE_ACCESS_MODE.AUTO;
        } else if (mode == DEVICE_ACCESS_MODE.DIRECT.getValue()) {
            defaultSelected.setVisibility(View.GONE);
            autoSelected.setVisibility(View.GONE);
            directSelected.setVisibility(View.VISIBLE);
            proxySelected.setVisibility(View.GONE);
            accessMode = DEVICE_ACCESS_MODE.DIRECT;
        } else if (mode == DEVICE_ACCESS_MODE.PROXY.getValue()) {
            defaultSelected.setVisibility(View.GONE);
            autoSelected.setVisibility(View.GONE);
            directSelected.setVisibility(View.GONE);
            proxySelected.setVisibility(View.VISIBLE);
            accessMode = DEVICE_ACCESS_MODE.PROXY;
        } else {
            // A value that matches none of the four enum values is treated as automatic, both on
            // screen and in accessMode.
            accessMode = DEVICE_ACCESS_MODE.AUTO;
            defaultSelected.setVisibility(View.GONE);
            autoSelected.setVisibility(View.VISIBLE);
            directSelected.setVisibility(View.GONE);
            proxySelected.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View v) {
        // Each branch sets the check marks and accessMode through updateAccessMode, then logs a
        // usage event named after the chosen mode.
        if (v == defaultLayout) {
            updateAccessMode(DEVICE_ACCESS_MODE.DEFAULT.getValue());
            accessMode = DEVICE_ACCESS_MODE.DEFAULT;
            FlurryLogger.logEvent(FlurryAnalysisEnum.SETTINGS_DEVICEACCESSMODE_DEFAULT);
        } else if (v == autoLayout) {
            updateAccessMode(DEVICE_ACCESS_MODE.AUTO.getValue());
            accessMode = DEVICE_ACCESS_MODE.AUTO;
            FlurryLogger.logEvent(FlurryAnalysisEnum.SETTINGS_DEVICEACCESSMODE_AUTO);
        } else if (v == directLayout) {
            updateAccessMode(DEVICE_ACCESS_MODE.DIRECT.getValue());
            accessMode = DEVICE_ACCESS_MODE.DIRECT;
            FlurryLogger.logEvent(FlurryAnalysisEnum.SETTINGS_DEVICEACCESSMODE_DIRECTCONNECTION);
        } else if (v == proxyLayout) {
            updateAccessMode(DEVICE_ACCESS_MODE.PROXY.getValue());
            accessMode = DEVICE_ACCESS_MODE.PROXY;
            FlurryLogger.logEvent(FlurryAnalysisEnum.SETTINGS_DEVICEACCESSMODE_PROXYMODE);
        }
        // Runs after every click on one of the four rows. The mode value itself is handed to
        // AppSettings in onDestroy.
        PortalConfigManager.getInstance().saveConfig();
        if (listener != null) {
            // The listener receives accessMode as just set by updateAccessMode, so it sees the
            // same mode as the visible check mark.
            listener.onAccessModeChanged(accessMode);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // AppSettings is always updated with the last chosen mode when the fragment is
        // destroyed.
        AppSettings.getInstance().setDeviceAccessMode(accessMode.getValue());
        // A negative mode value is still kept in AppSettings but is not passed on to
        // OSBAppConfigs.
        if(accessMode.getValue() < 0){
            return;
        }
        OSBAppConfigs.setDeviceAcessType(accessMode.getValue());
    }
}
