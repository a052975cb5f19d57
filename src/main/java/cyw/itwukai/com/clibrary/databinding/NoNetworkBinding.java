/*
 * Holds the no_network layout: a RelativeLayout root with an ImageView and a TextView, exposed for
 * callers to set directly. It binds no data and accepts no variables, so its dirty-flag
 * bookkeeping only tracks invalidation. MainFragmentBinding nests it as a child and drives
 * invalidateAll, hasPendingBindings and executeBindings on it.
 */
package cyw.itwukai.com.clibrary.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cyw.itwukai.com.clibrary.R;

public class NoNetworkBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    static {
        // network_img goes to slot 1 and network_txt to slot 2. The root takes slot 0 by tag, so
        // there are three slots in all.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.network_img, 1);
        viewsWithIds.put(R.id.network_txt, 2);
    }
    // views
    public final RelativeLayout rootLayout;
    public final ImageView networkImage;
    public final TextView networkText;

    /**
     * Only bit 0x1 is used, and only invalidateAll sets it.
     */
    private long dirtyFlags = -1;
    public NoNetworkBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewsWithIds);
        this.networkImage = (ImageView) bindings[1];
        // Only the root's tag is cleared. The two views found by id keep theirs.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.networkText = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A nesting parent calls this as well, so the parent's invalidation reaches this
                // binding.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is refused and the value ignored.
        return false;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed here, so every change notice returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing the flag is the whole pass, and it returns hasPendingBindings to false.
            this.dirtyFlags = 0;
        }
    }
    public static NoNetworkBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static NoNetworkBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (NoNetworkBinding)DataBindingUtil.inflate(inflater, R.layout.no_network, root, attachToRoot, bindingComponent);
    }
    public static NoNetworkBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static NoNetworkBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.no_network, null, false), bindingComponent);
    }
    public static NoNetworkBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static NoNetworkBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view lacking the tag layout/no_network_0 throws RuntimeException.
        if (!"layout/no_network_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NoNetworkBinding(bindingComponent, view);
    }
}
