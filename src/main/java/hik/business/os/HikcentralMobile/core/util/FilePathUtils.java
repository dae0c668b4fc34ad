/*
 * Creates a document folder under the app's internal files directory and remembers its absolute
 * path. getDocumentPath returns null until initPaths has run.
 */
package hik.business.os.HikcentralMobile.core.util;

import java.io.File;

import hik.business.os.HikcentralMobile.core.AppContextHolder;

/**
 * 应用文件目录：登录后建立，供SDK保存文档。
 */
public class FilePathUtils {

    private static final String DOCUMENT_DIR = "document";

    private static String sDocumentPath;

    private FilePathUtils() {
    }

    public static void initPaths() {
        File dir = new File(AppContextHolder.getInstance().getContext().getFilesDir(), DOCUMENT_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        sDocumentPath = dir.getAbsolutePath();
    }

    public static String getDocumentPath() {
        return sDocumentPath;
    }
}
