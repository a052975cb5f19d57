/*
 * Abstract RecyclerView adapter that lays out header views first, then the data list, then footer
 * views. Each header and footer gets its own view type, a key in a SparseArrayCompat, and
 * subclasses supply the types, holders and binding for data items. A LoadMoreScrollListener and a
 * click on the last footer's tips text both call the OnLoadMoreListener. Each of them then sets a
 * shared block flag. enableLoadMore clears that flag and showNoMore sets it again;
 * CApp.sendUiMessage can call either of them later.
 */
package cyw.itwukai.com.clibrary.adapter;

import android.content.Context;
import android.support.v4.util.SparseArrayCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cyw.itwukai.com.clibrary.R;
import cyw.itwukai.com.clibrary.databinding.RecyclerFooterBinding;
import cyw.itwukai.com.clibrary.listener.LoadMoreScrollListener;
import cyw.itwukai.com.clibrary.util.LayoutParamsUtils;

import java.util.ArrayList;

/**
 * 头部和footer的adapter
 */
public abstract class HeaderFooterAdapter<T> extends RecyclerView.Adapter {

    /**
     * Header view types are 10000 plus the insertion index, and footer types are 20000 plus the
     * index; data view types from getDataItemViewType must avoid these keys, or the sparse-array
     * lookups treat those items as headers or footers.
     */
    private static final int HEADER_TYPE_OFFSET = 10000;
    private static final int FOOTER_TYPE_OFFSET = 20000;
    protected Context context;

    /**
     * Stored only for subclasses to read through getOnItemClickListener.
     */
    private BindingAdapter2.OnItemClickListener onItemClickListener;
    /**
     * Captured the first time the last footer is bound, and later updated by enableLoadMore and
     * showNoMore.
     */
    private TextView loadMoreText;

    private SparseArrayCompat<View> headerViews = new SparseArrayCompat<>();
    private SparseArrayCompat<View> footerViews = new SparseArrayCompat<>();
    protected ArrayList<T> dataList = new ArrayList<>();

    protected RecyclerView recyclerView;
    private LoadMoreScrollListener scrollListener;

    /**
     * When recyclerView is null, scrollListener stays null, yet enableLoadMore, showNoMore and the
     * footer click all use it.
     */
    public HeaderFooterAdapter(Context context, RecyclerView recyclerView) {
        this(context, recyclerView, null);
    }

    public HeaderFooterAdapter(Context context, RecyclerView recyclerView, BindingAdapter2.OnItemClickListener listener) {
        super();
        this.context = context;

        this.onItemClickListener = listener;
        if (recyclerView != null) {
            // Scroll-triggered loading needs a listener, at least one footer and an unblocked
            // state; blocking right away stops repeated scroll events from firing more loads
            // before enableLoadMore or showNoMore is called.
            scrollListener = new LoadMoreScrollListener(recyclerView) {
                @Override
                public void onLoadMore() {
                    if (getOnLoadMoreListener() != null && footerViews.size() != 0 && !scrollListener.isLoadBlocked()) {
                        getOnLoadMoreListener().onLoadMore();
                        scrollListener.setLoadBlocked(true);
                    }
                }
            };
            recyclerView.addOnScrollListener(scrollListener);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager glManager = (GridLayoutManager) layoutManager;
            final GridLayoutManager.SpanSizeLookup originalLookup = glManager.getSpanSizeLookup();
            glManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int itemViewType = getItemViewType(position);
                    if (headerViews.get(itemViewType) != null) {
                        return glManager.getSpanCount();
                    } else if (footerViews.get(itemViewType) != null) {
                        return glManager.getSpanCount();
                    } else if (originalLookup != null) {
                        return originalLookup.getSpanSize(position);
                    } else {
                        return 1;
                    }
                }
            });
            glManager.setSpanCount(glManager.getSpanCount());
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemView((BindingViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /**
     * Header and footer types wrap the single stored View, so every holder of that type shares the
     * same view instance.
     */
    public BindingViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        if (headerViews.get(viewType) != null) {
            return BindingViewHolder.create(parent.getContext(), headerViews.get(viewType));
        } else if (footerViews.get(viewType) != null) {
            return BindingViewHolder.create(parent.getContext(), footerViews.get(viewType));
        }
        return onCreateItemViewHolder(parent, viewType);
    }

    /**
     * Headers get match-width and wrap-height layout params. Only the last footer is handled, and
     * it is cast to RecyclerFooterBinding, so it must come from the recycler_footer layout, as
     * createFooterView gives.
     */
    public void bindItemView(BindingViewHolder holder, int position) {
        if (isHeaderPosition(position)) {
            holder.getBinding().getRoot().setLayoutParams(LayoutParamsUtils.createLayoutParams(LayoutParamsUtils.MATCH_WRAP));
        } else if (isFooterPosition(position)) {
            if (getItemCount() - 1 == position) {
                RecyclerFooterBinding binding = (RecyclerFooterBinding) holder.getBinding();
                // The click listener is attached only once, on the first bind of the footer text.
                if (loadMoreText == null) {
                    loadMoreText = binding.footerTips;
                    loadMoreText.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // A tap loads more only while unblocked; it then shows the loading
                            // text and blocks, just as the scroll path does.
                            if (!scrollListener.isLoadBlocked() && getOnLoadMoreListener() != null) {
                                getOnLoadMoreListener().onLoadMore();
                                loadMoreText.setText(R.string.loading);
                                scrollListener.setLoadBlocked(true);
                            }
                        }
                    });
                }
            }
        } else {
            // Converts to a data index; for example, with 2 headers, adapter position 5 becomes
            // data index 3.
            onBindItemViewHolder(holder, position - (getHeaderCount()));
        }
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + dataList.size() + getFooterCount();
    }

    public int getDataSize() {
        return dataList.size();
    }

    /**
     * 根据坐标 返回itemViewType
     *
     * @param position
     * @return
     */
    @Override
    public int getItemViewType(int position) {
        // Example with 2 headers, 5 data items and 1 footer: position 1 maps to header key 10001,
        // position 7 maps to footer index 7-2-5=0 and so key 20000, and position 4 asks the
        // subclass for data index 2.
        if (isHeaderPosition(position)) {
            position = headerViews.keyAt(position);
            return position;
        }
        if (isFooterPosition(position)) {
            position = position - getHeaderCount() - dataList.size();
            position = footerViews.keyAt(position);
            return position;
        }
        position = position - getHeaderCount();
        return getDataItemViewType(position);
    }

    /**
     * 启用加载更多
     */
    public void enableLoadMore() {
        // If every item is already visible, scrolling cannot trigger a load, so the text invites a
        // click instead of showing loading.
        scrollListener.setLoadBlocked(false);
        if (loadMoreText != null) {
            loadMoreText.setText(scrollListener.isAllItemsVisible() ? R.string.click_loading : R.string.loading);
            loadMoreText.setClickable(true);
        }
    }

    /**
     * 展示无更多数据信息
     */
    public void showNoMore() {
        // Blocks both scroll and click loading until enableLoadMore is called again.
        scrollListener.setLoadBlocked(true);
        if (loadMoreText != null) {
            loadMoreText.setText(R.string.no_more);
            loadMoreText.setClickable(false);
        }
    }

    /**
     * 添加 headerView
     *
     * @param view
     */
    public void addHeaderView(View view) {
        // Keys come from the current size, so headers keep insertion order; the adapter is not
        // notified, so views added after the first layout need a notify call.
        headerViews.put(headerViews.size() + HEADER_TYPE_OFFSET, view);
    }

    /**
     * 创建footer view
     *
     * @param context
     * @return
     */
    public View createFooterView(Context context) {
        // Inflated with no parent, so the layout params are set later; the view is also added as a
        // footer.
        View footerView = LayoutInflater.from(context).inflate(R.layout.recycler_footer, null);
        addFooterView(footerView);
        return footerView;
    }


    public void addFooterView(View view) {
        footerViews.put(footerViews.size() + FOOTER_TYPE_OFFSET, view);
    }

    /**
     * 判断是否是header
     *
     * @param position
     * @return
     */
    private boolean isHeaderPosition(int position) {
        return position < getHeaderCount();
    }

    /**
     * 获取header总数
     *
     * @return
     */
    public int getHeaderCount() {
        return headerViews.size();
    }

    /**
     * 判断是否是footer
     *
     * @param position
     * @return
     */
    private boolean isFooterPosition(int position) {
        return position >= getHeaderCount() + dataList.size();
    }

    /**
     * 获取footer总数
     *
     * @return
     */
    public int getFooterCount() {
        return footerViews.size();
    }

    public abstract int getDataItemViewType(int position);

    public abstract BindingViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindItemViewHolder(BindingViewHolder holder, int position);


    public BindingAdapter2.OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    private OnLoadMoreListener loadMoreListener;

    public void setOnLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public OnLoadMoreListener getOnLoadMoreListener() {
        return loadMoreListener;
    }

    public void setDataList(ArrayList<T> dataList) {
        setDataList(dataList, true);
    }

    public void setDataList(ArrayList<T> dataList, boolean isNotify) {
        // Keeps the caller's list itself, not a copy, so addDataList later appends into that same
        // list; null becomes an empty list.
        this.dataList = dataList == null ? new ArrayList<T>() : dataList;
        if (isNotify) {
            notifyDataSetChanged();
        }
    }

    /**
     * 添加主要数据集合方法 默认刷新
     *
     * @param dataList
     */
    public void addDataList(ArrayList<T> dataList) {
        addDataList(dataList, true);
    }

    /**
     * 添加主要数据集合方法
     *
     * @param dataList 数据集合
     * @param isNotify 是否刷新
     */
    public void addDataList(ArrayList<T> dataList, boolean isNotify) {
        ArrayList<T> tmpDataList = dataList == null ? new ArrayList<T>() : dataList;
        // A null argument adds nothing.
        this.dataList.addAll(tmpDataList);
        if (isNotify) {
            notifyDataSetChanged();
        }
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
