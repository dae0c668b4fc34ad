/*
 * Drives the alarm-detail video section: a ViewPager of resource pages with a dot indicator and a
 * play-all button. initData attaches an HDAlarmPagerAdapter built on the host activity's support
 * fragment manager, so setData, which feeds that adapter, has to come after it. setData copies the
 * alarm's resources into mResources and sizes the indicator at four resources per page. It also
 * picks a one-row or two-row pager height and returns to the first page. Play all passes the whole
 * copied list, the alarm and its occurrence time to the integration module's playback.
 */
package hik.business.os.alarmlog.hd.alarm.view;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.ViewPager.OnPageChangeListener;

import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.flurry.FlurryAnalysisEnum;
import hik.business.os.HikcentralMobile.core.flurry.FlurryLogger;
import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmItem;
import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmResource;
import hik.business.os.alarmlog.hd.R;
import hik.business.os.hcpintegratemodule.entry.IHCPIntegrateModuleEntry;
import hik.common.hi.framework.manager.HiModuleManager;
import hik.common.os.alarmlog.entity.IOSAlarmLogEntity;
import hik.common.os.hikcentral.widget.PageIndicatorView;
import hik.common.os.xcfoundation.XCTime;

import java.util.ArrayList;

public class HDAlarmVideoViewModule extends BaseView implements OnClickListener {
    private ViewPager mViewPager;
    private HDAlarmPagerAdapter mAdapter;
    private PageIndicatorView mPageIndicatorsView;
    private TextView mPlayAllButton;
    private LinearLayout mVideoModuleLayout;
    /**
     * This adapter's own copy of the alarm's resources, cleared and refilled on each setData. It
     * is the list that play-all sends.
     */
    private ArrayList<AlarmResource> mResources = new ArrayList<>();
    private AlarmItem mAlarm;

    /**
     * The constructor is private, so construction and onCreateView are paired here.
     */
    public static HDAlarmVideoViewModule newInstance(View root) {
        HDAlarmVideoViewModule module = new HDAlarmVideoViewModule(root);
        module.onCreateView();
        return module;
    }

    private HDAlarmVideoViewModule(View view) {
        super(view);
    }

    @Override
    protected void initData() {
        // getContext must be a FragmentActivity, or this cast fails.
        mAdapter = new HDAlarmPagerAdapter(((FragmentActivity) getContext()).getSupportFragmentManager());
        mViewPager.setAdapter(mAdapter);

        if (mAlarm != null) {
            // four resources per page
            int size = (int) Math.ceil(mAlarm.getResourceList().size() / 4f);
            if (size > 1) {
                mPageIndicatorsView.setSize(size);
                mPageIndicatorsView.setVisibility(View.VISIBLE);
            } else {
                mPageIndicatorsView.setVisibility(View.GONE);
            }
        }


    }

    @Override
    protected void initListener() {
        mVideoModuleLayout.setOnClickListener(this);
        mPlayAllButton.setOnClickListener(this);
        mViewPager.setOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // Passes the page index and scroll offset so the indicator dots follow the drag
                // continuously.
                mPageIndicatorsView.setMove(i, v);
            }

            @Override
            public void onPageSelected(int i) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    @Override
    protected void initView() {
        mVideoModuleLayout = getRootView().findViewById(R.id.alarm_detail_video_layout);
        mPageIndicatorsView = getRootView().findViewById(R.id.alarm_detail_video_page_indicators);
        mViewPager = getRootView().findViewById(R.id.alarm_detail_view_pager);
        mPlayAllButton = getRootView().findViewById(R.id.alarm_detail_play_all_button);
        mPageIndicatorsView.setIndicatorColor(getContext().getResources().getColor(R.color.page_indicator_color));
    }

    @Override
    public void onClick(View v) {
        if (v == mPlayAllButton) {
            if (mAlarm == null) {
                return;
            }

            // The event is logged before the module lookup, so it is recorded even when no
            // playback entry is available.
            FlurryLogger.logEvent(FlurryAnalysisEnum.ALARM_PLAYALLRELATIVEVIDEO);
            IHCPIntegrateModuleEntry moduleEntry = HiModuleManager.getInstance().getNewObjectWithInterface(IHCPIntegrateModuleEntry.class);
            if (moduleEntry != null) {
                // Requires the alarm to also be an IOSAlarmLogEntity. The time is passed on as a
                // new XCTime built from its timestamp and offset.
                XCTime time = ((IOSAlarmLogEntity) mAlarm).getOccurTime();
                moduleEntry.gotoPlayBack(getContext(), mResources, mAlarm, new XCTime(time.timeStamp, time.timeOffset));
            }
        }
    }

    public void setData(AlarmItem alarmItem) {
        this.mAlarm = alarmItem;
        mResources.clear();
        // A null resource list leaves mResources empty.
        if (mAlarm.getResourceList() != null) {
            mResources.addAll(mAlarm.getResourceList());
        }
        mAdapter.setData(alarmItem);

        if (mAlarm != null) {
            // The page count is capped at four dots: 20 resources give ceil(5.0) = 5 pages, shown
            // as 4.
            int size = Math.min(4, (int) Math.ceil(mResources.size() / 4f));
            if (size > 1) {
                mPageIndicatorsView.setSize(size);
                mPageIndicatorsView.setVisibility(View.VISIBLE);
            } else {
                mPageIndicatorsView.setVisibility(View.GONE);
            }
        }


        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mViewPager.getLayoutParams();
        // Edits the pager's existing layout params. Up to two resources use the single-line
        // height, and three or more use the double-line height.
        layoutParams.height = (int) (mResources.size() <= 2 ? getContext().getResources().getDimension(R.dimen.alarm_detail_video_module_single_line_height) : getContext().getResources().getDimension(R.dimen.alarm_detail_video_module_double_line_height));
        // Returns to the first page with animation, so a newly set alarm starts from its first
        // resources.
        mViewPager.setCurrentItem(0, true);
    }

    public void setVisible(boolean visible) {
        mVideoModuleLayout.setVisibility(!visible ? View.GONE : View.VISIBLE);
    }
}
