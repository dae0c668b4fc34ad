/*
 * Binds the alarm-input detail layout: initView looks up the title, area, remark and history-alarm
 * text views, taps on the history text go to the control given through setPresenter, and
 * updateAlarmInputDetail fills the three text fields from an IUIHotSpot. The hotspot's name and
 * remark are read from the hotspot itself, while the area comes from its cast info object.
 */
package hik.business.os.HikcentralHD.map.view;

import android.view.View;
import android.widget.TextView;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.map.contract.AlarmInputDetailContract;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmInput;
import hik.business.os.HikcentralMobile.core.model.interfaces.IUIHotSpot;

/**
 * @Description:报警输入资源详情ViewModule
 */
public class AlarmInputDetailViewModule extends BaseView implements View.OnClickListener, AlarmInputDetailContract.IView {
    /**
     * Null until setPresenter runs, so a history-alarm tap before that throws
     * NullPointerException.
     */
    private AlarmInputDetailContract.IControl mControl;

    private TextView mTitleTextView;
    private TextView mAreaTextView;
    private TextView mRemarkTextView;
    private TextView mAlarmTextView;

    /**
     * The constructor is private, so callers only ever get an instance on which onCreateView has
     * already run.
     */
    public static AlarmInputDetailViewModule newInstance(View rootView) {
        AlarmInputDetailViewModule alarmInputDetail = new AlarmInputDetailViewModule(rootView);
        alarmInputDetail.onCreateView();
        return alarmInputDetail;
    }

    private AlarmInputDetailViewModule(View rootView) {
        super(rootView);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // Only the history-alarm text gets a listener; the other three views are display-only.
        mAlarmTextView.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        mTitleTextView = (TextView) findViewById(R.id.alarminput_detail_title_text);
        mAreaTextView = (TextView) findViewById(R.id.alarminput_detail_area_text);
        mRemarkTextView = (TextView) findViewById(R.id.alarminput_detail_remark_text);
        mAlarmTextView = (TextView) findViewById(R.id.alarminput_detail_history_alarm_text);
    }

    @Override
    public void onClick(View v) {
        // Because only one view is registered, this is the only branch reached; any other id is
        // ignored.
        if (v.getId() == R.id.alarminput_detail_history_alarm_text) {
            mControl.goHistoryAlarm();
        }
    }

    @Override
    public void setPresenter(AlarmInputDetailContract.IControl presenter) {
        mControl = presenter;
    }

    @Override
    public void updateAlarmInputDetail(IUIHotSpot resourceInfo) {
        // The cast assumes the info is an AlarmInput. Any other type throws
        // ClassCastException. getArea() must also be non-null for the next lines.
        AlarmInput alarmInputInfo = (AlarmInput) resourceInfo.getInfo();
        mTitleTextView.setText(resourceInfo.getName());
        mAreaTextView.setText(alarmInputInfo.getArea().getName());
        // The remark comes from the hotspot, not from the AlarmInput, so it needs no cast.
        mRemarkTextView.setText(resourceInfo.getRemark());
    }

}
