/*
 * Right-side detail panel for a door taken from an access search message, sized to the full screen
 * height and a fixed dimension width. The controller is created once, in initData, and released on
 * detach. setDoor works before or after that: before, the door is kept and handed to the new
 * controller; after, it goes straight to the existing controller.
 */
package hik.business.os.HikcentralHD.video.view;

import androidx.fragment.app.FragmentManager;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.common.BaseRightDialogFragment;
import hik.business.os.HikcentralHD.video.control.DoorDetailController;
import hik.business.os.HikcentralMobile.core.model.interfaces.AccessSearchMessage;
import hik.business.os.HikcentralMobile.core.util.ScreenUtil;

public class DoorDetailDialogFragment extends BaseRightDialogFragment{

    private AccessSearchMessage door;
    DoorDetailController controller;

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }

    public void setDoor(AccessSearchMessage door) {
        this.door = door;
        if (controller != null) {
            controller.setDoor(this.door);
        }
    }

    @Override
    protected int getLayoutHeight() {
        return ScreenUtil.getScreenHeight();
    }

    @Override
    protected int getLayoutWidth() {
        return (int) (getContext().getResources().getDimension(R.dimen.video_detail_right_width));
    }

    @Override
    protected int getResourceId() {
        return R.layout.os_hchd_video_door_detail_layout;
    }

    @Override
    protected void initData() {
        // The null check keeps a single controller across repeated initData calls, so the stored
        // door is applied only when the controller is first created.
        if (controller == null) {
            controller = new DoorDetailController(getContext(), getRootView());
            if (null != door) {
                controller.setDoor(door);
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Detaching before initData has run leaves nothing to release.
        if (controller == null) {
            return;
        }
        controller.release();
    }

}
