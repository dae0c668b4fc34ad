/*
 * Lists every record of one file as plain text labels, with a back button that finishes the host
 * activity. The constructor runs onCreateView itself, so showRecords can be called right away.
 */
package hik.business.os.HikcentralHD.retrieval.personsearch.view.filesearch;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralMobile.core.base.BaseView;

import java.util.List;

/**
 * 档案的全部抓拍
 */
public class RevealAllView extends BaseView implements View.OnClickListener {

    private final Activity activity;
    private View backImage;
    private ListView recordList;

    public RevealAllView(Activity activity, View rootView) {
        super(activity, rootView);
        this.activity = activity;
        onCreateView();
    }

    @Override
    protected void initView() {
        backImage = findViewById(R.id.revealall_back);
        recordList = findViewById(R.id.revealall_list);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        backImage.setOnClickListener(this);
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * A new adapter replaces any earlier rows. The listener's position indexes labels, so callers
     * must keep their records in the same order.
     */
    public void showRecords(List<String> labels, AdapterView.OnItemClickListener listener) {
        recordList.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, labels));
        recordList.setOnItemClickListener(listener);
    }

    /**
     * Only the back button registers this listener, so the clicked view needs no check.
     */
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
