/*
 * Grid adapter over OSAlarmPriority items, built on HDBaseGridviewAdapter's mData, context and
 * curClickPosition. getView labels each cell and highlights the one at curClickPosition.
 * setSelectItem turns a priority into a position by matching level and hands it to setSelect.
 */
package hik.business.os.alarmlog.hd.alarm.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import hik.business.os.alarmlog.common.utils.AlarmStaticDataUtils;
import hik.business.os.alarmlog.hd.R;
import hik.common.hi.framework.manager.HiFrameworkApplication;
import hik.common.os.alarmlog.datatype.OSAlarmPriority;

public class HDAlarmFilterProprityGridAdapterHD extends HDBaseGridviewAdapter<OSAlarmPriority> {

    public HDAlarmFilterProprityGridAdapterHD(Context context) {
        super(context);
    }


    /**
     * A recycled convertView is reused and inflation happens only when it is null. Both branches
     * below set background and text colour, so a reused cell never keeps an old highlight.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.os_hchd_alarm_filter_gridview_item, null);
        }
        TextView mTextView = (TextView) convertView.findViewById(R.id.alarm_filter_all_text);
        OSAlarmPriority priority = mData.get(position);

        String priorityText = null;
        if (priority == null) {
            // A null item is the "All" choice; its label comes from the framework application's
            // resources rather than the adapter context.
            priorityText = HiFrameworkApplication.getInstance().getResources().getString(R.string.os_hcm_All);
        } else if (priority.getLevelName() != null) {
            priorityText = priority.getLevelName();
        } else {
            priorityText = AlarmStaticDataUtils.getInstance().getPriorityNameByLevel(priority.getLevel());
        }
        mTextView.setText(priorityText);
        if (position == curClickPosition) {
            mTextView.setTextColor(context.getResources().getColor(R.color.accent_color));
            Drawable bgDrawable = context.getResources().getDrawable(R.drawable.os_hchd_alarm_log_button_clickon);
            convertView.setBackground(bgDrawable);
        } else {
            Drawable bgDrawable = context.getResources().getDrawable(R.drawable.os_hchd_alarm_log_button_clickoff);
            convertView.setBackground(bgDrawable);
            mTextView.setTextColor(context.getResources().getColor(R.color.primary_text_color));
        }
        return convertView;
    }

    /**
     * Picks the first non-null item whose level equals the given one; a null priority or no match
     * leaves position 0. For example, with data [null, level 1, level 2], level 2 selects 2 and
     * null selects 0, the null "All" entry when it comes first.
     */
    public void setSelectItem(OSAlarmPriority priority){
        int curPosition = 0;
        if (priority != null) {
            for (int i = 0; i < mData.size(); i++) {
                if (mData.get(i) != null && priority.getLevel() == mData.get(i).getLevel()) {
                    curPosition = i;
                    break;
                }
            }
        }
        setSelect(curPosition);
    }
}
