/*
 * Pager adapter that inflates one page per position and shows the bitmap at that index. The page
 * count comes only from setCount, not from the list size, so a position beyond the list shows a
 * page without a bitmap.
 */
package hik.business.os.alarmlog.hd.alarm.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import hik.business.os.alarmlog.hd.R;

import java.util.ArrayList;
import java.util.List;

/*
 * 功能描述：图片预览Pager适配器
 */
public class HDImageViewPagerAdapter extends PagerAdapter {
    //显示数量
    private int mCount = 0;
    //环境信息
    private Context mContext;
    //布局填充器
    private LayoutInflater mLayoutInflater;
    //图片列表
    List<Bitmap> mBitmaps = new ArrayList<>();

    public HDImageViewPagerAdapter(Context context, List<Bitmap> bitmaps) {
        mContext = context;
        mLayoutInflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mBitmaps = bitmaps;
    }

    @Override
    public void destroyItem(final ViewGroup container, final int position, final Object object) {
        container.removeView((View)object);
    }

    @Override
    public int getCount() {
        return mCount;
    }

    @Override
    public int getItemPosition(final Object object) {
        // POSITION_NONE marks every existing page as gone, so notifyDataSetChanged recreates all
        // pages through instantiateItem and a replaced bitmap appears at once.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        RelativeLayout relativeLayout =
            (RelativeLayout)mLayoutInflater.inflate(R.layout.os_hchd_image_view_pager_item_layout, null);
        Bitmap bitmap = null;
        // A position at or beyond the list size, or a null entry, leaves the layout's own image
        // unchanged.
        if (mBitmaps.size() > position) {
            bitmap = mBitmaps.get(position);
        }

        ImageView imageView = relativeLayout.findViewById(R.id.image_view_pager_picture);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
        container.addView(relativeLayout);
        return relativeLayout;
    }

    @Override
    public boolean isViewFromObject(final View view, final Object object) {
        return (view == (View)object);
    }

    public void setBitmap(Bitmap bitmap, int position) {
        // An out-of-range position is ignored, but the adapter is still notified. The list is
        // changed in place, so the list object handed to the constructor changes too.
        if (mBitmaps.size() > position) {
            mBitmaps.remove(position);
            mBitmaps.add(position, bitmap);
        }
        this.notifyDataSetChanged();
    }

    // 设置适配器显示的数量.
    public void setCount(int count) {
        this.mCount = count;
    }
}
