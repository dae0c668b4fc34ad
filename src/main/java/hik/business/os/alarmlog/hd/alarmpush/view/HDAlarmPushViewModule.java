/*
 * Shows pushed alarms in a swipe dialog on whichever activity the application reports as current,
 * and passes the dialog's later, mark and detail actions on to the global push control. showDialog
 * builds or reuses one dialog per activity, binds its listener again, then shows it. dismissDialog
 * and setAlarmBitmap only forward to that dialog when one exists. The dialog and the activity it
 * was built for are the state shared across calls.
 */
package hik.business.os.alarmlog.hd.alarmpush.view;

import android.app.Activity;
import android.graphics.Bitmap;

import hik.business.os.HikcentralMobile.core.flurry.FlurryAnalysisEnum;
import hik.business.os.HikcentralMobile.core.flurry.FlurryLogger;
import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmImageKey;
import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmItem;
import hik.business.os.alarmlog.common.alarmpush.buiness.AlarmPushManager;
import hik.business.os.alarmlog.common.alarmpush.view.interfaces.IAlarmPushViewModule;
import hik.business.os.alarmlog.common.alarmpush.view.interfaces.IGlobalAlarmPushControl;
import hik.business.os.alarmlog.hd.HDAlarmLogApplication;
import hik.business.os.alarmlog.hd.R;
import hik.business.os.alarmlog.hd.widget.HDSwipeDialog;

public class HDAlarmPushViewModule implements IAlarmPushViewModule {
    private static final String TAG = "HDAlarmPushViewModule";
    /**
     * Receives the user's choices from the dialog; when it is null, the later, mark and detail
     * callbacks do nothing.
     */
    private IGlobalAlarmPushControl mGlobalAlarmPushControl;
    private HDSwipeDialog mAlarmDialog;
    /**
     * The activity the current dialog belongs to, compared by reference in showDialog to decide
     * whether the dialog can be reused.
     */
    private Activity mActivity;


    public HDAlarmPushViewModule(IGlobalAlarmPushControl globalAlarmPushControl) {
        this.mGlobalAlarmPushControl = globalAlarmPushControl;
    }

    @Override
    public void dismissDialog() {
        if (mAlarmDialog != null) {
            mAlarmDialog.dismiss();
        }
    }

    @Override
    public void setAlarmBitmap(AlarmImageKey alarmImageKey, Bitmap bitmap) {
        if (mAlarmDialog != null) {
            mAlarmDialog.setAlarmBitmap(alarmImageKey, bitmap);
        }
    }


    @Override
    public void showDialog() {
        // With no current activity the call returns without showing anything.
        Activity activity = HDAlarmLogApplication.getInstance().getCurrentActivity();

        if (activity != null) {
            // A dialog created for another activity cannot be reused
            if (mActivity != activity) {
                if (mAlarmDialog != null) {
                    mAlarmDialog.dismiss();
                }
                // Cleared so the check below builds a fresh dialog bound to the new activity.
                mAlarmDialog = null;
            }
            mActivity = activity;

            if (mAlarmDialog == null) {
                mAlarmDialog = new HDSwipeDialog(activity, R.style.os_hchd_style_custom_dialog, false);
            }

            // The listener is set on every call, so on a reused dialog the newest listener
            // replaces the earlier one.
            mAlarmDialog.setListener(new HDSwipeDialog.SwipeDialogListener() {
                @Override
                public void laterAction(AlarmItem alarm) {
                    if (mGlobalAlarmPushControl != null) {
                        FlurryLogger.logEvent(FlurryAnalysisEnum.ALARM_MOVELATER);
                        mGlobalAlarmPushControl.alarmLaterAction(alarm);
                        // The alarm is removed from the push manager only after the control has
                        // handled it.
                        AlarmPushManager.getInstance().deletaAlarm(alarm);
                    }
                }

                @Override
                public void markAction(AlarmItem alarm) {
                    if (mGlobalAlarmPushControl != null) {
                        FlurryLogger.logEvent(FlurryAnalysisEnum.ALARM_MOVEMARK);
                        mGlobalAlarmPushControl.alarmMarkAction(alarm);
                        AlarmPushManager.getInstance().deletaAlarm(alarm);
                    }
                }

                @Override
                public void intoDetailAction() {
                    if (mGlobalAlarmPushControl != null) {
                        FlurryLogger.logEvent(FlurryAnalysisEnum.ALARM_JUMPTODETAIL);
                        mGlobalAlarmPushControl.alarmDetailAction();
                        // The reference is dropped without dismissing, so the next showDialog
                        // creates a new dialog even for the same activity.
                        mAlarmDialog = null;
                    }

                }

                @Override
                public void dissmissAction() {
                    dismissDialog();
                }

                @Override
                public void onShowFail() {

                }
            });
            // The landscape layout is set before showing.
            mAlarmDialog.setPortrait(false);
            mAlarmDialog.show();
        }
    }

}
