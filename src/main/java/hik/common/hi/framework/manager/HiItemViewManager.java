/*
 * Finds the item view delegate that belongs to a named module and passes the row request to it.
 * Each lookup asks HiModuleManager for fresh delegate instances and maps each one's class to a
 * module name through getCurrentModuleNameByStackTrace, fed a stack frame built from the class
 * name. The first match wins; with no match both getters return null rather than an empty list.
 */
package hik.common.hi.framework.manager;

import android.content.Context;
import android.view.View;

import hik.common.hi.framework.itemview.interfaces.IHiItemViewDelegateV2;

import java.util.List;

/**
 * The rows a module adds to the portal's Me and settings pages, from that module's item view
 * delegate; null where the module has none.
 */
public class HiItemViewManager {

    private static final HiItemViewManager instance = new HiItemViewManager();

    public static HiItemViewManager getInstance() {
        return instance;
    }

    public List<View> getMeItemViewsOfModule(Context context, int containerId, String moduleName, List<String> pageKeys) {
        IHiItemViewDelegateV2 delegate = getDelegate(moduleName);
        return delegate == null ? null : delegate.getMeItemViewsOfModule(context, containerId, moduleName, pageKeys);
    }

    public List<View> getSettingItemViewsOfModule(Context context, int containerId, String moduleName, List<String> pageKeys) {
        IHiItemViewDelegateV2 delegate = getDelegate(moduleName);
        return delegate == null ? null : delegate.getSettingItemViewsOfModule(context, containerId, moduleName, pageKeys);
    }

    private IHiItemViewDelegateV2 getDelegate(String moduleName) {
        HiModuleManager moduleManager = HiModuleManager.getInstance();
        // New objects on every call, so no delegate state carries over between requests.
        for (IHiItemViewDelegateV2 delegate : moduleManager.getNewObjectsWithInterface(IHiItemViewDelegateV2.class)) {
            if (moduleName.equals(moduleManager.getCurrentModuleNameByStackTrace(new StackTraceElement(delegate.getClass().getName(), "", null, -1)))) {
                return delegate;
            }
        }
        return null;
    }
}
