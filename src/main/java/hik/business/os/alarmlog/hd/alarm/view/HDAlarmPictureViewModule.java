/*
 * Shows an alarm's pictures in a swipeable pager with a dot indicator. The alarm's image keys go
 * to the adapter, and bitmaps loaded elsewhere come back through setBitmap, which keeps only keys
 * of the current alarm. A tap on any page is forwarded to the control through clickImage. initView
 * must run before initData, because initData attaches the adapter to mViewPager, and initListener
 * relies on the adapter that initData creates.
 */
package hik.business.os.alarmlog.hd.alarm.view;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmImageKey;
import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmItem;
import hik.business.os.alarmlog.hd.R;
import hik.business.os.alarmlog.hd.alarm.view.interfaces.IHDAlarmPictureModuleControl;
import hik.common.os.hikcentral.widget.PageIndicatorView;

public class HDAlarmPictureViewModule extends BaseView {

    private HDAlarmPictureViewPagerAdapter mAdapter;
    private PageIndicatorView mPageIndicatorsView;
    private HDImageViewPagerDialog mPagerDialog;
    private ViewPager mViewPager;
    private LinearLayout mLayout;
    private AlarmItem mAlarm;
    /**
     * True only while the pager is in the dragging state, and reset on any other scroll state.
     */
    private boolean mOnPagerScroll = false;
    private IHDAlarmPictureModuleControl mControl;

    private HDAlarmPictureViewModule(View view) {
        super(view);
    }

    public static HDAlarmPictureViewModule newInstance(View view) {
        HDAlarmPictureViewModule pictureViewModule = new HDAlarmPictureViewModule(view);
        pictureViewModule.onCreateView();
        return pictureViewModule;
    }

    @Override
    protected void initData() {
        mAdapter = new HDAlarmPictureViewPagerAdapter(getContext());
        mViewPager.setAdapter(mAdapter);
        // When no alarm is set yet, the adapter keeps a count of 0, so the pager shows no pages.
        if (null != mAlarm) {
            mAdapter.setCount(mAlarm.getImageKeys().size());
            mAdapter.addAlarmPicture(mAlarm.getImageKeys());
            int size = mAlarm.getImageKeys().size();
            // The indicator only appears for more than one picture. For example, 3 keys give 3
            // dots, while 1 key hides it.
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
        mAdapter.setListener(new HDAlarmPictureViewPagerAdapter.AlarmPictureItemClickListener() {
            @Override
            public void onItemClick() {
                if (null != mControl) {
                    mControl.clickImage();
                }
            }
        });
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Passing the fractional offset lets the dots follow the finger during a swipe
                // instead of jumping on page change.
                mPageIndicatorsView.setMove(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    mOnPagerScroll = true;
                } else {
                    mOnPagerScroll = false;
                }
            }
        });
    }

    @Override
    protected void initView() {
        mLayout = getRootView().findViewById(R.id.alarm_detail_picture_layout);
        mViewPager = getRootView().findViewById(R.id.alarm_detail_picture_view_pager);
        mPageIndicatorsView = getRootView().findViewById(R.id.alarm_detail_picture_page_indicators);
        mPageIndicatorsView.setIndicatorColor(getContext().getResources()
                .getColor(R.color.page_indicator_color));
    }

    public void onDestroy() {
        if (null != mControl) {
            mControl.onDestroy();
        }
    }

    /**
     * The count is set before addAlarmPicture because that call's notifyDataSetChanged makes the
     * pager read getCount and build pages from the new list. The pager then returns to the first
     * picture, and the whole block is hidden when the alarm has no pictures.
     */
    public void setAlarm(AlarmItem alarm) {
        mAlarm = alarm;
        mAdapter.setCount(mAlarm.getImageKeys().size());
        int size = mAlarm.getImageKeys().size();
        if (size > 1) {
            mPageIndicatorsView.setSize(size);
            mPageIndicatorsView.setVisibility(View.VISIBLE);
        } else {
            mPageIndicatorsView.setVisibility(View.GONE);
        }
        mAdapter.addAlarmPicture(mAlarm.getImageKeys());
        mViewPager.setCurrentItem(0, true);
        mLayout.setVisibility(size > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Null bitmaps are ignored, and so are keys not in the current alarm's list, such as bitmaps
     * that arrive late for a previously shown alarm.
     */
    public void setBitmap(Bitmap btm, AlarmImageKey key) {
        if (null != btm) {
            if (null != mAlarm) {
                if (null != mAlarm.getImageKeys()) {
                    if (mAlarm.getImageKeys().contains(key)) {
                        mAdapter.setPictureBitmap(btm, key);
                    }
                }
            }
        }
    }

    /**
     * Until a control is set, page taps and onDestroy do nothing.
     */
    public void setControl(IHDAlarmPictureModuleControl control) {
        mControl = control;
    }

    public void setVisible(boolean isVisible) {
        mLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void showImageDialog() {

    }
}
