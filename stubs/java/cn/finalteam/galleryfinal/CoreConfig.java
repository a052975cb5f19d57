// Stand-in for GalleryFinal's CoreConfig and CoreConfig.Builder (cn.finalteam:galleryfinal is not served).
package cn.finalteam.galleryfinal;

import android.content.Context;

/**
 * What GalleryFinal is initialised with: the context the picker is started from, the image loader,
 * the theme and the feature switches.
 */
public class CoreConfig {

    final Context context;
    final ImageLoader imageLoader;
    final ThemeConfig themeConfig;
    final FunctionConfig functionConfig;

    private CoreConfig(Builder builder) {
        this.context = builder.context;
        this.imageLoader = builder.imageLoader;
        this.themeConfig = builder.themeConfig;
        this.functionConfig = builder.functionConfig;
    }

    public static class Builder {
        private final Context context;
        private final ImageLoader imageLoader;
        private final ThemeConfig themeConfig;
        private FunctionConfig functionConfig;

        public Builder(Context context, ImageLoader imageLoader, ThemeConfig themeConfig) {
            this.context = context;
            this.imageLoader = imageLoader;
            this.themeConfig = themeConfig;
        }

        /** Sets the feature switches. */
        public Builder setFunctionConfig(FunctionConfig functionConfig) {
            this.functionConfig = functionConfig;
            return this;
        }

        /** Builds the config. */
        public CoreConfig build() {
            return new CoreConfig(this);
        }
    }
}
