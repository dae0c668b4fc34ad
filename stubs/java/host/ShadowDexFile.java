package host;

import dalvik.system.DexFile;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;

/**
 * Stand-in for the host's part of class lookup: on a device the installed APK's dex files list the
 * app's classes. Under Robolectric there is no dex, so a DexFile lists the classes of the app's own
 * class folder (or jar), the place the framework's classes were loaded from.
 */
@Implements(DexFile.class)
public class ShadowDexFile {

    private static final String ANCHOR = "hik/common/hi/framework/manager/HiModuleManager.class";

    /**
     * The file name is ignored and no file is opened, unlike DexFile, which loads the named dex.
     */
    @Implementation
    protected void __constructor__(String fileName) {
    }

    @Implementation
    protected Enumeration<String> entries() throws IOException {
        // Every instance lists the same names, those of the folder or jar holding ANCHOR, whatever
        // file it was made for.
        URL url = ShadowDexFile.class.getClassLoader().getResource(ANCHOR);
        List<String> names = new ArrayList<>();
        String path = url.getPath();
        if ("jar".equals(url.getProtocol())) {
            try (JarFile jar = new JarFile(new File(path.substring(5, path.indexOf('!'))))) {
                for (ZipEntry entry : Collections.list(jar.entries())) {
                    addClassName(names, entry.getName());
                }
            }
        } else {
            File root = new File(path.substring(0, path.length() - ANCHOR.length()));
            collect(root, root.getAbsolutePath().length() + 1, names);
        }
        return Collections.enumeration(names);
    }

    private static void collect(File dir, int rootLength, List<String> names) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                collect(file, rootLength, names);
            } else {
                addClassName(names, file.getAbsolutePath().substring(rootLength));
            }
        }
    }

    private static void addClassName(List<String> names, String entry) {
        if (entry.endsWith(".class")) {
            names.add(entry.substring(0, entry.length() - 6).replace('/', '.'));
        }
    }
}
