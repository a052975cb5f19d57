/*
 * Binds the activity_lecturer_more layout, which has no variables and no child views to expose, so
 * the binding holds only the root LinearLayout and a dirty-flag word. The static inflate and bind
 * factories create the instance. The constructor maps the root, attaches the binding to it and
 * calls invalidateAll, which sets the flag and schedules a rebind. executeBindings only clears
 * that flag, so hasPendingBindings turns false once the scheduled pass has run.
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

import cyw.itwukai.com.jr.R;

public class ActivityLecturerMoreBinding extends ViewDataBinding {
    /**
     * Both lookup tables are null because the layout has no included layouts and no views mapped
     * by id, so mapBindings fills only the root slot.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts as -1 with every bit set, so hasPendingBindings reports true even before the
     * constructor's invalidateAll runs; invalidateAll narrows it to 1 and executeBindings sets it
     * to 0.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout mRoot;

    public ActivityLecturerMoreBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // One slot is requested, and slot 0 is the root view; the layout's root must be a
        // LinearLayout or this cast throws ClassCastException.
        this.mRoot = (LinearLayout) mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds)[0];
        // The tag that bind checked is cleared first, and setRootTag then attaches this binding to
        // the root view.
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No view depends on a variable, so the pass only zeroes the flags, under the same
            // lock that invalidateAll takes.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static ActivityLecturerMoreBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityLecturerMoreBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityLecturerMoreBinding) DataBindingUtil.inflate(inflater, R.layout.activity_lecturer_more, root, attachToRoot, bindingComponent);
    }

    public static ActivityLecturerMoreBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityLecturerMoreBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and hands the view to bind, which checks the root tag before
        // building the binding.
        return bind(inflater.inflate(R.layout.activity_lecturer_more, null, false), bindingComponent);
    }

    public static ActivityLecturerMoreBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityLecturerMoreBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root tag must equal this layout's name with the suffix _0; any other tag, including
        // null, ends in a RuntimeException that names the tag found.
        if ("layout/activity_lecturer_more_0".equals(view.getTag())) {
            return new ActivityLecturerMoreBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
