package cyw.itwukai.com.clibrary.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * key-value 存储
 */
public class SharedPreferenceUtils {
	public static final String TAG = "SharedPreferenceUtils";

	/**
	 * 获取默认的 {@link SharedPreferences}
	 * 
	 * @param context
	 * @return
	 */
	private final static SharedPreferences getDefaultPreferences(Context context) {
		// The single-file overloads all share the app's default preference file, the same one
		// PreferenceManager-based settings use. It is separate from the files named in the
		// overloads further down.
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	/**
	 * 移除指定关键字
	 * 
	 * @param context
	 * @param key
	 *            关键字
	 * @return
	 */
	public final static boolean removeKey(Context context, String key) {
		boolean flag;
		final SharedPreferences.Editor editor = getDefaultPreferences(context).edit();
		editor.remove(key);
		// commit() writes to disk synchronously and reports whether the write succeeded. That
		// result is both logged and returned, which apply() could not do.
		if (!(flag = editor.commit()))
			CommonUtils.log(TAG, "移除" + key + "失败");
		return flag;
	}

	/**
	 * 根据key获取对应的值
	 * 
	 * @param context
	 * @param key
	 * @return
	 */
	public final static String getString(Context context, String key) {
		// A missing key returns "", so an absent key and a stored empty string look the same; use
		// contains() to tell them apart. If the key holds a non-String value, getString throws
		// ClassCastException.
		return 	getDefaultPreferences(context).getString(key, "");
	}

	/**
	 * 添加key-value
	 * 
	 * @param context
	 * @param key
	 * @param value
	 * @return
	 */
	public final static boolean putString(Context context, String key, String value) {
		boolean flag;
		final SharedPreferences.Editor editor = getDefaultPreferences(context).edit();
		editor.putString(key, value);
		if (!(flag = editor.commit()))
			CommonUtils.log(TAG, "");
		return flag;
	}

	/**
	 * 根据key获取对应的值
	 * 
	 * @param context
	 * @param key
	 * @return
	 */
	public final static boolean getBoolean(Context context, String key) {
		// A missing key reads as false, the same as a stored false.
		return getDefaultPreferences(context).getBoolean(key, false);
	}

	/**
	 * 添加key-value
	 * 
	 * @param context
	 * @param key
	 * @param value
	 * @return
	 */
	public final static boolean putBoolean(Context context, String key,
			boolean value) {
		boolean flag;
		final SharedPreferences.Editor editor = getDefaultPreferences(context)
				.edit();
		editor.putBoolean(key, value);
		if (!(flag = editor.commit()))
			CommonUtils.log(TAG, "添加" + key + "失败");
		return flag;
	}

	/**
	 * 根据key获取对应的值
	 * 
	 * @param context
	 * @param key
	 * @return
	 */
	public final static int getInt(Context context, String key) {
		// A missing key reads as 0, the same as a stored 0.
		return getDefaultPreferences(context).getInt(key, 0);
	}

	/**
	 * 添加key-value
	 * 
	 * @param context
	 * @param key
	 * @param value
	 * @return
	 */
	public final static boolean putInt(Context context, String key, int value) {
		boolean flag;
		final SharedPreferences.Editor editor = getDefaultPreferences(context)
				.edit();
		editor.putInt(key, value);
		if (!(flag = editor.commit()))
			CommonUtils.log(TAG, "添加" + key + "失败");
		return flag;
	}

	/**
	 * 是否包含指定关键字
	 * 
	 * @param context
	 * @param key
	 * @return
	 */
	public final static Boolean contains(Context context, String key) {
		return getDefaultPreferences(context).contains(key);
	}

	private final static SharedPreferences getPreferences(Context context, String file) {
		// Each file name selects an independent store, so the same key in two files holds two
		// values. MODE_PRIVATE limits the file to this app.
		return context.getSharedPreferences(file, Context.MODE_PRIVATE);
	}

	/**
	 * 移除指定关键字
	 *
	 * @param context
	 * @param key
	 *            关键字
	 * @return
	 */
	public final static boolean removeKey(Context context, String fileName, String key) {
		boolean flag;
		final SharedPreferences.Editor editor = getPreferences(context, fileName).edit();
		editor.remove(key);
		if (!(flag = editor.commit()))
			CommonUtils.log(TAG, "移除" + key + "失败");
		return flag;
	}

	/**
	 * 根据key获取对应的值
	 *
	 * @param context
	 * @param key
	 * @return
	 */
	public final static String getString(Context context, String fileName, String key) {
		// Same defaults as the default-file version: "" for a missing key, and a
		// ClassCastException if the value is not a String.
		return 	getPreferences(context, fileName).getString(key, "");
	}

	/**
	 * 添加key-value
	 *
	 * @param context
	 * @param key
	 * @param value
	 * @return
	 */
	public final static boolean putString(Context context, String fileName, String key, String value) {
		boolean flag;
		final SharedPreferences.Editor editor = getPreferences(context, fileName).edit();
		editor.putString(key, value);
		if (!(flag = editor.commit()))
			CommonUtils.log(TAG, "");
		return flag;
	}

	/**
	 * 根据key获取对应的值
	 *
	 * @param context
	 * @param key
	 * @return
	 */
	public final static boolean getBoolean(Context context, String fileName, String key) {
		// A missing key reads as false.
		return getPreferences(context, fileName).getBoolean(key, false);
	}

	/**
	 * 添加key-value
	 *
	 * @param context
	 * @param key
	 * @param value
	 * @return
	 */
	public final static boolean putBoolean(Context context, String fileName, String key,
										   boolean value) {
		boolean flag;
		final SharedPreferences.Editor editor = getPreferences(context, fileName)
				.edit();
		editor.putBoolean(key, value);
		if (!(flag = editor.commit()))
			CommonUtils.log(TAG, "添加" + key + "失败");
		return flag;
	}

	/**
	 * 根据key获取对应的值
	 *
	 * @param context
	 * @param key
	 * @return
	 */
	public final static int getInt(Context context, String fileName, String key) {
		// A missing key reads as 0.
		return getPreferences(context, fileName).getInt(key, 0);
	}

	/**
	 * 添加key-value
	 *
	 * @param context
	 * @param key
	 * @param value
	 * @return
	 */
	public final static boolean putInt(Context context, String fileName, String key, int value) {
		boolean flag;
		final SharedPreferences.Editor editor = getPreferences(context, fileName)
				.edit();
		editor.putInt(key, value);
		if (!(flag = editor.commit()))
			CommonUtils.log(TAG, "添加" + key + "失败");
		return flag;
	}

	/**
	 * 是否包含指定关键字
	 *
	 * @param context
	 * @param key
	 * @return
	 */
	public final static Boolean contains(Context context, String fileName, String key) {
		return getPreferences(context, fileName).contains(key);
	}
}
