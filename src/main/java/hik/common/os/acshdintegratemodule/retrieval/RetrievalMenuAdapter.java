/*
 * Feeds RetrievalMenuItem entries to the grid. getView inflates a cell only when no recycled view
 * is offered and keeps the cell's child views in a ViewHolder stored as the view's tag. bindItem
 * then sets the icon, background colour and title from the item's resource ids. The list is held
 * by reference, not copied.
 */
package hik.common.os.acshdintegratemodule.retrieval;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import hik.common.os.acshdintegratemodule.R;

import java.util.List;

public class RetrievalMenuAdapter extends BaseAdapter {
    /**
     * 上下文
     */
    private Context context;

    /**
     * 源数据集
     */
    private List<RetrievalMenuItem> items;

    /**
     * 布局填充器
     */
    private LayoutInflater inflater;

    /**
     * Looks up the child views once per inflated cell, so recycled cells skip findViewById.
     */
    private class ViewHolder {
        View itemView;
        ImageView icon;
        TextView title;
        LinearLayout background;

        public ViewHolder(View view) {
            itemView = view;
            background = itemView.findViewById(R.id.retrieval_item_layout);
            icon = itemView.findViewById(R.id.retrieval_item_iv);
            title = itemView.findViewById(R.id.retrieval_item_tv);
        }
    }

    public RetrievalMenuAdapter(Context context, List<RetrievalMenuItem> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    private void bindItem(int position, ViewHolder holder) {
        // Returns early on an empty list. Otherwise position must be below getCount().
        if(items.isEmpty()){
            return;
        }

        holder.icon.setImageResource(items.get(position).getIconRes());
        // The colour id is resolved through the application context's resources into an actual
        // colour value.
        holder.background.setBackgroundColor(context.getApplicationContext().getResources().getColor(items
                .get(position).getColorRes()));

        holder.title.setText(items.get(position).getTitleRes());
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an item keeps its id only while the list order stays
        // fixed.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup group) {
        ViewHolder holder = null;
        if (view == null) {
            // Passes the parent for layout params but does not attach the view, since an
            // AdapterView adds its child views itself.
            view = inflater.inflate(R.layout.os_hchd_acs_item_grid_retrieval_main_item, group, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        bindItem(i, holder);

        return view;
    }
}
