/*
 * The common view of any logical resource in lists and panels: name, online, favourite and e-map
 * state, area and parent, pictures, a selection flag, and a target to play that is taken from its
 * camera.
 */
package hik.business.os.HikcentralMobile.core.model.interfaces;

import android.graphics.Bitmap;
import hik.business.os.HikcentralMobile.core.constant.CAMERA_IMAGE_TYPE;

/**
 * A logical resource as lists and panels show it: cameras, doors, elevators, radars, UVSS units,
 * alarm inputs and third-party resources all implement it.
 */
public interface AlarmResource extends IPlayableResource {

    String getName();

    boolean isOnline();

    boolean isFavorite();

    boolean isAddedToEmap();

    IArea getArea();

    IArea getParent();

    /** Cached picture of the resource, or null while it loads (ImageLoadObservable reports it). */
    Bitmap getImage(CAMERA_IMAGE_TYPE type);

    Bitmap getCapture(CAMERA_IMAGE_TYPE type);

    Camera getCamera();

    boolean isSelected();

    void setSelected(boolean selected);

    /** What a player plays for this resource: its camera, or nothing. */
    @Override
    default IPlayable getPlayable() {
        Camera camera = getCamera();
        // instanceof is false for null, so a resource with no camera, or with a camera that is not
        // IPlayable, gives null and callers must check for it.
        return camera instanceof IPlayable ? (IPlayable) camera : null;
    }
}
