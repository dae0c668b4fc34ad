/*
 * Feeds a RecyclerView of alarm rows from a private copy of the list given to setData, and shows a
 * single empty-state row when that copy is empty. Each bound row shows the alarm name, a priority
 * marker, a subtitle built from the app display settings, a select or flag indicator, a
 * highlighted background for the row at mIndex, and a thumbnail. A thumbnail comes from the
 * alarm's cached bitmap, from a per-person LRU cache or from Person.loadBitmap. When none of these
 * has one, the row's image view is registered under its first image key so setAlarmImage can fill
 * it later. Clicks and selections are reported through OnItemClickListener.
 */
package hik.business.os.alarmlog.hd.alarm.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hik.business.os.HikcentralMobile.core.config.AppSettings;
import hik.business.os.HikcentralMobile.core.model.control.AlarmLogEntity;
import hik.business.os.HikcentralMobile.core.model.control.Server;
import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmImageKey;
import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmImageSource;
import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmItem;
import hik.business.os.HikcentralMobile.core.model.interfaces.Person;
import hik.business.os.HikcentralMobile.core.util.TimeUtil;
import hik.business.os.HikcentralMobile.core.util.DrawableUtil;
import hik.business.os.HikcentralMobile.core.util.ListUtil;
import hik.business.os.alarmlog.hd.R;
import hik.common.os.hcmbasebusiness.domain.OSBServer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HDAlarmListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * getItemViewType and onCreateViewHolder use the literals -2 and 0 rather than these
     * constants, so the constants must keep these values.
     */
    private static final int VIEW_TYPE_NODATA = -2;
    private static final int VIEW_TYPE_NORMAL = 0;
    private Context mContext;
    private List<AlarmItem> mData = new ArrayList<>();
    private RelativeLayout mFirstLayout;
    private OnItemClickListener mListener;
    /**
     * Rows still waiting for a thumbnail, keyed by the first image key of the row's alarm.
     * setAlarmImage removes the entry once a non-null image arrives for that key.
     */
    private Map<AlarmImageKey, ImageView> mMap = new HashMap<>();
    /**
     * Holds person thumbnails that setAlarmPersonImage puts in; bitmaps returned by
     * Person.loadBitmap during binding are not added here.
     */
    private LruCache<Person, Bitmap> mBitmapCache = null;
    /**
     * Data index of the highlighted row; it starts at 0, so the first alarm is highlighted.
     */
    private int mIndex = 0;
    private boolean mIsSelectMode = false;
    /**
     * Alarms the caller has marked as selected; rows test membership with contains, so matching
     * follows AlarmItem.equals.
     */
    private List<AlarmItem> mSelecctIUIAlarmList = new ArrayList<>();
    private RelativeLayout mChooseLayout;

    class EmptyViewHolder extends RecyclerView.ViewHolder {
        EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    public HDAlarmListAdapter(Context context) {
        this.mContext = context;
        // The budget is in bytes because sizeOf returns getByteCount, and it is one eighth of the
        // heap limit: a 256 MB limit gives a 32 MB cache. The int cast binds to maxMemory() before
        // the division.
        this.mBitmapCache = new LruCache<Person, Bitmap>((int) Runtime.getRuntime().maxMemory() / 8) {
            @Override
            protected int sizeOf(Person key, Bitmap value) {
                return value.getByteCount();
            }
        };
    }

    public AlarmItem getAlarm(int index) {
        return mData.get(index);
    }

    @Override
    public int getItemCount() {
        // Reporting one item when there is no data lets the RecyclerView bind the single
        // empty-state row.
        if (ListUtil.isEmpty(this.mData)) {
            return 1;
        }
        return this.mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A non-empty list makes every position a normal alarm row; an empty list yields the one
        // empty row.
        return ListUtil.isEmpty(this.mData) ? -2 : 0;
    }

    class AlarmListViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout mContainer;
        private TextView mAlarmDateText;
        private ImageView mAlarmFlagImage;
        private ImageView mAlarmImage;
        private TextView mAlarmNameText;
        private ImageView mAlarmSelectImage;
        private LinearLayout mAlarmRightLayout;

        public AlarmListViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (HDAlarmListAdapter.this.mListener != null) {
                        // In select mode a click asks for the inverse of the current selected
                        // state instead of opening the alarm. The adapter does not change
                        // mSelecctIUIAlarmList itself; the caller does that through
                        // updateSelectAlarmList.
                        if (HDAlarmListAdapter.this.mIsSelectMode) {
                            // Affirmed alarms are bound with the select image disabled, so clicks
                            // on them are ignored.
                            if (!AlarmListViewHolder.this.mAlarmSelectImage.isEnabled()) {
                                return;
                            }
                            HDAlarmListAdapter.this.mListener.onItemSelect(!AlarmListViewHolder.this.mAlarmSelectImage.isSelected(), HDAlarmListAdapter.this.mData.get(AlarmListViewHolder.this.getLayoutPosition() - 1));
                            return;
                        }
                        // The list's refresh header is layout position 0, so layout position 1
                        // maps to mData index 0.
                        HDAlarmListAdapter.this.mListener.onItemClick(HDAlarmListAdapter.this.mData.get(AlarmListViewHolder.this.getLayoutPosition() - 1));
                        // The highlight moves to the clicked row, and the whole list is rebound so
                        // the previous row loses its highlight.
                        HDAlarmListAdapter.this.mIndex = AlarmListViewHolder.this.getLayoutPosition() - 1;
                        HDAlarmListAdapter.this.notifyDataSetChanged();
                    }
                }
            });
            this.mContainer = (RelativeLayout) itemView.findViewById(R.id.alarm_list_item_layout);
            this.mAlarmImage = (ImageView) itemView.findViewById(R.id.alarm_list_item_alarm_picture);
            this.mAlarmNameText = (TextView) itemView.findViewById(R.id.alarm_list_item_alarm_name_text_view);
            this.mAlarmDateText = (TextView) itemView.findViewById(R.id.alarm_list_item_alarm_date_text_view);
            this.mAlarmFlagImage = (ImageView) itemView.findViewById(R.id.alarm_list_item_flag_icon);
            this.mAlarmSelectImage = (ImageView) itemView.findViewById(R.id.alarm_list_item_select_image);
            this.mAlarmRightLayout = (LinearLayout) itemView.findViewById(R.id.icon_container);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // EmptyViewHolder has nothing to bind.
        if (holder instanceof AlarmListViewHolder) {
            final AlarmListViewHolder alarmHolder = (AlarmListViewHolder) holder;
            AlarmItem currentAlarm = this.mData.get(position);
            // The priority marker block runs only when the server supports alarm affirmation.
            if (Server.isFunctionSupported(Server.Function.ALARM_AFFIRM)) {
                String value = currentAlarm.getAlarmPriority().getColor();
                StringBuilder sb = new StringBuilder();
                sb.append("onBindViewHolder: color Value: ");
                sb.append(value);
                Log.i("AlarmListAdapter", sb.toString());
                // An affirmed alarm, or one with no priority colour, shows a plain name. Otherwise
                // a warning icon tinted with the priority colour is drawn left of the name, and
                // the name turns bold.
                if (TextUtils.isEmpty(value) || currentAlarm.isAffirmed()) {
                    alarmHolder.mAlarmNameText.setCompoundDrawables(null, null, null, null);
                    alarmHolder.mAlarmNameText.getPaint().setFakeBoldText(false);
                } else {
                    Drawable drawable = this.mContext.getResources().getDrawable(R.mipmap.os_hchd_alarm_warning_sign);
                    // Bounds are in pixels and must be set, because setCompoundDrawables draws the
                    // drawable at its current bounds rather than its intrinsic size.
                    drawable.setBounds(0, 0, 15, 15);
                    // The colour is expected without a leading '#', so "FF0000" becomes "#FF0000".
                    // Color.parseColor throws IllegalArgumentException for text it cannot parse.
                    Drawable tintDrawable = DrawableUtil.tint(drawable, Color.parseColor("#" + value));
                    alarmHolder.mAlarmNameText.setCompoundDrawables(tintDrawable, null, null, null);
                    alarmHolder.mAlarmNameText.setCompoundDrawablePadding(10);
                    alarmHolder.mAlarmNameText.getPaint().setFakeBoldText(true);
                }
            }
            alarmHolder.mAlarmNameText.setText(currentAlarm.getAlarmName());
            StringBuilder dateBuilder = new StringBuilder();
            String extraText = "";
            // Display mode 1 with DSQ shows the source name followed by the formatted time offset.
            // Mode 0 with DSQ shows the region name followed by the formatted occur time. Any
            // other case shows only the source name. The two parts are joined with no separator.
            if (AppSettings.getInstance().getDisplayMode() != 1 || !Server.isFunctionSupported(Server.Function.DSQ)) {
                if (AppSettings.getInstance().getDisplayMode() == 0 && Server.isFunctionSupported(Server.Function.DSQ)) {
                    dateBuilder.append(currentAlarm.getRegionName());
                    if (AppSettings.getInstance().isShowTime()) {
                        // When time is shown in a DSQ mode, the alarm must be a AlarmLogEntity
                        // or this cast fails.
                        extraText = TimeUtil.format(TimeUtil.toMillis(((AlarmLogEntity) currentAlarm).getOccurTime().timeStamp));
                    }
                } else {
                    extraText = currentAlarm.getSourceName();
                }
            } else {
                dateBuilder.append(currentAlarm.getSourceName());
                if (AppSettings.getInstance().isShowTime()) {
                    extraText = TimeUtil.formatOffset(((AlarmLogEntity) currentAlarm).getOccurTime().timeOffset);
                }
            }
            dateBuilder.append(extraText);
            alarmHolder.mAlarmDateText.setText(dateBuilder);
            // Every indicator is hidden first so a recycled row shows nothing stale.
            alarmHolder.mAlarmFlagImage.setVisibility(View.GONE);
            alarmHolder.mAlarmSelectImage.setVisibility(View.GONE);
            alarmHolder.mAlarmRightLayout.setVisibility(View.GONE);
            // Select mode shows the selection image and hides the flag, even for flagged alarms.
            // Outside select mode, only flagged alarms show the right-hand container.
            if (this.mIsSelectMode) {
                alarmHolder.mAlarmRightLayout.setVisibility(View.VISIBLE);
                alarmHolder.mAlarmSelectImage.setVisibility(View.VISIBLE);
                // Affirmed alarms appear selected but disabled. The last setEnabled call in each
                // branch is the state the click handler later checks.
                if (currentAlarm.isAffirmed()) {
                    alarmHolder.mAlarmSelectImage.setSelected(true);
                    alarmHolder.mAlarmSelectImage.setEnabled(true);
                    alarmHolder.mAlarmSelectImage.setEnabled(false);
                } else {
                    alarmHolder.mAlarmSelectImage.setSelected(this.mSelecctIUIAlarmList.contains(currentAlarm));
                    alarmHolder.mAlarmSelectImage.setEnabled(false);
                    alarmHolder.mAlarmSelectImage.setEnabled(true);
                }
            } else if (currentAlarm.isFlagged()) {
                alarmHolder.mAlarmRightLayout.setVisibility(View.VISIBLE);
                alarmHolder.mAlarmFlagImage.setVisibility(View.VISIBLE);
            }
            // For server type 3, or without video support, the thumbnail is only the person
            // picture, from the LRU cache or loaded from the Person; otherwise the default video
            // image is shown.
            if (OSBServer.getServerType() == 3 || !Server.isFunctionSupported(Server.Function.VIDEO)) {
                Bitmap bitmap = null;
                AlarmImageSource source = currentAlarm.getImageSource();
                if (source != null) {
                    Person person = source.getPerson();
                    if (person != null) {
                        Bitmap personBitmap = this.mBitmapCache.get(person);
                        if (personBitmap == null) {
                            personBitmap = person.loadBitmap();
                        }
                        bitmap = personBitmap;
                    }
                }
                if (bitmap != null) {
                    alarmHolder.mAlarmImage.setImageBitmap(bitmap);
                    alarmHolder.mAlarmImage.setBackgroundColor(this.mContext.getResources().getColor(R.color.main_color_black));
                } else {
                    alarmHolder.mAlarmImage.setImageDrawable(this.mContext.getResources().getDrawable(R.mipmap.os_hchd_video_default));
                }
            } else {
                // Video-capable servers prefer the alarm's own cached bitmap, and fall back to the
                // person picture.
                Bitmap alarmBitmap = currentAlarm.getCachedBitmap();
                if (alarmBitmap == null) {
                    AlarmImageSource imageSource = currentAlarm.getImageSource();
                    if (imageSource != null) {
                        Person alarmPerson = imageSource.getPerson();
                        if (alarmPerson != null) {
                            Bitmap cachedBitmap = this.mBitmapCache.get(alarmPerson);
                            if (cachedBitmap == null) {
                                cachedBitmap = alarmPerson.loadBitmap();
                            }
                            alarmBitmap = cachedBitmap;
                        }
                    }
                }
                if (alarmBitmap != null) {
                    // Clearing the tag stops a late setAlarmImage for this view's previous key
                    // from replacing the bitmap, because that method compares the key with the
                    // tag.
                    alarmHolder.mAlarmImage.setTag(null);
                    alarmHolder.mAlarmImage.setImageBitmap(alarmBitmap);
                    alarmHolder.mAlarmImage.setBackgroundColor(this.mContext.getResources().getColor(R.color.black_000000));
                } else {
                    // Only the first image key is requested. The tag records which key the view
                    // now waits for, so a recycled view rebound to another alarm rejects an image
                    // for its old key.
                    if (currentAlarm.getImageKeys().size() > 0) {
                        this.mMap.put(currentAlarm.getImageKeys().get(0), alarmHolder.mAlarmImage);
                        alarmHolder.mAlarmImage.setTag(currentAlarm.getImageKeys().get(0));
                    }
                    alarmHolder.mAlarmImage.setImageDrawable(this.mContext.getResources().getDrawable(R.mipmap.os_hchd_video_default));
                }
            }
            if (position == 0) {
                this.mFirstLayout = alarmHolder.mContainer;
            }
            // Only the row whose position equals mIndex gets the highlight colour. Every other row
            // is reset to the normal background, which clears highlights left on recycled views.
            if (this.mIndex == position) {
                alarmHolder.mContainer.setBackgroundColor(this.mContext.getResources().getColor(R.color.secondary_background));
            } else {
                alarmHolder.mContainer.setBackgroundColor(this.mContext.getResources().getColor(R.color.primary_background));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // Any type other than -2 inflates an alarm row.
        if (type != -2) {
            return new AlarmListViewHolder(LayoutInflater.from(this.mContext).inflate(R.layout.os_hchd_item_list_alarm, parent, false));
        }
        return new EmptyViewHolder(LayoutInflater.from(this.mContext).inflate(R.layout.os_hchd_alarm_log_common_empty_layout, parent, false));
    }

    /**
     * Moves the highlight to a data index without calling the listener; for example,
     * onItemClick(0) highlights the first alarm.
     */
    public void onItemClick(int position) {
        this.mIndex = position;
        notifyDataSetChanged();
    }

    /**
     * The view is updated only if its tag is the very same key object (reference ==), so an equal
     * but distinct key does not match. A null image leaves the entry in mMap for a later call.
     */
    public void setAlarmImage(Bitmap image, AlarmImageKey key) {
        if (image != null) {
            ImageView imageView = this.mMap.get(key);
            if (imageView != null && key == ((AlarmImageKey) imageView.getTag())) {
                imageView.setImageBitmap(image);
                imageView.setBackgroundColor(this.mContext.getResources().getColor(R.color.black_000000));
            }
            this.mMap.remove(key);
        }
    }

    public void setAlarmPersonImage(Bitmap image, Person person) {
        if (image != null) {
            // Caches the picture under person and rebinds every row, so each row of that person
            // picks it up from mBitmapCache; null images are ignored.
            this.mBitmapCache.put(person, image);
            notifyDataSetChanged();
        }
    }

    /**
     * The entries are copied, so later changes to the caller's list reach the adapter only through
     * another setData. Null or empty input shows the empty row, and mIndex is left unchanged.
     */
    public void setData(List<AlarmItem> data) {
        this.mData.clear();
        if (data != null && data.size() > 0) {
            this.mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void setIsSelectMode(boolean isSelectMode) {
        this.mIsSelectMode = isSelectMode;
        notifyDataSetChanged();
    }

    /**
     * alarmItems must not be null, because addAll throws NullPointerException on a null
     * collection.
     */
    public void updateSelectAlarmList(List<AlarmItem> alarmItems) {
        this.mSelecctIUIAlarmList.clear();
        this.mSelecctIUIAlarmList.addAll(alarmItems);
        notifyDataSetChanged();
    }

    /**
     * onItemClick fires outside select mode; onItemSelect fires inside it with the requested new
     * selected state.
     */
    public interface OnItemClickListener {
        void onItemClick(AlarmItem alarmItem);

        void onItemSelect(boolean isSelected, AlarmItem alarmItem);
    }
}
