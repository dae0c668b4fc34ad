/*
 * Adapts a list of FacialMatchGroup items to rows showing each group's name and a selection mark
 * taken from the group's own selected flag. A row tap is passed unchanged to the
 * ItemClickListener, which does any toggling; the adapter only redraws when told to.
 * setItemClickListener must be called before any row is tapped.
 */
package hik.common.os.acshdintegratemodule.me.addperson.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hik.business.os.HikcentralMobile.core.model.control.FacialMatchGroup;
import hik.common.os.acshdintegratemodule.R;

import java.util.ArrayList;
import java.util.List;

public class GroupSelectAdapter extends RecyclerView.Adapter {
    private ItemClickListener listener;

    public interface ItemClickListener {
        void onItemClick(FacialMatchGroup group);
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    private List<FacialMatchGroup> groups;
    private LayoutInflater inflater;

    /**
     * A null list becomes a new empty list; otherwise the caller's list object itself is held, so
     * changes made to it show up at the next redraw.
     */
    public GroupSelectAdapter(Context context, List<FacialMatchGroup> groups) {
        if (groups == null) {
            groups = new ArrayList<>();
        }
        this.groups = groups;
        inflater = LayoutInflater.from(context);
    }

    public void setGroups(List<FacialMatchGroup> groups) {
        // If a different list is given, its items are copied into the held list; passing the held
        // list itself only triggers the redraw.
        if (this.groups != groups) {
            this.groups.clear();
            this.groups.addAll(groups);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        GroupSelectAdapter.GroupViewHolder itemViewHolder = (GroupSelectAdapter.GroupViewHolder) viewHolder;
        final FacialMatchGroup info = groups.get(position);
        itemViewHolder.groupName.setText(info == null ? " " : info.getName());
        itemViewHolder.selectImage.setSelected(info.isSelected());
        // The listener field is read when the row is clicked, not when it is bound.
        itemViewHolder.parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(info);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.os_hchd_acs_item_list_person_group_select, viewGroup, false);
        return new GroupViewHolder(view);
    }

    public class GroupViewHolder extends RecyclerView.ViewHolder {
        ImageView selectImage;
        TextView groupName;
        RelativeLayout parentLayout;

        public GroupViewHolder(View itemView) {
            super(itemView);
            selectImage = itemView.findViewById(R.id.select_image_view);
            groupName = itemView.findViewById(R.id.group_name_txt);
            parentLayout = itemView.findViewById(R.id.camera_select_parent_relative_layout);
        }
    }
}
