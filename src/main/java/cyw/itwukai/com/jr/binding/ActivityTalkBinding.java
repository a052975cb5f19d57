/*
 * Gives typed access to the chat screen's message list, text input and send button; nothing is
 * bound from data. With no variables or observed fields, setVariable and onFieldChange always
 * return false. Each binding pass only clears the lone invalidation bit.
 */
package cyw.itwukai.com.jr.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.EasyRecyclerView;

import cyw.itwukai.com.jr.R;

public class ActivityTalkBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final TextView sendButton;
    public final EditText editInput;
    public final LinearLayout root;
    public final EasyRecyclerView talkList;
    // bit 1: everything invalidated
    private long dirtyFlags;

    static {
        sIncludes = null;
        // Three views are found by id into slots 1 to 3; the root at slot 0 is found by its
        // binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.talk_list, 1);
        sViewsWithIds.put(R.id.talk_edit, 2);
        sViewsWithIds.put(R.id.talk_btn, 3);
    }

    public ActivityTalkBinding(DataBindingComponent component, View view) {
        super(component, view, 0);
        // Setting every bit makes the object start dirty until invalidateAll narrows it to bit 1.
        this.dirtyFlags = -1;
        Object[] bindings = mapBindings(component, view, 4, sIncludes, sViewsWithIds);
        // Each cast must match the view type in the layout; a mismatch fails here with
        // ClassCastException.
        this.sendButton = (TextView) bindings[3];
        this.editInput = (EditText) bindings[2];
        this.root = (LinearLayout) bindings[0];
        // Only the root was tagged for mapping, so only its tag is cleared.
        this.root.setTag(null);
        this.talkList = (EasyRecyclerView) bindings[1];
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit stands for everything, since no variable has its own bit.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True only until the next binding pass clears the bit.
            if (this.dirtyFlags != 0) return true;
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
        // The pass clears the flags under the lock, and nothing reads the copy.
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static ActivityTalkBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With a parent, DataBindingUtil inflates the layout and builds this binding for it.
     */
    public static ActivityTalkBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityTalkBinding) DataBindingUtil.inflate(inflater, R.layout.activity_talk, root, attachToRoot, bindingComponent);
    }

    public static ActivityTalkBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Without a parent, the view is inflated detached and then checked by bind.
     */
    public static ActivityTalkBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_talk, null, false), bindingComponent);
    }

    public static ActivityTalkBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityTalkBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; otherwise a RuntimeException naming the found tag
        // is thrown.
        if ("layout/activity_talk_0".equals(view.getTag())) {
            return new ActivityTalkBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
