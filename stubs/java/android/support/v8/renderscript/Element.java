// Stand-in for RenderScript support v8's Element (android.support.v8.renderscript is not served). Only
// U8_4, four 8-bit channels per cell, is used; the stand-in's allocations always hold ARGB pixels.
package android.support.v8.renderscript;

public class Element {

    private static final Element U8_4 = new Element();

    private Element() {
    }

    /** Four unsigned 8-bit channels, the layout of an ARGB_8888 pixel. */
    public static Element U8_4(RenderScript rs) {
        return U8_4;
    }
}
