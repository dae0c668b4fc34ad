/*
 * Bare ViewHolder with no fields; HDBaseRecycleViewAdapter wraps each inflated item view in one.
 */
package hik.business.os.alarmlog.hd.alarm.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class HDBaseViewHolder extends RecyclerView.ViewHolder{
    public HDBaseViewHolder(View itemView) {
        super(itemView);
    }
}
