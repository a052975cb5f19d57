package cyw.itwukai.com.clibrary.listener;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

/**
 * Calls onLoadMore when the last items come into view. The layout manager (linear, grid or
 * staggered) is captured when the listener is made.
 */
public abstract class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
        private String TAG = LoadMoreScrollListener.class.getName();
        private RecyclerView.LayoutManager layoutManager;
        private boolean loadBlocked = true;// 为 true 时不加载更多（加载中、没有更多或尚未启用），默认为 true
        private int visibleItemCount;
        private int totalItemCount;
        private int firstVisibleItem;
        public LoadMoreScrollListener(RecyclerView recyclerView) {
            this.layoutManager = recyclerView.getLayoutManager();
        }

        /**
         * A flag kept for the adapter: onScrolled itself does not read it.
         */
        public void setLoadBlocked(boolean loadBlocked) {
            this.loadBlocked = loadBlocked;
        }
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // The child count includes partly visible rows.
            visibleItemCount = recyclerView.getChildCount();
            totalItemCount = layoutManager.getItemCount();
            // A staggered list gives the first visible item of each span; the first span's is used.
            firstVisibleItem = layoutManager instanceof StaggeredGridLayoutManager
                    ? ((StaggeredGridLayoutManager) layoutManager).findFirstVisibleItemPositions(null)[0]
                    : ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();

            // Example: 20 items, 5 visible, first visible at 15 or later triggers a load. If all
            // items fit on screen, no load is triggered. Every scroll event that meets this calls
            // onLoadMore again.
            if (totalItemCount - visibleItemCount <= firstVisibleItem && visibleItemCount < totalItemCount) {
                onLoadMore();
            }
        }
        /**
         * on Load more , have to implement by sub class
         */
        public abstract void onLoadMore();

        /**
         * judge is all of items visible
         */
        public boolean isAllItemsVisible() {
            // Uses the counts from the last onScrolled. Before any scroll both are 0, so this
            // returns true.
            if (visibleItemCount == totalItemCount) {
                return true;
            } else {
                return false;
            }
        }

        public boolean isLoadBlocked() {
            return loadBlocked;
        }
}
