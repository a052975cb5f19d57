/*
 * Binds the activity_help_detail layout, a linear-layout root around one web view, to typed fields
 * without any data variables. The web view is located through the static id table. A rebind pass
 * sets and clears one dirty flag and writes to no view.
 */
package cyw.itwukai.com.jr.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import cyw.itwukai.com.jr.R;

public class ActivityHelpDetailBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final WebView webView;
    /**
     * Starts with all bits set, so the binding is pending from the moment it is created.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout layoutRoot;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The web view is found by resource id and lands in slot 1; slot 0 is the root.
        sViewsWithIds.put(R.id.help_detail_webview, 1);
    }

    public ActivityHelpDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Two slots in total, with no include table.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.webView = (WebView) bindings[1];
        this.layoutRoot = (LinearLayout) bindings[0];
        // Removes the marker tag mapBindings used to find the root layout.
        this.layoutRoot.setTag(null);
        // Attaches this binding to the root so DataBindingUtil can look it up from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough because nothing narrower is ever tracked.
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
        // No variables are declared, so every id is rejected.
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
            // Only resets the flag; there are no expressions to evaluate.
            this.mDirtyFlags = 0;
        }
    }

    public static ActivityHelpDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityHelpDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The cast relies on the activity_help_detail layout mapping to this binding class.
        return (ActivityHelpDetailBinding) DataBindingUtil.inflate(inflater, R.layout.activity_help_detail, root, attachToRoot, bindingComponent);
    }

    public static ActivityHelpDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityHelpDetailBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated detached from any parent, then validated by bind.
        return bind(inflater.inflate(R.layout.activity_help_detail, null, false), bindingComponent);
    }

    public static ActivityHelpDetailBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityHelpDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // Roots missing the activity_help_detail tag, or with a null tag, reach the exception
        // below.
        if ("layout/activity_help_detail_0".equals(view.getTag())) {
            return new ActivityHelpDetailBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
