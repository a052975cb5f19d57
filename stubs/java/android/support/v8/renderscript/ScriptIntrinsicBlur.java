// Stand-in for RenderScript support v8's ScriptIntrinsicBlur (android.support.v8.renderscript is not
// served): a Gaussian blur computed in Java on the pixels.
package android.support.v8.renderscript;

/**
 * Blurs the input allocation into an output of the same size with a Gaussian of the set radius, one pass
 * along rows and one along columns. Edge pixels repeat beyond the border. Channels are blurred
 * premultiplied by alpha, so transparent pixels do not darken their neighbours.
 */
public class ScriptIntrinsicBlur {

    private float radius = 5f;
    private Allocation input;

    private ScriptIntrinsicBlur() {
    }

    public static ScriptIntrinsicBlur create(RenderScript rs, Element e) {
        // The element is not checked. RenderScript's create accepts only U8_4 or U8 and throws for
        // any other element.
        return new ScriptIntrinsicBlur();
    }

    /** @param radius above 0 and at most 25, or IllegalArgumentException */
    public void setRadius(float radius) {
        if (radius <= 0 || radius > 25) {
            // RenderScript throws RSIllegalArgumentException, a RuntimeException that is not an
            // IllegalArgumentException. A catch for one therefore misses the other.
            throw new IllegalArgumentException("Radius out of range (0 < r <= 25).");
        }
        this.radius = radius;
    }

    public void setInput(Allocation input) {
        this.input = input;
    }

    /** Writes the blurred input into out. */
    public void forEach(Allocation out) {
        int width = input.getType().x;
        int height = input.getType().y;
        float[] kernel = kernel();

        // a, r, g, b planes; colours premultiplied by alpha
        float[][] planes = new float[4][width * height];
        for (int i = 0; i < width * height; i++) {
            int p = input.pixels[i];
            float alpha = (p >>> 24) / 255f;
            planes[0][i] = p >>> 24;
            planes[1][i] = ((p >> 16) & 0xff) * alpha;
            planes[2][i] = ((p >> 8) & 0xff) * alpha;
            planes[3][i] = (p & 0xff) * alpha;
        }
        float[] row = new float[width * height];
        for (float[] plane : planes) {
            blur(plane, row, width, height, 1, width, kernel);
            blur(row, plane, height, width, width, 1, kernel);
        }
        for (int i = 0; i < width * height; i++) {
            float alpha = planes[0][i];
            int r = 0;
            int g = 0;
            int b = 0;
            if (alpha > 0) {
                r = clamp(Math.round(planes[1][i] * 255f / alpha));
                g = clamp(Math.round(planes[2][i] * 255f / alpha));
                b = clamp(Math.round(planes[3][i] * 255f / alpha));
            }
            out.pixels[i] = clamp(Math.round(alpha)) << 24 | r << 16 | g << 8 | b;
        }
    }

    /** Weights for offsets -n..n, n = ceil(radius), summing to 1. */
    private float[] kernel() {
        int n = (int) Math.ceil(radius);
        // RenderScript's intrinsic uses sigma = 0.4 * radius + 0.6, so blurs differ. For radius
        // 10, sigma is 5 here and 4.6 there.
        float sigma = radius / 2f;
        float[] kernel = new float[2 * n + 1];
        float sum = 0;
        for (int i = -n; i <= n; i++) {
            kernel[i + n] = (float) Math.exp(-(i * i) / (2 * sigma * sigma));
            sum += kernel[i + n];
        }
        for (int i = 0; i < kernel.length; i++) {
            kernel[i] /= sum;
        }
        return kernel;
    }

    /**
     * Blurs lines of src into dst along one direction. A line has length cells step apart; there are
     * lines of them, lineStep apart.
     */
    private static void blur(float[] src, float[] dst, int length, int lines, int step, int lineStep, float[] kernel) {
        int n = kernel.length / 2;
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            for (int i = 0; i < length; i++) {
                float sum = 0;
                for (int k = -n; k <= n; k++) {
                    int j = Math.min(length - 1, Math.max(0, i + k));
                    sum += src[base + j * step] * kernel[k + n];
                }
                dst[base + i * step] = sum;
            }
        }
    }

    private static int clamp(int value) {
        return Math.min(255, Math.max(0, value));
    }
}
