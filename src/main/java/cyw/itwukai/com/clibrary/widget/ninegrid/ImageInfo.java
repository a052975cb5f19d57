/*
 * Holds the two URLs for one grid image: the thumbnail, used when the grid shows several images,
 * and the big image, used for a lone image and for the tap preview. It implements Serializable, so
 * instances can be written with Java serialization.
 */
package cyw.itwukai.com.clibrary.widget.ninegrid;

import java.io.Serializable;

/**
 * 九宫格中的一张图片：缩略图地址和大图地址
 */
public class ImageInfo implements Serializable {
    private String thumbnailUrl;
    private String bigImageUrl;

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getBigImageUrl() {
        return bigImageUrl;
    }

    public void setBigImageUrl(String bigImageUrl) {
        this.bigImageUrl = bigImageUrl;
    }
}
