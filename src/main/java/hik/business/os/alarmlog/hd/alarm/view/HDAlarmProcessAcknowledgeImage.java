/*
 * Image view that maps the enable and disable hooks of HDCustomImageView directly onto
 * setEnabled(true) and setEnabled(false).
 */
package hik.business.os.alarmlog.hd.alarm.view;

import android.content.Context;
import android.util.AttributeSet;

public class HDAlarmProcessAcknowledgeImage extends HDCustomImageView {

  public HDAlarmProcessAcknowledgeImage(Context context) {
    super(context);
  }

  public HDAlarmProcessAcknowledgeImage(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void setEnableAction() {
    this.setEnabled(true);
  }

  @Override
  protected void setUnEnableAction() {
    this.setEnabled(false);
  }
}
