/*
 * Controls a camera capture view's lifecycle and rotation, and hands captured photos to a
 * PhotoReceiver.
 */
package hik.common.os.acshdintegratemodule.me.addperson.contract;

public interface FacePhotoView {

    void enable();

    void setRotation(int displayRotation);

    void setPhotoListener(PhotoReceiver photoReceiver);

    void disable();

    void release();

    void refresh();
}
