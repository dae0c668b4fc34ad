/*
 * Shows one face-match record: person name, camera name, capture time and similarity. It then
 * loads the capture picture, and the person's photo when the record has a person. Only then does
 * tapping the person store it under "matched_person" in SessionStore and open
 * MatchedPicturesPersonActivity, whose presenter reads that key.
 */
package hik.business.os.HikcentralHD.retrieval.personsearch.presenter.facepicture;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import hik.business.os.HikcentralHD.retrieval.personsearch.MatchedPicturesPersonActivity;
import hik.business.os.HikcentralHD.retrieval.personsearch.presenter.PictureHelper;
import hik.business.os.HikcentralHD.retrieval.personsearch.view.facepicture.MatchedPicturesDetailView;
import hik.business.os.HikcentralMobile.core.SessionStore;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.util.TimeUtil;
import hik.common.os.hcmbasebusiness.domain.OSBPersonEntity;
import hik.common.os.personanalysisbusiness.domian.OSPFaceMatchRecordEntity;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCTime;

/**
 * 一条比中记录的详情；点人员打开该人员的全部比中（"matched_person"）
 */
public class MatchedPicturesDetailPresenter extends BasePresenter {

    private final Activity activity;
    private final MatchedPicturesDetailView view;

    public MatchedPicturesDetailPresenter(Activity activity, MatchedPicturesDetailView view) {
        super(activity);
        this.activity = activity;
        this.view = view;
    }

    /**
     * record must be non-null; a missing person, camera or time is shown as an empty string.
     */
    public void setRecord(final OSPFaceMatchRecordEntity record) {
        final OSBPersonEntity person = record.getPerson();
        XCTime time = record.getCaptureTime();
        view.showRecord(person == null ? "" : person.getFullName(), record.getCamera() == null ? "" : record.getCamera().getName(),
                time == null ? "" : TimeUtil.formatWithOffset(time.timeStamp, time.timeOffset), record.getSimilarity());
        PictureHelper.loadPicture(view.getCaptureImage(), new PictureHelper.PictureRequest() {
            @Override
            public byte[] request(XCError error) {
                return record.requestCapturePicture(error);
            }
        });
        // Without a person, no photo is loaded and no person click listener is set here.
        if (person == null) {
            return;
        }
        PictureHelper.loadPicture(view.getPersonImage(), new PictureHelper.PictureRequest() {
            @Override
            public byte[] request(XCError error) {
                return person.requestPersonPhoto(false, error);
            }
        });
        view.setOnPersonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The person is stored at click time, so the last click decides what the next
                // screen shows.
                SessionStore.getInstance().put("matched_person", person);
                activity.startActivity(new Intent(activity, MatchedPicturesPersonActivity.class));
            }
        });
    }
}
