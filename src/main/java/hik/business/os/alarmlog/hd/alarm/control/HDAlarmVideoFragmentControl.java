/*
 * Connects the alarm video fragment to the process-wide image-load notifier and to the playback
 * module. The constructor subscribes to ImageLoadObservable. requestImage shows a small image that
 * is already available. update shows images that finish loading later, and it moves onto the
 * Handler's thread before touching the fragment. goToPlayback passes one resource and its alarm to
 * the integrate module, with playback starting at the alarm's occurrence time. Each instance must
 * be ended with destroy, which undoes the subscription.
 */
package hik.business.os.alarmlog.hd.alarm.control;

import android.graphics.Bitmap;
import android.os.Handler;

import hik.business.os.HikcentralMobile.core.business.image.ImageLoadObservable;
import hik.business.os.HikcentralMobile.core.constant.CAMERA_IMAGE_TYPE;
import hik.business.os.HikcentralMobile.core.flurry.FlurryAnalysisEnum;
import hik.business.os.HikcentralMobile.core.flurry.FlurryLogger;
import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmItem;
import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmResource;
import hik.business.os.alarmlog.hd.alarm.view.HDAlarmVideoFragment;
import hik.business.os.alarmlog.hd.alarm.view.interfaces.IHDAlarmVideoFragmentControl;
import hik.business.os.hcpintegratemodule.entry.IHCPIntegrateModuleEntry;
import hik.common.hi.framework.manager.HiModuleManager;
import hik.common.os.alarmlog.entity.IOSAlarmLogEntity;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.xcfoundation.XCTime;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

public class HDAlarmVideoFragmentControl implements IHDAlarmVideoFragmentControl, Observer {

  private HDAlarmVideoFragment mFragment;
  /**
   * Built with the no-argument constructor, so it posts to the Looper of the thread that created
   * this control; update relies on this to call setImage on that thread rather than on the
   * notifying one.
   */
  private Handler mHandler = new Handler();

  public HDAlarmVideoFragmentControl(HDAlarmVideoFragment fragment) {
    mFragment = fragment;
    ImageLoadObservable.getInstance().addObserver(this);
  }

  /**
   * Without this call the singleton observable keeps a reference to this control, and through it
   * the fragment, and keeps delivering updates to it.
   */
  public void destroy() {
    ImageLoadObservable.getInstance().deleteObserver(this);
  }

  public void goToPlayback(AlarmResource resource, AlarmItem alarmItem) {
    FlurryLogger.logEvent(FlurryAnalysisEnum.ALARM_PLAYRELATIVEVIDEO);
    IHCPIntegrateModuleEntry integrateModuleEntry = HiModuleManager.getInstance()
        .getNewObjectWithInterface(IHCPIntegrateModuleEntry.class);
    // If no entry is registered the method does nothing more, but the analytics event above has
    // already been logged.
    if (integrateModuleEntry != null) {
      List<AlarmResource> iuiResources = new ArrayList<>();
      iuiResources.add(resource);
      // Throws ClassCastException for any AlarmItem that is not an IOSAlarmLogEntity.
      IOSAlarmLogEntity entity = (IOSAlarmLogEntity) alarmItem;
      XCTime baseTime = entity.getOccurTime();
      // A fresh XCTime with the same timestamp and offset as the occurrence time, so playback
      // begins exactly at the moment the alarm occurred.
      XCTime startTime = new XCTime(baseTime.timeStamp, baseTime.timeOffset);
      integrateModuleEntry.gotoPlayBack(mFragment.getActivity(), iuiResources, alarmItem,
          startTime);
    }
  }

  @Override
  public void requestImage(AlarmResource entity) {
    // When no small image is available yet, the view is left as it is here.
    Bitmap bitmap = entity.getImage(CAMERA_IMAGE_TYPE.CAMERA_IMAGE_TYPE_SMALL);
    if (mFragment != null && bitmap != null) {
      mFragment.setImage(bitmap, entity);
    }
  }

  @Override
  public void update(Observable observable, Object data) {
    if (observable instanceof ImageLoadObservable) {
      // The payload is an untyped map; a missing "image_load_bitmap" or "image_load_camera" key
      // yields null, which is passed on to setImage unchanged.
      Map<String, Object> dataMap = (Map<String, Object>) data;
      Bitmap tempBitmap = (Bitmap) dataMap.get("image_load_bitmap");
      final Bitmap bitmap = tempBitmap;
      OSVCameraEntity tampCamera = (OSVCameraEntity) dataMap.get("image_load_camera");
      final OSVCameraEntity camera = tampCamera;
      mHandler.post(new Runnable() {
        @Override
        public void run() {
          if (mFragment != null) {
            // The loaded camera is cast to AlarmResource, so the object must implement both types.
            mFragment.setImage(bitmap, (AlarmResource) camera);
          }
        }
      });
    }
  }
}
