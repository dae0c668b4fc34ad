/*
 * List adapter for one module's usage statistics. setSummary and setItems each replace their data
 * and rebind the whole list. When a summary is set it takes row 0 and every item moves down by
 * one; otherwise the items fill the rows alone.
 */
package hik.business.os.HikcentralHD.me.flurryAnalyze;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import hik.business.os.HikcentralHD.R;

/**
 * 一个功能模块的统计：第一行是汇总，其后每个事件一行
 */
public class FunctionModuleAdapter extends RecyclerView.Adapter<FunctionModuleAdapter.ItemViewHolder> {

    private final Context context;
    private List<String> items = new ArrayList<>();
    private String summary;

    public FunctionModuleAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<String> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setSummary(String summary) {
        this.summary = summary;
        notifyDataSetChanged();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.os_hchd_item_list_common_check, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // With a summary, row n shows item n - 1. For example, a summary and three items give four
        // rows, and row 2 shows items.get(1).
        if (summary != null) {
            holder.nameText.setText(position == 0 ? summary : items.get(position - 1));
        } else {
            holder.nameText.setText(items.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // A null item list counts as empty, so a summary alone still gives one row.
        return (items == null ? 0 : items.size()) + (summary != null ? 1 : 0);
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private final TextView nameText;

        ItemViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.common_check_item_name_text);
            // The shared check-list row is reused here without any selection, so its check mark is
            // always hidden.
            itemView.findViewById(R.id.common_check_item_mark_image).setVisibility(View.GONE);
        }
    }
}
