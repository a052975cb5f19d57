/*
 * Binds the activity_recycler layout, whose root SwipeRefreshLayout holds a RadioGroup with two
 * RadioButtons and a RecyclerView. All five views are public final fields for the screen to
 * configure. The constructor takes them from fixed slots that mapBindings fills using the id
 * table. No variables exist, so the binding tracks only one dirty bit, which invalidateAll sets
 * and executeBindings clears.
 */
package cyw.itwukai.com.jr.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cyw.itwukai.com.jr.R;

public class ActivityRecyclerBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * recycler_rg, rb1, rb2 and list map to slots 1 to 4; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final RecyclerView recyclerView;
    private long mDirtyFlags = -1;
    public final RadioButton recyclerRb1;
    public final RadioButton recyclerRb2;
    public final SwipeRefreshLayout refreshLayout;
    public final RadioGroup radioGroup;

    static {
        sViewsWithIds.put(R.id.recycler_rg, 1);
        sViewsWithIds.put(R.id.recycler_rb1, 2);
        sViewsWithIds.put(R.id.recycler_rb2, 3);
        sViewsWithIds.put(R.id.recycler_list, 4);
    }

    public ActivityRecyclerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.recyclerView = (RecyclerView) bindings[4];
        this.recyclerRb1 = (RadioButton) bindings[2];
        this.recyclerRb2 = (RadioButton) bindings[3];
        // The layout root must be a SwipeRefreshLayout for this cast; it is the only view whose
        // tag is cleared here.
        this.refreshLayout = (SwipeRefreshLayout) bindings[0];
        this.refreshLayout.setTag(null);
        this.radioGroup = (RadioGroup) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // With no variables, every call returns false, telling the caller that nothing was
        // applied.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resetting to 0 is what makes hasPendingBindings return false after the first pass.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static ActivityRecyclerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityRecyclerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityRecyclerBinding) DataBindingUtil.inflate(inflater, R.layout.activity_recycler, root, attachToRoot, bindingComponent);
    }

    public static ActivityRecyclerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityRecyclerBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // The view is inflated with a null parent and left unattached, then bind validates its
        // tag.
        return bind(inflater.inflate(R.layout.activity_recycler, null, false), bindingComponent);
    }

    public static ActivityRecyclerBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityRecyclerBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view inflated from any other layout carries a different tag and is rejected with a
        // RuntimeException.
        if ("layout/activity_recycler_0".equals(view.getTag())) {
            return new ActivityRecyclerBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
