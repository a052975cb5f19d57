/*
 * Keeps one lecturer row's eight views in step with a Lecturer whose seven text fields are
 * observable. setLecturer or a field change only sets a dirty bit and asks for a rebind.
 * executeBindings later takes and clears those bits, rereads just the fields they cover, moves its
 * listener slots onto the current fields and pushes the values to the views through BindingUtils
 * and BindingAdapters. mDirtyFlags is shared between the code that sets bits and the binding pass,
 * so every read or write of it happens under the instance lock. The static inflate and bind
 * methods create an instance for the mine_lecturer_item layout.
 */
package cyw.itwukai.com.jr.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cyw.itwukai.com.clibrary.util.BindingUtils;
import cyw.itwukai.com.clibrary.widget.CircleImageView;
import cyw.itwukai.com.jr.bean.Lecturer;
import cyw.itwukai.com.jr.manager.BindingAdapters;

/**
 * Binds one Lecturer to the mine_lecturer_item views. Dirty bits 0x1 to 0x40 follow the seven
 * observable fields nickname, endTime, image, content, startTime, label and addTime in listener
 * slots 0 to 6.
 * Bit 0x80 marks a new lecturer and bit 0x100 a full invalidation, so 0x1ff covers every bit.
 */
public class MineLecturerItemBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;
    // views
    public final TextView nameText;
    public final CircleImageView avatarImage;
    public final RelativeLayout rootLayout;
    public final TextView contentText;
    public final TextView labelText;
    public final TextView vipEndText;
    public final TextView timeText;
    public final TextView vipStartText;
    // variables
    private Lecturer lecturer;

    /**
     * Builds the binding over an already inflated root; 7 is the number of listener slots the base
     * class keeps for the observable fields. mapBindings returns the layout's views in an array of
     * 8 indexed by tag number, so each cast below must match the view type at that index in the
     * layout, or a ClassCastException follows.
     */
    public MineLecturerItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 7);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, includes, viewsWithIds);
        this.nameText = (TextView) bindings[3];
        // Each mapped view's tag is cleared once the view is captured, and setRootTag then links
        // the root view to this binding.
        this.nameText.setTag(null);
        this.avatarImage = (CircleImageView) bindings[1];
        this.avatarImage.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentText = (TextView) bindings[2];
        this.contentText.setTag(null);
        this.labelText = (TextView) bindings[4];
        this.labelText.setTag(null);
        this.vipEndText = (TextView) bindings[7];
        this.vipEndText.setTag(null);
        this.timeText = (TextView) bindings[5];
        this.timeText.setTag(null);
        this.vipStartText = (TextView) bindings[6];
        this.vipStartText.setTag(null);
        setRootTag(root);
        // Field initializers run before the constructor body, so this replaces the all-ones start
        // value of mDirtyFlags with the single full-invalidation bit, and the first pass then
        // binds every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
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
            case 16 :
                setLecturer((Lecturer) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the new lecturer, which may be null, then sets bit 0x80. Every field mask in
     * executeBindings includes 0x80, so replacing the lecturer rereads all seven fields and
     * re-registers all seven listener slots. The rebind is only requested here, not run.
     */
    public void setLecturer(Lecturer Lecturer) {
        this.lecturer = Lecturer;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    public Lecturer getLecturer() {
        return lecturer;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeNickname((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeEndTime((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeImage((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeContent((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeStartTime((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeLabel((ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeAddTime((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNickname(ObservableField<String> lecturerNickname, int fieldId) {
        // In this handler and the six like it, only fieldId 0 marks the bit; that is the
        // whole-value change an ObservableField reports on set. Any other id is ignored.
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
    private boolean onChangeEndTime(ObservableField<String> lecturerEndTime, int fieldId) {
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
    private boolean onChangeImage(ObservableField<String> lecturerImage, int fieldId) {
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
    private boolean onChangeContent(ObservableField<String> lecturerContent, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeStartTime(ObservableField<String> lecturerStartTime, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeLabel(ObservableField<String> lecturerLabel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeAddTime(ObservableField<String> lecturerAddTime, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and zeroes the flags under the lock, so a change that arrives while the views are
        // being set lands in mDirtyFlags for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String lecturerNicknameGet = null;
        android.databinding.ObservableField<java.lang.String> lecturerLabel = null;
        java.lang.String lecturerEndTimeGet = null;
        java.lang.String lecturerImageGet = null;
        java.lang.String lecturerContentGet = null;
        Lecturer lecturer = this.lecturer;
        java.lang.String lecturerStartTimeGet = null;
        android.databinding.ObservableField<java.lang.String> lecturerEndTime = null;
        java.lang.String lecturerLabelGet = null;
        android.databinding.ObservableField<java.lang.String> lecturerContent = null;
        android.databinding.ObservableField<java.lang.String> lecturerAddTime = null;
        java.lang.String lecturerAddTimeGet = null;
        android.databinding.ObservableField<java.lang.String> lecturerNickname = null;
        android.databinding.ObservableField<java.lang.String> lecturerImage = null;
        android.databinding.ObservableField<java.lang.String> lecturerStartTime = null;

        // 0x1ff is the union of all nine bits, so a pass with no bits set does nothing.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // Example: a change to lecturer.nickname sets only 0x1. 0x181 & 0x1 is nonzero, while
            // every other mask gives zero, so only the name is read and nameText is rebound.
            if ((dirtyFlags & 0x181L) != 0) {

                    if (lecturer != null) {
                        // read lecturer.nickname
                        lecturerNickname = lecturer.nickname;
                    }
                    // Moves slot 0's listener onto the field just read, or detaches it when that
                    // field is null, so the nickname field of a replaced lecturer no longer marks
                    // this binding dirty.
                    updateRegistration(0, lecturerNickname);


                    // With a null lecturer or a null field, lecturerNicknameGet stays null, and null
                    // is what reaches the view.
                    if (lecturerNickname != null) {
                        // read lecturer.nickname.get()
                        lecturerNicknameGet = lecturerNickname.get();
                    }
            }
            // Each mask is one field bit plus 0x80 and 0x100. For example, 0x182 is 0x2 | 0x80 |
            // 0x100, so endTime is reread on its own change, on a new lecturer or on a full
            // invalidation.
            if ((dirtyFlags & 0x182L) != 0) {

                    if (lecturer != null) {
                        // read lecturer.endTime
                        lecturerEndTime = lecturer.endTime;
                    }
                    updateRegistration(1, lecturerEndTime);


                    if (lecturerEndTime != null) {
                        // read lecturer.endTime.get()
                        lecturerEndTimeGet = lecturerEndTime.get();
                    }
            }
            if ((dirtyFlags & 0x184L) != 0) {

                    if (lecturer != null) {
                        // read lecturer.image
                        lecturerImage = lecturer.image;
                    }
                    updateRegistration(2, lecturerImage);


                    if (lecturerImage != null) {
                        // read lecturer.image.get()
                        lecturerImageGet = lecturerImage.get();
                    }
            }
            if ((dirtyFlags & 0x188L) != 0) {

                    if (lecturer != null) {
                        // read lecturer.content
                        lecturerContent = lecturer.content;
                    }
                    updateRegistration(3, lecturerContent);


                    if (lecturerContent != null) {
                        // read lecturer.content.get()
                        lecturerContentGet = lecturerContent.get();
                    }
            }
            if ((dirtyFlags & 0x190L) != 0) {

                    if (lecturer != null) {
                        // read lecturer.startTime
                        lecturerStartTime = lecturer.startTime;
                    }
                    updateRegistration(4, lecturerStartTime);


                    if (lecturerStartTime != null) {
                        // read lecturer.startTime.get()
                        lecturerStartTimeGet = lecturerStartTime.get();
                    }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {

                    if (lecturer != null) {
                        // read lecturer.label
                        lecturerLabel = lecturer.label;
                    }
                    updateRegistration(5, lecturerLabel);


                    if (lecturerLabel != null) {
                        // read lecturer.label.get()
                        lecturerLabelGet = lecturerLabel.get();
                    }
            }
            if ((dirtyFlags & 0x1c0L) != 0) {

                    if (lecturer != null) {
                        // read lecturer.addTime
                        lecturerAddTime = lecturer.addTime;
                    }
                    updateRegistration(6, lecturerAddTime);


                    if (lecturerAddTime != null) {
                        // read lecturer.addTime.get()
                        lecturerAddTimeGet = lecturerAddTime.get();
                    }
            }
        }
        // The view writes reuse the read masks, so a view is touched only in a pass that has just
        // reread its value.
        if ((dirtyFlags & 0x181L) != 0) {
            BindingUtils.setText(this.nameText, lecturerNicknameGet);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            // The image string, or null when the lecturer or the field is null, goes to a
            // BindingAdapters helper rather than to BindingUtils.setText.
            BindingAdapters.bindIconSmallUrl(this.avatarImage, lecturerImageGet);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            BindingUtils.setText(this.contentText, lecturerContentGet);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            BindingUtils.setText(this.labelText, lecturerLabelGet);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            // The three time strings are passed unchanged to separate BindingAdapters helpers for
            // vipEndText, timeText and vipStartText.
            BindingAdapters.bindOverVipTime(this.vipEndText, lecturerEndTimeGet);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            BindingAdapters.bindLecturerTime(this.timeText, lecturerAddTimeGet);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            BindingAdapters.bindVipTime(this.vipStartText, lecturerStartTimeGet);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Inflates into root with the default component. DataBindingUtil.inflate returns the binding
     * made for this layout, which is why the result is cast.
     */
    public static MineLecturerItemBinding inflate(android.view.LayoutInflater inflater,
        android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static MineLecturerItemBinding inflate(android.view.LayoutInflater inflater,
        android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (MineLecturerItemBinding)DataBindingUtil.inflate(inflater, cyw.itwukai.com.jr.R.layout.mine_lecturer_item,
            root, attachToRoot, bindingComponent);
    }
    public static MineLecturerItemBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static MineLecturerItemBinding inflate(android.view.LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, so a root without the expected tag
        // fails there.
        return bind(inflater.inflate(cyw.itwukai.com.jr.R.layout.mine_lecturer_item, null, false), bindingComponent);
    }
    public static MineLecturerItemBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static MineLecturerItemBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // The root view's tag must equal this layout's tag string exactly; any other tag,
        // including null, throws RuntimeException here.
        if (!"layout/mine_lecturer_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MineLecturerItemBinding(bindingComponent, view);
    }
}
