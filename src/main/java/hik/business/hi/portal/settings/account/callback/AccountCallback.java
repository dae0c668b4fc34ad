/*
 * Callback that receives the new account after the account page sees a change.
 */
package hik.business.hi.portal.settings.account.callback;

import hik.business.hi.portal.login.bean.LoginInfo;

/**
 * Told when the account page changes the logged-in account.
 */
public interface AccountCallback {
    void onLoginInfoChanged(LoginInfo info);
}
