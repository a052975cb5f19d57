/*
 * Holds the two views of the line layout, a LinearLayout root and a TextView, and binds no data to
 * them. inflate and bind both end in the tag check in bind, and the constructor maps the views.
 * invalidateAll and executeBindings keep only the dirty-flag bookkeeping, so a pass just clears
 * the flag.
 */
package cyw.itwukai.com.clibrary.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cyw.itwukai.com.clibrary.R;

public class LineBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // The TextView with id line lands in slot 1. The root takes slot 0 by its tag, giving two
        // slots in all.
        viewsWithIds.put(R.id.line, 1);
    }
    // views
    public final LinearLayout rootLayout;
    public final TextView lineText;

    /**
     * Only bit 0x1 is used, set by invalidateAll. The -1 start is replaced in the constructor.
     */
    private long dirtyFlags = -1;
    public LineBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, includes, viewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // lineText was located through viewsWithIds, so unlike the root its tag is left as it is.
        this.lineText = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until a pass clears the flag, since the constructor
            // always sets bit 0x1.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable is accepted: every id returns false and the value is ignored.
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
            // Clearing the flags is all a pass does here, and that is what turns
            // hasPendingBindings back to false.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    public static LineBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static LineBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (LineBinding)DataBindingUtil.inflate(inflater, R.layout.line, root, attachToRoot, bindingComponent);
    }
    public static LineBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static LineBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.line, null, false), bindingComponent);
    }
    public static LineBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static LineBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry the tag layout/line_0. A missing or different tag throws
        // RuntimeException.
        if (!"layout/line_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LineBinding(bindingComponent, view);
    }
}
