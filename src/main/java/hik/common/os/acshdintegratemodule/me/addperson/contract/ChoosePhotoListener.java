/*
 * Receives the user's choice of photo source, either camera or album.
 */
package hik.common.os.acshdintegratemodule.me.addperson.contract;

public interface ChoosePhotoListener {

    void onCameraSelected();

    void onAlbumSelected();
}
