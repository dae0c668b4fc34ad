/*
 * Builds row labels for a list of person-file capture records and a click listener that opens the
 * capture detail for a row. Both are meant to receive the same list so that row positions line up
 * with the records.
 */
package hik.business.os.HikcentralHD.retrieval.personsearch.presenter.filesearch;

import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.FragmentActivity;

import hik.business.os.HikcentralHD.retrieval.videosearch.view.VCAResultDetailDialogFragment;
import hik.business.os.HikcentralMobile.core.SessionStore;
import hik.business.os.HikcentralMobile.core.util.TimeUtil;
import hik.common.os.personanalysisbusiness.domian.OSPFaceCaptureRecordEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 档案抓拍的列表文字与点击（抓拍详情，"element"），档案详情与“全部”共用
 */
class FileRecords {

    static List<String> labels(List<OSPFaceCaptureRecordEntity> records) {
        List<String> labels = new ArrayList<>();
        for (OSPFaceCaptureRecordEntity record : records) {
            // Label: the camera name, or empty when there is none, then two spaces and the
            // formatted start time.
            labels.add((record.getCamera() == null ? "" : record.getCamera().getName()) + "  "
                    + TimeUtil.formatDateTime(record.getStartTime()));
        }
        return labels;
    }

    static AdapterView.OnItemClickListener detailListener(final FragmentActivity activity,
                                                          final List<OSPFaceCaptureRecordEntity> records) {
        return new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes records; the detail dialog gets its record through SessionStore
                // under "element".
                SessionStore.getInstance().put("element", records.get(position));
                new VCAResultDetailDialogFragment().show(activity.getSupportFragmentManager(), "VCAResultDetailDialogFragment");
            }
        };
    }
}
