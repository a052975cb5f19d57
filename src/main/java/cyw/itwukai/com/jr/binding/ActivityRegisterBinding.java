/*
 * Wraps the inflated registration layout so callers get typed references to its phone, code and
 * invite inputs, their buttons and an included service-contact block. The two string variables,
 * phone and invitedCode, are held here and forwarded only to the included binding. Each setter
 * marks a dirty bit and asks for a rebind. executeBindings later pushes the changed values down
 * and runs the included binding's own pass. invalidateAll and hasPendingBindings also reach into
 * the included binding, so the pair acts as one unit.
 */
package cyw.itwukai.com.jr.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cyw.itwukai.com.jr.R;

public class ActivityRegisterBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final LinearLayout blockInvited;
    public final TextView registerBtn;
    public final EditText invitedInput;
    public final ImageView invitedClose;
    public final LayoutServiceContactBinding serviceContact;
    public final RelativeLayout root;
    public final EditText phoneInput;
    public final EditText vcodeInput;
    public final TextView vcodeButton;
    public final ImageView vcodeClose;
    private String phone;
    private String invitedCode;
    // bit 1: phone, bit 2: invitedCode, bit 4: everything invalidated
    private long dirtyFlags;

    static {
        // The bindings array has ten slots: index 0 is the root, index 1 is the included
        // service-contact binding, and 2 to 9 are the views listed below by id.
        sIncludes = new IncludedLayouts(10);
        sIncludes.setIncludes(0, new String[]{"layout_service_contact"}, new int[]{1}, new int[]{R.layout.layout_service_contact});
        // Views with no binding expression are found by resource id, and each id maps to the array
        // slot the constructor casts from.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.register_phone, 2);
        sViewsWithIds.put(R.id.register_vcode_btn, 3);
        sViewsWithIds.put(R.id.register_vcode, 4);
        sViewsWithIds.put(R.id.register_vcode_close, 5);
        sViewsWithIds.put(R.id.register_block_invited, 6);
        sViewsWithIds.put(R.id.register_invited, 7);
        sViewsWithIds.put(R.id.register_invited_close, 8);
        sViewsWithIds.put(R.id.register_btn, 9);
    }

    public ActivityRegisterBinding(DataBindingComponent component, View view) {
        super(component, view, 0);
        // Setting every bit makes the object start fully dirty; invalidateAll below narrows this
        // to the single "everything" bit.
        this.dirtyFlags = -1;
        Object[] bindings = mapBindings(component, view, 10, sIncludes, sViewsWithIds);
        this.serviceContact = (LayoutServiceContactBinding) bindings[1];
        // Registers the included binding as a child, so its changes and rebinds are tied to this
        // one.
        setContainedBinding(this.serviceContact);
        this.blockInvited = (LinearLayout) bindings[6];
        this.registerBtn = (TextView) bindings[9];
        this.invitedInput = (EditText) bindings[7];
        this.invitedClose = (ImageView) bindings[8];
        this.root = (RelativeLayout) bindings[0];
        // Clears the tag the layout used to locate the root, since the tag was needed only for
        // mapping.
        this.root.setTag(null);
        this.phoneInput = (EditText) bindings[2];
        this.vcodeInput = (EditText) bindings[4];
        this.vcodeButton = (TextView) bindings[3];
        this.vcodeClose = (ImageView) bindings[5];
        setRootTag(view);
        // Makes the first executeBindings push both variables, even while they are still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        // The included binding is invalidated too; otherwise its own views would refresh only when
        // a variable changes.
        this.serviceContact.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) return true;
        }
        // Reports pending work if either this object or the included binding still has some.
        return this.serviceContact.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Routes the generic variable id to the typed setter, and a value that is not a String
        // fails the cast with ClassCastException. Unknown ids return false, so the caller knows
        // nothing was set.
        switch (variableId) {
            case 23:
                setPhone((String) variable);
                return true;
            case 25:
                setInvitedCode((String) variable);
                return true;
            default:
                return false;
        }
    }

    public void setPhone(String Phone) {
        this.phone = Phone;
        // The bit is set under the same lock that executeBindings uses to read and clear the
        // flags.
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    public String getPhone() {
        return this.phone;
    }

    public void setInvitedCode(String InvitedCode) {
        this.invitedCode = InvitedCode;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    public String getInvitedCode() {
        return this.invitedCode;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String phone;
        String invitedCode;
        // Snapshot and reset happen in one locked step, so a setter running during the pass raises
        // a fresh bit for the next rebind instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        phone = this.phone;
        invitedCode = this.invitedCode;
        // Mask 6 is invitedCode (2) or full invalidation (4), and mask 5 is phone (1) or
        // invalidation. Example: after only setPhone the flags are 1, so 1 & 6 is 0 and the invite
        // code is not resent, while 1 & 5 is 1 and the phone is.
        if ((dirtyFlags & 6) != 0) {
            this.serviceContact.setInvitedCode(invitedCode);
        }
        if ((dirtyFlags & 5) != 0) {
            this.serviceContact.setPhone(phone);
        }
        // Runs the included binding's pass right away, so its views show the values just
        // forwarded.
        executeBindingsOn(this.serviceContact);
    }

    public static ActivityRegisterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With a parent, inflation goes through DataBindingUtil, which builds the binding for this
     * layout.
     */
    public static ActivityRegisterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityRegisterBinding) DataBindingUtil.inflate(inflater, R.layout.activity_register, root, attachToRoot, bindingComponent);
    }

    public static ActivityRegisterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Without a parent, the view is inflated detached and then checked by bind.
     */
    public static ActivityRegisterBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_register, null, false), bindingComponent);
    }

    public static ActivityRegisterBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityRegisterBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's tag can be bound; any other view, including one with
        // no tag, raises a RuntimeException that names the tag found.
        if ("layout/activity_register_0".equals(view.getTag())) {
            return new ActivityRegisterBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
