/*
 * Drives a slide-in panel that lists analysis types as integer codes. updateListData replaces the
 * codes, and the adapter gets the same list. A tapped row marks its code as selected, toggles the
 * panel and hands the code to the control. showResourceView preselects a code from a display
 * string before toggling the panel. The control must be set through setIAnalysisTypeControl before
 * any row is tapped, because the click handler calls it without a null check.
 */
package hik.business.os.HikcentralHD.videoanalysis.view.CommonViewModule;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.videoanalysis.contract.AnalysisTypeContract;
import hik.business.os.HikcentralHD.videoanalysis.view.CommonViewModule.adapter.AnalysisTypeAdapter;
import hik.business.os.HikcentralHD.widget.AnimeRelativeLayout;
import hik.business.os.HikcentralMobile.core.base.BaseView;

import java.util.ArrayList;
import java.util.List;

public class AnalysisTypeViewModule extends BaseView implements View.OnClickListener,AnalysisTypeContract.IAnalysisTypeViewModule {
    private static final String TAG = "AnalysisTypeViewModule";
    private AnimeRelativeLayout mRootView;
    private Context mContext;
    /**
     * Row positions from the ListView index into this list, so it must stay the same list the
     * adapter was given in updateListData.
     */
    private List<Integer> mList = new ArrayList<>();
    private AnalysisTypeAdapter mAdapter;
    private ImageView mBackImg;
    private ListView mListView;
    private AnalysisTypeContract.IAnalysisTypeControl mAnalysisTypeControl;


    private AnalysisTypeViewModule(Context context, View rootView) {
        super(context, rootView);
        mContext = context;
    }

    public static AnalysisTypeViewModule newInstance(Context context,
                                                             View rootView) {
        AnalysisTypeViewModule module = new AnalysisTypeViewModule(
                context, rootView);
        module.onCreateView();
        return module;
    }

    @Override
    protected void initData() {
        // Depends on initView having run first, because mAdapter is created there.
        mListView.setAdapter(mAdapter);
    }

    @Override
    protected void initListener() {
        mBackImg.setOnClickListener(this);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The code stored at the tapped row is passed on, not the row index. For example,
                // with list [1, 0], tapping row 0 selects code 1.
                mAdapter.setSelected(mList.get(position));
                mRootView.toggle();
                mAnalysisTypeControl.setSelectStr(mList.get(position));
            }
        });
    }

    @Override
    protected void initView() {
        mBackImg = (ImageView) getRootView().findViewById(R.id.camera_site_back_image);
        mListView = (ListView) getRootView().findViewById(R.id.type_list);
        mRootView = (AnimeRelativeLayout) getRootView().findViewById(R.id.rootView);
        mAdapter = new AnalysisTypeAdapter(mContext);
    }


    @Override
    public void setIAnalysisTypeControl(AnalysisTypeContract.IAnalysisTypeControl typeControl) {
        mAnalysisTypeControl = typeControl;
    }

    /**
     * Returns 0 only when content exactly equals the localized residence-time string; any other
     * text maps to 1. content must not be null, since equals is called on it.
     */
    private int analysisType(String content) {
        if (content.equals(mContext.getResources().getString(R.string.os_hcm_ResidenceTime))) {
            return 0;
        }
        return 1;
    }

    @Override
    public void showResourceView(String content) {
        mAdapter.setSelected(analysisType(content));
        mRootView.toggle();
    }

    @Override
    public void updateListData(List<Integer> data) {
        // Clearing and refilling keeps the same list object, so the adapter and the click handler
        // keep sharing one list.
        mList.clear();
        mList.addAll(data);
        mAdapter.updateList(mList);
    }


    @Override
    public void onClick(View v) {
        // Back only toggles the panel and does not notify the control, so the current selection is
        // left unchanged.
        if (v == mBackImg) {
            mRootView.toggle();
        }
    }
}
