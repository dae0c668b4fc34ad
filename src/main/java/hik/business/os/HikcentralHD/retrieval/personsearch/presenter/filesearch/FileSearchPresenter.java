/*
 * Fills the person-file detail screen from the "person_file" session value. It shows the name,
 * loads the face picture, and fetches the file's capture records on a background thread. Back on
 * the UI thread, showRecords lists the first RECENT_COUNT records and wires the reveal-all
 * control. That control passes the full list to FileSearchRevealAllActivity under
 * "person_file_records".
 */
package hik.business.os.HikcentralHD.retrieval.personsearch.presenter.filesearch;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import hik.business.os.HikcentralHD.retrieval.personsearch.presenter.PictureHelper;
import hik.business.os.HikcentralHD.retrieval.personsearch.view.filesearch.FileSearchRevealAllActivity;
import hik.business.os.HikcentralHD.retrieval.personsearch.view.filesearch.FileSearchView;
import hik.business.os.HikcentralMobile.core.SessionStore;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.common.os.personanalysisbusiness.domian.OSPFaceCaptureRecordEntity;
import hik.common.os.personanalysisbusiness.domian.OSPFaceSearchService;
import hik.common.os.personanalysisbusiness.domian.OSPPersonFileEntity;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.List;

/**
 * 档案详情（"person_file"）：人脸、名称、最近的抓拍；“全部”把全部抓拍（"person_file_records"）交给全部页
 */
public class FileSearchPresenter extends BasePresenter {

    private static final int RECENT_COUNT = 5;

    private final FileSearchView view;

    public FileSearchPresenter(final FileSearchView view) {
        super(view.getActivity());
        this.view = view;
        final OSPPersonFileEntity file = (OSPPersonFileEntity) SessionStore.getInstance().get("person_file");
        // With no file the constructor stops: nothing is fetched and no reveal-all listener is
        // set.
        if (file == null) {
            return;
        }
        view.showName(file.getName());
        PictureHelper.loadPicture(view.getFaceImage(), new PictureHelper.PictureRequest() {
            @Override
            public byte[] request(XCError error) {
                return file.requestFacePicture(error);
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                final XCError error = new XCError();
                final ArrayList<OSPFaceCaptureRecordEntity> records = OSPFaceSearchService.requestPersonFileRecords(file, error);
                view.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Results that arrive after the presenter is inactive are dropped.
                        if (!isActive()) {
                            return;
                        }
                        // A null list is a failed fetch; the error is handled and the rows and
                        // reveal-all stay unset.
                        if (records == null) {
                            handleError(error);
                            return;
                        }
                        showRecords(records);
                    }
                });
            }
        }).start();
    }

    private void showRecords(final ArrayList<OSPFaceCaptureRecordEntity> records) {
        // Min keeps the cut in range: 3 records show all 3, 12 show the first 5, none shows an
        // empty list. subList is a view backed by records.
        List<OSPFaceCaptureRecordEntity> recent = records.subList(0, Math.min(RECENT_COUNT, records.size()));
        // Labels and listener come from the same recent list, so row positions match.
        view.showRecords(FileRecords.labels(recent), FileRecords.detailListener((FragmentActivity) view.getActivity(), recent));
        view.setOnRevealAllListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The full list, not just the recent slice, is stored when clicked for the
                // reveal-all screen.
                SessionStore.getInstance().put("person_file_records", records);
                view.getActivity().startActivity(new Intent(view.getActivity(), FileSearchRevealAllActivity.class));
            }
        });
    }
}
