/*
 * Binds the dialog_lecturer_menu layout to one boolean, focused, which only changes the text of
 * unfollowButton. setFocused stores the value, sets bit 0x1 in mDirtyFlags and asks for a rebind.
 * executeBindings later takes and clears the flags. If 0x1 or the invalidation bit 0x2 is set, it
 * writes either R.string.cancelFocus or R.string.focus into that view. The other three buttons are
 * looked up once in the constructor and exposed as fields.
 */
package cyw.itwukai.com.jr.binding;

import android.databinding.DataBindingUtil;
import android.databinding.adapters.TextViewBindingAdapter;

import cyw.itwukai.com.jr.R;

public class DialogLecturerMenuBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the array that mapBindings returns. Slots 0 and 1, the root and
     * unfollowButton, are found by their tags instead, so they are not listed here.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.dialog_lecturer_menu_top, 2);
        sViewsWithIds.put(R.id.dialog_lecturer_menu_advisory, 3);
        sViewsWithIds.put(R.id.dialog_lecturer_menu_close, 4);
    }

    public final android.widget.TextView talkButton;
    public final android.widget.TextView cancelButton;
    public final android.widget.TextView unfollowButton;
    public final android.widget.TextView topButton;
    private boolean focused;
    private final android.widget.LinearLayout root;
    /**
     * Bit 0x1 means focused changed and 0x2 means everything must be redone. It starts with all
     * bits set, and the constructor's invalidateAll call replaces that with 0x2.
     */
    private long mDirtyFlags = -1L;

    public DialogLecturerMenuBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View view) {
        super(bindingComponent, view, 0);
        // There are five slots: 0 is the root, 1 is unfollowButton, and 2 to 4 are the ids in
        // sViewsWithIds. The view with id dialog_lecturer_menu_advisory lands in talkButton and
        // dialog_lecturer_menu_close lands in cancelButton.
        final Object[] bindings = mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds);
        this.talkButton = (android.widget.TextView) bindings[3];
        this.cancelButton = (android.widget.TextView) bindings[4];
        this.unfollowButton = (android.widget.TextView) bindings[1];
        // The tags used to find this view and the root are cleared once they have been read.
        this.unfollowButton.setTag(null);
        this.topButton = (android.widget.TextView) bindings[2];
        this.root = (android.widget.LinearLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(view);
        // The first executeBindings always sets the label, even if setFocused is never called;
        // focused then defaults to false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing drops earlier bits, since 0x2 alone already makes
            // executeBindings do all its work.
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
                // NullPointerException on unboxing.
                setFocused((boolean) variable);
                return true;
        }
        return false;
    }

    public void setFocused(boolean focused) {
        this.focused = focused;
        synchronized (this) {
            mDirtyFlags |= 0x1;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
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
            // Flags are read and cleared under the lock, so a setFocused that races with this call
            // sets the bit again and is handled by the next rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean focused = this.focused;
        java.lang.String focusFocusedCancelFocusFocus = null;

        // Mask 0x3 is focused or invalidation. For example, setFocused(true) gives flags 0x1, so
        // the label becomes R.string.cancelFocus, and false gives R.string.focus.
        if ((dirtyFlags & 0x3L) != 0) {
                if (focused) {
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }

            // read focused ? @string/cancelFocus : @string/focus
            focusFocusedCancelFocusFocus = focused ? unfollowButton.getResources().getString(R.string.cancelFocus) : unfollowButton.getResources().getString(R.string.focus);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.unfollowButton, focusFocusedCancelFocusFocus);
        }
    }

    public static DialogLecturerMenuBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static DialogLecturerMenuBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (DialogLecturerMenuBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_lecturer_menu, root, attachToRoot, bindingComponent);
    }
    public static DialogLecturerMenuBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static DialogLecturerMenuBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.dialog_lecturer_menu, null, false), bindingComponent);
    }
    public static DialogLecturerMenuBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static DialogLecturerMenuBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the tag layout/dialog_lecturer_menu_0. Any other tag, or none,
        // throws RuntimeException with that tag in the message.
        if (!"layout/dialog_lecturer_menu_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogLecturerMenuBinding(bindingComponent, view);
    }
}
