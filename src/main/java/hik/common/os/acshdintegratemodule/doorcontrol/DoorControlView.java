/*
 * Shows a door control panel with four buttons for the inward direction and four for the outward
 * one. Each tap becomes a door operation plus a direction value, passed to the
 * DoorOperationListener set with setListener. Instances come only from create, which runs
 * onCreateView before returning; initListener attaches click handling to the layouts that initView
 * looks up. setEnabled shows or hides the whole panel and uses the listener's index to choose
 * which direction sections and titles are visible. Taps on the door buttons are ignored until a
 * listener is set.
 */
package hik.common.os.acshdintegratemodule.doorcontrol;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.constant.DOOR_DIRECTION_TYPE;
import hik.business.os.HikcentralMobile.core.constant.DOOR_OPERATION;
import hik.common.os.acshdintegratemodule.R;
import hik.common.os.acshdintegratemodule.logicalresource.contract.DoorControlContract;

/**
 * 门禁控制
 */
public class DoorControlView extends BaseView implements View.OnClickListener, DoorControlContract.DoorStateListener {

    /**
     * Used by both the section choice in setEnabled and every door operation; while it is null,
     * taps on the eight buttons do nothing.
     */
    private DoorControlContract.DoorOperationListener callback;

    /**
     * Section titles and containers switched by setEnabled according to the listener's index.
     */
    private View doorControlInTitle;
    private View brakeControlTitle;
    private View doorOutContainer;
    private View doorInContainer;
    /**
     * Of this group, only the RelativeLayouts get click listeners; the images and texts are looked
     * up in initView alongside them.
     */
    private RelativeLayout unlockLayout;
    private ImageView unlockImage;
    private TextView unlockText;
    private RelativeLayout lockLayout;
    private ImageView lockImage;
    private TextView lockText;
    private RelativeLayout openLayout;
    private ImageView openImage;
    private TextView openText;
    private RelativeLayout closeLayout;
    private ImageView closeImage;
    private TextView closeText;

    /**
     * Outward-direction counterparts; their ids carry an _out suffix and map to DOOR_OUT in
     * onClick.
     */
    private RelativeLayout unlockOutLayout;
    private ImageView unlockOutImage;
    private TextView unlockOutText;
    private RelativeLayout lockOutLayout;
    private ImageView lockOutImage;
    private TextView lockOutText;
    private RelativeLayout openOutLayout;
    private ImageView openOutImage;
    private TextView openOutText;
    private RelativeLayout closeOutLayout;
    private ImageView closeOutImage;
    private TextView closeOutText;

    private View viewLeft;


    private DoorControlView(View view) {
        super(view);
    }

    /**
     * The constructor is private, so this is the only way to get an instance; onCreateView is
     * called here so the returned view is ready to use.
     */
    public static DoorControlView create(View view) {
        DoorControlView vitalView = new DoorControlView(view);
        vitalView.onCreateView();
        return vitalView;
    }

    /**
     * Passing null is allowed: setEnabled then skips the section switch and onClick ignores button
     * taps.
     */
    @Override
    public void setListener(DoorControlContract.DoorOperationListener callback) {
        this.callback = callback;
    }


    @Override
    protected void initData() {

    }

    /**
     * Reads the layout fields, so it depends on initView having filled them. The root view also
     * gets this listener; onClick hides the panel when the tapped view's id is video_door_root and
     * ignores the tap otherwise.
     */
    @Override
    protected void initListener() {
        unlockLayout.setOnClickListener(this);
        lockLayout.setOnClickListener(this);
        openLayout.setOnClickListener(this);
        closeLayout.setOnClickListener(this);

        unlockOutLayout.setOnClickListener(this);
        lockOutLayout.setOnClickListener(this);
        openOutLayout.setOnClickListener(this);
        closeOutLayout.setOnClickListener(this);

        getRootView().setOnClickListener(this);
    }

    @Override
    protected void initView() {
        // The casts below assume the layout declares each id with that widget type.
        doorControlInTitle = findViewById(R.id.door_controll_in_title);
        brakeControlTitle = findViewById(R.id.brake_controll_title);
        doorOutContainer = findViewById(R.id.door_out_container);
        doorInContainer = findViewById(R.id.door_in_container);

        unlockLayout = (RelativeLayout) findViewById(R.id.door_unlock);
        unlockImage = (ImageView) findViewById(R.id.door_unlock_img);
        unlockText = (TextView) findViewById(R.id.door_unlock_txt);
        lockLayout = (RelativeLayout) findViewById(R.id.door_lock);
        lockImage = (ImageView) findViewById(R.id.door_lock_img);
        lockText = (TextView) findViewById(R.id.door_lock_txt);
        openLayout = (RelativeLayout) findViewById(R.id.door_open);
        openImage = (ImageView) findViewById(R.id.door_open_img);
        openText = (TextView) findViewById(R.id.door_open_txt);
        closeLayout = (RelativeLayout) findViewById(R.id.door_close);
        closeImage = (ImageView) findViewById(R.id.door_close_img);
        closeText = (TextView) findViewById(R.id.door_close_txt);

        unlockOutLayout = (RelativeLayout) findViewById(R.id.door_unlock_out);
        unlockOutImage = (ImageView) findViewById(R.id.door_unlock_img_out);
        unlockOutText = (TextView) findViewById(R.id.door_unlock_txt_out);
        lockOutLayout = (RelativeLayout) findViewById(R.id.door_lock_out);
        lockOutImage = (ImageView) findViewById(R.id.door_lock_img_out);
        lockOutText = (TextView) findViewById(R.id.door_lock_txt_out);
        openOutLayout = (RelativeLayout) findViewById(R.id.door_open_out);
        openOutImage = (ImageView) findViewById(R.id.door_open_img_out);
        openOutText = (TextView) findViewById(R.id.door_open_txt_out);
        closeOutLayout = (RelativeLayout) findViewById(R.id.door_close_out);
        closeOutImage = (ImageView) findViewById(R.id.door_close_img_out);
        closeOutText = (TextView) findViewById(R.id.door_close_txt_out);

        viewLeft = findViewById(R.id.view_left);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // The whole panel's visibility is set first; the section choice below runs even when the
        // panel is being hidden.
        getRootView().setVisibility(enabled ? View.VISIBLE : View.GONE);
        if (callback != null) {
            // Index 0 shows only the inward container without titles; 1 shows both containers with
            // both titles; 2 hides both containers and leaves the titles as they were. Any other
            // value changes no section.
            switch (callback.getIndex()) {
                case 0:
                    doorControlInTitle.setVisibility(View.GONE);
                    brakeControlTitle.setVisibility(View.GONE);
                    doorOutContainer.setVisibility(View.GONE);
                    doorInContainer.setVisibility(View.VISIBLE);
                    break;

                case 1:
                    doorControlInTitle.setVisibility(View.VISIBLE);
                    brakeControlTitle.setVisibility(View.VISIBLE);

                    doorOutContainer.setVisibility(View.VISIBLE);
                    doorInContainer.setVisibility(View.VISIBLE);
                    break;

                case 2:
                    doorOutContainer.setVisibility(View.GONE);
                    doorInContainer.setVisibility(View.GONE);
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Each recognised button sets both values, and every other path returns before the final
        // call, so neither is null there.
        DOOR_OPERATION operationType = null;
        DOOR_DIRECTION_TYPE doorDirectionType = null;
        int id = v.getId();
        // Inward buttons map unlock to OPEN, lock to CLOSE, open to KEEP_OPEN and close to
        // KEEP_CLOSED; the _out ids map the same way with DOOR_OUT. For example, tapping
        // door_lock_out calls operate(CLOSE, DOOR_OUT.getValue()).
        if (id == R.id.door_unlock) {
            // Checked in each branch so a tap with no listener returns before the final call would
            // dereference it.
            if (callback == null) {
                return;
            }
            operationType = DOOR_OPERATION.OPEN;
            doorDirectionType = DOOR_DIRECTION_TYPE.DOOR_IN;

        } else if (id == R.id.door_lock) {
            if (callback == null) {
                return;
            }
            operationType = DOOR_OPERATION.CLOSE;
            doorDirectionType = DOOR_DIRECTION_TYPE.DOOR_IN;

        } else if (id == R.id.door_open) {
            if (callback == null) {
                return;
            }
            operationType = DOOR_OPERATION.KEEP_OPEN;
            doorDirectionType = DOOR_DIRECTION_TYPE.DOOR_IN;

        } else if (id == R.id.door_close) {
            if (callback == null) {
                return;
            }
            operationType = DOOR_OPERATION.KEEP_CLOSED;
            doorDirectionType = DOOR_DIRECTION_TYPE.DOOR_IN;

        } else if (id == R.id.door_unlock_out) {
            if (callback == null) {
                return;
            }
            operationType = DOOR_OPERATION.OPEN;
            doorDirectionType = DOOR_DIRECTION_TYPE.DOOR_OUT;

        } else if (id == R.id.door_lock_out) {
            if (callback == null) {
                return;
            }
            operationType = DOOR_OPERATION.CLOSE;
            doorDirectionType = DOOR_DIRECTION_TYPE.DOOR_OUT;

        } else if (id == R.id.door_open_out) {
            if (callback == null) {
                return;
            }
            operationType = DOOR_OPERATION.KEEP_OPEN;
            doorDirectionType = DOOR_DIRECTION_TYPE.DOOR_OUT;

        } else if (id == R.id.door_close_out) {
            if (callback == null) {
                return;
            }
            operationType = DOOR_OPERATION.KEEP_CLOSED;
            doorDirectionType = DOOR_DIRECTION_TYPE.DOOR_OUT;

        } else if (id == R.id.video_door_root) {
            // Hides the panel without consulting the listener, so this works even before
            // setListener.
            getRootView().setVisibility(View.GONE);
            return;

        } else {
            // Clicks from any other view are ignored.
            return;
        }
        // The direction is passed as its getValue() result, not as the enum itself.
        callback.operate(operationType, doorDirectionType.getValue());
    }
}
