/*
 * Shows ServiceTalkInfo messages as service_talk_item rows in a RecyclerView that it attaches
 * itself to. It takes no click listener, and rows have no click handling. The layoutType given at
 * construction decides only whether binding also loads the avatar into oppositeAvatar.
 */
package cyw.itwukai.com.jr.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cyw.itwukai.com.clibrary.adapter.BindingViewHolder;
import cyw.itwukai.com.clibrary.adapter.HeaderFooterAdapter;
import cyw.itwukai.com.jr.R;
import cyw.itwukai.com.jr.bean.ServiceTalkInfo;
import cyw.itwukai.com.jr.binding.ServiceTalkItemBinding;
import cyw.itwukai.com.jr.manager.BindingAdapters;

/**
 * 咨询列表适配器
 */

public class ServiceTalkAdapter extends HeaderFooterAdapter<ServiceTalkInfo> {
    /**
     * Read on every bind and fixed for the adapter's lifetime.
     */
    private int layoutType;

    public ServiceTalkAdapter(Context context, RecyclerView recyclerView, int layoutType) {
        super(context, recyclerView);
        this.layoutType = layoutType;
        recyclerView.setAdapter(this);
    }

    @Override
    public int getDataItemViewType(int position) {
        return 0;
    }

    @Override
    public BindingViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        ServiceTalkItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.service_talk_item, parent, false);
        return new BindingViewHolder<>(binding);
    }

    @Override
    public void onBindItemViewHolder(BindingViewHolder viewHolder, final int position) {
        ServiceTalkItemBinding binding = (ServiceTalkItemBinding) viewHolder.getBinding();
        final ServiceTalkInfo item = dataList.get(position);
        binding.setMessage(item);
        // The avatar is loaded by a direct BindingAdapters.bindIcon call only when layoutType is
        // 30044, using the current avatarUrl value. With any other value the row is bound only
        // through setMessage.
        if (layoutType == 30044) {
            BindingAdapters.bindIcon(binding.oppositeAvatar, item.avatarUrl.get());
        }
    }
}
