/*
 * Shows one match record. The caller fills the name, camera, time and similarity texts through
 * showRecord, loads the capture and person pictures itself through the two image getters, and
 * hooks taps on the person through setOnPersonClickListener. Build it with create, which calls the
 * base class's onCreateView right after the constructor; until initView has run, every widget
 * field is null.
 */
package hik.business.os.HikcentralHD.retrieval.personsearch.view.facepicture;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralMobile.core.base.BaseView;

import java.util.Locale;

/**
 * 比中详情：抓拍图、人员照片与名称（可点开该人员的全部比中）、摄像机、时间、相似度
 */
public class MatchedPicturesDetailView extends BaseView {

    private ImageView captureImage;
    private ImageView personImage;
    private TextView personNameText;
    private TextView cameraText;
    private TextView timeText;
    private TextView similarityText;

    public MatchedPicturesDetailView(Activity activity, View rootView) {
        super(activity, rootView);
    }

    public static MatchedPicturesDetailView create(Activity activity, View rootView) {
        MatchedPicturesDetailView view = new MatchedPicturesDetailView(activity, rootView);
        view.onCreateView();
        return view;
    }

    @Override
    protected void initView() {
        captureImage = findViewById(R.id.matched_detail_capture_image);
        personImage = findViewById(R.id.matched_detail_person_image);
        personNameText = findViewById(R.id.matched_detail_person_name);
        cameraText = findViewById(R.id.matched_detail_camera_text);
        timeText = findViewById(R.id.matched_detail_time_text);
        similarityText = findViewById(R.id.matched_detail_similarity_text);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }

    /**
     * The similarity is an integer percentage formatted with the default locale's digits, so 87
     * becomes "87%". The doubled percent sign in the format is the escape for a literal one.
     */
    public void showRecord(String personName, String cameraName, String time, int similarity) {
        personNameText.setText(personName);
        cameraText.setText(cameraName);
        timeText.setText(time);
        similarityText.setText(String.format(Locale.getDefault(), "%d%%", similarity));
    }

    public ImageView getCaptureImage() {
        return captureImage;
    }

    public ImageView getPersonImage() {
        return personImage;
    }

    /**
     * The same listener is set on both the name text and the person photo, so a tap on either one
     * triggers the same action.
     */
    public void setOnPersonClickListener(View.OnClickListener listener) {
        personNameText.setOnClickListener(listener);
        personImage.setOnClickListener(listener);
    }
}
