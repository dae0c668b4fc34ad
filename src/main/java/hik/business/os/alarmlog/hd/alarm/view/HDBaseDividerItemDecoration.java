/*
 * Adds no overrides, so it keeps ItemDecoration's defaults: no offsets and no drawing.
 */
package hik.business.os.alarmlog.hd.alarm.view;

import androidx.recyclerview.widget.RecyclerView;

public class HDBaseDividerItemDecoration extends RecyclerView.ItemDecoration{
}
