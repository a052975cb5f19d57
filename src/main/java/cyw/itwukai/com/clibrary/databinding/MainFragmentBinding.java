/*
 * Holds the main_fragment layout, which nests a title_bar and a no_network layout as child
 * bindings next to a FrameLayout content area. The constructor maps five slots, registers both
 * children with setContainedBinding, and invalidates the whole tree. invalidateAll and
 * hasPendingBindings then fan out to the children, and executeBindings runs each child's bindings
 * in the same pass. Changes reported by a child arrive through onFieldChange, which routes them by
 * local field id and records them in dirtyFlags under the binding's lock.
 */
package cyw.itwukai.com.clibrary.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cyw.itwukai.com.clibrary.R;

public class MainFragmentBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(5);
    private static final SparseIntArray viewsWithIds;
    static {
        // title_bar becomes slot 2 inside slot 0, the LinearLayout, and no_network becomes slot 3
        // inside slot 1, the RelativeLayout. The content FrameLayout is slot 4, matched by id.
        includes.setIncludes(1, new String[] {"no_network"}, new int[] {3}, new int[] {R.layout.no_network});
        includes.setIncludes(0, new String[] {"title_bar"}, new int[] {2}, new int[] {R.layout.title_bar});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.content_view, 4);
    }
    // views
    private final RelativeLayout contentRoot;
    public final LinearLayout linearLayout;
    public final FrameLayout contentView;
    public final NoNetworkBinding noNetwork;
    public final TitleBarBinding titleBar;

    /**
     * Bit 0x1 marks a titleBar change, 0x2 a noNetwork change and 0x4 a full invalidation. The
     * constructor replaces the -1 start with 0x4.
     */
    private long dirtyFlags = -1;
    public MainFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 reserves two local field ids, which onFieldChange routes as 0 for titleBar and 1
        // for noNetwork.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, includes, viewsWithIds);
        this.contentView = (FrameLayout) bindings[4];
        this.noNetwork = (NoNetworkBinding) bindings[3];
        // Each child is registered right after its cast and before invalidateAll calls into it.
        setContainedBinding(this.noNetwork);
        this.titleBar = (TitleBarBinding) bindings[2];
        setContainedBinding(this.titleBar);
        this.linearLayout = (LinearLayout) bindings[0];
        this.linearLayout.setTag(null);
        this.contentRoot = (RelativeLayout) bindings[1];
        this.contentRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        // Children are invalidated before this binding requests its rebind, so the pass that
        // follows finds them dirty too.
        titleBar.invalidateAll();
        noNetwork.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The tree has pending work if this binding or either child has any flag set.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        if (noNetwork.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is titleBar and 1 is noNetwork. Any other id returns false and leaves the
        // flags unchanged.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBar((TitleBarBinding) object, fieldId);
            case 1 :
                return onChangeNoNetwork((NoNetworkBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBar(TitleBarBinding TitleBar, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the title bar dirty. Other field ids return false.
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeNoNetwork(NoNetworkBinding NoNetwork, int fieldId) {
        switch (fieldId) {
            // Same rule as for the title bar, but the change is recorded in bit 0x2.
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The flags are cleared first, then each child runs its own pending bindings, titleBar
        // before noNetwork.
        executeBindingsOn(titleBar);
        executeBindingsOn(noNetwork);
    }
    public static MainFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static MainFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (MainFragmentBinding)DataBindingUtil.inflate(inflater, cyw.itwukai.com.jr.R.layout.main_fragment, root, attachToRoot, bindingComponent);
    }
    public static MainFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static MainFragmentBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(cyw.itwukai.com.jr.R.layout.main_fragment, null, false), bindingComponent);
    }
    public static MainFragmentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static MainFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root without the tag layout/main_fragment_0 is rejected with RuntimeException.
        if (!"layout/main_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MainFragmentBinding(bindingComponent, view);
    }
}
