/*
 * Full-screen dialog that pages through the large images of a list of alarm image keys, with a
 * page indicator that follows the swipe. onCreate must run before setData, because setData uses
 * the pager and indicator found in onCreate. Each setData call builds a new adapter from the keys.
 */
package hik.business.os.alarmlog.hd.alarm.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import hik.business.os.HikcentralMobile.core.constant.CAMERA_IMAGE_TYPE;
import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmImageKey;
import hik.business.os.alarmlog.hd.R;
import hik.common.os.hikcentral.widget.PageIndicatorView;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片预览对话Dialog.
 */
public class HDImageViewPagerDialog extends Dialog {
    // ViewPager适配器.
    private HDImageViewPagerAdapter mAdapter;
    // ViewPager指示器.
    private PageIndicatorView mIndicatorView;
    // ViewPager控件.
    private ViewPager mViewPager;
    // 包含所有显示图片的列表.
    private List<AlarmImageKey> mPictures = new ArrayList<>();

    public HDImageViewPagerDialog(final Context context, final int theme) {
        super(context, theme);
    }

    public void setData(List<AlarmImageKey> pictures) {
        mPictures = pictures;
        initData();
    }

    private void initData() {
        List<Bitmap> mBitmaps = new ArrayList<>();
        for (AlarmImageKey alarmImageKey : mPictures) {
            // If getImage returns null for a key, the adapter shows that page without a bitmap,
            // but the page still counts.
            mBitmaps.add(alarmImageKey.getImage(CAMERA_IMAGE_TYPE.CAMERA_IMAGE_TYPE_BIG));
        }
        mAdapter = new HDImageViewPagerAdapter(getContext(), mBitmaps);
        // The page count and the indicator size both equal the number of keys, because one bitmap
        // entry is added per key.
        mAdapter.setCount(mPictures.size());
        mViewPager.setAdapter(mAdapter);
        mIndicatorView.setSize(mBitmaps.size());
    }

    private void initListener() {
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(final int i) {

            }

            @Override
            public void onPageScrolled(final int i, final float v, final int i2) {
                // The offset v, from 0 up to 1 between page i and the next, lets the indicator
                // move continuously while the user drags.
                mIndicatorView.setMove(i, v);
            }

            @Override
            public void onPageSelected(final int i) {

            }
        });
    }

    private void initView() {
        mViewPager = findViewById(R.id.full_screen_image_view_page);
        mIndicatorView = findViewById(R.id.full_screen_page_indicators);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.os_hchd_full_screen_image_pager_layout);
        // initView must come before initListener, which registers a listener on the pager that
        // initView finds.
        initView();

        initListener();
    }
}
