/*
 * Shows SearchItem entries as search_item rows in a RecyclerView that it attaches itself to, with
 * one row type for all data. Binding passes the whole item to the generated binding. A click on
 * the row's root layout sends the bound position and item to the constructor's click listener, if
 * one is set.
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
import cyw.itwukai.com.jr.binding.SearchItemBinding;

/**
 * 搜索列表适配器
 */

public class SearchAdapter extends HeaderFooterAdapter<SearchItem> {

    public SearchAdapter(Context context, RecyclerView recyclerView, BindingAdapter2.OnItemClickListener itemClickListener) {
        super(context, recyclerView, itemClickListener);
        // Self-registration means that constructing the adapter is enough to show it.
        recyclerView.setAdapter(this);
    }

    @Override
    public int getDataItemViewType(int position) {
        return 0;
    }

    @Override
    public BindingViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false lets the row take layout params from
        // the RecyclerView without being added to it. The RecyclerView adds it later.
        SearchItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.search_item, parent, false);
        return new BindingViewHolder<>(binding);
    }

    @Override
    public void onBindItemViewHolder(BindingViewHolder viewHolder, final int position) {
        SearchItemBinding binding = (SearchItemBinding) viewHolder.getBinding();
        final SearchItem item = dataList.get(position);
        binding.setItem(item);
        binding.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is looked up at click time, so with a null listener the click does
                // nothing.
                if (getOnItemClickListener() != null)
                    getOnItemClickListener().onItemClick(position, item);
            }
        });

    }
}
