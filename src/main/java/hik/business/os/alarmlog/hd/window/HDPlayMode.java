/*
 * Source-only annotation grouping integer play-mode codes: 0xff unknown, 0 live view, 1 playback.
 */
package hik.business.os.alarmlog.hd.window;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface HDPlayMode {

  /**
   * 未知
   */
  int PLAY_MODE_UNKNOWN = 0xff;

  /**
   * 实时预览PC上code为0
   */
  int PLAY_MODE_LIVEVIEW = 0x00;

  /**
   * 回放PC上的code为1
   */
  int PLAY_MODE_PLAYBACK = 0x01;

}
