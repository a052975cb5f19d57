/*
 * Static helpers for bitmaps: encoding to Base64 PNG text, decoding files or reading resource
 * sizes with optional downsampling, recycling bitmaps behind image views, and saving a remote
 * image through Picasso into the download directory. Decoding follows a two-pass pattern: a
 * bounds-only decode fills the options with the image size, a sample size is computed from it, and
 * then a real decode allocates pixels. Download targets are held in a shared static set from the
 * start of a load until its success or failure callback runs.
 */
package cyw.itwukai.com.clibrary.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.widget.ImageView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.HashSet;
import java.util.Set;

/**
 * 位图帮助类
 * 
 */
public class BitmapUtils {


	public static final int VALUE_FOUR = 4;
	public static final int VALUE_ONE = 1;
	public static final int VALUE_THREE = 3;

	/**
	 * Picasso holds a Target only weakly, so each download's target is kept here until its load
	 * ends; otherwise it may be collected first and the image never saved.
	 */
	private static final Set<Target> downloadTargets = new HashSet<>();

	//返回是base64编码的bitmap
	public static String encodeToBase64(Bitmap bitmap) {
		// Stays null, and null is returned, if compression or encoding throws.
		String strBase64 = null;
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			// PNG is lossless, so the quality argument of 100 does not change the output.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
			byte[] bitmapBytes = bos.toByteArray();
			bos.flush();
			bos.close();
			// Base64.DEFAULT inserts line breaks into long output.
			strBase64 = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return strBase64;
	}


	/**
	 * 从文件实例化位图
	 *
	 * @param imgPath   文件路径
	 * @param reqWidth  期望的宽度
	 * @param reqHeight 期望的高度
	 * @return 位图
	 */
	public static Bitmap decodeSampledFile(String imgPath, float reqWidth, float reqHeight) {
		File file = new File(imgPath);
		BitmapFactory.Options options = new BitmapFactory.Options();
		//不缩放
		if (reqWidth == 0) {
			options.inSampleSize = 1;
		} else {
			// This pass fills outWidth and outHeight without allocating pixels, and the decode
			// call returns no bitmap.
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(file.getPath(), options);
			options.inSampleSize = CommonUtils.calculateInSampleSize(options,
					reqWidth, reqHeight);
		}
		// Clamps a computed size of 0 or below up to 1.
		if (options.inSampleSize < 1)
			options.inSampleSize = 1;
		// Odd sample sizes above 1 are raised to the next even value, so 3 becomes 4. A sample size
		// of 1 (the no-scale path) stays, and the image decodes at full size.
		if (options.inSampleSize > 1 && options.inSampleSize % 2 != 0)//取偶数
			options.inSampleSize++;
		// Must be reset, or the second decode would again read only the bounds.
		options.inJustDecodeBounds = false;
		// BitmapFactory returns null if the file is missing or is not a decodable image.
		return BitmapFactory.decodeFile(file.getPath(), options);
	}


	/**
	 * The drawable must be a BitmapDrawable or the cast throws; a null drawable passes through and
	 * is ignored by recycleDrawable.
	 */
	public static void recycleImageView(ImageView imageView) {
		if (imageView != null)
			recycleDrawable((BitmapDrawable) imageView.getDrawable());
	}


	public static int getBackgroundWidth(ImageView imageView) {
		// There is no null check, so a missing or non-bitmap background throws.
		return ((BitmapDrawable) imageView.getBackground()).getIntrinsicWidth();
	}


	public static void recycleBackground(ImageView imageView) {
		if (imageView != null)
			recycleDrawable((BitmapDrawable) imageView.getBackground());
	}


	public static void recycleDrawable(BitmapDrawable drawable) {
		if (drawable != null)
			recycleBitmap(drawable.getBitmap());
	}


	public static void recycleBitmap(Bitmap bitmap) {
		// The isRecycled check makes repeated calls harmless; the bitmap must not be drawn after
		// this.
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
	}


	public static int getResourceHeight(Context context, int resID) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Only bounds are decoded, so the size query allocates no pixel memory.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(context.getResources(), resID, options);
		return options.outHeight;
	}


	public static int getResourceWidth(Context context, int resID) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(context.getResources(), resID, options);
		return options.outWidth;
	}


	public static void downloadImageToGallery(final Context context, String imageUrl) {
		Target target = new Target() {
			@Override
			public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
				// Removed first so the target is released even if saving fails.
				downloadTargets.remove(this);
				// Names come from the current millisecond, so two saves in the same millisecond
				// write to the same file.
				String name = System.currentTimeMillis() + ".png";
				File file = StorageUtils.getFile(StorageUtils.DOWNLOAD_DIR, name);
				try {
					FileOutputStream fos = new FileOutputStream(file);
					bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
					fos.close();
					// Shown only once the file is written.
					Toast.makeText(context, "图片下载至:" + file, Toast.LENGTH_SHORT).show();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onBitmapFailed(Drawable errorDrawable) {
				downloadTargets.remove(this);
			}

			@Override
			public void onPrepareLoad(Drawable placeHolderDrawable) {
			}
		};

		// Registered before loading, so the set holds the target from the start of the request.
		downloadTargets.add(target);
		Picasso.with(context).load(imageUrl).into(target);
	}
}
