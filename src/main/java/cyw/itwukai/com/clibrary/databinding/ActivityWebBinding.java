/*
 * Holds the views of the activity_web layout and feeds one String into its WebView. A caller gets
 * an instance from inflate or bind, then calls setUrl or setVariable. Each change sets a bit in
 * dirtyFlags and requests a rebind, and the later executeBindings pass hands the current url to
 * BindingUtils.loadUrl. dirtyFlags is the state shared by the setters and that pass, and it is
 * only touched while holding the binding's own lock.
 */
package cyw.itwukai.com.clibrary.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import cyw.itwukai.com.clibrary.util.BindingUtils;
import cyw.itwukai.com.jr.R;

public class ActivityWebBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;
    // views
    private final LinearLayout linearLayout;
    public final WebView webView;
    // variables
    private String url;

    /**
     * Bit 0x1 marks a url change and bit 0x2 a full invalidation. The -1 start value is
     * overwritten by the invalidateAll call in the constructor.
     */
    private long dirtyFlags = -1;
    public ActivityWebBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, includes, viewsWithIds);
        this.linearLayout = (LinearLayout) bindings[0];
        this.linearLayout.setTag(null);
        this.webView = (WebView) bindings[1];
        this.webView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, so a pending url bit is dropped. Nothing is lost,
                // because the mask 0x3 in executeBindings reloads the current url in either case.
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
            // Id 31 is the same id setUrl reports to listeners. Any other id changes nothing and
            // returns false, and a value that is not a String fails the cast.
            case 31: {
                setUrl((String) variable);
                break;
            }
            default: {
                variableSet = false;
            }
        }
        return variableSet;
    }

    public void setUrl(String Url) {
        this.url = Url;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    public String getUrl() {
        return url;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and the reset share one lock. A setUrl made during a pass therefore
            // sets a fresh bit and schedules another pass instead of being wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String urlJavaLangStringNull = null;

        urlJavaLangStringNull = url;

        // Example: after construction dirtyFlags is 0x2, and 0x2 & 0x3 is nonzero, so loadUrl runs
        // once even while url is still null.
        if ((dirtyFlags & 0x3L) != 0) {
            BindingUtils.loadUrl(this.webView, urlJavaLangStringNull);
        }
    }
    public static ActivityWebBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityWebBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityWebBinding)DataBindingUtil.inflate(inflater, R.layout.activity_web, root, attachToRoot, bindingComponent);
    }
    public static ActivityWebBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityWebBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_web, null, false), bindingComponent);
    }
    public static ActivityWebBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityWebBinding bind(View view, DataBindingComponent bindingComponent) {
        // Every bind and inflate-without-parent path ends here. A wrong or null tag raises
        // RuntimeException before any view is cast.
        if (!"layout/activity_web_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityWebBinding(bindingComponent, view);
    }
}
