/*
 * Shows a right-side panel that lists an elevator's floors and passes each floor action from the
 * list to ElevatorControlPresenter. It reads the Elevator from the SessionStore key "detail_data",
 * which the opener has to fill before showing the dialog. If the key is empty, the dialog closes
 * itself. The presenter sends refreshed floor lists back through updateData.
 */
package hik.business.os.HikcentralHD.map.view;

import android.widget.ListView;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.common.BaseRightDialogFragment;
import hik.business.os.HikcentralHD.map.contract.ElevatorControlContract;
import hik.business.os.HikcentralHD.map.control.ElevatorControlPresenter;
import hik.business.os.HikcentralMobile.core.SessionStore;
import hik.business.os.HikcentralMobile.core.constant.DOOR_OPERATION;
import hik.business.os.HikcentralMobile.core.model.interfaces.Elevator;
import hik.business.os.HikcentralMobile.core.model.interfaces.IUIFloor;
import hik.business.os.HikcentralMobile.core.util.ScreenUtil;

import java.util.List;

public class ElevatorControlDialogFragment extends BaseRightDialogFragment implements ElevatorControlContract.IView {

    private ElevatorControlContract.IControl mPresenter;
    private ListView mFloorListView;
    private FloorListAdapter mFloorListAdapter;
    private Elevator mElevator;


    public static ElevatorControlDialogFragment newInstance() {
        return new ElevatorControlDialogFragment();
    }

    @Override
    protected int getLayoutHeight() {
        // Full screen height minus the status bar, so the panel spans the visible area below it.
        return ScreenUtil.getScreenHeight() - ScreenUtil.getStatusBarHeight();
    }

    @Override
    protected int getLayoutWidth() {
        // The panel takes 36.6% of the screen width, for example 732 px on a 2000 px wide screen.
        return (int) (ScreenUtil.getScreenWidth() * 0.366f);
    }

    @Override
    protected int getResourceId() {
        return R.layout.os_hchd_include_elevator_control_layout;
    }

    @Override
    protected void initData() {
        super.initData();
        // The cast needs the key to hold an Elevator or null, and any other type throws
        // ClassCastException here.
        mElevator = (Elevator) SessionStore.getInstance().get("detail_data");
        if (mElevator == null) {
            // Returning early leaves both the presenter and the adapter null, which initListener
            // and onDestroy check for.
            goBack();
            return;
        }
        // The presenter is handed this view and the elevator read above.
        mPresenter = new ElevatorControlPresenter(this, mElevator);

        mFloorListAdapter = new FloorListAdapter(getContext());
        mFloorListAdapter.setData(mElevator.getFloorList());
        mFloorListView.setAdapter(mFloorListAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The adapter is null when initData closed the dialog for a missing elevator, so no floor
        // listener is attached.
        if (mFloorListAdapter == null) {
            return;
        }
        mFloorListAdapter.setListener(new FloorListAdapter.OnFloorActionListener() {
            @Override
            public void onFloorAction(IUIFloor floor, DOOR_OPERATION operation) {
                // Each floor row's action goes straight to the presenter together with the floor
                // it belongs to.
                mPresenter.floorAction(floor, operation);
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        mFloorListView = (ListView) findViewById(R.id.elevator_control_floor_list);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is null if initData returned early.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }

    @Override
    public void updateData(List<IUIFloor> floorList) {
        // Relies on the adapter built in the same initData pass that creates the presenter calling
        // this method.
        mFloorListAdapter.setData(floorList);
    }

}
