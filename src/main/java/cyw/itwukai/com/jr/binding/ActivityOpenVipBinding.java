/*
 * Binds the activity_open_vip payment layout. A note string and a price double drive two
 * TextViews, and an included line layout gets its own child binding inside a container. setNote
 * and setPrice store a value, set bit 4 or bit 2, notify listeners and schedule a rebind;
 * invalidateAll sets bit 8 and also invalidates the child. executeBindings clears the flags,
 * writes each text only when its own bit or the full bit is present, and then runs the child's
 * pending bindings. The pay-method blocks, checkboxes and text links are mapped by id and exposed
 * as public fields.
 */
package cyw.itwukai.com.jr.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.NestedScrollView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import cyw.itwukai.com.clibrary.databinding.LineBinding;
import cyw.itwukai.com.clibrary.util.BindingUtils;
import cyw.itwukai.com.jr.R;
import cyw.itwukai.com.jr.manager.BindingAdapters;

public class ActivityOpenVipBinding extends ViewDataBinding {
    /**
     * Allocated for 14 slots; the static block registers the line layout as an include inside slot
     * 1, bound into slot 4.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(14);
    private static final SparseIntArray sViewsWithIds;
    public final LinearLayout mBlockIpay;
    public final LinearLayout mBlockWechat;
    public final CheckBox mCheckBox;
    public final CheckBox mIpayCheck;
    public final TextView mKnow;
    private final LinearLayout mContainer;
    private long mDirtyFlags = -1;
    public final TextView mPayBtn;
    public final TextView mRisk;
    public final TextView mService;
    public final CheckBox mWechatCheck;
    private final NestedScrollView mRoot;
    private final LineBinding mLine;
    private final TextView mNoteText;
    private final TextView mPriceText;
    private String mTitle;
    private double mPrice;
    private String mNote;

    static {
        // Arguments: parent slot 1, include name "line", binding slot 4 and layout R.layout.line;
        // mapBindings uses these to place a LineBinding in slot 4 rather than a plain view.
        sIncludes.setIncludes(1, new String[]{"line"}, new int[]{4}, new int[]{R.layout.line});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pay_method_block_wechat, 5);
        sViewsWithIds.put(R.id.pay_method_wechat_check, 6);
        sViewsWithIds.put(R.id.pay_method_block_ipay, 7);
        sViewsWithIds.put(R.id.pay_method_ipay_check, 8);
        sViewsWithIds.put(R.id.pay_method_btn, 9);
        sViewsWithIds.put(R.id.open_vip_check_box, 10);
        sViewsWithIds.put(R.id.open_vip_service, 11);
        sViewsWithIds.put(R.id.open_vip_risk, 12);
        sViewsWithIds.put(R.id.open_vip_know, 13);
    }

    public ActivityOpenVipBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.mRoot = (NestedScrollView) bindings[0];
        this.mRoot.setTag(null);
        this.mContainer = (LinearLayout) bindings[1];
        this.mContainer.setTag(null);
        this.mLine = (LineBinding) bindings[4];
        // Registers mLine as contained by this binding; the methods below also pass invalidation,
        // pending checks and execution on to it explicitly.
        setContainedBinding(this.mLine);
        this.mNoteText = (TextView) bindings[2];
        this.mNoteText.setTag(null);
        this.mPriceText = (TextView) bindings[3];
        this.mPriceText.setTag(null);
        this.mCheckBox = (CheckBox) bindings[10];
        this.mKnow = (TextView) bindings[13];
        this.mRisk = (TextView) bindings[12];
        this.mService = (TextView) bindings[11];
        this.mBlockIpay = (LinearLayout) bindings[7];
        this.mBlockWechat = (LinearLayout) bindings[5];
        this.mPayBtn = (TextView) bindings[9];
        this.mIpayCheck = (CheckBox) bindings[8];
        this.mWechatCheck = (CheckBox) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 8 replaces any pending bits. Both masks in executeBindings include 8, so the
            // next pass rewrites both texts.
            this.mDirtyFlags = 8;
        }
        this.mLine.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // The child is queried outside the lock, so this can return true even when this binding's
        // own flags are 0.
        if (this.mLine.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 11:
                setTitle((String) variable);
                break;
            case 19:
                // Unboxing needs a Double: null throws NullPointerException and any other type
                // throws ClassCastException.
                setPrice(((Double) variable).doubleValue());
                break;
            case 20:
                setNote((String) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Only stores the title. It sets no dirty bit, sends no notification and requests no rebind,
     * and executeBindings does not read mTitle.
     */
    public void setTitle(String Title) {
        this.mTitle = Title;
    }

    public String getTitle() {
        return this.mTitle;
    }

    public void setPrice(double Price) {
        this.mPrice = Price;
        synchronized (this) {
            // Bit 2 selects the price update: flags of 0 become 2, and only mPriceText is
            // rewritten.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    public double getPrice() {
        return this.mPrice;
    }

    public void setNote(String Note) {
        this.mNote = Note;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    public String getNote() {
        return this.mNote;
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
        double priceValue = this.mPrice;
        String noteString = this.mNote;
        // bit 2: price, bit 4: note, bit 8: full rebind
        if ((12 & dirtyFlags) != 0) {
            // Mask 12 is note bit 4 plus full bit 8. After setNote alone the flags are 4, so 4 &
            // 12 runs this write and 4 & 10 skips the price.
            BindingUtils.setText(this.mNoteText, noteString);
        }
        if ((10 & dirtyFlags) != 0) {
            // How the double is shown, including 0.0 before any setPrice call, is decided by
            // BindingAdapters.bindOpenMoney.
            BindingAdapters.bindOpenMoney(this.mPriceText, priceValue);
        }
        // Runs after this binding's own views, so the included line's pending bindings execute in
        // the same pass.
        executeBindingsOn(this.mLine);
    }

    public static ActivityOpenVipBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityOpenVipBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityOpenVipBinding) DataBindingUtil.inflate(inflater, R.layout.activity_open_vip, root, attachToRoot, bindingComponent);
    }

    public static ActivityOpenVipBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityOpenVipBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_open_vip, null, false), bindingComponent);
    }

    public static ActivityOpenVipBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityOpenVipBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/activity_open_vip_0".equals(view.getTag())) {
            return new ActivityOpenVipBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
