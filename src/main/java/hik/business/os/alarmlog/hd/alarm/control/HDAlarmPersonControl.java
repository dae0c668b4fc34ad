/*
 * Fills a person detail view for an alarm. requestPersonDetail runs a PersonDetailAction through
 * InterActionTask with this control as its listener, and onRequestPersonDetailFinish writes the
 * returned person and custom fields into HDAlarmPersonViewModule. Photos are requested with
 * requestPersonImage and come back through the PersonImageLoader observer registered in the
 * constructor, which posts them to the view via mHandler. onDestroy removes that registration.
 */
package hik.business.os.alarmlog.hd.alarm.control;

import android.graphics.Bitmap;
import android.os.Handler;

import hik.business.os.HikcentralMobile.core.business.loader.PersonImageLoader;
import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmImageSource;
import hik.business.os.HikcentralMobile.core.model.interfaces.CustomInfo;
import hik.business.os.HikcentralMobile.core.model.interfaces.Person;
import hik.business.os.alarmlog.common.business.actions.PersonDetailAction;
import hik.business.os.alarmlog.common.business.actions.base.InterActionTask;
import hik.business.os.alarmlog.hd.alarm.view.HDAlarmPersonViewModule;
import hik.business.os.alarmlog.hd.alarm.view.interfaces.IHDAlarmPersonControl;
import hik.common.os.alarmlog.datatype.OSAlarmPersonInfo;
import hik.common.os.hcmbasebusiness.domain.OSBCustomFieldEntity;
import hik.common.os.hcmbasebusiness.domain.OSBPersonEntity;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

public class HDAlarmPersonControl implements PersonDetailAction.OnRequestPersonDetailFinishedListener, IHDAlarmPersonControl,
        Observer {

    private HDAlarmPersonViewModule mModule;
    /**
     * Bound to the constructing thread's Looper; update posts view changes through it.
     */
    private Handler mHandler = new Handler();

    public HDAlarmPersonControl(HDAlarmPersonViewModule module) {
        mModule = module;
        PersonImageLoader.getInstance().addObserver(this);
    }

    @Override
    public void onDestroy() {
        PersonImageLoader.getInstance().deleteObserver(this);
    }

    /**
     * The custom-info layout is shown only when fields exist and is never hidden here. The entity
     * must also implement CustomInfo and Person, since it is cast to both.
     */
    @Override
    public void onRequestPersonDetailFinish(OSAlarmPersonInfo personModel, XCError errorInfo) {
        OSBPersonEntity person = personModel.getPerson();
        // Nothing in the view changes when the result carries no person.
        if (person != null) {
            if (person.getCustomFields().size() > 0) {
                mModule.setCustomInfoLayoutVisible(true);
                List<CustomInfo> fields = new ArrayList<CustomInfo>();
                for (OSBCustomFieldEntity osbCustomFieldEntity : person.getCustomFields()) {
                    fields.add((CustomInfo) osbCustomFieldEntity);
                }
                mModule.setCustomInfo(fields);
            }
            mModule.setPersonInfo((Person) person);
        }
    }

    @Override
    public void requestPersonDetail(AlarmImageSource personModel) {
        // The argument must be an OSAlarmPersonInfo, since it is cast before the action is built.
        PersonDetailAction action = new PersonDetailAction((OSAlarmPersonInfo)
                personModel, this);
        new InterActionTask(action).execute();
    }

    @Override
    public void requestPersonImage(Person person) {
        // The image does not come back here; it arrives in update once PersonImageLoader notifies.
        person.loadImage();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void update(Observable observable, Object data) {
        if (observable instanceof PersonImageLoader) {
            Map<String, Object> resultMap = (Map<String, Object>) data;
            final Bitmap bitmap = (Bitmap) resultMap.get("image_load_bitmap");
            final Person person = (Person) resultMap.get("image_load_person");
            // Bitmap and person are taken from the map at once, and only setBitmap is posted to
            // run on the handler's thread.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mModule.setBitmap(bitmap, person);
                }
            });
        }
    }

}
