/*
 * Triggers getImage for the small picture on the worker thread and does nothing on finish. The
 * callback argument is not stored, so the result reaches screens only through whatever getImage
 * publishes.
 */
package hik.business.os.HikcentralMobile.core.business.interaction;

import hik.business.os.HikcentralMobile.core.constant.CAMERA_IMAGE_TYPE;
import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmResource;

/**
 * Starts loading the small picture of a resource. The picture arrives through the resource's
 * image observable (ImageLoadObservable for cameras).
 */
public class ResourceImageTask extends Interaction {

    public interface Callback {
    }

    private final AlarmResource mResource;

    public ResourceImageTask(AlarmResource resource, Callback callback) {
        mResource = resource;
    }

    @Override
    public void execute() {
        // The returned image is discarded.
        mResource.getImage(CAMERA_IMAGE_TYPE.CAMERA_IMAGE_TYPE_SMALL);
    }

    @Override
    public void onFinish() {
    }
}
