/*
 * Runs a paged list of help questions with swipe-to-refresh and a footer that loads more.
 * Refreshes and load-mores both call loadPage, which sends the help list request for the current
 * page. The reply goes through replyDropped; onSuccess then turns each entry into an IdNameInfo
 * and fills or extends the adapter, and onRequestFinished sets the footer. The loading and
 * refreshWaiting flags keep one list request in flight, and tapping a question opens its detail
 * screen.
 */
package cyw.itwukai.com.jr.presenter2;

import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.text.Html;

import cyw.itwukai.com.clibrary.adapter.BindingAdapter2;
import cyw.itwukai.com.clibrary.adapter.HeaderFooterAdapter;
import cyw.itwukai.com.clibrary.base.BaseModel;
import cyw.itwukai.com.clibrary.bean.ResultBean;
import cyw.itwukai.com.clibrary.listener.ResponseListener;
import cyw.itwukai.com.clibrary.util.RecyclerViewUtils;
import cyw.itwukai.com.clibrary.util.ResUtils;
import cyw.itwukai.com.jr.App;
import cyw.itwukai.com.jr.R;
import cyw.itwukai.com.jr.adapter.HelpAdapter;
import cyw.itwukai.com.jr.api.CommonController;
import cyw.itwukai.com.jr.bean.IdNameInfo;
import cyw.itwukai.com.jr.binding.FragmentHelpBinding;
import cyw.itwukai.com.jr.view.activity.ActivityHelpDetail;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HelpListPresenter extends BaseModel<FragmentHelpBinding> implements ResponseListener {

    private HelpAdapter adapter;
    /**
     * Next page to request. A new query resets it to 1, and each accepted page raises it by one.
     */
    private int page = 1;
    /**
     * True while a help list request is in flight. A refresh asked meanwhile waits for its reply,
     * which is dropped, and is sent then; a load-more asked meanwhile is not sent.
     */
    private boolean loading;
    /**
     * A pending refresh, which replyDropped sends when the reply in flight comes back.
     */
    private boolean refreshWaiting;

    public HelpListPresenter(ViewDataBinding binding) {
        super(binding);

        getBinding().requestService.setText(
                Html.fromHtml("<font color='#'>如需帮助，请联系</font>" + "<font color='#e53531'>官方客服</font>"));

        getBinding().swipeRefresh.setColorSchemeColors(ResUtils.getColor2(context, R.color.app_theme));
        getBinding().swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadPage(true);
                // Nothing in this class calls setRefreshing(false); instead the spinner is handed
                // to App with STOP_REFRESH and the value 1000L, apart from when the reply arrives.
                App.sendUiMessage(App.STOP_REFRESH, getBinding().swipeRefresh, 1000L);
            }
        });

        getBinding().list.setLayoutManager(new GridLayoutManager(context, 1));
        getBinding().list.addItemDecoration(RecyclerViewUtils.createDivider(context, R.drawable.divider_line));
        adapter = new HelpAdapter(context, getBinding().list, new BindingAdapter2.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                IdNameInfo question = (IdNameInfo) data;
                // Rows are the IdNameInfo objects built in onSuccess; the detail screen gets the
                // code 30019 along with the question's id and text.
                ActivityHelpDetail.start(context, 30019, question.id.get(), question.name.get());
            }
        });
        // The footer asks for the next page, which onSuccess appends.
        adapter.createFooterView(context);
        adapter.setOnLoadMoreListener(new HeaderFooterAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadPage(false);
            }
        });
    }

    /**
     * newQuery true starts over at page 1, and false asks for the page after the last one
     * accepted. Example: after pages 1 and 2 succeeded, page is 3, so a load-more requests page 3.
     */
    public void loadPage(boolean newQuery) {
        if (loading) {
            // A load-more while busy is dropped; a refresh is kept for replyDropped to send.
            refreshWaiting = refreshWaiting || newQuery;
            return;
        }
        if (newQuery) {
            page = 1;
        }
        // Cleared only in replyDropped, when a 30018 reply or failure arrives.
        loading = true;
        CommonController.getHelpList(context, this, page);
    }

    @Override
    public void onSuccess(ResultBean result, int requestCode) {
        // A reply superseded by a waiting refresh is thrown away, so its rows never land in the
        // new list.
        if (replyDropped(requestCode)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(result.getJson());
            // A missing errorCode lands in the catch, which shows the no-more footer.
            int ec = jsonObject.getInt("errorCode");

            switch (requestCode) {
                case 30018:
                    if (ec == 0) {
                        JSONArray array = jsonObject.getJSONArray("data");
                        ArrayList<IdNameInfo> list = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject obj = array.getJSONObject(i);
                            IdNameInfo question = new IdNameInfo();
                            // Every entry needs help_id and question; one bad entry throws and
                            // discards the whole page.
                            question.id.set(obj.getLong("help_id"));
                            question.name.set(obj.getString("question"));
                            list.add(question);
                        }
                        // Page 1 replaces the rows, so a refresh drops earlier pages; later pages
                        // are appended.
                        if (page == 1) {
                            adapter.setDataList(list);
                        } else {
                            adapter.addDataList(list);
                        }
                        // Advanced only on success; after the first page loads, page is 2. An
                        // empty page ends the questions.
                        page++;
                        onRequestFinished(30018, list.isEmpty());
                    } else {
                        // A non-zero errorCode leaves page unchanged and shows the no-more footer.
                        onRequestFinished(30018, true);
                    }
                    break;
            }
        } catch (JSONException e) {
            onRequestFinished(requestCode, true);
            e.printStackTrace();
        }
    }

    @Override
    public void onNetworkError(int requestCode) {
        // A failure ends the request like a reply does: a waiting refresh replaces it, otherwise
        // the footer shows no-more.
        if (!replyDropped(requestCode)) {
            onRequestFinished(requestCode, true);
        }
    }

    @Override
    public void onNoNetwork(int requestCode) {
        if (!replyDropped(requestCode)) {
            onRequestFinished(requestCode, true);
        }
    }

    @Override
    public void onTimeout(int requestCode) {
        if (!replyDropped(requestCode)) {
            onRequestFinished(requestCode, true);
        }
    }

    /**
     * Every reply passes here first. A help list reply ends the request in flight; when a refresh
     * waits for it, the refresh is sent now and the reply is dropped (true).
     */
    private boolean replyDropped(int requestCode) {
        // Only the help list code changes state; other codes pass straight through.
        if (requestCode == 30018) {
            loading = false;
            if (refreshWaiting) {
                refreshWaiting = false;
                // loading is already false here, so the refresh is sent at once and marks itself
                // in flight.
                loadPage(true);
                return true;
            }
        }
        return false;
    }

    public void onRequestFinished(int requestCode, boolean noMore) {
        // Only 30018 changes the footer, and the swipe spinner is not touched here.
        switch (requestCode) {
            case 30018:
                if (noMore) {
                    adapter.showNoMore();
                } else {
                    adapter.enableLoadMore();
                }
                break;
        }
    }
}
