/*
 * Holds the views of the search title layout, a root LinearLayout, an EditText and a cancel
 * TextView, with no variables or observable fields to bind. Callers work with the public view
 * fields directly. The dirty-flag methods keep the ViewDataBinding contract, and executeBindings
 * only clears the flags.
 */
package cyw.itwukai.com.jr.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cyw.itwukai.com.jr.R;

public class SearchTitleBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * cancelButton and searchInput are found by id at fixed indices 1 and 2, not by tag, so their
     * tags are not cleared below.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.search_title, 1);
        viewsWithIds.put(R.id.search_cancel, 2);
    }
    // views
    public final TextView cancelButton;
    public final EditText searchInput;
    public final LinearLayout rootLayout;

    public SearchTitleBinding(DataBindingComponent bindingComponent, View root) {
        // Zero listener slots, because nothing is observed; of the mapped views, only the root's
        // tag is cleared.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewsWithIds);
        this.cancelButton = (TextView) bindings[2];
        this.searchInput = (EditText) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag bit; it keeps hasPendingBindings true until the next
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // No variable id is accepted, so every call returns false.
        boolean variableSet = false;
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero listener slots nothing is ever registered, so this never leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only consumes the pending flags so that hasPendingBindings turns false; no view is
        // written.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public static SearchTitleBinding inflate(android.view.LayoutInflater inflater,
        android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static SearchTitleBinding inflate(android.view.LayoutInflater inflater,
        android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (SearchTitleBinding)DataBindingUtil.inflate(inflater, cyw.itwukai.com.jr.R.layout.search_title,
            root, attachToRoot, bindingComponent);
    }
    public static SearchTitleBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static SearchTitleBinding inflate(android.view.LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(cyw.itwukai.com.jr.R.layout.search_title, null, false), bindingComponent);
    }
    public static SearchTitleBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static SearchTitleBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // Throws RuntimeException when the view's tag is not this layout's tag string.
        if (!"layout/search_title_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SearchTitleBinding(bindingComponent, view);
    }
}
