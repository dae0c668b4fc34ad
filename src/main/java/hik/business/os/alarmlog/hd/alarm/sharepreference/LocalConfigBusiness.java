/*
 * Implements the configuration interface with no storage at all. Every getter returns a fixed
 * default: null for String, false for boolean, and 0 for int, long and float. Every save or set
 * method discards its arguments, so a value written and then read back always comes out as that
 * default. Callers must therefore handle null strings and zero values from every getter.
 */
package hik.business.os.alarmlog.hd.alarm.sharepreference;

public class LocalConfigBusiness implements ILocalConfigBusiness {

    @Override
    public String getDeviceNumber() {
        // Returns null for every call, so a caller that dereferences the result without checking
        // throws NullPointerException.
        return null;
    }

    /**
     * 保存mac地址
     */
    @Override
    public void saveMacAddress(String macAddress) {

    }

    /**
     * 获取是否启用硬件编码
     *
     * @return 硬件编码状态
     */
    @Override
    public boolean getHardwareCodingState() {
        // Always reports hardware coding as off, whatever saveHardwareCodingState was given.
        return false;
    }

    @Override
    public int getSelectEZCode() {
        return 0;
    }

    /**
     * 获取是否自动上传视频
     */
    @Override
    public boolean getAutoUploadVideoState() {
        return false;

    }

    /**
     * 获取是否允许上传视频
     */
    @Override
    public boolean getAllowVideoUploadState() {
        return false;

    }

    /**
     * 获取当前选择的主码流编号
     */
    @Override
    public int getStreamMode() {
        // Always 0; a prior setStreamMode(2) still reads back as 0.
        return 0;

    }

    /**
     * Discards its argument.
     */
    @Override
    public void setStreamMode(int streamMode) {
    }

    @Override
    public boolean getPushFlag() {
        // Always false, and setPushFlag below does not change it.
        return false;
    }

    @Override
    public void setPushFlag(boolean b) {
    }

    /**
     * 保存硬件编码状态
     */
    @Override
    public void saveHardwareCodingState(boolean state) {
    }

    /**
     * 获保存是否自动上传视频
     */
    @Override
    public void saveAutoUploadVideoState(boolean state) {
    }

    /**
     * 保存是否允许上传视频
     */
    @Override
    public void saveAllowVideoUploadState(boolean state) {

    }

    @Override
    public boolean isNewInstall() {
        // Both this and isNewVersion report false, meaning neither a new install nor a new
        // version.
        return false;
    }

    @Override
    public boolean isNewVersion() {
        return false;
    }

    /**
     * 获取数据版本号
     */
    @Override
    public String getDataVersion() {
        // Returns null even after saveDataVersion or setCmsVersion has been called.
        return null;
    }

    /**
     * 获取服务器版本号
     */
    @Override
    public String getCmsVersion() {
        return null;
    }

    /**
     * 是否自动启用预览
     */
    @Override
    public boolean isAutoStartPreview() {
        return false;
    }

    @Override
    public void saveAutoPreviewFlag(boolean flag) {
    }

    /**
     * 获取自动预览视图列表
     */
    @Override
    public String getAutoPreviewView() {
        return null;
    }

    /**
     * 保存自动预览视图列表
     */
    @Override
    public void saveAutoPreviewView(String view) {
    }

    /**
     * 是否为最新版本
     */
    @Override
    public boolean getIsLatestVersion() {
        // Reports "not latest", yet getUpdateVersion and getUpdateRecentChanges give null and
        // getUpdateVersionCode gives 0, so there are no update details to read.
        return false;
    }

    /**
     * 最新更新的版本
     */
    @Override
    public String getUpdateVersion() {
        return null;
    }

    /**
     * 获取最新更新的内容
     */
    @Override
    public String getUpdateRecentChanges() {
        return null;
    }

    /**
     * 获取最新更新版本的版本号
     */
    @Override
    public int getUpdateVersionCode() {
        return 0;
    }

    /**
     * 获取是否改版本已经忽略
     */
    @Override
    public boolean isUpdateCancel() {
        // Always false; saveUpdateCancelState and removeUpdateCancel have no effect on it.
        return false;
    }

    /**
     * 取消忽略版本
     */
    @Override
    public void removeUpdateCancel() {
    }

    /**
     * 保存是否改版本已经忽略
     */
    @Override
    public void saveUpdateCancelState(boolean state) {
    }

    /**
     * 获取客户端版本号
     */
    @Override
    public String getAppVersion() {
        return null;
    }

    /**
     * 保密钥一
     */
    @Override
    public void saveRandomKey1(String key) {
    }

    /**
     * 获取钥一
     */
    @Override
    public String getRandomKey1() {
        // Each random-key getter returns null regardless of what its matching saver was given.
        return null;
    }

    /**
     * 保钥二
     */
    @Override
    public void saveRandomKey2(String key) {
    }

    /**
     * 钥二
     */
    @Override
    public String getRandomKey2() {
        return null;
    }

    /**
     * 保钥三
     */
    @Override
    public void saveRandomKey3(String key) {
    }

    /**
     * 钥三
     */
    @Override
    public String getRandomKey3() {
        return null;
    }

    /**
     * 保密钥四
     */
    @Override
    public void saveRandomKey4(String key) {
    }

    /**
     * 钥四
     */
    @Override
    public String getRandomKey4() {
        return null;

    }

    @Override
    public void saveDataVersion(String version) {
    }

    @Override
    public void saveCurrentUserAlias(String userAlias) {
    }

    @Override
    public String getCurrentUserAlias() {
        // No alias is kept, so this is null even right after saveCurrentUserAlias.
        return null;
    }

    @Override
    public String getMacAddress() {
        return null;

    }

    @Override
    public void saveLoginTime(String userAlias, long fetchTime) {
    }

    @Override
    public long getLoginTime(String userAlias) {
        // Returns 0 for any user name, including one just passed to saveLoginTime.
        return 0;
    }

    @Override
    public void saveOriginalServerAddress(String addressMode) {
    }

    @Override
    public void saveServerAddress(String address) {
    }

    @Override
    public void saveServerPort(String serverPort) {
    }

    @Override
    public int getRSMStatus() {
        // Always 0, and saveRSMStatus ignores its argument.
        return 0;
    }

    @Override
    public void saveRSMStatus(int status) {
    }

    @Override
    public void saveLoginInfo(String host, String port, int loginState) {
    }

    /**
     * Discards the string it receives.
     */
    @Override
    public void savePassword(String token) {
    }

    @Override
    public void saveAppVersion(String appVer) {
    }

    @Override
    public void saveVersionInfo(String appVer, String cmsVer) {
    }

    @Override
    public boolean getMessageSwitchState() {
        // Always false, whatever saveMessageSwitchState was given.
        return false;
    }

    @Override
    public void saveMessageSwitchState(boolean state) {
    }

    /**
     * 保存服务器类型
     */
    @Override
    public void setServerType(int serverType) {
    }


    /**
     * 获取服务器类型
     */
    @Override
    public int getServerType() {
        // Always 0, whatever setServerType received.
        return 0;
    }


    /**
     * 设置手机分辨率
     */
    @Override
    public void setPhoneDensity(int density) {
    }


    /**
     * 获取手机分辨率
     */
    @Override
    public int getPhoneDensity() {
        // Returns 0 rather than a density value.
        return 0;
    }


    /**
     * 设置手机字体大小
     */
    @Override
    public void setPhoneFontScale(float fontScale) {
    }


    /**
     * 获取手机字体大小
     */
    @Override
    public float getPhoneFontScale() {
        // Returns 0.0f rather than a font scale.
        return 0;
    }


    /**
     * 设置手机语言
     */
    @Override
    public void setPhoneLanguage(String lang) {
    }


    /**
     * 获取手机语言
     */
    @Override
    public String getPhoneLanguage() {
        // Returns null rather than a language string.
        return null;
    }


    /**
     * 设置服务器版本
     */
    @Override
    public void setCmsVersion(String serverVersion) {
    }


    /**
     * Ignores both the cancel flag and the code.
     */
    @Override
    public void versionUpdate(boolean isCancel, int code) {
    }
}
