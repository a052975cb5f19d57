/*
 * Lists CourseDetail rows in a RecyclerView it attaches itself to, sends row taps to the shared
 * item-click listener, and lets each row's like button send a praise request. The like is shown at
 * once: enrolled flips and studentCount moves by one. selectedPosition records which row is
 * waiting for the server. The ResponseListener callbacks keep that change or roll it back with
 * undoLikeToggle, and clearSelection frees the slot so the next like can be sent.
 */
package cyw.itwukai.com.jr.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cyw.itwukai.com.clibrary.adapter.BindingAdapter2;
import cyw.itwukai.com.clibrary.adapter.BindingViewHolder;
import cyw.itwukai.com.clibrary.adapter.HeaderFooterAdapter;
import cyw.itwukai.com.clibrary.bean.ResultBean;
import cyw.itwukai.com.clibrary.listener.ResponseListener;
import cyw.itwukai.com.jr.R;
import cyw.itwukai.com.jr.bean.CourseDetail;
import cyw.itwukai.com.jr.binding.DynamicItemBinding;
import cyw.itwukai.com.jr.api.LecturerController;

import org.json.JSONException;
import org.json.JSONObject;

public class DynamicAdapter extends HeaderFooterAdapter<CourseDetail> implements
        ResponseListener {
    /**
     * Data index of the row whose like request is in flight, or -1 when none is; while it is set,
     * every like button refuses taps.
     */
    private int selectedPosition;

    public DynamicAdapter(Context context, RecyclerView rv, BindingAdapter2.OnItemClickListener listener) {
        super(context, rv, listener);
        rv.setAdapter(this);
        selectedPosition = -1;
    }

    @Override
    public BindingViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        DynamicItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.dynamic_item, parent, false);
        // Set once per holder, so every row shows the title's optional view.
        binding.title.optionalView.setVisibility(View.VISIBLE);
        return new BindingViewHolder<>(binding);
    }

    @Override
    public void onBindItemViewHolder(BindingViewHolder holder, final int position) {
        final CourseDetail item = dataList.get(position);
        final DynamicItemBinding binding = (DynamicItemBinding) holder.getBinding();
        binding.setDynamicItem(item);
        binding.container.setOnClickListener(new View.OnClickListener() {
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
                // Example: praiseLecturer gets the state before the flip. If it reports the
                // request as sent, enrolled false with studentCount 5 becomes true with 6.
                if (selectedPosition == -1) {
                    if (LecturerController.praiseLecturer(context, DynamicAdapter.this,
                            item.id.get(), item.enrolled.get())) {
                        selectedPosition = position;
                        item.enrolled.set(!item.enrolled.get());
                        item.studentCount.set(item.enrolled.get() ? item.studentCount.get() + 1 : item.studentCount.get() - 1);
                    } else {
                        // This branch runs only with selectedPosition at -1, so this undo changes
                        // nothing.
                        undoLikeToggle();
                        // Not logged in: nothing is pending, so the tapped box is set back here.
                        binding.bottom.likeButton.setChecked(item.enrolled.get());
                    }
                } else {
                    // A request is pending: inverting the check state cancels the tap's own toggle
                    // and leaves the item unchanged.
                    binding.bottom.likeButton.setChecked(!binding.bottom.likeButton.isChecked());
                }
            }
        });
    }

    @Override
    public int getDataItemViewType(int position) {
        return 0;
    }

    /**
     * Only a 30041 reply is examined. A non-zero errorCode turns true/6 back into false/5. If the
     * JSON cannot be parsed, the shown change stays. The slot is cleared in every case.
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
     * Network failure, no network and timeout all roll back any pending like, whatever the
     * pageCode. Only a 30041 code then clears the slot.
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
     * Only the praise request code 30041 frees the pending slot; other codes leave it set.
     */
    public void clearSelection(int pageCode) {
        switch (pageCode) {
            case 30041:
                selectedPosition = -1;
                break;
        }
    }

    /**
     * Flips the pending row back and moves studentCount the other way. This works because the flip
     * undoes itself. It does nothing when no like is pending.
     */
    public void undoLikeToggle() {
        if (selectedPosition != -1) {
            CourseDetail item = dataList.get(selectedPosition);
            item.enrolled.set(!item.enrolled.get());
            item.studentCount.set(item.enrolled.get() ? item.studentCount.get() + 1 : item.studentCount.get() - 1);
        }
    }
}
