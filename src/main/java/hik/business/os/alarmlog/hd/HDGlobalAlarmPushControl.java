/*
 * Receives alarm pushes for the HD module and drives the follow-up on screen. A push arrives
 * either directly through receiveAlarmPush or as a message cached in AlarmPushManager and picked
 * up on the next resumed activity. handleAlarm filters it by server type and needHandleAlarm, then
 * requests the alarm detail in an InterActionTask; a loaded alarm is stored in AlarmPushManager
 * and shown as a dialog by the push view module. Loaded alarm images reach the view module through
 * the AlarmImageLoader observer callback.
 */
package hik.business.os.alarmlog.hd;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.Toast;

import hik.business.os.HikcentralMobile.core.business.loader.AlarmImageLoader;
import hik.business.os.HikcentralMobile.core.error.XCErrorMessage;
import hik.business.os.HikcentralMobile.core.error.XCResultChecker;
import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmImageKey;
import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmItem;
import hik.business.os.HikcentralMobile.core.user.UserInfoManager;
import hik.business.os.HikcentralMobile.core.util.Logger;
import hik.business.os.alarmlog.common.alarmpush.buiness.AlarmPushManager;
import hik.business.os.alarmlog.common.alarmpush.view.interfaces.IAlarmPushViewModule;
import hik.business.os.alarmlog.common.alarmpush.view.interfaces.IGlobalAlarmPushControl;
import hik.business.os.alarmlog.common.business.actions.AlarmMarkAction;
import hik.business.os.alarmlog.common.business.actions.RequestAlarmDetailAction;
import hik.business.os.alarmlog.common.business.actions.base.InterActionTask;
import hik.business.os.alarmlog.common.business.model.control.PushMessage;
import hik.business.os.alarmlog.hd.alarm.view.HDAlarmPushDetailActivity;
import hik.business.os.alarmlog.hd.alarmpush.view.HDAlarmPushViewModule;
import hik.common.hi.framework.manager.HiFrameworkApplication;
import hik.common.os.alarmlog.entity.IOSAlarmLogEntity;
import hik.common.os.hcmbasebusiness.domain.OSBServer;
import hik.common.os.hikcentral.widget.HintToast;
import hik.common.os.xcfoundation.XCError;

import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * 用来接收报警推送，同时进行处理的
 */
public class HDGlobalAlarmPushControl implements IGlobalAlarmPushControl, AlarmMarkAction.OnMarkFinishListener,
        RequestAlarmDetailAction.OnRequestAlarmDetailFinishListener, Observer {

    private IAlarmPushViewModule mViewModule;
    /**
     * Alarm being marked, kept so onMarkFinish can remove it from the push cache; set in
     * alarmMarkAction and cleared once marking finishes.
     */
    private AlarmItem mAlarm;
    /**
     * Host for toasts and for starting the detail screen; set by onActivityResumed and
     * receiveAlarmPush, so alarmDetailAction needs one of them to have run first.
     */
    private Activity mActivity;

    public HDGlobalAlarmPushControl() {
        if (mViewModule == null) {
            mViewModule = new HDAlarmPushViewModule(this);
        }
        // Registers for image-load notifications, delivered to update; onDestroy removes the
        // registration.
        AlarmImageLoader.getInstance().addObserver(this);
    }

    /**
     * 获取推送的报警消息
     *
     * @return
     */

    private PushMessage getLastPushMessage() {
        return AlarmPushManager.getInstance().getPushMessage();
    }

    /**
     * 处理推送消息并请求报警详情，服务器类型为0、1、2时不处理
     */
    private void handleAlarm(PushMessage pushMessage) {
        // Pushes are dropped entirely while the server type is 0, 1 or 2.
        if (OSBServer.getServerType() == 0
                || OSBServer.getServerType() == 1
                || OSBServer.getServerType() == 2) {
            return;
        }
        // needHandleAlarm returns 0 for an ordinary alarm, 1 for a logout or login-timeout message
        // that applies to the current login, and -1 for one to ignore. For 1 the title is toasted
        // and the detail request still follows; only -1 stops here.
        int action = needHandleAlarm(pushMessage);
        //异常的已经处理了
        if (action == 1)
            handleAlarmFinish(pushMessage.getTitle());
        if (action == -1)
            return;
        RequestAlarmDetailAction requestAlarmDetailAction = new RequestAlarmDetailAction(pushMessage, this);
        new InterActionTask(requestAlarmDetailAction).execute();

    }

    private void handleAlarmFinish(String title) {
        HintToast.show(mActivity, title, Toast.LENGTH_SHORT);
    }

    /**
     * 判断是否需要处理异常报警 只需要处理注销和登录超时两个异常信息
     *
     * @param pushMessage
     * @return
     */
    private int needHandleAlarm(PushMessage pushMessage) {
        if (pushMessage == null)
            return 0;
        //非注销和登录超时的消息按普通报警处理
        if (!pushMessage.getMessage().equals("AlarmLogout")
                && !pushMessage.getMessage().equals("AlarmLoginTimeout"))
            return 0;
        // The ext field is comma separated, with index 1 holding the login time the push refers to
        // and index 4 the user name, so fewer than five fields means ignore.
        String[] strings = pushMessage.getExt().split(",");
        if (strings.length < 5)
            return -1;
        String user = strings[4];
        if (TextUtils.isEmpty(user))
            return -1;
        long cLoginTime = UserInfoManager.getInstance().getLoginTime(user);
        if (cLoginTime == 0)
            return -1;
        long pLoginTime = Long.valueOf(strings[1]);
        // For example ext "x,1500,x,x,u1" with a stored login time of 2000 for u1 gives 1500 <
        // 2000, a message from an older login, so -1; a stored 1500 or less gives 1, and a stored
        // 0 was already rejected.
        if (pLoginTime < cLoginTime)
            return -1;
        return 1;
    }

    /**
     * 跳转到报警推送详情界面
     */
    @Override
    public void alarmDetailAction() {
        Intent intent = new Intent();
        intent.setClass(mActivity, HDAlarmPushDetailActivity.class);
        mActivity.startActivity(intent);
    }

    /**
     * 稍后处理
     */
    @Override
    public void alarmLaterAction(AlarmItem alarmItem) {
        //删除数据缓存中的报警
        AlarmPushManager.getInstance().deletaAlarm(alarmItem);
    }

    /**
     * 标记
     *
     * @param alarm
     */
    @Override
    public void alarmMarkAction(AlarmItem alarm) {
        mAlarm = alarm;
        AlarmMarkAction alarmMarkAction = new AlarmMarkAction(this, alarm);
        new InterActionTask(alarmMarkAction).execute();
    }

    @Override
    public void onActivityResumed(Activity activity) {

        mActivity = activity;
        PushMessage pushMessage = getLastPushMessage();
        /* 有缓存的推送消息时处理并清除 */
        if (pushMessage != null) {
            // Handling comes before deletion, and the message is deleted whether or not it was
            // acted on, so a cached push is processed once, on the first resume after it was
            // stored.
            handleAlarm(pushMessage);
            AlarmPushManager.getInstance().deletePushMessage();
        }
    }

    public void onDestroy() {
        AlarmImageLoader.getInstance().deleteObserver(this);
    }

    @Override
    public void onMarkFinish(XCError error) {
        // Success and the two silent error codes show nothing; any other error is toasted. Either
        // way the alarm leaves the push cache and mAlarm is cleared.
        if (!(XCResultChecker.isCodeOf(XCResultChecker.SUCCESS, error)
                || XCResultChecker.isErrorCode(error, XCResultChecker.SILENT_ERROR)
                || XCResultChecker.isErrorCode(error, XCResultChecker.OTHER_SILENT_ERROR))) {
            String message;
            message = XCErrorMessage.getMessage(error);
            HintToast.show(mActivity, message, Toast.LENGTH_SHORT);
        }
        AlarmPushManager.getInstance().deletaAlarm(mAlarm);
        mAlarm = null;
    }

    @Override
    public void onRequestAlarmDetailFinish(IOSAlarmLogEntity alarm, XCError error) {
        Logger.log("报警推送测试", "   GlobalAlarmPushControl     onRequestAlarmDetailFinish   ");
        // A silent failure ends here with no dialog; any other failure is toasted, and an alarm
        // returned alongside it is still stored and shown.
        if (!XCResultChecker.isErrorCode(error, XCResultChecker.SUCCESS)) {
            Logger.log("报警推送测试", "   GlobalAlarmPushControl     请求详情失败   ");
            if (XCResultChecker.isErrorCode(error, XCResultChecker.SILENT_ERROR)
                    || XCResultChecker.isErrorCode(error, XCResultChecker.OTHER_SILENT_ERROR)) {
                return;
            }
            String message;
            message = XCErrorMessage.getMessage(error);
            HintToast.show(mActivity, message, Toast.LENGTH_SHORT);
        }
        if (alarm != null) {
            AlarmPushManager.getInstance().setAlarm((AlarmItem) alarm);
            Logger.log("报警推送测试", "   GlobalAlarmPushControl     showDialog   ");
            mViewModule.showDialog();
        }
    }

    /**
     * 接收报警推送的操作
     *
     * @param map
     */
    @Override
    public void receiveAlarmPush(Map<String, Object> map) {
        String message = (String) map.get("message");
        String ext = (String) map.get("ext");
        String args = (String) map.get("args");
        // A push without message or ext is ignored; args may be null.
        if (message == null || ext == null)
            return;
        PushMessage pushMessage = new PushMessage(message, ext, args);
        // Takes the host activity from the framework instead of waiting for a resume, so the push
        // is handled at once.
        mActivity = HiFrameworkApplication.getInstance().getCurrentActivity();
        handleAlarm(pushMessage);
    }

    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof AlarmImageLoader) {
            // The loader's argument is a map carrying the bitmap and the AlarmImageKey it belongs
            // to; both are handed to the view module.
            Map<String, Object> map = (Map<String, Object>) arg;
            Bitmap bitmap = (Bitmap) map.get("image_load_bitmap");
            AlarmImageKey imageKey = (AlarmImageKey) map.get("image_load_alarm_picture");
            Logger.log("报警图片", "   AlarmListControl    " + imageKey.toString());
            mViewModule.setAlarmBitmap(imageKey, bitmap);
        }
    }
}
