/*
 * Shows the person linked to an alarm in a detail panel. setData first resets every field to a
 * placeholder. When the alarm's image source carries a person, it fills name, code, phone,
 * similarity and custom-info rows, then asks the control for the person's image and details. Those
 * answers come back through setBitmap and setPersonInfo. mPerson holds the person currently shown,
 * so setBitmap can drop images meant for someone else. Instances come only from newInstance, which
 * runs onCreateView before handing the object out.
 */
package hik.business.os.alarmlog.hd.alarm.view;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.constant.EVENT_SOURCE_TYPE;
import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmImageSource;
import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmItem;
import hik.business.os.HikcentralMobile.core.model.interfaces.CustomInfo;
import hik.business.os.HikcentralMobile.core.model.interfaces.Person;
import hik.business.os.HikcentralMobile.core.util.ScreenUtil;
import hik.business.os.alarmlog.hd.R;
import hik.business.os.alarmlog.hd.alarm.control.HDAlarmPersonControl;
import hik.business.os.alarmlog.hd.alarm.view.interfaces.IHDAlarmPersonControl;

import java.util.List;

public class HDAlarmPersonViewModule extends BaseView {
  private TextView mName;
  private TextView mId;
  private TextView mContact;
  private TextView mRate;
  private LinearLayout mCustomInfoLayout;
  private ImageView mPersonImage;
  private LinearLayout mPersonInfoLayout;
  private RelativeLayout mRateLayout;
  private IHDAlarmPersonControl mControl;
  private AlarmItem mAlarm;
  private Person mPerson;
  private TextView mNOInfoLayout;

  private HDAlarmPersonViewModule(View view) {
    super(view);
  }

  /**
   * The constructor is private, so this is the only way to get an instance, and onCreateView has
   * always run on the object it returns.
   */
  public static HDAlarmPersonViewModule newInstance(View view) {
    HDAlarmPersonViewModule personViewModule = new HDAlarmPersonViewModule(view);
    personViewModule.onCreateView();
    return personViewModule;
  }

  @Override
  protected void initData() {
    // The null check creates the control once, so running initData again keeps the existing
    // control.
    if (mControl == null) {
      mControl = new HDAlarmPersonControl(this);
    }
  }

  @Override
  protected void initListener() {

  }

  @Override
  protected void initView() {
    mPersonInfoLayout = (LinearLayout) getRootView().findViewById(R.id.alarm_detail_person_information_layout);
    mName = (TextView) getRootView().findViewById(R.id.alarm_detail_person_text);
    mId = (TextView) getRootView().findViewById(R.id.alarm_detail_perosn_code_text);
    mContact = (TextView) getRootView().findViewById(R.id.alarm_detail_contact_text);
    mPersonImage = (ImageView) getRootView().findViewById(R.id.alarm_detail_person_image);
    mRateLayout = getRootView().findViewById(R.id.alarm_detail_rate_layout);
    mRate = getRootView().findViewById(R.id.alarm_detail_rate_text);
    mNOInfoLayout = getRootView().findViewById(R.id.alarm_detail_not_add_to_platform_layout);
    mCustomInfoLayout = (LinearLayout) getRootView().findViewById(R.id.alarm_detail_person_custom_information_layout);
  }

  /**
   * Forwards teardown to the control created in initData.
   */
  public void onDestroy() {
    mControl.onDestroy();
  }

  public void setBitmap(Bitmap btm, Person person) {
    // Compares identity with the person stored by the latest setData. An image for an earlier
    // alarm's person, or any image after mPerson was cleared to null, is dropped instead of
    // replacing the current picture.
    if (person != mPerson) {
      return;
    }
    mPersonImage.setImageBitmap(btm);
  }

  public void setCustomInfo(List<CustomInfo> list) {
    // Rows are rebuilt from scratch on each call, one inflated row per entry, with the name as
    // title and the value as text. An empty list leaves the layout with no rows.
    mCustomInfoLayout.removeAllViews();
    int lenth = list.size();
    for (int i = 0; i < lenth; i++) {
      View layout = View.inflate(getContext(), R.layout.os_hchd_item_alarm_detail_custom_info_layout, null);
      TextView textTitle = (TextView) layout.findViewById(R.id.alarm_detail_custom_info_title);
      TextView text = (TextView) layout.findViewById(R.id.alarm_detail_custom_info_text);
      CustomInfo customInfo = list.get(i);
      textTitle.setText(customInfo.getName());
      text.setText(customInfo.getValue());
      if (layout.getParent() != null) {
        break;
      }
      // Each row fills the width and is fixed at 36dp, converted to pixels for the current screen
      // density.
      LinearLayout.LayoutParams layoutParams =
          new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
              ScreenUtil.dp2px(getContext(), 36f));
      mCustomInfoLayout.addView(layout, layoutParams);
    }
  }

  public void setCustomInfoLayoutVisible(boolean x) {
    mCustomInfoLayout.setVisibility(x?View.VISIBLE:View.GONE);
  }

  public void setData(AlarmItem alarm) {
    this.mAlarm = alarm;

    // The similarity row only applies to alarms whose source is a face device and is hidden for
    // every other source type.
    if (mAlarm.getSourceType() == EVENT_SOURCE_TYPE.EVENT_SOURCE_FACEDEV) {
      mRateLayout.setVisibility(View.VISIBLE);
    } else {
      mRateLayout.setVisibility(View.GONE);
    }
    // The reset runs before the person lookup, so an alarm without a person never shows the
    // previous alarm's image, name, code or phone.
    mPersonImage.setImageResource(R.mipmap.os_hchd_personbg_alarm);
    mNOInfoLayout.setVisibility(View.GONE);
    mPerson = null;
    mName.setText("");
    mId.setText("");
    mContact.setText("");

    AlarmImageSource imageSource = mAlarm.getImageSource();
    // With no image source, or a source without a person, only the "not added" text shows, custom
    // info is hidden and the control is not asked for anything.
    if (imageSource == null) {
      mNOInfoLayout.setVisibility(View.VISIBLE);
      setCustomInfoLayoutVisible(false);
      return;
    } else {
      mPerson = imageSource.getPerson();

      if (mPerson == null) {
        mNOInfoLayout.setVisibility(View.VISIBLE);
        setCustomInfoLayoutVisible(false);
        return;
      }

      // The image is requested asynchronously, and the bitmap arrives later through setBitmap,
      // which checks it against mPerson.
      mControl.requestPersonImage(mPerson);

      mName.setText(mPerson.getFullName());
      mId.setText(mPerson.getPersonCode());
      mContact.setText(mPerson.getPhoneNum());

      // A similarity of 87 shows "87%". A negative value skips this step, so the rate text is not
      // rewritten.
      int mRateDou = imageSource.getSimilarity();
      if (mRateDou >= 0) {
        mRate.setText(String.valueOf(mRateDou) + "%");
      }

      List<CustomInfo> customInfoList = mPerson.getCustomInfos();
      // The custom-info block is shown only when the person has at least one entry.
      if (customInfoList != null && customInfoList.size() > 0) {
        setCustomInfoLayoutVisible(true);
        setCustomInfo(mPerson.getCustomInfos());
      } else {
        setCustomInfoLayoutVisible(false);
      }

      if(mControl != null){
        mControl.requestPersonDetail(imageSource);
      }
    }
  }

  /**
   * Overwrites the three text fields with details fetched later. A null person leaves the values
   * written by setData.
   */
  public void setPersonInfo(Person person) {
    if (person != null) {
      mName.setText(person.getFullName());
      mId.setText(person.getPersonCode());
      mContact.setText(person.getPhoneNum());
    }
  }

  public void setVisible(boolean isVisible) {
    mPersonInfoLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
  }
}
