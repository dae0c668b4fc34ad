/*
 * Shows the details of one face-capture search result. The result is taken from SessionStore under
 * "element", so the caller must store it there before showing the dialog. initData fills in the
 * camera name, the similarity percentage and the time range, then starts a background task that
 * fetches the snapshot picture and swaps it in on the main thread. Tapping the related-video area
 * builds a one-camera PlayParam starting at the capture time, puts it in SessionStore as
 * "play_param" and opens VideoActivity. If no record is stored, the views keep their placeholders
 * and the tap does nothing.
 */
package hik.business.os.HikcentralHD.retrieval.videosearch.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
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
import hik.business.os.HikcentralMobile.core.error.XCResultChecker;
import hik.business.os.HikcentralMobile.core.model.control.Server;
import hik.business.os.HikcentralMobile.core.model.interfaces.Camera;
import hik.business.os.HikcentralMobile.core.model.interfaces.FaceRecord;
import hik.business.os.HikcentralMobile.core.model.interfaces.IUIRecordPosition;
import hik.business.os.HikcentralMobile.core.util.ScreenUtil;
import hik.business.os.HikcentralMobile.core.util.TimeUtil;
import hik.common.hi.core.function.manager.HiFunctionManager;
import hik.common.os.personanalysisbusiness.domian.OSPFaceCaptureRecordEntity;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCTime;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class VCAResultDetailDialogFragment extends BaseRightDialogFragment implements View.OnClickListener {

    private ImageView captureImage;        //人脸抓拍图片
    private TextView cameraNameText;       //通道名称
    private TextView similarityText;       //相似度
    private TextView timeText;             //抓拍时间
    private FrameLayout relatedVideoLayout;               //相关视频
    private FaceRecord faceRecord;

    /**
     * Takes no arguments, because the record comes from SessionStore instead.
     */
    public static VCAResultDetailDialogFragment newInstance() {
        return new VCAResultDetailDialogFragment();
    }

    @Override
    protected int getLayoutHeight() {
        // Full screen height minus the status bar, so the dialog fills the area below the bar.
        return ScreenUtil.getScreenHeight() - ScreenUtil.getStatusBarHeight();
    }

    @Override
    protected int getLayoutWidth() {
        // On a 2000 px wide screen this gives (int) 1228.0 = 1228 px.
        return (int) (ScreenUtil.getScreenWidth() * 0.614f);
    }

    @Override
    protected int getResourceId() {
        return R.layout.os_hchd_dialog_vca_result_detail;
    }

    @Override
    protected void initData() {
        super.initData();

        // Must run before the null check below. Every later step reads this field.
        faceRecord = (FaceRecord) SessionStore.getInstance().get("element");

        relatedVideoLayout = getRootView().findViewById(R.id.vca_result_related_video_layout);
        relatedVideoLayout.setOnClickListener(this);
        captureImage = getRootView().findViewById(R.id.vca_result_capture_image);
        // Placeholder image, shown until the snapshot task succeeds or for good if it fails.
        captureImage.setImageResource(R.mipmap.os_hchd_cameraimage_video);
        cameraNameText = getRootView().findViewById(R.id.vca_result_camera_name_text);
        similarityText = getRootView().findViewById(R.id.vca_result_similarity_text);
        timeText = getRootView().findViewById(R.id.vca_result_time_text);

        // The layout may not contain this view, hence the null check. The label is only set when
        // the server supports the DSQ function.
        TextView createTimeText = getRootView().findViewById(R.id.vca_create_time);
        if (Server.isFunctionSupported(Server.Function.DSQ)
            && createTimeText != null) {
            // Labels the times as device time or client time, depending on the app setting.
            if (AppSettings.getInstance().getRequestTimeType() == REQUEST_TIME_TYPE.DEVICE.getValue()) {
                createTimeText.setText(getContext().getResources().getString(R.string.os_hcm_DeviceTime));
            } else {
                createTimeText.setText(getContext().getResources().getString(R.string.os_hcm_ClientTime));
            }
        }

        // The views are already found at this point, so an empty record leaves the placeholders
        // showing. onClick repeats the null check for the same reason.
        if (faceRecord == null) {
            return;
        }
        cameraNameText.setText(faceRecord.getCamera().getName());
        // A similarity of 87 is shown as "87%". "%%" prints a literal percent sign.
        similarityText.setText(String.format(Locale.getDefault(), "%d%%", faceRecord.getSimilarity()));
        timeText.setText(TimeUtil.formatTimeRange(faceRecord.getStartTime(), faceRecord.getEndTime()));
        // The cast requires the stored record to be an OSPFaceCaptureRecordEntity; any other
        // FaceRecord throws ClassCastException here.
        FaceSnapshotTask task = new FaceSnapshotTask((OSPFaceCaptureRecordEntity) faceRecord);
        // Runs on the shared thread pool, so the task does not wait behind other AsyncTasks on the
        // default serial executor.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.vca_result_related_video_layout) {
            if (faceRecord == null) {
                return;
            }
            // Playback is set up for the record's single camera, starting at the capture start
            // time.
            PlayParam playParam = new PlayParam();
            List<PlayChannel> channels = new ArrayList<>();
            PlayChannel channel = new PlayChannel();
            channel.setCamera(faceRecord.getCamera());
            // The cast only picks which setRecordPosition overload is called with null.
            channel.setRecordPosition((IUIRecordPosition) null);
            channels.add(channel);
            playParam.setChannels(channels);
            playParam.setConfig(HiFunctionManager.getInstance().getCurrentConfig());
            List<Camera> selected = new ArrayList<>();
            selected.add(faceRecord.getCamera());
            playParam.setSelectedCameras(selected);
            playParam.setStartTime(faceRecord.getStartTime());
            // The start time is used as milliseconds for getOffset. The offset is the default
            // zone's offset at that instant, so daylight saving at capture time is taken into
            // account.
            playParam.setPlayTime(new XCTime(faceRecord.getStartTime(),
                    java.util.TimeZone.getDefault().getOffset(faceRecord.getStartTime())));
            // The intent carries no extras. The play parameters travel only through SessionStore.
            SessionStore.getInstance().put("play_param", playParam);

            Intent intent = new Intent();
            intent.setClass(getActivity(), VideoActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Fetches and decodes the snapshot off the main thread. The result is kept in the bitmap field
     * for onPostExecute.
     */
    private class FaceSnapshotTask extends AsyncTask<Void, String, Boolean> {
        private OSPFaceCaptureRecordEntity entity;
        private Bitmap bitmap;

        FaceSnapshotTask(OSPFaceCaptureRecordEntity entity) {
            this.entity = entity;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            XCError error = new XCError();
            // A blocking request; any failure is written into error.
            byte[] data = this.entity.requestSnapPicture(error);

            // No data or an empty array leaves the bitmap null instead of trying to decode it.
            if (data == null || data.length == 0) {
                bitmap = null;
            } else {
                bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            }
            // Success needs both a successful snapshot result and a bitmap that decoded. Bytes
            // that cannot be decoded also count as a failure.
            if (!XCResultChecker.isSuccess(XCResultChecker.SNAPSHOT_REQUEST, error) || bitmap == null) {
                return false;
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            // On failure the placeholder image stays in place.
            if (aBoolean) {
                captureImage.setImageBitmap(bitmap);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
