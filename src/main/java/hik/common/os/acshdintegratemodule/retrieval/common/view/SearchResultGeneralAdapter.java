/*
 * RecyclerView adapter for search results. Only the ACCESS_CONTROL type binds rows: each record's
 * person name and certification tag, resource name, formatted time, and a placeholder photo. Rows
 * that have a person are registered in a map from record to image view. applyPersonBitmap later
 * looks up that map, sets the face image if the view still shows the record, and removes the
 * entry. Clicks are debounced and report the bound position.
 */
package hik.common.os.acshdintegratemodule.retrieval.common.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hik.business.os.HikcentralMobile.core.config.AppSettings;
import hik.business.os.HikcentralMobile.core.constant.CERTIFICATION_RESULT;
import hik.business.os.HikcentralMobile.core.model.interfaces.AccessControlRecord;
import hik.business.os.HikcentralMobile.core.model.interfaces.Person;
import hik.business.os.HikcentralMobile.core.model.interfaces.IUIHotSpot;
import hik.business.os.HikcentralMobile.core.util.BitmapUtil;
import hik.business.os.HikcentralMobile.core.util.TimeUtil;
import hik.common.os.acshdintegratemodule.R;
import hik.common.os.acshdintegratemodule.retrieval.common.click.DebouncedClickListener;
import hik.common.os.acshdintegratemodule.widget.RecylerImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索结果列表Adapter
 */

public class SearchResultGeneralAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Records still waiting for a photo, mapped to the image view they were bound to. An entry is
     * removed only when a non-null photo arrives for that record.
     */
    private Map<AccessControlRecord, RecylerImageView> accessControlImgMap = new HashMap<>();

    /**
     * Holds the list passed to setItems itself, not a copy.
     */
    private List<T> items = new ArrayList<>();

    /**
     * Caches the row's subviews, which are looked up once per inflated row.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout container;
        private RecylerImageView imageView;
        private TextView textView1;
        private TextView textView2;
        private TextView textView3;
        private ImageView button1;
        private ImageView button2;
        private RelativeLayout button1Layout;
        private RelativeLayout button2Layout;
        private LinearLayout buttonLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            container = (LinearLayout) itemView.findViewById(R.id.search_general_container);
            imageView = (RecylerImageView) itemView.findViewById(R.id.search_general_image_view);
            textView1 = (TextView) itemView.findViewById(R.id.search_general_text_view_1);
            textView2 = (TextView) itemView.findViewById(R.id.search_general_text_view_2);
            textView3 = (TextView) itemView.findViewById(R.id.search_general_text_view_3);
            button1 = (ImageView) itemView.findViewById(R.id.search_general_button_1);
            button1Layout = (RelativeLayout) itemView.findViewById(R.id.search_general_button_1_layout);
            button2 = (ImageView) itemView.findViewById(R.id.search_general_button_2);
            button2Layout = (RelativeLayout) itemView.findViewById(R.id.search_general_button_2_layout);
            buttonLayout = (LinearLayout) itemView.findViewById(R.id.search_general_button_layout);
        }
    }

    public enum SEARCH_TYPE {
        VEHICLE_LOG, //车辆出入
        ACCESS_CONTROL //门禁通行
    }

    /**
     * Receives the position that was captured when the row was last bound.
     */
    public interface OnItemClickListener {

        void onItemClick(int position);

    }

    /**
     * Must be set before the first bind, because switching on a null enum throws
     * NullPointerException.
     */
    private SEARCH_TYPE searchType;

    private OnItemClickListener listener;

    private Context context;

    public SearchResultGeneralAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the root's layout params come from the RecyclerView rather
        // than from the XML.
        View view = View.inflate(context, R.layout.os_hchd_acs_search_general_adapter_item_layout, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Only ACCESS_CONTROL fills a row. Any other type leaves the recycled holder's previous
        // contents as they were.
        switch (searchType) {
            case ACCESS_CONTROL:
                viewHolder.buttonLayout.setVisibility(View.GONE);
                // For ACCESS_CONTROL, items must hold AccessControlRecord objects, or this cast
                // fails.
                AccessControlRecord accessControlItem = (AccessControlRecord) items.get(position);
                Person person = accessControlItem.getPerson(); //获取通行人员
                IUIHotSpot alarmResource = accessControlItem.getResource();
                String title = "";
                if (person != null) {
                    title = person.getFullName();
                }
                // A success or fail result appends its localized label in brackets, giving
                // "FullName[label]". Any other value leaves the name alone, and a row with no
                // person shows just "[label]".
                if (accessControlItem.getCertificationResult() == CERTIFICATION_RESULT.SUCCESS.getValue()) {
                    title += "[" + context.getResources().getString(R.string.os_hcm_CertificationSuccess) + "]";
                } else if (accessControlItem.getCertificationResult() == CERTIFICATION_RESULT.FAIL.getValue()) {
                    title += "[" + context.getResources().getString(R.string.os_hcm_CertificationFail) + "]";
                }
                if (!TextUtils.isEmpty(title)) {
                    viewHolder.textView1.setText(title);
                } else {
                    viewHolder.textView1.setText("");
                }
                if (alarmResource != null && !TextUtils.isEmpty(alarmResource.getName())) {
                    viewHolder.textView2.setText(alarmResource.getName());
                } else {
                    viewHolder.textView2.setText("");
                }
                // The row shows text only when the event-time string is non-empty. The displayed
                // text is built from the timestamp and time zone, using the app's time display
                // mode.
                if (!TextUtils.isEmpty(accessControlItem.getEventTime())) {
                    viewHolder.textView3.setText(TimeUtil.formatTime(accessControlItem.getTimeStamp(), accessControlItem.getTimeZoneInfo(), AppSettings.getInstance().getTimeDisplayMode()));
                } else {
                    viewHolder.textView3.setText("");
                }
                // Holders are recycled, so the placeholder and a null tag clear any earlier
                // record's photo and identity.
                viewHolder.imageView.setImageResource(R.mipmap.os_hchd_personbg);
                viewHolder.imageView.setTag(null);
                if (person != null) {
                    // The tag marks which record this view currently shows. applyPersonBitmap
                    // compares against it so a photo is not put on a row that has since been
                    // reused.
                    accessControlItem.setPhotoRequested(true);
                    accessControlImgMap.put(accessControlItem, viewHolder.imageView);
                    viewHolder.imageView.setTag(accessControlItem);
                }
                // A new listener is set on every bind, so the position reported is the one from
                // this bind.
                viewHolder.container.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        if (listener != null) {
                            listener.onItemClick(position);
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes whenever items shift.
        return position;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * When a different list is passed, the old one is cleared before it is replaced; this empties
     * the list the caller passed earlier. Passing the same list only triggers a refresh. result
     * must not be null, because getItemCount reads its size.
     */
    public void setItems(List<T> result) {
        if (items != result) {
            items.clear();
        }
        items = result;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setSearchType(SEARCH_TYPE searchType) {
        this.searchType = searchType;
    }

    /**
     * Returns null for a position outside 0 to size-1.
     */
    public T getItem(int position) {
        if (position >= 0 && position < items.size()) {
            return items.get(position);
        }
        return null;
    }

    /**
     * 应用人脸图片
     *
     */
    public void applyPersonBitmap(Bitmap facePhoto, AccessControlRecord accessControlItem) {
        // A null photo or record returns early, so the record's map entry stays in place.
        if (facePhoto == null) {
            return;
        }
        if (accessControlItem == null) {
            return;
        }
        RecylerImageView imageView = accessControlImgMap.get(accessControlItem);
        // The bitmap is applied only if the view is still tagged with this record. For example, if
        // record A's row was reused for record B, B's tag fails the == check and A's photo is
        // dropped.
        if (imageView != null && accessControlItem == imageView.getTag()) {
            // The face photo goes through BitmapUtil.transformBitmap with 20 before it is
            // displayed.
            Bitmap bitmap = BitmapUtil.transformBitmap(facePhoto, 20);
            imageView.setImageBitmap(bitmap);
        }
        // The entry is removed whether or not the image was applied, so each record gets at most
        // one delivery.
        accessControlImgMap.remove(accessControlItem);
    }
}
