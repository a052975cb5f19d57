// Stand-in for GalleryFinal's ThemeConfig (cn.finalteam:galleryfinal is not served): the picker's colours.
package cn.finalteam.galleryfinal;

import android.graphics.Color;

/**
 * Colours of the picker screen.
 */
public class ThemeConfig {

    /** Light text on a black list. */
    public static final ThemeConfig DARK = new ThemeConfig(Color.BLACK, Color.WHITE);

    final int backgroundColor;
    final int textColor;

    /**
     * Private here and holding only two colours; GalleryFinal's ThemeConfig is built through
     * ThemeConfig.Builder with many more colours.
     */
    private ThemeConfig(int backgroundColor, int textColor) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
    }
}
