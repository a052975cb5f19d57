/*
 * Wraps an inflated fragment_help view tree and hands its refresh layout, list and
 * customer-service text to callers as fields. The static inflate overloads take one of two paths.
 * Some inflate through DataBindingUtil. The others inflate the layout with no parent and pass it
 * to bind, which checks the root tag before constructing. The constructor maps the tree into a
 * four-slot array, stores the views and schedules a first bind pass. With no variables, that pass
 * only clears the dirty flag.
 */
package cyw.itwukai.com.jr.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cyw.itwukai.com.jr.R;

/**
 * Binding for fragment_help: the refreshable question list above the customer-service line. It has
 * no variables; the views are found by id.
 */
public class FragmentHelpBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id is given a slot in the array that mapBindings fills. Slot 0 is kept for the
        // tagged root, so these views take slots 1 to 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.help_swipe_refresh, 1);
        sViewsWithIds.put(R.id.help_list, 2);
        sViewsWithIds.put(R.id.help_request_service, 3);
    }
    // views
    private final LinearLayout rootLayout;
    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView list;
    public final TextView requestService;

    /**
     * Only bit 0x1, the full-rebind bit, is used.
     */
    private long mDirtyFlags = -1L;

    public FragmentHelpBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four is the slot count: the root plus the three views mapped by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the binding tag on the root so the tag is free for other use. A later bind on
        // this same view then fails the tag check.
        this.rootLayout.setTag(null);
        this.swipeRefresh = (SwipeRefreshLayout) bindings[1];
        this.list = (RecyclerView) bindings[2];
        this.requestService = (TextView) bindings[3];
        // Registers this binding on the root view so DataBindingUtil can find it from the view
        // later.
        setRootTag(root);
        // Sets the full-rebind bit and schedules executeBindings, so hasPendingBindings reports
        // true until that pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
        // There are no variables, so every id is declined.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to bind. Clearing the flag is what makes hasPendingBindings turn false.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    public static FragmentHelpBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentHelpBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into the given parent and builds the binding through
        // its layout mapping.
        return (FragmentHelpBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_help, root, attachToRoot, bindingComponent);
    }
    public static FragmentHelpBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentHelpBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated without a parent, so the root is detached and still carries the tag that bind
        // checks.
        return bind(inflater.inflate(R.layout.fragment_help, null, false), bindingComponent);
    }
    public static FragmentHelpBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentHelpBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's tag is accepted. Any other view throws, and so does a
        // root whose tag an earlier binding already cleared.
        if (!"layout/fragment_help_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentHelpBinding(bindingComponent, view);
    }
}
