package cyw.itwukai.com.clibrary.base;

import android.content.Context;
import android.databinding.ViewDataBinding;

import cyw.itwukai.com.clibrary.listener.ResponseListener;

/**
 * Presenter基类
 */
public class BaseModel<T extends ViewDataBinding> {
    protected final String tag = "BaseModel";
    protected T binding;
    protected Context context;
    protected ResponseListener listener;

    /**
     * The binding must be non-null because the context is taken from its root. The cast to T is
     * unchecked, so a mismatched binding only fails where binding is used as T.
     */
    public BaseModel(ViewDataBinding binding, ResponseListener listener) {
        context = binding.getRoot().getContext();
        this.binding = (T) binding;
        this.listener = listener;
    }


    public BaseModel(ViewDataBinding binding) {
        this(binding, null);
    }

    public T getBinding() {
        return binding;
    }

}
