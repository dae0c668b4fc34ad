/*
 * RecyclerView adapter for area search results that shows each IArea's name and reports the tapped
 * row's IArea to an ItemClickListener. setItems replaces an internal copy of the list and calls
 * notifyDataSetChanged, so every row is rebound. Rows use SearchedAreaViewHolder, which looks up
 * the row layout and the name text once per holder.
 */
package hik.common.os.acshdintegratemodule.logicalresource.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hik.business.os.HikcentralMobile.core.model.interfaces.IArea;
import hik.common.os.acshdintegratemodule.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 逻辑路径搜索结果列表适配器
 */
public class SearchedAreaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<IArea> items = new ArrayList<>();
    private Context context;
    /**
     * May be null; the click handler checks for it, so taps made before setOnItemClickListener are
     * ignored.
     */
    private ItemClickListener listener;

    public SearchedAreaAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public void setItems(List<IArea> items) {
        // Clears and refills the internal copy, so later changes to the caller's list do not show
        // here until setItems is called again.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder v, int position) {
        // The cast holds because onCreateViewHolder only ever creates SearchedAreaViewHolder.
        SearchedAreaViewHolder holder = (SearchedAreaViewHolder) v;
        // Captured at bind time, so each row's listener reports the item that was at its position
        // when it was bound.
        final IArea item = items.get(position);
        holder.nameText.setText(item.getName());
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(item);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated with a null parent, so the layout attributes on the row's root element are not
        // applied from a parent; RecyclerView supplies default params through its layout manager.
        View view = View.inflate(context, R.layout.os_hchd_acs_item_list_searched_area, null);
        return new SearchedAreaViewHolder(view);
    }

    public interface ItemClickListener {
        /**
         * 点击回调
         *
         * @param item 搜索出来的对象
         */
        void onItemClick(IArea item);
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its enclosing adapter.
     */
    class SearchedAreaViewHolder extends RecyclerView.ViewHolder {

        LinearLayout layout;
        TextView nameText;

        SearchedAreaViewHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.logical_group_list_item_layout);
            nameText = itemView.findViewById(R.id.logical_group_name_text);
        }
    }
}
