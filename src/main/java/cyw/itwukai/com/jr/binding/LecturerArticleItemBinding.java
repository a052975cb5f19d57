/*
 * Keeps one article row's six views in step with a LecturerInfo whose fields are observables.
 * setItem, or a change on any watched observable, ORs a bit into mDirtyFlags and schedules a
 * rebind. executeBindings then takes and clears the flags and re-reads only the fields whose own
 * bit, or the new-item or invalidation bit, is set. It moves each listener to the observable it
 * just read and writes only the matching views. All reads and writes of the flags happen under the
 * binding's own lock.
 */
package cyw.itwukai.com.jr.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import cyw.itwukai.com.clibrary.util.BindingUtils;
import cyw.itwukai.com.jr.R;
import cyw.itwukai.com.jr.bean.LecturerInfo;
import cyw.itwukai.com.jr.manager.BindingAdapters;

/**
 * Binding for lecturer_article_item, one article in a lecturer's list. LecturerInfo fields are
 * reused for articles: intro is the title, avatarUrl the summary, name the add time, rank the
 * praise count, verified the praised state and followed the pinned state.
 */
public class LecturerArticleItemBinding extends ViewDataBinding {

    /**
     * No included layouts and no views found only by id: all six views are reached through binding
     * tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    public final LinearLayout container;
    private final TextView topLabel;
    private final TextView titleText;
    private final TextView summaryText;
    private final TextView timeText;
    public final CheckBox likeButton;
    // variables
    private LecturerInfo item;

    /**
     * Bits 0x1 to 0x20 follow name, avatarUrl, intro, rank, verified and followed in listener
     * slots 0 to 5. 0x40 marks a new item and 0x80 a full invalidation.
     */
    private long mDirtyFlags = -1L;

    public LecturerArticleItemBinding(DataBindingComponent bindingComponent, View root) {
        // The 6 given to super is the number of observable listener slots, one per watched
        // LecturerInfo field, matching the six cases in onFieldChange.
        super(bindingComponent, root, 6);
        // Here 6 is the number of tagged views; the array is indexed by the layout's binding tags,
        // with the root at index 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.topLabel = (TextView) bindings[1];
        this.topLabel.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.summaryText = (TextView) bindings[3];
        this.summaryText.setTag(null);
        this.timeText = (TextView) bindings[4];
        this.timeText.setTag(null);
        this.likeButton = (CheckBox) bindings[5];
        this.likeButton.setTag(null);
        // setRootTag stores this binding on the root view so DataBindingUtil.getBinding can find
        // it later.
        setRootTag(root);
        // Starting fully invalidated makes the first pass fill every view, because 0x80 is in all
        // six field masks (0xc1 to 0xe0).
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x80 alone already forces every field to be
            // re-read, so any other pending bit adds nothing.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set; executeBindings sets the flags back to 0 at the start of
            // each pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id other than the item's, so a caller setting variables
        // generically learns this layout lacks it; a non-LecturerInfo value throws
        // ClassCastException.
        switch (variableId) {
            case 16:
                setItem((LecturerInfo) variable);
                return true;
        }
        return false;
    }

    public void setItem(LecturerInfo item) {
        // A null item is accepted: executeBindings then passes null texts, a zero count and a
        // false checked state, and hides the top label.
        this.item = item;
        synchronized (this) {
            // 0x40 is in every field mask, so a new item re-reads every field and moves each
            // listener to the new item's observables.
            mDirtyFlags |= 0x40L;
        }
        // requestRebind schedules executeBindings rather than running it now, so several setter
        // calls in a row cost one pass.
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    public LecturerInfo getItem() {
        return item;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings: 0 name, 1
        // avatarUrl, 2 intro, 3 rank, 4 verified, 5 followed; returning true makes the base class
        // schedule a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeItemName((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeItemAvatarUrl((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeItemIntro((ObservableField<String>) object, fieldId);
            case 3:
                return onChangeItemRank((ObservableInt) object, fieldId);
            case 4:
                return onChangeItemVerified((ObservableBoolean) object, fieldId);
            case 5:
                return onChangeItemFollowed((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the observable as a whole, sets the name bit; any other id returns false and
     * schedules nothing. The five handlers below follow the same rule for their own bits.
     */
    private boolean onChangeItemName(ObservableField<String> itemName, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeItemAvatarUrl(ObservableField<String> itemAvatarUrl, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeItemIntro(ObservableField<String> itemIntro, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeItemRank(ObservableInt itemRank, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeItemVerified(ObservableBoolean itemVerified, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeItemFollowed(ObservableBoolean itemFollowed, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags under the lock means a change that lands during this
            // pass sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The item is read once into a local, so every field in this pass comes from the same
        // object even if setItem runs meanwhile.
        LecturerInfo item = this.item;
        String itemNameGet = null;
        String itemAvatarUrlGet = null;
        String itemIntroGet = null;
        int itemRankGet = 0;
        boolean itemVerifiedGet = false;
        boolean itemFollowedGet = false;
        int itemFollowedViewVisibleViewGone = 0;

        // 0xff covers all eight bits, so a pass with no flags set reads nothing.
        if ((dirtyFlags & 0xffL) != 0) {

            // Example: only the name observable changed, so the flags are 0x1. 0xc1 & 0x1 is
            // non-zero and this block runs, while 0xc2, 0xc4, 0xc8, 0xd0 and 0xe0 each give 0, so
            // only timeText is rewritten below.
            if ((dirtyFlags & 0xc1L) != 0) {
                ObservableField<String> itemName = null;
                if (item != null) {
                    // read item.name
                    itemName = item.name;
                }
                // updateRegistration moves slot 0's listener to the current observable, or drops
                // it when that is null, so changes on a previous item's observable stop marking
                // this row dirty.
                updateRegistration(0, itemName);
                if (itemName != null) {
                    itemNameGet = itemName.get();
                }
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                ObservableField<String> itemAvatarUrl = null;
                if (item != null) {
                    // read item.avatarUrl
                    itemAvatarUrl = item.avatarUrl;
                }
                updateRegistration(1, itemAvatarUrl);
                if (itemAvatarUrl != null) {
                    itemAvatarUrlGet = itemAvatarUrl.get();
                }
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                ObservableField<String> itemIntro = null;
                if (item != null) {
                    // read item.intro
                    itemIntro = item.intro;
                }
                updateRegistration(2, itemIntro);
                if (itemIntro != null) {
                    itemIntroGet = itemIntro.get();
                }
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                ObservableInt itemRank = null;
                if (item != null) {
                    // read item.rank
                    itemRank = item.rank;
                }
                updateRegistration(3, itemRank);
                if (itemRank != null) {
                    itemRankGet = itemRank.get();
                }
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                ObservableBoolean itemVerified = null;
                if (item != null) {
                    // read item.verified
                    itemVerified = item.verified;
                }
                updateRegistration(4, itemVerified);
                if (itemVerified != null) {
                    itemVerifiedGet = itemVerified.get();
                }
            }
            // When followed is missing, itemFollowedGet stays false and the top label is set to
            // GONE.
            if ((dirtyFlags & 0xe0L) != 0) {
                ObservableBoolean itemFollowed = null;
                if (item != null) {
                    // read item.followed
                    itemFollowed = item.followed;
                }
                updateRegistration(5, itemFollowed);
                if (itemFollowed != null) {
                    itemFollowedGet = itemFollowed.get();
                }
                // read item.followed.get() ? View.VISIBLE : View.GONE
                itemFollowedViewVisibleViewGone = itemFollowedGet ? View.VISIBLE : View.GONE;
            }
        }
        // The view writes reuse the read masks, so a view is touched only when its field was read.
        // Example: a praise-count change alone (0x8) calls bindHomePraise but leaves the checked
        // state alone.
        if ((dirtyFlags & 0xe0L) != 0) {
            this.topLabel.setVisibility(itemFollowedViewVisibleViewGone);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            BindingUtils.setText(this.titleText, itemIntroGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            BindingUtils.setText(this.summaryText, itemAvatarUrlGet);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            BindingAdapters.bindLecturerTime(this.timeText, itemNameGet);
        }
        // The checked state is set before the count label, as in dynamic_bottom.
        if ((dirtyFlags & 0xd0L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.likeButton, itemVerifiedGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            BindingAdapters.bindHomePraise(this.likeButton, itemRankGet);
        }
    }

    /**
     * DataBindingUtil.inflate inflates the layout and builds this binding through the library's
     * mapper, optionally attaching it to root.
     */
    public static LecturerArticleItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static LecturerArticleItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (LecturerArticleItemBinding) DataBindingUtil.inflate(inflater, R.layout.lecturer_article_item, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent and unattached, then binds the new root directly.
     */
    public static LecturerArticleItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static LecturerArticleItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.lecturer_article_item, null, false), bindingComponent);
    }
    public static LecturerArticleItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static LecturerArticleItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws RuntimeException when the root's tag is not the one the data binding build gives
        // this layout, such as a view from another layout.
        if (!"layout/lecturer_article_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LecturerArticleItemBinding(bindingComponent, view);
    }
}
