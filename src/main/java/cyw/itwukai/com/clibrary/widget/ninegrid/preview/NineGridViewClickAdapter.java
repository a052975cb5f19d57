/*
 * Supplies the image list to NineGridView and handles taps by showing the tapped image full
 * screen. The preview is a dialog holding a single ImageView, which is filled by NineGridView's
 * static loader using the big image URL. Tapping the image dismisses the dialog.
 */
package cyw.itwukai.com.clibrary.widget.ninegrid.preview;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

import cyw.itwukai.com.clibrary.widget.ninegrid.ImageInfo;
import cyw.itwukai.com.clibrary.widget.ninegrid.NineGridView;

/**
 * 为 NineGridView 提供图片，点击时打开大图
 */
public class NineGridViewClickAdapter {
    /**
     * This context is available to subclasses. onImageItemClick uses the context passed to it
     * instead.
     */
    protected Context context;
    private List<ImageInfo> imageInfo;

    public NineGridViewClickAdapter(Context context, List<ImageInfo> imageInfo) {
        this.context = context;
        this.imageInfo = imageInfo;
    }

    public List<ImageInfo> getImageInfo() {
        return imageInfo;
    }

    /**
     * 点击第 index 张图片：在全屏对话框中用全局加载器显示大图，点一下关闭。
     * public，因为 NineGridView 在另一个包中调用它
     */
    public void onImageItemClick(Context context, NineGridView nineGridView, int index, List<ImageInfo> imageInfo) {
        // This theme gives a black window with no title bar that covers the whole screen, status
        // bar included.
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView imageView = new ImageView(context);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(imageView);
        // This depends on NineGridView.setImageLoader having been called. It passes false for
        // isThumbnail so the full image is loaded.
        NineGridView.getImageLoader().displayImage(context, imageView, imageInfo.get(index).getBigImageUrl(), false);
        dialog.show();
    }
}
