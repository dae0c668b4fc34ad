/*
 * Backs a list view of analysis type codes, showing each code as a name with a check mark on the
 * chosen one. Callers push codes through updateList and the chosen code through setSelected, and
 * both redraw the list.
 */
package hik.business.os.HikcentralHD.videoanalysis.view.CommonViewModule.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import hik.business.os.HikcentralHD.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 热度图分析类型列表：0 停留时间, 1 人数；选中项显示勾选标记
 */
public class AnalysisTypeAdapter extends BaseAdapter {
    private final Context mContext;
    private List<Integer> mList = new ArrayList<>();
    /**
     * Holds a type code, not a row position, so it starts at 0 and getView compares it with each
     * item's value.
     */
    private int mSelected;

    public AnalysisTypeAdapter(Context context) {
        mContext = context;
    }

    public void updateList(List<Integer> list) {
        // Keeps the caller's list itself, so later edits to that list show on the next redraw.
        mList = list;
        notifyDataSetChanged();
    }

    public void setSelected(int selected) {
        mSelected = selected;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            // Reuses a recycled row when one is given and inflates only when there is none.
            view = LayoutInflater.from(mContext).inflate(R.layout.os_hchd_item_list_common_check, parent, false);
        }
        // Every code other than 0 gets the people-counting label, so codes outside 0 and 1 show
        // that name too.
        int type = mList.get(position);
        ((TextView) view.findViewById(R.id.common_check_item_name_text))
                .setText(type == 0 ? R.string.os_hcm_ResidenceTime : R.string.os_hcm_PeopleCounting);
        view.findViewById(R.id.common_check_item_mark_image).setVisibility(type == mSelected ? View.VISIBLE : View.INVISIBLE);
        return view;
    }
}
