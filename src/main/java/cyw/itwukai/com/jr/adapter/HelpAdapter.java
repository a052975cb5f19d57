/*
 * Lists IdNameInfo entries in a RecyclerView the adapter attaches to itself. Each row shows only
 * the entry's name. A tap on a row hands its position and entry to the shared item-click listener,
 * if one is set.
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
import cyw.itwukai.com.jr.bean.IdNameInfo;
import cyw.itwukai.com.jr.binding.HelpItemBinding;

public class HelpAdapter extends HeaderFooterAdapter<IdNameInfo> {
    public HelpAdapter(Context context, RecyclerView rv, BindingAdapter2.OnItemClickListener listener) {
        super(context, rv, listener);
        rv.setAdapter(this);
    }

    @Override
    public BindingViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        HelpItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.help_item, parent, false);
        return new BindingViewHolder<>(binding);
    }

    @Override
    public void onBindItemViewHolder(BindingViewHolder holder, final int position) {
        // The item and position are captured when the row is bound, so the click reports the entry
        // shown at that time.
        final IdNameInfo item = dataList.get(position);
        HelpItemBinding binding = (HelpItemBinding) holder.getBinding();
        binding.setText(item.name.get());
        binding.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getOnItemClickListener() != null) {
                    getOnItemClickListener().onItemClick(position, item);
                }
            }
        });
    }

    /**
     * All rows use one layout, so every data position reports type 0.
     */
    @Override
    public int getDataItemViewType(int position) {
        return 0;
    }
}
