/*
 * Alarm tab fragment that builds its control and view module lazily, the first time it becomes
 * visible, and reuses them after. A push-detail request made before that moment is held in a flag
 * and applied once the view module exists. A request made later goes straight to the view module.
 * Resume posts the control's re-render, and destroy tears the control down.
 */
package hik.business.os.alarmlog.hd.alarm;

import hik.business.os.HikcentralMobile.core.base.BaseTabFragment;
import hik.business.os.alarmlog.hd.R;
import hik.business.os.alarmlog.hd.alarm.control.HDAlarmFragmentControl;
import hik.business.os.alarmlog.hd.alarm.view.HDAlarmFragmentViewModule;

import java.util.Objects;

/**
 * 告警fragment.
 */
public class HDAlarmTabFragment extends BaseTabFragment {

    private HDAlarmFragmentControl mControl;
    /**
     * Holds a push-detail request that arrived before the view module existed. It is read once, in
     * onFragmentFirstVisible.
     */
    private boolean mIsAlarmDetailMode = false;
    private HDAlarmFragmentViewModule mViewModule;

    /**
     * newInstance.
     * @return HDAlarmTabFragment
     */
    public static HDAlarmTabFragment newInstance() {
        return new HDAlarmTabFragment();
    }

    /**
     * 关闭所在的Activity
     */
    public void finish(){
        // Throws NullPointerException when the fragment is not attached to an activity.
        Objects.requireNonNull(getActivity()).finish();
    }

    @Override
    protected int getResourceId() {
        return R.layout.os_hchd_fragment_alarm_tab;
    }

    @Override
    public void initData() {
    }

    @Override
    public void onDestroy() {
        if (mControl != null) {
            // Skipped when the fragment is destroyed without ever becoming visible, because the
            // control is only built then.
            mControl.onDestory();
        }
        super.onDestroy();
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        if (mControl == null) {
            mControl = new HDAlarmFragmentControl(getActivity(), getRootView());
            mControl.setFragment(getFragmentManager());
        }
        if (mViewModule == null) {
            mViewModule = HDAlarmFragmentViewModule.newInstance(getActivity(), getRootView(), true);
        }
        // Attached on every first-visible pass, so the control always points at the module kept in
        // mViewModule.
        mControl.setAlarmFragmentViewModule(mViewModule);
        if (mIsAlarmDetailMode) { //判断是否是告警详情页面
            mViewModule.setAlarmPushDetailMode();
        }

    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume can come before first visibility, when no control exists yet. The control's
        // re-render fills the detail's pagers, whose manager is busy while this fragment resumes,
        // so it runs right after.
        if (mControl != null) {
            getRootView().post(mControl::onResume);
        }
    }

    /**
     * 设置为告警详情界面
     */
    public void setAlarmPushMode() {
        // With no view module yet the mode cannot be applied, so it is remembered until
        // onFragmentFirstVisible builds one.
        if (mViewModule != null) {
            mViewModule.setAlarmPushDetailMode();
        }else{
            mIsAlarmDetailMode = true;
        }
    }

}
