/*
 * Keeps runtime state in step with the portal session. Before logout the video manager is reset,
 * and after a login the saved settings are reloaded into their managers. A user change does both,
 * resetting first so the new user starts with no leftover video state.
 */
package hik.business.os.HikcentralHD;

import hik.business.hi.portal.api.PortalListener;
import hik.business.os.HikcentralHD.data.BusinessDataManager;
import hik.business.os.HikcentralHD.video.VideoManager;

/**
 * 监听portal的登录或登出事件：登录或切换用户后重新加载业务数据，登出前清掉视频状态
 */
public class PortalCallback implements PortalListener {
    @Override
    public void portalBeforeLogin() {
    }

    @Override
    public void portalBeforeLogout() {
        VideoManager.getInstance().reset();
    }

    @Override
    public void portalLoginSuccess() {
        BusinessDataManager.getInstance().load();
    }

    @Override
    public void portalLoginFailed() {
    }

    @Override
    public void portalReLogoutFinish() {
    }

    @Override
    public void changeUserSucess() {
        VideoManager.getInstance().reset();
        BusinessDataManager.getInstance().load();
    }
}
