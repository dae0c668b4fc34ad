/*
 * Declares the entry points another module exposes for opening alarm-related screens: playback of
 * an alarm's resources at a given time, and video intercom for an alarm.
 */
package hik.business.os.hcpintegratemodule.entry;

import android.content.Context;

import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmItem;
import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmResource;
import hik.common.os.xcfoundation.XCTime;

import java.util.List;

public interface IHCPIntegrateModuleEntry {

    /**
     * 进入回放
     */
    void gotoPlayBack(Context context, List<AlarmResource> resources, AlarmItem alarmItem, XCTime xcTime);

    /**
     * 进入可视对讲
     */
    void gotoVideoIntercom(Context context, AlarmItem alarmItem);
}
