/*
 * Binds the activity_lecturer_detail layout to one SearchItem. An avatar, name, description,
 * follower count and follow-button label are driven by five of the item's observable fields. The
 * refresh container, list, checkbox, VIP label and three sub-layouts are only exposed as fields.
 * setLecturer stores the item and schedules a pass, and executeBindings re-reads the observables,
 * re-registers a listener on each and writes only the views whose dirty bits are set. A change in
 * one observable reaches onFieldChange, which sets that field's bit so the next pass touches only
 * its view. Bits: 1 description, 2 follower count, 4 name, 8 avatar, 16 followed, 32 lecturer, 64
 * full invalidation.
 */
package cyw.itwukai.com.jr.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cyw.itwukai.com.clibrary.util.BindingUtils;
import cyw.itwukai.com.clibrary.widget.CircleImageView;
import cyw.itwukai.com.jr.R;
import cyw.itwukai.com.jr.manager.BindingAdapters;
import cyw.itwukai.com.jr.bean.SearchItem;

public class ActivityLecturerDetailBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final RelativeLayout advisoryLayout;
    public final CircleImageView avatarView;
    /**
     * All bits set at construction, so every view counts as needing its first write.
     */
    private long mDirtyFlags = -1;
    public final TextView descriptionView;
    public final RelativeLayout detailLayout;
    public final TextView followButton;
    public final TextView followersCount;
    public final RecyclerView lecturerList;
    /**
     * Source of every bound value; when null, the views get null text, a count of 0 and the
     * not-followed label.
     */
    private SearchItem mLecturer;
    public final TextView nameView;
    public final CheckBox pullCheck;
    public final RelativeLayout serviceLayout;
    public final SwipeRefreshLayout swipeRefresh;
    public final TextView vipView;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views reached only by id take slots 6 to 11.
        sViewsWithIds.put(R.id.lecturer_detail_layout, 6);
        sViewsWithIds.put(R.id.lecturer_detail_vip, 7);
        sViewsWithIds.put(R.id.lecturer_detail_pull, 8);
        sViewsWithIds.put(R.id.lecturer_detail_list, 9);
        sViewsWithIds.put(R.id.lecturer_detail_advisory, 10);
        sViewsWithIds.put(R.id.lecturer_detail_service, 11);
    }

    public ActivityLecturerDetailBinding(DataBindingComponent bindingComponent, View root) {
        // Five observer slots, one per observable handled in onFieldChange.
        super(bindingComponent, root, 5);
        // Twelve slots: 0 the swipe container root, 1 to 5 the bound views, 6 to 11 the id-only
        // views.
        Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.advisoryLayout = (RelativeLayout) bindings[10];
        this.followersCount = (TextView) bindings[4];
        // Views that mapBindings found through a binding tag, and the root, have that tag cleared;
        // the id-only views are not touched.
        this.followersCount.setTag(null);
        this.followButton = (TextView) bindings[2];
        this.followButton.setTag(null);
        this.avatarView = (CircleImageView) bindings[1];
        this.avatarView.setTag(null);
        this.detailLayout = (RelativeLayout) bindings[6];
        this.lecturerList = (RecyclerView) bindings[9];
        this.nameView = (TextView) bindings[3];
        this.nameView.setTag(null);
        this.descriptionView = (TextView) bindings[5];
        this.descriptionView.setTag(null);
        this.pullCheck = (CheckBox) bindings[8];
        this.swipeRefresh = (SwipeRefreshLayout) bindings[0];
        this.swipeRefresh.setTag(null);
        this.serviceLayout = (RelativeLayout) bindings[11];
        this.vipView = (TextView) bindings[7];
        // Registers this binding on the root so it can be looked up from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 64 lies in every view mask (97, 98, 100, 104, 112), so a full invalidation refreshes
            // all five views.
            this.mDirtyFlags = 64;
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
            // Id 32 is the only accepted variable; other ids return false as unhandled.
            case 32:
                setLecturer((SearchItem) variable);
                return true;
            default:
                return false;
        }
    }

    public void setLecturer(SearchItem Lecturer) {
        this.mLecturer = Lecturer;
        synchronized (this) {
            // Bit 32 is also in each view mask, so a new item rebinds every bound view.
            this.mDirtyFlags |= 32;
        }
        // Notifies this binding's property listeners that variable 32 changed.
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    public SearchItem getLecturer() {
        return this.mLecturer;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match updateRegistration in executeBindings: 0 description, 1 follower
        // count, 2 name, 3 avatar, 4 followed state.
        switch (localFieldId) {
            case 0:
                return onChangeDescription((ObservableField) object, fieldId);
            case 1:
                // The follower count is an ObservableInt and the followed state an
                // ObservableBoolean, hence the different casts in this switch.
                return onChangeFollowerCount((ObservableInt) object, fieldId);
            case 2:
                return onChangeName((ObservableField) object, fieldId);
            case 3:
                return onChangeAvatarUrl((ObservableField) object, fieldId);
            case 4:
                return onChangeFollowed((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeDescription(ObservableField<String> description, int fieldId) {
        // Only fieldId 0, the whole-value change, sets bit 1 and returns true so the framework
        // schedules a rebind.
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

    private boolean onChangeFollowerCount(ObservableInt followerCount, int fieldId) {
        // Same pattern, marking bit 2 for the follower count view.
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

    private boolean onChangeName(ObservableField<String> name, int fieldId) {
        // Same pattern, marking bit 4 for the name view.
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

    private boolean onChangeAvatarUrl(ObservableField<String> avatarUrl, int fieldId) {
        // Same pattern, marking bit 8 for the avatar view.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 8;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangeFollowed(ObservableBoolean followed, int fieldId) {
        // Same pattern, marking bit 16 for the follow button label.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 16;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        String followedJavaLangStringResourcesGetString1;
        long dirtyFlags = 0;
        // Stays false when there is no item or no followed observable, which selects the
        // not-followed label.
        boolean followedGet = false;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Snapshot and clear under the lock, so a change during the pass re-marks the flags
            // for the next one.
            this.mDirtyFlags = 0;
        }
        ObservableField<String> description = null;
        String descriptionGet = null;
        String followedJavaLangStringResourcesGetString = null;
        SearchItem lecturer = this.mLecturer;
        int followerCountGet = 0;
        String nameGet = null;
        String avatarUrlGet = null;
        // 127 is bits 1 through 64 together; if none are set, no observable is read.
        if ((127 & dirtyFlags) != 0) {
            // 97 = 64 + 32 + 1: the description is re-read on full invalidation, a new item, or
            // its own change. The masks below add 2, 4, 8 or 16 in the same way.
            if ((97 & dirtyFlags) != 0) {
                if (lecturer != null) {
                    // Description text comes from the item's cover field.
                    description = lecturer.cover;
                }
                // Moves the slot-0 listener onto the current observable, or drops it when null, so
                // a replaced item's old field no longer triggers rebinds.
                updateRegistration(0, description);
                if (description != null) {
                    descriptionGet = description.get();
                }
            }
            if ((98 & dirtyFlags) != 0) {
                ObservableInt followerCount = null;
                if (lecturer != null) {
                    // The follower count is read from the item's type field and stays 0 when that
                    // field is absent.
                    followerCount = lecturer.type;
                }
                updateRegistration(1, followerCount);
                if (followerCount != null) {
                    followerCountGet = followerCount.get();
                }
            }
            if ((100 & dirtyFlags) != 0) {
                ObservableField<String> name = null;
                if (lecturer != null) {
                    // The name view reads the item's name field.
                    name = lecturer.name;
                }
                updateRegistration(2, name);
                if (name != null) {
                    nameGet = name.get();
                }
            }
            if ((104 & dirtyFlags) != 0) {
                ObservableField<String> avatarUrl = null;
                if (lecturer != null) {
                    // The avatar URL is the item's teacher field.
                    avatarUrl = lecturer.teacher;
                }
                updateRegistration(3, avatarUrl);
                if (avatarUrl != null) {
                    avatarUrlGet = avatarUrl.get();
                }
            }
            if ((112 & dirtyFlags) != 0) {
                ObservableBoolean followed = null;
                if (lecturer != null) {
                    // The followed state is the item's selected field.
                    followed = lecturer.selected;
                }
                updateRegistration(4, followed);
                if (followed != null) {
                    followedGet = followed.get();
                }
                // Mark which of the two follow labels was chosen
                if ((112 & dirtyFlags) != 0) {
                    if (followedGet) {
                        dirtyFlags |= 256;
                    } else {
                        dirtyFlags |= 128;
                    }
                }
                // Example: selected true gives R.string.focused, false or a missing field gives
                // R.string.toFocus; both are resolved through the follow button's resources.
                if (followedGet) {
                    followedJavaLangStringResourcesGetString1 = this.followButton.getResources().getString(R.string.focused);
                } else {
                    followedJavaLangStringResourcesGetString1 = this.followButton.getResources().getString(R.string.toFocus);
                }
                followedJavaLangStringResourcesGetString = followedJavaLangStringResourcesGetString1;
            }
        }
        // Writes come only after every read, each view under the mask used for its read, so views
        // whose bits are clear are left alone.
        if ((98 & dirtyFlags) != 0) {
            // Receives the raw int, 0 when there is no observable.
            BindingAdapters.bindFocusNum(this.followersCount, followerCountGet);
        }
        if ((112 & dirtyFlags) != 0) {
            // The follow label goes through the platform TextView adapter, while the other text
            // views use BindingUtils.setText.
            TextViewBindingAdapter.setText(this.followButton, followedJavaLangStringResourcesGetString);
        }
        if ((104 & dirtyFlags) != 0) {
            // Receives null when there is no item or no teacher field.
            BindingAdapters.bindIconSmallUrl(this.avatarView, avatarUrlGet);
        }
        if ((100 & dirtyFlags) != 0) {
            BindingUtils.setText(this.nameView, nameGet);
        }
        if ((97 & dirtyFlags) != 0) {
            BindingUtils.setText(this.descriptionView, descriptionGet);
        }
    }

    public static ActivityLecturerDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityLecturerDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The cast requires R.layout.activity_lecturer_detail to map to this binding class in
        // DataBindingUtil.
        return (ActivityLecturerDetailBinding) DataBindingUtil.inflate(inflater, R.layout.activity_lecturer_detail, root, attachToRoot, bindingComponent);
    }

    public static ActivityLecturerDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityLecturerDetailBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then checks the root tag through bind.
        return bind(inflater.inflate(R.layout.activity_lecturer_detail, null, false), bindingComponent);
    }

    public static ActivityLecturerDetailBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityLecturerDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root without the activity_lecturer_detail tag, or with no tag at all, leads to the
        // RuntimeException below.
        if ("layout/activity_lecturer_detail_0".equals(view.getTag())) {
            return new ActivityLecturerDetailBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
