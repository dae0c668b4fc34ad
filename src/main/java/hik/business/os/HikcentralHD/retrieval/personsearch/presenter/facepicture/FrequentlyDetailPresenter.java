/*
 * Fills the frequent-person detail screen. Once both a camera and a frequency record are set, in
 * either order, load shows the title, requests the face picture and fetches the per-capture
 * details on a background thread. The details come back on the UI thread, replace details and
 * become list labels. Tapping a row uses the same index to load that capture's picture into
 * captureImage, and the back view finishes the activity.
 */
package hik.business.os.HikcentralHD.retrieval.personsearch.presenter.facepicture;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.retrieval.personsearch.presenter.PictureHelper;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.model.interfaces.FrequentlyDetailData;
import hik.business.os.HikcentralMobile.core.util.TimeUtil;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.personanalysisbusiness.domian.OSPFaceFrequencyRecordDetailEntity;
import hik.common.os.personanalysisbusiness.domian.OSPFaceFrequencyRecordEntity;
import hik.common.os.personanalysisbusiness.domian.OSPFaceSearchService;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCTime;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 常出现人员详情：人脸、摄像机与出现次数，以及该摄像机下的每次抓拍（点选显示抓拍图）
 */
public class FrequentlyDetailPresenter extends BasePresenter implements View.OnClickListener {

    private Activity activity;
    private final ImageView faceImage;
    private final TextView titleText;
    private final ListView detailList;
    private final ImageView captureImage;
    private final View backImage;
    private OSVCameraEntity camera;
    private OSPFaceFrequencyRecordEntity record;
    /**
     * Kept in the same order as the list rows so a click position indexes it; it is replaced only
     * after a successful fetch.
     */
    private final List<OSPFaceFrequencyRecordDetailEntity> details = new ArrayList<>();

    public FrequentlyDetailPresenter(Activity activity, View rootView) {
        super(activity);
        this.activity = activity;
        backImage = rootView.findViewById(R.id.frequently_detail_back);
        faceImage = (ImageView) rootView.findViewById(R.id.frequently_detail_face);
        titleText = (TextView) rootView.findViewById(R.id.frequently_detail_title);
        detailList = (ListView) rootView.findViewById(R.id.frequently_detail_list);
        captureImage = (ImageView) rootView.findViewById(R.id.frequently_detail_picture);
        backImage.setOnClickListener(this);
        detailList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes details as they were when the adapter was last set.
                final OSPFaceFrequencyRecordDetailEntity detail = details.get(position);
                PictureHelper.loadPicture(captureImage, new PictureHelper.PictureRequest() {
                    @Override
                    public byte[] request(XCError error) {
                        return detail.requestCapturePicture(error);
                    }
                });
            }
        });
    }

    /**
     * Replaces the activity used for strings, runOnUiThread and finish in later loads.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setCamera(OSVCameraEntity camera) {
        this.camera = camera;
        load();
    }

    public void setData(FrequentlyDetailData data) {
        // The cast assumes data was built as FacePicturePresenter.FrequencyData. A null value
        // clears the record, so load does nothing.
        record = data == null ? null : ((FacePicturePresenter.FrequencyData) data).getRecord();
        load();
    }

    private void load() {
        // Waits until both values are present; whichever setter runs second starts the load, and
        // every later setter call loads again.
        if (camera == null || record == null) {
            return;
        }
        // Title example: a camera name, then frequency 4, then the Times string, joined with
        // spaces.
        titleText.setText(String.format(Locale.getDefault(), "%s  %d %s", camera.getName(), record.getFrequency(),
                activity.getString(R.string.os_hcm_Times)));
        // Copying the record and camera into finals keeps the background requests on the pair
        // taken by this call, even if the setters change the fields meanwhile.
        final OSPFaceFrequencyRecordEntity current = record;
        PictureHelper.loadPicture(faceImage, new PictureHelper.PictureRequest() {
            @Override
            public byte[] request(XCError error) {
                return current.requestFacePicture(error);
            }
        });
        final OSVCameraEntity currentCamera = camera;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final XCError error = new XCError();
                final ArrayList<OSPFaceFrequencyRecordDetailEntity> found =
                        OSPFaceSearchService.requestFaceFrequencyRecordDetails(current, currentCamera, error);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Once the presenter is inactive, the fetched details are dropped.
                        if (!isActive()) {
                            return;
                        }
                        // A null result is a failed fetch; the error is handled and the previous
                        // rows stay.
                        if (found == null) {
                            handleError(error);
                            return;
                        }
                        details.clear();
                        details.addAll(found);
                        List<String> labels = new ArrayList<>();
                        for (OSPFaceFrequencyRecordDetailEntity detail : details) {
                            XCTime time = detail.getCaptureTime();
                            // Each row is the capture time and the capture site, each empty when
                            // missing, separated by two spaces.
                            labels.add((time == null ? "" : TimeUtil.formatWithOffset(time.timeStamp, time.timeOffset))
                                    + "  " + (detail.getCaptureSite() == null ? "" : detail.getCaptureSite()));
                        }
                        detailList.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, labels));
                    }
                });
            }
        }).start();
    }

    @Override
    public void onClick(View v) {
        if (v == backImage) {
            activity.finish();
        }
    }
}
