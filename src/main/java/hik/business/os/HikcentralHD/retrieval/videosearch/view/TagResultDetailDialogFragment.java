/*
 * Right-side dialog, 0.614 of the screen width, showing one tag result: its name, camera and time
 * range, plus a tap area that starts playback of the tagged span. The tag is not passed as an
 * argument. It is read from SessionStore under "tag", so the opener must store it there before the
 * dialog initializes. Tapping the related-video area builds a PlayParam for that single camera and
 * time span, puts it in SessionStore under "play_param", and starts VideoActivity with an intent
 * that carries no extras.
 */
package hik.business.os.HikcentralHD.retrieval.videosearch.view;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.common.BaseRightDialogFragment;
import hik.business.os.HikcentralHD.video.VideoActivity;
import hik.business.os.HikcentralMobile.video.model.param.PlayChannel;
import hik.business.os.HikcentralMobile.video.model.param.PlayParam;
import hik.business.os.HikcentralMobile.core.SessionStore;
import hik.business.os.HikcentralMobile.core.config.AppSettings;
import hik.business.os.HikcentralMobile.core.constant.REQUEST_TIME_TYPE;
import hik.business.os.HikcentralMobile.core.model.control.Server;
import hik.business.os.HikcentralMobile.core.model.interfaces.ICamera;
import hik.business.os.HikcentralMobile.core.model.interfaces.ITag;
import hik.business.os.HikcentralMobile.core.util.TimeUtil;
import hik.business.os.HikcentralMobile.core.util.ScreenUtil;
import hik.business.os.HikcentralMobile.core.util.VersionUtil;
import hik.common.hi.core.function.manager.HiFunctionManager;
import hik.common.os.hcmbasebusiness.domain.OSBServer;

import java.util.ArrayList;
import java.util.List;

/**
 * \ingroup video.view
 * \brief 标签详情
 */
public class TagResultDetailDialogFragment extends BaseRightDialogFragment implements View.OnClickListener {
    private TextView nameText;
    private TextView cameraNameText;
    private TextView timeText;
    private FrameLayout relatedVideoLayout;
    private ImageView captureImage;
    /**
     * Read from SessionStore in initData. When nothing was stored it is null, the text fields are
     * left unfilled, and taps on the video area do nothing.
     */
    private ITag tag;

    public static TagResultDetailDialogFragment newInstance() {
        TagResultDetailDialogFragment fragment = new TagResultDetailDialogFragment();
        return fragment;
    }

    @Override
    protected int getLayoutHeight() {
        return ScreenUtil.getScreenHeight() - ScreenUtil.getStatusBarHeight();
    }

    @Override
    protected int getLayoutWidth() {
        // Wider than the sibling dialogs: a 1920-pixel-wide screen gives 1920 × 0.614 = 1178.88,
        // cast down to 1178 pixels.
        return (int) (ScreenUtil.getScreenWidth() * 0.614F);
    }

    @Override
    protected int getResourceId() {
        return R.layout.os_hchd_dialog_tag_result_detail;
    }

    @Override
    protected void initData() {
        super.initData();
        // The opener must put an ITag under "tag" before this runs; any other stored type makes
        // the cast throw ClassCastException.
        tag = (ITag) SessionStore.getInstance().get("tag");

        nameText = (TextView) getRootView().findViewById(R.id.tag_detail_name_text);

        relatedVideoLayout = (FrameLayout) getRootView()
                .findViewById(R.id.tag_result_related_video_layout);
        relatedVideoLayout.setOnClickListener(this);
        captureImage = (ImageView) getRootView().findViewById(R.id.tag_result_capture_image);
        cameraNameText = (TextView) getRootView().findViewById(R.id.vca_result_camera_name_text);
        timeText = (TextView) getRootView().findViewById(R.id.vca_result_time_text);

        TextView createTime = (TextView) getRootView().findViewById(R.id.tag_create_time);
        // The create-time label is set only when the server supports DSQ. It says whether the
        // times are device time or client time, following the AppSettings request time type. The
        // view lookup is null-checked.
        if (Server.isFunctionSupported(Server.Function.DSQ)) {
            if (null != createTime) {
                if (AppSettings.getInstance().getRequestTimeType() == REQUEST_TIME_TYPE.DEVICE.getValue()) {
                    createTime.setText(getContext().getResources().getString(R.string.os_hcm_DeviceTime));
                } else {
                    createTime.setText(getContext().getResources().getString(R.string.os_hcm_ClientTime));
                }
            }
        }
        // The time-type label above is set even when there is no tag; everything after this point
        // needs one.
        if (null == tag) {
            return;
        }
        nameText.setText(tag.getName());
        cameraNameText.setText(tag.getCamera().getName());
        StringBuffer buffer = new StringBuffer();
        if (VersionUtil.isSupported(OSBServer.getProtocolVersion(), "V1.4.0.0")) {
            buffer.append(TimeUtil.formatWithOffset(tag.getXCTimeStartTime().timeStamp, tag.getXCTimeStartTime().timeOffset));
            buffer.append(" -- ");
            buffer.append(TimeUtil.formatWithOffset(tag.getXCTimeEndTime().timeStamp, tag.getXCTimeEndTime().timeOffset));
        } else {
            buffer.append(TimeUtil.formatTime(tag.getStartTime()));
            buffer.append(" -- ");
            buffer.append(TimeUtil.formatTime(tag.getEndTime()));
        }
        timeText.setText(buffer);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tag_result_related_video_layout) {
            // Guards against a dialog opened with no tag in SessionStore.
            if (tag == null) {
                return;
            }
            // A single PlayChannel carries the tag's camera and storage type, and the same camera
            // is also the only entry in the camera list.
            PlayParam videoPlayParam = new PlayParam();
            List<PlayChannel> params = new ArrayList<PlayChannel>();
            PlayChannel param = new PlayChannel();
            param.setCamera(tag.getCamera());
            param.setStorageType(tag.getStorageType());
            params.add(param);
            videoPlayParam.setChannelParams(params);
            List<ICamera> channelList = new ArrayList<>();
            channelList.add(tag.getCamera());
            videoPlayParam.setCameras(channelList);
            // Both the plain and the XC time pairs are set, so both forms are passed on whatever
            // the server version.
            videoPlayParam.setStartTime(tag.getStartTime());
            videoPlayParam.setXCStartTime(tag.getXCTimeStartTime());
            videoPlayParam.setEndTime(tag.getEndTime());
            videoPlayParam.setXCEndTime(tag.getXCTimeEndTime());
            // The playback config is the one current in HiFunctionManager at the moment of the
            // tap.
            videoPlayParam.setPlaybackConfig(HiFunctionManager.getInstance().getCurrentConfig());
            // The parameters go through SessionStore rather than the intent, and are stored before
            // startActivity is called.
            SessionStore.getInstance().put("play_param", videoPlayParam);
            Intent intent = new Intent();
            intent.setClass(getActivity(), VideoActivity.class);
            startActivity(intent);
        }
    }
}
