/*
 * Writes to logcat at info, warn or error level only while the application reports debug mode; the
 * shorter overloads supply the default tag CLOG. Every call casts the application context to CApp,
 * so the app's Application class must be CApp or a subclass, or the call throws
 * ClassCastException.
 */
package cyw.itwukai.com.clibrary.util;

import android.content.Context;
import android.util.Log;

import cyw.itwukai.com.clibrary.CApp;

/**
 * 日志工具类，仅在调试模式下输出.
 * 
 */
public class LogUtils {

	/** The Constant TAG. */
	private static final String TAG = "CLOG";

	public static void info(Context context, String msg) {
		info(context, TAG, msg);
	}

	public static void info(Context context, String tag, String msg) {
		if (((CApp) context.getApplicationContext()).isDebugMode()) {
			Log.i(tag, msg);

		}
	}

	public static void warn(Context context, String msg) {
		warn(context, TAG, msg);
	}

	public static void warn(Context context, String tag, String msg) {
		if (((CApp) context.getApplicationContext()).isDebugMode()) {
			Log.w(tag, msg);
		}
	}

	public static void error(Context context, String msg) {

		error(context, TAG, msg);
	}

	/**
	 * The Throwable overloads let Log.e append the throwable's stack trace.
	 */
	public static void error(Context context, String msg, Throwable t) {

		error(context, TAG, msg, t);
	}

	public static void error(Context context, String tag, String msg) {
		if (((CApp) context.getApplicationContext()).isDebugMode()) {
			Log.e(tag, msg);
		}
	}

	public static void error(Context context, String tag, String msg, Throwable t) {
		if (((CApp) context.getApplicationContext()).isDebugMode()) {
			Log.e(tag, msg, t);
		}
	}
}
