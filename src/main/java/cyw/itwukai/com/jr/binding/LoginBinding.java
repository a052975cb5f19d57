/*
 * Binds the login screen's header image and user-name text to two plain variables and exposes the
 * phone, password and name inputs and the anchor layout as public fields. Each setter stores its
 * value, ORs in its own bit and schedules a rebind. executeBindings takes and clears the flags
 * under the lock and rewrites only the views whose bit, or the invalidation bit, is set. Reading
 * and checking the inputs is left to callers.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import cyw.itwukai.com.clibrary.util.BindingUtils;
import cyw.itwukai.com.clibrary.widget.CircleImageView;
import cyw.itwukai.com.jr.R;
import cyw.itwukai.com.jr.manager.BindingAdapters;

/**
 * Binding for activity_login. The customer-service header at the top shows headUrl and userName
 * (the hot line); the inputs and the snackbar anchor are found by id.
 */
public class LoginBinding extends ViewDataBinding {

    /**
     * No included layouts are mapped.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 0 (root), 1 (head image) and 2 (user name) are found by binding tag; the others by
     * id.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each id maps to the array slot mapBindings fills for that view. Views found by id get no
        // setTag(null) in the constructor.
        sViewsWithIds.put(R.id.login_anchor, 3);
        sViewsWithIds.put(R.id.login_phone, 4);
        sViewsWithIds.put(R.id.login_password, 5);
        sViewsWithIds.put(R.id.login_name, 6);
    }
    // views
    private final LinearLayout rootLayout;
    private final CircleImageView headImage;
    private final TextView userNameText;
    public final LinearLayout anchorView;
    public final EditText phoneInput;
    public final EditText passwordInput;
    public final EditText nameInput;
    // variables
    private String userName;
    private String headUrl;

    /**
     * Bits: 0x1 userName, 0x2 headUrl, 0x4 full invalidation.
     */
    private long mDirtyFlags = -1L;

    public LoginBinding(DataBindingComponent bindingComponent, View root) {
        // 0 listener slots: userName and headUrl are plain values, so onFieldChange has nothing to
        // handle.
        super(bindingComponent, root, 0);
        // 7 slots: three tagged views plus the four found by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.headImage = (CircleImageView) bindings[1];
        this.headImage.setTag(null);
        this.userNameText = (TextView) bindings[2];
        this.userNameText.setTag(null);
        // The anchor layout and the three inputs are public so callers can read what was typed and
        // anchor messages; the binding never writes them.
        this.anchorView = (LinearLayout) bindings[3];
        this.phoneInput = (EditText) bindings[4];
        this.passwordInput = (EditText) bindings[5];
        this.nameInput = (EditText) bindings[6];
        setRootTag(root);
        // Starts fully invalidated (0x4), so the first pass writes both header views with null
        // values before any setter runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is in both masks in executeBindings, so one pass rewrites both views.
            mDirtyFlags = 0x4L;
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
            case 42:
                setUserName((String) variable);
                return true;
            case 43:
                setHeadUrl((String) variable);
                return true;
        }
        return false;
    }

    /**
     * Example: setUserName alone leaves flags 0x1, so the next pass rewrites userNameText but does
     * not reload the head image.
     */
    public void setUserName(String userName) {
        this.userName = userName;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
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
            mDirtyFlags |= 0x2L;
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
            // Taking and zeroing the flags under the lock means a setter call during this pass
            // sets a fresh bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both variables are copied to locals once, so the pass uses the values current at its
        // start.
        String userName = this.userName;
        String headUrl = this.headUrl;

        // 0x5 is userName (0x1) or invalidation (0x4).
        if ((dirtyFlags & 0x5L) != 0) {
            BindingUtils.setText(this.userNameText, userName);
        }
        // 0x6 is headUrl (0x2) or invalidation. A null or empty url shows the default head image.
        if ((dirtyFlags & 0x6L) != 0) {
            BindingAdapters.bindIconSmallUrl(this.headImage, headUrl);
        }
    }

    /**
     * DataBindingUtil.inflate inflates activity_login and builds this binding through the
     * library's mapper.
     */
    public static LoginBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static LoginBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (LoginBinding) DataBindingUtil.inflate(inflater, R.layout.activity_login, root, attachToRoot, bindingComponent);
    }
    public static LoginBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and unattached, then binds the new root.
     */
    public static LoginBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_login, null, false), bindingComponent);
    }
    public static LoginBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static LoginBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws RuntimeException unless the root carries activity_login's tag, so a view from
        // another layout is never bound.
        if (!"layout/activity_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LoginBinding(bindingComponent, view);
    }
}
