/*
 * Appends exception stack traces to err.txt in the app's internal files directory, echoes them to
 * logcat, and reads that file back once. Each entry holds a blank line, the tag, a timestamp and
 * one line per stack frame. readErrorLog returns the accumulated text and deletes the file, so the
 * next read starts empty.
 */
package cyw.itwukai.com.clibrary.util;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ErrorLogUtils {

    private static final String TAG = "LogUtil";

    public static void logException(Context context, Exception e) {
        // Uses the default tag LogUtil.
        logException(context, TAG, e);
    }

    public static void logException(Context context, String tag, Exception e) {
        StackTraceElement[] elements = e.getStackTrace();
        File f = new File(context.getFilesDir(), "err.txt");
        if (!f.exists()) {
            try {
                f.createNewFile();
            } catch (IOException ioe) {
                ioe.printStackTrace();
            }
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // Opened in append mode, so entries from earlier calls are kept until the file is
            // read.
            BufferedWriter bw = new BufferedWriter(new FileWriter(f, true));
            bw.write("\n" + tag + "\n");
            bw.write(simpleDateFormat.format(new Date(System.currentTimeMillis())) + "\n");
            // Only stack frames are written; the exception's class and message are not recorded.
            for (StackTraceElement element : elements) {
                Log.e(tag, "e: " + element.toString());
                bw.write(element.toString() + "\n");
            }
            bw.flush();
            bw.close();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
        // Logged even when the write above failed.
        Log.e(tag, "已写入文件");
    }


    //读取错误日志
    public static String readErrorLog(Context context, String tag) {
        File f = new File(context.getFilesDir(), "err.txt");
        //存在本地文件，读取内容并删除文件
        String info = "";
        if (!f.exists()) {
            // Returned as the text when no log file exists.
            info = "没有错误";
        } else {
            try {
                BufferedReader br = new BufferedReader(new FileReader(f));
                StringBuilder sb = new StringBuilder();
                String read = "";
                // readLine drops line breaks, so each line gets its own back.
                while ((read = br.readLine()) != null) {
                    sb.append(read).append("\n");
                }
                br.close();
                // Deleting after a successful read means each entry is returned once. On an I/O
                // error the file stays and an empty string is returned.
                f.delete();
                info = sb.toString();
            } catch (FileNotFoundException fnfe) {
                fnfe.printStackTrace();
            } catch (IOException ioe) {
                ioe.printStackTrace();
            }
        }
        return info;
    }
}
