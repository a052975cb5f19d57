/*
 * Binds two string variables, title and detail, to the two text views of the result layout. Each
 * setter stores its value, sets its own dirty bit and requests a rebind. executeBindings then
 * takes and clears the bits under a lock and writes only the text views whose bit, or the
 * full-invalidation bit, is set. There are no included layouts and no id-only views, so every view
 * is reached through its binding tag.
 */
package cyw.itwukai.com.jr.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cyw.itwukai.com.jr.R;

public class ActivityRfSuccessBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final TextView detailView;
    public final TextView titleView;
    private final LinearLayout root;
    private String detail;
    // bit 1: title, bit 2: detail, bit 4: everything invalidated
    private long dirtyFlags;
    private String title;

    static {
        // Both tables are null, so the three views are found only by their binding tags: root at
        // 0, title at 1 and detail at 2.
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ActivityRfSuccessBinding(DataBindingComponent component, View view) {
        super(component, view, 0);
        // Setting every bit makes the object start fully dirty until invalidateAll narrows it to
        // bit 4.
        this.dirtyFlags = -1;
        Object[] bindings = mapBindings(component, view, 3, sIncludes, sViewsWithIds);
        this.root = (LinearLayout) bindings[0];
        // Each tagged view has its tag cleared after mapping, because the tag served only to
        // locate it.
        this.root.setTag(null);
        this.detailView = (TextView) bindings[2];
        this.detailView.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone stands for "everything stale", and both masks in executeBindings include
            // it.
            this.dirtyFlags = 4;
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
        // Id 2 goes to setDetail and id 28 to setTitle, the same ids those setters pass to
        // notifyPropertyChanged; other ids return false, and a non-String value fails the cast.
        switch (variableId) {
            case 2:
                setDetail((String) variable);
                return true;
            case 28:
                setTitle((String) variable);
                return true;
            default:
                return false;
        }
    }

    public void setTitle(String Title) {
        this.title = Title;
        // The bit is set under the lock that executeBindings holds while it copies and zeroes the
        // flags.
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    public String getTitle() {
        return this.title;
    }

    public void setDetail(String Detail) {
        this.detail = Detail;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public String getDetail() {
        return this.detail;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String title;
        String detail;
        // Copies and zeroes the flags under the lock, so a bit set by a concurrent setter survives
        // for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        title = this.title;
        detail = this.detail;
        // Mask 6 is detail (2) or invalidation (4), and mask 5 is title (1) or invalidation.
        // Example: setDetail alone gives flags of 2, so only the detail view is written; after
        // invalidateAll the flags are 4 and both views are written, null values included.
        if ((dirtyFlags & 6) != 0) {
            TextViewBindingAdapter.setText(this.detailView, detail);
        }
        if ((dirtyFlags & 5) != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }
    }

    public static ActivityRfSuccessBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityRfSuccessBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityRfSuccessBinding) DataBindingUtil.inflate(inflater, R.layout.activity_rf_success, root, attachToRoot, bindingComponent);
    }

    public static ActivityRfSuccessBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityRfSuccessBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, then relies on bind to check the root tag.
        return bind(inflater.inflate(R.layout.activity_rf_success, null, false), bindingComponent);
    }

    public static ActivityRfSuccessBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityRfSuccessBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root without this layout's tag is rejected with a RuntimeException rather than being
        // mapped wrongly.
        if ("layout/activity_rf_success_0".equals(view.getTag())) {
            return new ActivityRfSuccessBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
