/*
 * Lets the alarm screens start video playback without depending on the video screen directly.
 * gotoPlayBack builds a playback PlayParam from the alarm's resources and time. It stores that
 * PlayParam in SessionStore and then starts VideoActivity, which picks it up. gotoVideoIntercom
 * accepts the call and does nothing.
 */
package hik.business.os.HikcentralHD;

import android.content.Context;
import android.content.Intent;

import hik.business.os.HikcentralHD.video.VideoActivity;
import hik.business.os.HikcentralMobile.core.SessionStore;
import hik.business.os.HikcentralMobile.core.constant.play.PLAY_MODE;
import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmItem;
import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmResource;
import hik.business.os.HikcentralMobile.video.model.param.PlayParam;
import hik.business.os.hcpintegratemodule.entry.IHCPIntegrateModuleEntry;
import hik.common.os.xcfoundation.XCTime;

import java.util.List;

/**
 * The video module's entry for the alarm screens (found through HiModuleManager): playback of an
 * alarm's cameras opens the video screen at the alarm's time.
 */
public class HCPIntegrateModuleEntryImpl implements IHCPIntegrateModuleEntry {

    @Override
    public void gotoPlayBack(Context context, List<AlarmResource> resources, AlarmItem alarmItem, XCTime xcTime) {
        PlayParam playParam = new PlayParam();
        playParam.setPlayMode(PLAY_MODE.PLAY_MODE_PLAYBACK);
        // The same resource list is both what gets played and what is offered, and the given time
        // is both the start time and the current play position.
        playParam.setPlayList(resources);
        playParam.setResourceList(resources);
        playParam.setXCStartTime(xcTime);
        playParam.setPlayTime(xcTime);
        // VideoActivity reads its parameters from SessionStore under "play_param".
        SessionStore.getInstance().put("play_param", playParam);
        // The store must happen before this start, or the new screen would read whatever was last
        // stored under that key.
        context.startActivity(new Intent(context, VideoActivity.class));
    }

    /** Nothing in the app opens video intercom from an alarm. */
    @Override
    public void gotoVideoIntercom(Context context, AlarmItem alarmItem) {
    }
}
