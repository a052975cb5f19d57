/*
 * Binds the dialog_mine_menu layout and gives direct access to its four text views through fields;
 * no view content is set from data. A boolean focused can be set through setVariable or
 * setFocused, but that only stores it. executeBindings just takes and clears mDirtyFlags. After
 * that first pass, hasPendingBindings reports false until invalidateAll is called again.
 */
package cyw.itwukai.com.jr.binding;

import android.databinding.DataBindingUtil;

import cyw.itwukai.com.jr.R;

public class DialogMineMenuBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids map to array slots 1 to 4. Slot 0 is the root, which is found by its tag.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.dialog_mine_menu_top, 1);
        sViewsWithIds.put(R.id.dialog_mine_menu_take, 2);
        sViewsWithIds.put(R.id.dialog_mine_menu_pick, 3);
        sViewsWithIds.put(R.id.dialog_mine_menu_close, 4);
    }

    public final android.widget.TextView close;
    public final android.widget.TextView pick;
    public final android.widget.TextView take;
    public final android.widget.TextView top;
    private boolean focused;
    private final android.widget.LinearLayout root;
    /**
     * Starts with all bits set. The constructor's invalidateAll replaces that with 0x2, so a
     * binding pass is pending right after construction.
     */
    private long mDirtyFlags = -1L;

    public DialogMineMenuBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View view) {
        super(bindingComponent, view, 0);
        // There are five slots: the LinearLayout root at 0, then top, take, pick and close at 1 to
        // 4, found by id.
        final Object[] bindings = mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds);
        this.close = (android.widget.TextView) bindings[4];
        this.pick = (android.widget.TextView) bindings[3];
        this.take = (android.widget.TextView) bindings[2];
        this.top = (android.widget.TextView) bindings[1];
        this.root = (android.widget.LinearLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x2 replaces any earlier bits. Any nonzero value makes hasPendingBindings
            // true.
            mDirtyFlags = 2;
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
            case 7 :
                // Id 7 is focused. A non-Boolean value throws ClassCastException, and null throws
                // NullPointerException when unboxed.
                setFocused((boolean) variable);
                return true;
        }
        return false;
    }

    public void setFocused(boolean focused) {
        // Stores the value only: no dirty bit is set and no rebind is requested, so the new value
        // reaches no view and hasPendingBindings does not change.
        this.focused = focused;
    }
    public boolean getFocused() {
        return this.focused;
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
            // Clearing the flags under the lock is this pass's whole work. It ends the pending
            // state set by invalidateAll.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static DialogMineMenuBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static DialogMineMenuBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (DialogMineMenuBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_mine_menu, root, attachToRoot, bindingComponent);
    }
    public static DialogMineMenuBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static DialogMineMenuBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.dialog_mine_menu, null, false), bindingComponent);
    }
    public static DialogMineMenuBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static DialogMineMenuBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root view must carry the tag layout/dialog_mine_menu_0. Any other tag, or a missing
        // one, throws RuntimeException quoting the tag.
        if (!"layout/dialog_mine_menu_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogMineMenuBinding(bindingComponent, view);
    }
}
