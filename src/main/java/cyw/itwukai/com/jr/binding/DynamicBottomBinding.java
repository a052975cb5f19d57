package cyw.itwukai.com.jr.binding;

import android.databinding.DataBindingUtil;
import android.databinding.adapters.CompoundButtonBindingAdapter;

import cyw.itwukai.com.jr.R;
import cyw.itwukai.com.jr.manager.BindingAdapters;

/**
 * Binding for dynamic_bottom: a check box driven by praised and praiseCount, and a label driven
 * by watchCount. Every view is found by tag, so no id table is needed.
 */
public class DynamicBottomBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public final android.widget.CheckBox likeButton;
    public final android.widget.TextView label;
    private int watchCount;
    private boolean praised;
    private int praiseCount;
    private final android.widget.RelativeLayout root;
    /**
     * Bits: 0x1 watchCount, 0x2 praised, 0x4 praiseCount, 0x8 full invalidation. It starts with
     * all bits set.
     */
    private long mDirtyFlags = -1L;

    public DynamicBottomBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View view) {
        super(bindingComponent, view, 0);
        final Object[] bindings = mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds);
        this.likeButton = (android.widget.CheckBox) bindings[2];
        this.likeButton.setTag(null);
        this.label = (android.widget.TextView) bindings[1];
        this.label.setTag(null);
        this.root = (android.widget.RelativeLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 8 is 0x8, which is part of every mask in executeBindings, so each adapter runs on
            // the next pass.
            mDirtyFlags = 8;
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
        switch (variableId) {
            // Variable ids are 33 watchCount, 9 praised and 24 praiseCount. A value of another boxed
            // type throws ClassCastException, and null throws NullPointerException when unboxed.
            case 33 :
                setWatchCount((int) variable);
                return true;
            case 9 :
                setPraised((boolean) variable);
                return true;
            case 24 :
                setPraiseCount((int) variable);
                return true;
        }
        return false;
    }

    public void setWatchCount(int watchCount) {
        this.watchCount = watchCount;
        synchronized (this) {
            mDirtyFlags |= 0x1;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    public int getWatchCount() {
        return this.watchCount;
    }
    public void setPraised(boolean praised) {
        this.praised = praised;
        synchronized (this) {
            mDirtyFlags |= 0x2;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    public boolean getPraised() {
        return this.praised;
    }
    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
        synchronized (this) {
            mDirtyFlags |= 0x4;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public int getPraiseCount() {
        return this.praiseCount;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied once after the flags are cleared. A setter racing with this pass sets
        // its flag again, so its value is applied on the next pass.
        int watchCount = this.watchCount;
        boolean praised = this.praised;
        int praiseCount = this.praiseCount;

        // 0xa is praised (0x2) or invalidation (0x8).
        if ((dirtyFlags & 0xaL) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.likeButton, praised);
        }
        // 0xc is praiseCount (0x4) or invalidation. This runs after setChecked, so when both are
        // due this adapter acts on the check box last.
        if ((dirtyFlags & 0xcL) != 0) {
            BindingAdapters.bindHomePraise(this.likeButton, praiseCount);
        }
        // 0x9 is watchCount (0x1) or invalidation. Changing only praiseCount gives flags 0x4, which
        // skips this step and the checked step.
        if ((dirtyFlags & 0x9L) != 0) {
            BindingAdapters.bindWatch(this.label, watchCount);
        }
    }

    public static DynamicBottomBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static DynamicBottomBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (DynamicBottomBinding) DataBindingUtil.inflate(inflater, R.layout.dynamic_bottom, root, attachToRoot, bindingComponent);
    }
    public static DynamicBottomBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static DynamicBottomBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.dynamic_bottom, null, false), bindingComponent);
    }
    public static DynamicBottomBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static DynamicBottomBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The tag must match exactly, or binding throws before any view is mapped.
        if (!"layout/dynamic_bottom_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DynamicBottomBinding(bindingComponent, view);
    }
}
