/*
 * Copies twelve plain values into the views of the activity_article_detail layout. Each setter
 * stores its value, sets a bit in mDirtyFlags and requests a rebind. executeBindings() later takes
 * and clears those bits under the lock and rewrites only the views whose mask matches. The
 * constructor looks up 26 views and calls invalidateAll(), so the first pass writes every bound
 * view. setVariable() routes numeric variable ids to the same setters, and the static inflate and
 * bind methods create the binding from the layout or from an already inflated root view.
 */
package cyw.itwukai.com.jr.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Binds the activity_article_detail layout to twelve plain variables. Each setter sets its own bit
 * in mDirtyFlags, and executeBindings() writes only the views whose bit, or the full-refresh bit 0x1000, is set.
 */
public class ArticleDetailBinding extends android.databinding.ViewDataBinding {

    /**
     * There are no included layouts, so mapBindings() receives null for them.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views that have no binding expression to slots 13 to 25 of the bindings array.
     * Slots 0 to 12 are the views whose tags the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(cyw.itwukai.com.jr.R.id.article_detail_block_info, 13);
        sViewsWithIds.put(cyw.itwukai.com.jr.R.id.article_detail_block_detail, 14);
        sViewsWithIds.put(cyw.itwukai.com.jr.R.id.article_detail_lock_icon, 15);
        sViewsWithIds.put(cyw.itwukai.com.jr.R.id.article_detail_scrollview, 16);
        sViewsWithIds.put(cyw.itwukai.com.jr.R.id.article_detail_web, 17);
        sViewsWithIds.put(cyw.itwukai.com.jr.R.id.article_detail_block_vip, 18);
        sViewsWithIds.put(cyw.itwukai.com.jr.R.id.article_detail_open_tips, 19);
        sViewsWithIds.put(cyw.itwukai.com.jr.R.id.article_detail_open_vip, 20);
        sViewsWithIds.put(cyw.itwukai.com.jr.R.id.article_detail_click_define1, 21);
        sViewsWithIds.put(cyw.itwukai.com.jr.R.id.article_detail_click_define, 22);
        sViewsWithIds.put(cyw.itwukai.com.jr.R.id.lecturer_detail_advisory, 23);
        sViewsWithIds.put(cyw.itwukai.com.jr.R.id.lecturer_detail_block_focus, 24);
        sViewsWithIds.put(cyw.itwukai.com.jr.R.id.lecturer_detail_block_vip, 25);
    }

    public final android.widget.RelativeLayout blockDetail;
    public final android.widget.RelativeLayout blockInfo;
    public final android.widget.RelativeLayout blockVip;
    public final android.widget.TextView clickDefine;
    public final android.widget.TextView clickDefine1;
    public final android.widget.CheckBox focusCheck;
    public final android.widget.TextView teaserText;
    public final android.support.design.widget.CoordinatorLayout root;
    public final android.widget.CheckBox focusBox;
    public final cyw.itwukai.com.clibrary.widget.CircleImageView avatar;
    public final android.widget.TextView introduceText;
    public final android.widget.ImageView lockIcon;
    public final android.widget.TextView lecturerNameText;
    public final android.widget.TextView readCountText;
    public final android.widget.TextView labelText;
    public final android.widget.LinearLayout openTips;
    public final android.widget.TextView openVip;
    public final android.widget.CheckBox collectCheck;
    public final cyw.itwukai.com.jr.widget.NoScrollView scrollView;
    public final android.widget.TextView timeText;
    public final android.widget.TextView titleText;
    public final android.webkit.WebView web;
    public final android.widget.RelativeLayout advisory;
    public final android.widget.RelativeLayout focusBlock;
    public final android.widget.TextView remindFocus;
    public final android.widget.RelativeLayout vipLecturerBlock;
    /**
     * These back the setters below. executeBindings() copies them into locals once per pass.
     */
    private int readCount;
    private boolean focused;
    private boolean collected;
    private int lockState;
    private boolean followed;
    private String title;
    private String summary;
    private String price;
    private String introduce;
    private String date;
    private String fee;
    private String avatarUrl;
    // one bit per variable; 0x1000 forces every binding to run
    private long mDirtyFlags = -1L;

    public ArticleDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 26 is the slot count, 0 to 25, one more than the largest index placed in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds);
        this.blockDetail = (android.widget.RelativeLayout) bindings[14];
        this.blockInfo = (android.widget.RelativeLayout) bindings[13];
        this.blockVip = (android.widget.RelativeLayout) bindings[18];
        this.clickDefine = (android.widget.TextView) bindings[22];
        this.clickDefine1 = (android.widget.TextView) bindings[21];
        this.focusCheck = (android.widget.CheckBox) bindings[7];
        // Only views written by executeBindings() (indices 0 to 12) have their tag cleared. Views found by id
        // (13 to 25) keep theirs.
        this.focusCheck.setTag(null);
        this.teaserText = (android.widget.TextView) bindings[10];
        this.teaserText.setTag(null);
        this.root = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.root.setTag(null);
        this.focusBox = (android.widget.CheckBox) bindings[4];
        this.focusBox.setTag(null);
        this.avatar = (cyw.itwukai.com.clibrary.widget.CircleImageView) bindings[1];
        this.avatar.setTag(null);
        this.introduceText = (android.widget.TextView) bindings[8];
        this.introduceText.setTag(null);
        this.lockIcon = (android.widget.ImageView) bindings[15];
        this.lecturerNameText = (android.widget.TextView) bindings[2];
        this.lecturerNameText.setTag(null);
        this.readCountText = (android.widget.TextView) bindings[6];
        this.readCountText.setTag(null);
        this.labelText = (android.widget.TextView) bindings[3];
        this.labelText.setTag(null);
        this.openTips = (android.widget.LinearLayout) bindings[19];
        this.openVip = (android.widget.TextView) bindings[20];
        this.collectCheck = (android.widget.CheckBox) bindings[11];
        this.collectCheck.setTag(null);
        this.scrollView = (cyw.itwukai.com.jr.widget.NoScrollView) bindings[16];
        this.timeText = (android.widget.TextView) bindings[5];
        this.timeText.setTag(null);
        this.titleText = (android.widget.TextView) bindings[9];
        this.titleText.setTag(null);
        this.web = (android.webkit.WebView) bindings[17];
        this.advisory = (android.widget.RelativeLayout) bindings[23];
        this.focusBlock = (android.widget.RelativeLayout) bindings[24];
        this.remindFocus = (android.widget.TextView) bindings[12];
        this.remindFocus.setTag(null);
        this.vipLecturerBlock = (android.widget.RelativeLayout) bindings[25];
        // Tags the root view with this binding so the binding can be found again from the view.
        setRootTag(root);
        // The first executeBindings() therefore writes every bound view from the still-default
        // fields: 0, false and null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment rather than an OR, because 0x1000 is part of every mask tested
            // in executeBindings() and so already covers any pending bits. The -1L initial value never survives
            // the constructor.
            mDirtyFlags = 0x1000L;
        }
        // Schedules executeBindings(). The bit set above makes that pass cover every view.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A set bit means a setter or invalidateAll() ran since the last executeBindings(),
            // which zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids not listed return false and change nothing. The casts unbox, so a null value for an
        // int or boolean id throws NullPointerException, and a value of the wrong boxed type
        // throws ClassCastException.
        boolean variableSet = true;
        if (21 == variableId) {
            setReadCount((int) variable);
        } else if (4 == variableId) {
            setTitle((String) variable);
        } else if (14 == variableId) {
            setFocused((boolean) variable);
        } else if (29 == variableId) {
            setSummary((String) variable);
        } else if (27 == variableId) {
            setPrice((String) variable);
        } else if (10 == variableId) {
            setAvatarUrl((String) variable);
        } else if (12 == variableId) {
            setIntroduce((String) variable);
        } else if (15 == variableId) {
            setCollected((boolean) variable);
        } else if (20 == variableId) {
            setDate((String) variable);
        } else if (22 == variableId) {
            setFee((String) variable);
        } else if (24 == variableId) {
            setLockState((int) variable);
        } else if (13 == variableId) {
            setFollowed((boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit map: readCount 0x1, title 0x2, focused 0x4, summary 0x8, price 0x10, avatarUrl 0x20,
     * introduce 0x40, collected 0x80, date 0x100, fee 0x200, lockState 0x400, followed 0x800.
     * The field is written before its bit is set, so any later executeBindings() that sees the bit also sees the
     * value.
     */
    public void setReadCount(int readCount) {
        this.readCount = readCount;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Reports the change under the same id that setVariable() uses for this variable, 21.
        // Every setter below pairs its bit with its own setVariable() id in the same way.
        notifyPropertyChanged(21);
        // This only requests a pass, so bits from several setters are handled together. For
        // example, setTitle then setFee leaves 0x202, which rewrites only teaserText (mask 0x1002)
        // and labelText (mask 0x1200).
        super.requestRebind();
    }

    public int getReadCount() {
        return this.readCount;
    }

    public void setTitle(String title) {
        this.title = title;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public String getTitle() {
        return this.title;
    }

    public void setFocused(boolean focused) {
        this.focused = focused;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    public boolean isFocused() {
        return this.focused;
    }

    public void setSummary(String summary) {
        this.summary = summary;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    public String getSummary() {
        return this.summary;
    }

    public void setPrice(String price) {
        this.price = price;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    public String getPrice() {
        return this.price;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    public String getAvatarUrl() {
        return this.avatarUrl;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    public String getIntroduce() {
        return this.introduce;
    }

    public void setCollected(boolean collected) {
        this.collected = collected;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    public boolean isCollected() {
        return this.collected;
    }

    public void setDate(String date) {
        this.date = date;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    public String getDate() {
        return this.date;
    }

    public void setFee(String fee) {
        this.fee = fee;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    public String getFee() {
        return this.fee;
    }

    public void setLockState(int lockState) {
        this.lockState = lockState;
        synchronized (this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    public int getLockState() {
        return this.lockState;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
        synchronized (this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    public boolean isFollowed() {
        return this.followed;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given 0 local field ids, so no observable changes arrive here. Values
        // come only through the setters.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits in one locked step means a setter running during this pass
        // sets its bit again and gets another pass rather than being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each value is read once into a local so all views in this pass use the same snapshot.
        int readCount = this.readCount;
        String title = this.title;
        boolean focused = this.focused;
        String summary = this.summary;
        String price = this.price;
        String avatarUrl = this.avatarUrl;
        String introduce = this.introduce;
        boolean collected = this.collected;
        String date = this.date;
        String fee = this.fee;
        int lockState = this.lockState;
        boolean followed = this.followed;
        // These stay null when focused is not dirty. That is harmless because the only block using
        // them tests the same mask, 0x1004.
        java.lang.String focusJavaLangObjectNullRemindFocusJavaLangObjectNull = null;
        java.lang.String focusJavaLangStringOwnerFocused = null;
        // Both strings depend only on focused. For example, true gives the focused and
        // hasRemindFocus strings, and false gives the focus and remindFocus strings.
        if ((dirtyFlags & 0x1004L) != 0) {
            focusJavaLangStringOwnerFocused = ((focused) ? (this.focusBox.getResources().getString(cyw.itwukai.com.jr.R.string.focused)) : (this.focusBox.getResources().getString(cyw.itwukai.com.jr.R.string.focus)));
            focusJavaLangObjectNullRemindFocusJavaLangObjectNull = ((focused) ? (remindFocus.getResources().getString(cyw.itwukai.com.jr.R.string.hasRemindFocus)) : (remindFocus.getResources().getString(cyw.itwukai.com.jr.R.string.remindFocus)));
        }
        // focusCheck follows followed, while focusBox below follows focused; the two flags are
        // independent.
        if ((dirtyFlags & 0x1800L) != 0) {
            cyw.itwukai.com.clibrary.util.BindingUtils.setChecked(this.focusCheck, followed);
        }
        if ((dirtyFlags & 0x1002L) != 0) {
            // read cyw.itwukai.com.clibrary.util.BindingUtils.setText(teaserText, title)
            cyw.itwukai.com.clibrary.util.BindingUtils.setText(this.teaserText, title);
        }
        // focusBox gets its text before its checked state, and both come from the same focused
        // value.
        if ((dirtyFlags & 0x1004L) != 0) {
            // read android.databinding.adapters.TextViewBindingAdapter.setText(focusBox, focusJavaLangStringOwnerFocused)
            android.databinding.adapters.TextViewBindingAdapter.setText(this.focusBox, focusJavaLangStringOwnerFocused);
            // read cyw.itwukai.com.clibrary.util.BindingUtils.setChecked(focusBox, focused)
            cyw.itwukai.com.clibrary.util.BindingUtils.setChecked(this.focusBox, focused);
            // read android.databinding.adapters.TextViewBindingAdapter.setText(remindFocus, focusJavaLangObjectNullRemindFocusJavaLangObjectNull)
            android.databinding.adapters.TextViewBindingAdapter.setText(this.remindFocus, focusJavaLangObjectNullRemindFocusJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x1020L) != 0) {
            // read cyw.itwukai.com.jr.manager.BindingAdapters.bindIconSmallUrl(avatar, avatarUrl)
            cyw.itwukai.com.jr.manager.BindingAdapters.bindIconSmallUrl(this.avatar, avatarUrl);
        }
        if ((dirtyFlags & 0x1040L) != 0) {
            // read cyw.itwukai.com.clibrary.util.BindingUtils.setTextGone(introduceText, introduce)
            cyw.itwukai.com.clibrary.util.BindingUtils.setTextGone(this.introduceText, introduce);
        }
        // lecturerNameText is driven by date under bit 0x100.
        if ((dirtyFlags & 0x1100L) != 0) {
            // read cyw.itwukai.com.clibrary.util.BindingUtils.setText(lecturerNameText, date)
            cyw.itwukai.com.clibrary.util.BindingUtils.setText(this.lecturerNameText, date);
        }
        if ((dirtyFlags & 0x1001L) != 0) {
            // read cyw.itwukai.com.jr.manager.BindingAdapters.bindWatch(readCountText, readCount)
            cyw.itwukai.com.jr.manager.BindingAdapters.bindWatch(this.readCountText, readCount);
        }
        if ((dirtyFlags & 0x1200L) != 0) {
            // read cyw.itwukai.com.clibrary.util.BindingUtils.setText(labelText, fee)
            cyw.itwukai.com.clibrary.util.BindingUtils.setText(this.labelText, fee);
        }
        // Two blocks write collectCheck. When lockState and collected both change, or on a full
        // refresh, setChecked with collected runs after bindHomePraise.
        if ((dirtyFlags & 0x1400L) != 0) {
            // read cyw.itwukai.com.jr.manager.BindingAdapters.bindHomePraise(collectCheck, lockState)
            cyw.itwukai.com.jr.manager.BindingAdapters.bindHomePraise(this.collectCheck, lockState);
        }
        if ((dirtyFlags & 0x1080L) != 0) {
            // read cyw.itwukai.com.clibrary.util.BindingUtils.setChecked(collectCheck, collected)
            cyw.itwukai.com.clibrary.util.BindingUtils.setChecked(this.collectCheck, collected);
        }
        // timeText is driven by price (0x10), not by fee. labelText uses fee under 0x200.
        if ((dirtyFlags & 0x1010L) != 0) {
            // read cyw.itwukai.com.jr.manager.BindingAdapters.bindLecturerTime(timeText, price)
            cyw.itwukai.com.jr.manager.BindingAdapters.bindLecturerTime(this.timeText, price);
        }
        // titleText shows summary, while teaserText above shows title.
        if ((dirtyFlags & 0x1008L) != 0) {
            // read cyw.itwukai.com.clibrary.util.BindingUtils.setText(titleText, summary)
            cyw.itwukai.com.clibrary.util.BindingUtils.setText(this.titleText, summary);
        }
    }

    /**
     * Uses the default binding component.
     */
    public static ArticleDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * DataBindingUtil inflates the layout and attaches it to root only when attachToRoot is true.
     */
    public static ArticleDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ArticleDetailBinding) android.databinding.DataBindingUtil.inflate(inflater, cyw.itwukai.com.jr.R.layout.activity_article_detail, root, attachToRoot, bindingComponent);
    }

    public static ArticleDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ArticleDetailBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then checks the root tag and builds the binding through bind().
        return bind(inflater.inflate(cyw.itwukai.com.jr.R.layout.activity_article_detail, null, false), bindingComponent);
    }

    public static ArticleDetailBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ArticleDetailBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The view must carry the tag layout/activity_article_detail_0. Any other view, including
        // one with no tag, throws RuntimeException naming the tag it found.
        if (!"layout/activity_article_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ArticleDetailBinding(bindingComponent, view);
    }

}
