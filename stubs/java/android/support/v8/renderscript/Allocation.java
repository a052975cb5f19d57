// Stand-in for RenderScript support v8's Allocation (android.support.v8.renderscript is not served): a
// two-dimensional buffer of ARGB pixels held in Java memory.
package android.support.v8.renderscript;

import android.graphics.Bitmap;

public class Allocation {

    public static final int USAGE_SCRIPT = 0x0001;

    public enum MipmapControl {
        MIPMAP_NONE
    }

    private final Type type;
    /** Pixels as Bitmap.getPixels gives them: ARGB, not premultiplied, row by row. */
    final int[] pixels;

    private Allocation(Type type) {
        this.type = type;
        this.pixels = new int[type.x * type.y];
    }

    /** A copy of the bitmap's pixels. Only MIPMAP_NONE and USAGE_SCRIPT are used, so both are ignored. */
    public static Allocation createFromBitmap(RenderScript rs, Bitmap bitmap, MipmapControl mips, int usage) {
        Allocation allocation = new Allocation(new Type(bitmap.getWidth(), bitmap.getHeight()));
        bitmap.getPixels(allocation.pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return allocation;
    }

    /** An allocation of the given size, all pixels transparent black. */
    public static Allocation createTyped(RenderScript rs, Type type) {
        return new Allocation(type);
    }

    public Type getType() {
        return type;
    }

    /** Writes the pixels into a bitmap of the same size. */
    public void copyTo(Bitmap bitmap) {
        // Nothing checks the bitmap's size or config here. RenderScript's copyTo throws on a
        // bitmap that does not match the allocation.
        bitmap.setPixels(pixels, 0, type.x, 0, 0, type.x, type.y);
    }
}
