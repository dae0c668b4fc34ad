/*
 * Drives the alarm detail pane for one current alarm: setAlarm picks which sub-panels are visible,
 * mark toggles the marked flag, and the acknowledge dialog sends either a single acknowledge or a
 * batch affirm. Category and priority lists are requested asynchronously, and the finish callbacks
 * feed the dialogs that exist at that moment. Defaults chosen when a dialog is opened are stored
 * and applied once its data arrives. Each request reports back through one of the listener
 * methods, which dismiss the loading view and either refresh the view, the fragment's list, or
 * route the error to handleError. setFragment must be called before any dialog is shown, since
 * every show call uses that manager.
 */
package hik.business.os.alarmlog.hd.alarm.control;

import android.content.Context;
import android.util.Pair;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import hik.business.os.HikcentralMobile.core.constant.EVENT_SOURCE_TYPE;
import hik.business.os.HikcentralMobile.core.error.XCResultChecker;
import hik.business.os.HikcentralMobile.core.flurry.FlurryAnalysisEnum;
import hik.business.os.HikcentralMobile.core.flurry.FlurryLogger;
import hik.business.os.HikcentralMobile.core.model.control.Server;
import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmItem;
import hik.business.os.HikcentralMobile.core.util.Logger;
import hik.business.os.alarmlog.common.business.actions.AlarmMarkAction;
import hik.business.os.alarmlog.common.business.actions.RequestAlarmAcknowledgeAction;
import hik.business.os.alarmlog.common.business.actions.RequestAlarmCategory;
import hik.business.os.alarmlog.common.business.actions.RequestAlarmCategoryAction;
import hik.business.os.alarmlog.common.business.actions.RequestAlarmPriority;
import hik.business.os.alarmlog.common.business.actions.RequestAlarmPriorityAction;
import hik.business.os.alarmlog.common.business.actions.RequestBatchAffirmAction;
import hik.business.os.alarmlog.common.business.actions.base.InterActionTask;
import hik.business.os.alarmlog.hd.alarm.base.HDBaseControl;
import hik.business.os.alarmlog.hd.alarm.manager.HDSelectedAlarmManager;
import hik.business.os.alarmlog.hd.alarm.view.HDAlarmDetailViewModule;
import hik.business.os.alarmlog.hd.alarm.view.HDAlarmProcessAcknowDialog;
import hik.business.os.alarmlog.hd.alarm.view.HDAlarmProcessCategorysDialog;
import hik.business.os.alarmlog.hd.alarm.view.HDAlarmProcessPriorityDialog;
import hik.business.os.alarmlog.hd.alarm.view.interfaces.IHDAlarmAcknowDialogActionControl;
import hik.business.os.alarmlog.hd.alarm.view.interfaces.IHDAlarmDetailControl;
import hik.business.os.alarmlog.hd.alarm.view.interfaces.IHDAlarmDetailViewModule;
import hik.business.os.alarmlog.hd.alarm.view.interfaces.IHDAlarmFragmentControl;
import hik.common.os.alarmlog.datatype.OSAlarmCategory;
import hik.common.os.alarmlog.datatype.OSAlarmPriority;
import hik.common.os.alarmlog.entity.IOSAlarmLogEntity;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;

public class HDAlarmDetailControl extends HDBaseControl implements AlarmMarkAction.OnMarkFinishListener, RequestAlarmAcknowledgeAction.OnRequestAlarmAcknowledgeFinishListener, IHDAlarmAcknowDialogActionControl, HDAlarmProcessAcknowDialog.AlarmAcknowledgeListener, IHDAlarmDetailControl, RequestAlarmCategoryAction.OnRequestAlarmCategoryFinishListener, RequestAlarmPriorityAction.OnRequestAlarmPriorityFinishListener, RequestBatchAffirmAction.OnRequestBatchAffirmFinishListener {
    /**
     * Set only through setFragment; showDialog, createPriorityDialog and createCategoryDialog pass
     * it to show.
     */
    private FragmentManager fragmentManager;
    private Context mContext;
    private View mRootView;
    private IHDAlarmFragmentControl mFragmentControl;
    private IHDAlarmDetailViewModule mAlarmDetailViewModule;
    /**
     * Recreated on each showDialog; the category and priority dialogs below are created once and
     * reused. The list callbacks update whichever of them is non-null.
     */
    private HDAlarmProcessAcknowDialog alarmProcessAcknowledgeDialog;
    private HDAlarmProcessCategorysDialog alarmProcessCategorysDialog;
    private HDAlarmProcessPriorityDialog alarmProcessPriorityDialog;
    private HDAlarmPictureModuleControl mAlarmPictureModuleControl;

    /**
     * Stored by createCategoryDialog/createPriorityDialog and applied in the matching finish
     * callback, so the dialog preselects it only after the list has loaded.
     */
    private OSAlarmCategory mDefaultCategory;
    private OSAlarmPriority mDefaultPriority;


    /**
     * The view module is built from the root view and given this control before the picture
     * control is built from that module's picture sub-view.
     */
    public HDAlarmDetailControl(Context context, View rootView, IHDAlarmFragmentControl fragmentControl) {
        super(context);
        this.mFragmentControl = fragmentControl;
        mContext = context;
        mRootView = rootView;
        mAlarmDetailViewModule = HDAlarmDetailViewModule.newInstance(mRootView);
        mAlarmDetailViewModule.setControl(this);
        mAlarmPictureModuleControl = new HDAlarmPictureModuleControl(mAlarmDetailViewModule.getAlarmPictureViewModule());
    }

    @Override
    public void setAlarm(AlarmItem alarm) {
        if (alarm != null) {
            this.mAlarm = alarm;
            mAlarmDetailViewModule.setAlarm(mAlarm);
            updateAlarmDetail();
            mAlarmDetailViewModule.showNoData(true);
        }else {
            mAlarmDetailViewModule.showNoData(false);
        }
    }

    /**
     * Face-device and door sources show the person panel, and every other source hides it. Video
     * and picture panels are decided separately, and the information panel is always shown.
     */
    private void updateAlarmDetail(){
        switch (mAlarm.getSourceType()){
            case EVENT_SOURCE_FACEDEV:
            case EVENT_SOURCE_DOOR:
                mAlarmDetailViewModule.showAlarmPersonViewModule(true);
                break;
            default:
                mAlarmDetailViewModule.showAlarmPersonViewModule(false);
                break;
        }
        showVideoViewModule();
        showPictureViewModule();
        mAlarmDetailViewModule.showAlarmInformationViewModule(true);
    }

    private void showVideoViewModule() {
        // Both conditions are needed: an alarm that has video on a server without the VIDEO
        // function still hides the video panel.
        if (mAlarm.hasVideo() && Server.isFunctionSupported(Server.Function.VIDEO)) {
            mAlarmDetailViewModule.showAlarmVideoViewModule(true);
        } else {
            mAlarmDetailViewModule.showAlarmVideoViewModule(false);
        }
    }

    private void showPictureViewModule() {
        if (mAlarm.hasPicture() == true) {
            mAlarmDetailViewModule.showAlarmPictureViewModule(true);
        } else {
            mAlarmDetailViewModule.showAlarmPictureViewModule(false);
        }
    }

    @Override
    public void mark(AlarmItem alarmItem) {
        if (alarmItem == null){
            return;
        }
        mAlarmDetailViewModule.showLoading();
        InterActionTask task = new InterActionTask(new AlarmMarkAction(this,alarmItem));
        task.execute();

    }

    @Override
    public void setMarkState() {
        mark(mAlarm);
        if (!mAlarm.isMarked()){
            FlurryLogger.logEvent(FlurryAnalysisEnum.ALARM_MARK);
        }else {
            FlurryLogger.logEvent(FlurryAnalysisEnum.ALARM_DETAILUNMARK);
        }
    }

    @Override
    public void onMarkFinish(final XCError error) {
        mAlarmDetailViewModule.dismissLoading();
        if (XCResultChecker.isErrorEqual(XCResultChecker.SUCCESS, error)){
            mAlarmDetailViewModule.updateAlarmMarkStatus();
            mFragmentControl.updateListMarkStatus();
        }else {
            handleError(error);
        }
    }

    @Override
    public void OnRequestAlarmAcknowledgeFinish(XCError error) {
        mAlarmDetailViewModule.dismissLoading();
        if (XCResultChecker.isErrorEqual(error,XCResultChecker.SUCCESS)){
            mAlarmDetailViewModule.showToast(-1,0);
        }else {
            mAlarmDetailViewModule.showToast(-1,-1);
        }
        mAlarmDetailViewModule.getAlarmProcessViewModule().updateAcknowledgeStatus(mAlarm.getAcknowledgeStatus());
        mAlarmDetailViewModule.getAlarmInformationViewModule().updateAcknowledgeView();
        mFragmentControl.updateListAcknowledgeStatus();
    }

    @Override
    public void showDialog() {
        alarmProcessAcknowledgeDialog = new HDAlarmProcessAcknowDialog();
        alarmProcessAcknowledgeDialog.setmControl(this);
        alarmProcessAcknowledgeDialog.setmListener(this);
        alarmProcessAcknowledgeDialog.show(fragmentManager,"");
    }

    @Override
    public void createPriorityDialog(OSAlarmPriority priority) {
        mDefaultPriority = priority;
        if (alarmProcessPriorityDialog == null) {
            alarmProcessPriorityDialog = new HDAlarmProcessPriorityDialog();
        }
        alarmProcessPriorityDialog.setmControl(this);
        alarmProcessPriorityDialog.show(fragmentManager,"");
    }

    @Override
    public void getAlarmCategoryData(){
        mAlarmDetailViewModule.showLoading();
        new RequestAlarmCategory().getCategoryList(this);
    }

    @Override
    public void getAlarmPriorityData(){
        // The result arrives in onRequestAlarmPriorityFinish, which dismisses the loading view and
        // fills the open dialogs.
        new RequestAlarmPriority().getPriorityList(this);
    }

    @Override
    public void batchAlarming(boolean alarming) {
        mAlarmDetailViewModule.batchAlarming(alarming);
    }

    @Override
    public void setFragment(FragmentManager fragment) {
        fragmentManager = fragment;
    }

    @Override
    public void createCategoryDialog(OSAlarmCategory category) {
        this.mDefaultCategory = category;
        if (alarmProcessCategorysDialog == null) {
            alarmProcessCategorysDialog = new HDAlarmProcessCategorysDialog();
        }
        alarmProcessCategorysDialog.setmControl(this);
        alarmProcessCategorysDialog.show(fragmentManager,"");
    }

    @Override
    public void setBatchAlarmAcknowledgeBtnEnabl(boolean enabl) {
        mAlarmDetailViewModule.setBatchAlarmAcknowledgeBtnEnabl(enabl);
    }

    @Override
    public void onAcknowledgeComfirmListener(OSAlarmPriority priority, OSAlarmCategory category, String remark) {
        mAlarmDetailViewModule.showLoading();

        if(priority != null){
            Logger.log("确认过滤","==requestAlarm===mPriority====levelname = "+priority.getLevelName()+"=  levle="+priority
                    .getLevel());
        }else {
            Logger.log("确认过滤","==requestAlarm===mPriority====null");
        }

        if(category != null){
            Logger.log("确认过滤","==requestAlarm===mCategory====categoryname = "+category.getName()+"=  number =  "+category
                    .getNumber());
        }else {
            Logger.log("确认过滤","==requestAlarm===mCategory====categoryname = null");
        }

        Logger.log("确认过滤","==requestAlarm===remark====  "+remark);

        InterActionTask task;
        if (HDSelectedAlarmManager.getInstance().getSelectedSize() > 0){
            task = new InterActionTask(new RequestBatchAffirmAction(this, HDSelectedAlarmManager.getInstance()
                    .getSelectedIUIAlarms(), priority, category, remark));
        }else {
            task = new InterActionTask(new RequestAlarmAcknowledgeAction(this, mAlarm, priority, category, remark, 2));
        }
        task.execute();
    }

    @Override
    public void onRequestAlarmCategoryFinish(XCError error, ArrayList<OSAlarmCategory> categories) {
        mAlarmDetailViewModule.dismissLoading();
        if (XCResultChecker.isErrorEqual(error,XCResultChecker.SUCCESS)){
            if (alarmProcessAcknowledgeDialog != null) {
                alarmProcessAcknowledgeDialog.updateCategories(categories);
            }
            if (alarmProcessCategorysDialog != null) {
                alarmProcessCategorysDialog.setDefaultCategory(mDefaultCategory);
                alarmProcessCategorysDialog.updateCategoryData(categories);
            }
        }else {
            handleError(error);
        }
    }

    @Override
    public void onRequestAlarmPriorityFinish(XCError error, ArrayList<OSAlarmPriority> priorities) {
        mAlarmDetailViewModule.dismissLoading();
        if (XCResultChecker.isErrorEqual(error,XCResultChecker.SUCCESS)){
            if (alarmProcessPriorityDialog != null) {
                alarmProcessPriorityDialog.setDefaultPriority(mDefaultPriority);
                alarmProcessPriorityDialog.updatePriorityData(priorities);
            }
            if (alarmProcessAcknowledgeDialog != null) {
                alarmProcessAcknowledgeDialog.updatePriority(priorities);
            }
        }else {
            handleError(error);
        }
    }

    @Override
    public void onRequestBatchAffirmFinish(XCError error, ArrayList<Pair<IOSAlarmLogEntity, XCError>> errors) {
        mAlarmDetailViewModule.dismissLoading();
        if (XCResultChecker.isErrorEqual(error,XCResultChecker.SUCCESS)){
            int size = HDSelectedAlarmManager.getInstance().getSelectedSize();
            HDSelectedAlarmManager.getInstance().clear();
            int errorCount = 0;
            for (Pair<IOSAlarmLogEntity, XCError> entityXCErrorPair : errors) {
                if (entityXCErrorPair.second != null && entityXCErrorPair.second.getErrorCode() != XCResultChecker.SUCCESS){
                    errorCount ++ ;
                }
                HDSelectedAlarmManager.getInstance().addIUIAlarm((AlarmItem)entityXCErrorPair.first);
            }
            mAlarmDetailViewModule.showToast(size,errorCount);

            // Re-applies the current alarm so that the detail panels reflect the new acknowledge
            // state.
            setAlarm(mAlarm);

            mFragmentControl.showSelectStatus(false);
            mFragmentControl.updateBatchAffirmList(errorCount);
        }else {
            handleError(error);
        }
    }

    /**
     * The current alarm, replaced only by a non-null argument to setAlarm; mark, acknowledge and
     * refresh all read it.
     */
    private AlarmItem mAlarm;

    @Override
    public void onDestroy() {
        if (mAlarmDetailViewModule != null){
            mAlarmDetailViewModule.onDestroy();
        }
    }
}
