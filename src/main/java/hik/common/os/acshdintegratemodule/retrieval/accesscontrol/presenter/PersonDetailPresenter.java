/*
 * Fills the card swipe record detail panel. showRecord shows the record and starts an asynchronous
 * load of its person, which returns through onPersonLoaded. The constructor joins two image
 * observables. Their bitmaps, a camera capture or a card swipe photo, are posted through a handler
 * so the panel is updated on the thread that built the presenter. The owner must call
 * unregisterObservers when done, because the registrations otherwise outlive the panel.
 * AccessControlPresenterImpl also observes CardSwipeImageObservable, so each swipe photo reaches
 * both the list and this panel.
 */
package hik.common.os.acshdintegratemodule.retrieval.accesscontrol.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;

import hik.business.os.HikcentralMobile.core.business.image.ImageLoadObservable;
import hik.business.os.HikcentralMobile.core.business.observable.CardSwipeImageObservable;
import hik.business.os.HikcentralMobile.core.business.interaction.PersonDetailInteraction;
import hik.business.os.HikcentralMobile.core.business.interaction.executor.InteractionExecutor;
import hik.business.os.HikcentralMobile.core.model.control.CardSwipeRecordItem;
import hik.business.os.HikcentralMobile.core.model.interfaces.Camera;
import hik.business.os.HikcentralMobile.core.model.interfaces.AccessControlRecord;
import hik.business.os.HikcentralMobile.core.model.interfaces.Person;
import hik.business.os.HikcentralMobile.core.util.Logger;
import hik.common.os.acshdintegratemodule.retrieval.accesscontrol.view.CardSwipeRecordPanel;
import hik.common.os.acshdintegratemodule.retrieval.accesscontrol.view.contract.CertificationView;
import hik.common.os.hcmbasebusiness.domain.OSBPersonEntity;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.xcfoundation.XCError;

import java.util.Map;
import java.util.Observable;
import java.util.Observer;

public class PersonDetailPresenter implements PersonDetailInteraction.Callback, Observer {

    private CertificationView view;
    /**
     * Bound to the constructing thread's looper; every view update from update goes through it.
     */
    private Handler handler;
    
    public PersonDetailPresenter(Context context, View db) {
        handler = new Handler();
        view = CardSwipeRecordPanel.create(context, db);
        ImageLoadObservable.getInstance().addObserver(this);
        CardSwipeImageObservable.getInstance().addObserver(this);
    }
    
    /**
     * Undoes both registrations made in the constructor and must be paired with it.
     */
    public void unregisterObservers() {
        ImageLoadObservable.getInstance().deleteObserver(this);
        CardSwipeImageObservable.getInstance().deleteObserver(this);
    }

    /**
     * Skips a null person. Otherwise it casts the person to OSBPersonEntity and runs
     * PersonDetailInteraction with this object as callback.
     */
    public void loadPersonDetail(Person person) {
        if (person != null) {
            PersonDetailInteraction interaction = new PersonDetailInteraction((OSBPersonEntity) person, this);
            InteractionExecutor personDetailTask = new InteractionExecutor(interaction);
            personDetailTask.execute();
        }
    }
    
    /**
     * The person load is started before the record is shown, so the panel shows the record first
     * and the person details arrive later through onPersonLoaded.
     */
    public void showRecord(AccessControlRecord record) {
        if (view != null) {
            loadPersonDetail(record.getPerson());
            view.showRecord(record);
        }
    }

    @Override
    public void onPersonLoaded(OSBPersonEntity person, XCError error) {
        if (view != null) {
            view.showPersonInfo((Person) person);
        }
    }

    @Override
    public void update(Observable o, Object data) {
        // Camera images carry the bitmap and the camera under fixed map keys; both are captured as
        // final values for the posted runnable.
        if (o instanceof ImageLoadObservable) {
            Map<String, Object> map = (Map<String, Object>) data;
            final Bitmap bitmap = (Bitmap) map.get("image_load_bitmap");
            final OSVCameraEntity camera = (OSVCameraEntity) map.get("image_load_camera");
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (view != null) {
                        view.showCapturePhoto(bitmap, (Camera) camera);
                    }
                }
            });
        } else if (o instanceof CardSwipeImageObservable) {
            Map<String, Object> map = (Map<String, Object>) data;
            final Bitmap bitmap = (Bitmap) map.get("image_load_bitmap");
            final CardSwipeRecordItem record = (CardSwipeRecordItem) map.
                    get("image_load_card_swipe_record");
            // The log line dereferences the record, so an update without a record throws here
            // before anything is posted.
            Logger.debug("图片名字", "         personName           " + (record.getPerson() != null ? record.getPerson().getFullName() : null));
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (view != null) {
                        view.showPersonPhoto(bitmap, record);
                    }
                }
            });
        }
    }
}
