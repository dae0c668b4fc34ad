/*
 * Fills the card-swipe record detail layout from one AccessControlRecord: the person's name, code
 * and phone, the door and card reader names, the certification time and type, a title with the
 * success or failure text, and up to two camera snapshots. showRecord stores the record and copies
 * its person, door and camera list into fields, then initData writes them into the views. initView
 * must have run first, because initData writes into the fields it fills. Photos that arrive
 * separately come in through showCapturePhoto and showPersonPhoto, which match them to the shown
 * cameras and record by reference before drawing them.
 */
package hik.common.os.acshdintegratemodule.retrieval.accesscontrol.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.config.AppSettings;
import hik.business.os.HikcentralMobile.core.constant.AUTH_TYPE;
import hik.business.os.HikcentralMobile.core.constant.CAMERA_IMAGE_TYPE;
import hik.business.os.HikcentralMobile.core.constant.CERTIFICATION_RESULT;
import hik.business.os.HikcentralMobile.core.model.control.Server;
import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmResource;
import hik.business.os.HikcentralMobile.core.model.interfaces.Camera;
import hik.business.os.HikcentralMobile.core.model.interfaces.AccessControlRecord;
import hik.business.os.HikcentralMobile.core.model.interfaces.Person;
import hik.business.os.HikcentralMobile.core.util.TimeUtil;
import hik.business.os.HikcentralMobile.core.util.Logger;
import hik.common.os.acsbusiness.domain.OSACCardSwipeRecordEntity;
import hik.common.os.acshdintegratemodule.R;
import hik.common.os.acshdintegratemodule.retrieval.accesscontrol.view.contract.CertificationView;

import java.util.ArrayList;
import java.util.List;

public class CardSwipeRecordPanel extends BaseView implements CertificationView {

    private TextView titleText;
    private TextView matchRateText;
    private TextView doorNameText;
    private TextView readerNameText;
    private TextView certificationTimeText;

    private TextView playAllButton;

    private ImageView personImage;
    private TextView personName;
    private TextView personId;
    private TextView personContact;

    private ImageView cameraImage1;
    private TextView cameraName1;

    private ImageView cameraImage2;
    private TextView cameraName2;

    private ImageView cameraImage3;
    private TextView cameraName3;

    private RelativeLayout video1Layout;
    private LinearLayout video2Layout;
    private LinearLayout videoLayout;
    private TextView certificationTypeText;

    /**
     * The current record, which showPersonPhoto compares against by identity.
     */
    private AccessControlRecord record;

    /**
     * Parts taken from the record by showRecord. initData reads only these fields, so they are
     * always replaced together with the record.
     */
    private Person person;
    private AlarmResource door;
    /**
     * Starts empty, so if initData runs before any record arrives it only hides the video area.
     * record.getCameras may replace it with null, which both initData and showCapturePhoto skip.
     */
    private List<Camera> cameras = new ArrayList<>();

    public CardSwipeRecordPanel(Context context, View view) {
        super(context, view);
    }

    public static CardSwipeRecordPanel create(Context context, View view) {
        CardSwipeRecordPanel cardSwipeRecordPanel = new CardSwipeRecordPanel(context, view);
        cardSwipeRecordPanel.onCreateView();
        return cardSwipeRecordPanel;
    }

    /**
     * Maps the record's numeric auth type to an AUTH_TYPE and returns that type's localized label.
     */
    private String getAuthTypeText(int authTypeValue) {
        AUTH_TYPE authType = AUTH_TYPE.getAuthType(authTypeValue);
        return getString(authType.getResId());
    }

    /**
     * Switches between the single-camera layout and the two-camera layout. The play-all button
     * shows only in the two-camera layout.
     */
    private void setVideoMode(boolean isOneCamera) {
        if (isOneCamera) {
            video1Layout.setVisibility(View.VISIBLE);
            video2Layout.setVisibility(View.GONE);
            playAllButton.setVisibility(View.GONE);
        } else {
            video1Layout.setVisibility(View.GONE);
            video2Layout.setVisibility(View.VISIBLE);
            playAllButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Cameras are compared by reference, so the bitmap is drawn only if the camera object is the
     * same one held in the list. With one camera it fills slot 1. With exactly two it fills slot 2
     * or 3, following list order. With any other count the bitmap is dropped.
     */
    @Override
    public void showCapturePhoto(Bitmap bitmap, Camera camera) {
        if (cameras == null) {
            return;
        }
        if (cameras.size() == 1 && cameras.get(0) == camera) {
            cameraImage1.setImageBitmap(bitmap);
            setVideoMode(true);
        } else if (cameras.size() == 2) {
            if (cameras.get(0) == camera) {
                cameraImage2.setImageBitmap(bitmap);
            } else if (cameras.get(1) == camera) {
                cameraImage3.setImageBitmap(bitmap);
            }
            setVideoMode(false);
        }
    }

    @Override
    public void showPersonPhoto(Bitmap bitmap, AccessControlRecord record) {
        // The identity check drops a photo that belongs to an earlier record, for example one
        // requested before showRecord switched to a new record.
        if (bitmap != null && this.record == record) {
            personImage.setImageBitmap(bitmap);
        }
    }

    @Override
    public void showPersonInfo(Person person) {
        if (!TextUtils.isEmpty(person.getFullName())) {
            personName.setText(person.getFullName());
        }

        if (!TextUtils.isEmpty(person.getPersonCode())) {
            personId.setText(person.getPersonCode());
        }

        if (!TextUtils.isEmpty(person.getPhoneNum())) {
            personContact.setText(person.getPhoneNum());

        }
    }

    @Override
    public void showRecord(AccessControlRecord record) {
        this.record = record;
        person = this.record.getPerson();
        door = this.record.getDoor();
        cameras = this.record.getCameras();
        initData();
    }

    @Override
    protected void initData() {
        if (cameras != null) {
            if (cameras.size() < 1) {
                videoLayout.setVisibility(View.GONE);
            } else {
                videoLayout.setVisibility(View.VISIBLE);
                if (cameras.size() == 1) {
                    setVideoMode(true);
                    // Uses the big image the camera already holds, if it has one. A later
                    // showCapturePhoto can replace it.
                    Bitmap cameraImage1Bitmap = cameras.get(0).getImage(CAMERA_IMAGE_TYPE.CAMERA_IMAGE_TYPE_BIG);
                    if (cameraImage1Bitmap != null) {
                        this.cameraImage1.setImageBitmap(cameraImage1Bitmap);
                    }

                    if (!TextUtils.isEmpty(cameras.get(0).getName())) {
                        cameraName1.setText(cameras.get(0).getName());
                    }
                } else if (cameras.size() > 1) {
                    setVideoMode(false);
                    Bitmap cameraImage2Bitmap = cameras.get(0).getImage(CAMERA_IMAGE_TYPE.CAMERA_IMAGE_TYPE_BIG);
                    if (cameraImage2Bitmap != null) {
                        this.cameraImage2.setImageBitmap(cameraImage2Bitmap);
                    }

                    if (!TextUtils.isEmpty(cameras.get(0).getName())) {
                        cameraName2.setText(cameras.get(0).getName());
                    }

                    Bitmap cameraImage3Bitmap = cameras.get(1).getImage(CAMERA_IMAGE_TYPE.CAMERA_IMAGE_TYPE_BIG);
                    if (cameraImage3Bitmap != null) {
                        this.cameraImage3.setImageBitmap(cameraImage3Bitmap);
                    }
                    if (!TextUtils.isEmpty(cameras.get(1).getName())) {
                        cameraName3.setText(cameras.get(1).getName());
                    }
                }
            }
        }

        if (person != null) {
            if (!TextUtils.isEmpty(person.getFullName())) {
                personName.setText(person.getFullName());
            }

            if (!TextUtils.isEmpty(person.getPersonCode())) {
                personId.setText(person.getPersonCode());
            }

            if (!TextUtils.isEmpty(person.getPhoneNum())) {
                personContact.setText(person.getPhoneNum());

            }

            // Logs the name, then asks the record for the person photo. showPersonPhoto accepts a
            // bitmap only for the record currently shown.
            Logger.log("图片名字","        personName   请求        " +person.getFullName());
            record.requestPersonPhoto(true);
        }

        if (door != null && !TextUtils.isEmpty(door.getName())) {
            if (doorNameText != null) {
                doorNameText.setText(door.getName());
            }
        }

        if (record != null) {
            if (!TextUtils.isEmpty(record.getCardReaderName())) {
                readerNameText.setText(record.getCardReaderName());
            }

            // A time is shown only when the swipe time text is present, but the value drawn is the
            // receive time. It is formatted with the same display mode that initView uses to pick
            // the device or client label. The cast requires the record to be an
            // OSACCardSwipeRecordEntity.
            if (!TextUtils.isEmpty(record.getSwipeTime())) {
                certificationTimeText.setText(TimeUtil.format((((OSACCardSwipeRecordEntity) record).getReceiveTime()).timeStamp, (((OSACCardSwipeRecordEntity) record).getReceiveTime()).timeOffset, AppSettings.getInstance().getTimeDisplayMode()));
            }

            int authTypeValue = record.getAuthType();
            certificationTypeText.setText(getAuthTypeText(authTypeValue));

            // Any value other than the SUCCESS value is shown as a failure.
            String resultString = this.record.getCertificationResult() == CERTIFICATION_RESULT.SUCCESS.getValue() ?
                    getContext().getResources().getString(R.string.os_hcm_CertificationSuccess) :
                    getContext().getResources().getString(R.string.os_hcm_CertificationFail);
            // With a person, the title is the full name followed by the result in brackets, such
            // as "NAME [success text]". Without a person it is only the bracketed result.
            String titleString = person != null ? person.getFullName() + " [" + resultString + "]" : "[" + resultString + "]";
            if (!TextUtils.isEmpty(titleString)) {
                titleText.setText(titleString);
            }
        }
    }

    @Override
    protected void initListener() {


    }

    @Override
    protected void initView() {
        // Looks up every view the panel writes to. initData and the show methods assume these
        // lookups succeeded.
        this.titleText = getRootView().findViewById(R.id.access_control_title_text_view);
        this.playAllButton = getRootView().findViewById(R.id.access_control_play_all_button);
        this.cameraImage1 = getRootView().findViewById(R.id.access_control_video_image_view_1);
        this.cameraName1 = getRootView().findViewById(R.id.access_control_camera_name_1);
        this.cameraImage2 = getRootView().findViewById(R.id.access_control_video_image_view_2);
        this.cameraName2 = getRootView().findViewById(R.id.access_control_camera_name_2);
        this.cameraImage3 = getRootView().findViewById(R.id.access_control_video_image_view_3);
        this.cameraName3 = getRootView().findViewById(R.id.access_control_camera_name_3);
        this.video1Layout = getRootView().findViewById(R.id.access_control_video_1_layout);
        this.video2Layout = getRootView().findViewById(R.id.access_control_video_2_layout);
        this.videoLayout = getRootView().findViewById(R.id.access_control_video_layout);

        this.personImage = getRootView().findViewById(R.id.access_control_person_image);
        this.personName = getRootView().findViewById(R.id.access_control_person_name_text_view);
        this.personId = getRootView().findViewById(R.id.access_control_person_id_text_view);
        this.personContact = getRootView().findViewById(R.id.access_control_person_contact_text_view);
        this.matchRateText = getRootView().findViewById(R.id.access_control_match_rate_text_view);


        this.doorNameText = getRootView().findViewById(R.id.access_control_door_name_text_view);
        this.readerNameText = getRootView().findViewById(R.id.access_control_reader_name_text_view);
        this.certificationTimeText = getRootView().findViewById(R.id.access_control_certification_time_text_view);
        this.certificationTypeText = getRootView().findViewById(R.id.access_control_certification_type_text_view);

        TextView textView = getRootView().findViewById(R.id.create_time);

        // The time-source label is set only when the server supports the DSQ function and the
        // layout contains the label. Display mode 1 selects the device-time string, and any other
        // value selects the client-time string.
        if (Server.isFunctionSupported(Server.Function.DSQ) && textView != null) {
            if (AppSettings.getInstance().getTimeDisplayMode() == 1) {
                textView.setText(getContext().getResources().getString(R.string.os_hcm_DeviceTime));
            } else {
                textView.setText(getContext().getResources().getString(R.string.os_hcm_ClientTime));
            }
        }

    }

}
