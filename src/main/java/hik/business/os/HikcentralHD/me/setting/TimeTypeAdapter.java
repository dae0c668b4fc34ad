/*
 * Adapter for choosing which time the requests use. Rows come from setItems, and the check mark
 * shows on every row whose type equals the value given to setSelectedType; both setters rebind the
 * whole list. A tap hands the row's TimeTypeItem to the listener but leaves selectedType
 * unchanged. The listener must call setSelectedType for the mark to move.
 */
package hik.business.os.HikcentralHD.me.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import hik.business.os.HikcentralHD.R;

/**
 * 请求时间类型列表：类型等于选中类型的行显示勾
 */
public class TimeTypeAdapter extends RecyclerView.Adapter<TimeTypeAdapter.TimeTypeViewHolder> {

    public interface OnTypeSelectedListener {
        void onTypeSelected(TimeTypeItem item);
    }

    private final Context context;
    private List<TimeTypeItem> items = new ArrayList<>();
    private OnTypeSelectedListener listener;
    /**
     * Starts at 0, so until setSelectedType is called the row of type 0 (client time) already
     * shows the mark.
     */
    private int selectedType;

    public TimeTypeAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<TimeTypeItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setOnTypeSelectedListener(OnTypeSelectedListener listener) {
        this.listener = listener;
    }

    public void setSelectedType(int selectedType) {
        this.selectedType = selectedType;
        notifyDataSetChanged();
    }

    @Override
    public TimeTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.os_hchd_item_list_common_check, parent, false);
        return new TimeTypeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TimeTypeViewHolder holder, int position) {
        final TimeTypeItem item = items.get(position);
        holder.nameText.setText(item.text);
        // Rows match by type, not by position. With items of types 1 and 0 and selectedType 0,
        // only the second row is checked, and two rows sharing a type would both be checked.
        holder.markImage.setVisibility(item.type == selectedType ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onTypeSelected(item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows as an empty list.
        return items == null ? 0 : items.size();
    }

    static class TimeTypeViewHolder extends RecyclerView.ViewHolder {
        private final TextView nameText;
        private final ImageView markImage;

        TimeTypeViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.common_check_item_name_text);
            markImage = itemView.findViewById(R.id.common_check_item_mark_image);
        }
    }
}
