/*
 * Holds the main_layout view tree: an AppBarLayout root that includes the main_fragment layout as
 * a child binding. The parent has no variables of its own. invalidateAll, hasPendingBindings and
 * executeBindings each reach through to mainFragment, and a change reported by mainFragment
 * arrives via onFieldChange and is stored in dirtyFlags. The nesting goes one level deeper, since
 * mainFragment carries its own two children.
 */
package cyw.itwukai.com.clibrary.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cyw.itwukai.com.jr.R;

public class MainLayoutBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(2);
    private static final SparseIntArray viewsWithIds;
    static {
        // main_fragment is included inside slot 0, the AppBarLayout, and bound as slot 1. No view
        // is found by id, so viewsWithIds is null.
        includes.setIncludes(0, new String[] {"main_fragment"}, new int[] {1}, new int[] {R.layout.main_fragment});
        viewsWithIds = null;
    }
    // views
    private final AppBarLayout appBar;
    public final MainFragmentBinding mainFragment;

    /**
     * Bit 0x1 marks a mainFragment change and 0x2 a full invalidation. The constructor's
     * invalidateAll replaces the -1 start.
     */
    private long dirtyFlags = -1;
    public MainLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // One local field id, 0, is reserved for observing mainFragment.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, includes, viewsWithIds);
        this.mainFragment = (MainFragmentBinding) bindings[1];
        // The child must be assigned and registered before invalidateAll, which calls into
        // mainFragment.
        setContainedBinding(this.mainFragment);
        this.appBar = (AppBarLayout) bindings[0];
        this.appBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        // Invalidating the child cascades to its title bar and no-network children, so one call
        // marks the whole tree.
        mainFragment.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work anywhere beneath mainFragment also counts, since its own check looks at its
        // children.
        if (mainFragment.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is mainFragment. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeMainFragment((MainFragmentBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMainFragment(MainFragmentBinding MainFragment, int fieldId) {
        switch (fieldId) {
            // Only field id 0 sets bit 0x1. Other field ids are ignored.
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Running the child's bindings here also runs its two children, all within this single
        // pass.
        executeBindingsOn(mainFragment);
    }
    public static MainLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static MainLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (MainLayoutBinding)DataBindingUtil.inflate(inflater, R.layout.main_layout, root, attachToRoot, bindingComponent);
    }
    public static MainLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static MainLayoutBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.main_layout, null, false), bindingComponent);
    }
    public static MainLayoutBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static MainLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not layout/main_layout_0, including one with no tag.
        if (!"layout/main_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MainLayoutBinding(bindingComponent, view);
    }
}
