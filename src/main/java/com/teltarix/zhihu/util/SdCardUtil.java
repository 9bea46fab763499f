/*
 * Builds full paths for temporary files and deletes single files by path.
 */
package com.teltarix.zhihu.util;

import java.io.File;

public class SdCardUtil {

    /**
     * 临时文件的完整路径. java.io.tmpdir在应用里就是它的缓存目录
     */
    public static String saveFilePaht(String fileName) {
        return new File(System.getProperty("java.io.tmpdir"), fileName).getAbsolutePath();
    }

    public static boolean deleteFile(String path) {
        File file = new File(path);
        // Returns false for a missing path or a directory, without trying to delete it.
        return file.isFile() && file.delete();
    }
}
