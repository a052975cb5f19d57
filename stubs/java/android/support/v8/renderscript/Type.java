// Stand-in for RenderScript support v8's Type (android.support.v8.renderscript is not served): the size
// of a two-dimensional allocation.
package android.support.v8.renderscript;

public class Type {

    final int x;
    final int y;

    Type(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
