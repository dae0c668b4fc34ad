/*
 * Callback for the two photo sources a user can pick: the camera or the gallery.
 */
package hik.business.os.HikcentralHD.person.listener;

/**
 * 选择照片来源：拍照或相册
 */
public interface PhotoSourceListener {
    void openCamera();

    void openGallery();
}
