/*
 * Shows one person with their photo, their name and a plain list of match labels. The caller loads
 * the photo through getPhotoImage and supplies the labels and a row click handler through
 * showRecords. The back button is the only view that gets this class as its click listener, and
 * any such click finishes the host activity. Build it with create so that onCreateView runs before
 * any other method.
 */
package hik.business.os.HikcentralHD.retrieval.personsearch.view.facepicture;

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
 * 一个人员的全部比中：照片、名称与比中列表
 */
public class MatchedPicturesPersonView extends BaseView implements View.OnClickListener {

    private final Activity activity;
    private View backImage;
    private ImageView photoImage;
    private TextView nameText;
    private ListView recordList;

    public MatchedPicturesPersonView(Activity activity, View rootView) {
        super(activity, rootView);
        this.activity = activity;
    }

    public static MatchedPicturesPersonView create(Activity activity, View rootView) {
        MatchedPicturesPersonView view = new MatchedPicturesPersonView(activity, rootView);
        view.onCreateView();
        return view;
    }

    @Override
    protected void initView() {
        backImage = findViewById(R.id.matched_person_back);
        photoImage = findViewById(R.id.matched_person_photo);
        nameText = findViewById(R.id.matched_person_name);
        recordList = findViewById(R.id.matched_person_list);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        backImage.setOnClickListener(this);
    }

    public void showPerson(String name) {
        nameText.setText(name);
    }

    public ImageView getPhotoImage() {
        return photoImage;
    }

    /**
     * Each call builds a new ArrayAdapter over the given list, which replaces any earlier rows.
     * The listener receives the row position, which indexes labels, so the caller must keep labels
     * in the same order as its records.
     */
    public void showRecords(List<String> labels, AdapterView.OnItemClickListener listener) {
        recordList.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, labels));
        recordList.setOnItemClickListener(listener);
    }

    /**
     * The clicked view is not checked, because initListener registers only the back button here.
     */
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
