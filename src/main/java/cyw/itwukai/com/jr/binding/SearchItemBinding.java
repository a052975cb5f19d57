/*
 * Binds one SearchItem to a row with an avatar, a name and a count, using the same dirty-bit
 * scheme as the other row bindings. Bits 0x1, 0x2 and 0x4 follow item.teacher, item.name and
 * item.type in listener slots 0 to 2, bit 0x8 marks a new item and bit 0x10 a full invalidation.
 * Setters and field listeners only set bits and request a rebind. executeBindings consumes the
 * bits, rereads the covered fields and writes the three views.
 */
package cyw.itwukai.com.jr.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cyw.itwukai.com.clibrary.util.BindingUtils;
import cyw.itwukai.com.clibrary.widget.CircleImageView;
import cyw.itwukai.com.jr.bean.SearchItem;
import cyw.itwukai.com.jr.manager.BindingAdapters;

public class SearchItemBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;
    // views
    public final LinearLayout rootLayout;
    public final TextView countText;
    public final CircleImageView avatarImage;
    public final TextView nameText;
    // variables
    private SearchItem item;

    /**
     * Three listener slots for the three observable fields and four views indexed by tag. The
     * casts need the layout to hold a CircleImageView at index 1 and TextViews at indices 2 and 3.
     */
    public SearchItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.countText = (TextView) bindings[3];
        this.countText.setTag(null);
        this.avatarImage = (CircleImageView) bindings[1];
        this.avatarImage.setTag(null);
        this.nameText = (TextView) bindings[2];
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone matches all three field masks, 0x19, 0x1a and 0x1c, so the first pass
                // after construction writes every view.
                mDirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            // Any id other than 16 is refused with false.
            case 16 :
                setItem((SearchItem) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x8, which every field mask contains, so a new item, or null, rereads all three
     * fields and moves all three listener slots.
     */
    public void setItem(SearchItem Item) {
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    public SearchItem getItem() {
        return item;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAvatar((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeName((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeCount((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAvatar(ObservableField<String> serchItemAvatar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeName(ObservableField<String> serchItemName, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeCount(ObservableInt serchItemCount, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The count defaults to 0, not null, so when the item or its type field is null,
        // bindFocusNum receives 0.
        int searchItemCountGet = 0;
        java.lang.String searchItemNameGet = null;
        android.databinding.ObservableInt searchItemCount = null;
        android.databinding.ObservableField<java.lang.String> searchItemAvatar = null;
        SearchItem searchItem = this.item;
        java.lang.String searchItemAvatarGet = null;
        android.databinding.ObservableField<java.lang.String> searchItemName = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // Example: a new item sets 0x8, and 0x8 & 0x19, 0x8 & 0x1a and 0x8 & 0x1c are all
            // nonzero, so teacher, name and type are all reread. A change to name alone (0x2)
            // passes only 0x1a.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (searchItem != null) {
                        // read item.teacher
                        searchItemAvatar = searchItem.teacher;
                    }
                    // Slot 0 watches item.teacher, whose value feeds avatarImage; a null field
                    // detaches the slot.
                    updateRegistration(0, searchItemAvatar);


                    if (searchItemAvatar != null) {
                        // read item.teacher.get()
                        searchItemAvatarGet = searchItemAvatar.get();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (searchItem != null) {
                        // read item.name
                        searchItemName = searchItem.name;
                    }
                    updateRegistration(1, searchItemName);


                    if (searchItemName != null) {
                        // read item.name.get()
                        searchItemNameGet = searchItemName.get();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (searchItem != null) {
                        // read item.type
                        searchItemCount = searchItem.type;
                    }
                    updateRegistration(2, searchItemCount);


                    if (searchItemCount != null) {
                        // read item.type.get()
                        searchItemCountGet = searchItemCount.get();
                    }
            }
        }
        // The writes reuse the read masks, so each view is set only in a pass that has just reread
        // its value.
        if ((dirtyFlags & 0x1cL) != 0) {
            BindingAdapters.bindFocusNum(this.countText, searchItemCountGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            BindingAdapters.bindIconSmallUrl(this.avatarImage, searchItemAvatarGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            BindingUtils.setText(this.nameText, searchItemNameGet);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public static SearchItemBinding inflate(android.view.LayoutInflater inflater,
        android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static SearchItemBinding inflate(android.view.LayoutInflater inflater,
        android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (SearchItemBinding)DataBindingUtil.inflate(inflater, cyw.itwukai.com.jr.R.layout.search_item,
            root, attachToRoot, bindingComponent);
    }
    public static SearchItemBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static SearchItemBinding inflate(android.view.LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(cyw.itwukai.com.jr.R.layout.search_item, null, false), bindingComponent);
    }
    public static SearchItemBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static SearchItemBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // Throws RuntimeException unless the view's tag equals this layout's tag string.
        if (!"layout/search_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SearchItemBinding(bindingComponent, view);
    }
}
