/*
 * Singleton hook for the login flow: each successful login empties the shared ResourceModelManager
 * cache, so no paged list or selected site carries over from the previous session.
 */
package hik.business.os.HikcentralMobile.core.model.control;

import hik.business.os.HikcentralMobile.core.model.impl.ResourceModelManager;

/**
 * Reacts to a new login: the resource lists of the previous session are dropped.
 */
public class LoginStateController {

    private static final LoginStateController INSTANCE = new LoginStateController();

    public static LoginStateController getInstance() {
        return INSTANCE;
    }

    public void onLoginSuccess() {
        ResourceModelManager.getInstance().clearCache();
    }
}
