/*
 * Binds one string variable, text, into a value text view on the settings layout, and exposes the
 * clickable blocks and the logout text for callers to wire up. setText stores the value, sets bit
 * 1 and requests a rebind. executeBindings takes and clears the flags under a lock and passes the
 * current text to BindingUtils.setText when the variable changed or everything was invalidated.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import cyw.itwukai.com.clibrary.util.BindingUtils;
import cyw.itwukai.com.jr.R;

public class ActivitySettingBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final RelativeLayout blockBother;
    public final RelativeLayout blockClear;
    public final RelativeLayout blockPwd;
    private final LinearLayout root;
    public final TextView valueText;
    public final TextView logoutText;
    private String text;
    // bit 1: text, bit 2: everything invalidated
    private long dirtyFlags;

    static {
        sIncludes = null;
        // Four views are found by id into slots 2 to 5; the value text at slot 1 and the root at 0
        // are found by their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.setting_block_pwd, 2);
        sViewsWithIds.put(R.id.setting_block_bother, 3);
        sViewsWithIds.put(R.id.setting_block_clear, 4);
        sViewsWithIds.put(R.id.setting_logout, 5);
    }

    public ActivitySettingBinding(DataBindingComponent component, View view) {
        super(component, view, 0);
        // Setting every bit makes the object start fully dirty until invalidateAll narrows it to
        // bit 2.
        this.dirtyFlags = -1;
        Object[] bindings = mapBindings(component, view, 6, sIncludes, sViewsWithIds);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.blockBother = (RelativeLayout) bindings[3];
        this.blockClear = (RelativeLayout) bindings[4];
        this.blockPwd = (RelativeLayout) bindings[2];
        this.valueText = (TextView) bindings[1];
        // Its tag is cleared because it was tagged only so mapping could find it.
        this.valueText.setTag(null);
        this.logoutText = (TextView) bindings[5];
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone means everything is stale, so even with text unset the first pass hands
            // null to BindingUtils.setText.
            this.dirtyFlags = 2;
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
        // Id 3 goes to setText and other ids return false; a value that is not a String fails the
        // cast.
        switch (variableId) {
            case 3:
                setText((String) variable);
                return true;
            default:
                return false;
        }
    }

    public void setText(String Text) {
        this.text = Text;
        // The bit is set under the lock that executeBindings uses to take and clear the flags.
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public String getText() {
        return this.text;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String text;
        // Taking and zeroing the flags together keeps a setText made during the pass for the next
        // one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        text = this.text;
        // Mask 3 covers text (1) and invalidation (2). Example: after only setText the flags are
        // 1, and 1 & 3 is nonzero, so the view is written; flags of 0 mean nothing changed and the
        // call is skipped.
        if ((dirtyFlags & 3) != 0) {
            BindingUtils.setText(this.valueText, text);
        }
    }

    public static ActivitySettingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySettingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivitySettingBinding) DataBindingUtil.inflate(inflater, R.layout.activity_setting, root, attachToRoot, bindingComponent);
    }

    public static ActivitySettingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates detached with no parent, then relies on bind to check the tag.
     */
    public static ActivitySettingBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_setting, null, false), bindingComponent);
    }

    public static ActivitySettingBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySettingBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any root without this layout's tag makes bind throw a RuntimeException that names the
        // tag it found.
        if ("layout/activity_setting_0".equals(view.getTag())) {
            return new ActivitySettingBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
