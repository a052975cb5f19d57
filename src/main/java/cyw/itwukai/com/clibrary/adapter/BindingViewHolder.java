/*
 * RecyclerView view holder that keeps the data binding of its item view, so adapters reach views
 * through the generated binding.
 */
package cyw.itwukai.com.clibrary.adapter;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * binding viewholder
 */
public class BindingViewHolder<T extends ViewDataBinding> extends RecyclerView.ViewHolder {

    private T binding;
    /**
     * Public field that nothing in this class sets or reads.
     */
    public int position;

    public BindingViewHolder(T binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    /**
     * Binds an already inflated view. HeaderFooterAdapter uses it to wrap stored header and footer
     * views. The context argument is not used.
     */
    public static BindingViewHolder create(Context context, View view) {
        ViewDataBinding binding = android.databinding.DataBindingUtil.bind(view);
        return new BindingViewHolder(binding);
    }

    public T getBinding() {
        return binding;
    }

    public void setBinding(T binding) {
        this.binding = binding;
    }
}
