/*
 * Binds one dynamic_item row to a CourseDetail. The item's observable fields feed three views here
 * and two included layouts, lecturer_title and dynamic_bottom, each held as its own binding.
 * setDynamicItem sets dirty bit 0x1000 and requests a rebind. For each dirty field,
 * executeBindings then registers a listener on that field of the current item, reads its value,
 * and pushes it into a view or a child setter. It then runs both children at once. Later field
 * changes reach onFieldChange, which maps the listener slot to one dirty bit, so only that field
 * is read and written again. invalidateAll and hasPendingBindings also cover both children.
 */
package cyw.itwukai.com.jr.binding;

import android.databinding.DataBindingUtil;

import cyw.itwukai.com.clibrary.util.BindingUtils;
import cyw.itwukai.com.jr.R;
import cyw.itwukai.com.jr.manager.BindingAdapters;

public class DynamicItemBinding extends android.databinding.ViewDataBinding {

    /**
     * Holds six slots for mapBindings.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =
            new android.databinding.ViewDataBinding.IncludedLayouts(6);
    private static final android.util.SparseIntArray sViewsWithIds = null;
    static {
        // Inside the root (slot 0), the tags lecturer_title and dynamic_bottom mark included
        // layouts. These are bound into slots 4 and 5 with their layout ids, so those slots hold
        // child bindings rather than views.
        sIncludes.setIncludes(0, new String[]{"lecturer_title", "dynamic_bottom"},
                new int[]{4, 5}, new int[]{R.layout.lecturer_title,
                        R.layout.dynamic_bottom});
    }

    public final android.widget.TextView subtitle;
    public final cyw.itwukai.com.clibrary.widget.ninegrid.NineGridView images;
    public final android.widget.RelativeLayout container;
    public final DynamicBottomBinding bottom;
    public final android.widget.TextView name;
    public final LecturerTitleBinding title;
    private cyw.itwukai.com.jr.bean.CourseDetail dynamicItem;
    /**
     * Bits 0x1 to 0x800 match local field ids 0 to 11, as 1 shifted left by the id. 0x1000 means
     * dynamicItem was replaced and 0x2000 means full invalidation. It starts with all bits set
     * until the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public DynamicItemBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View view) {
        // The 12 is the number of local field ids, 0 to 11, used by updateRegistration and
        // onFieldChange.
        super(bindingComponent, view, 12);
        final Object[] bindings = mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds);
        this.subtitle = (android.widget.TextView) bindings[2];
        this.subtitle.setTag(null);
        this.images = (cyw.itwukai.com.clibrary.widget.ninegrid.NineGridView) bindings[3];
        this.images.setTag(null);
        this.container = (android.widget.RelativeLayout) bindings[0];
        this.container.setTag(null);
        this.bottom = (DynamicBottomBinding) bindings[5];
        // Links the included binding to this one as its parent.
        setContainedBinding(this.bottom);
        this.name = (android.widget.TextView) bindings[1];
        this.name.setTag(null);
        this.title = (LecturerTitleBinding) bindings[4];
        setContainedBinding(this.title);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2000 alone passes every mask in executeBindings, so all fields are re-read. The
            // children keep separate flags, so they are invalidated as well.
            mDirtyFlags = 8192;
        }
        title.invalidateAll();
        bottom.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A child with pending work makes this row report pending, even when this binding's own
        // flags are clear.
        if (title.hasPendingBindings()) {
            return true;
        }
        if (bottom.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 5 :
                // Id 5 takes a CourseDetail. Another type throws ClassCastException. Null is
                // accepted, and executeBindings then writes null text, 0 counts and false flags.
                setDynamicItem((cyw.itwukai.com.jr.bean.CourseDetail) variable);
                return true;
        }
        return false;
    }

    public void setDynamicItem(cyw.itwukai.com.jr.bean.CourseDetail dynamicItem) {
        this.dynamicItem = dynamicItem;
        synchronized (this) {
            // 0x1000 is part of every field mask, so a new item makes the next pass re-read and
            // re-register every field.
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public cyw.itwukai.com.jr.bean.CourseDetail getDynamicItem() {
        return this.dynamicItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration, and each case casts to the type
        // registered in that slot. Slots 8 and 11 are the two child bindings, and unknown slots
        // return false.
        switch (localFieldId) {
            case 0 :
                return onChangePraiseCount((android.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeWatchCount((android.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeChecked((android.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangePraised((android.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeTitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeContent((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeSubtitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeImages((android.databinding.ObservableArrayList<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeBottom((DynamicBottomBinding) object, fieldId);
            case 9 :
                return onChangeTime((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeLecturerTitle((LecturerTitleBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the whole-value change an observable field reports, sets the bit. Any other
     * id is ignored and returns false, so no rebind follows.
     */
    private boolean onChangePraiseCount(android.databinding.ObservableInt ObservableIntpraiseCount, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeWatchCount(android.databinding.ObservableInt ObservableIntwatchCount, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeChecked(android.databinding.ObservableBoolean ObservableBooleanchecked, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangePraised(android.databinding.ObservableBoolean ObservableBooleanpraised, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeTitle(android.databinding.ObservableField<java.lang.String> ObservableFieldtitle, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeContent(android.databinding.ObservableField<java.lang.String> ObservableFieldcontent, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeSubtitle(android.databinding.ObservableField<java.lang.String> ObservableFieldsubtitle, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized (this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeImages(android.databinding.ObservableArrayList<java.lang.String> ObservableArrayListimages, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized (this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
        }
        return false;
    }
    /**
     * Sets 0x100 for slot 8. This bit is outside mask 0x36ff and every field mask, so it causes no
     * read or write here.
     */
    private boolean onChangeBottom(DynamicBottomBinding oldBottom, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized (this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeTime(android.databinding.ObservableField<java.lang.String> ObservableFieldtime, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized (this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeName(android.databinding.ObservableField<java.lang.String> ObservableFieldname, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized (this) {
                    mDirtyFlags |= 0x400L;
                }
                return true;
        }
        return false;
    }
    /**
     * Sets 0x800 for slot 11. Like 0x100, this bit is in no mask checked by executeBindings.
     */
    private boolean onChangeLecturerTitle(LecturerTitleBinding oldLecturerTitle, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized (this) {
                    mDirtyFlags |= 0x800L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableArrayList<java.lang.String> dynamicItemImages = null;
        int dynamicItemPraiseCount = 0;
        boolean dynamicItemPraised = false;
        java.lang.String dynamicItemSubtitle = null;
        java.lang.String dynamicItemTitle = null;
        int dynamicItemWatchCount = 0;
        cyw.itwukai.com.jr.bean.CourseDetail dynamicItem = this.dynamicItem;
        java.lang.String dynamicItemContent = null;
        boolean dynamicItemChecked = false;
        java.lang.String dynamicItemName = null;
        java.lang.String dynamicItemTime = null;

        // 0x36ff covers 0x2000, 0x1000, 0x400, 0x200 and 0xff, which are every bit that leads to a
        // read. Each inner test is 0x3000 plus one field bit.
        if ((dirtyFlags & 0x36ffL) != 0) {

            if ((dirtyFlags & 0x3001L) != 0) {
                android.databinding.ObservableInt praiseCountField = null;
                if (dynamicItem != null) {
                    // read dynamicItem.studentCount
                    praiseCountField = dynamicItem.studentCount;
                }
                // Registering the new field, or null, moves the slot 0 listener off any field of
                // an earlier item. This keeps old items from marking this row dirty.
                updateRegistration(0, praiseCountField);
                if (praiseCountField != null) {
                    // If the item or its field is null, praiseCount stays 0.
                    dynamicItemPraiseCount = praiseCountField.get();
                }
            }
            // For example, calling price.set on the current item fires slot 1 and sets 0x2. The
            // pass then re-reads price and passes it to bottom.setWatchCount.
            if ((dirtyFlags & 0x3002L) != 0) {
                android.databinding.ObservableInt watchCountField = null;
                if (dynamicItem != null) {
                    // read dynamicItem.price
                    watchCountField = dynamicItem.price;
                }
                updateRegistration(1, watchCountField);
                if (watchCountField != null) {
                    dynamicItemWatchCount = watchCountField.get();
                }
            }
            // The checked value ends up on the container through bindHasRead, not on a child
            // binding.
            if ((dirtyFlags & 0x3004L) != 0) {
                android.databinding.ObservableBoolean checkedField = null;
                if (dynamicItem != null) {
                    // read dynamicItem.checked
                    checkedField = dynamicItem.checked;
                }
                updateRegistration(2, checkedField);
                if (checkedField != null) {
                    dynamicItemChecked = checkedField.get();
                }
            }
            // The praised value comes from enrolled, and the bottom check box shows it.
            if ((dirtyFlags & 0x3008L) != 0) {
                android.databinding.ObservableBoolean praisedField = null;
                if (dynamicItem != null) {
                    // read dynamicItem.enrolled
                    praisedField = dynamicItem.enrolled;
                }
                updateRegistration(3, praisedField);
                if (praisedField != null) {
                    dynamicItemPraised = praisedField.get();
                }
            }
            if ((dirtyFlags & 0x3010L) != 0) {
                android.databinding.ObservableField<java.lang.String> titleField = null;
                if (dynamicItem != null) {
                    // read dynamicItem.title
                    titleField = dynamicItem.title;
                }
                updateRegistration(4, titleField);
                if (titleField != null) {
                    dynamicItemTitle = titleField.get();
                }
            }
            if ((dirtyFlags & 0x3020L) != 0) {
                android.databinding.ObservableField<java.lang.String> contentField = null;
                if (dynamicItem != null) {
                    // read dynamicItem.content
                    contentField = dynamicItem.content;
                }
                updateRegistration(5, contentField);
                if (contentField != null) {
                    dynamicItemContent = contentField.get();
                }
            }
            if ((dirtyFlags & 0x3040L) != 0) {
                android.databinding.ObservableField<java.lang.String> subtitleField = null;
                if (dynamicItem != null) {
                    // read dynamicItem.address
                    subtitleField = dynamicItem.address;
                }
                updateRegistration(6, subtitleField);
                if (subtitleField != null) {
                    dynamicItemSubtitle = subtitleField.get();
                }
            }
            // Only the list object is registered and passed on; its elements are not read here. If
            // the item is null, null is passed.
            if ((dirtyFlags & 0x3080L) != 0) {
                if (dynamicItem != null) {
                    // read dynamicItem.tags
                    dynamicItemImages = dynamicItem.tags;
                }
                updateRegistration(7, dynamicItemImages);
            }
            if ((dirtyFlags & 0x3200L) != 0) {
                android.databinding.ObservableField<java.lang.String> timeField = null;
                if (dynamicItem != null) {
                    // read dynamicItem.teacher
                    timeField = dynamicItem.teacher;
                }
                updateRegistration(9, timeField);
                if (timeField != null) {
                    dynamicItemTime = timeField.get();
                }
            }
            // Reads the same title field as slot 4, but under slot 10. One title change therefore
            // sets both 0x10 and 0x400 and updates both name and the child's name.
            if ((dirtyFlags & 0x3400L) != 0) {
                android.databinding.ObservableField<java.lang.String> nameField = null;
                if (dynamicItem != null) {
                    // read dynamicItem.title
                    nameField = dynamicItem.title;
                }
                updateRegistration(10, nameField);
                if (nameField != null) {
                    dynamicItemName = nameField.get();
                }
            }
        }
        // A view is written only when its field's bit or 0x3000 is set, so unchanged views keep
        // their content.
        if ((dirtyFlags & 0x3040L) != 0) {
            BindingUtils.setText(this.subtitle, dynamicItemSubtitle);
        }
        if ((dirtyFlags & 0x3080L) != 0) {
            BindingAdapters.bindNineGrid(this.images, dynamicItemImages);
        }
        if ((dirtyFlags & 0x3004L) != 0) {
            BindingAdapters.bindHasRead(this.container, dynamicItemChecked);
        }
        if ((dirtyFlags & 0x3001L) != 0) {
            // These setters mark dynamic_bottom dirty and request its rebind. The values reach its
            // views when executeBindingsOn(bottom) runs below.
            this.bottom.setPraiseCount(dynamicItemPraiseCount);
        }
        if ((dirtyFlags & 0x3008L) != 0) {
            this.bottom.setPraised(dynamicItemPraised);
        }
        if ((dirtyFlags & 0x3002L) != 0) {
            this.bottom.setWatchCount(dynamicItemWatchCount);
        }
        if ((dirtyFlags & 0x3010L) != 0) {
            BindingUtils.setText(this.name, dynamicItemTitle);
        }
        if ((dirtyFlags & 0x3400L) != 0) {
            // The lecturer_title child gets the title as name, teacher as time, and content as
            // content.
            this.title.setName(dynamicItemName);
        }
        if ((dirtyFlags & 0x3200L) != 0) {
            this.title.setTime(dynamicItemTime);
        }
        if ((dirtyFlags & 0x3020L) != 0) {
            this.title.setContent(dynamicItemContent);
        }
        // Runs both children now, after all the setters above, so the row and its included layouts
        // show the same item in one pass.
        executeBindingsOn(title);
        executeBindingsOn(bottom);
    }

    public static DynamicItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static DynamicItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (DynamicItemBinding) DataBindingUtil.inflate(inflater, R.layout.dynamic_item, root, attachToRoot, bindingComponent);
    }
    public static DynamicItemBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static DynamicItemBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.dynamic_item, null, false), bindingComponent);
    }
    public static DynamicItemBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The root view must carry the tag layout/dynamic_item_0. Otherwise a RuntimeException quoting
     * the tag is thrown before any binding is made.
     */
    public static DynamicItemBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/dynamic_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DynamicItemBinding(bindingComponent, view);
    }
}
