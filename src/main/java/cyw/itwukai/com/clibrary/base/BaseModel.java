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
     * The view must be non-null because the context is taken from its root. The cast to T is
     * unchecked, so a mismatched binding only fails where binding is used as T.
     */
    public BaseModel(ViewDataBinding view, ResponseListener listener) {
        context = view.getRoot().getContext();
        this.binding = (T) view;
        this.listener = listener;
    }


    public BaseModel(ViewDataBinding view) {
        this(view, null);
    }

    public T getBinding() {
        return binding;
    }

}
