/*
 * Feeds a list of SecondSearchStatus values to an AdapterView, one text row per status showing its
 * getDes text. getItem returns the status itself, and the position also serves as the item id.
 */
package hik.business.os.HikcentralHD.retrieval.personsearch.view.facepicture;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import hik.business.os.HikcentralHD.retrieval.personsearch.constant.SecondSearchStatus;

import java.util.List;

/**
 * 二次检索方式列表
 */
public class PersonSearchTypeAdapter extends BaseAdapter {

    private final Context context;
    private final List<SecondSearchStatus> statusList;

    public PersonSearchTypeAdapter(Context context, List<SecondSearchStatus> statusList) {
        this.context = context;
        this.statusList = statusList;
    }

    @Override
    public int getCount() {
        return statusList.size();
    }

    @Override
    public Object getItem(int position) {
        return statusList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled: a new row is inflated only when no old one is passed in, and in both
        // cases its text is reset for the current position. The root of the platform
        // simple_list_item_1 layout is a TextView, which is why the row can be cast straight to
        // TextView.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView).setText(statusList.get(position).getDes());
        return convertView;
    }
}
