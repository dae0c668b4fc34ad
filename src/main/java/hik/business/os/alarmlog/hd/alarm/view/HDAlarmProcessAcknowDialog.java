/*
 * Dialog for acknowledging an alarm: the user picks a priority and a category, types a remark, and
 * OK hands all three to the listener. Choices arrive in two ways. updatePriority and
 * updateCategories set a default from the first list entry while the label is still empty, and
 * update receives picks made in the sub-dialogs, which are published through two singleton
 * observables. setmControl must be called before the view is created, because initView asks the
 * control for both lists. The dialog observes both observables from onCreate until onDestroy.
 */
package hik.business.os.alarmlog.hd.alarm.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import hik.business.os.HikcentralMobile.core.flurry.FlurryAnalysisEnum;
import hik.business.os.HikcentralMobile.core.flurry.FlurryLogger;
import hik.business.os.alarmlog.common.utils.AlarmStaticDataUtils;
import hik.business.os.alarmlog.hd.R;
import hik.business.os.alarmlog.hd.alarm.business.HDAlarmProcessCategoryChangeObserval;
import hik.business.os.alarmlog.hd.alarm.business.HDAlarmProcessPriorityChangeObserval;
import hik.business.os.alarmlog.hd.alarm.view.interfaces.IHDAlarmAcknowDialogActionControl;
import hik.common.hi.framework.manager.HiFrameworkApplication;
import hik.common.os.alarmlog.datatype.OSAlarmCategory;
import hik.common.os.alarmlog.datatype.OSAlarmPriority;
import hik.common.os.hikcentral.widget.HintToast;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

public class HDAlarmProcessAcknowDialog extends DialogFragment
    implements View.OnClickListener, Observer {

  private View mStatusContainer;
  private View mCategoryContainer;
  private TextView mStatusContent;
  /**
   * mPriority and mCategory stay null until a default or a pick arrives, and OK refuses to confirm
   * while either is null.
   */
  private OSAlarmPriority mPriority;
  private TextView mCategoryContent;
  private OSAlarmCategory mCategory;
  private EditText mRemark;
  private View cancelBtn;
  private View okBtn;

  private IHDAlarmAcknowDialogActionControl mControl;
  private AlarmAcknowledgeListener mListener;

  private void initView(View view) {
    mStatusContainer = view.findViewById(R.id.alarm_status);
    mCategoryContainer = view.findViewById(R.id.alarm_category);
    mStatusContent = (TextView) view.findViewById(R.id.status_content);
    mCategoryContent = (TextView) view.findViewById(R.id.edit_categry_name);
    cancelBtn = view.findViewById(R.id.access_control_input_name_cancel_button);
    okBtn = view.findViewById(R.id.access_control_input_name_ok_button);
    mRemark = (EditText) view.findViewById(R.id.access_control_input_name_edit_text);

    mCategoryContainer.setOnClickListener(this);
    mStatusContainer.setOnClickListener(this);
    cancelBtn.setOnClickListener(this);
    okBtn.setOnClickListener(this);

    // Both lists are requested as soon as the view is built. If no control was set, this throws a
    // NullPointerException.
    mControl.getAlarmPriorityData();
    mControl.getAlarmCategoryData();
  }

  @Override
  public void onClick(View v) {
    if (v == cancelBtn) {
      dismiss();
    } else if (v == okBtn) {
      if (mControl != null) {
        // Missing either choice shows a completion hint and keeps the dialog open.
        if (mCategory == null || mPriority == null) {
          HintToast.show(HiFrameworkApplication.getInstance(), R.string.os_hcm_CompleteTip,
              0);
          return;
        }
        // With no listener, OK does nothing. Otherwise the dialog closes before the callback, and
        // the remark is trimmed, so "  door open " becomes "door open".
        if (mListener != null) {
          dismiss();
          FlurryLogger.logEvent(FlurryAnalysisEnum.ALARM_CONFIRM);
          mListener.onAcknowledgeComfirmListener(mPriority, mCategory,
              mRemark.getText().toString().trim());
        }
      }
    } else if (v == mStatusContainer) {
      if (null != mControl) {
        // The current choice is passed so the sub-dialog can start from it.
        mControl.createPriorityDialog(mPriority);
      }
    } else if (v == mCategoryContainer) {
      if (null != mControl) {
        mControl.createCategoryDialog(mCategory);
      }
    }
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Registration on both singletons lets update receive sub-dialog picks. The removal in
    // onDestroy stops the singletons from keeping a destroyed dialog.
    HDAlarmProcessPriorityChangeObserval.getInstance().addObserver(this);
    HDAlarmProcessCategoryChangeObserval.getInstance().addObserver(this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.os_hchd_alarm_process_acknowledge_dialog, null);
    initView(view);
    // Removes the title bar, stops a touch outside from closing the dialog, and keeps the keyboard
    // hidden until the remark field is focused.
    getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
    getDialog().setCanceledOnTouchOutside(false);
    Window window = getDialog().getWindow();
    window.setWindowAnimations(R.style.os_hchd_alarm_dialog_animate);
    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    return view;
  }

  @Override public void onDestroy() {
    super.onDestroy();
    HDAlarmProcessPriorityChangeObserval.getInstance().deleteObserver(this);
    HDAlarmProcessCategoryChangeObserval.getInstance().deleteObserver(this);
  }

  public void setmControl(IHDAlarmAcknowDialogActionControl control) {
    mControl = control;
  }

  public void setmListener(AlarmAcknowledgeListener mListener) {
    this.mListener = mListener;
  }

  @Override
  public void update(Observable o, Object arg) {
    // The observable's type decides how arg is cast. When the name is null, the label falls back
    // to a static name looked up by priority level or category number.
    if (o instanceof HDAlarmProcessPriorityChangeObserval) {
      mPriority = (OSAlarmPriority) arg;
      if (mPriority.getLevelName() != null) {
        mStatusContent.setText(mPriority.getLevelName());
      } else {
        mStatusContent.setText(
            AlarmStaticDataUtils.getInstance().getPriorityNameByLevel(mPriority.getLevel()));
      }
    } else if (o instanceof HDAlarmProcessCategoryChangeObserval) {
      mCategory = (OSAlarmCategory) arg;
      if (mCategory.getName() != null) {
        mCategoryContent.setText(mCategory.getName());
      } else {
        mCategoryContent.setText(
            AlarmStaticDataUtils.getInstance().getCategoryNameByNumber(mCategory.getNumber()));
      }
    }
  }

  public void updateCategories(ArrayList<OSAlarmCategory> list) {
    // A default is applied only while the label is empty, so a choice already shown is not
    // overwritten when the list arrives.
    if (!TextUtils.isEmpty(mCategoryContent.getText())) {
      return;
    }
    if (list != null) {
      if (list.size() > 0) {
        if (list.get(0) != null) {
          mCategoryContent.setText(list.get(0).getName());
          mCategory = list.get(0);
        }
      }
    }
  }

  public void updatePriority(ArrayList<OSAlarmPriority> list) {
    if (!TextUtils.isEmpty(mStatusContent.getText())) {
      return;
    }
    if (list != null) {
      if (list.size() > 0) {
        if (list.get(0) != null) {
          // Uses the same level-based fallback as update when the first priority has no name.
          if (list.get(0).getLevelName() != null) {
            mStatusContent.setText(list.get(0).getLevelName());
          } else {
            mStatusContent.setText(AlarmStaticDataUtils.getInstance()
                .getPriorityNameByLevel(list.get(0).getLevel()));
          }
          mPriority = list.get(0);
        }
      }
    }
  }

  /**
   * Receives the confirmed priority, category and trimmed remark.
   */
  public interface AlarmAcknowledgeListener {
    void onAcknowledgeComfirmListener(OSAlarmPriority priority, OSAlarmCategory category,
        String remark);
  }
}
