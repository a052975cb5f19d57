/*
 * Shows Lecturer items in a RecyclerView, one mine_lecturer_item row per item, and attaches itself
 * to that RecyclerView when it is built. The layoutType fixed at construction picks which optional
 * text views each row makes visible when its holder is created. The HeaderFooterAdapter base calls
 * onCreateItemViewHolder and onBindItemViewHolder, and a click on a row goes to the listener given
 * to the constructor.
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
import cyw.itwukai.com.jr.R;
import cyw.itwukai.com.jr.bean.Lecturer;
import cyw.itwukai.com.jr.binding.MineLecturerItemBinding;

/**
 * 讲师列表适配器
 */

public class LecturerAdapter extends HeaderFooterAdapter<Lecturer> {

    /**
     * Set once in the constructor and read each time a holder is created, so every row of one
     * adapter shows the same optional views.
     */
    private int layoutType;

    public int getLayoutType() {
        return layoutType;
    }

    public LecturerAdapter(Context context, RecyclerView recyclerView, BindingAdapter2.OnItemClickListener itemClickListener, int layoutType) {
        super(context, recyclerView, itemClickListener);
        this.layoutType = layoutType;
        // The adapter registers itself, so building it is enough to put it on screen and the
        // caller makes no separate setAdapter call.
        recyclerView.setAdapter(this);
    }

    @Override
    public int getDataItemViewType(int position) {
        // Every data row has the same type, so one holder layout serves all items.
        return 0;
    }

    @Override
    public BindingViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        MineLecturerItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.mine_lecturer_item, null, false);
        // Values 30011, 30012 and 30034 reveal name and time, and 30013 reveals the label and the
        // VIP start and end texts. Any other value changes no visibility, so the layout's own
        // defaults stay.
        switch (layoutType) {
            case 30011:
            case 30012:
            case 30034:
                binding.nameText.setVisibility(View.VISIBLE);
                binding.timeText.setVisibility(View.VISIBLE);
                break;
            case 30013:
                binding.labelText.setVisibility(View.VISIBLE);
                binding.vipEndText.setVisibility(View.VISIBLE);
                binding.vipStartText.setVisibility(View.VISIBLE);
                break;
        }

        return new BindingViewHolder<>(binding);
    }

    @Override
    public void onBindItemViewHolder(BindingViewHolder viewHolder, final int position) {
        // position is used directly as an index into dataList and is captured together with item,
        // so a click reports the values from this bind.
        final Lecturer item = dataList.get(position);
        MineLecturerItemBinding binding = (MineLecturerItemBinding) viewHolder.getBinding();
        binding.setLecturer(item);
        binding.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getOnItemClickListener() != null)
                    getOnItemClickListener().onItemClick(position, item);
            }
        });
    }
}
