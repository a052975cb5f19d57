/*
 * Binds one string variable, message, to the dialog's image view through
 * BindingAdapters.bindImgOrigin. setMessage stores the value, sets bit 1 and requests a rebind.
 * executeBindings takes and clears the flags under a lock, then calls the adapter when the message
 * changed or everything was invalidated. The image view and the root are found by binding tags,
 * with no id map or includes.
 */
package cyw.itwukai.com.jr.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cyw.itwukai.com.jr.R;
import cyw.itwukai.com.jr.manager.BindingAdapters;

public class DialogGiveMoneyBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final ImageView imageView;
    private final LinearLayout root;
    private String message;
    // bit 1: message, bit 2: everything invalidated
    private long dirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public DialogGiveMoneyBinding(DataBindingComponent component, View view) {
        super(component, view, 0);
        this.dirtyFlags = -1;
        // There are two slots: root 0 and the image view 1.
        Object[] bindings = mapBindings(component, view, 2, sIncludes, sViewsWithIds);
        this.imageView = (ImageView) bindings[1];
        // Its tag is cleared after mapping, since it served only to locate the view.
        this.imageView.setTag(null);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone marks everything stale, so the first pass calls the adapter even while
            // the message is still null.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) return true;
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Id 11 goes to setMessage, the same id it passes to notifyPropertyChanged; other ids
            // return false, and a value that is not a String fails the cast.
            case 11:
                setMessage((String) variable);
                return true;
            default:
                return false;
        }
    }

    public void setMessage(String Message) {
        this.message = Message;
        // The bit is set under the lock that executeBindings uses, so the copy-and-clear there
        // cannot drop it.
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    public String getMessage() {
        return this.message;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String message;
        // Copies and zeroes the flags together, so a setMessage made during the pass marks the
        // next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        message = this.message;
        // Mask 3 is message (1) or invalidation (2). Example: two setMessage calls before a frame
        // leave the flags at 1, so the adapter runs once, with the later value.
        if ((dirtyFlags & 3) != 0) {
            BindingAdapters.bindImgOrigin(this.imageView, message);
        }
    }

    public static DialogGiveMoneyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DialogGiveMoneyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (DialogGiveMoneyBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_give_money, root, attachToRoot, bindingComponent);
    }

    public static DialogGiveMoneyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates detached with no parent, then relies on bind to check the root tag.
     */
    public static DialogGiveMoneyBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.dialog_give_money, null, false), bindingComponent);
    }

    public static DialogGiveMoneyBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DialogGiveMoneyBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root without this layout's tag makes bind throw a RuntimeException naming the tag it
        // found.
        if ("layout/dialog_give_money_0".equals(view.getTag())) {
            return new DialogGiveMoneyBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
