/*
 * Wraps an inflated fragment_home view tree, exposes the marquee text, refresh layout and list,
 * and binds one String variable into the marquee. setText or setVariable stores the value, marks
 * it dirty and schedules a rebind. executeBindings later snapshots and clears the dirty bits under
 * the object's lock. It writes the text only when the text bit or the full-rebind bit is set. The
 * inflate and bind factories share the same tag check and constructor path as the other bindings
 * here.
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

import cyw.itwukai.com.clibrary.util.BindingUtils;
import cyw.itwukai.com.jr.R;

/**
 * Binding for fragment_home: the rolling notice over the refreshable article list. The notice
 * shows the text variable.
 */
public class FragmentHomeBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 0 (root) and 1 (marquee) are found by binding tag; the refresh layout and list by id.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.home_swipe_refresh, 2);
        sViewsWithIds.put(R.id.home_list, 3);
    }
    // views
    private final LinearLayout rootLayout;
    public final TextView marqueeText;
    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView list;
    // variables
    private String text;

    /**
     * Bit 0x1 marks text as changed and 0x2 is the full-rebind bit.
     */
    private long mDirtyFlags = -1L;

    public FragmentHomeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root and marquee are found by tag, the refresh layout and list by the
        // ids above.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.marqueeText = (TextView) bindings[1];
        // The marquee reference is already held, so its binding tag is cleared to free the view's
        // tag.
        this.marqueeText.setTag(null);
        // A marquee only scrolls while its view is selected or focused. Selecting it keeps it
        // scrolling without taking focus, so one tap still reaches onClick.
        this.marqueeText.setSelected(true);
        this.swipeRefresh = (SwipeRefreshLayout) bindings[2];
        this.list = (RecyclerView) bindings[3];
        setRootTag(root);
        // Sets only the full-rebind bit 0x2. The first pass still writes the marquee because the
        // mask in executeBindings includes that bit, even while text is null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, dropping any pending text bit. The full bit alone still
            // covers the marquee.
            mDirtyFlags = 0x2L;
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
            // This id selects the text variable. A value that is not a String throws
            // ClassCastException on this cast.
            case 3:
                setText((String) variable);
                return true;
        }
        return false;
    }

    public void setText(String text) {
        // The field is written before the bit is set under the lock, and executeBindings reads the
        // field after taking its locked snapshot. A pass that sees the bit therefore sees the new
        // text.
        this.text = text;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells callbacks registered on this binding that the text property changed, before the
        // rebind is scheduled.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public String getText() {
        return text;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear happen together under the lock. A setter that runs after this
            // point sets a bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String text = this.text;

        // A null text keeps the layout's placeholder until the notice arrives.
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: after setText("x") the flags are 0x1, and 0x1 & 0x3 is nonzero, so the
            // marquee gets "x". A snapshot of 0 skips the write.
            BindingUtils.setText(this.marqueeText, text);
        }
    }

    public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentHomeBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_home, root, attachToRoot, bindingComponent);
    }
    public static FragmentHomeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentHomeBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through the tag-checked bind below.
        return bind(inflater.inflate(R.layout.fragment_home, null, false), bindingComponent);
    }
    public static FragmentHomeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentHomeBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws for any view that is not a fresh fragment_home root.
        if (!"layout/fragment_home_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentHomeBinding(bindingComponent, view);
    }
}
