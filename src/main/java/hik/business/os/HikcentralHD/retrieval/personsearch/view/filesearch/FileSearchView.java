/*
 * File-detail screen that shows a face picture, a name, a list of recent record labels and a
 * reveal-all entry. The constructor runs onCreateView itself, so the widgets are bound as soon as
 * the object exists. One onClick serves both buttons: back finishes the activity, and reveal-all
 * forwards to a listener the caller sets later. The caller loads the face picture through
 * getFaceImage.
 */
package hik.business.os.HikcentralHD.retrieval.personsearch.view.filesearch;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralMobile.core.base.BaseView;

import java.util.List;

/**
 * 档案详情：人脸、名称、最近的抓拍与“全部”入口
 */
public class FileSearchView extends BaseView implements View.OnClickListener {

    private final Activity activity;
    private View backImage;
    private ImageView faceImage;
    private TextView nameText;
    private ListView recordList;
    private View revealAllText;
    /**
     * Kept in a field instead of being set on the view, so it can be supplied after construction.
     * Until it is set, taps on reveal-all do nothing.
     */
    private View.OnClickListener revealAllListener;

    public FileSearchView(Activity activity, View rootView) {
        super(activity, rootView);
        this.activity = activity;
        onCreateView();
    }

    @Override
    protected void initView() {
        backImage = findViewById(R.id.file_detail_back);
        faceImage = findViewById(R.id.file_detail_face);
        nameText = findViewById(R.id.file_detail_name);
        recordList = findViewById(R.id.file_detail_record_list);
        revealAllText = findViewById(R.id.file_detail_reveal_all);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        backImage.setOnClickListener(this);
        revealAllText.setOnClickListener(this);
    }

    public Activity getActivity() {
        return activity;
    }

    public ImageView getFaceImage() {
        return faceImage;
    }

    public void showName(String name) {
        nameText.setText(name);
    }

    /**
     * Each call replaces the rows with a new adapter. The position passed to the listener indexes
     * labels, so the caller's records must follow the same order.
     */
    public void showRecords(List<String> labels, AdapterView.OnItemClickListener listener) {
        recordList.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, labels));
        recordList.setOnItemClickListener(listener);
    }

    public void setOnRevealAllListener(View.OnClickListener listener) {
        revealAllListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v == backImage) {
            activity.finish();
        } else if (v == revealAllText && revealAllListener != null) {
            revealAllListener.onClick(v);
        }
    }
}
