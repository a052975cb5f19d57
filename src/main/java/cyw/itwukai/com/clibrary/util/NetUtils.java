/*
 * Checks connectivity and downloads a bitmap from a URL, optionally downsampled.
 * isNetworkAvailable first requires the INTERNET permission, then asks the ConnectivityManager for
 * the active network. downloadSampledBitmap performs blocking network reads, so it cannot run on
 * the main thread.
 */
package cyw.itwukai.com.clibrary.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.io.InputStream;
import java.net.URL;

/**
 * 网络工具类
 *
 */
public class NetUtils {

	public static final String TAG = "NetUtils";

	public static boolean isNetworkAvailable(Context context) {
		if (context.checkCallingOrSelfPermission(android.Manifest.permission.INTERNET) != PackageManager.PERMISSION_GRANTED) {
			return false;
		}
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// 获取网络连接管理的对象
		NetworkInfo info = cm.getActiveNetworkInfo();
		// A network that is still connecting counts as available.
		if (info != null && info.isConnectedOrConnecting()) {
			Log.v(TAG, "网络可用");
			return true;
		} else {
			Log.v(TAG, "网络不可用");
			return false;
		}
	}

	//解析图片网络资源，进行压缩
	public static Bitmap downloadSampledBitmap(Context context, String imagename, int imageid, String imageUrl, float width, float height) {
		Bitmap bm = null;
		try {
			BitmapFactory.Options opts = new BitmapFactory.Options();
			URL url = new URL(imageUrl);
			InputStream input = url.openStream();
			if (width != 0) {
				// RGB_565 uses two bytes per pixel instead of four and drops alpha; it is applied
				// only on the sampled path.
				opts.inPreferredConfig = Bitmap.Config.RGB_565;
				opts.inJustDecodeBounds = true;
				BitmapFactory.decodeStream(input, null, opts);
				input.close();
				// The bounds pass consumes the stream, so it is reopened and the URL is fetched a
				// second time.
				input = url.openStream();
				opts.inSampleSize = CommonUtils.calculateInSampleSize(opts, width, height);
				opts.inJustDecodeBounds = false;
			}
			bm = BitmapFactory.decodeStream(input, null, opts);
			input.close();
		} catch (Exception e) {
			// Any failure, including a malformed URL or a network error, leaves bm null.
			e.printStackTrace();
		}
		return bm;
	}
}
