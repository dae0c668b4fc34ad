/*
 * Grid adapter for the alarm category filter that labels each cell and highlights the cell at the
 * base adapter's curClickPosition. setSelectItem maps a category back to its cell by number and
 * selects it.
 */
package hik.business.os.alarmlog.hd.alarm.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import hik.business.os.alarmlog.common.utils.AlarmStaticDataUtils;
import hik.business.os.alarmlog.hd.R;
import hik.common.hi.framework.manager.HiFrameworkApplication;
import hik.common.os.alarmlog.datatype.OSAlarmCategory;

/**
 * 告警分类筛选
 */
public class HDAlarmFilterCategoryGridAdapterHD extends HDBaseGridviewAdapter<OSAlarmCategory> {

    public HDAlarmFilterCategoryGridAdapterHD(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.os_hchd_alarm_filter_gridview_item,null);
        }
        TextView categoryName = (TextView)convertView.findViewById(R.id.alarm_filter_all_text);
        OSAlarmCategory category = mData.get(position);
        // A null entry stands for all categories and shows the All string; otherwise the
        // category's own name is used, falling back to a name looked up by its number when that
        // name is null.
        String categoryStr =
                category == null ?
                        HiFrameworkApplication.getInstance().getResources().getString(R.string.os_hcm_All)
                        :
                        category.getName() != null ?
                                category.getName() :
                                AlarmStaticDataUtils.getInstance().getCategoryNameByNumber(category.getNumber());
        categoryName.setText(categoryStr);

        // Both branches set the text color and background, so a recycled convertView never keeps
        // another cell's highlight.
        if(position == curClickPosition){
            categoryName.setTextColor(context.getResources().getColor(R.color.accent_color));
            convertView.setBackground(context.getResources().getDrawable(R.drawable.os_hchd_alarm_log_button_clickon));
        }else {
            convertView.setBackground(context.getResources().getDrawable(R.drawable.os_hchd_alarm_log_button_clickoff));
            categoryName.setTextColor(context.getResources().getColor(R.color.primary_text_color));
        }
        return convertView;
    }

    public void setSelectItem(OSAlarmCategory category){
        // Starts at 0, so a null category or a number not in the list selects the first cell. For
        // data [null, A(1), B(2)] and a category numbered 2, the loop stops at index 2, while null
        // gives 0, the All cell.
        int position = 0;
        if(category != null){
            for(int i = 0 ; i < mData.size() ; i ++){
                if(mData.get(i) != null && category.getNumber() == mData.get(i).getNumber()){
                    position = i;
                    break;
                }
            }
        }
        setSelect(position);
    }

}
