/*
 * GalleryFinal ImageLoader that shows local image files through Picasso. It decodes with the
 * Bitmap config chosen at construction and resizes to fit inside the requested size. Memory
 * caching is turned off for both reading and writing, and the default drawable is shown while
 * loading and on error.
 */
package cyw.itwukai.com.clibrary.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import cn.finalteam.galleryfinal.ImageLoader;
import cn.finalteam.galleryfinal.widget.GFImageView;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.io.File;

public class PicassoLoader implements ImageLoader {

    private Bitmap.Config mConfig;

    public PicassoLoader() {
        // RGB_565 uses two bytes per pixel and drops alpha.
        this(Bitmap.Config.RGB_565);
    }

    public PicassoLoader(Bitmap.Config config) {
        mConfig = config;
    }

    @Override
    public void displayImage(Activity activity, String path, GFImageView imageView, Drawable defaultDrawable, int width, int height) {
        Picasso
                .with(activity)
                .load(new File(path))
                .config(mConfig)
                .resize(width, height)
                .centerInside()
                .memoryPolicy(MemoryPolicy.NO_CACHE)
                .placeholder(defaultDrawable)
                .error(defaultDrawable)
                .into(imageView);
    }

    /**
     * Does nothing here.
     */
    @Override
    public void clearMemoryCache() {

    }

}
