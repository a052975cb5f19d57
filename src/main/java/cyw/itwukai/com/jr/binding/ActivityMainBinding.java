/*
 * Binds the activity_main layout: a root LinearLayout holding a FrameLayout and a RadioGroup of
 * four RadioButtons, all exposed as public final fields for the caller to use directly.
 * sViewsWithIds maps each view's resource id to its slot in the array that mapBindings returns,
 * and the constructor reads every field from its fixed slot. No variables can be set, so
 * invalidateAll, hasPendingBindings and executeBindings only manage one dirty bit, which the
 * constructor sets and the first binding pass clears.
 */
package cyw.itwukai.com.jr.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cyw.itwukai.com.jr.R;

public class ActivityMainBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps resource ids to slots 1 to 6; slot 0 is reserved for the root, which is why the array
     * size passed to mapBindings is 7.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final RadioButton mFocus;
    public final RadioButton mHelp;
    public final RadioButton mHome;
    public final FrameLayout mLayout;
    private long mDirtyFlags = -1;
    public final RadioButton mPersonal;
    public final RadioGroup mRg;
    public final LinearLayout mRoot;

    static {
        sViewsWithIds.put(R.id.main_layout, 1);
        sViewsWithIds.put(R.id.main_rg, 2);
        sViewsWithIds.put(R.id.main_home, 3);
        sViewsWithIds.put(R.id.main_focus, 4);
        sViewsWithIds.put(R.id.main_help, 5);
        sViewsWithIds.put(R.id.main_personal, 6);
    }

    public ActivityMainBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slot numbers here must match the static table. For example, main_home is registered as
        // 3, so bindings[3] is cast to RadioButton; changing a view's type in the layout breaks
        // that cast.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mFocus = (RadioButton) bindings[4];
        this.mHelp = (RadioButton) bindings[5];
        this.mHome = (RadioButton) bindings[3];
        this.mLayout = (FrameLayout) bindings[1];
        this.mPersonal = (RadioButton) bindings[6];
        this.mRg = (RadioGroup) bindings[2];
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        // Clears the root tag that bind matched against the layout name, then attaches this
        // binding to the root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value 1 is the only flag bit this binding uses.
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Uses DataBindingUtil so the view can be inflated against a parent and optionally attached to
     * it, unlike the forms without a parent, which inflate a detached view.
     */
    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityMainBinding) DataBindingUtil.inflate(inflater, R.layout.activity_main, root, attachToRoot, bindingComponent);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_main, null, false), bindingComponent);
    }

    public static ActivityMainBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMainBinding bind(View view, DataBindingComponent bindingComponent) {
        // Fails fast with a RuntimeException when the view came from another layout, since the
        // slot casts in the constructor would not hold.
        if ("layout/activity_main_0".equals(view.getTag())) {
            return new ActivityMainBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
