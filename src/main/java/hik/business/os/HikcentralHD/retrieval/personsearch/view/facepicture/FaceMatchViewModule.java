/*
 * Drives the face-group condition row. A click opens a FaceGroupSelectViewModule built on the same
 * root view, and its selection callback stores the chosen groups and writes their names into the
 * value text. An empty selection shows "All". getSelectedGroups hands out a copy for the search.
 */
package hik.business.os.HikcentralHD.retrieval.personsearch.view.facepicture;

import android.view.View;
import android.widget.TextView;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.retrieval.personsearch.contract.authentication.FaceGroupSelectContract;
import hik.business.os.HikcentralHD.retrieval.personsearch.contract.facepicture.FaceAuthenticationContract;
import hik.business.os.HikcentralHD.retrieval.personsearch.view.authentication.FaceGroupSelectViewModule;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.common.os.hcmvideobusiness.domian.OSVFaceMatchDeviceEntity;
import hik.common.os.hcmvideobusiness.domian.OSVFacialMatchGroup;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 比中图片的人脸比对组条件行：点击弹出比对组多选，行内显示选中的组名（未选为全部）
 */
public class FaceMatchViewModule extends BaseView implements FaceAuthenticationContract.FaceAuthenticationView,
        FaceGroupSelectContract.SelectListener, View.OnClickListener {

    private TextView valueText;
    private FaceGroupSelectViewModule selectView;
    /**
     * Filled from the key set of the selection map, so its order is the map's iteration order, not
     * the dialog's.
     */
    private final ArrayList<OSVFacialMatchGroup> groups = new ArrayList<>();

    public FaceMatchViewModule(View rootView) {
        super(rootView);
    }

    public static FaceMatchViewModule create(View rootView) {
        FaceMatchViewModule viewModule = new FaceMatchViewModule(rootView);
        viewModule.onCreateView();
        return viewModule;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.filter_item_title)).setText(R.string.os_hcm_HumanFaceGroup);
        valueText = findViewById(R.id.filter_item_value);
        // The select module uses this row's root view for its dialog and loading state.
        selectView = FaceGroupSelectViewModule.newInstance(getRootView());
    }

    @Override
    protected void initData() {
        valueText.setText(R.string.os_hcm_All);
    }

    @Override
    protected void initListener() {
        selectView.setListener(this);
        getRootView().setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        selectView.show();
    }

    @Override
    public void onFaceGroupSelected(HashMap<OSVFacialMatchGroup, ArrayList<OSVFaceMatchDeviceEntity>> selected) {
        groups.clear();
        groups.addAll(selected.keySet());
        // Groups A and B give "A, B". An empty selection shows the All string.
        StringBuilder builder = new StringBuilder();
        for (OSVFacialMatchGroup group : groups) {
            if (builder.length() > 0) {
                builder.append(", ");
            }
            builder.append(group.getName());
        }
        valueText.setText(groups.isEmpty() ? getString(R.string.os_hcm_All) : builder.toString());
    }

    @Override
    public ArrayList<OSVFacialMatchGroup> getSelectedGroups() {
        // Returns a copy, so callers cannot change the stored selection.
        return new ArrayList<>(groups);
    }

    public void setVisible(boolean visible) {
        getRootView().setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
