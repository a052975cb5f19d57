/*
 * Binds the activity_exemption layout to typed fields: a scroll view root holding four linear
 * layouts, with no data variables and no expressions to evaluate. The static id table fixes each
 * sub-layout's slot, and the constructor casts the slots into fields. The rebind cycle only sets
 * and clears a single dirty flag.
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
import android.widget.LinearLayout;

import cyw.itwukai.com.jr.R;

public class ActivityExemptionBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * -1 sets every bit, so the binding counts as pending from construction until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1;
    public final LinearLayout layoutArticle;
    public final LinearLayout layoutDefine;
    public final LinearLayout layoutKnow;
    public final LinearLayout layoutRisk;
    private final NestedScrollView scrollView;

    static {
        // With no included layouts, mapBindings receives a null include table.
        sIncludes = null;
        // Slot 0 is the root; the four id-mapped layouts take slots 1 to 4 in the order listed.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.exemption_article_detial, 1);
        sViewsWithIds.put(R.id.exemption_risk, 2);
        sViewsWithIds.put(R.id.exemption_know, 3);
        sViewsWithIds.put(R.id.exemption_define, 4);
    }

    public ActivityExemptionBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root plus the four layouts found by id.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.layoutArticle = (LinearLayout) bindings[1];
        this.layoutDefine = (LinearLayout) bindings[4];
        this.layoutKnow = (LinearLayout) bindings[3];
        this.layoutRisk = (LinearLayout) bindings[2];
        this.scrollView = (NestedScrollView) bindings[0];
        // Only the root carried a binding tag to clear; the id-mapped layouts are left as the
        // layout defined them.
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit covers the whole binding because there are no per-field flags to track.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, including the initial -1, means a pass is still due.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Clearing is the only effect of a pass; no view is written, so afterwards
            // hasPendingBindings returns false.
            this.mDirtyFlags = 0;
        }
    }

    public static ActivityExemptionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityExemptionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Succeeds only if R.layout.activity_exemption resolves to this binding class in
        // DataBindingUtil.
        return (ActivityExemptionBinding) DataBindingUtil.inflate(inflater, R.layout.activity_exemption, root, attachToRoot, bindingComponent);
    }

    public static ActivityExemptionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityExemptionBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then verifies the root tag through bind.
        return bind(inflater.inflate(R.layout.activity_exemption, null, false), bindingComponent);
    }

    public static ActivityExemptionBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityExemptionBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any other root tag, null included, leads to the RuntimeException below.
        if ("layout/activity_exemption_0".equals(view.getTag())) {
            return new ActivityExemptionBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
