/*
 * Data binding class for the activity_password layout. It finds the root and seven views once in
 * the constructor and exposes them as final fields. The layout declares no variables or
 * expressions, so the dirty-flag cycle has nothing to bind: invalidateAll sets a flag,
 * executeBindings clears it. Callers get an instance from inflate, which inflates and binds, or
 * from bind, which wraps an already inflated root that still carries the layout tag.
 */
package cyw.itwukai.com.jr.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cyw.itwukai.com.jr.R;

/**
 * Binding for activity_password, the password step of registration, password recovery and
 * password change. It has no variables. RegisterStepPresenter hides or shows the nickname row
 * (blockNickname) and the old-password row (blockOldPassword) per step.
 */
public class ActivityRegisterStepBinding extends ViewDataBinding {

    /**
     * No included layouts, so mapBindings fills only the root and the ids listed below.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is the root, found by its layout tag; every other view is found by id.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array; slot 0 is kept for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.password_block_old, 1);
        sViewsWithIds.put(R.id.password_old, 2);
        sViewsWithIds.put(R.id.password_input, 3);
        sViewsWithIds.put(R.id.password_confirm, 4);
        sViewsWithIds.put(R.id.password_block_nickname, 5);
        sViewsWithIds.put(R.id.password_nickname, 6);
        sViewsWithIds.put(R.id.password_submit, 7);
    }
    // views
    public final LinearLayout rootView;
    public final LinearLayout blockOldPassword;
    public final EditText oldPasswordInput;
    public final EditText passwordInput;
    public final EditText confirmPasswordInput;
    public final LinearLayout blockNickname;
    public final EditText nickNameInput;
    public final TextView submitBtn;

    /**
     * Only bit 0x1, the full-rebind bit, is used.
     */
    private long mDirtyFlags = -1L;

    public ActivityRegisterStepBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 8 slots: the root plus the seven views with ids. Casting to the wrong type here throws
        // ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.rootView = (LinearLayout) bindings[0];
        // Clears the "layout/activity_password_0" tag that bind checks for; mapBindings has
        // already used it.
        this.rootView.setTag(null);
        this.blockOldPassword = (LinearLayout) bindings[1];
        this.oldPasswordInput = (EditText) bindings[2];
        this.passwordInput = (EditText) bindings[3];
        this.confirmPasswordInput = (EditText) bindings[4];
        this.blockNickname = (LinearLayout) bindings[5];
        this.nickNameInput = (EditText) bindings[6];
        this.submitBtn = (TextView) bindings[7];
        setRootTag(root);
        // Marks the binding dirty and asks for a pass, which executeBindings ends by clearing the
        // flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Guarded by this because flags may be set and read from different threads.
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
        // No variables are declared, so every id is rejected with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so changes never mark the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing to write to the views; clearing the flags ends the pending state.
            mDirtyFlags = 0;
        }
    }

    public static ActivityRegisterStepBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityRegisterStepBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates activity_password and creates this class for it; the cast holds
        // only for that layout.
        return (ActivityRegisterStepBinding) DataBindingUtil.inflate(inflater, R.layout.activity_password, root, attachToRoot, bindingComponent);
    }
    public static ActivityRegisterStepBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityRegisterStepBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated without a parent, so the root's layout params from XML are not applied.
        return bind(inflater.inflate(R.layout.activity_password, null, false), bindingComponent);
    }
    public static ActivityRegisterStepBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityRegisterStepBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root from another layout, or one whose tag this constructor has already cleared, fails
        // this check and throws.
        if (!"layout/activity_password_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRegisterStepBinding(bindingComponent, view);
    }
}
