/*
 * Holds typed references to the search screen's toolbar, result container and an included
 * search-title binding, and keeps the title in step with this object. It has no variables of its
 * own: setVariable refuses every id. The only change it tracks is a notification from the included
 * binding, which sets a dirty bit. Each executeBindings pass clears the bits and then runs the
 * included binding's pass, so invalidation and pending state flow through both objects together.
 */
package cyw.itwukai.com.jr.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cyw.itwukai.com.jr.R;

public class ActivitySearchBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final Toolbar toolbar;
    public final FrameLayout searchLayout;
    private final LinearLayout root;
    public final SearchTitleBinding searchTitle;
    // bit 1: included search title changed, bit 2: everything invalidated
    private long dirtyFlags;

    static {
        // There are four slots: root 0, toolbar 1, the included title binding 2, and the result
        // container 3, found by id. The include sits inside the view at index 1.
        sIncludes = new IncludedLayouts(4);
        sIncludes.setIncludes(1, new String[]{"search_title"}, new int[]{2}, new int[]{R.layout.search_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_layout, 3);
    }

    public ActivitySearchBinding(DataBindingComponent component, View view) {
        // The last argument reserves one observed local field, which is what id 0 in onFieldChange
        // refers to.
        super(component, view, 1);
        this.dirtyFlags = -1;
        Object[] bindings = mapBindings(component, view, 4, sIncludes, sViewsWithIds);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.toolbar = (Toolbar) bindings[1];
        // The toolbar's tag is cleared once mapping has used it.
        this.toolbar.setTag(null);
        this.searchLayout = (FrameLayout) bindings[3];
        this.searchTitle = (SearchTitleBinding) bindings[2];
        // Makes the included binding a child observed as local field 0, so its changes reach
        // onFieldChange.
        setContainedBinding(this.searchTitle);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the full-invalidation bit here; the included title is invalidated
            // separately on the next line.
            this.dirtyFlags = 2;
        }
        this.searchTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) return true;
        }
        // Pending if this object is dirty or the included title still has work.
        return this.searchTitle.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is rejected with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included title; any other id is ignored.
        switch (localFieldId) {
            case 0:
                return onSearchTitleChanged((SearchTitleBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onSearchTitleChanged(SearchTitleBinding SearchTitle, int fieldId) {
        // Only a whole-object change (field id 0) marks this binding dirty, and returning true
        // asks for a rebind; other field ids return false and change nothing.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        // The flags are cleared but not consulted, since the only work is running the child's
        // pass.
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        executeBindingsOn(this.searchTitle);
    }

    public static ActivitySearchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySearchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivitySearchBinding) DataBindingUtil.inflate(inflater, R.layout.activity_search, root, attachToRoot, bindingComponent);
    }

    public static ActivitySearchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySearchBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_search, null, false), bindingComponent);
    }

    public static ActivitySearchBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySearchBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/activity_search_0".equals(view.getTag())) {
            return new ActivitySearchBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
