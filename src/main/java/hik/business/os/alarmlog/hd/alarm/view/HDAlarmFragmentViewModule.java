/*
 * Drives the alarm page's title bar. It binds two parallel sets of title controls, one from a
 * shared title view supplied by HDFragmentTitleViewManager and one from the page's own root
 * layout, and forwards their clicks to an IHDAlarmFragmentControl. Only the set chosen by
 * useAppTitle gets click listeners, but visibility changes go to both sets so they stay in step.
 * Batch mode swaps the right-hand buttons for a cancel button and a select-all toggle whose label
 * also records its state. The control has to be set before clicks arrive, because the account,
 * batch, cancel and select branches call it without a null check.
 */
package hik.business.os.alarmlog.hd.alarm.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.core.flurry.FlurryAnalysisEnum;
import hik.business.os.HikcentralMobile.core.flurry.FlurryLogger;
import hik.business.os.HikcentralMobile.core.model.control.Server;
import hik.business.os.HikcentralMobile.core.util.RtlLayoutUtils;
import hik.business.os.HikcentralMobile.core.util.VersionUtil;
import hik.business.os.alarmlog.hd.R;
import hik.business.os.alarmlog.hd.alarm.base.HDBaseViewModule;
import hik.business.os.alarmlog.hd.alarm.manager.HDFragmentTitleViewManager;
import hik.business.os.alarmlog.hd.alarm.view.interfaces.IHDAlarmFragmentControl;
import hik.business.os.alarmlog.hd.alarm.view.interfaces.IHDAlarmFragmentViewModule;
import hik.common.os.hcmbasebusiness.domain.OSBServer;

/**
 * description：报警主页ViewModule
 */

public class HDAlarmFragmentViewModule
        extends HDBaseViewModule implements View.OnClickListener, IHDAlarmFragmentViewModule {
    // 控制器
    private IHDAlarmFragmentControl mAlarmFragmentControl;
    // 运营端Title的View
    private View mOriginTitleView;
    // 是否为推送消息进入
    private boolean mIsAlarmPushMode = false;
    /**
     * Set by setTitleBackMode; like mIsAlarmPushMode, it makes the account button close the page
     * instead of opening the account screen.
     */
    private boolean mIsTitleBackMode = false;

    // 账户按钮
    private LinearLayout mAccountButton;
    // 手动报警按钮
    private ImageView mEventTriggerButton;
    // 筛选按钮
    private ImageView mFilterButton;
    // 批量处理按钮
    private ImageView mBatchAlarmingBtn;
    // 取消按钮
    private TextView mCancelBtn;
    // 多选布局
    private LinearLayout mSelectLayout;
    // 多选文本
    private TextView mSelectText;
    // 处理跳转按钮
    private TextView mProcessAcknowledge;
    // 右侧布局
    private LinearLayout mRightLayout;

    // 运营端账户按钮
    private LinearLayout mOriginAccountButton;
    // 运营端事件触发按钮
    private ImageView mOriginEventTriggerButton;
    // 运营端筛选按钮
    private ImageView mOriginFilterButton;
    // 运营端批量报警
    private ImageView mOriginBatchAlarmingBtn;
    // 运营端取消按钮
    private TextView mOriginCancelBtn;
    // 运营端右侧布局
    private LinearLayout mOriginRightLayout;

    // 处理按钮宽度
    private int mProcessAcknowledgeWidth;

    /**
     * Localized labels cached in initData; onClick compares mSelectText against mDeselectAllText
     * to learn the toggle's state, so both must be the same strings that showSelectStatus writes.
     */
    private String mDeselectAllText;
    private String mSelectAllText;
    /**
     * When true, listeners go on the shared title view's controls; when false, they go on the root
     * layout's own title controls.
     */
    private boolean mUseAppTitle = false;

    /**
     * 构造方法
     *
     * @param context  Context
     * @param rootView View
     */
    public HDAlarmFragmentViewModule(Context context, View rootView, boolean useAppTitle) {
        super(context, rootView);
        // Stored after the base constructor returns; newInstance then calls onCreateView, so the
        // flag is already set by that point.
        mUseAppTitle = useAppTitle;
    }

    /**
     * 创建的View
     *
     * @param context Context
     * @return HDAlarmFragmentViewModule
     */
    public static HDAlarmFragmentViewModule newInstance(Context context, View rootView,
                                                        boolean useAppTitle) {
        HDAlarmFragmentViewModule viewModule = new HDAlarmFragmentViewModule(context, rootView,
                useAppTitle);
        viewModule.onCreateView();
        return viewModule;
    }

    @Override
    public void setControl(IHDAlarmFragmentControl alarmFragmentControl) {
        mAlarmFragmentControl = alarmFragmentControl;
        // Hides the manual event trigger when the control reports that custom events are not
        // allowed; the button may still be null here, hence the check. initData repeats the test,
        // so the button ends hidden whichever of the two runs first.
        if (!mAlarmFragmentControl.canTriggerCustomEvent()) {
            if (mEventTriggerButton != null) {
                mEventTriggerButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void initData() {
        if (mAlarmFragmentControl != null && !mAlarmFragmentControl.canTriggerCustomEvent()) {
            mEventTriggerButton.setVisibility(View.GONE);
        }
        // Cached once so onClick and showSelectStatus compare and set identical text.
        mDeselectAllText = getContext().getString(R.string.os_hcm_DeselectAll);
        mSelectAllText = getContext().getString(R.string.os_hcm_SelectAll);
    }

    @Override
    protected void initListener() {
        // Both sets use the same view IDs, so listeners go only on the set in use; the select
        // layout belongs to the root layout and always gets a listener.
        if (mUseAppTitle) {
            mAccountButton.setOnClickListener(this);
            mEventTriggerButton.setOnClickListener(this);
            mFilterButton.setOnClickListener(this);
            mBatchAlarmingBtn.setOnClickListener(this);
            mCancelBtn.setOnClickListener(this);
        } else {
            mOriginAccountButton.setOnClickListener(this);
            mOriginEventTriggerButton.setOnClickListener(this);
            mOriginFilterButton.setOnClickListener(this);
            mOriginBatchAlarmingBtn.setOnClickListener(this);
            mOriginCancelBtn.setOnClickListener(this);
        }

        mSelectLayout.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        // The shared title view is looked up by the "os_hcm_HDMenu_Alarm" key; the same IDs are
        // then looked up again in the root layout for the in-page copies.
        View titleView = HDFragmentTitleViewManager.getInstance().
                getTitleView("os_hcm_HDMenu_Alarm");
        mAccountButton = titleView.findViewById(R.id.alarm_fragment_account_button);
        mEventTriggerButton = titleView.findViewById(R.id.alarm_fragment_event_trigger_button);
        mFilterButton = titleView.findViewById(R.id.alarm_fragment_filter_button);
        mBatchAlarmingBtn = titleView.findViewById(R.id.alarm_fragment_batch_alarming_button);
        mCancelBtn = titleView.findViewById(R.id.alarm_fragment_cancel_btn);
        mRightLayout = titleView.findViewById(R.id.alarm_fragment_right_btn);

        mSelectLayout = getRootView().findViewById(R.id.alarm_detail_select);
        mSelectText = getRootView().findViewById(R.id.alarm_title_select_text);
        mProcessAcknowledge = (TextView) findViewById(R.id.alarm_detail_acknowledge);

        // The in-page title starts hidden; setAlarmPushDetailMode and setTitleBackMode show it
        // again.
        mOriginTitleView = findViewById(R.id.alarm_title);
        mOriginTitleView.setVisibility(View.GONE);
        mOriginAccountButton = getRootView().findViewById(R.id.alarm_fragment_account_button);
        mOriginEventTriggerButton = getRootView().
                findViewById(R.id.alarm_fragment_event_trigger_button);
        mOriginFilterButton = getRootView().findViewById(R.id.alarm_fragment_filter_button);
        mOriginBatchAlarmingBtn = getRootView().
                findViewById(R.id.alarm_fragment_batch_alarming_button);
        mOriginCancelBtn = getRootView().findViewById(R.id.alarm_fragment_cancel_btn);
        mOriginRightLayout = getRootView().findViewById(R.id.alarm_fragment_right_btn);

        if (Server.isFunctionSupported(Server.Function.ALARM_AFFIRM)
                && VersionUtil.isVersionAtLeast(OSBServer.getProtocolVersion(), "V1.4.1.0")) {
            // 批量处理按钮
            mBatchAlarmingBtn.setVisibility(View.VISIBLE);
            mOriginBatchAlarmingBtn.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the button's space, so the other right-hand buttons
            // do not shift.
            mBatchAlarmingBtn.setVisibility(View.INVISIBLE);
            mOriginBatchAlarmingBtn.setVisibility(View.INVISIBLE);
        }
        // Starts in normal mode, which also sets the select label to Select All.
        showRightLayout(true);
    }

    @Override
    public void onClick(View v) {
        // Each branch matches either set, so clicks behave the same whichever set received
        // listeners.
        if (v == mFilterButton || v == mOriginFilterButton) {
            if (mAlarmFragmentControl != null) {
                mAlarmFragmentControl.onClickFilter();
                // 上报
                FlurryLogger.logEvent(FlurryAnalysisEnum.ALARM_FILTER);
            }
        } else if (v == mEventTriggerButton || v == mOriginEventTriggerButton) {
            if (mAlarmFragmentControl != null) {
                mAlarmFragmentControl.onClickEventTrigger();
            }
        } else if (v == mAccountButton || v == mOriginAccountButton) {
            // 上报
            FlurryLogger.logEvent(FlurryAnalysisEnum.APP_TITLEBAR_ME);
            // In push-detail or title-back mode the account button carries a back arrow, so it
            // finishes the page.
            if ((!mIsAlarmPushMode) && (!mIsTitleBackMode)) {
                mAlarmFragmentControl.onAccountClick();
            } else {
                mAlarmFragmentControl.finish();
            }
        } else if (v == mBatchAlarmingBtn || v == mOriginBatchAlarmingBtn) {
            // 批量处理报警
            showRightLayout(false);
            // The right layout is swapped first, then the control enters batch mode; the cancel
            // branch below reverses both steps.
            mAlarmFragmentControl.batchAlarming(true);
        } else if (v == mCancelBtn || v == mOriginCancelBtn) {
            // 取消批量处理
            showRightLayout(true);
            mAlarmFragmentControl.batchAlarming(false);
        } else if (v == mSelectLayout) {
            // 全选筛选文本
            if (mDeselectAllText.equals(mSelectText.getText().toString())) {
                // The label names the action the next tap will take. When it reads Deselect All,
                // everything is selected, so this tap clears the selection and flips the label
                // back to Select All.
                mAlarmFragmentControl.selectAllAlarm(false);
                showSelectStatus(false);
            } else {
                mAlarmFragmentControl.selectAllAlarm(true);
                showSelectStatus(true);
            }
        }
    }

    /**
     * Shows the in-page title with a back icon mirrored for right-to-left layouts and hides its
     * filter and event trigger buttons; the flag set here sends account clicks to finish.
     */
    public void setAlarmPushDetailMode() {
        mIsAlarmPushMode = true;
        mOriginTitleView.setVisibility(View.VISIBLE);
        ImageView backImageView = getRootView().findViewById(R.id.title_me_image);
        if (RtlLayoutUtils.isRtl(getContext())) {
            backImageView.setImageDrawable(getContext().getResources().
                    getDrawable(R.mipmap.os_hchd_rtl_back_n));
        } else {
            backImageView.setImageDrawable(getContext().getResources().
                    getDrawable(R.mipmap.os_hchd_back_n));
        }
        mOriginFilterButton.setVisibility(View.GONE);
        mOriginEventTriggerButton.setVisibility(View.GONE);
    }

    /**
     * Uses the same back-icon setup as setAlarmPushDetailMode but leaves the filter and event
     * trigger buttons in place.
     */
    public void setTitleBackMode() {
        mOriginTitleView.setVisibility(View.VISIBLE);
        mIsTitleBackMode = true;
        ImageView backImageView = getRootView().findViewById(R.id.title_me_image);
        if (RtlLayoutUtils.isRtl(getContext())) {
            backImageView.setImageDrawable(getContext().getResources().
                    getDrawable(R.mipmap.os_hchd_rtl_back_n));
        } else {
            backImageView.setImageDrawable(getContext().getResources().
                    getDrawable(R.mipmap.os_hchd_back_n));
        }
    }

    @Override
    public void showRightLayout(boolean isHidden) {
        // Despite the parameter name, true restores normal mode (right buttons shown, cancel and
        // select toggle gone), while false enters batch mode with the reverse.
        if (isHidden) {
            mRightLayout.setVisibility(View.VISIBLE);
            mCancelBtn.setVisibility(View.GONE);

            mOriginRightLayout.setVisibility(View.VISIBLE);
            mOriginCancelBtn.setVisibility(View.GONE);

            mSelectLayout.setVisibility(View.GONE);
        } else {
            // The acknowledge button's width is read once and kept. Zero means not yet measured,
            // so a view not yet laid out is read again on the next batch entry. For example, a 120
            // px button gives the select layout a 120 px right margin, placing it just left of
            // that button.
            if (mProcessAcknowledgeWidth == 0) {
                mProcessAcknowledgeWidth =
                        mProcessAcknowledge.getMeasuredWidth();
                // The cast assumes the select layout's parent is a RelativeLayout.
                RelativeLayout.LayoutParams params =
                        (RelativeLayout.LayoutParams) mSelectLayout.getLayoutParams();
                params.rightMargin = mProcessAcknowledgeWidth;
                mSelectLayout.setLayoutParams(params);
            }
            mRightLayout.setVisibility(View.GONE);
            mCancelBtn.setVisibility(View.VISIBLE);

            mOriginRightLayout.setVisibility(View.GONE);
            mOriginCancelBtn.setVisibility(View.VISIBLE);

            mSelectLayout.setVisibility(View.VISIBLE);
        }
        // In both directions the toggle label resets to Select All.
        showSelectStatus(false);
    }

    @Override
    public void showSelectStatus(boolean isSelectAll) {
        mSelectText.setVisibility(View.VISIBLE);
        // The label names the opposite action: showSelectStatus(true) displays Deselect All, and
        // showSelectStatus(false) displays Select All.
        mSelectText.setText(isSelectAll ? mDeselectAllText : mSelectAllText);
    }

    @Override
    public void updateEventIcon(boolean isSelected) {
        // Makes the shared title's event button visible and switches between the selected and
        // normal manual alarm icons; the root layout's copy is left unchanged.
        mEventTriggerButton.setVisibility(View.VISIBLE);
        mEventTriggerButton.setImageResource(isSelected ? R.mipmap.os_hchd_manual_alarm_s :
                R.mipmap.os_hchd_manual_alarm_n);
    }

    @Override
    public void updateFilterIcon(boolean isSelected) {
        // Only the shared title's filter icon changes; mOriginFilterButton keeps its current icon.
        mFilterButton.setImageResource(isSelected ? R.mipmap.os_hchd_filter_s :
                R.mipmap.os_hchd_filter_n);
    }
}
