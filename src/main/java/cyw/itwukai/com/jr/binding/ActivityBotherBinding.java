/*
 * Binds the activity_bother layout to typed fields and holds no data variables. Three radio
 * buttons, three linear layouts and two nested "line" bindings are found in one walk over the
 * inflated tree. The static tables fix the array slot of each view, and the constructor casts the
 * slots into fields and schedules a first pass. Each pass clears its own flag and runs the two
 * nested bindings.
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
import android.widget.RadioButton;

import cyw.itwukai.com.clibrary.databinding.LineBinding;
import cyw.itwukai.com.jr.R;

public class ActivityBotherBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Every bit starts set, so the binding reports pending work even before the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = -1;
    public final RadioButton rbAlways;
    public final RadioButton rbMask;
    public final RadioButton rbNight;
    private final LinearLayout layoutInner;
    private final LinearLayout layoutOuter;
    private final LineBinding lineFirst;
    private final LineBinding lineSecond;
    private final LinearLayout layoutThird;

    static {
        // Eight slots: 0 the root, 1 and 2 the layouts that host includes, 3 and 4 the nested line
        // bindings, 5 to 7 the radio buttons.
        sIncludes = new IncludedLayouts(8);
        // Slot 1 contains one include named "line", inflated from R.layout.line, whose binding is
        // stored in slot 3; the next call pairs slot 2 with slot 4 the same way.
        sIncludes.setIncludes(1, new String[]{"line"}, new int[]{3}, new int[]{R.layout.line});
        sIncludes.setIncludes(2, new String[]{"line"}, new int[]{4}, new int[]{R.layout.line});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bother_rb_always, 5);
        sViewsWithIds.put(R.id.bother_rb_mask, 6);
        sViewsWithIds.put(R.id.bother_rb_night, 7);
    }

    public ActivityBotherBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Each cast below depends on the slot numbers set in the static tables.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.rbAlways = (RadioButton) bindings[5];
        this.rbMask = (RadioButton) bindings[6];
        this.rbNight = (RadioButton) bindings[7];
        this.layoutOuter = (LinearLayout) bindings[0];
        // Clears the marker tag that mapBindings used to locate this view; the views found by id
        // keep their tags.
        this.layoutOuter.setTag(null);
        this.layoutInner = (LinearLayout) bindings[1];
        this.layoutInner.setTag(null);
        this.lineFirst = (LineBinding) bindings[3];
        setContainedBinding(this.lineFirst);
        this.layoutThird = (LinearLayout) bindings[2];
        this.layoutThird.setTag(null);
        this.lineSecond = (LineBinding) bindings[4];
        setContainedBinding(this.lineSecond);
        // Stores this binding on the root so DataBindingUtil can retrieve it from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // The nested bindings are reset too, because executeBindings below is what runs them.
        this.lineFirst.invalidateAll();
        this.lineSecond.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // With its own flag clear, work can still be pending in either nested line binding.
        if (this.lineFirst.hasPendingBindings() || this.lineSecond.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist here, so every id is refused and false reports it as unhandled.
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
            // Reading and clearing under the lock means an invalidateAll arriving mid-pass sets
            // the flag again for a later pass instead of being lost.
            this.mDirtyFlags = 0;
        }
        // Runs each nested binding's pending updates now, inside this pass.
        executeBindingsOn(this.lineFirst);
        executeBindingsOn(this.lineSecond);
    }

    public static ActivityBotherBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityBotherBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityBotherBinding) DataBindingUtil.inflate(inflater, R.layout.activity_bother, root, attachToRoot, bindingComponent);
    }

    public static ActivityBotherBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityBotherBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_bother, null, false), bindingComponent);
    }

    public static ActivityBotherBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityBotherBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root without the activity_bother layout tag, including one whose tag is null, ends in
        // the exception below.
        if ("layout/activity_bother_0".equals(view.getTag())) {
            return new ActivityBotherBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
