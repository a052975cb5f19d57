/*
 * Binds the title_bar layout, whose root is a Toolbar holding a TextView with id title_bar_txt,
 * and exposes both views as fields. The layout declares no variables, so setVariable refuses every
 * id and executeBindings only clears the dirty flags. The inflate overloads go through
 * DataBindingUtil or through bind(). bind() checks the root's layout tag before the constructor
 * maps the views, and the constructor then calls invalidateAll() to schedule a first rebind.
 */
package cyw.itwukai.com.clibrary.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cyw.itwukai.com.clibrary.R;

public class TitleBarBinding extends ViewDataBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps the view id title_bar_txt to slot 1 of the bindings array; slot 0 is the tagged root.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title_bar_txt, 1);
  }
  
  // views
  public final Toolbar toolbar;
  public final TextView titleBarTxt;

  /**
   * Starts with every bit set, so hasPendingBindings() reports pending work even before
   * invalidateAll() first runs.
   */
  private long mDirtyFlags = -1L;
  public TitleBarBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // Walks the view tree from root and fills an array of 2 slots: slot 0 for the root and slot 1
    // for the id listed in sViewsWithIds.
    final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
    this.toolbar = (Toolbar) bindings[0];
    // Removes the layout tag from the root once it has been mapped.
    this.toolbar.setTag(null);
    this.titleBarTxt = (TextView) bindings[1];

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0 is the only flag this binding uses.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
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
    // Takes the flags and clears them under the lock; with no variables there is no view to
    // update.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }

	public static TitleBarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
	public static TitleBarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
		return (TitleBarBinding)DataBindingUtil.inflate(inflater, cyw.itwukai.com.clibrary.R.layout.title_bar, root, attachToRoot, bindingComponent);
	}
	public static TitleBarBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}
	public static TitleBarBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
		return bind(inflater.inflate(cyw.itwukai.com.clibrary.R.layout.title_bar, null, false), bindingComponent);
	}
  public static TitleBarBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  public static TitleBarBinding bind(View view, DataBindingComponent bindingComponent) {
    // Only a view inflated from title_bar carries this tag. Any other view, or one with a null
    // tag, fails the equals check and is rejected.
    if (!"layout/title_bar_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new TitleBarBinding(bindingComponent, view);
  }
}
