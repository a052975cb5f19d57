/*
 * Shows nine-grid images with Picasso, using a loading placeholder and a fallback error image in
 * both modes: thumbnails are cropped to a fixed square, and full images are scaled to a width
 * derived from the screen.
 */
package cyw.itwukai.com.clibrary.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import cyw.itwukai.com.clibrary.R;
import cyw.itwukai.com.clibrary.widget.ninegrid.NineGridView;

/**
 * 默认使用Picasso进行显示
 */
public class DefaultNineGridImageLoader implements NineGridView.NineGridImageLoader {

    @Override
    public void displayImage(Context context, ImageView imageView, String url, boolean isThumbnail) {

        // Thumbnails are resized to 150 by 150 and centre-cropped, so non-square images lose their
        // edges.
        if (isThumbnail) {
            Picasso.
                    with(context)
                    .load(url).resize(150, 150)
                    .centerCrop()
                    .placeholder(R.mipmap.bg_loading_image)
                    .error(R.mipmap.default_img)
                    .into(imageView);
        } else {
            // Width is two thirds of the screen width, with integer division first: 1080 / 3 * 2 =
            // 720. Height 0 keeps the aspect ratio.
            Picasso.
                    with(context)
                    .load(url)
                    .resize(CommonUtils.getScreenSize(context).x / 3 * 2, 0)
                    .placeholder(R.mipmap.bg_loading_image)
                    .error(R.mipmap.default_img)
                    .into(imageView);
        }


    }

    @Override
    public Bitmap getCacheImage(String url) {
        // No cached bitmap is offered; null is returned for every url.
        return null;
    }
}
