/*
 * Builds a two-item AlertDialog that offers the camera or the album, and passes the tapped item to
 * the ChoosePhotoListener set beforehand. The position in the item list decides the callback:
 * index 0 goes to onCameraSelected and any other index goes to onAlbumSelected. Cancel has no
 * handler of its own.
 */
package hik.common.os.acshdintegratemodule.me.addperson.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import hik.common.os.acshdintegratemodule.R;
import hik.common.os.acshdintegratemodule.me.addperson.contract.ChoosePhotoListener;

/**
 * Asks where a face photo comes from: the camera or the album. The listener dismisses the dialog
 * itself when it handles the choice.
 */
public class ChoosePhotoDialog extends DialogFragment {

    private ChoosePhotoListener listener;

    public void setListener(ChoosePhotoListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The order here must match the check in onClick: camera first, album second.
        CharSequence[] items = {getString(R.string.os_hcm_TakePicture), getString(R.string.os_hcm_SelectFromAlbum)};
        return new AlertDialog.Builder(getActivity())
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Without a listener the tap is ignored.
                        if (listener == null) {
                            return;
                        }
                        if (which == 0) {
                            listener.onCameraSelected();
                        } else {
                            listener.onAlbumSelected();
                        }
                    }
                })
                .setNegativeButton(R.string.os_hcm_Cancel, null)
                .create();
    }
}
