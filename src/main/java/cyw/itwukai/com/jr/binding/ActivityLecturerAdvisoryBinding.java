/*
 * Binds the activity_lecturer_advisory layout to one SearchItem, showing three of its observable
 * fields in an avatar image and two text views. It also exposes an input field and a button found
 * by id. setLecturer stores the item and schedules a pass, and executeBindings reads the item's
 * observables, registers a listener on each and writes their values into the views. A later change
 * to one observable reaches onFieldChange, which sets only that field's bit, so the next pass
 * refreshes just the matching view. Bits: 1 avatar, 2 name, 4 title, 8 the lecturer variable, 16
 * full invalidation.
 */
package cyw.itwukai.com.jr.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cyw.itwukai.com.clibrary.util.BindingUtils;
import cyw.itwukai.com.clibrary.widget.RoundedImageView;
import cyw.itwukai.com.jr.R;
import cyw.itwukai.com.jr.manager.BindingAdapters;
import cyw.itwukai.com.jr.bean.SearchItem;

public class ActivityLecturerAdvisoryBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final TextView adviseButton;
    public final EditText adviseContent;
    public final RoundedImageView avatarView;
    /**
     * Starts with all bits set, marking every view as needing a first write.
     */
    private long mDirtyFlags = -1;
    /**
     * Source of all three bound values; when null, each bound view receives null on the next pass.
     */
    private SearchItem mLecturer;
    public final TextView nameView;
    private final LinearLayout rootLayout;
    public final TextView titleView;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The content field and the button are found by id and get slots 4 and 5.
        sViewsWithIds.put(R.id.lecturer_advisory_content, 4);
        sViewsWithIds.put(R.id.lecturer_advisory_btn, 5);
    }

    public ActivityLecturerAdvisoryBinding(DataBindingComponent bindingComponent, View root) {
        // Three local observer slots, one per observable the views read: avatar 0, name 1, title
        // 2.
        super(bindingComponent, root, 3);
        // Six slots: 0 the root, 1 to 3 the bound views, 4 and 5 the id-only views.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.adviseButton = (TextView) bindings[5];
        this.adviseContent = (EditText) bindings[4];
        this.avatarView = (RoundedImageView) bindings[1];
        this.avatarView.setTag(null);
        this.nameView = (TextView) bindings[2];
        this.nameView.setTag(null);
        this.titleView = (TextView) bindings[3];
        this.titleView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 appears in every view mask in executeBindings, so a full invalidation
            // refreshes all three views.
            this.mDirtyFlags = 16;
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
        switch (variableId) {
            // Id 16 is the only variable accepted; a value that is not a SearchItem fails at this
            // cast.
            case 16:
                setLecturer((SearchItem) variable);
                return true;
            default:
                return false;
        }
    }

    public void setLecturer(SearchItem Lecturer) {
        this.mLecturer = Lecturer;
        synchronized (this) {
            // Bit 8 is in all three view masks, so a new item rebinds the avatar, name and title
            // together.
            this.mDirtyFlags |= 8;
        }
        // Notifies property listeners of this binding that variable 16 changed.
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    public SearchItem getLecturer() {
        return this.mLecturer;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that executeBindings passed to updateRegistration, so each slot
        // routes to its own handler.
        switch (localFieldId) {
            case 0:
                return onChangeAvatarUrl((ObservableField) object, fieldId);
            case 1:
                return onChangeName((ObservableField) object, fieldId);
            case 2:
                return onChangeTitle((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeAvatarUrl(ObservableField<String> avatarUrl, int fieldId) {
        // fieldId 0 is the change an ObservableField reports for its value; only then is bit 1
        // set, and returning true makes the framework schedule a rebind.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Same pattern as the avatar handler, marking bit 2 for the name view.
     */
    private boolean onChangeName(ObservableField<String> name, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Same pattern again, marking bit 4 for the title view.
     */
    private boolean onChangeTitle(ObservableField<String> title, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 4;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshotting and clearing under the lock keeps changes that arrive mid-pass for the
            // next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ObservableField<String> avatarUrl = null;
        String nameGet = null;
        String titleGet = null;
        String avatarUrlGet = null;
        SearchItem lecturer = this.mLecturer;
        ObservableField<String> name = null;
        ObservableField<String> title = null;
        // 31 covers all five bits; with none set the whole read phase is skipped.
        if ((31 & dirtyFlags) != 0) {
            // 25 is 16 + 8 + 1: the avatar is re-read on full invalidation, a new lecturer, or an
            // avatar change. Example: after only setLecturer, dirtyFlags is 8 and 8 & 25 is 8, so
            // this block runs.
            if ((25 & dirtyFlags) != 0) {
                if (lecturer != null) {
                    // The avatar value comes from the item's teacher field.
                    avatarUrl = lecturer.teacher;
                }
                // Re-registering on every read moves the slot-0 listener from the previous item's
                // field to the current one, and a null argument drops it.
                updateRegistration(0, avatarUrl);
                if (avatarUrl != null) {
                    avatarUrlGet = avatarUrl.get();
                }
            }
            // 26 is 16 + 8 + 2 for the name; 28 further down is 16 + 8 + 4 for the title.
            if ((26 & dirtyFlags) != 0) {
                if (lecturer != null) {
                    name = lecturer.name;
                }
                updateRegistration(1, name);
                if (name != null) {
                    nameGet = name.get();
                }
            }
            if ((28 & dirtyFlags) != 0) {
                if (lecturer != null) {
                    // The title text comes from the item's cover field.
                    title = lecturer.cover;
                }
                updateRegistration(2, title);
                if (title != null) {
                    titleGet = title.get();
                }
            }
        }
        // Views are written only after all reads, each under the same mask that decided its read,
        // so a view whose bits are clear keeps its current content.
        if ((25 & dirtyFlags) != 0) {
            BindingAdapters.bindIcon(this.avatarView, avatarUrlGet);
        }
        if ((26 & dirtyFlags) != 0) {
            BindingUtils.setText(this.nameView, nameGet);
        }
        if ((28 & dirtyFlags) != 0) {
            BindingUtils.setText(this.titleView, titleGet);
        }
    }

    public static ActivityLecturerAdvisoryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityLecturerAdvisoryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The cast requires R.layout.activity_lecturer_advisory to map to this binding class.
        return (ActivityLecturerAdvisoryBinding) DataBindingUtil.inflate(inflater, R.layout.activity_lecturer_advisory, root, attachToRoot, bindingComponent);
    }

    public static ActivityLecturerAdvisoryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityLecturerAdvisoryBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, then validates the root through bind.
        return bind(inflater.inflate(R.layout.activity_lecturer_advisory, null, false), bindingComponent);
    }

    public static ActivityLecturerAdvisoryBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityLecturerAdvisoryBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for activity_lecturer_advisory is accepted; any other tag, null
        // included, throws below.
        if ("layout/activity_lecturer_advisory_0".equals(view.getTag())) {
            return new ActivityLecturerAdvisoryBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
