/*
 * Searches lecturers by keyword and pages the results into a list whose footer loads more. search
 * stores the keyword and starts at page 1, and a load-more reuses that keyword for the next page.
 * onSuccess turns each result into a SearchItem that replaces or extends the adapter's rows, then
 * onRequestFinished sets the footer. Each call sends its request at once, and no in-flight state
 * is kept.
 */
package cyw.itwukai.com.jr.presenter2;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.GridLayoutManager;

import cyw.itwukai.com.clibrary.adapter.BindingAdapter2;
import cyw.itwukai.com.clibrary.adapter.HeaderFooterAdapter;
import cyw.itwukai.com.clibrary.base.BaseModel;
import cyw.itwukai.com.clibrary.bean.ResultBean;
import cyw.itwukai.com.clibrary.listener.ResponseListener;
import cyw.itwukai.com.clibrary.util.RecyclerViewUtils;
import cyw.itwukai.com.jr.R;
import cyw.itwukai.com.jr.adapter.SearchAdapter;
import cyw.itwukai.com.jr.api.LecturerController;
import cyw.itwukai.com.jr.bean.SearchItem;
import cyw.itwukai.com.jr.binding.FragmentResultBinding;
import cyw.itwukai.com.jr.view.activity.ActivityLecturerDetail;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LecturerListPresenter extends BaseModel<FragmentResultBinding> implements ResponseListener {

    private SearchAdapter adapter;
    /**
     * Set by search and sent with every page request; it is null until search first runs.
     */
    private String keyword;
    /**
     * Next page to request. search resets it to 1, and each accepted page raises it by one.
     */
    private int page = 1;

    /**
     * A new keyword always restarts at page 1, so its first reply replaces the list.
     */
    public void search(String str) {
        keyword = str;
        loadPage(true);
    }

    /**
     * Example: after a search whose pages 1 and 2 succeeded, page is 3, so a load-more requests
     * page 3 with the same keyword.
     */
    public void loadPage(boolean newQuery) {
        if (newQuery) {
            page = 1;
        }
        LecturerController.searchLecturer(context, this, keyword, page);
    }

    public LecturerListPresenter(ViewDataBinding binding) {
        super(binding);

        getBinding().list.setLayoutManager(new GridLayoutManager(context, 1));
        getBinding().list.addItemDecoration(RecyclerViewUtils.createDivider(context, R.drawable.divider_line));

        // Rows are the SearchItem objects built in onSuccess, and the whole item is passed to the
        // detail screen.
        adapter = new SearchAdapter(context, getBinding().list, new BindingAdapter2.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                SearchItem item = (SearchItem) data;
                ActivityLecturerDetail.start(context, item);
            }
        });
        adapter.createFooterView(context);
        adapter.setOnLoadMoreListener(new HeaderFooterAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadPage(false);
            }
        });
    }

    @Override
    public void onSuccess(ResultBean result, int requestCode) {
        try {
            JSONObject jsonObject = new JSONObject(result.getJson());
            // A missing errorCode throws JSONException and ends with the no-more footer.
            int ec = jsonObject.getInt("errorCode");
            switch (requestCode) {
                case 30000:
                    if (ec == 0) {
                        ArrayList<SearchItem> list = new ArrayList<>();
                        JSONArray array = jsonObject.getJSONArray("data");
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject obj = array.getJSONObject(i);
                            SearchItem item = new SearchItem();
                            // Keys map onto SearchItem as written; a missing key or a wrong type
                            // in any entry throws and discards the page.
                            item.id.set(obj.getLong("lecturer_id"));
                            item.name.set(obj.getString("nickname"));
                            item.teacher.set(obj.getString("image"));
                            item.cover.set(obj.getString("label"));
                            item.type.set(obj.getInt("focus_count"));
                            list.add(item);
                        }
                        // Page 1 replaces the rows, so a new search clears the previous results;
                        // later pages are appended.
                        if (page == 1) {
                            adapter.setDataList(list);
                        } else {
                            adapter.addDataList(list);
                        }
                        // Advanced only when errorCode is 0, so a failed page is requested again
                        // by the next load. An empty page ends the results.
                        page++;
                        onRequestFinished(30000, list.isEmpty());
                    } else {
                        // A non-zero errorCode keeps page unchanged and shows the no-more footer.
                        onRequestFinished(30000, true);
                    }
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            onRequestFinished(requestCode, true);
        }
    }

    @Override
    public void onNetworkError(int requestCode) {
        // Network-error, no-network and timeout callbacks all end loading with the no-more footer.
        onRequestFinished(requestCode, true);
    }

    @Override
    public void onNoNetwork(int requestCode) {
        onRequestFinished(requestCode, true);
    }

    @Override
    public void onTimeout(int requestCode) {
        onRequestFinished(requestCode, true);
    }

    public void onRequestFinished(int requestCode, boolean noMore) {
        // Only 30000 changes the footer: a non-empty page re-enables load-more, and anything else
        // shows no-more.
        switch (requestCode) {
            case 30000:
                if (noMore) {
                    adapter.showNoMore();
                } else {
                    adapter.enableLoadMore();
                }
                break;
        }
    }
}
