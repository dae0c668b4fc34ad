/*
 * Shows a transparent popup that fills the window and inflates the message-setting layout. The
 * constructor stores the alarm and record flags, inflates the layout and sets up the window. The
 * caller then shows it with showAtAnchor and may attach a SettingListener.
 */
package hik.common.os.acshdintegratemodule.access.messagelist.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import hik.common.os.acshdintegratemodule.R;

public class SettingPopup extends PopupWindow {

  private View contentView;

  private Context context;

  private boolean alarmEnabled;

  private boolean recordEnabled;

  private SettingListener listener;


  public SettingPopup(Context context, boolean alarmEnabled, boolean recordEnabled) {
    this.context = context;
    this.alarmEnabled = alarmEnabled;
    this.recordEnabled = recordEnabled;
    setupView(context);
    initView();
  }


  private void setupView(Context context) {
    this.context = context;
    LayoutInflater inflater =
        (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    contentView = inflater.inflate(R.layout.os_hchd_acs_video_msg_setting_layout, null);
    setContentView(contentView);
    // Match-parent width and height make the popup cover the whole window, not only the area near
    // the anchor.
    setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
    // Focusable, with a transparent background and outside touches on, so a tap outside or the
    // back key dismisses it.
    setFocusable(true);
    setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    setOutsideTouchable(true);
  }

  private void initView() {
  }


  /**
   * The anchor only supplies the window: showAtLocation with NO_GRAVITY and zero offsets places
   * the popup at the window's top-left corner, not next to the anchor.
   */
  public void showAtAnchor(View anchor) {
    super.showAtLocation(anchor, Gravity.NO_GRAVITY, 0, 0);
  }

  public void setListener(SettingListener listener) {
    this.listener = listener;
  }

  @Override
  public void dismiss() {
    super.dismiss();
  }

  public interface SettingListener {
  }

}
