package cyw.itwukai.com.clibrary.widget.ninegrid.preview;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.List;

import cyw.itwukai.com.clibrary.util.CommonUtils;
import cyw.itwukai.com.clibrary.widget.ninegrid.ImageInfo;
import cyw.itwukai.com.clibrary.widget.ninegrid.NineGridView;

/**
 * 为 NineGridView 提供图片，点击时打开大图
 */
public class NineGridViewClickAdapter {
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
     * 点击第 index 张图片。默认交给系统查看大图地址；app 可覆写以使用自己的全屏预览。
     * public，因为 NineGridView 在另一个包中调用它
     */
    public void onImageItemClick(Context context, NineGridView nineGridView, int index, List<ImageInfo> imageInfo) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(imageInfo.get(index).getBigImageUrl()));
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            CommonUtils.showToast(context, "无法打开图片");
        }
    }
}
