/*
 * List adapter for the keyword search history, where each row shows one history string and a
 * delete icon. setHistories replaces an internal copy of the list and refreshes the rows. Tapping
 * a row's delete icon passes that row's string to the HistoryClickListener, if one is set. Rows
 * are recycled through a holder kept in the row view's tag.
 */
package hik.common.os.acshdintegratemodule.logicalresource.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import hik.common.os.acshdintegratemodule.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 根据关键字搜搜历史适配器
 */
public class SearchHistoryAdapter extends BaseAdapter {

    /**
     * Internal copy of the history list; setHistories clears it and refills it.
     */
    private List<String> histories = new ArrayList<>();
    private Context context;
    /**
     * May be null; the click handler checks for it, so taps made before setListener are ignored.
     */
    private HistoryClickListener listener;

    public SearchHistoryAdapter(Context context) {
        this.context = context;
    }

    public String getHistory(int position) {
        return histories.get(position);
    }

    public void setListener(HistoryClickListener listener) {
        this.listener = listener;
    }

    public void setHistories(List<String> histories) {
        this.histories.clear();
        this.histories.addAll(histories);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return histories.size();
    }

    @Override
    public Object getItem(int position) {
        return getHistory(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids follow list order rather than the history
        // strings.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchHistoryViewHolder holder;
        if (convertView == null) {
            // Inflated against the parent with attachToRoot false, so the parent's layout params
            // apply to the row.
            convertView = LayoutInflater.from(context).inflate(R.layout.os_hchd_acs_item_list_search_history,
                    parent,
                    false);
            holder = new SearchHistoryViewHolder();
            holder.nameText = convertView.findViewById(R.id.search_history_name_text);
            holder.deleteImage = convertView.findViewById(R.id.search_history_delete_image);
            convertView.setTag(holder);
        } else {
            holder = (SearchHistoryViewHolder) convertView.getTag();
        }
        // Captured as final so the listener reports the string bound at this moment; a fresh
        // listener is attached on every bind, so a recycled row never reports the string of its
        // earlier position.
        final String history = histories.get(position);
        holder.nameText.setText(history);
        // The listener is attached to the delete icon, not to the whole row.
        holder.deleteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onHistoryClick(history);
                }
            }
        });
        return convertView;
    }

    /**
     * Fired from a row's delete icon, with that row's keyword as the argument.
     */
    public interface HistoryClickListener {
        /**
         * 搜索历史点击回调
         *
         * @param history 关键词
         */
        void onHistoryClick(String history);
    }

    static class SearchHistoryViewHolder {
        TextView nameText;
        ImageView deleteImage;
    }
}
