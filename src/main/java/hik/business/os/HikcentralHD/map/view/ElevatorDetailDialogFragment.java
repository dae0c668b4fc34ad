/*
 * Fills an elevator detail dialog from the IUIHotSpot stored in SessionStore under "detail_data".
 * The play and records buttons go to ElevatorDetailPresenter, and the operate button opens the
 * floor control dialog. The number of cameras decides how many of the two video slots stay
 * visible, and the presenter reaches those slots through getFirstVideoView and getSecondVideoView.
 * onResume, onStop and onDestroy are forwarded to the presenter once it exists. Opening the floor
 * control replaces the shared session value, so the two dialogs depend on the order in which they
 * read it.
 */
package hik.business.os.HikcentralHD.map.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.map.contract.ElevatorDetailContract;
import hik.business.os.HikcentralHD.map.control.ElevatorDetailPresenter;
import hik.business.os.HikcentralMobile.core.SessionStore;
import hik.business.os.HikcentralMobile.core.base.BaseDialogFragment;
import hik.business.os.HikcentralMobile.core.model.interfaces.Camera;
import hik.business.os.HikcentralMobile.core.model.interfaces.Elevator;
import hik.business.os.HikcentralMobile.core.model.interfaces.IUIHotSpot;

import java.util.List;

/**
 * Detail dialog for a IUIHotSpot whose resource is an Elevator. It shows up to two video slots and
 * opens the floor control panel.
 */
public class ElevatorDetailDialogFragment extends ResourceDetailDialogFragment implements View.OnClickListener, ElevatorDetailContract.IView {

	private FrameLayout mFirstVideoLayout;
	private FrameLayout mSecondVideoLayout;
	private TextView mPlayTextView;
	private TextView mOperateTextView;
	private TextView mPolicyTextView;
	private TextView mAreaTextView;
	private TextView mRemarkTextView;
	private TextView mTitleTextView;
	private TextView mRecordsTextView;

	/**
	 * Null when initData closed the dialog, which is why every lifecycle forward checks it.
	 */
	private ElevatorDetailContract.IPresenter mElevatorDetailControl;

	private IUIHotSpot mHotSpot;

	public static ElevatorDetailDialogFragment newInstance() {
		return new ElevatorDetailDialogFragment();
	}

	@Override
	public IUIHotSpot getIUIHotSpot() {
		return mHotSpot;
	}

	@Override
	public BaseDialogFragment getBaseDialogFragment() {
		return this;
	}

	@Override
	protected int getResourceId() {
		return R.layout.os_hchd_map_dialog_elevator_detail;
	}

	@Override
	protected void initData() {
		// Here "detail_data" holds a IUIHotSpot, or, once the floor control opened, the Elevator
		// that ElevatorControlDialogFragment reads from the same key.
		Object data = SessionStore.getInstance().get("detail_data");
		// Anything other than an IUIHotSpot, including null, gives null here and sends the dialog
		// back.
		mHotSpot = data instanceof IUIHotSpot ? (IUIHotSpot) data : null;
		if (mHotSpot == null) {
			goBack();
			return;
		}
		// Created before the fields are filled and given this fragment as its view.
		mElevatorDetailControl = new ElevatorDetailPresenter(this);

		// The hotspot's resource must be an Elevator, because any other resource type makes this
		// cast throw.
		Elevator elevator = (Elevator) mHotSpot.getResource();
		mTitleTextView.setText(mHotSpot.getName());

		List<Camera> cameraList = elevator.getCameraList();
		// With no cameras, both slots and the play button are hidden. With one camera only the
		// second slot is hidden. With two or more, both slots stay, so this view offers at most
		// two.
		if (cameraList.size() == 0) {
			mFirstVideoLayout.setVisibility(View.GONE);
			mSecondVideoLayout.setVisibility(View.GONE);
			mPlayTextView.setVisibility(View.GONE);
		} else if (cameraList.size() == 1) {
			mSecondVideoLayout.setVisibility(View.GONE);
		}
		// Requires the elevator to have a non-null area.
		mAreaTextView.setText(elevator.getArea().getName());
		mRemarkTextView.setText(mHotSpot.getRemark());
	}

	@Override
	protected void initListener() {
		super.initListener();
		mPlayTextView.setOnClickListener(this);
		mOperateTextView.setOnClickListener(this);
		mRecordsTextView.setOnClickListener(this);
	}

	@Override
	protected void initView() {
		super.initView();
		mTitleTextView = (TextView) findViewById(R.id.elevator_detail_title_text);
		mFirstVideoLayout = (FrameLayout) findViewById(R.id.elevator_detail_video_first_layout);
		mSecondVideoLayout = (FrameLayout) findViewById(R.id.elevator_detail_video_second_layout);
		mPolicyTextView = (TextView) findViewById(R.id.elevator_detail_config_text);
		mAreaTextView = (TextView) findViewById(R.id.elevator_detail_area_text);
		mRemarkTextView = (TextView) findViewById(R.id.elevator_detail_remark_text);
		mPlayTextView = (TextView) findViewById(R.id.elevator_detail_play_text);
		mOperateTextView = (TextView) findViewById(R.id.elevator_detail_operate_text);
		mRecordsTextView = (TextView) findViewById(R.id.elevator_detail_records_text);
	}

	@Override
	public View getFirstVideoView() {
		return mFirstVideoLayout;
	}

	@Override
	public View getSecondVideoView() {
		return mSecondVideoLayout;
	}

	@Override
	public void onClick(View view) {
		// Buttons are matched by reference against the fields found in initView.
		if (view == mPlayTextView) {
			mElevatorDetailControl.addToPlayList();
		} else if (view == mOperateTextView) {
			// Overwrites "detail_data" with the Elevator before the control dialog reads it, so
			// after this the key no longer holds the IUIHotSpot.
			SessionStore.getInstance().put("detail_data", mHotSpot.getResource());
			// The control dialog then reads the Elevator that was just stored under the shared
			// key.
			showDialog(ElevatorControlDialogFragment.newInstance(), "fragment_door_operate");
		} else if (view == mRecordsTextView) {
			mElevatorDetailControl.goElevatorRecords();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mElevatorDetailControl != null) {
			mElevatorDetailControl.onDestroy();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		if (mElevatorDetailControl != null) {
			// Forwarded only when initData got far enough to create the presenter.
			mElevatorDetailControl.onStop();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (mElevatorDetailControl != null) {
			mElevatorDetailControl.onResume();
		}
	}
}
