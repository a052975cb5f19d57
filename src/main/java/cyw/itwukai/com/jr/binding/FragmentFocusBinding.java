/*
 * View binding for the fragment_focus layout; it exposes the TabLayout and ViewPager inside the
 * root LinearLayout. The constructor maps the inflated tree once into an array: slot 0 is the
 * root, and slots 1 and 2 are the views listed in sViewsWithIds. It then tags the root and marks
 * the binding dirty. There are no variables or observed fields, so executeBindings only clears the
 * dirty flag. Every static inflate and bind method ends in the constructor, and bind checks the
 * root's tag first.
 */
package cyw.itwukai.com.jr.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cyw.itwukai.com.jr.R;

/**
 * Binding for fragment_focus: a tab strip over a pager. It has no variables; the views are found
 * by id.
 */
public class FragmentFocusBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to the slot in the bindings array where the constructor finds that view.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.focus_tab_layout, 1);
        sViewsWithIds.put(R.id.focus_pager, 2);
    }
    // views
    private final LinearLayout rootLayout;
    public final TabLayout tabLayout;
    public final ViewPager pager;

    /**
     * Only bit 0x1, the full-rebind bit, is used.
     */
    private long mDirtyFlags = -1L;

    public FragmentFocusBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The array has 3 slots: the root plus the two views with ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's layout tag is cleared here; setRootTag then stores this binding on the root.
        this.rootLayout.setTag(null);
        this.tabLayout = (TabLayout) bindings[1];
        this.pager = (ViewPager) bindings[2];
        setRootTag(root);
        // Marks the binding dirty and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is guarded by this lock, which hasPendingBindings and executeBindings also
        // take.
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
        // The layout declares no variables, so every variable id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a field change never marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    public static FragmentFocusBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentFocusBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentFocusBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_focus, root, attachToRoot, bindingComponent);
    }
    public static FragmentFocusBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentFocusBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // The view is inflated without a parent, so no parent's layout params are applied to the
        // root.
        return bind(inflater.inflate(R.layout.fragment_focus, null, false), bindingComponent);
    }
    public static FragmentFocusBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentFocusBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root inflated from fragment_focus carries exactly this tag. Any other view throws
        // instead of being bound.
        if (!"layout/fragment_focus_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentFocusBinding(bindingComponent, view);
    }
}
