/*
 * Binds a lecturer header to eight plain variables, one dirty bit each, with no observable
 * listeners. Each setter stores its value, ORs in its bit and schedules a rebind. executeBindings
 * takes and clears the flags and writes each view only when its bit or the invalidation bit 0x100
 * is set. The avatar, name, label, time, follower count, intro, city and content views are found
 * by binding tag. The item, action, button and optional layouts are found by id and left for
 * callers, which read them through the public fields.
 */
package cyw.itwukai.com.jr.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cyw.itwukai.com.clibrary.util.BindingUtils;
import cyw.itwukai.com.clibrary.widget.CircleImageView;
import cyw.itwukai.com.jr.R;
import cyw.itwukai.com.jr.manager.BindingAdapters;

/**
 * Binding for lecturer_title: a lecturer header row (avatar, name, label, follower count, intro,
 * city and time), an action area with two buttons, and an optional content block. It is inflated
 * as a list row and also included in dynamic_item, whose binding sets name, time and content and
 * runs this binding's pass with its own.
 */
public class LecturerTitleBinding extends ViewDataBinding {

    /**
     * No included layouts are mapped.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 8 hold the bound views, found by binding tag; slots 9 to 13 are found by id.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each id maps to the array slot mapBindings fills for that view; these views carry no
        // binding tag, so the constructor leaves their tags alone.
        sViewsWithIds.put(R.id.lecturer_title_item, 9);
        sViewsWithIds.put(R.id.lecturer_title_action, 10);
        sViewsWithIds.put(R.id.lecturer_title_first, 11);
        sViewsWithIds.put(R.id.lecturer_title_second, 12);
        sViewsWithIds.put(R.id.lecturer_title_optional, 13);
    }
    // views
    private final LinearLayout rootLayout;
    private final CircleImageView avatarImage;
    private final TextView nameText;
    private final TextView coverText;
    private final TextView timeText;
    private final TextView typeText;
    private final TextView introText;
    private final TextView cityText;
    private final TextView contentText;
    public final LinearLayout itemLayout;
    public final LinearLayout actionLayout;
    public final TextView firstButton;
    public final TextView secondButton;
    public final LinearLayout optionalView;
    // variables
    private int type;
    private String teacher;
    private String intro;
    private String name;
    private String cover;
    private String city;
    private String time;
    private String content;

    /**
     * Bits: 0x1 type, 0x2 teacher, 0x4 intro, 0x8 name, 0x10 cover, 0x20 city, 0x40 time,
     * 0x80 content, 0x100 full invalidation.
     */
    private long mDirtyFlags = -1L;

    public LecturerTitleBinding(DataBindingComponent bindingComponent, View root) {
        // 0 listener slots: every variable is a plain value.
        super(bindingComponent, root, 0);
        // 14 slots: the root, eight tagged views and five found by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.avatarImage = (CircleImageView) bindings[1];
        this.avatarImage.setTag(null);
        this.nameText = (TextView) bindings[2];
        this.nameText.setTag(null);
        this.coverText = (TextView) bindings[3];
        this.coverText.setTag(null);
        this.timeText = (TextView) bindings[4];
        this.timeText.setTag(null);
        this.typeText = (TextView) bindings[5];
        this.typeText.setTag(null);
        this.introText = (TextView) bindings[6];
        this.introText.setTag(null);
        this.cityText = (TextView) bindings[7];
        this.cityText.setTag(null);
        this.contentText = (TextView) bindings[8];
        this.contentText.setTag(null);
        // Views from slots 9 to 13 were found by id, not by a binding tag, so no setTag(null)
        // follows them.
        this.itemLayout = (LinearLayout) bindings[9];
        this.actionLayout = (LinearLayout) bindings[10];
        this.firstButton = (TextView) bindings[11];
        this.secondButton = (TextView) bindings[12];
        this.optionalView = (LinearLayout) bindings[13];
        setRootTag(root);
        // Starts fully invalidated, so the first pass writes all eight views, with type 0 and
        // every string null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x100 is in every mask in executeBindings, so assigning it alone is enough to
            // rewrite every view.
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for an unknown id. type must be a non-null Integer, since the cast unboxes
        // it; the string variables throw ClassCastException for any other type.
        switch (variableId) {
            case 35:
                setType((int) variable);
                return true;
            case 36:
                setTeacher((String) variable);
                return true;
            case 37:
                setIntro((String) variable);
                return true;
            case 38:
                setName((String) variable);
                return true;
            case 39:
                setCover((String) variable);
                return true;
            case 40:
                setCity((String) variable);
                return true;
            case 41:
                setTime((String) variable);
                return true;
            case 18:
                setContent((String) variable);
                return true;
        }
        return false;
    }

    public void setType(int type) {
        // Type only feeds the follower line, through bit 0x1.
        this.type = type;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    public int getType() {
        return type;
    }
    public void setTeacher(String teacher) {
        this.teacher = teacher;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    public String getTeacher() {
        return teacher;
    }
    public void setIntro(String intro) {
        this.intro = intro;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }
    public String getIntro() {
        return intro;
    }
    /**
     * name and time may be set together, and both bits end up in the same pass because
     * requestRebind only schedules a rebind.
     */
    public void setName(String name) {
        this.name = name;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    public String getName() {
        return name;
    }
    public void setCover(String cover) {
        this.cover = cover;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    public String getCover() {
        return cover;
    }
    public void setCity(String city) {
        this.city = city;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }
    public String getCity() {
        return city;
    }
    public void setTime(String time) {
        this.time = time;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    public String getTime() {
        return time;
    }
    public void setContent(String content) {
        this.content = content;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    public String getContent() {
        return content;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are copied and zeroed under the lock, so a setter call during this pass sets a
            // new bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // All variables are copied to locals once, so one pass sees one consistent set of values.
        int type = this.type;
        String teacher = this.teacher;
        String intro = this.intro;
        String name = this.name;
        String cover = this.cover;
        String city = this.city;
        String time = this.time;
        String content = this.content;
        Integer typeIntNull = null;

        // Example: setType(25) leaves flags 0x1, and 0x101 & 0x1 is non-zero, so typeIntNull
        // becomes Integer 25 and bindFocusNum gets 25. The same 0x101 mask guards that call below,
        // so the boxed value is only computed when it is used.
        if ((dirtyFlags & 0x101L) != 0) {
            // read type != 0 ? type : null. No count is set for a dynamic row, so 0 hides the
            // follower line instead of showing nobody following.
            typeIntNull = type != 0 ? Integer.valueOf(type) : null;
        }
        if ((dirtyFlags & 0x102L) != 0) {
            // The avatar is loaded from teacher, not from cover, which fills coverText.
            BindingAdapters.bindIconSmallUrl(this.avatarImage, teacher);
        }
        if ((dirtyFlags & 0x108L) != 0) {
            BindingUtils.setText(this.nameText, name);
        }
        if ((dirtyFlags & 0x110L) != 0) {
            // cover, intro and city go through setTextGone while name and content go through
            // setText, so the two groups may handle a null or empty value differently.
            BindingUtils.setTextGone(this.coverText, cover);
        }
        if ((dirtyFlags & 0x140L) != 0) {
            BindingAdapters.bindLecturerTime(this.timeText, time);
        }
        if ((dirtyFlags & 0x101L) != 0) {
            BindingAdapters.bindFocusNum(this.typeText, typeIntNull);
        }
        if ((dirtyFlags & 0x104L) != 0) {
            BindingUtils.setTextGone(this.introText, intro);
        }
        if ((dirtyFlags & 0x120L) != 0) {
            BindingUtils.setTextGone(this.cityText, city);
        }
        // content uses bit 0x80, the same bit the setter ORs in, so setContent alone rewrites only
        // contentText.
        if ((dirtyFlags & 0x180L) != 0) {
            BindingUtils.setText(this.contentText, content);
        }
    }

    /**
     * DataBindingUtil.inflate inflates lecturer_title and builds this binding through the
     * library's mapper.
     */
    public static LecturerTitleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static LecturerTitleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (LecturerTitleBinding) DataBindingUtil.inflate(inflater, R.layout.lecturer_title, root, attachToRoot, bindingComponent);
    }
    public static LecturerTitleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and unattached, then binds the new root.
     */
    public static LecturerTitleBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.lecturer_title, null, false), bindingComponent);
    }
    public static LecturerTitleBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static LecturerTitleBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws RuntimeException unless the root carries this layout's tag.
        if (!"layout/lecturer_title_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LecturerTitleBinding(bindingComponent, view);
    }
}
