/*
 * Abstract RecyclerView adapter base for data-binding view holders. It keeps a Context and an
 * optional item click listener. It never calls the listener itself; subclasses read it through
 * getOnItemClickListener and call it from their own click handling.
 */
package cyw.itwukai.com.clibrary.adapter;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;

/**
 * 新的BindingAdapter带清晰的点击回调接口
 */
public abstract class BindingAdapter2<T extends ViewDataBinding> extends RecyclerView.Adapter<BindingViewHolder<T>> {

    protected Context context;

    private OnItemClickListener itemClickListener;

    public BindingAdapter2(Context context) {
        // The listener stays null until setOnItemClickListener is called.
        this(context, null);
    }

    public BindingAdapter2(Context context, OnItemClickListener itemClickListener) {
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return itemClickListener;
    }

    /**
     * Subclasses pass the adapter position and the bound data object.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, Object item);

    }
}
