/*
 * Keeps the process-wide registry of feature modules and answers per-module questions from it.
 * loadModules must run first. It turns each asset-root file ending in ".Hi" into a package name,
 * builds that package's generated module-info proxy and application delegate by reflection, adds
 * the host package, and wraps the delegates in a ModuleDelegateDispatcher. The package list and
 * proxies it fills let the directory, preference and lookup helpers map the calling class, found
 * on the stack, to its module.
 */
package hik.common.hi.framework.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import hik.common.hi.framework.menu.entity.HiMenu;
import hik.common.hi.framework.module.entity.HiModuleInfo;
import hik.common.hi.framework.module.interfaces.IHiApplicationDelegate;
import hik.common.hi.framework.module.utils.HiFrameworkLog;
import hik.common.hi.framework.module.utils.SdCardUtils;
import hik.common.hi.framework.modulecompiler.info.MenuProxyInfo;
import hik.common.hi.framework.modulecompiler.proxy.IHiApplicationDelegateProxy;
import hik.common.hi.framework.modulecompiler.proxy.IHiModuleInfoProxy;

import java.io.File;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

public class HiModuleManager {

    private static final String TAG = "c-hi-framework";

    /**
     * One proxy per package whose HiModuleInfo$$HiProxy class loaded, in asset-listing order with
     * the host last. loadModules appends to it without clearing it.
     */
    private List<IHiModuleInfoProxy> moduleInfoProxies = null;
    /**
     * Null until loadModules runs, and every caller-module lookup and dex scan reads it, so they
     * depend on loadModules having run. Holds each module package once, host package included.
     */
    private List<String> packageNames = null;
    private List<String> appDelegateClassNames = null;
    /**
     * Non-null once loadModules finishes, because a failed load falls back to a dispatcher built
     * from null.
     */
    private ModuleDelegateDispatcher delegateDispatcher = null;
    /**
     * Classes whose names contain a module package, filled on the first successful dex scan and
     * never refreshed.
     */
    private List<Class> cachedClasses = null;

    /**
     * Holder idiom: the JVM creates the instance when getInstance first touches this class, and
     * class initialization makes that happen once across threads.
     */
    private static class InstanceHolder {
        private static final HiModuleManager instance = new HiModuleManager();
    }

    private HiModuleManager() {
        moduleInfoProxies = new ArrayList<>();
    }

    public static HiModuleManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Returns the module name, not the package, for the longest matching module package, or an
     * empty string when none matches.
     */
    protected String getCurrentModuleNameByStackTrace(StackTraceElement stackTrace) {
        String className = stackTrace.getClassName();
        HiFrameworkLog.d(TAG, "getCurrentModuleNameByStackTrace className = " + className);
        return getModuleNameOf(className);
    }

    protected void loadModules() {
        HiFrameworkLog.d(TAG, "loadModules");
        Context context = getApplicationContext();

        List<IHiApplicationDelegate> moduleDelegates = new ArrayList<>();
        packageNames = new ArrayList<>();
        appDelegateClassNames = new ArrayList<>();
        // Each reflective step has its own try, so a package whose generated proxy is missing is
        // logged and skipped without stopping the others. Only an error outside them, such as
        // listing assets, skips everything after it and leaves the fallback dispatcher.
        try {
            String[] arr = context.getResources().getAssets().list("");
            for (String fileName : arr) {
                if (fileName.endsWith(".Hi")) {
                    // An asset named "a.b.Hi" gives "a.b". A file named just ".Hi" gives an empty
                    // name, which is skipped.
                    String packageName = fileName.substring(0, fileName.lastIndexOf(".Hi"));
                    if (!TextUtils.isEmpty(packageName) && !packageNames.contains(packageName)) {
                        packageNames.add(packageName);
                        try {
                            // Builds the generated class name from the prefix, e.g. "a.b." +
                            // "HiModuleInfo$$HiProxy". newInstance needs an accessible no-argument
                            // constructor.
                            IHiModuleInfoProxy moduleInfo = (IHiModuleInfoProxy) Class.forName(toPackagePrefix(packageName) + "HiModuleInfo$$HiProxy").newInstance();
                            moduleInfoProxies.add(moduleInfo);
                        } catch (Exception e) {
                            HiFrameworkLog.d(TAG, "load module info proxy failed, " + e);
                            e.printStackTrace();
                        }
                        try {
                            IHiApplicationDelegateProxy appDelegete = (IHiApplicationDelegateProxy) Class.forName(toPackagePrefix(packageName) + "HiApplicationDelegate$$HiProxy").newInstance();
                            appDelegateClassNames.add(appDelegete.getCanonicalName());
                        } catch (Exception e) {
                            HiFrameworkLog.d(TAG, "load module appDelegete proxy failed, " + e);
                            e.printStackTrace();
                        }
                    }
                }
            }
            String packageName = context.getPackageName();
            //host module
            if (!packageNames.contains(packageName)) {
                packageNames.add(packageName);
                try {
                    IHiModuleInfoProxy moduleInfo = (IHiModuleInfoProxy) Class.forName(toPackagePrefix(packageName) + "HiModuleInfo$$HiProxy").newInstance();
                    moduleInfoProxies.add(moduleInfo);
                } catch (Exception e) {
                    HiFrameworkLog.d(TAG, "load host module info proxy failed, " + e);
                    e.printStackTrace();
                }
                try {
                    IHiApplicationDelegateProxy appDelegete = (IHiApplicationDelegateProxy) Class.forName(toPackagePrefix(packageName) + "HiApplicationDelegate$$HiProxy").newInstance();
                    appDelegateClassNames.add(appDelegete.getCanonicalName());
                } catch (Exception e) {
                    HiFrameworkLog.d(TAG, "load host appDelegete proxy failed, " + e);
                    e.printStackTrace();
                }
            }
            List<IHiApplicationDelegate> applicationDelegates = new ArrayList<>();
            // Delegates are created by name only after all packages are known, in registration
            // order, skipping any that fail.
            for (String className : appDelegateClassNames) {
                try {
                    applicationDelegates.add((IHiApplicationDelegate) Class.forName(className).newInstance());
                } catch (Exception e) {
                    HiFrameworkLog.d(TAG, "load module appDelegete failed, " + e);
                    e.printStackTrace();
                }
            }
            moduleDelegates.addAll(applicationDelegates);
            delegateDispatcher = new ModuleDelegateDispatcher(moduleDelegates);
        } catch (Exception e) {
            HiFrameworkLog.d(TAG, "load module appDelegete failed, " + e);
            e.printStackTrace();
        }

        // Ensures a dispatcher exists even when loading threw.
        if (delegateDispatcher == null) {
            HiFrameworkLog.d(TAG, "load modules failed");
            delegateDispatcher = new ModuleDelegateDispatcher(null);
        }

        HiMenuManager.getInstance().loadMenus();
    }

    /**
     * Builds a fresh HiModuleInfo per proxy on each call. Each menu's index in its proxy's list
     * becomes its order, so the first menu gets 0.
     */
    protected List<HiModuleInfo> getModuleInfoList() {
        List<HiModuleInfo> result = new ArrayList<>();
        for (IHiModuleInfoProxy moduleInfoProxy : moduleInfoProxies) {
            HiModuleInfo moduleInfo = new HiModuleInfo();
            List<HiMenu> hiMenuList = new ArrayList<>();
            List<MenuProxyInfo> proxyInfos = moduleInfoProxy.getMenuProxyInfoList();
            for (int i = 0; i < proxyInfos.size(); i++) {
                MenuProxyInfo comMenu = proxyInfos.get(i);
                hiMenuList.add(new HiMenu(comMenu.menuNameKey, comMenu.menuImageKey, comMenu.menuTabImageKey, i, moduleInfoProxy.getModuleName()));
            }
            moduleInfo.setHiMenuList(hiMenuList);
            result.add(moduleInfo);
        }
        return result;
    }

    protected ModuleDelegateDispatcher getDelegateDispatcher() {
        return delegateDispatcher;
    }

    public Context getApplicationContext() {
        return HiFrameworkApplication.getInstance().getApplicationContext();
    }

    /**
     * 创建并获取当前模块内部文件存储的目录
     *
     * @return null: Please call HiErrorManager.getLastError() access error info
     */
    public String getCurrentModuleDirectory(Context context) {
        // The package of the class that called this method. If that class is in no module, the
        // name is empty and the path ends in a bare separator.
        String moduleName = getCallerModulePackage();
        String dir = context.getFilesDir().getAbsolutePath() + File.separator + moduleName;

        File file = new File(dir);
        // A plain file with the directory's name blocks creation, so error 100 is recorded and
        // null is returned. mkdirs' result is not checked, so any other creation failure still
        // returns the path.
        if (file.exists() && file.isFile()) {
            HiErrorManager.setLastError("frame", 100, "has same file name");
            return null;
        }
        file.mkdirs();
        return dir;
    }

    /**
     * 创建并获取当前模块外部文件存储的目录
     *
     * @return null: Please call HiErrorManager.getLastError() access error info
     */
    public String getCurrentModuleExternalPrivateDirectory(Context context) {
        String moduleName = getCallerModulePackage();
        String dir = SdCardUtils.getSdCardPrivateDirPath(context) + File.separator + moduleName;
        File file = new File(dir);
        if (file.exists() && file.isFile()) {
            HiErrorManager.setLastError("frame", 100, "has same file name");
            return null;
        }
        file.mkdirs();
        return dir;
    }

    /**
     * 创建并获取当前模块外部文件存储的目录
     *
     * @return null: Please call HiErrorManager.getLastError() access error info
     */
    public String getCurrentModuleExternalPublicDirectory(Context context) {
        String moduleName = getCallerModulePackage();
        String dir = SdCardUtils.getSDCardBaseDir() + File.separator + context.getPackageName() + File.separator + moduleName;
        File file = new File(dir);
        if (file.exists() && file.isFile()) {
            HiErrorManager.setLastError("frame", 100, "has same file name");
            return null;
        }
        file.mkdirs();
        return dir;
    }

    /**
     * 获取当前模块的shared preference
     */
    public SharedPreferences getCurrentModuleSharePreference(Context context) {
        String moduleName = getCallerModulePackage();
        // Callers outside any module get the preferences file named after the app package.
        if (moduleName == null || moduleName.length() == 0) {
            moduleName = context.getPackageName();
        }
        return context.getSharedPreferences(moduleName, Context.MODE_PRIVATE);
    }

    /**
     * @param cls 要查找的接口
     * @param <T> 泛型
     * @return 首个实现了该接口的实例，若未找到则返回null
     */
    public <T> T getNewObjectWithInterface(Class<T> cls) {
        // The first match follows dex entry order, not module order.
        List<T> list = getNewObjectsWithInterface(cls);
        return list == null || list.size() == 0 ? null : list.get(0);
    }

    /**
     * @param cls 要查找的接口类
     * @param <T> 泛型
     * @return 实现了该接口的所有实例，若未找到则返回无元素的List
     */
    public <T> List<T> getNewObjectsWithInterface(Class<T> cls) {
        HiFrameworkLog.d(TAG, "getNewObjectsWithInterface: " + cls.getSimpleName());
        Context context = HiFrameworkApplication.getInstance().getApplicationContext();
        List<T> list = new ArrayList<>();
        try {
            // When the scan returns null, nothing is cached and the next call scans again. An
            // exception from the scan is caught below with the same effect, and both give an empty
            // list.
            if (cachedClasses == null) {
                //class加载过程较费时，故只加载一次
                List<Class> loadedClasses = MultiDexHelper.loadClassesFromDex(context, packageNames);
                if(loadedClasses == null){
                    return list;
                }
                cachedClasses = loadedClasses;
            }

            for (int j = 0; j < cachedClasses.size(); j++) {
                Class tmp = cachedClasses.get(j);
                // Keeps concrete implementations only and skips the type itself, other interfaces
                // and abstract classes. A new instance is created for each match on every call.
                if (cls.isAssignableFrom(tmp) && !cls.equals(tmp)
                        && !tmp.isInterface() && !Modifier.isAbstract(tmp.getModifiers())) {
                    HiFrameworkLog.d(TAG, "find class: " + tmp.getSimpleName());
                    list.add((T) tmp.newInstance());
                }
            }
        } catch (Exception e) {
            // Any failure, such as a match without an accessible no-argument constructor, ends the
            // scan and returns the instances created so far.
            e.printStackTrace();
        }
        return list;
    }


    /**
     * 通知已接受到推送消息
     *
     * @param isClicked 表示消息是否被点击
     * @param msgData   消息数据
     */
    public void receiveRemoteNotification(boolean isClicked, Map<String, String> msgData) {
        if(delegateDispatcher == null)
            return;
        delegateDispatcher.receiveRemoteNotification(isClicked, msgData);
    }

    /**
     * Orders by length alone, so different names of equal length compare as equal. The sorted
     * collections below use this to rank packages by length.
     */
    private Comparator<String> comparator = new Comparator<String>() {
        @Override
        public int compare(String o1, String o2) {
            if (o1.length() > o2.length()) {
                return 1;
            } else if (o1.length() < o2.length()) {
                return -1;
            }
            return 0;
        }
    };

    private String getModulePackageOf(String className) {
        if (className == null) {
            return "";
        }

        // Returns the longest package whose dotted prefix occurs anywhere in the class name. For
        // "a.b.c.X" with modules "a.b" and "a.b.c", both match and "a.b.c" wins. Equal lengths
        // collide, so the first package found of a given length is kept.
        TreeSet<String> set = new TreeSet<String>(comparator);
        for (String packageName : packageNames) {
            String tmp = toPackagePrefix(packageName);
            if (className.contains(tmp)) {
                set.add(packageName);
            }
        }

        return set.isEmpty() ? "" : set.last();
    }

    private String getModuleNameOf(String className) {
        if (className == null) {
            return "";
        }

        // Same ranking over the proxies' packages. For equal-length packages, put keeps the first
        // key but replaces the value, so the later proxy's module name is returned.
        TreeMap<String, String> map = new TreeMap<>(comparator);
        for (IHiModuleInfoProxy moduleInfoProxy : moduleInfoProxies) {
            String tmp = toPackagePrefix(moduleInfoProxy.getModulePackage());
            if (className.contains(tmp)) {
                map.put(moduleInfoProxy.getModulePackage(), moduleInfoProxy.getModuleName());
            }
        }

        return map.isEmpty() ? "" : map.lastEntry().getValue();
    }

    private String toPackagePrefix(String packageName) {
        if (packageName == null) {
            return null;
        }
        // The trailing dot keeps "a.b" from matching classes in "a.bc".
        return packageName + ".";
    }


    private String getCallerModulePackage() {
        // Index 0 is this method and index 1 is the public helper that called it, so index 2 is
        // the code asking for its module.
        StackTraceElement[] stackTraceElements = new Throwable().getStackTrace();
        return stackTraceElements.length > 1 ? getModulePackageOf(stackTraceElements[2].getClassName()) : "";
    }
}
