/*
 * Shows every capture record of a person file. It reads the list stored in SessionStore under
 * "person_file_records" and passes FileRecords labels and a detail listener for those records to
 * the view. A missing entry shows an empty list instead of failing.
 */
package hik.business.os.HikcentralHD.retrieval.personsearch.presenter.filesearch;

import androidx.fragment.app.FragmentActivity;

import hik.business.os.HikcentralHD.retrieval.personsearch.view.filesearch.RevealAllView;
import hik.business.os.HikcentralMobile.core.SessionStore;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.common.os.personanalysisbusiness.domian.OSPFaceCaptureRecordEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 档案的全部抓拍（"person_file_records"）
 */
public class RevealAllPresenter extends BasePresenter {

    @SuppressWarnings("unchecked")
    public RevealAllPresenter(RevealAllView view) {
        super(view.getActivity());
        List<OSPFaceCaptureRecordEntity> records = (List<OSPFaceCaptureRecordEntity>) SessionStore.getInstance().get("person_file_records");
        if (records == null) {
            records = new ArrayList<>();
        }
        // The cast requires the view's activity to be a FragmentActivity.
        view.showRecords(FileRecords.labels(records), FileRecords.detailListener((FragmentActivity) view.getActivity(), records));
    }
}
