/*
 * Bottom bar of the alarm detail screen with an acknowledge button and a mark button. Both clicks
 * go to an IHDAlarmDetailControl: acknowledge opens a dialog and mark calls setMarkState. setData
 * stores the current alarm and updates both buttons from it. While a batch alarm is in progress,
 * the acknowledge button stays disabled, and when the batch ends it is restored from the stored
 * alarm. The acknowledge button is shown only when the server supports ALARM_AFFIRM.
 */
package hik.business.os.alarmlog.hd.alarm.view;

import android.view.View;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.model.control.Server;
import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmItem;
import hik.business.os.alarmlog.hd.R;
import hik.business.os.alarmlog.hd.alarm.view.interfaces.IHDAlarmDetailControl;

/**
 * Describe: 报警处理
 */
public class HDAlarmProcessViewModule extends BaseView implements View.OnClickListener {

    private TextView mProcessAcknowledge;

    private TextView mProcessMark;
    private View mAlarmProcessContainer;

    /**
     * 批量报警
     */
    private boolean mIsBatchAlarming = false;

    private IHDAlarmDetailControl control;

    /**
     * Kept so that the acknowledge state can be restored when batch alarming ends.
     */
    private AlarmItem currentAlarm;


    /**
     * Private; newInstance is the only way to build it, and it runs onCreateView before returning.
     */
    private HDAlarmProcessViewModule(View rootView) {
        super(rootView);
    }

    public static HDAlarmProcessViewModule newInstance(View rootView) {
        HDAlarmProcessViewModule processViewModule = new HDAlarmProcessViewModule(rootView);
        processViewModule.onCreateView();
        return processViewModule;
    }


    @Override
    protected void initView() {
        mAlarmProcessContainer = findViewById(R.id.alarm_bottom_container);
        mProcessAcknowledge = (TextView) findViewById(R.id.alarm_detail_acknowledge);
        mProcessMark = (TextView) findViewById(R.id.alarm_detail_mark);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        mProcessAcknowledge.setOnClickListener(this);
        mProcessMark.setOnClickListener(this);
    }

    public void setControl(IHDAlarmDetailControl control) {
        this.control = control;
    }

    /**
     * 处理控件显示
     */
    public void setProcessVisibility(int visibility) {
        mAlarmProcessContainer.setVisibility(visibility);
        // Acknowledge visibility follows server support whatever visibility is passed in, while
        // mark is always made visible.
        if (!Server.isFunctionSupported(Server.Function.ALARM_AFFIRM)) {
            mProcessAcknowledge.setVisibility(View.GONE);
        } else {
            mProcessAcknowledge.setVisibility(View.VISIBLE);
        }
        // 标记报警
        mProcessMark.setVisibility(View.VISIBLE);
    }


    /**
     * 设置批量报警中状态
     *
     * @param isBatchAlarming true：批量报警中
     */
    public void batchAlarming(boolean isBatchAlarming) {
        this.mIsBatchAlarming = isBatchAlarming;
        // On entering a batch the button is disabled. On leaving it, the button follows the last
        // alarm; with no alarm it stays disabled.
        if (mIsBatchAlarming) {
            mProcessAcknowledge.setEnabled(false);
        } else {
            if (currentAlarm != null) {
                updateAcknowledgeStatus(currentAlarm.isAcknowledged());
            }
        }
    }

    public void setBatchAlarmAcknowledgeBtnEnabl(boolean enable) {
        // Inverts the flag: enable true becomes isAcknowledged false, which enables the button. It
        // ignores mIsBatchAlarming.
        updateAcknowledgeStatus(!enable);
    }

    @Override
    public void onClick(View view) {
        if (view == mProcessAcknowledge) {
            // control must be set before the first click, or this throws.
            control.showDialog();
            return;
        }
        if (view == mProcessMark) {
            control.setMarkState();
        }
    }


    /**
     * 更新报警确认状态
     *
     * @param isAcknowledged true:已确认
     */
    public void updateAcknowledgeStatus(boolean isAcknowledged) {
        // An acknowledged alarm disables the button, so it cannot be confirmed twice.
        mProcessAcknowledge.setEnabled(!isAcknowledged);
    }

    /**
     * 更新标记报警状态
     *
     * @param isMark true:标记过了
     */
    public void updateMarkState(boolean isMark) {
        // The marked state uses the accent colour, the selected state and the "Marked" text. The
        // unmarked state uses the secondary colour, clears selection and shows "Mark".
        if (isMark) {
            mProcessMark.setTextColor(getContext().getApplicationContext().getResources().getColor(R.color.accent_color));
            mProcessMark.setSelected(true);
            mProcessMark.setText(getContext().getResources().getString(R.string.os_hcm_Marked));
        } else {
            mProcessMark.setTextColor(getContext().getApplicationContext().getResources().getColor(R.color.secondary_text_color));
            mProcessMark.setSelected(false);
            mProcessMark.setText(getContext().getResources().getString(R.string.os_hcm_Mark));
        }
    }

    public void setData(AlarmItem alarmItem) {
        // A null alarm is ignored and the previous alarm is kept. During a batch only the mark
        // state is refreshed.
        if (alarmItem != null) {
            this.currentAlarm = alarmItem;
            updateMarkState(alarmItem.isMarked());
            if (!mIsBatchAlarming) {
                updateAcknowledgeStatus(alarmItem.isAcknowledged());
            }
        }
    }
}
