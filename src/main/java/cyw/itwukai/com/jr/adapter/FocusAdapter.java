/*
 * Lists CourseDetail rows in a RecyclerView and handles three gestures: a tap opens the row
 * through the shared item-click listener, a long press goes to a FocusClickListener, and the like
 * button sends a praise request. A GestureDetector, fed from the RecyclerView's touch stream,
 * finds the long-pressed row. Likes are shown at once on the item. selectedPosition marks the
 * single request in flight until a ResponseListener callback keeps or reverses the change and
 * clearSelection frees the slot.
 */
package cyw.itwukai.com.jr.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import cyw.itwukai.com.clibrary.adapter.BindingAdapter2;
import cyw.itwukai.com.clibrary.adapter.BindingViewHolder;
import cyw.itwukai.com.clibrary.adapter.HeaderFooterAdapter;
import cyw.itwukai.com.clibrary.bean.ResultBean;
import cyw.itwukai.com.clibrary.listener.ResponseListener;
import cyw.itwukai.com.jr.R;
import cyw.itwukai.com.jr.bean.CourseDetail;
import cyw.itwukai.com.jr.binding.FocusItemBinding;
import cyw.itwukai.com.jr.api.LecturerController;

import org.json.JSONException;
import org.json.JSONObject;

public class FocusAdapter extends HeaderFooterAdapter<CourseDetail>
        implements RecyclerView.OnItemTouchListener, ResponseListener {
    /**
     * Receives every touch event through onInterceptTouchEvent; only its long-press callback acts.
     */
    private GestureDetector gestureDetector;
    private FocusClickListener clickListener;
    /**
     * Data index of the row with a like request in flight; -1 means none, and new likes are
     * accepted only then.
     */
    private int selectedPosition = -1;

    public void setFocusClickListener(FocusClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public FocusClickListener getClickListener() {
        return clickListener;
    }

    /**
     * The adapter registers itself both as the RecyclerView's adapter and as its item touch
     * listener. The detector therefore sees every touch on the list.
     */
    public FocusAdapter(Context context, final RecyclerView rv, BindingAdapter2.OnItemClickListener listener) {
        super(context, rv, listener);
        rv.setAdapter(this);
        gestureDetector = new GestureDetector(context, new GestureDetector.OnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return false;
            }

            @Override
            public void onShowPress(MotionEvent e) {

            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // Maps the press point to the child view under it and then to its adapter
                // position. If no row is under the finger or no listener is set, nothing happens.
                View child = rv.findChildViewUnder(e.getX(), e.getY());
                if (child != null && getClickListener() != null) {
                    int position = rv.getChildAdapterPosition(child);
                    getClickListener().onItemLongPress(position, dataList.get(position));
                }
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return false;
            }
        });
        // Without this registration the detector never gets events, and long presses are never
        // reported.
        rv.addOnItemTouchListener(this);
    }

    @Override
    public BindingViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        FocusItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.focus_item, parent, false);
        return new BindingViewHolder<>(binding);
    }

    @Override
    public void onBindItemViewHolder(BindingViewHolder holder, final int position) {
        final CourseDetail item = dataList.get(position);
        final FocusItemBinding binding = (FocusItemBinding) holder.getBinding();
        binding.setViewModel(item);
        binding.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getOnItemClickListener() != null) {
                    getOnItemClickListener().onItemClick(position, item);
                }
            }
        });
        binding.bottom.likeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with enrolled false and studentCount 12, a sent request shows true and
                // 13 right away. praiseLecturer is given the state before the flip.
                if (selectedPosition == -1) {
                    if (LecturerController.praiseLecturer(context, FocusAdapter.this,
                            item.id.get(), item.enrolled.get())) {
                        selectedPosition = position;
                        item.enrolled.set(!item.enrolled.get());
                        item.studentCount.set(item.enrolled.get() ? item.studentCount.get() + 1 : item.studentCount.get() - 1);
                    } else {
                        // selectedPosition is -1 here, so this undo has no effect; only the button
                        // reset below matters.
                        undoLikeToggle();
                        // Not logged in: nothing is pending, so the tapped box is set back here.
                        binding.bottom.likeButton.setChecked(item.enrolled.get());
                    }
                } else {
                    // Another like is pending: inverting the check state cancels this tap's
                    // toggle.
                    binding.bottom.likeButton.setChecked(!binding.bottom.likeButton.isChecked());
                }
            }
        });
    }

    @Override
    public int getDataItemViewType(int position) {
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // Returning false never steals the stream, so the RecyclerView still scrolls and row
        // clicks still fire. The detector only watches.
        gestureDetector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallow) {
    }

    /**
     * For a 30041 reply, a non-zero errorCode reverts the pending like (true/13 back to false/12).
     * A parse failure keeps the shown change. The slot is cleared afterwards either way.
     */
    @Override
    public void onSuccess(ResultBean result, int pageCode) {
        try {
            JSONObject json = new JSONObject(result.getJson());
            int errorCode = json.getInt("errorCode");
            switch (pageCode) {
                case 30041:
                    if (errorCode != 0) {
                        undoLikeToggle();
                    }
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        clearSelection(pageCode);
    }

    /**
     * The three failure callbacks revert any pending like regardless of pageCode. Only 30041 then
     * clears the slot.
     */
    @Override
    public void onNetworkError(int pageCode) {
        undoLikeToggle();
        clearSelection(pageCode);
    }

    @Override
    public void onNoNetwork(int pageCode) {
        undoLikeToggle();
        clearSelection(pageCode);
    }

    @Override
    public void onTimeout(int pageCode) {
        undoLikeToggle();
        clearSelection(pageCode);
    }

    public void clearSelection(int pageCode) {
        switch (pageCode) {
            case 30041:
                selectedPosition = -1;
                break;
        }
    }

    /**
     * Flipping again restores enrolled, and studentCount moves back by one in the matching
     * direction.
     */
    public void undoLikeToggle() {
        if (selectedPosition != -1) {
            CourseDetail item = dataList.get(selectedPosition);
            item.enrolled.set(!item.enrolled.get());
            item.studentCount.set(item.enrolled.get() ? item.studentCount.get() + 1 : item.studentCount.get() - 1);
        }
    }

    public interface FocusClickListener {
        void onItemLongPress(int position, CourseDetail detail);
    }
}
