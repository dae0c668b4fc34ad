/*
 * Adapter for choosing the default stream. Each row shows a StreamOption's name, with a check mark
 * when that option is selected, and a tap only reports the row index to the listener. The adapter
 * never changes the selection itself. The listener has to update the options' selected flags and
 * refresh the adapter for the mark to move.
 */
package hik.business.os.HikcentralHD.me.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import hik.business.os.HikcentralHD.R;

/**
 * 默认码流列表：点击一行把该行的序号交给监听者，选中的行显示勾
 */
public class StreamAdapter extends RecyclerView.Adapter<StreamAdapter.StreamViewHolder> {

    public interface OnStreamSelectedListener {
        void onStreamSelected(int index);
    }

    /**
     * Held by reference, not copied, so changes the caller makes to this list appear once the
     * adapter is notified.
     */
    private final List<StreamOption> options;
    private final Context context;
    private final OnStreamSelectedListener listener;

    public StreamAdapter(List<StreamOption> options, Context context, OnStreamSelectedListener listener) {
        this.options = options;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public StreamViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.os_hchd_item_list_common_check, parent, false);
        return new StreamViewHolder(view);
    }

    @Override
    public void onBindViewHolder(StreamViewHolder holder, final int position) {
        StreamOption option = options.get(position);
        holder.nameText.setText(option.getName());
        // INVISIBLE rather than GONE keeps the mark's space, so names line up whether or not a row
        // is checked.
        holder.markImage.setVisibility(option.isSelected() ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The index is the row position at bind time, which is also the option's index
                    // in the list.
                    listener.onStreamSelected(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return options == null ? 0 : options.size();
    }

    static class StreamViewHolder extends RecyclerView.ViewHolder {
        private final TextView nameText;
        private final ImageView markImage;

        StreamViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.common_check_item_name_text);
            markImage = itemView.findViewById(R.id.common_check_item_mark_image);
        }
    }
}
