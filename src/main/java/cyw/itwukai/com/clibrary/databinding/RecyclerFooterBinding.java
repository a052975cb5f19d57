/*
 * Holds the recycler_footer layout: a RelativeLayout root and a TextView exposed as footerTips for
 * callers to set. No data is bound and no variable is accepted, so a binding pass only clears the
 * single invalidation flag. Instances come from inflate or bind, which both finish in the tag
 * check and the constructor's view mapping.
 */
package cyw.itwukai.com.clibrary.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cyw.itwukai.com.clibrary.R;

public class RecyclerFooterBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // footer_tips fills slot 1. The root is slot 0, found by tag.
        viewsWithIds.put(R.id.footer_tips, 1);
    }
    // views
    private final RelativeLayout rootLayout;
    public final TextView footerTips;

    /**
     * Bit 0x1 is the only flag, and it means a full invalidation.
     */
    private long dirtyFlags = -1;
    public RecyclerFooterBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, includes, viewsWithIds);
        this.footerTips = (TextView) bindings[1];
        this.rootLayout = (RelativeLayout) bindings[0];
        // The root stays private and only its tag is cleared. footerTips keeps its tag.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting the flag makes hasPendingBindings report true until the next pass.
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
        // Refuses every variable id and ignores the value.
        return false;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Resetting under the lock ends the pending state, and nothing else is updated.
            this.dirtyFlags = 0;
        }
    }
    public static RecyclerFooterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static RecyclerFooterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Passes the layout id to DataBindingUtil.inflate, which adds the new view to root when
        // attachToRoot is true.
        return (RecyclerFooterBinding)DataBindingUtil.inflate(inflater, cyw.itwukai.com.jr.R.layout.recycler_footer, root, attachToRoot, bindingComponent);
    }
    public static RecyclerFooterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static RecyclerFooterBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then applies the same tag check as
        // bind.
        return bind(inflater.inflate(cyw.itwukai.com.jr.R.layout.recycler_footer, null, false), bindingComponent);
    }
    public static RecyclerFooterBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static RecyclerFooterBinding bind(View view, DataBindingComponent bindingComponent) {
        // A tag other than layout/recycler_footer_0 throws RuntimeException.
        if (!"layout/recycler_footer_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RecyclerFooterBinding(bindingComponent, view);
    }
}
