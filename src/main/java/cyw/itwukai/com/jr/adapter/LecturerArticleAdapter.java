/*
 * Lists LecturerInfo rows with three gestures: a tap goes to the shared item-click listener, a
 * long press goes to an ArticleClickListener, and the like button sends a praise request. For
 * likes, verified is flipped and rank moved by one at once, and selectedPosition holds the single
 * row awaiting a reply. The ResponseListener callbacks show the server message, keep or reverse
 * the change, and call clearSelection to accept the next like.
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
import cyw.itwukai.com.clibrary.util.CommonUtils;
import cyw.itwukai.com.jr.R;
import cyw.itwukai.com.jr.bean.LecturerInfo;
import cyw.itwukai.com.jr.binding.LecturerArticleItemBinding;
import cyw.itwukai.com.jr.api.LecturerController;

import org.json.JSONException;
import org.json.JSONObject;

public class LecturerArticleAdapter extends HeaderFooterAdapter<LecturerInfo>
        implements RecyclerView.OnItemTouchListener, ResponseListener {
    /**
     * Fed every touch by onInterceptTouchEvent; its onLongPress maps the touch point to a row.
     */
    private GestureDetector gestureDetector;
    private ArticleClickListener clickListener;
    /**
     * Data index of the row whose like request is in flight; -1 means none, and a tap sends a
     * request only then.
     */
    private int selectedPosition;

    public void setClickListener(ArticleClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public ArticleClickListener getClickListener() {
        return clickListener;
    }

    /**
     * The adapter becomes both the RecyclerView's adapter and its item touch listener. The gesture
     * detector depends on that touch registration.
     */
    public LecturerArticleAdapter(Context context, final RecyclerView rv, BindingAdapter2.OnItemClickListener listener) {
        super(context, rv, listener);
        rv.setAdapter(this);
        selectedPosition = -1;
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
                // The row under the finger is found by coordinates and converted to an adapter
                // position. With no row there, or no listener, the long press is ignored.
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
        rv.addOnItemTouchListener(this);
    }

    @Override
    public BindingViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        LecturerArticleItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.lecturer_article_item, parent, false);
        return new BindingViewHolder<>(binding);
    }

    @Override
    public void onBindItemViewHolder(BindingViewHolder holder, final int position) {
        final LecturerArticleItemBinding binding = (LecturerArticleItemBinding) holder.getBinding();
        final LecturerInfo item = dataList.get(position);
        binding.setItem(item);
        binding.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getOnItemClickListener() != null) {
                    getOnItemClickListener().onItemClick(position, item);
                }
            }
        });
        binding.likeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: verified false with rank 10 shows true with 11 as soon as
                // praiseLecturer reports the request sent. The call receives the state before the
                // flip.
                if (selectedPosition == -1) {
                    if (LecturerController.praiseLecturer(context, LecturerArticleAdapter.this,
                            item.id.get(), item.verified.get())) {
                        selectedPosition = position;
                        item.verified.set(!item.verified.get());
                        item.rank.set(item.verified.get() ? item.rank.get() + 1 : item.rank.get() - 1);
                    } else {
                        // In this branch selectedPosition is -1, so the undo does nothing;
                        // resetting the button is what restores the display.
                        undoLikeToggle();
                        // Not logged in: nothing is pending, so the tapped box is set back here.
                        binding.likeButton.setChecked(item.verified.get());
                    }
                } else {
                    // A like is already pending: inverting the check state cancels this tap's
                    // toggle and the item stays as it is.
                    binding.likeButton.setChecked(!binding.likeButton.isChecked());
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
        // Only observes: returning false leaves scrolling and clicks to the RecyclerView.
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
     * For a 30041 reply, the message is toasted first. A non-zero errorCode then turns true/11
     * back into false/10.
     */
    @Override
    public void onSuccess(ResultBean result, int pageCode) {
        try {
            JSONObject json = new JSONObject(result.getJson());
            int errorCode = json.getInt("errorCode");
            switch (pageCode) {
                case 30041:
                    // If the reply has no message, getString throws before errorCode is checked.
                    // Control goes to the catch, and the shown change stays.
                    CommonUtils.showToast(context, json.getString("message"));
                    if (errorCode != 0) {
                        undoLikeToggle();
                    }
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs after the try as well as after the catch, so a parse failure still frees the
        // pending slot.
        clearSelection(pageCode);
    }

    /**
     * Network failure, no network and timeout revert any pending like whatever the pageCode, then
     * free the slot only for 30041.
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

    /**
     * Only the praise code 30041 resets selectedPosition to -1.
     */
    public void clearSelection(int pageCode) {
        switch (pageCode) {
            case 30041:
                selectedPosition = -1;
                break;
        }
    }

    /**
     * A second flip restores verified, and rank moves one step back. Without a pending like it
     * does nothing.
     */
    public void undoLikeToggle() {
        if (selectedPosition != -1) {
            LecturerInfo item = dataList.get(selectedPosition);
            item.verified.set(!item.verified.get());
            item.rank.set(item.verified.get() ? item.rank.get() + 1 : item.rank.get() - 1);
        }
    }

    public interface ArticleClickListener {
        void onItemLongPress(int position, LecturerInfo info);
    }
}
