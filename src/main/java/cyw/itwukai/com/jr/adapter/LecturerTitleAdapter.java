/*
 * Lists SearchItem rows whose action buttons depend on a list type fixed at construction. For
 * 30003 and 30045 rows show firstButton, for 30046 secondButton. Other types leave the layout's
 * own visibility. A row tap goes to the shared item-click listener, while each button reports the
 * row's position and item to its own listener. toggleSelected flips an item's selected flag and
 * redraws that row.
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
import cyw.itwukai.com.jr.bean.SearchItem;
import cyw.itwukai.com.jr.binding.LecturerTitleBinding;

public class LecturerTitleAdapter extends HeaderFooterAdapter<SearchItem> {
    private TitleLongClickListener firstListener;
    private TitleClickListener secondListener;
    /**
     * List type given at construction. It is read only when a holder is inflated, so it applies to
     * every row.
     */
    private int type;

    public TitleLongClickListener getFirstListener() {
        return firstListener;
    }

    public void setFirstListener(TitleLongClickListener firstListener) {
        this.firstListener = firstListener;
    }

    public TitleClickListener getSecondListener() {
        return secondListener;
    }

    public void setSecondListener(TitleClickListener secondListener) {
        this.secondListener = secondListener;
    }

    public LecturerTitleAdapter(Context context, final RecyclerView rv, BindingAdapter2.OnItemClickListener listener, int type) {
        super(context, rv, listener);
        this.type = type;
        rv.setAdapter(this);
    }

    @Override
    public BindingViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        LecturerTitleBinding binding = DataBindingUtil.inflate(inflater, R.layout.lecturer_title, parent, false);
        // These changes are made at inflation and never undone in binding, so a reused holder
        // keeps the look chosen for this type.
        switch (type) {
            case 30003:
            case 30045:
                binding.actionLayout.setVisibility(View.VISIBLE);
                binding.itemLayout.setBackgroundResource(android.R.color.white);
                binding.firstButton.setVisibility(View.VISIBLE);
                break;
            case 30046:
                binding.actionLayout.setVisibility(View.VISIBLE);
                binding.itemLayout.setBackgroundResource(android.R.color.white);
                binding.secondButton.setVisibility(View.VISIBLE);
                break;
        }
        return new BindingViewHolder<>(binding);
    }

    @Override
    public void onBindItemViewHolder(BindingViewHolder holder, final int position) {
        final SearchItem item = dataList.get(position);
        LecturerTitleBinding binding = (LecturerTitleBinding) holder.getBinding();
        binding.setType(item.type.get());
        binding.setTeacher(item.teacher.get());
        binding.setIntro(item.intro.get());
        binding.setName(item.name.get());
        binding.setCover(item.cover.get());
        binding.setCity(item.city.get());
        binding.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getOnItemClickListener() != null) {
                    getOnItemClickListener().onItemClick(position, item);
                }
            }
        });
        // The click listener is bound for every row. It only has an effect if firstButton is
        // visible and a TitleLongClickListener is set. The call is a plain tap despite the
        // method's name.
        binding.firstButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getFirstListener() != null) {
                    getFirstListener().onItemLongClick(position, item);
                }
            }
        });
        // Likewise for secondButton and the TitleClickListener; with no listener set, a tap does
        // nothing.
        binding.secondButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getSecondListener() != null) {
                    getSecondListener().onItemClick(position, item);
                }
            }
        });
    }

    @Override
    public int getDataItemViewType(int position) {
        return 0;
    }

    /**
     * Inverts selected on the item at this data index and requests a rebind of that position so
     * the row shows the new state.
     */
    public void toggleSelected(int position) {
        SearchItem item = dataList.get(position);
        item.selected.set(!item.selected.get());
        notifyItemChanged(position);
    }

    public interface TitleLongClickListener {
        void onItemLongClick(int position, SearchItem item);
    }

    public interface TitleClickListener {
        void onItemClick(int position, SearchItem item);
    }
}
