// Stand-in for GalleryFinal's picture picker screen (cn.finalteam:galleryfinal is not served): a plain list
// of the image files found on the device, one tap picks one.
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lists the image files under the external Pictures and DCIM folders and the app's own external files
 * dir. A tap hands the file's path to the caller and closes; with no image found the caller gets a
 * failure and the screen closes at once. Going back picks nothing and calls nothing.
 */
public class PhotoSelectActivity extends Activity {

    private static final String[] IMAGE_SUFFIXES = {".jpg", ".jpeg", ".png", ".gif", ".bmp", ".webp"};

    private final List<File> photos = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These folders are scanned file by file. GalleryFinal's picker instead queries the
        // MediaStore for images, so the two can list different pictures.
        findImages(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        findImages(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
        findImages(getExternalFilesDir(null));
        if (photos.isEmpty()) {
            GalleryFinal.OnHanlderResultCallback callback = GalleryFinal.takeCallback();
            if (callback != null) {
                callback.onHanlderFailure(GalleryFinal.getRequestCode(), "没有找到图片");
            }
            finish();
            return;
        }
        Collections.sort(photos);

        final ThemeConfig theme = GalleryFinal.getCoreConfig().themeConfig;
        ListView listView = new ListView(this);
        listView.setBackgroundColor(theme.backgroundColor);
        // Rows show only each file's path as text. The ImageLoader from the config is never called
        // here, whereas GalleryFinal's picker draws its thumbnails through it.
        listView.setAdapter(new ArrayAdapter<File>(this, android.R.layout.simple_list_item_1, photos) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView text = (TextView) super.getView(position, convertView, parent);
                text.setText(getItem(position).getPath());
                text.setTextColor(theme.textColor);
                return text;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GalleryFinal.OnHanlderResultCallback callback = GalleryFinal.takeCallback();
                if (callback != null) {
                    List<PhotoInfo> result = new ArrayList<>();
                    result.add(new PhotoInfo(photos.get(position).getAbsolutePath()));
                    callback.onHanlderSuccess(GalleryFinal.getRequestCode(), result);
                }
                finish();
            }
        });
        setContentView(listView);
    }

    /**
     * Adds the image files in dir and its subfolders, skipping hidden ones (such as DCIM/.thumbnails); a
     * missing or unreadable folder adds nothing.
     */
    private void findImages(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.getName().startsWith(".")) {
                continue;
            }
            if (file.isDirectory()) {
                findImages(file);
            } else if (isImage(file.getName())) {
                photos.add(file);
            }
        }
    }

    private static boolean isImage(String name) {
        String lower = name.toLowerCase();
        for (String suffix : IMAGE_SUFFIXES) {
            if (lower.endsWith(suffix)) {
                return true;
            }
        }
        return false;
    }
}
