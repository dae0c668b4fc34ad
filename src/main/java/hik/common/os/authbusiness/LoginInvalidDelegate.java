/*
 * Shows a single session-expired dialog on the current activity when told a login has become
 * invalid, unless the app is in background. Confirming the dialog asks PortalConfigManager to
 * handle the invalid login for that activity.
 */
package hik.common.os.authbusiness;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import hik.business.hi.portal.config.PortalConfigManager;
import hik.common.hi.framework.manager.HiFrameworkApplication;
import hik.common.hi.framework.manager.HiModuleManager;
import hik.common.os.auth.R;
import hik.common.os.authbusiness.error.PortalErrorManager;
import hik.common.os.hikcentral.widget.CommonDialog;
import hik.common.os.xcfoundation.XCError;

public class LoginInvalidDelegate implements ILoginInvalidDelegate {

    private CommonDialog mSessionInvalidDialog;//会话过期提示框
    /**
     * Bound to the main looper so the dialog is always built and shown on the UI thread, whichever
     * thread calls onLoginInvalid.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    private void showLoginInvalidDialog(String message){
        // A dialog still showing from an earlier call is dismissed first, so repeated
        // notifications leave only the newest one on screen.
        if(mSessionInvalidDialog != null && mSessionInvalidDialog.isShowing()){
            mSessionInvalidDialog.dismiss();
        }
        CommonDialog.Builder builder = new CommonDialog.Builder(HiFrameworkApplication.getInstance().getCurrentActivity());
        mSessionInvalidDialog = builder.setIcon(R.mipmap.os_hcm_warning).setMessage(message).setPositiveButton(R.string.os_hcm_OK, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                PortalConfigManager.getInstance().handleLoginInvalid(HiFrameworkApplication.getInstance().getCurrentActivity(), true);
                dialog.dismiss();
                // Cleared after confirming so the next call starts without a stale reference.
                mSessionInvalidDialog = null;
            }
        }).create();
        mSessionInvalidDialog.show();
    }

    @Override
    public void onLoginInvalid(XCError xcError) {
        // In background the notice is dropped, not queued.
        if(HiFrameworkApplication.getInstance().isAppRunningBackground()){
            return;
        }

        final XCError error = xcError;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                String message = PortalErrorManager.getStringByErrorCode(error, HiModuleManager.getInstance().getApplicationContext().getString(R.string.os_hcm_InvalidSession));
                showLoginInvalidDialog(message);
            }
        });
    }
}
