/*
 * Gathers static helpers around Android system services: picking and capturing images, decoding
 * them at reduced size, measuring and clearing storage, downloads, notifications, phone calls with
 * their runtime permission, and window tweaks. Several helpers cast the Context to Activity, so
 * they need an Activity. The camera path runs createPictureUri to make a file Uri, then openCamera
 * to launch capture under REQUEST_CAMERA, after which the caller decodes the result, for instance
 * with decodeBitmapAsync, which posts the bitmap to a Handler tagged with the same REQUEST_CAMERA
 * code. Calls pair requestCallPhonePermission, handleCallPermissionResult and dialPhone, and
 * downloads pair startDownload with checkDownloadStatus through the returned id.
 */
package cyw.itwukai.com.clibrary.util;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.StatFs;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.format.Formatter;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;

import cyw.itwukai.com.clibrary.R;

import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 系统功能接口调用
 */
public class SystemUtils {
    public static final String TAG = "SystemUtils";

    /**
     * Request code shared by requestPermissions and handleCallPermissionResult; the result handler
     * acts only when the code matches this value.
     */
    public static final int REQUEST_CALL_PHONE = 20003;
    /**
     * Used twice: as the startActivityForResult code in openCamera and as Message.what in
     * decodeBitmapAsync, so one constant routes both results.
     */
    public static final int REQUEST_CAMERA = 0x19;

    /**
     * 选择图片
     *
     * @param context
     */
    public static void openImagePicker(Context context, int requestCode) {
        // Opens a content chooser for any image type; the pick comes back in the Activity's
        // onActivityResult under the given requestCode, and a non-Activity context makes the cast
        // throw ClassCastException.
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    public static boolean isKitKatOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    /**
     * 打开相机拍照
     *
     * @param context
     * @param photoUri
     */
    public static void openCamera(Context context, Uri photoUri) {
        // Any failure here, such as no camera app, a path outside the FileProvider's configured
        // roots or a non-Activity context, ends in a toast instead of an exception.
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // With EXTRA_OUTPUT, the camera writes the full-size image to photoUri, and callers
            // read it from there. The camera gets the file as a content Uri of the app's
            // FileProvider (<package>.fileprovider): a file Uri may not leave the app from API 24.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(context,
                    context.getPackageName() + ".fileprovider", new File(photoUri.getPath())));
            // Lets the camera app write into the content Uri handed over above; without this grant
            // it cannot write the photo.
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            ((Activity) context).startActivityForResult(intent, REQUEST_CAMERA);
        } catch (Exception e) {
            CommonUtils.showLongToast(context, "无法获取到相机");
            e.printStackTrace();
        }
    }

    /**
     * 异步加载显示图片
     *
     * @param context
     * @param data
     * @param handler
     */
    public static void decodeBitmapAsync(final Context context, final Intent data, final Handler handler) {
        // Decoding runs off the calling thread, targeting about 150 by 150 through WidgetUtils;
        // the Handler delivers the result on whichever thread owns its Looper.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Looper.prepare();
                Bitmap image = WidgetUtils.decodeSampledBitmap(context, data, 150.0F, 150.0F);
                // obtainMessage takes a pooled Message already bound to this handler; what carries
                // REQUEST_CAMERA and obj whatever decodeSampledBitmap returned.
                Message msg = handler.obtainMessage();
                msg.what = REQUEST_CAMERA;
                msg.obj = image;
                handler.sendMessage(msg);
                // Quit first, so loop() returns at once and the thread ends.
                Looper.myLooper().quit();
                Looper.loop();
            }
        }).start();
    }

    /**
     * 创建拍摄图片
     * @param filename
     * @return
     */
    public static Uri createPictureUri(String filename) {
        // filename names a directory under the public Pictures folder, which mkdirs creates; the
        // image file's own name comes from the timestamp below, giving
        // Pictures/<filename>/IMG_<timestamp>.jpg.
        File file = null;
        try {
            file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), filename);
        } catch (Exception e) {
        }
        // A failed mkdirs only writes a log line; the Uri is still built and returned.
        if (!file.exists()) {
            if (!file.mkdirs()) {
                Log.v("mkirs","没有创建文件夹的权限");
            }
        }
        // The name goes down to the second, e.g. IMG_yyyy_MM_dd_HH_mm_ss.jpg, so two shots in the
        // same minute get their own files.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
        Date date = new Date();
        String timestamp = formatter.format(date);
        String imgName = "IMG_" + timestamp +".jpg";
        File imageFile = new File(file.getPath() + File.separator
                + imgName);
        // Returns a file Uri; openCamera turns its path back into a File and wraps it as a content
        // Uri.
        return Uri.fromFile(imageFile);
    }

    /**
     * 加载头像
     */
    public static Bitmap loadHeadIcon(Context context, Uri uri) {
        // Uses R.dimen.headicon for both width and height, so the sample factor is chosen against
        // a square target.
        return decodeSampledBitmap(uri,
                (int)ResUtils.getDimension2(context, R.dimen.headicon),
                (int)ResUtils.getDimension2(context, R.dimen.headicon));
    }

    /**
     * 加载图片
     *
     * @param uri
     * @param reqWidth
     * @param reqHeight
     * @return
     */
    public static Bitmap decodeSampledBitmap(Uri uri, int reqWidth, int reqHeight) {
        // Two passes: with inJustDecodeBounds the first reads only width and height into options
        // without allocating pixels, CommonUtils.calculateInSampleSize turns them into a factor,
        // and the second pass decodes with it; a factor of 4 turns 4000x3000 into 1000x750.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Reads uri.getPath() as a file path, so it expects a file Uri such as createPictureUri
        // makes.
        BitmapFactory.decodeFile(uri.getPath(), options);
        int inSampleSize = CommonUtils.calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        options.inSampleSize = inSampleSize;
        return BitmapFactory.decodeFile(uri.getPath(), options);
    }

    /**
     * 系统SDK版本
     * @return SDK版本
     */
    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * SD 可用容量
     *
     * @param context
     * @return 容量
     */
    public static long getAvailableStorageSize(Context context) {
        // Measures the primary external storage volume.
        File dir = Environment.getExternalStorageDirectory();
        StatFs statFs = new StatFs(dir.getPath());
        long blockSize = 0;
        long blockCount = 0;
        long availableBlockSize = 0;

        // The long getters exist from API 18 (JELLY_BEAN_MR2); older devices use the int variants,
        // widened to long here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            blockSize = statFs.getBlockSizeLong();
            blockCount = statFs.getBlockCountLong();
            availableBlockSize = statFs.getAvailableBlocksLong();
        } else {
            blockSize = statFs.getBlockSize();
            blockCount = statFs.getBlockCount();
            availableBlockSize = statFs.getAvailableBlocks();
        }

        // Free bytes are block size times available blocks: 4096-byte blocks with 1,000,000
        // available give 4,096,000,000 bytes. The total is only logged; the available figure is
        // returned.
        long availableSize = blockSize * availableBlockSize;
        CommonUtils.log(TAG, "总内存：" + Formatter.formatFileSize(context, blockSize * blockCount)
                + ",可用内存:" + Formatter.formatFileSize(context, availableSize));
        return availableSize;
    }

    /**
     * Empties the app's internal cache directory; through deleteChildren the directory and its
     * subdirectories stay, only files go.
     */
    public static void clearCache(Context context) {
        deleteChildren(context.getCacheDir());
    }

    /**
     * Unlike deleteChildren, this removes directories and the given root too; listFiles returns
     * null for a plain file, which ends the recursion, and delete results are ignored.
     */
    public static void deleteRecursively(File file) {
        // A directory's contents go first, then the file or directory itself.
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }

    /**
     * 删除子文件
     *
     * @param dir
     */
    public static void deleteChildren(File dir) {
        // Recurses into subdirectories but deletes only files, so the directory tree remains,
        // emptied.
        File[] files = dir.listFiles();
        for (File file: files) {
            if (file.isDirectory()) {
                deleteChildren(file);
            } else {
                file.delete();
            }
        }
    }

    public static String getCacheSizeText(Context context) {
        long size = getDirectorySize(context.getCacheDir());
        return Formatter.formatFileSize(context, size);
    }

    /**
     * 计算目录内容的大小
     *
     * @param dir 目录
     * @return 总内存(字节)
     */
    public static long getDirectorySize(File dir) {
        // Sums file lengths at every depth; directories add nothing of their own. a.txt of 100
        // bytes plus sub/b.txt of 50 bytes gives 150.
        long size = 0;
        File[] files = dir.listFiles();
        for (File file: files) {
            if (file.isDirectory()) {
                size += getDirectorySize(file);
            } else {
                size += file.length();
            }
        }
        return size;
    }

    /**
     * 查找设备所有图片
     *
     * @param context
     * @return
     */
    public static Cursor queryImages(Context context) {
        // 列出所有图片
        Intent intent = new Intent(Intent.ACTION_PICK,
                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // The Intent only carries the external images content Uri; getData hands back that same
        // Uri for the query.
        Uri uri = intent.getData();
        // 获取字段
        String[] projections = {MediaStore.Images.Media.DATA};
        // Returns a cursor over file paths in the DATA column, newest added first; the caller owns
        // it and must close it.
        return context.getContentResolver().query(uri, projections, null, null,
                MediaStore.Images.Media.DATE_ADDED + " desc");
    }

    /**
     * 创建通知栏
     * @param iconResId     图标
     * @param autoCancel    是否可以取消
     * @param ticker        显示标题
     * @param title         通知标题
     * @param content       通知内容
     */
    public static Notification buildNotification(Context context, int iconResId
            , boolean autoCancel, String ticker, String title
            , String content, PendingIntent pendingIntent) {
        // 支持通知兼容版本
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setAutoCancel(autoCancel)          //自动取消
                .setSmallIcon(iconResId)            //图标
                .setTicker(ticker).setContentTitle(title)
                .setContentText(content)
                .setContentIntent(pendingIntent);
        // Builds the notification only; posting it through NotificationManager is left to the
        // caller.
        return builder.build();
    }

    /**
     * 获取状态栏高度
     *
     * @return
     */
    public static int getStatusBarHeight(Context context) {
        Class<?> c = null;
        Object obj = null;
        Field field = null;
        int resId = 0, statusBarHeight = 0;
        try {
            // Reads the platform's internal status_bar_height resource id by reflection and
            // resolves it to pixels with this context's resources; any failure along the way
            // leaves the result at 0.
            c = Class.forName("com.android.internal.R$dimen");
            obj = c.newInstance();
            field = c.getField("status_bar_height");
            resId = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(resId);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return statusBarHeight;
    }

    /**
     * Snapshots the Activity's whole decor view through its drawing cache; the new bitmap is made
     * before destroyDrawingCache releases the cache.
     */
    public static Bitmap captureScreen(Context context) {
        View cv = ((Activity) context).getWindow().getDecorView();
        cv.setWillNotCacheDrawing(false);
        cv.buildDrawingCache();
        Bitmap bmp = Bitmap.createBitmap(cv.getDrawingCache());
        cv.destroyDrawingCache();
        return bmp;
    }

    public static long startDownload(Context context, String url, String fileName) {
        // 添加下载任务
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        // 禁止漫游时下载
        request.setAllowedOverRoaming(false);
        // 根据文件扩展名设置 MIME 类型
        String mimeString = MimeTypeMap.getFileExtensionFromUrl(url);
        // The extension comes from the URL, so ".../a.apk" gives "apk" and then its MIME type; an
        // unknown extension yields null.
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(mimeString);
        request.setMimeType(mimeType);
        // 下载进行中显示通知
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        // 在系统下载界面中可见
        request.setVisibleInDownloadsUi(true);
        // 指定要放置文件存储的路径
        request.setDestinationInExternalPublicDir(File.separator + "download" + File.separator, fileName);
        DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // enqueue returns the id that checkDownloadStatus later filters on.
        return dm.enqueue(request);
    }

    // 查询下载状态
    public static void checkDownloadStatus(Context context, long downloadId, String fileName) {
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);
        DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Cursor c = dm.query(query);
        // With no row for this id nothing is logged; otherwise only the status column is read, and
        // success also logs the expected path.
        if (c.moveToFirst()) {
            int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
            switch (c.getInt(columnIndex)) {
                case DownloadManager.STATUS_PAUSED:
                    Log.v(TAG, "下载暂停");
                    break;
                case DownloadManager.STATUS_PENDING:
                    Log.v(TAG, "下载延迟");
                    break;
                case DownloadManager.STATUS_RUNNING:
                    Log.v(TAG, "正在下载");
                    break;
                case DownloadManager.STATUS_SUCCESSFUL:
                    Log.v(TAG, "下载完成");
                    showDownloadedFile(context, fileName);
                    break;
                case DownloadManager.STATUS_FAILED:
                    Log.v(TAG, "下载失败");
                    break;
            }
        }
        // The cursor is closed whether or not a row matched.
        c.close();
    }

    // 下载完后，输出下载文件的路径
    public static void showDownloadedFile(Context context, String fileName) {
        // Rebuilds the path from the public download folder and fileName, matching the destination
        // startDownload set; it only logs and does not check that the file exists.
        File file = new File(
                Environment.getExternalStoragePublicDirectory("/download/"),
                fileName);
        Log.v(TAG, "file:" + file.getAbsolutePath());
    }

    /**
     * 请求拨号权限
     * @param context
     * @return 已有权限时为 true
     */
    public static boolean requestCallPhonePermission(Context context) {
        // Returns true when no request is needed, below API 23 or already granted; otherwise it
        // starts the asynchronous request and returns false, and the answer reaches
        // onRequestPermissionsResult, whose arguments go to handleCallPermissionResult.
        boolean success = false;
        if ((getSdkVersion() >= Build.VERSION_CODES.M)
                && ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((Activity) context,
                    new String[]{Manifest.permission.CALL_PHONE},
                    REQUEST_CALL_PHONE);
        } else {
            //直接拨号
            success = true;
        }
        return success;
    }

    /**
     * 处理拨号权限申请结果
     * @param context
     * @param requestCode
     * @param grantResults
     */
    public static boolean handleCallPermissionResult(
            Context context, int requestCode, @NonNull int[] grantResults) {
        boolean success = false;
        switch (requestCode) {
            // Only the first grant result is checked, matching the single permission requested;
            // any other request code returns false without a toast.
            case REQUEST_CALL_PHONE:
                //如果允许权限
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) { //允许拨打电话
                    success = true;
                } else {
                    CommonUtils.showToast(context, "请开启拨打电话权限");
                }
                break;
        }
        return success;
    }

    /**
     * 拨打电话
     * @param context
     * @param number
     */
    public static void dialPhone(Context context, String number) {
        // ACTION_CALL places the call without the dialer, so CALL_PHONE must already be granted,
        // as the two permission helpers arrange.
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + number));
        context.startActivity(intent);
    }

    /**
     * 获取应用的版本码
     *
     * @param context
     * @return versionCode
     * @throws PackageManager.NameNotFoundException
     */
    public static int getVersionCode(Context context) throws PackageManager.NameNotFoundException {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        return packageInfo.versionCode;
    }

    /**
     * 状态栏设置，这个一个角度实现代码（沉浸式），有三个角度可以实现{1.自定义，2.主题，3.代码}
     *
     */
    public static boolean enableTranslucentStatusBar(Context context) {
        // Same as setTranslucentStatusBar(context, true).
        return setTranslucentStatusBar(context, true);
    }

    /**
     * 设置透明状态栏，KitKat 及以上系统返回 true
     * @param isOpen
     */
    public static boolean setTranslucentStatusBar(Context context, boolean isOpen) {
        // Returns false below KitKat with the window left untouched; the context must be an
        // Activity for the cast.
        boolean success = false;
        Activity activity = (Activity) context;
        // FLAG_TRANSLUCENT_STATUS exists only from KitKat. Passing isOpen = false clears it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (isOpen) {
                activity.getWindow()
                        .addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            } else {
                activity.getWindow()
                        .clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
            success = true;
        }
        return success;
    }
}
