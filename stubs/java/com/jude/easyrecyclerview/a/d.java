// Stand-in for EasyRecyclerView's RecyclerArrayAdapter (com.jude:easyrecyclerview is not served), under the
// shrunk name com.jude.easyrecyclerview.a.d that the library's own decorations (com/jude/easyrecyclerview/b)
// use: f() = header count, g() = footer count, k() = data count.
package com.jude.easyrecyclerview.a;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * An adapter over a list of data items, laid out as headers, then the data items, then footers. This one
 * has no header or footer rows; a subclass that shows some overrides f() and g().
 */
public abstract class d<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected final List<T> objects = new ArrayList<>();

    /** Number of header rows before the data items. */
    public int f() {
        return 0;
    }

    /** Number of footer rows after the data items. */
    public int g() {
        return 0;
    }

    /** Number of data items, headers and footers not counted. */
    public int k() {
        return objects.size();
    }

    @Override
    public int getItemCount() {
        return f() + k() + g();
    }
}
