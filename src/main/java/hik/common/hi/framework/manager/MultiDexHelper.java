/*
 * Lists the installed app's dex sources and loads the classes in them whose names contain one of
 * the given module packages. getSourcePaths starts from the base APK. It adds the secondary dex
 * zips extracted under the data directory when the VM lacks native multidex, and InstantRun dex
 * files for debuggable builds. loadClassesFromDex then opens each path as a DexFile and loads the
 * matching entries with Class.forName.
 */
package hik.common.hi.framework.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import dalvik.system.DexFile;

import hik.common.hi.framework.module.utils.HiFrameworkLog;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * multidex support
 */
class MultiDexHelper {

    private static final String TAG = "c-hi-framework";

    // relative to the application's data directory
    private static final String secondaryDexDir = "code_cache" + File.separator + "secondary-dexes";

    private static SharedPreferences getMultidexPreferences(Context context) {
        // Reads the preferences file holding the dex count. Mode 4 is Context.MODE_MULTI_PROCESS,
        // used from API 11, and 0 below that.
        return context.getSharedPreferences("multidex.version", Build.VERSION.SDK_INT < 11 ? 0 : 4);
    }

    /**
     * Zip sources go through DexFile.loadDex, which writes its optimized output to path + ".tmp".
     * Other paths are opened directly. Class.forName also runs each matched class's static
     * initializer. An IOException on any source aborts the whole load, with a message naming that
     * path replacing the cause.
     */
    static List<Class> loadClassesFromDex(Context context, List<String> packageNames) throws PackageManager.NameNotFoundException, IOException {
        List<Class> list = new ArrayList<>();
        List<String> sourcePaths = getSourcePaths(context);
        for (String sourcePath : sourcePaths) {
            DexFile dexFile;
            try {
                if (sourcePath.endsWith(".zip")) {
                    dexFile = DexFile.loadDex(sourcePath, sourcePath + ".tmp", 0);
                } else {
                    dexFile = new DexFile(sourcePath);
                }
                for (Enumeration<String> e = dexFile.entries(); e.hasMoreElements(); ) {
                    String className = e.nextElement();
                    // A class is added at most once per dex. The loop breaks after the first
                    // package that matches and loads, while a failed load only logs and moves on
                    // to the next package.
                    for (String item : packageNames) {
                        if (className.contains(item)) {
                            try {
                                list.add(Class.forName(className));
                                break;
                            } catch (ClassNotFoundException e1) {
                                e1.printStackTrace();
                            }
                        }
                    }
                }

            } catch (IOException e) {
                throw new IOException("Error at loading dex file '" + sourcePath + "'");
            }

        }

        return list;
    }


    /**
     * 因 InstantRun支持仅在 debuggable='true'生效,故判断是否支持InstantRun
     */
    private static List<String> getInstantRunDexPaths(ApplicationInfo applicationInfo) {
        List<String> sourcePaths = new ArrayList<>();
        // With split APKs on API 21+, the splits are the InstantRun sources. Otherwise the
        // InstantRun Paths class is found by reflection and every .dex file in its directory is
        // used. Any failure is logged and the paths found so far are returned.
        if (Build.VERSION.SDK_INT >= 21 && applicationInfo.splitSourceDirs != null) {
            sourcePaths.addAll(Arrays.asList(applicationInfo.splitSourceDirs));
            HiFrameworkLog.d(TAG, "Found InstantRun support");
        } else {
            try {
                Class pathsClass = Class.forName("com.android.tools.fd.runtime.Paths");
                Method getDexFileDirectory = pathsClass.getMethod("getDexFileDirectory", String.class);
                String dexPath = (String) getDexFileDirectory.invoke(null, applicationInfo.packageName);
                File file = new File(dexPath);
                if (file.exists() && file.isDirectory()) {
                    for (File item : file.listFiles()) {
                        if (item != null && item.exists() && item.isFile() && item.getName().endsWith(".dex")) {
                            sourcePaths.add(item.getAbsolutePath());
                        }
                    }
                    HiFrameworkLog.d(TAG, "Found InstantRun support");
                }
            } catch (Exception e) {
                HiFrameworkLog.d(TAG, "InstantRun support error, " + e.getMessage());
            }

        }
        return sourcePaths;
    }

    private static boolean hasMultiDexSupport() {
        boolean support = false;
        String vmName = null;
        try {
            if (isYunOsVm()) {
                vmName = "'YunOS'";
                // A missing or non-numeric ro.build.version.sdk throws, and the exception is
                // swallowed, leaving support false.
                support = Integer.valueOf(System.getProperty("ro.build.version.sdk")) >= 21;
            } else {
                vmName = "'Android'";
                String versionString = System.getProperty("java.vm.version");
                if (versionString != null) {
                    // Accepts versions like "2.1.0" and reports support from 2.1 on. "2.1.0" gives
                    // true, "1.6.0" false, and a string that does not match stays false.
                    Matcher matcher = Pattern.compile("(\\d+)\\.(\\d+)(\\.\\d+)?").matcher(versionString);
                    if (matcher.matches()) {
                        try {
                            int major = Integer.parseInt(matcher.group(1));
                            int minor = Integer.parseInt(matcher.group(2));
                            support = major > 2 || major == 2 && minor >= 1;
                        } catch (NumberFormatException ignored) {
                        }
                    }
                }
            }
        } catch (Exception ignore) {
        }

        Log.i("galaxy", "VM with name " + vmName + (support ? " has multidex support" : " does not have multidex support"));
        return support;
    }

    private static boolean isYunOsVm() {
        try {
            String versionStr = System.getProperty("ro.yunos.version");
            String vmName = System.getProperty("java.vm.name");
            // Counts as YunOS if the VM name contains "lemur" in any case, or if ro.yunos.version
            // is non-blank.
            if ((vmName == null || !vmName.toLowerCase().contains("lemur"))
                    && (versionStr == null || versionStr.trim().length() <= 0)) {
                return false;
            }
            return true;
        } catch (Exception e) {
            // ignore
        }
        return false;
    }

    private static boolean isDebuggableApp(Context context) {
        if (TextUtils.isEmpty(context.getPackageName()))
            return false;
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
            return ai != null && (ai.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (PackageManager.NameNotFoundException e) {
            // A failed package lookup counts as not debuggable.
            e.printStackTrace();
        }
        return false;
    }

    //获取关联的dex
    public static List<String> getSourcePaths(Context context) throws PackageManager.NameNotFoundException, IOException {
        ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
        File sourceApk = new File(applicationInfo.sourceDir);
        List<String> sourcePaths = new ArrayList<>();
        // The base APK always comes first, so its classes are scanned before any secondary or
        // InstantRun dex.
        sourcePaths.add(applicationInfo.sourceDir); // add classes
        String extractedFilePrefix = sourceApk.getName() + ".classes";

        if (!hasMultiDexSupport()) {
            // dex.number counts all dexes including the base, so the default 1 adds nothing. With
            // 3 and base.apk it expects base.apk.classes2.zip and base.apk.classes3.zip under
            // code_cache/secondary-dexes, and any missing one throws, aborting the whole list.
            int totalDexNumber = getMultidexPreferences(context).getInt("dex.number", 1);
            File dexDir = new File(applicationInfo.dataDir, secondaryDexDir);

            for (int secondaryNumber = 2; secondaryNumber <= totalDexNumber; ++secondaryNumber) {
                String fileName = extractedFilePrefix + secondaryNumber + ".zip";
                File extractedFile = new File(dexDir, fileName);
                if (extractedFile.isFile()) {
                    sourcePaths.add(extractedFile.getAbsolutePath());
                } else {
                    throw new IOException("Missing extracted secondary dex file '" + extractedFile.getPath() + "'");
                }
            }
        }
        // InstantRun paths are added only for debuggable builds.
        if (isDebuggableApp(context)) {
            sourcePaths.addAll(getInstantRunDexPaths(applicationInfo));
        }
        return sourcePaths;
    }


}
