/*
 * Shows the map detail panel for a radar hot spot taken from the session store: its name, area,
 * remark, an arm/disarm button and the cameras linked to the radar. Taps on play, alarm history
 * and the arm button are passed to RadarDetailPresenter, which reports an arm or disarm result
 * back through updateRadarState. mCameraList and mCurrentCamera are the shared state behind video
 * switching. With two cameras the switch button toggles between them, and with more it opens a
 * horizontal list of the other cameras. Lifecycle calls are forwarded to the presenter once it
 * exists.
 */
package hik.business.os.HikcentralHD.map.view;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.map.contract.RadarDetailContract;
import hik.business.os.HikcentralHD.map.control.RadarDetailPresenter;
import hik.business.os.HikcentralMobile.core.SessionStore;
import hik.business.os.HikcentralMobile.core.base.BaseDialogFragment;
import hik.business.os.HikcentralMobile.core.image.ImageLoader;
import hik.business.os.HikcentralMobile.core.model.control.Camera;
import hik.business.os.HikcentralMobile.core.model.interfaces.IUIHotSpot;
import hik.business.os.HikcentralMobile.core.model.interfaces.IRadar;
import hik.business.os.HikcentralMobile.core.model.interfaces.ICamera;
import hik.common.hi.framework.manager.HiFrameworkApplication;
import hik.common.os.hcmalarmdevicebusiness.domain.OSADRadarEntity;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.hikcentral.widget.HintToast;

import java.util.ArrayList;
import java.util.List;

public class RadarDetailDialogFragment extends ResourceDetailDialogFragment
        implements RadarDetailContract.IView, View.OnClickListener {
    private TextView mTitleTextView;
    private TextView mAreaTextView;
    private TextView mRemarkTextView;
    private TextView mPlayTextView;
    private TextView mRadarControlTextView;
    private TextView mAlarmTextView;
    private FrameLayout mVideoView;
    /**
     * Hot spot read in initData. Its resource is cast both to IRadar and to OSADRadarEntity, so it
     * has to be both or the casts throw.
     */
    private IUIHotSpot mHotSpot;
    private ImageView mSwitchVideo;
    private ImageView mHideVideoListLayout;
    private RecyclerView mRecyclerView;
    private LinearLayout mVideoListView;
    private RadarDetailContract.IPresenter mRadarDetailControl;
    /**
     * Camera whose video is shown: the first of mCameraList at start, or null when the radar has
     * none. Switching compares it by reference.
     */
    private ICamera mCurrentCamera;
    /**
     * Copy of the radar's cameras, filled once in initData and read by both the switch button and
     * the list.
     */
    private List<ICamera> mCameraList = new ArrayList<>();
    private RadarVideoAdapter mRadarVideoAdapter;
    private View mVideoListRootView;
    private View mRadarVideoLayout;

    public static RadarDetailDialogFragment newInstance() {
        return new RadarDetailDialogFragment();
    }

    @Override
    protected int getResourceId() {
        return R.layout.os_hchd_map_dialog_radar_detail;
    }

    @Override
    public IUIHotSpot getIUIHotSpot() {
        return mHotSpot;
    }

    @Override
    public View getVideoView() {
        return mVideoView;
    }

    @Override
    protected void initView() {
        super.initView();
        mTitleTextView = (TextView) findViewById(R.id.radar_detail_title_text);
        mVideoView = (FrameLayout) findViewById(R.id.resource_detail_video_layout);
        mAreaTextView = (TextView) findViewById(R.id.radar_detail_area_text);
        mRemarkTextView = (TextView) findViewById(R.id.radar_detail_remark_text);
        mPlayTextView = (TextView) findViewById(R.id.radar_detail_play_text);
        mRadarControlTextView = (TextView) findViewById(R.id.radar_detail_control_text);
        mAlarmTextView = (TextView) findViewById(R.id.radar_detail_history_alarm_text);
        mSwitchVideo = (ImageView) findViewById(R.id.switch_video);
        mVideoListRootView = findViewById(R.id.video_list_layout);
        mRecyclerView = (RecyclerView) findViewById(R.id.video_list);
        mVideoListView = (LinearLayout) findViewById(R.id.video_list_linear);
        mHideVideoListLayout = (ImageView) findViewById(R.id.video_hide);
        mRadarVideoLayout = findViewById(R.id.radar_detail_video_layout);
    }

    @Override
    protected void initListener() {
        mPlayTextView.setOnClickListener(this);
        mAlarmTextView.setOnClickListener(this);
        mSwitchVideo.setOnClickListener(this);
        mVideoListRootView.setOnClickListener(this);
        mRadarControlTextView.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // With no hot spot stored the dialog closes before the presenter is created, which is why
        // the lifecycle methods check mRadarDetailControl for null.
        mHotSpot = (IUIHotSpot) SessionStore.getInstance().get("detail_data");
        if (mHotSpot == null) {
            goBack();
            return;
        }
        this.mRadarDetailControl = new RadarDetailPresenter(this);
        IRadar uiRadar = (IRadar) mHotSpot.getResource();

        mTitleTextView.setText(mHotSpot.getName());
        mAreaTextView.setText(uiRadar.getArea().getName());
        mRemarkTextView.setText(mHotSpot.getRemark());

        if (uiRadar.getCameras() != null && !uiRadar.getCameras().isEmpty()) {
            mCameraList.addAll(uiRadar.getCameras());
            mCurrentCamera = mCameraList.get(0);
        }
        // The camera count picks the layout. With none, the video area and the play button are
        // hidden. With one, only the switch button is hidden. With two or more, the switch button
        // shows.
        if (mCameraList.size() > 1) {
            mSwitchVideo.setVisibility(View.VISIBLE);
        } else {
            mSwitchVideo.setVisibility(View.GONE);
            if (mCameraList.size() == 0) {
                mRadarVideoLayout.setVisibility(View.GONE);
                mPlayTextView.setVisibility(View.GONE);
            }
        }
        // The list is built only for three or more cameras; with two, the switch button toggles
        // directly.
        initCameraList();
        updateRadarStatus();
    }

    @Override
    public BaseDialogFragment getBaseDialogFragment() {
        return this;
    }

    @Override
    public void onClick(View v) {
        if (v == mPlayTextView) {
            mRadarDetailControl.addToPlayList();
        } else if (v == mAlarmTextView) {
            mRadarDetailControl.goAlarmHistory();
        } else if (v == mSwitchVideo) {
            // With two cameras the loop takes the one that isn't current, so A and B with A
            // current switch to B, and the next tap goes back to A. With more, the list opens and
            // the switch button hides until a choice is made or the list area is tapped.
            if (mCameraList.size() <= 2) {
                for (ICamera camera : mCameraList) {
                    if (camera != mCurrentCamera) {
                        mCurrentCamera = camera;
                        mRadarDetailControl.changeCamera((OSVCameraEntity) mCurrentCamera);
                        break;
                    }
                }
            } else {
                mVideoListRootView.setVisibility(View.VISIBLE);
                mSwitchVideo.setVisibility(View.GONE);
            }
        } else if (v == mVideoListRootView) {
            mVideoListRootView.setVisibility(View.GONE);
            mSwitchVideo.setVisibility(View.VISIBLE);
        } else if (v == mRadarControlTextView) {
            mRadarDetailControl.setRadarStatus();
        }
    }

    @Override
    public void updateRadarState(boolean isSuccess, boolean isArmed) {
        updateRadarStatus();
        Context context = getContext();
        int stringId;
        if (isSuccess) {
            if (!isArmed) {
                stringId = R.string.os_hcm_DisarmedSuc;
            } else {
                stringId = R.string.os_hcm_ArmedSuc;
            }
        } else {
            if (!isArmed) {
                stringId = R.string.os_hcm_ArmedFail;
            } else {
                stringId = R.string.os_hcm_DisarmedFail;
            }
        }
        HintToast.makeText(context, getString(stringId), Toast.LENGTH_SHORT).show();
    }

    /**
     * Arming status 0 shows the arm label and any other value shows the disarm label. It runs on
     * open and after each arm/disarm reply, so the label matches the status the entity holds at
     * that moment.
     */
    private void updateRadarStatus() {
        OSADRadarEntity uiRadar = (OSADRadarEntity) mHotSpot.getResource();
        mRadarControlTextView.setVisibility(View.VISIBLE);
        if (uiRadar.getArmingStatus() == 0) {
            mRadarControlTextView.setText(HiFrameworkApplication.getInstance().getResources().getString(R.string
                    .os_hcm_Arming));
        } else {
            mRadarControlTextView.setText(HiFrameworkApplication.getInstance().getResources().getString(R.string
                    .os_hcm_Disarm));
        }
    }

    private void initCameraList() {
        if (mCameraList.size() <= 2) {
            return;
        } else {
            realizeWithRecyclerView();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is null when initData closed early for lack of a hot spot, so each
        // lifecycle forward checks it.
        if (mRadarDetailControl != null) {
            mRadarDetailControl.onDestroy();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mRadarDetailControl != null) {
            mRadarDetailControl.onStop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mRadarDetailControl != null) {
            mRadarDetailControl.onResume();
        }
    }


    private void realizeWithLinear() {
        // 多个摄像机，使用线性列表展示
        mVideoListView.setVisibility(View.VISIBLE);
        addCameraView(getCameraList(mCurrentCamera));
    }

    private void addCameraView(List<ICamera> list) {
        mVideoListView.removeAllViews();
        for (final ICamera iuiCamera : list) {
            View inflate = LayoutInflater.from(getContext()).inflate(R.layout
                    .os_hchd_item_list_radar_video, null);
            ImageView imageView = (ImageView) inflate.findViewById(R.id.snapshot);
            ImageLoader.loadSnapshot(getContext(), (Camera) iuiCamera, imageView, R.mipmap
                    .os_hchd_camera_default_w);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCurrentCamera = iuiCamera;
                    mRadarDetailControl.changeCamera((OSVCameraEntity) mCurrentCamera);
                    addCameraView(getCameraList(iuiCamera));
                    mVideoListRootView.setVisibility(View.GONE);
                    mSwitchVideo.setVisibility(View.VISIBLE);
                }
            });
            mVideoListView.addView(inflate);
        }
    }

    /**
     * The adapter starts with its own empty list and is filled with every camera but the current
     * one: A, B, C with A current shows B and C. Picking B makes it current, refills the list with
     * A and C, and closes the list.
     */
    private void realizeWithRecyclerView() {
        // 多个摄像机，使用recyclerView展示
        mRecyclerView.setVisibility(View.VISIBLE);
        mRadarVideoAdapter = new RadarVideoAdapter(getActivity(), new ArrayList<ICamera>());
        mRadarVideoAdapter.setOnItemClickListener(new RadarVideoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ICamera iuiCamera) {
                mCurrentCamera = iuiCamera;
                mRadarDetailControl.changeCamera((OSVCameraEntity) mCurrentCamera);
                mRadarVideoAdapter.setData(getCameraList(iuiCamera));
                mVideoListRootView.setVisibility(View.GONE);
                mSwitchVideo.setVisibility(View.VISIBLE);
            }
        });
        mRadarVideoAdapter.setData(getCameraList(mCurrentCamera));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mRadarVideoAdapter);
    }

    /**
     * Filters by reference, not equals, so only that exact instance is left out; a null
     * excludeCamera keeps every camera.
     */
    private List<ICamera> getCameraList(ICamera excludeCamera) {
        List<ICamera> list = new ArrayList<>();
        for (ICamera camera : mCameraList) {
            if (camera != excludeCamera) list.add(camera);
        }
        return list;
    }
}
