/*
 * Grid adapter that turns a list of RetrievalMenuItem resource IDs into cells that show an icon, a
 * title and a coloured background.
 */
package hik.business.os.HikcentralHD.retrieval;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import hik.business.os.HikcentralHD.R;

/**
 * 检索宫格的Adapter：图标、标题和背景色
 */
public class RetrievalMenuAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Held by reference, not copied; getCount and getView read it directly, so a change to the
     * list appears after notifyDataSetChanged.
     */
    private final List<RetrievalMenuItem> items;
    private final LayoutInflater inflater;

    public RetrievalMenuAdapter(Context context, List<RetrievalMenuItem> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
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
    public long getItemId(int position) {
        // The position also serves as the item ID.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup group) {
        ViewHolder holder;
        // A recycled cell reuses the holder stored in its view tag, which skips inflation and
        // findViewById. Every field is still rebound below, so a reused cell never shows the
        // previous item's icon, colour or title.
        if (view == null) {
            view = inflater.inflate(R.layout.os_hchd_item_grid_retrieval_main_item, group, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        RetrievalMenuItem item = items.get(position);
        holder.icon.setImageResource(item.getIconRes());
        // colorRes is a color resource ID resolved through the context, not a raw ARGB value.
        holder.background.setBackgroundColor(context.getResources().getColor(item.getColorRes()));
        holder.title.setText(item.getTitleRes());
        return view;
    }

    private static class ViewHolder {
        private final ImageView icon;
        private final TextView title;
        private final LinearLayout background;

        ViewHolder(View view) {
            background = view.findViewById(R.id.retrieval_item_layout);
            icon = view.findViewById(R.id.retrieval_item_iv);
            title = view.findViewById(R.id.retrieval_item_tv);
        }
    }
}
