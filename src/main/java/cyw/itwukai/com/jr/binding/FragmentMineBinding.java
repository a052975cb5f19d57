/*
 * Wraps an inflated fragment_mine view tree. The avatar and nick name are bound from a
 * UserAttention variable. The login prompts, edit link and four entry blocks are only exposed as
 * fields for the caller to wire up. setUser stores the user, sets its dirty bit and schedules a
 * rebind. executeBindings snapshots the bits, reads the nick name and avatar url when the user bit
 * or full-rebind bit is set, and pushes both to their views. Construction, inflation and the tag
 * check in bind follow the same path as the other bindings here.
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
import cyw.itwukai.com.jr.bean.UserAttention;
import cyw.itwukai.com.jr.manager.BindingAdapters;

/**
 * Binding for fragment_mine: the account header and the entry rows of the Mine tab. The user
 * variable fills the nick name and the avatar; the rest is exposed by id.
 */
public class FragmentMineBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 0 (root), 1 (avatar) and 2 (name) are found by binding tag; the others by id.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        // These ids map into slots 3 to 9 of the array mapBindings fills. The lower slots hold the
        // tagged views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mine_no_login, 3);
        sViewsWithIds.put(R.id.mine_login, 4);
        sViewsWithIds.put(R.id.mine_edit, 5);
        sViewsWithIds.put(R.id.mine_block_focus, 6);
        sViewsWithIds.put(R.id.mine_block_advisory, 7);
        sViewsWithIds.put(R.id.mine_block_order, 8);
        sViewsWithIds.put(R.id.mine_block_msg, 9);
    }
    // views
    private final LinearLayout rootLayout;
    public final CircleImageView avatar;
    public final TextView name;
    public final TextView noLoginText;
    public final TextView loginButton;
    public final TextView edit;
    public final LinearLayout blockFocus;
    public final LinearLayout blockAdvisory;
    public final LinearLayout blockOrder;
    public final LinearLayout blockMsg;
    // variables
    private UserAttention user;

    /**
     * Bit 0x1 marks user as changed and 0x2 is the full-rebind bit.
     */
    private long mDirtyFlags = -1L;

    public FragmentMineBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Ten slots: the three tagged views plus the seven mapped by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.avatar = (CircleImageView) bindings[1];
        // The avatar and name tags only served to locate the views, so they are cleared once the
        // views are held.
        this.avatar.setTag(null);
        this.name = (TextView) bindings[2];
        this.name.setTag(null);
        this.noLoginText = (TextView) bindings[3];
        this.loginButton = (TextView) bindings[4];
        this.edit = (TextView) bindings[5];
        this.blockFocus = (LinearLayout) bindings[6];
        this.blockAdvisory = (LinearLayout) bindings[7];
        this.blockOrder = (LinearLayout) bindings[8];
        this.blockMsg = (LinearLayout) bindings[9];
        setRootTag(root);
        // The first pass runs with the full bit set, so the avatar and name are written even
        // before any user is set.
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
            // Only this id is accepted. The cast throws if the value is not a UserAttention.
            case 32:
                setUser((UserAttention) variable);
                return true;
        }
        return false;
    }

    /**
     * UserAttention has no observable fields, so only replacing the whole user rebinds.
     */
    public void setUser(UserAttention user) {
        // Setting the same user again still marks it dirty and rebinds. No equality check is made.
        this.user = user;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    public UserAttention getUser() {
        return user;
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
        // A local copy, so both reads below come from one user object.
        UserAttention user = this.user;
        // Both start null and stay null when user is null, so the adapters below then receive
        // null.
        String userNickName = null;
        String userAvatarUrl = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // A user whose nick name or avatar url is null passes those nulls through unchanged.
            if (user != null) {
                // read user.getNickName()
                userNickName = user.getNickName();
                // read user.getAvatarUrl()
                userAvatarUrl = user.getAvatarUrl();
            }
        }
        // With no user yet the avatar shows the offline icon and the name keeps its text.
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: setUser(u) gives flags 0x1, and 0x1 & 0x3 is nonzero, so u's avatar url and
            // nick name are pushed. Both blocks test the same mask, so the reads above always run
            // when these writes do.
            BindingAdapters.bindIconSmallUrl(this.avatar, userAvatarUrl);
            BindingUtils.setText(this.name, userNickName);
        }
    }

    public static FragmentMineBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentMineBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentMineBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_mine, root, attachToRoot, bindingComponent);
    }
    public static FragmentMineBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentMineBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent. bind then verifies the root tag before constructing.
        return bind(inflater.inflate(R.layout.fragment_mine, null, false), bindingComponent);
    }
    public static FragmentMineBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentMineBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects views lacking this layout's root tag. That includes a root already bound once,
        // because the constructor clears that tag.
        if (!"layout/fragment_mine_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMineBinding(bindingComponent, view);
    }
}
