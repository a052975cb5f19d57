// Stand-in for the data-binding runtime library (com.android.databinding:library), which is not served here.
package android.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

/**
 * Base of the generated bindings. It finds the bound views of a layout, watches the observables a
 * binding reads, and runs the binding's executeBindings() on the main thread after a change.
 */
public abstract class ViewDataBinding extends BaseObservable {

    private static final String LAYOUT_TAG_PREFIX = "layout/";
    private static final String BINDING_TAG_PREFIX = "binding_";

    private final View root;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** Per local field slot: the observable watched and the callback registered on it. */
    private final Object[] observed;
    private final Object[] slotCallbacks;
    /** The binding whose layout includes this one; it runs this binding's pass with its own. */
    private ViewDataBinding containingBinding;
    private boolean rebindPending;
    private boolean executing;

    private final Runnable rebindRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                rebindPending = false;
            }
            // Unlike the library's rebind runnable, this one runs the pass even while the root is
            // detached from its window. The library instead waits for the root to be attached
            // again before running it.
            executePendingBindings();
        }
    };

    /**
     * The component only reaches the generated code's own mapBindings and bind calls, so it is
     * not kept.
     */
    protected ViewDataBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        this.root = root;
        this.observed = new Object[localFieldCount];
        this.slotCallbacks = new Object[localFieldCount];
    }

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    public abstract boolean setVariable(int variableId, Object variable);

    /**
     * Called when the observable in a local field slot reports a change. Returns true when the
     * views need a new pass.
     */
    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    protected abstract void executeBindings();

    public View getRoot() {
        return root;
    }

    /**
     * Writes pending changes to the views now. An included binding hands this to the binding
     * that includes it, whose pass also runs this one.
     */
    public void executePendingBindings() {
        if (containingBinding != null) {
            containingBinding.executePendingBindings();
        } else {
            runPendingBindings();
        }
    }

    private void runPendingBindings() {
        if (executing) {
            // A pass asked for another pass while running: run it afterwards.
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        executing = true;
        try {
            // No OnRebindCallback is told about this pass or can halt it. The library notifies
            // such callbacks and lets them stop the pass before executeBindings runs.
            executeBindings();
        } finally {
            executing = false;
        }
    }

    /**
     * Schedules executePendingBindings() on the main thread. Several requests before it runs
     * make one pass.
     */
    protected void requestRebind() {
        if (containingBinding != null) {
            containingBinding.requestRebind();
            return;
        }
        synchronized (this) {
            if (rebindPending) {
                return;
            }
            rebindPending = true;
        }
        // This always goes through a main-thread Handler. On API 16 and up, the library instead
        // posts a Choreographer frame callback, so the pass runs with the next frame.
        mainHandler.post(rebindRunnable);
    }

    /**
     * Stores this binding on its root view, where DataBindingUtil.bind finds it again.
     */
    protected void setRootTag(View view) {
        // The binding is stored as the view's plain tag, so it replaces any tag the app set on the
        // root. On API 14 and up, the library keeps the binding under its own tag key and leaves
        // the plain tag alone.
        view.setTag(this);
    }

    static ViewDataBinding getBinding(View view) {
        Object tag = view.getTag();
        return tag instanceof ViewDataBinding ? (ViewDataBinding) tag : null;
    }

    /**
     * Makes an included layout's binding a child of this one.
     */
    protected void setContainedBinding(ViewDataBinding included) {
        included.containingBinding = this;
    }

    /**
     * Runs an included binding's pending work as part of this binding's pass.
     */
    protected static void executeBindingsOn(ViewDataBinding other) {
        other.runPendingBindings();
    }

    /**
     * Watches this observable in the given slot instead of whatever the slot watched before. Null
     * only clears the slot. Returns true when the slot changed.
     */
    protected boolean updateRegistration(int localFieldId, Observable observable) {
        if (observed[localFieldId] == observable) {
            return false;
        }
        unregister(localFieldId);
        if (observable != null) {
            PropertyListener callback = new PropertyListener(this, localFieldId);
            observable.addOnPropertyChangedCallback(callback);
            observed[localFieldId] = observable;
            slotCallbacks[localFieldId] = callback;
        }
        return true;
    }

    /**
     * As updateRegistration(int, Observable), for a list. Any change to the list is reported as
     * field id 0.
     */
    protected boolean updateRegistration(int localFieldId, ObservableList list) {
        if (observed[localFieldId] == list) {
            return false;
        }
        unregister(localFieldId);
        if (list != null) {
            ListListener callback = new ListListener(this, localFieldId);
            list.addOnListChangedCallback(callback);
            observed[localFieldId] = list;
            slotCallbacks[localFieldId] = callback;
        }
        return true;
    }

    private void unregister(int localFieldId) {
        Object old = observed[localFieldId];
        if (old instanceof Observable) {
            ((Observable) old).removeOnPropertyChangedCallback((Observable.OnPropertyChangedCallback) slotCallbacks[localFieldId]);
        } else if (old instanceof ObservableList) {
            ((ObservableList) old).removeOnListChangedCallback((ObservableList.OnListChangedCallback) slotCallbacks[localFieldId]);
        }
        observed[localFieldId] = null;
        slotCallbacks[localFieldId] = null;
    }

    private void handleFieldChange(int localFieldId, Object object, int fieldId) {
        if (onFieldChange(localFieldId, object, fieldId)) {
            requestRebind();
        }
    }

    /**
     * Slot callback for an Observable. It holds the binding weakly, so a long-lived bean does not
     * keep old screens alive, and it drops itself once the binding is gone.
     */
    private static class PropertyListener extends Observable.OnPropertyChangedCallback {
        private final WeakReference<ViewDataBinding> binding;
        private final int localFieldId;

        PropertyListener(ViewDataBinding binding, int localFieldId) {
            this.binding = new WeakReference<>(binding);
            this.localFieldId = localFieldId;
        }

        @Override
        public void onPropertyChanged(Observable sender, int fieldId) {
            ViewDataBinding target = binding.get();
            if (target == null) {
                sender.removeOnPropertyChangedCallback(this);
            } else {
                target.handleFieldChange(localFieldId, sender, fieldId);
            }
        }
    }

    /**
     * Slot callback for an ObservableList, held the same way as PropertyListener.
     */
    private static class ListListener extends ObservableList.OnListChangedCallback<ObservableList> {
        private final WeakReference<ViewDataBinding> binding;
        private final int localFieldId;

        ListListener(ViewDataBinding binding, int localFieldId) {
            this.binding = new WeakReference<>(binding);
            this.localFieldId = localFieldId;
        }

        private void changed(ObservableList sender) {
            ViewDataBinding target = binding.get();
            if (target == null) {
                sender.removeOnListChangedCallback(this);
            } else {
                target.handleFieldChange(localFieldId, sender, 0);
            }
        }

        @Override
        public void onChanged(ObservableList sender) {
            changed(sender);
        }

        @Override
        public void onItemRangeChanged(ObservableList sender, int positionStart, int itemCount) {
            changed(sender);
        }

        @Override
        public void onItemRangeInserted(ObservableList sender, int positionStart, int itemCount) {
            changed(sender);
        }

        @Override
        public void onItemRangeMoved(ObservableList sender, int fromPosition, int toPosition, int itemCount) {
            changed(sender);
        }

        @Override
        public void onItemRangeRemoved(ObservableList sender, int positionStart, int itemCount) {
            changed(sender);
        }
    }

    /**
     * Walks the layout under root and returns its views by binding index: the root (tagged
     * "layout/&lt;name&gt;_0") at 0, views tagged "binding_&lt;n&gt;" at n, views whose id is a key of
     * viewsWithIds at the mapped index, and at each include's index the binding of the included
     * layout. Views inside an included layout belong to that layout's binding and are skipped.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
                                          IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapView(bindingComponent, root, true, bindings, includes, viewsWithIds);
        return bindings;
    }

    private static void mapView(DataBindingComponent bindingComponent, View view, boolean isRoot, Object[] bindings,
                                IncludedLayouts includes, SparseIntArray viewsWithIds) {
        // A view that already carries a binding is walked like any other. The library's
        // mapBindings returns at once on such a view.
        Object tag = view.getTag();
        String tagText = tag instanceof String ? (String) tag : null;
        if (!isRoot && tagText != null && tagText.startsWith(LAYOUT_TAG_PREFIX)) {
            // The root of some other binding's layout that no include entry claimed.
            return;
        }
        int index = -1;
        // Any layout/ tag on the root maps the root to index 0. The library parses the index from
        // the digits after the tag's last underscore.
        if (isRoot && tagText != null && tagText.startsWith(LAYOUT_TAG_PREFIX)) {
            index = 0;
        } else if (tagText != null && tagText.startsWith(BINDING_TAG_PREFIX)) {
            index = Integer.parseInt(tagText.substring(BINDING_TAG_PREFIX.length()));
        } else if (viewsWithIds != null && view.getId() != View.NO_ID) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0 && bindings[index] == null) {
            bindings[index] = view;
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        // Included layouts are listed under the binding index of the view that holds them.
        boolean hasIncludes = includes != null && index >= 0 && includes.layouts[index] != null;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (hasIncludes && bindInclude(bindingComponent, child, includes, index, bindings)) {
                continue;
            }
            mapView(bindingComponent, child, false, bindings, includes, viewsWithIds);
        }
    }

    /**
     * If child is the root of a layout included under parentIndex, binds it to that layout's
     * binding class and stores the binding. Returns whether it did.
     */
    private static boolean bindInclude(DataBindingComponent bindingComponent, View child, IncludedLayouts includes,
                                       int parentIndex, Object[] bindings) {
        Object tag = child.getTag();
        if (!(tag instanceof String)) {
            return false;
        }
        String tagText = (String) tag;
        if (!tagText.startsWith(LAYOUT_TAG_PREFIX) || !tagText.endsWith("_0")) {
            return false;
        }
        String name = tagText.substring(LAYOUT_TAG_PREFIX.length(), tagText.length() - 2);
        String[] layouts = includes.layouts[parentIndex];
        for (int i = 0; i < layouts.length; i++) {
            if (layouts[i].equals(name) && bindings[includes.indexes[parentIndex][i]] == null) {
                bindings[includes.indexes[parentIndex][i]] =
                        DataBindingUtil.bind(bindingComponent, child, includes.layoutIds[parentIndex][i]);
                return true;
            }
        }
        return false;
    }

    /**
     * The layouts each bound view group includes, by the group's binding index.
     */
    public static class IncludedLayouts {
        final String[][] layouts;
        final int[][] indexes;
        final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        /**
         * The view at index includes layouts[i] (layout id layoutIds[i]); its binding goes to
         * indexes[i].
         */
        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }
}
