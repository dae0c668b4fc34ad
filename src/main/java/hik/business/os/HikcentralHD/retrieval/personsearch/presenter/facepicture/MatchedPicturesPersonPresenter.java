/*
 * Lists one person's matches taken from the most recent matched-pictures search. It reads the
 * person from "matched_person", shows the name and photo, then keeps the FacePictureDataManager
 * records whose person ID equals that person's. Each row opens the match detail dialog for its
 * record. Only the records the last search kept are used; no new query is made.
 */
package hik.business.os.HikcentralHD.retrieval.personsearch.presenter.facepicture;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.FragmentActivity;

import hik.business.os.HikcentralHD.retrieval.personsearch.MatchedPicturesDetailDialogFragment;
import hik.business.os.HikcentralHD.retrieval.personsearch.presenter.PictureHelper;
import hik.business.os.HikcentralHD.retrieval.personsearch.view.facepicture.MatchedPicturesPersonView;
import hik.business.os.HikcentralMobile.core.SessionStore;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.util.TimeUtil;
import hik.common.os.hcmbasebusiness.domain.OSBPersonEntity;
import hik.common.os.personanalysisbusiness.domian.OSPFaceMatchRecordEntity;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCTime;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 人员（"matched_person"）在最近一次比中检索结果里的全部比中；点一条打开比中详情
 */
public class MatchedPicturesPersonPresenter extends BasePresenter {

    public MatchedPicturesPersonPresenter(final Activity activity, MatchedPicturesPersonView view) {
        super(activity);
        final OSBPersonEntity person = (OSBPersonEntity) SessionStore.getInstance().get("matched_person");
        // With no person in the session the constructor ends here, leaving the view empty and
        // without a row listener.
        if (person == null) {
            return;
        }
        view.showPerson(person.getFullName());
        PictureHelper.loadPicture(view.getPhotoImage(), new PictureHelper.PictureRequest() {
            @Override
            public byte[] request(XCError error) {
                return person.requestPersonPhoto(false, error);
            }
        });
        // records and labels are filled in the same loop, so a row position indexes records
        // directly.
        final List<OSPFaceMatchRecordEntity> records = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        for (OSPFaceMatchRecordEntity record : FacePictureDataManager.getInstance().getMatchRecords()) {
            // Records without a person never match, and neither does anything when this person's
            // ID is null. Example: of 10 stored records, 3 with this ID give 3 rows.
            if (record.getPerson() != null && person.getID() != null && person.getID().equals(record.getPerson().getID())) {
                records.add(record);
                XCTime time = record.getCaptureTime();
                labels.add(String.format(Locale.getDefault(), "%s  %s  %d%%",
                        record.getCamera() == null ? "" : record.getCamera().getName(),
                        time == null ? "" : TimeUtil.formatWithOffset(time.timeStamp, time.timeOffset), record.getSimilarity()));
            }
        }
        view.showRecords(labels, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                MatchedPicturesDetailDialogFragment dialog = new MatchedPicturesDetailDialogFragment();
                dialog.setMatchRecord(records.get(position));
                // The cast requires the hosting activity to be a FragmentActivity.
                dialog.show(((FragmentActivity) activity).getSupportFragmentManager(), "MatchedPicturesDetailDialogFragment");
            }
        });
    }
}
