// Stand-in for RenderScript support v8's RenderScript (android.support.v8.renderscript is not served):
// the context the other stand-in classes are created with. Their work runs in plain Java on the calling thread.
package android.support.v8.renderscript;

import android.content.Context;

public class RenderScript {

    private RenderScript() {
    }

    public static RenderScript create(Context context) {
        // The context is ignored, and nothing native is created.
        return new RenderScript();
    }
}
