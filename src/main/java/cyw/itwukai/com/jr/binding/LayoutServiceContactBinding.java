/*
 * Wraps an inflated layout_service_contact tree and binds four String variables into its head
 * image and three text lines. Each setter stores its value, sets its own dirty bit and schedules a
 * rebind. executeBindings snapshots and clears the bits and builds the phone and invitation lines
 * with a fixed label prefix. It updates each view only when that view's own bit or the full bit
 * 0x10 is set, so changing one variable touches only its view. The factories and the root-tag
 * check in bind work as in the other bindings.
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
import cyw.itwukai.com.clibrary.widget.CircleImageView;
import cyw.itwukai.com.jr.R;
import cyw.itwukai.com.jr.manager.BindingAdapters;

/**
 * Binding for layout_service_contact, the customer-service header included at the top of
 * activity_register: head image, hot line, and, when given, the phone and the invitation code.
 * Every view is found by tag.
 */
public class LayoutServiceContactBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because all five views carry binding tags, so no lookup by id is needed.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout rootLayout;
    private final CircleImageView headImage;
    private final TextView userNameText;
    private final TextView phoneText;
    private final TextView invitedCodeText;
    // variables
    private String phone;
    private String invitedCode;
    private String userName;
    private String headUrl;

    /**
     * Bits: 0x1 phone, 0x2 invitedCode, 0x4 userName, 0x8 headUrl, 0x10 full invalidation.
     */
    private long mDirtyFlags = -1L;

    public LayoutServiceContactBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root plus the four tagged views.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.headImage = (CircleImageView) bindings[1];
        this.headImage.setTag(null);
        this.userNameText = (TextView) bindings[2];
        this.userNameText.setTag(null);
        this.phoneText = (TextView) bindings[3];
        this.phoneText.setTag(null);
        this.invitedCodeText = (TextView) bindings[4];
        // Each tag is cleared once its view is held, leaving the tag free for other use.
        this.invitedCodeText.setTag(null);
        setRootTag(root);
        // The first pass runs under the full bit alone, so every view is written, with null where
        // no value is set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any per-variable bits. The full bit is part of every mask in
            // executeBindings, so no pending view is skipped.
            mDirtyFlags = 0x10L;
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
            // Each id selects one setter. The cast throws for a value that is not a String, and an
            // unknown id returns false.
            case 23:
                setPhone((String) variable);
                return true;
            case 25:
                setInvitedCode((String) variable);
                return true;
            case 42:
                setUserName((String) variable);
                return true;
            case 43:
                setHeadUrl((String) variable);
                return true;
        }
        return false;
    }

    public void setPhone(String phone) {
        // Each setter writes its field before setting its bit under the lock. A pass that sees the
        // bit therefore reads the new value.
        this.phone = phone;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    public String getPhone() {
        return phone;
    }
    public void setInvitedCode(String invitedCode) {
        this.invitedCode = invitedCode;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    public String getInvitedCode() {
        return invitedCode;
    }
    public void setUserName(String userName) {
        this.userName = userName;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    public String getUserName() {
        return userName;
    }
    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }
    public String getHeadUrl() {
        return headUrl;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String phone = this.phone;
        String invitedCode = this.invitedCode;
        String userName = this.userName;
        String headUrl = this.headUrl;
        // These stay null unless their bit or the full bit is set. When they stay null, they are
        // also never used.
        String phoneLine = null;
        String invitedCodeLine = null;

        // Example: setPhone("123") alone gives flags 0x1. Since 0x1 & 0x11 is nonzero, the phone
        // line is built as the label followed by 123. Since 0x1 & 0x12 is zero, the invitation
        // line is left alone.
        if ((dirtyFlags & 0x11L) != 0) {
            // read phone != null ? "手机号：" + phone : null
            phoneLine = phone != null ? "手机号：" + phone : null;
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // read invitedCode != null ? "邀请码：" + invitedCode : null
            invitedCodeLine = invitedCode != null ? "邀请码：" + invitedCode : null;
        }
        // The phone and invitation lines are gone while their value is null.
        if ((dirtyFlags & 0x11L) != 0) {
            // An empty but non-null phone still yields a non-empty line made of the label alone.
            BindingUtils.setTextGone(this.phoneText, phoneLine);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            BindingUtils.setTextGone(this.invitedCodeText, invitedCodeLine);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // The user name is passed as it is, with no label added and no null check here.
            BindingUtils.setText(this.userNameText, userName);
        }
        // A null or empty head url shows the default head image.
        if ((dirtyFlags & 0x18L) != 0) {
            // Example: setHeadUrl(url) gives 0x8, and 0x8 & 0x18 is nonzero, so only the head
            // image reloads. The text lines keep their last values.
            BindingAdapters.bindIconSmallUrl(this.headImage, headUrl);
        }
    }

    public static LayoutServiceContactBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutServiceContactBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates into the given parent through DataBindingUtil, attaching only when asked.
        return (LayoutServiceContactBinding) DataBindingUtil.inflate(inflater, R.layout.layout_service_contact, root, attachToRoot, bindingComponent);
    }
    public static LayoutServiceContactBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutServiceContactBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.layout_service_contact, null, false), bindingComponent);
    }
    public static LayoutServiceContactBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutServiceContactBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws unless the view is a fresh root of this layout.
        if (!"layout/layout_service_contact_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutServiceContactBinding(bindingComponent, view);
    }
}
