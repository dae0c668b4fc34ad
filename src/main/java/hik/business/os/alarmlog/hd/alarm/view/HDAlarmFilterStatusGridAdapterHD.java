/*
 * Grid adapter of String labels for acknowledgement status. A static table maps cell positions 0,
 * 1 and 2 to status values -1, 1 and 0. getView highlights the cell at curClickPosition,
 * getCurItemParams converts that position to its status value, and setSelectItem converts a status
 * value back to a position for setSelect.
 */
package hik.business.os.alarmlog.hd.alarm.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import hik.business.os.alarmlog.hd.R;

import java.util.HashMap;
import java.util.Iterator;

public class HDAlarmFilterStatusGridAdapterHD extends HDBaseGridviewAdapter<String> {

    /**
     * Cell position to status value: position 0 gives -1 (all), 1 gives 1, and 2 gives 0. Label
     * order in mData has to follow these positions.
     */
    public static HashMap<Integer, Integer> mStatusMap=new HashMap<>(3);

    static {
        mStatusMap.put(0,-1);
        mStatusMap.put(1,1);
        mStatusMap.put(2,0);
    }

    public HDAlarmFilterStatusGridAdapterHD(Context context) {
        super(context);
    }


    /**
     * The result is unboxed to int, so curClickPosition must be 0, 1 or 2. For example, position 2
     * returns 0.
     */
    public int getCurItemParams(){
        return mStatusMap.get(curClickPosition);
    }

    /**
     * Same reuse and highlight rules as the priority grid: every branch resets text colour and
     * background.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.os_hchd_alarm_filter_gridview_item, null);
        }
        TextView mTextView = (TextView) convertView.findViewById(R.id.alarm_filter_all_text);
        mTextView.setText(mData.get(position));
        if(position == curClickPosition){
            mTextView.setTextColor(context.getResources().getColor(R.color.accent_color));
            Drawable bgDraable = context.getResources().getDrawable(R.drawable.os_hchd_alarm_log_button_clickon);

            convertView.setBackground(bgDraable);
        }else {

            Drawable bgDraable = context.getResources().getDrawable(R.drawable.os_hchd_alarm_log_button_clickoff);

            convertView.setBackground(bgDraable);
            mTextView.setTextColor(context.getResources().getColor(R.color.primary_text_color));

        }
        return convertView;
    }

    /**
     * Reverse lookup in mStatusMap. The values are distinct, so at most one key matches; an
     * unknown status leaves position 0. For example, affirmStatus 0 matches key 2.
     */
    public void setSelectItem(int affirmStatus){
        int curPosition = 0;
        Iterator<Integer> iterator = mStatusMap.keySet().iterator();
            while (iterator.hasNext()){
                Integer key = iterator.next();
                int  value = mStatusMap.get(key);
                if(value==affirmStatus){
                    curPosition=key;
                    break;
                }
            }
        setSelect(curPosition);
    }
}
