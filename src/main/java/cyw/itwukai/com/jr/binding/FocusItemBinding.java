/*
 * Shows one CourseDetail in the focus_item layout and forwards part of it to an included
 * DynamicBottomBinding. setViewModel() sets bit 0x200. Each model observable, once registered in
 * executeBindings() under local ids 0, 1 and 3 to 8, sets its own bit through onFieldChange().
 * executeBindings() takes the bits and rereads only the observables whose masks match. It then
 * writes the matching views and bottom setters and finally runs the included binding.
 * invalidateAll() and hasPendingBindings() also reach bottom, so both bindings refresh together.
 */
package cyw.itwukai.com.jr.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cyw.itwukai.com.jr.R;
import cyw.itwukai.com.jr.bean.CourseDetail;

/**
 * Binds the focus_item layout to one CourseDetail and an included dynamic_bottom binding. The
 * views are named after what they show, not after their sources: summary shows address,
 * articleTitle shows content, lecturerName shows title, and time shows teacher.
 */
public class FocusItemBinding extends android.databinding.ViewDataBinding {

    /**
     * Declares one include in the root view (slot 0): dynamic_bottom, which lands in slot 6.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(
                0, new String[]{"dynamic_bottom"}, new int[]{6}, new int[]{R.layout.dynamic_bottom});
        sViewsWithIds = new SparseIntArray();
        // focus_lock has an id but no expression, so it takes slot 7 and executeBindings() never
        // writes it.
        sViewsWithIds.put(R.id.focus_lock, 7);
    }

    public final android.widget.TextView summary;
    public final android.widget.TextView articleTitle;
    public final DynamicBottomBinding bottom;
    public final cyw.itwukai.com.clibrary.widget.CircleImageView avatar;
    public final android.widget.LinearLayout root;
    public final android.widget.ImageView focusLock;
    public final android.widget.TextView lecturerName;
    public final android.widget.TextView time;
    private CourseDetail viewModel;
    // one bit per observed field and variable; 0x400 forces every binding to run
    private long dirtyFlags = -1L;

    public FocusItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 9 is the number of local field ids (0 to 8) handled in onFieldChange.
        super(bindingComponent, root, 9);
        // 8 slots: 0 to 5 are tagged views, 6 is the include and 7 is focus_lock.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.summary = (android.widget.TextView) bindings[5];
        this.summary.setTag(null);
        this.articleTitle = (android.widget.TextView) bindings[4];
        this.articleTitle.setTag(null);
        this.bottom = (DynamicBottomBinding) bindings[6];
        // Links bottom to this binding as its container.
        setContainedBinding(this.bottom);
        this.avatar = (cyw.itwukai.com.clibrary.widget.CircleImageView) bindings[1];
        this.avatar.setTag(null);
        this.root = (android.widget.LinearLayout) bindings[0];
        this.root.setTag(null);
        this.focusLock = (android.widget.ImageView) bindings[7];
        this.lecturerName = (android.widget.TextView) bindings[2];
        this.lecturerName.setTag(null);
        this.time = (android.widget.TextView) bindings[3];
        this.time.setTag(null);
        setRootTag(root);
        // The first pass therefore reads every observable of the model and registers each
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment is enough because 0x400 is part of every mask tested in
            // executeBindings().
            dirtyFlags = 0x400L;
        }
        bottom.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // bottom can have pending work even when this binding has none, for example after its own
        // setters ran.
        if (bottom.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any object that is not a CourseDetail throws ClassCastException. Null is accepted, and
        // executeBindings() then uses null text, false and 0.
        if (6 == variableId) {
            setViewModel((cyw.itwukai.com.jr.bean.CourseDetail) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(CourseDetail viewModel) {
        // 0x200 is in every inner mask, so every observable of the new model is read and
        // re-registered in the next pass.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    public CourseDetail getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateRegistration(), and each handler sets bit 1 <<
        // localFieldId. For example, id 3 (content) sets 0x8. Returning true makes the superclass
        // request a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelEnrolled((android.databinding.ObservableBoolean) object, fieldId);
            case 1:
                return onChangeViewModelTeacher((android.databinding.ObservableField<String>) object, fieldId);
            case 2:
                return onChangeBottom((DynamicBottomBinding) object, fieldId);
            case 3:
                return onChangeViewModelContent((android.databinding.ObservableField<String>) object, fieldId);
            case 4:
                return onChangeViewModelAddress((android.databinding.ObservableField<String>) object, fieldId);
            case 5:
                return onChangeViewModelPrice((android.databinding.ObservableInt) object, fieldId);
            case 6:
                return onChangeViewModelCover((android.databinding.ObservableField<String>) object, fieldId);
            case 7:
                return onChangeViewModelTitle((android.databinding.ObservableField<String>) object, fieldId);
            case 8:
                return onChangeViewModelStudentCount((android.databinding.ObservableInt) object, fieldId);
        }
        // Unknown ids return false, so no rebind is requested.
        return false;
    }

    private boolean onChangeViewModelEnrolled(android.databinding.ObservableBoolean ViewModelEnrolled, int fieldId) {
        // Only fieldId 0 sets the bit; any other fieldId returns false. The handlers below follow
        // the same pattern.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelTeacher(android.databinding.ObservableField<String> ViewModelTeacher, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Local id 2 refers to the included binding rather than a model observable, and its bit is
     * 0x4.
     */
    private boolean onChangeBottom(DynamicBottomBinding Bottom, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelContent(android.databinding.ObservableField<String> ViewModelContent, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelAddress(android.databinding.ObservableField<String> ViewModelAddress, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelPrice(android.databinding.ObservableInt ViewModelPrice, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelCover(android.databinding.ObservableField<String> ViewModelCover, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelTitle(android.databinding.ObservableField<String> ViewModelTitle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelStudentCount(android.databinding.ObservableInt ViewModelStudentCount, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // These are the fallbacks when the model or one of its observables is null: 0, null and
        // false.
        int ViewModelPrice = 0;
        java.lang.String ViewModelContent = null;
        java.lang.String ViewModelCover = null;
        boolean ViewModelEnrolled = false;
        int ViewModelStudentCount = 0;
        java.lang.String ViewModelAddress = null;
        java.lang.String ViewModelTitle = null;
        java.lang.String ViewModelTeacher = null;
        android.databinding.ObservableField<String> viewModelContent = null;
        // Bits are taken and cleared together, so a change during this pass sets its bit again and
        // schedules another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CourseDetail viewModel = this.viewModel;
        android.databinding.ObservableBoolean viewModelEnrolled = null;
        android.databinding.ObservableInt viewModelPrice = null;
        android.databinding.ObservableField<String> viewModelAddress = null;
        android.databinding.ObservableField<String> viewModelCover = null;
        android.databinding.ObservableInt viewModelStudentCount = null;
        android.databinding.ObservableField<String> viewModelTitle = null;
        android.databinding.ObservableField<String> viewModelTeacher = null;
        // 0x7fb is every bit except 0x4, so a change flagged only for bottom skips all the reads
        // below.
        if ((dirtyFlags & 0x7fbL) != 0) {
            // Each inner mask is 0x600 plus one field bit. A new model or a full refresh reads
            // every field, while a single observable change reads only its own. For example, a
            // content change sets 0x8, so only the 0x608 block runs and only articleTitle is
            // rewritten.
            if ((dirtyFlags & 0x601L) != 0) {
                viewModelEnrolled = ((viewModel != null) ? (viewModel.enrolled) : null);
                // Ties local id 0 to the model's current enrolled observable so its changes reach
                // onFieldChange(). The other reads below do the same for ids 1 and 3 to 8.
                updateRegistration(0, viewModelEnrolled);
                ViewModelEnrolled = ((viewModelEnrolled != null) ? (viewModelEnrolled.get()) : (false));
            }
            if ((dirtyFlags & 0x602L) != 0) {
                // read viewModel != null ? viewModel.teacher : null
                viewModelTeacher = ((viewModel != null) ? (viewModel.teacher) : null);
                updateRegistration(1, viewModelTeacher);
                // read viewModel.teacher.get()
                ViewModelTeacher = ((viewModelTeacher != null) ? (viewModelTeacher.get()) : (null));
            }
            if ((dirtyFlags & 0x608L) != 0) {
                viewModelContent = ((viewModel != null) ? (viewModel.content) : null);
                updateRegistration(3, viewModelContent);
                ViewModelContent = ((viewModelContent != null) ? (viewModelContent.get()) : (null));
            }
            if ((dirtyFlags & 0x610L) != 0) {
                viewModelAddress = ((viewModel != null) ? (viewModel.address) : null);
                updateRegistration(4, viewModelAddress);
                ViewModelAddress = ((viewModelAddress != null) ? (viewModelAddress.get()) : (null));
            }
            if ((dirtyFlags & 0x620L) != 0) {
                // read viewModel != null ? viewModel.price : null
                viewModelPrice = ((viewModel != null) ? (viewModel.price) : null);
                updateRegistration(5, viewModelPrice);
                // read viewModel.price.get()
                ViewModelPrice = ((viewModelPrice != null) ? (viewModelPrice.get()) : (0));
            }
            if ((dirtyFlags & 0x640L) != 0) {
                viewModelCover = ((viewModel != null) ? (viewModel.cover) : null);
                updateRegistration(6, viewModelCover);
                ViewModelCover = ((viewModelCover != null) ? (viewModelCover.get()) : (null));
            }
            if ((dirtyFlags & 0x680L) != 0) {
                viewModelTitle = ((viewModel != null) ? (viewModel.title) : null);
                updateRegistration(7, viewModelTitle);
                ViewModelTitle = ((viewModelTitle != null) ? (viewModelTitle.get()) : (null));
            }
            if ((dirtyFlags & 0x700L) != 0) {
                // studentCount feeds bottom.setPraiseCount.
                viewModelStudentCount = ((viewModel != null) ? (viewModel.studentCount) : null);
                updateRegistration(8, viewModelStudentCount);
                ViewModelStudentCount = ((viewModelStudentCount != null) ? (viewModelStudentCount.get()) : (0));
            }
        }
        if ((dirtyFlags & 0x610L) != 0) {
            cyw.itwukai.com.clibrary.util.BindingUtils.setText(this.summary, ViewModelAddress);
        }
        if ((dirtyFlags & 0x608L) != 0) {
            cyw.itwukai.com.clibrary.util.BindingUtils.setText(this.articleTitle, ViewModelContent);
        }
        // bottom receives enrolled as praised, studentCount as the praise count and price as the
        // watch count.
        if ((dirtyFlags & 0x601L) != 0) {
            this.bottom.setPraised(ViewModelEnrolled);
        }
        if ((dirtyFlags & 0x700L) != 0) {
            this.bottom.setPraiseCount(ViewModelStudentCount);
        }
        if ((dirtyFlags & 0x620L) != 0) {
            // read bottom.setWatchCount(viewModel.price.get())
            this.bottom.setWatchCount(ViewModelPrice);
        }
        if ((dirtyFlags & 0x640L) != 0) {
            cyw.itwukai.com.jr.manager.BindingAdapters.bindIcon(this.avatar, ViewModelCover);
        }
        if ((dirtyFlags & 0x680L) != 0) {
            cyw.itwukai.com.clibrary.util.BindingUtils.setText(this.lecturerName, ViewModelTitle);
        }
        if ((dirtyFlags & 0x602L) != 0) {
            // read cyw.itwukai.com.jr.manager.BindingAdapters.bindLecturerTime(time, viewModel.teacher.get())
            cyw.itwukai.com.jr.manager.BindingAdapters.bindLecturerTime(this.time, ViewModelTeacher);
        }
        // Runs bottom's bindings last, after the setters above, within this same pass.
        executeBindingsOn(bottom);
    }

    /**
     * Uses the default binding component.
     */
    public static FocusItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FocusItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and attaches it to root only when attachToRoot is
        // true.
        return (FocusItemBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.focus_item, root, attachToRoot, bindingComponent);
    }

    public static FocusItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FocusItemBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then checks the root tag and builds the binding through bind().
        return bind(inflater.inflate(R.layout.focus_item, null, false), bindingComponent);
    }

    public static FocusItemBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FocusItemBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The view must carry the tag layout/focus_item_0. Otherwise this throws RuntimeException
        // naming the tag it found.
        if (!"layout/focus_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FocusItemBinding(bindingComponent, view);
    }

}
