/*
 * Wraps the recycler_header layout, whose only mapped view is its RelativeLayout root, kept
 * private. There are no variables, no observed fields and no bound expressions. The class
 * therefore reduces to the tag check in bind, a one-slot view mapping and a single invalidation
 * flag that a binding pass clears.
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

import cyw.itwukai.com.clibrary.R;

public class RecyclerHeaderBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * No view is looked up by id, so the bindings array needs just one slot, for the root.
     */
    private static final SparseIntArray viewsWithIds = null;
    // views
    private final RelativeLayout rootLayout;

    /**
     * Only bit 0x1, set by invalidateAll, is ever used.
     */
    private long dirtyFlags = -1;
    public RecyclerHeaderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, includes, viewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        // The root's tag is cleared once the root has been captured.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the lone bit, marking the binding as needing a pass.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work from construction until a pass clears the flag.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is refused.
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
            // Resetting the flag is all a pass does.
            this.dirtyFlags = 0;
        }
    }
    public static RecyclerHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static RecyclerHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (RecyclerHeaderBinding)DataBindingUtil.inflate(inflater, R.layout.recycler_header, root, attachToRoot, bindingComponent);
    }
    public static RecyclerHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static RecyclerHeaderBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then runs the tag check in bind.
        return bind(inflater.inflate(R.layout.recycler_header, null, false), bindingComponent);
    }
    public static RecyclerHeaderBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static RecyclerHeaderBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root not tagged layout/recycler_header_0 throws RuntimeException.
        if (!"layout/recycler_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RecyclerHeaderBinding(bindingComponent, view);
    }
}
