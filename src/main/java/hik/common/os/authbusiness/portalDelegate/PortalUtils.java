/*
 * Runs the post-login configuration and provides device-identity helpers. doLoginSuccessConfig
 * installs a LoginInvalidDelegate and registers push at most once per needed registration. It then
 * derives the visible settings and menus from the server type, protocol version and licence
 * reported by OSBServer, and writes the results into PortalConfigManager. The MAC helpers try
 * three sources in turn: WifiManager connection info, the wlan0 interface, and the interface
 * owning the first non-loopback address without a colon. The first result that
 * isAddressNotInExcepts accepts is returned.
 */
package hik.common.os.authbusiness.portalDelegate;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import hik.business.hi.portal.config.HiPortalUserInterfaceIdiom;
import hik.business.hi.portal.config.PortalConfigManager;
import hik.common.hi.core.function.push.PushRegisterConfig;
import hik.common.hi.framework.manager.HiMenuManager;
import hik.common.hi.framework.manager.HiModuleManager;
import hik.common.os.authbusiness.LoginInvalidDelegate;
import hik.common.os.authbusiness.OSAUPortalService;
import hik.common.os.authbusiness.constant.MenuNameConstant;
import hik.common.os.authbusiness.constant.ServerVersion;
import hik.common.os.authbusiness.push.AuthPushManager;
import hik.common.os.authbusiness.push.IPushEventFinishCallback;
import hik.common.os.authbusiness.utils.SemVerUtils;
import hik.common.os.hcmbasebusiness.domain.OSBServer;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

public class PortalUtils {

    /**
     * Each step reads the OSBServer or PortalConfigManager singletons, and none uses another
     * step's output, so their order does not affect the result.
     */
    public static void   doLoginSuccessConfig(){
        OSAUPortalService.setLoginInvalidDelegate(new LoginInvalidDelegate());
        registerPush();
        filterSetting();
        filterMenu();
    }

    private static void filterMenu(){
        int serverType = OSBServer.getServerType();
        String serverVersion = OSBServer.getProtocolVersion();
        boolean isMonitorSupport = OSBServer.getLicenseDetails().isMonitorSupport();

        List<String> menuKeyList = new ArrayList<>();
        if (PortalConfigManager.getInstance().getUserInterfaceIdiom() == HiPortalUserInterfaceIdiom.PAD){

            // Type 3, or a licence without monitor support, gives the access-control key set. Any
            // other type with monitor support gives the video key set.
            if (serverType == 3 || !isMonitorSupport) {

                menuKeyList.add(MenuNameConstant.MENU_HD_ACS_LOGICALRESOURCE_NAME);
                menuKeyList.add(MenuNameConstant.MENU_HD_ACS_ACCESSRECORD_NAME);
                menuKeyList.add(MenuNameConstant.MENU_HD_HCM_ALARM_NAME);
                menuKeyList.add(MenuNameConstant.MENU_HD_ACS_INVERTIGATION_NAME);
                menuKeyList.add(MenuNameConstant.MENU_HD_ACS_PERSON_NAME);
            } else {
                boolean supportInvestigation = false;
                boolean supportPerson = false;
                if (serverType == 0 || serverType == 2) {
                    supportInvestigation = SemVerUtils.compareTo(serverVersion,ServerVersion.HIKCENTRAL_V_1_2);
                    supportPerson = supportInvestigation;
                }

                // The order in which keys are added is the order passed to
                // filterMenusWithOrderedMenuKeys. Optional keys go in at fixed positions only when
                // enabled.
                menuKeyList.add(MenuNameConstant.MENU_HD_HCP_LOGICALRESOURCE_NAME);
                menuKeyList.add(MenuNameConstant.MENU_HD_HCP_VIEW_NAME);
                menuKeyList.add(MenuNameConstant.MENU_HD_HCM_ALARM_NAME);
                if (supportInvestigation) {
                    menuKeyList.add(MenuNameConstant.MENU_HD_HCP_INVERTIGATION_NAME);
                }
                menuKeyList.add(MenuNameConstant.MENU_HD_HCP_VIDEOANALYSIS_NAME);
                if (supportPerson) {
                    menuKeyList.add(MenuNameConstant.MENU_HD_HCP_PERSON_NAME);
                }
            }

        }else {
            if (serverType == 3 || !isMonitorSupport) {
                menuKeyList.add(MenuNameConstant.MENU_ACS_LOGICALRESOURCE_NAME);
                menuKeyList.add(MenuNameConstant.MENU_HCM_ALARM_NAME);
                menuKeyList.add(MenuNameConstant.MENU_HD_ACS_PERSON_NAME);
            } else {
                boolean supportPerson = false;
                // Same version rule as the Pad branch, but the phone has no investigation menu, so
                // only the person menu depends on it.
                if (serverType == 0 || serverType == 2) {
                    supportPerson = SemVerUtils.compareTo(serverVersion,ServerVersion.HIKCENTRAL_V_1_2);
                }

                menuKeyList.add(MenuNameConstant.MENU_HCP_LOGICALRESOURCE_NAME);
                menuKeyList.add(MenuNameConstant.MENU_HCP_VIEW_NAME);
                menuKeyList.add(MenuNameConstant.MENU_HCM_ALARM_NAME);
                if (supportPerson) {
                    menuKeyList.add(MenuNameConstant.MENU_HCP_PERSON_NAME);
                }
            }
        }

        // Menus are reloaded before filtering. The filtered array is then copied into
        // PortalConfigManager so the portal shows the same set.
        HiMenuManager.getInstance().loadMenus();
        HiMenuManager.getInstance().filterMenusWithOrderedMenuKeys(menuKeyList);

        PortalConfigManager.getInstance().setMenuArray(HiMenuManager.getInstance().getMenuArray());
    }

    private static void filterSetting(){
        int serverType = OSBServer.getServerType();
        OSBServer.getProtocolVersion();
        boolean isMonitorSupport = OSBServer.getLicenseDetails().isMonitorSupport();

        // Live view, playback and video quality are disabled for type 3, or for any type other
        // than 2 without monitor support. Type 2 keeps them on even without monitor support,
        // although filterMenu then shows the access-control menus.
        if (serverType == 3 ||
                (serverType != 2 && !isMonitorSupport)) {
            PortalConfigManager.getInstance().setLiveViewSettingEnabled(false);
            PortalConfigManager.getInstance().setPlaybackSettingEnabled(false);
            PortalConfigManager.getInstance().setVideoQualitySettingEnabled(false);
        } else {
            PortalConfigManager.getInstance().setLiveViewSettingEnabled(true);
            PortalConfigManager.getInstance().setPlaybackSettingEnabled(true);
            PortalConfigManager.getInstance().setVideoQualitySettingEnabled(true);
        }
    }

    public static String getAppVersionName() {
        try {
            Context context = HiModuleManager.getInstance().getApplicationContext();
            PackageInfo info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            // Returns null when no package info is given and an empty string when the package name
            // is not found, so callers may see either.
            return info == null ? null : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    private static InetAddress getInetAddress() {
        try {
            // Skips interfaces that are down and returns the first non-loopback address whose text
            // has no colon. This excludes IPv6 text forms. Returns null when nothing matches or
            // SocketException is thrown.
            for (Enumeration en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface networkInterface = (NetworkInterface) en.nextElement();
                if (!networkInterface.isUp())
                    continue;
                for (Enumeration addresses = networkInterface.getInetAddresses(); addresses.hasMoreElements(); ) {
                    InetAddress address = (InetAddress) addresses.nextElement();
                    if (!address.isLoopbackAddress() && (address.getHostAddress().indexOf(':') < 0)) {
                        return address;
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取Mac 地址，使用 3 种方式获取，若方法一获取到地址，返回；
     * 否则，用方法二获取，若获取到地址，返回；
     * 否则，用方法三获取，若获取到地址，返回；
     * 否则，返回空字符串
     * @return mac地址
     */
    public static String getMacAddress() {
        // The cast selects the varargs overload with a null array, so only the fallback string is
        // rejected.
        return getMacAddress((String[]) null);
    }

    /**
     * 获取Mac 地址，使用 3 种方式获取，若方法一获取到地址，且该地址不在 excepts 中，返回；
     * 否则，用方法二获取，若获取到地址，且该地址不在 excepts 中，返回；
     * 否则，用方法三获取，若获取到地址，且该地址不在 excepts 中，返回；
     * 否则，返回空字符串
     * @param excepts 判断依据
     * @return mac地址
     */
    public static String getMacAddress(String... excepts) {
        // Each helper returns the fallback string on failure, so with no excepts a failed source
        // is skipped. The empty string comes back only when all three results are rejected.
        String strMacAddr = getMacAddressByWifiInfo();
        if (isAddressNotInExcepts(strMacAddr, excepts)) {
            return strMacAddr;
        }
        strMacAddr = getMacAddressByNetworkInterface();
        if (isAddressNotInExcepts(strMacAddr, excepts)) {
            return strMacAddr;
        }
        strMacAddr = getMacAddressByInetAddress();
        if (isAddressNotInExcepts(strMacAddr, excepts)) {
            return strMacAddr;
        }
        return "";
    }

    /**
     * 根据IP地址获取MAC地址
     * @return mac地址
     */
    private static String getMacAddressByInetAddress() {
        String strMacAddr = "";
        try {
            InetAddress ip = getInetAddress();
            if (ip != null) {
                NetworkInterface ne = NetworkInterface.getByInetAddress(ip);
                if (ne != null) {
                    byte[] macAddress = ne.getHardwareAddress();
                    if (macAddress != null && macAddress.length > 0) {
                        StringBuilder buf = new StringBuilder();
                        for (byte b : macAddress) {
                            // Each byte becomes two lower-case hex digits plus a colon, and
                            // Formatter prints a negative byte as unsigned. For example, {0x0a,
                            // 0xa4} builds 0a:a4: and the substring drops the trailing colon to
                            // give 0a:a4.
                            buf.append(String.format("%02x:", b));
                        }
                        strMacAddr = buf.substring(0, buf.length() - 1);
                        return strMacAddr;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "02:00:00:00:00:00";
    }

    /**
     * 根据网络接口获取MAC地址
     * @return mac地址
     */
    private static String getMacAddressByNetworkInterface() {
        String strMacAddr = "";
        try {
            Enumeration enumeration = NetworkInterface.getNetworkInterfaces();
            while (enumeration.hasMoreElements()) {
                NetworkInterface nif = (NetworkInterface) enumeration.nextElement();
                // Only an interface named wlan0, in any case, is read. The first such interface
                // with a non-empty hardware address is used.
                if (nif == null || !nif.getName().equalsIgnoreCase("wlan0")) {
                    continue;
                }
                byte[] macAddress = nif.getHardwareAddress();
                if (macAddress != null && macAddress.length > 0) {
                    StringBuilder buf = new StringBuilder();
                    for (byte b : macAddress) {
                        buf.append(String.format("%02x:", b));
                    }
                    strMacAddr = buf.substring(0, buf.length() - 1);
                    return strMacAddr;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "02:00:00:00:00:00";
    }

    /**
     * 根据WiFi信息获取MAC地址
     * @return mac地址
     */
    @SuppressLint({"HardwareIds", "MissingPermission"})
    private static String getMacAddressByWifiInfo() {
        try {
            WifiManager wifi = (WifiManager) HiModuleManager.getInstance().getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);
            if (wifi != null) {
                WifiInfo info = wifi.getConnectionInfo();
                if (info != null) {
                    // Returned exactly as WifiInfo gives it, without the colon formatting done by
                    // the other two helpers.
                    return info.getMacAddress();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "02:00:00:00:00:00";
    }

    /**
     * 判断地址是否不在判断依据内
     * @param address 需要判断的地址
     * @param excepts 判断依据
     * @return 是否不存在
     */
    private static boolean isAddressNotInExcepts(String address, String... excepts) {
        // With no excepts, only the fallback string is rejected. With excepts, an address is
        // rejected only when it equals one of them exactly, with case counting.
        if (excepts == null || excepts.length == 0) {
            return !"02:00:00:00:00:00".equals(address);
        }
        for (String filter : excepts) {
            if (address.equals(filter)) {
                return false;
            }
        }
        return true;
    }

    private static void registerPush(){
        if(!PushRegisterConfig.getInstance().isRegisterNeeded()){
            return;
        }
        // Cleared before the request, so a repeated call finds registration not needed. The
        // callback sets the flag back to true when the result string is empty or null, so a later
        // login tries again.
        PushRegisterConfig.getInstance().setRegisterNeeded(false);
        AuthPushManager.getInstance().registerPush(new IPushEventFinishCallback() {
            @Override
            public void onEventFinish(String s) {
                if(!TextUtils.isEmpty(s)){
                    PushRegisterConfig.getInstance().setRegisterNeeded(false);
                } else {
                    PushRegisterConfig.getInstance().setRegisterNeeded(true);
                }
            }
        });
    }
}
