/*
 * Binds the alarm input detail layout's widgets and forwards user actions to a control object.
 * newInstance builds the module and runs onCreateView before returning it. initView looks up the
 * title, area, remark and history-alarm text views, and initListener then attaches this object as
 * click listener, so initView must run first. The control arrives through setControl and receives
 * history-alarm clicks, while updateAlarmInputDetail fills the texts from a map hot spot.
 */
package hik.common.os.acshdintegratemodule.map.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.model.interfaces.IUIHotSpot;
import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmInput;
import hik.common.os.acshdintegratemodule.R;
import hik.common.os.acshdintegratemodule.map.contract.AlarmInputDetailContract;

/**
 * 报警输入点详情VM层
 */
public class AlarmInputDetailViewModule extends BaseView implements View.OnClickListener, AlarmInputDetailContract.IView {
    private AlarmInputDetailContract.IControl mControl;
    /**
     * Kept so that getContext can answer from the root view's context.
     */
    private View mRootView;
    private TextView mTitleTextView;
    private TextView mAreaTextView;
    private TextView mRemarkTextView;
    private TextView mAlarmTextView;


    /**
     * Private so that instances come only from newInstance, which runs onCreateView before handing
     * the module out.
     */
    private AlarmInputDetailViewModule(View rootView) {
        super(rootView);
        mRootView = rootView;

    }

    public static AlarmInputDetailViewModule newInstance(View rootView) {
        AlarmInputDetailViewModule viewModule = new AlarmInputDetailViewModule(rootView);
        viewModule.onCreateView();
        return viewModule;
    }

    @Override
    public Context getContext() {
        return mRootView.getContext();
    }

    @Override
    public void setPresenter(BasePresenter presenter) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        mTitleTextView = (TextView) findViewById(R.id.alarminput_detail_title_text);
        mAreaTextView = (TextView) findViewById(R.id.alarminput_detail_area_text);
        mRemarkTextView = (TextView) findViewById(R.id.alarminput_detail_remark_text);
        mAlarmTextView = (TextView) findViewById(R.id.alarminput_detail_history_alarm_text);

    }

    @Override
    protected void initListener() {
        mAlarmTextView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.alarminput_detail_history_alarm_text) {
            mControl.goHistoryAlarm();
        }
    }


    @Override
    public void setControl(AlarmInputDetailContract.IControl control) {
        mControl = control;
    }

    @Override
    public void updateAlarmInputDetail(IUIHotSpot resourceItem) {
        // The hot spot's resource must be an AlarmInput, or the cast throws. The name and remark
        // come from the hot spot itself, and the area name comes from the alarm input.
        AlarmInput alarmInput = (AlarmInput) resourceItem.getResource();
        mTitleTextView.setText(resourceItem.getName());
        mAreaTextView.setText(alarmInput.getArea().getName());
        mRemarkTextView.setText(resourceItem.getRemark());
    }
}
