/*
 * Wraps one inflated help_item row and binds a String into its label. setText or setVariable
 * stores the text, sets the text dirty bit and schedules a rebind. executeBindings takes and
 * clears the bits under the lock. It writes the label when the text bit or the full-rebind bit is
 * set. The row is public so callers can attach listeners to it. The label is private and changes
 * only through setText.
 */
package cyw.itwukai.com.jr.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cyw.itwukai.com.clibrary.util.BindingUtils;
import cyw.itwukai.com.jr.R;

/**
 * Binding for help_item: one question row. The label shows the text variable; the whole row is
 * exposed as root for clicks.
 */
public class HelpItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because both views are located by binding tags, none by id.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    public final LinearLayout root;
    private final TextView textView;
    // variables
    private String text;

    /**
     * Bit 0x1 marks text as changed and 0x2 is the full-rebind bit.
     */
    private long mDirtyFlags = -1L;

    public HelpItemBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Two slots, the row and the label, both tagged.
        final Object[] bindings = mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.textView = (TextView) bindings[1];
        // Both tags are cleared once the views are held. With the row's tag cleared, a second bind
        // on it throws.
        this.textView.setTag(null);
        setRootTag(view);
        // The full-rebind bit makes the first pass write the label, even while text is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the bits with the full-rebind bit, which the mask in executeBindings
            // already covers.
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
            // The cast throws ClassCastException for a value that is not a String. Any other id
            // returns false.
            case 3:
                setText((String) variable);
                return true;
        }
        return false;
    }

    public void setText(String text) {
        // The field is written before the bit is set under the lock, so any pass that sees the bit
        // also sees the new text.
        this.text = text;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public String getText() {
        return text;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear happen in one locked step. A later setText sets a fresh bit for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String text = this.text;

        if ((dirtyFlags & 0x3L) != 0) {
            // Example: setText("Q") leaves the flags at 0x1, and 0x1 & 0x3 is nonzero, so the
            // label becomes "Q".
            BindingUtils.setText(this.textView, text);
        }
    }

    public static HelpItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static HelpItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (HelpItemBinding) DataBindingUtil.inflate(inflater, R.layout.help_item, root, attachToRoot, bindingComponent);
    }
    public static HelpItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static HelpItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.help_item, null, false), bindingComponent);
    }
    public static HelpItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static HelpItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects views without this layout's root tag.
        if (!"layout/help_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HelpItemBinding(bindingComponent, view);
    }
}
