/*
 * Exposes the public Download directory path and returns File handles inside a given directory,
 * creating that directory first when it is missing. DOWNLOAD_DIR is resolved once, when the class
 * is loaded.
 */
package cyw.itwukai.com.clibrary.util;

import android.os.Environment;

import java.io.File;

/**
 * 存储工具类
 */
public class StorageUtils {
    /**
     * 下载目录：外部存储的公共 Download 目录，与 SystemUtils 的下载位置相同
     */
    public static final String DOWNLOAD_DIR = Environment
            .getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();

    /**
     * dir 下名为 fileName 的文件，目录不存在时先创建
     */
    public static File getFile(String dir, String fileName) {
        File directory = new File(dir);
        if (!directory.exists()) {
            // mkdirs also creates any missing parent directories. The file itself is never created
            // here.
            directory.mkdirs();
        }
        return new File(directory, fileName);
    }
}
