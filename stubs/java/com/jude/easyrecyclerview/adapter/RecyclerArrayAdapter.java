// Stand-in for EasyRecyclerView's RecyclerArrayAdapter (com.jude:easyrecyclerview is not served), as the
// library's own decorations use it: getHeaderCount(), getFooterCount() and getCount() (the data count).
package com.jude.easyrecyclerview.adapter;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * An adapter over a list of data items, laid out as headers, then the data items, then footers. This one
 * has no header or footer rows; a subclass that shows some overrides getHeaderCount() and getFooterCount().
 */
public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The library's adapter also takes a Context and has add, addAll and clear over this list;
     * this stub has none of them.
     */
    protected final List<T> objects = new ArrayList<>();

    /** Number of header rows before the data items. */
    public int getHeaderCount() {
        return 0;
    }

    /** Number of footer rows after the data items. */
    public int getFooterCount() {
        return 0;
    }

    /** Number of data items, headers and footers not counted. */
    public int getCount() {
        return objects.size();
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + getCount() + getFooterCount();
    }
}
