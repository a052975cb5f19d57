// Stand-in for GalleryFinal's PhotoInfo (cn.finalteam:galleryfinal is not served).
package cn.finalteam.galleryfinal.model;

/**
 * A picked picture: the absolute path of its file.
 */
public class PhotoInfo {

    /**
     * Only the path is kept, with no setters; GalleryFinal's PhotoInfo also carries an id, a width
     * and a height.
     */
    private final String photoPath;

    public PhotoInfo(String photoPath) {
        this.photoPath = photoPath;
    }

    public String getPhotoPath() {
        return photoPath;
    }
}
