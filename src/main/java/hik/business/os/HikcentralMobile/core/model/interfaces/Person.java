/*
 * A person with name, code, phone number and custom fields, the fields given both as SDK entities
 * and as CustomInfo pairs.
 */
package hik.business.os.HikcentralMobile.core.model.interfaces;

import android.graphics.Bitmap;
import java.util.List;
import hik.common.os.hcmbasebusiness.domain.OSBCustomFieldEntity;

/**
 * A person (owner of a card, a face ...).
 */
public interface Person {

    String getFullName();

    String getPersonCode();

    String getPhoneNum();

    List<OSBCustomFieldEntity> getCustomFields();

    List<CustomInfo> getCustomInfos();

    /** Starts loading the photo; PersonImageLoader reports it. */
    void loadImage();

    /** The photo loaded so far, or null. */
    Bitmap loadBitmap();
}
