/*
 * Binds the views of the dialog_pick layout: a title TextView, three more TextViews and three
 * LoopView wheels. Only the title is bound to data. setValue or setVariable stores a String, sets
 * a dirty bit and requests a rebind, and executeBindings passes that String to
 * BindingUtils.setText. The other views are public fields for callers to drive directly. The
 * lock-guarded dirtyFlags field is the one piece of state linking the setters to the binding pass.
 */
package cyw.itwukai.com.clibrary.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cyw.itwukai.com.clibrary.R;
import cyw.itwukai.com.clibrary.util.BindingUtils;
import cyw.itwukai.com.clibrary.widget.wheel.LoopView;

public class DialogPickBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps each resource id to its slot in the bindings array, slots 2 to 7. Slot 0 is the root
     * and slot 1 the title, both found by tag rather than by id, which is why the array holds 8
     * slots.
     */
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.pick_cloth_cancel, 2);
        viewsWithIds.put(R.id.pick_cloth_confirm, 3);
        viewsWithIds.put(R.id.pick_cloth_line, 4);
        viewsWithIds.put(R.id.pick_cloth_listview, 5);
        viewsWithIds.put(R.id.pick_cloth_listview2, 6);
        viewsWithIds.put(R.id.pick_cloth_listview3, 7);
    }
    // views
    public final RelativeLayout rootLayout;
    public final TextView cancelView;
    public final TextView confirmView;
    public final TextView lineView;
    public final LoopView listView;
    public final LoopView listView2;
    public final LoopView listView3;
    public final TextView titleView;
    // variables
    private String value;

    /**
     * Bit 0x1 marks a new value and bit 0x2 a full invalidation. The constructor replaces the -1
     * start with 0x2.
     */
    private long dirtyFlags = -1;
    public DialogPickBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, includes, viewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.cancelView = (TextView) bindings[2];
        this.confirmView = (TextView) bindings[3];
        this.lineView = (TextView) bindings[4];
        this.listView = (LoopView) bindings[5];
        this.listView2 = (LoopView) bindings[6];
        this.listView3 = (LoopView) bindings[7];
        this.titleView = (TextView) bindings[1];
        // Only the root and the title have their tags cleared. The six views found through
        // viewsWithIds are cast without touching their tags.
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x2. The value bit need not survive, since the
                // next pass tests both bits together.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            // Id 28 is the one setValue reports. Other ids return false, and a value that is not a
            // String throws ClassCastException.
            case 28: {
                setValue((String) variable);
                break;
            }
            default: {
                variableSet = false;
            }
        }
        return variableSet;
    }

    public void setValue(String Value) {
        this.value = Value;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Listeners hear of the change at once, while the title itself is only updated in the
        // scheduled pass.
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    public String getValue() {
        return value;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing under the same lock as the setters keeps a setValue made mid-pass from
            // being lost. Its bit stays for the next pass.
            this.dirtyFlags = 0;
        }
        java.lang.String valueJavaLangStringNull = null;

        valueJavaLangStringNull = value;

        // Example: with only 0x1 set, 0x1 & 0x3 = 0x1 and setText runs. With flags at 0 the title
        // is skipped.
        if ((dirtyFlags & 0x3L) != 0) {
            BindingUtils.setText(this.titleView, valueJavaLangStringNull);
        }
    }
    public static DialogPickBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static DialogPickBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (DialogPickBinding)DataBindingUtil.inflate(inflater, R.layout.dialog_pick, root, attachToRoot, bindingComponent);
    }
    public static DialogPickBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static DialogPickBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.dialog_pick, null, false), bindingComponent);
    }
    public static DialogPickBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static DialogPickBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view without the tag layout/dialog_pick_0, or with no tag at all, is rejected with
        // RuntimeException.
        if (!"layout/dialog_pick_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogPickBinding(bindingComponent, view);
    }
}
