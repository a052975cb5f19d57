/*
 * Connects the dialog_alter views to a single message variable. bind checks the root tag, and the
 * constructor maps the views into slots and marks everything dirty. setMessage sets a dirty bit
 * and asks for a rebind, and executeBindings later copies the message into messageText. The dirty
 * flags are shared between callers and the binding pass and are only read or written under the
 * instance lock.
 */
package cyw.itwukai.com.clibrary.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cyw.itwukai.com.clibrary.R;
import cyw.itwukai.com.clibrary.util.BindingUtils;

/**
 * Binding for dialog_alter: a message with cancel and confirm buttons. The message text shows the
 * message variable; the two buttons are only exposed by id.
 */
public class AlterDialogBinding extends ViewDataBinding {

    /**
     * null because the layout includes no other layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 0 (root) and 1 (message) are found by binding tag; the buttons by id.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.alter_cancel, 2);
        sViewsWithIds.put(R.id.alter_confirm, 3);
    }
    // views
    private final LinearLayout rootLayout;
    public final TextView messageText;
    public final TextView cancelButton;
    public final TextView confirmButton;
    // variables
    private String message;

    /**
     * Bit 0x1 marks message as changed and 0x2 is the full-rebind bit.
     */
    private long mDirtyFlags = -1L;

    public AlterDialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 4 is the slot count: root, message and the two buttons.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // The binding tags on the mapped views are cleared once they are found.
        this.rootLayout.setTag(null);
        this.messageText = (TextView) bindings[1];
        this.messageText.setTag(null);
        this.cancelButton = (TextView) bindings[2];
        this.confirmButton = (TextView) bindings[3];
        setRootTag(root);
        // Sets the full-rebind bit so the first binding pass writes messageText even if setMessage
        // is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
            // 11 is the id for message and must match the id sent by notifyPropertyChanged below;
            // any other id returns false to show the variable was not taken.
            case 11:
                setMessage((String) variable);
                return true;
        }
        return false;
    }

    public void setMessage(String message) {
        this.message = message;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        // The view is not touched here; messageText changes only when executeBindings runs on the
        // next binding pass.
        super.requestRebind();
    }
    public String getMessage() {
        return message;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are copied and cleared in one locked step, so a setMessage that lands during
            // the pass sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String message = this.message;

        // BindingUtils.setText keeps the current text for a null message, so text written straight
        // into messageText is not wiped by the first pass.
        if ((dirtyFlags & 0x3L) != 0) {
            BindingUtils.setText(this.messageText, message);
        }
    }

    public static AlterDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static AlterDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (AlterDialogBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_alter, root, attachToRoot, bindingComponent);
    }
    public static AlterDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static AlterDialogBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root is not attached anywhere.
        return bind(inflater.inflate(R.layout.dialog_alter, null, false), bindingComponent);
    }
    public static AlterDialogBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static AlterDialogBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any other tag, including null, throws, so bind fails fast on a view not inflated from
        // dialog_alter.
        if (!"layout/dialog_alter_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AlterDialogBinding(bindingComponent, view);
    }
}
