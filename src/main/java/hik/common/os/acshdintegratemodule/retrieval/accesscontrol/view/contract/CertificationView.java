/*
 * Declares a detail view for one access-control record: the record itself, the person's
 * information, a capture photo with its camera, and a face photo together with its record.
 */
package hik.common.os.acshdintegratemodule.retrieval.accesscontrol.view.contract;

import android.graphics.Bitmap;

import hik.business.os.HikcentralMobile.core.model.interfaces.AccessControlRecord;
import hik.business.os.HikcentralMobile.core.model.interfaces.Camera;
import hik.business.os.HikcentralMobile.core.model.interfaces.Person;

public interface CertificationView {

    void showRecord(AccessControlRecord record);

    void showPersonInfo(Person person);

    void showCapturePhoto(Bitmap capturePhoto, Camera camera);

    void showPersonPhoto(Bitmap facePhoto, AccessControlRecord record);

}
