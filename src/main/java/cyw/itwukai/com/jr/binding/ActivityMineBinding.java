/*
 * Binds the activity_mine profile layout to a UserAttention. The nickname goes into an EditText,
 * the status value reaches a sex label through BindingAdapters.bindSex, and the title and order
 * number fill two hint TextViews that fall back to a string resource when empty. setUser stores
 * the object, sets dirty bit 1 and schedules a rebind, while invalidateAll sets bit 2.
 * executeBindings copies and clears the flags, reads the user's fields once and picks each hint
 * text. It then writes all four bound views together whenever bit 1 or bit 2 is set. Nine more
 * views are mapped by resource id and exposed as public fields.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import cyw.itwukai.com.clibrary.util.BindingUtils;
import cyw.itwukai.com.jr.R;
import cyw.itwukai.com.jr.bean.UserAttention;
import cyw.itwukai.com.jr.manager.BindingAdapters;

public class ActivityMineBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Ids map to slots 5 to 13. Slots 1 to 4 hold the four bound views, which are located by their
     * layout tags and have those tags cleared in the constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final LinearLayout mBlockBirthday;
    public final LinearLayout mBlockLocation;
    public final LinearLayout mBlockName;
    public final LinearLayout mBlockSex;
    public final TextView mBirthdayTxt;
    public final TextView mBtn;
    public final TextView mChoiceHint;
    private long mDirtyFlags = -1;
    public final TextView mLocationHint;
    public final TextView mLocationTxt;
    public final EditText mNameInput;
    public final TextView mNameTxt;
    public final TextView mSexTxt;
    public final TextView mSexValue;
    private final RelativeLayout mRoot;
    /**
     * May stay null; executeBindings then writes null texts, status 0 and both fallback hints.
     */
    private UserAttention mUser;

    static {
        sViewsWithIds.put(R.id.mine_block_name, 5);
        sViewsWithIds.put(R.id.mine_name_txt, 6);
        sViewsWithIds.put(R.id.mine_block_sex, 7);
        sViewsWithIds.put(R.id.mine_sex_txt, 8);
        sViewsWithIds.put(R.id.mine_block_birthday, 9);
        sViewsWithIds.put(R.id.mine_birthday_txt, 10);
        sViewsWithIds.put(R.id.mine_block_location, 11);
        sViewsWithIds.put(R.id.mine_location_txt, 12);
        sViewsWithIds.put(R.id.mine_btn, 13);
    }

    public ActivityMineBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Fourteen slots: the root, four bound views and nine id-mapped views.
        Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.mRoot = (RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mBirthdayTxt = (TextView) bindings[10];
        this.mChoiceHint = (TextView) bindings[3];
        this.mChoiceHint.setTag(null);
        this.mBlockBirthday = (LinearLayout) bindings[9];
        this.mBlockLocation = (LinearLayout) bindings[11];
        this.mBlockName = (LinearLayout) bindings[5];
        this.mBlockSex = (LinearLayout) bindings[7];
        this.mBtn = (TextView) bindings[13];
        this.mLocationTxt = (TextView) bindings[12];
        this.mLocationHint = (TextView) bindings[4];
        this.mLocationHint.setTag(null);
        this.mNameTxt = (TextView) bindings[6];
        this.mNameInput = (EditText) bindings[1];
        this.mNameInput.setTag(null);
        this.mSexTxt = (TextView) bindings[8];
        this.mSexValue = (TextView) bindings[2];
        this.mSexValue.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Id 32 is the one that setUser notifies. Any other object type fails at the cast,
            // while null is accepted.
            case 32:
                setUser((UserAttention) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setUser(UserAttention User) {
        this.mUser = User;
        synchronized (this) {
            // Bit 1 is ORed in so that a pending full-rebind bit 2 is kept.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    public UserAttention getUser() {
        return this.mUser;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // These are the values bound when user is null: status 0 and every string null.
        int status = 0;
        UserAttention user = this.mUser;
        String title = null;
        String orderNo = null;
        String nickName = null;
        String choiceText = null;
        String locationText = null;
        boolean titleNotEmpty = false;
        boolean orderNoNotEmpty = false;
        // Mask 3 combines the user bit 1 and the full-rebind bit 2; when neither is set, no view
        // is touched.
        if ((3 & dirtyFlags) != 0) {
            if (user != null) {
                nickName = user.getNickName();
                status = user.getStatus();
                title = user.getTitle();
                orderNo = user.getOrderNo();
            }
            // Null and empty strings both count as length 0, so either one selects the fallback
            // text below.
            int titleLength = title != null ? title.length() : 0;
            int orderNoLength = orderNo != null ? orderNo.length() : 0;
            if (titleLength > 0){
                titleNotEmpty = true;
            }else{
                titleNotEmpty = false;
            }
            if (orderNoLength > 0){
                orderNoNotEmpty = true;
            }else{
                orderNoNotEmpty = false;
            }
            // record which branch of each conditional text is taken
            if ((3 & dirtyFlags) != 0) {
                // Bits 4 to 32 are set only in the local copy after mDirtyFlags was cleared, so
                // they end with this call; the later checks test only mask 3.
                if (titleNotEmpty) {
                    dirtyFlags |= 8;
                }else{
                    dirtyFlags |= 4;
                }
            }
            if ((3 & dirtyFlags) != 0) {
                if (orderNoNotEmpty) {
                    dirtyFlags |= 32;
                }else {
                    dirtyFlags |= 16;
                }
            }
        }

        if ((3 & dirtyFlags) != 0) {
            // empty values fall back to the "please choose" hint
            if (titleNotEmpty){
                // Example: a title of "Gold" shows "Gold", while an empty or null title shows the
                // pls_choose string, read through mChoiceHint's resources. The order number works
                // the same way for mLocationHint.
                choiceText = title;
            }else{
                choiceText = this.mChoiceHint.getResources().getString(R.string.pls_choose);
            }

            if (orderNoNotEmpty){
                locationText = orderNo;
            }else{
                locationText = this.mLocationHint.getResources().getString(R.string.pls_choose);
            }
        }
        if ((3 & dirtyFlags) != 0) {
            BindingUtils.setText(this.mChoiceHint, choiceText);
            BindingUtils.setText(this.mLocationHint, locationText);
            // The nickname goes to the EditText as read, null included, and bindSex receives the
            // raw status int, which is 0 when there is no user.
            BindingUtils.setText(this.mNameInput, nickName);
            BindingAdapters.bindSex(this.mSexValue, status);
        }
    }

    public static ActivityMineBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMineBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityMineBinding) DataBindingUtil.inflate(inflater, R.layout.activity_mine, root, attachToRoot, bindingComponent);
    }

    public static ActivityMineBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMineBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_mine, null, false), bindingComponent);
    }

    public static ActivityMineBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMineBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/activity_mine_0".equals(view.getTag())) {
            return new ActivityMineBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
