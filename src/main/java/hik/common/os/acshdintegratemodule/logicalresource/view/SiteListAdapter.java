/*
 * Lists Site objects with at most one marked as selected and passes row taps to an optional
 * listener. setSites copies the given sites into the adapter's own list, and setSelectedSite
 * stores one site. Both then rebind every row, and onBindViewHolder compares each row's site to
 * the selected one by reference.
 */
package hik.common.os.acshdintegratemodule.logicalresource.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hik.business.os.HikcentralMobile.core.model.interfaces.Site;
import hik.common.os.acshdintegratemodule.R;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 * desc   : 区域列表的内部适配器
 * </pre>
 */

public class SiteListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;

    /**
     * This is the adapter's own list. setSites clears it and copies into it, so later changes to
     * the caller's list do not reach the rows until the next setSites call.
     */
    private List<Site> sites = new ArrayList<>();
    /**
     * Compared with == in onBindViewHolder, so an equal but different Site instance is not shown
     * as selected. Null means no row is selected.
     */
    private Site selectedSite;
    private OnSiteClickListener listener;

    public SiteListAdapter(Context context) {
        this.context = context;
    }

    /**
     * 设置选中站点
     *
     * @param site 站点
     */
    public void setSelectedSite(Site site) {
        selectedSite = site;
        // Every row is rebound so that the previously selected row loses its mark as well.
        notifyDataSetChanged();
    }

    /**
     * 设置区域点击事件
     *
     * @param listener 区域点击事件
     */
    public void setOnSiteClickListener(OnSiteClickListener listener) {
        this.listener = listener;
    }

    /**
     * 设置数据
     *
     * @param sites 区域
     */
    public void setSites(List<Site> sites) {
        this.sites.clear();
        this.sites.addAll(sites);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return sites.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SiteViewHolder viewHolder = (SiteViewHolder) holder;
        final Site site = sites.get(position);
        viewHolder.nameText.setText(site.getName());
        // The text's selected state and the check image both follow the same reference test.
        viewHolder.nameText.setSelected(site == selectedSite);
        if (site == selectedSite) {
            viewHolder.selectedImage.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the image's space, so rows line up whether or not
            // they are selected.
            viewHolder.selectedImage.setVisibility(View.INVISIBLE);
        }
        viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is optional, and a tap before setOnSiteClickListener does nothing.
                if (listener != null) {
                    listener.onSiteClick(site);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.os_hchd_acs_item_list_site, null);
        return new SiteViewHolder(view);
    }

    class SiteViewHolder extends RecyclerView.ViewHolder {
        LinearLayout itemLayout;
        TextView nameText;
        ImageView selectedImage;

        SiteViewHolder(View view) {
            super(view);
            itemLayout = view.findViewById(R.id.site_item_layout);
            nameText = view.findViewById(R.id.site_name_text);
            selectedImage = view.findViewById(R.id.site_selected_image);
        }
    }

    public interface OnSiteClickListener {
        /**
         * 站点点击事件
         *
         * @param site 点击的站点
         */
        void onSiteClick(Site site);
    }
}
