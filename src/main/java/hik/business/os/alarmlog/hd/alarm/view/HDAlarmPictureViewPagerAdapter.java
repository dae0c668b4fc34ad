/*
 * Pager adapter that builds one page per alarm image key. The page count comes from setCount,
 * separately from the key list given to addAlarmPicture. A page whose big image is not yet
 * available is remembered in mMap and tagged with its key, so setPictureBitmap can fill it in
 * later. Every page tap calls the single listener set through setListener.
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

import hik.business.os.HikcentralMobile.core.constant.CAMERA_IMAGE_TYPE;
import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmImageKey;
import hik.business.os.alarmlog.hd.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HDAlarmPictureViewPagerAdapter extends PagerAdapter {

  private LayoutInflater mLayoutInflater;
  private List<AlarmImageKey> mPictures = new ArrayList<>();
  private AlarmPictureItemClickListener mListener;
  private Map<AlarmImageKey, ImageView> mMap = new HashMap<>();
  /**
   * Kept separate from mPictures, so it must not exceed the list size, because instantiateItem
   * indexes mPictures by position.
   */
  private int mCount = 0;
  private Context mContext;

  public HDAlarmPictureViewPagerAdapter(Context context) {
    mContext = context;
    mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  }

  public void addAlarmPicture(List<AlarmImageKey> list) {
    mPictures.clear();
    mPictures.addAll(list);
    notifyDataSetChanged();
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView((View) object);
  }

  @Override
  public int getCount() {
    return mCount;
  }

  /**
   * POSITION_NONE makes the pager destroy and rebuild every page after notifyDataSetChanged, so a
   * new alarm's pictures replace the old pages.
   */
  @Override
  public int getItemPosition(Object object) {
    // For notify dataChange
    return PagerAdapter.POSITION_NONE;
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    View mView = mLayoutInflater.inflate(R.layout.os_hchd_item_pager_alarm_picture, null);
    AlarmImageKey pictrue = mPictures.get(position);
    ImageView imageView = (ImageView) mView.findViewById(R.id.alarm_view_pager_picture);
    RelativeLayout imageLayout =
        (RelativeLayout) mView.findViewById(R.id.alarm_view_pager_picture_layout);

    imageLayout.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (null != mListener) {
          mListener.onItemClick();
        }
      }
    });
    // A big image already held by the key is shown at once, and only missing images are registered
    // for a later setPictureBitmap.
    Bitmap bitmap = pictrue.getImage(CAMERA_IMAGE_TYPE.CAMERA_IMAGE_TYPE_BIG);
    if (bitmap != null) {
      imageView.setImageBitmap(bitmap);
    } else {
      mMap.put(pictrue, imageView);
      // tag the view so a bitmap arriving later is only set on the view it belongs to
      imageView.setTag(pictrue);
    }
    container.addView(mView);
    return mView;
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    // instantiateItem returns the page view itself as the key object, so identity is the match.
    return view == (View) object;
  }

  public void setCount(int count) {
    mCount = count;
  }

  public void setListener(AlarmPictureItemClickListener listener) {
    mListener = listener;
  }

  /**
   * A null bitmap, or a key never registered because its image was present when the page was
   * built, changes nothing.
   */
  public void setPictureBitmap(Bitmap btm, AlarmImageKey pictrue) {
    if (btm != null) {
      ImageView imageView = mMap.get(pictrue);
      // only when the view still carries the same picture tag
      if (imageView != null && imageView.getTag() == pictrue) {
        imageView.setImageBitmap(btm);
      }
    }
  }

  public interface AlarmPictureItemClickListener {
    void onItemClick();
  }

}
