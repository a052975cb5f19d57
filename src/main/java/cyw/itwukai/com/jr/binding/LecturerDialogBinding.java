/*
 * Shows a lecturer's introduction and monthly price in the detail popup from two plain variables
 * that have no observable listeners. Each setter stores its value, ORs its own bit into
 * mDirtyFlags and schedules a rebind. executeBindings takes and clears the flags under the lock
 * and rewrites only the view whose bit, or the invalidation bit, is set.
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
import cyw.itwukai.com.jr.manager.BindingAdapters;

/**
 * Binding for dialog_lecturer_detail, the popup under the lecturer header: the introduction and
 * the monthly price. Every view is found by tag.
 */
public class LecturerDialogBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout rootLayout;
    private final TextView introduceText;
    private final TextView priceText;
    // variables
    private String introduce;
    private double price;

    /**
     * Bits: 0x1 introduce, 0x2 price, 0x4 full invalidation.
     */
    private long mDirtyFlags = -1L;

    public LecturerDialogBinding(DataBindingComponent bindingComponent, View root) {
        // 0 listener slots: introduce and price are plain values, which is why onFieldChange never
        // has anything to handle.
        super(bindingComponent, root, 0);
        // Three tagged views: the root at index 0, then the introduction and price texts.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.introduceText = (TextView) bindings[1];
        this.introduceText.setTag(null);
        this.priceText = (TextView) bindings[2];
        this.priceText.setTag(null);
        setRootTag(root);
        // Starts fully invalidated (0x4), so the first pass writes both views even though no
        // setter was called, with introduce null and price 0.0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x4, which both masks in executeBindings include, so one pass rewrites both
            // views.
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
            case 34:
                setIntroduce((String) variable);
                return true;
            case 19:
                setPrice((double) variable);
                return true;
        }
        return false;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    public String getIntroduce() {
        return introduce;
    }
    public void setPrice(double price) {
        // Example: setPrice(99.0) ORs in 0x2, so the next pass calls bindOpenMoney while the
        // introduction text is left unchanged.
        this.price = price;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    public double getPrice() {
        return price;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are copied and zeroed under the lock, so a setter call during this pass sets a
            // new bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both variables are copied to locals once, so each view gets the value current at the
        // start of the pass.
        String introduce = this.introduce;
        double price = this.price;

        // 0x5 is introduce (0x1) or invalidation (0x4).
        if ((dirtyFlags & 0x5L) != 0) {
            BindingUtils.setText(this.introduceText, introduce);
        }
        // 0x6 is price (0x2) or invalidation; the price reads "x元/月".
        if ((dirtyFlags & 0x6L) != 0) {
            BindingAdapters.bindOpenMoney(this.priceText, price);
        }
    }

    /**
     * DataBindingUtil.inflate inflates dialog_lecturer_detail and builds this binding through the
     * library's mapper.
     */
    public static LecturerDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static LecturerDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (LecturerDialogBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_lecturer_detail, root, attachToRoot, bindingComponent);
    }
    public static LecturerDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and unattached, then binds the new root.
     */
    public static LecturerDialogBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.dialog_lecturer_detail, null, false), bindingComponent);
    }
    public static LecturerDialogBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static LecturerDialogBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws RuntimeException unless the root carries this layout's tag, so a view from
        // another layout is never bound.
        if (!"layout/dialog_lecturer_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LecturerDialogBinding(bindingComponent, view);
    }
}
