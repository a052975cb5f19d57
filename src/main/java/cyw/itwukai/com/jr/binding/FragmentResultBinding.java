/*
 * Wraps an inflated fragment_result view tree and exposes its result list. There is nothing to
 * bind, so the bind pass only clears the dirty flag. The factories either inflate through
 * DataBindingUtil into a parent, or inflate with no parent and pass the view to bind. bind
 * requires this layout's root tag before calling the constructor, which maps the views and
 * schedules the first pass.
 */
package cyw.itwukai.com.jr.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cyw.itwukai.com.jr.R;

/**
 * Binding for fragment_result: the list of search results. It has no variables; the list is
 * found by id.
 */
public class FragmentResultBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The list takes slot 1. Slot 0 is the tagged root.
        sViewsWithIds.put(R.id.result_list, 1);
    }
    // views
    private final LinearLayout rootLayout;
    public final RecyclerView list;

    /**
     * Only bit 0x1, the full-rebind bit, is used.
     */
    private long mDirtyFlags = -1L;

    public FragmentResultBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Two slots: the root and the list.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Frees the root's tag. A second bind on this view would now fail the tag check.
        this.rootLayout.setTag(null);
        this.list = (RecyclerView) bindings[1];
        setRootTag(root);
        // Marks the binding as pending until the scheduled pass clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no variables, so every id is rejected and the caller gets false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // hasPendingBindings returns false once this runs.
            mDirtyFlags = 0;
        }
    }

    public static FragmentResultBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentResultBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates into the given parent, attaching only when attachToRoot is true.
        return (FragmentResultBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_result, root, attachToRoot, bindingComponent);
    }
    public static FragmentResultBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentResultBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_result, null, false), bindingComponent);
    }
    public static FragmentResultBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentResultBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any view not tagged as this layout's root throws.
        if (!"layout/fragment_result_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentResultBinding(bindingComponent, view);
    }
}
