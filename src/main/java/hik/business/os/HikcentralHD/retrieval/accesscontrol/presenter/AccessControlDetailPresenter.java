/*
 * Fills the text rows of a card-swipe record detail panel from an AccessControlRecord. The
 * constructor looks up every row once in the given root view. setRecord may then be called
 * repeatedly to show different records, and release ends the presenter through
 * BasePresenter.onDestroy.
 */
package hik.business.os.HikcentralHD.retrieval.accesscontrol.presenter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.constant.AUTH_TYPE;
import hik.business.os.HikcentralMobile.core.constant.CERTIFICATION_RESULT;
import hik.business.os.HikcentralMobile.core.model.interfaces.AccessControlRecord;

/**
 * 刷卡记录详情：人员、门（或梯控）、读卡器、刷卡时间、认证方式与结果
 */
public class AccessControlDetailPresenter extends BasePresenter {

    private TextView personText;
    private TextView resourceText;
    private TextView readerText;
    private TextView timeText;
    private TextView authText;
    private TextView resultText;

    public AccessControlDetailPresenter(Activity activity, View rootView) {
        super(activity);
        personText = (TextView) rootView.findViewById(R.id.record_detail_person_text);
        resourceText = (TextView) rootView.findViewById(R.id.record_detail_resource_text);
        readerText = (TextView) rootView.findViewById(R.id.record_detail_reader_text);
        timeText = (TextView) rootView.findViewById(R.id.record_detail_time_text);
        authText = (TextView) rootView.findViewById(R.id.record_detail_auth_text);
        resultText = (TextView) rootView.findViewById(R.id.record_detail_result_text);
    }

    public void setRecord(AccessControlRecord record) {
        // A missing person or resource shows an empty row instead of throwing.
        personText.setText(record.getPerson() == null ? "" : record.getPerson().getFullName());
        resourceText.setText(record.getResource() == null ? "" : record.getResource().getName());
        readerText.setText(record.getCardReaderName());
        timeText.setText(record.getSwipeTime());
        // The auth type is shown by mapping the record's numeric code to its AUTH_TYPE enum and
        // then to that enum's string resource.
        authText.setText(AUTH_TYPE.getAuthType(record.getAuthType()).getResId());
        int result = record.getCertificationResult();
        // Only an exact match with the SUCCESS value reads as success; any other code, including
        // one outside the enum, is shown as failure.
        resultText.setText(result == CERTIFICATION_RESULT.SUCCESS.getValue()
                ? CERTIFICATION_RESULT.SUCCESS.getResId() : CERTIFICATION_RESULT.FAIL.getResId());
    }

    public void release() {
        onDestroy();
    }
}
