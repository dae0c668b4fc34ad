/*
 * Lists every SecondSearchStatus value in a right-side dialog through a PersonSearchTypeAdapter.
 * initView looks up the list widget, and initData fills it, so the list must have been found
 * before initData runs.
 */
package hik.business.os.HikcentralHD.retrieval.personsearch;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.common.BaseRightDialogFragment;
import hik.business.os.HikcentralHD.retrieval.personsearch.constant.SecondSearchStatus;
import hik.business.os.HikcentralHD.retrieval.personsearch.view.facepicture.PersonSearchTypeAdapter;
import hik.business.os.HikcentralMobile.core.util.ScreenUtil;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

public class PersonSearchTypeDialogFragment extends BaseRightDialogFragment {

    private PersonSearchTypeAdapter adapter;
    /**
     * Rebuilt from scratch on each populateTypes call.
     */
    private List<SecondSearchStatus> statusList = new ArrayList<>();
    private ListView typeList;

    private void populateTypes() {
        // Clearing first keeps a repeated call from adding duplicate entries.
        statusList.clear();
        // EnumSet iterates in the enum's declaration order, so the rows follow that order.
        EnumSet<SecondSearchStatus> set = EnumSet.allOf(SecondSearchStatus.class);
        for (SecondSearchStatus s : set) {
            statusList.add(s);
        }
        adapter = new PersonSearchTypeAdapter(getContext(), statusList);
        // typeList must already be set by initView, or this call throws.
        typeList.setAdapter(adapter);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected int getLayoutHeight() {
        // Only the status bar is subtracted here, unlike the matched-pictures dialog, which also
        // subtracts the navigation bar.
        return ScreenUtil.getScreenHeight() - ScreenUtil.getStatusBarHeight();
    }

    @Override
    protected int getLayoutWidth() {
        // 36.6% of the screen width, truncated; on a 2000 px wide screen, (int)(732.0) gives 732.
        return (int) (ScreenUtil.getScreenWidth() * 0.366f);
    }

    @Override
    protected int getResourceId() {
        return R.layout.os_hchd_person_search_type_layout;
    }

    @Override
    protected void initData() {
        populateTypes();
    }

    @Override
    protected void initListener() {
        typeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
    }

    @Override
    protected void initView() {
        typeList = (ListView) getRootView().findViewById(R.id.type_list);
    }
}
