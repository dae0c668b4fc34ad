/*
 * Menu delegate declared to the framework by its annotation, which supplies the alarm menu key and
 * icon names. For that key, it creates a new alarm tab fragment and an inflated title bar. It
 * registers the title bar with the shared title view manager under the HD alarm menu name. Any
 * other or empty key gets null from both getters.
 */
package hik.business.os.alarmlog.hd.menu;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;

import hik.business.os.alarmlog.hd.R;
import hik.business.os.alarmlog.hd.alarm.HDAlarmTabFragment;
import hik.business.os.alarmlog.hd.alarm.manager.HDFragmentTitleViewManager;
import hik.business.os.alarmlog.hd.constant.HDAlarmLogConstant;
import hik.business.os.alarmlog.hd.constant.HDModuleAnnotationConstant;
import hik.common.hi.framework.menu.interfaces.IHiMenuDelegateV2;
import hik.common.hi.framework.modulecompiler.annotation.HiModuleAnnotation;

import java.util.HashMap;

@HiModuleAnnotation( moduleName = HDAlarmLogConstant.MODEL_NAME,
                     menuKey = HDAlarmLogConstant.HD_MENU_ALARM_NAME,
                     menuImage = HDAlarmLogConstant.HD_MENU_ALARM_IMAGE,
                     menuTabImage = HDAlarmLogConstant.HD_MENU_ALARM_TAB_IMAGE
)
public class HDMessageMenuDelegate implements IHiMenuDelegateV2 {

    /**
     * Fragments stored by menu key; each getMenuFragment call overwrites the entry for its key,
     * and building a title view empties the map.
     */
    private HashMap<String, Fragment> mMap = new HashMap<>();

    /**
     * 创建标题栏
     */
    private View createHDAlarmTitleView(Context context, String menuKey) {
        // Inflated without a parent view; whoever receives it from getMenuTitle attaches it.
        View alarmTabTitle = LayoutInflater.from(context).inflate(R.layout.os_hchd_alarm_tab_title, null);
        HDFragmentTitleViewManager.getInstance().saveTitleView(HDModuleAnnotationConstant.MENU_ALARM_NAME, alarmTabTitle);
        mMap.clear();
        return alarmTabTitle;
    }

    @Override
    public Fragment getMenuFragment(String menuKey) {
        // An empty or null key returns null before anything is stored.
        if (TextUtils.isEmpty(menuKey)) {
            return null;
        }
        Fragment fragment = null;
        switch (menuKey) {
            case HDAlarmLogConstant.HD_MENU_ALARM_NAME:


                // A new fragment is created on each request rather than taken from mMap.
                fragment = HDAlarmTabFragment.newInstance();

                break;
            default:
                break;
        }
        // Unknown keys are stored too, mapped to null.
        mMap.put(menuKey, fragment);
        return fragment;
    }


    @Override
    public View getMenuTitle(Context context, String menuKey) {
        if (TextUtils.isEmpty(menuKey)) {
            return null;
        }
        switch (menuKey) {
            case HDAlarmLogConstant.HD_MENU_ALARM_NAME:
                return createHDAlarmTitleView(context, menuKey);
            default:
                break;
        }
        return null;
    }

    @Override
    public boolean startMenuActivity(Context context, String menuKey) {
        // Always false, so no activity is started for any menu key.
        return false;
    }
}
