// Stand-in for GalleryFinal's FunctionConfig and FunctionConfig.Builder (cn.finalteam:galleryfinal is not
// served). The builder keeps the names the app calls for its feature switches: e, f and k.
package cn.finalteam.galleryfinal;

/**
 * Feature switches of the picker. The callers do not show which features e, f and k switch on; the
 * stand-in's single-picture picker keeps them but has no camera, edit or crop step for them to act on.
 */
public class FunctionConfig {

    final boolean e;
    final boolean f;
    final boolean k;

    private FunctionConfig(Builder builder) {
        this.e = builder.e;
        this.f = builder.f;
        this.k = builder.k;
    }

    public static class Builder {
        private boolean e;
        private boolean f;
        private boolean k;

        public Builder e(boolean enabled) {
            this.e = enabled;
            return this;
        }

        public Builder f(boolean enabled) {
            this.f = enabled;
            return this;
        }

        public Builder k(boolean enabled) {
            this.k = enabled;
            return this;
        }

        /** Builds the config. */
        public FunctionConfig build() {
            return new FunctionConfig(this);
        }
    }
}
