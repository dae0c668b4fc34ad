/*
 * Implemented per module and found by HiItemViewManager, which passes on the container id, module
 * name and page keys unchanged.
 */
package hik.common.hi.framework.itemview.interfaces;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * A module's rows on the portal's Me and settings pages.
 */
public interface IHiItemViewDelegateV2 {

    List<View> getSettingItemViewsOfModule(Context context, int containerId, String moduleName, List<String> pageKeys);

    List<View> getMeItemViewsOfModule(Context context, int containerId, String moduleName, List<String> pageKeys);
}
