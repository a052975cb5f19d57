/*
 * Binds the activity_mine_advisory layout, whose single variable is a String shown in a TextView;
 * three other views are mapped by id and exposed as fields. setContent, or setVariable with id 18,
 * stores the string, marks bit 1 dirty, notifies listeners and requests a rebind, while
 * invalidateAll marks bit 2. executeBindings takes and clears the flags under the lock. When
 * either bit is present, it pushes the current string to the text view through
 * BindingUtils.setText.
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
import android.widget.TextView;

import cyw.itwukai.com.clibrary.util.BindingUtils;
import cyw.itwukai.com.jr.R;

public class ActivityMineAdvisoryBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Slots 2 to 4 come from view ids. Slot 1, the content text, is not listed here, so
     * mapBindings finds it by its layout binding tag, which the constructor then clears.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final TextView mAdvisory;
    public final TextView mContentLabel;
    public final TextView mContentText;
    private String mContent;
    private long mDirtyFlags = -1;
    private final LinearLayout mRoot;
    public final WebView mWebView;

    static {
        sViewsWithIds.put(R.id.mine_advisory_content_txt, 2);
        sViewsWithIds.put(R.id.mine_advisory_content, 3);
        sViewsWithIds.put(R.id.mine_advisory_webview, 4);
    }

    public ActivityMineAdvisoryBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root in slot 0, the bound text in slot 1 and the id-mapped views in
        // slots 2 to 4.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mAdvisory = (TextView) bindings[3];
        this.mContentLabel = (TextView) bindings[2];
        this.mContentText = (TextView) bindings[1];
        this.mContentText.setTag(null);
        this.mWebView = (WebView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the full-rebind bit; it is separate from the content bit 1, so both can be
            // pending at once.
            this.mDirtyFlags = 2;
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
        // Returns true only for id 18, the same id that setContent passes to
        // notifyPropertyChanged. A non-String value throws ClassCastException at the cast, while
        // null is accepted.
        boolean variableSet = true;
        switch (variableId) {
            case 18:
                setContent((String) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setContent(String Content) {
        this.mContent = Content;
        synchronized (this) {
            // ORing keeps any pending full-rebind bit, so flags of 2 become 3.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    public String getContent() {
        return this.mContent;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Read after the flags are cleared, so a setContent that lands in between sets bit 1 again
        // and schedules another pass.
        String contentString = this.mContent;
        // bit 1: content changed, bit 2: full rebind
        if ((dirtyFlags & 3) != 0) {
            // A null string is passed through unchanged; how it is shown is decided by
            // BindingUtils.setText.
            BindingUtils.setText(this.mContentText, contentString);
        }
    }

    public static ActivityMineAdvisoryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMineAdvisoryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityMineAdvisoryBinding) DataBindingUtil.inflate(inflater, R.layout.activity_mine_advisory, root, attachToRoot, bindingComponent);
    }

    public static ActivityMineAdvisoryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMineAdvisoryBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_mine_advisory, null, false), bindingComponent);
    }

    public static ActivityMineAdvisoryBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMineAdvisoryBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/activity_mine_advisory_0".equals(view.getTag())) {
            return new ActivityMineAdvisoryBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
