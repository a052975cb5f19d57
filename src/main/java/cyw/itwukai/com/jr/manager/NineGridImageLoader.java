/*
 * Loads NineGridView images with Picasso. Thumbnails are cut to a fixed square, and full images
 * keep their own size. Any url that does not contain "http" is treated as relative and gets the
 * app's image prefix in front.
 */
package cyw.itwukai.com.jr.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import cyw.itwukai.com.clibrary.widget.ninegrid.NineGridView;
import cyw.itwukai.com.jr.App;
import cyw.itwukai.com.jr.R;

/**
 * 显示九宫格图片
 */
public class NineGridImageLoader implements NineGridView.NineGridImageLoader {

    /**
     * url must not be null, since contains is called on it directly.
     */
    @Override
    public void displayImage(Context context, ImageView imageView, String url, boolean isThumbnail) {
        //根据thumbnail标识来区分显示缩小或者原图
        if (isThumbnail) {
            // Any url containing "http" anywhere is loaded as it is; otherwise, with a prefix P
            // and url "a.jpg", Picasso loads P + "a.jpg".
            if (url.contains("http")) {
                // resize then centerCrop scales the image to cover 150 by 150 and crops the
                // overflow, so every thumbnail fills the same square.
                Picasso.with(context).load(url).resize(150, 150).centerCrop().placeholder(R.mipmap
                        .bg_loading_image).error(R.mipmap.default_img).into(imageView);
            } else {
                Picasso.with(context).load(App.getImagePrefix() +
                        url).resize(150, 150).centerCrop().placeholder(R.mipmap
                        .bg_loading_image).error(R.mipmap.default_img).into(imageView);
            }
        } else {
            // When isThumbnail is false, the full image loads at its own size.
            if (url.contains("http")) {
                Picasso.with(context).load(url).placeholder(R.mipmap
                        .bg_loading_image).error(R.mipmap.default_img).into(imageView);
            } else {
                Picasso.with(context).load(App.getImagePrefix() + url).placeholder(R.mipmap
                        .bg_loading_image).error(R.mipmap.default_img).into(imageView);
            }
        }
    }


    @Override
    public Bitmap getCacheImage(String url) {
        // This always returns null, so the grid never gets a cached bitmap from this loader.
        return null;
    }
}
