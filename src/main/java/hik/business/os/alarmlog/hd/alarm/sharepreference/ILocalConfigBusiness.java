/*
 * Declares the app's local configuration store. It covers device identity, stream and video-upload
 * settings, update and version data, four key slots, login and server details, the message switch,
 * and phone density, font scale and language. Most values pair a getter with a save or set method.
 * Some are one-way: getDeviceNumber, getSelectEZCode, isNewInstall and isNewVersion have no
 * writer, and saveServerPort, savePassword and saveOriginalServerAddress have no reader.
 */
package hik.business.os.alarmlog.hd.alarm.sharepreference;

public interface ILocalConfigBusiness {
    String getDeviceNumber();

    String getMacAddress();

    boolean getHardwareCodingState();

    int getSelectEZCode();

    boolean getAutoUploadVideoState();

    boolean getAllowVideoUploadState();


    /**
     * Stream mode is an int, written back through setStreamMode.
     */
    int getStreamMode();

    void setStreamMode(int streamMode);

    boolean getPushFlag();

    void setPushFlag(boolean b);

    void saveHardwareCodingState(boolean state);

    void saveAutoUploadVideoState(boolean state);

    void saveAllowVideoUploadState(boolean state);

    boolean isNewInstall();

    boolean isNewVersion();

    String getDataVersion();

    String getCmsVersion();

    boolean isAutoStartPreview();

    void saveAutoPreviewFlag(boolean flag);

    String getAutoPreviewView();

    void saveAutoPreviewView(String view);

    boolean getIsLatestVersion();

    String getUpdateVersion();

    String getUpdateRecentChanges();

    int getUpdateVersionCode();

    boolean isUpdateCancel();

    void removeUpdateCancel();

    void saveUpdateCancelState(boolean state);

    String getAppVersion();

    /**
     * Four separate String slots, each with its own save and get method.
     */
    void saveRandomKey1(String key);

    String getRandomKey1();

    void saveRandomKey2(String key);

    String getRandomKey2();

    void saveRandomKey3(String key);

    String getRandomKey3();

    void saveRandomKey4(String key);

    String getRandomKey4();

    void saveDataVersion(String version);

    void saveCurrentUserAlias(String userAlias);

    String getCurrentUserAlias();

    void saveMacAddress(String macAddress);


    /**
     * Login time is a long keyed by user name and read back through getLoginTime with the same
     * name.
     */
    void saveLoginTime(String userName, long fetchTime);

    long getLoginTime(String userName);

    void saveOriginalServerAddress(String addressMode);

    void saveServerAddress(String address);


    /**
     * The port travels as a String, not a number.
     */
    void saveServerPort(String serverPort);

    int getRSMStatus();

    void saveRSMStatus(int status);

    /**
     * Host and port again as strings, together with an int login state.
     */
    void saveLoginInfo(String host, String port, int loginState);


    void savePassword(String token);

    void saveAppVersion(String appVer);

    /**
     * Sets the app and server versions in one call, overlapping saveAppVersion and setCmsVersion.
     */
    void saveVersionInfo(String appVer, String cmsVer);


    boolean getMessageSwitchState();

    void saveMessageSwitchState(boolean state);

    /**
     * 保存服务器类型
     */
    void setServerType(int serverType);


    /**
     * 获取服务器类型
     */
    int getServerType();


    /**
     * 设置手机分辨率
     */
    void setPhoneDensity(int density);


    /**
     * 获取手机分辨率
     */
    int getPhoneDensity();


    /**
     * 设置手机字体大小
     */
    void setPhoneFontScale(float fontScale);


    /**
     * 获取手机字体大小
     */
    float getPhoneFontScale();


    /**
     * 设置手机语言
     */
    void setPhoneLanguage(String lang);


    /**
     * 获取手机语言
     */
    String getPhoneLanguage();


    /**
     * 设置服务器版本
     */
    void setCmsVersion(String serverVersion);

    /**
     * Takes a cancel flag and an int code together.
     */
    void versionUpdate(boolean isCancel, int code);
}
