// Stand-in for GalleryFinal's ImageLoader interface (cn.finalteam:galleryfinal is not served).
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import cn.finalteam.galleryfinal.widget.GFImageView;

/**
 * Loads a local picture into a picker image view; the app supplies it (PicassoLoader).
 */
public interface ImageLoader {

    void displayImage(Activity activity, String path, GFImageView imageView, Drawable defaultDrawable, int width, int height);

    void clearMemoryCache();
}
