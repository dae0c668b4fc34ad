/*
 * Reacts to portal login and logout events for this module. Before logout it resets the
 * subscription manager, but only when the server type is 3. On login success it notifies the login
 * state controller and then records the current time as the login time for the logged-in user
 * name. The other callbacks do nothing.
 */
package hik.common.os.acshdintegratemodule;

import hik.business.hi.portal.api.PortalListener;
import hik.business.hi.portal.data.PortalCounterStore;
import hik.business.os.HikcentralMobile.core.model.control.LoginStateController;
import hik.business.os.HikcentralMobile.core.user.UserInfoManager;
import hik.common.os.acshdintegratemodule.access.subscribe.SubscribeManager;
import hik.common.os.hcmbasebusiness.domain.OSBServer;

/**
 * 监听portal的登录或登出事件，进行自定义处理
 */
public class PortalEventListener implements PortalListener {
    @Override
    public void portalBeforeLogin() {
        // 登录前监听
    }

    @Override
    public void portalReLogoutFinish() {
        // 重登陆阶段，中间退登成功之后执行的方法
    }

    @Override
    public void portalBeforeLogout() {
        // 登出前监听
        if (OSBServer.getServerType() != 3) {
            return;
        }

        SubscribeManager.getInstance().reset();
    }

    @Override
    public void portalLoginSuccess() {
        // 登录成功监听
        LoginStateController.getInstance().onLoginSuccess();
        // Logout and login-timeout pushes older than this login are dropped (HDGlobalAlarmPushControl).
        UserInfoManager.getInstance().setLoginTime(PortalCounterStore.getInstance().getUserName(),
                System.currentTimeMillis());
    }

    @Override
    public void portalLoginFailed() {
        // 登录失败监听
    }

    @Override
    public void changeUserSucess() {
        // 切换用户监听
    }
}
