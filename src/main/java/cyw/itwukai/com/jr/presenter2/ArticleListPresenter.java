/*
 * Drives a swipe-to-refresh, paged article list that also shows a scrolling notice line. The swipe
 * gesture and the adapter footer both call loadPage, which sends the notice request and the
 * article request for the current page. Every reply or failure first passes replyDropped, then
 * onSuccess parses it and onRequestFinished stops the spinner and sets the footer. The page
 * counter and the loading and refreshWaiting flags are shared by these steps, so only one article
 * request is in flight at a time.
 */
package cyw.itwukai.com.jr.presenter2;

import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;

import cyw.itwukai.com.clibrary.adapter.BindingAdapter2;
import cyw.itwukai.com.clibrary.adapter.HeaderFooterAdapter;
import cyw.itwukai.com.clibrary.base.BaseModel;
import cyw.itwukai.com.clibrary.bean.ResultBean;
import cyw.itwukai.com.clibrary.listener.ResponseListener;
import cyw.itwukai.com.clibrary.util.RecyclerViewUtils;
import cyw.itwukai.com.clibrary.util.ResUtils;
import cyw.itwukai.com.jr.R;
import cyw.itwukai.com.jr.adapter.DynamicAdapter;
import cyw.itwukai.com.jr.api.ArticleController;
import cyw.itwukai.com.jr.api.CommonController;
import cyw.itwukai.com.jr.bean.CourseDetail;
import cyw.itwukai.com.jr.binding.FragmentHomeBinding;
import cyw.itwukai.com.jr.view.activity.ActivityArticleDetail;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ArticleListPresenter extends BaseModel<FragmentHomeBinding> implements ResponseListener {

    private DynamicAdapter adapter;
    /**
     * Next page to request, counted from 1. A new query sets it back to 1, and each accepted
     * article page raises it by one.
     */
    private int page = 1;
    /**
     * True while an article request is in flight. A refresh asked meanwhile waits for its reply,
     * which is dropped, and is sent then; a load-more asked meanwhile is not sent.
     */
    private boolean loading;
    /**
     * Set when a refresh is asked while loading; replyDropped clears it and sends that refresh
     * once the article reply in flight comes back.
     */
    private boolean refreshWaiting;

    public ArticleListPresenter(ViewDataBinding binding) {
        super(binding);

        getBinding().swipeRefresh.setColorSchemeColors(ResUtils.getColor2(context, R.color.app_theme));
        getBinding().swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pulling down starts over from page 1; if a request is in flight the refresh is
                // deferred, and the spinner keeps turning until onRequestFinished runs.
                loadPage(true);
            }
        });

        // A one-column grid lays the articles out as a plain vertical list.
        getBinding().list.setLayoutManager(new GridLayoutManager(context, 1));
        getBinding().list.addItemDecoration(RecyclerViewUtils.createDivider(context, R.drawable.divider_middle));
        adapter = new DynamicAdapter(context, getBinding().list, new BindingAdapter2.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                // Rows in this adapter are the CourseDetail objects built in onSuccess, so the
                // cast holds for rows this presenter supplied.
                CourseDetail detail = (CourseDetail) data;
                ActivityArticleDetail.start(context, detail.id.get(), detail.title.get());
            }
        });
        // The footer is created before the load-more listener is attached; that listener asks
        // loadPage for the next page without resetting the count.
        adapter.createFooterView(context);
        adapter.setOnLoadMoreListener(new HeaderFooterAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadPage(false);
            }
        });
    }

    /**
     * Example: after pages 1 and 2 succeeded, page is 3, so loadPage(false) requests page 3 while
     * loadPage(true) requests page 1.
     */
    public void loadPage(boolean newQuery) {
        if (loading) {
            // The OR keeps an earlier pending refresh when a load-more arrives later in the same
            // busy spell.
            refreshWaiting = refreshWaiting || newQuery;
            return;
        }
        if (newQuery) {
            page = 1;
        }
        // Only the article reply clears this flag, in replyDropped; the notice request sent
        // alongside it never touches it.
        loading = true;
        // The notice is requested again with every page, load-more included; the 30032 case of
        // onSuccess puts its text into the marquee.
        CommonController.getRollNotice(context, this);
        ArticleController.getFreeLecturerArticles(context, this, page);
    }

    @Override
    public void onSuccess(ResultBean result, int requestCode) {
        // A dropped article reply belongs to a superseded query, so returning here keeps its rows
        // out of the list.
        if (replyDropped(requestCode)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(result.getJson());
            // A missing errorCode throws JSONException, and the catch below ends the request with
            // the no-more footer.
            int ec = jsonObject.getInt("errorCode");
            switch (requestCode) {
                case 30020:
                    if (ec == 0) {
                        JSONArray array = jsonObject.getJSONArray("data");
                        ArrayList<CourseDetail> list = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject obj = array.getJSONObject(i);
                            CourseDetail detail = new CourseDetail();
                            // A missing key or a wrong type in any entry throws JSONException, and
                            // the catch discards the whole page.
                            detail.id.set(obj.getLong("la_id"));
                            detail.endTime.set(obj.getLong("lecturer_id"));
                            detail.title.set(obj.getString("nickname"));
                            detail.teacher.set(obj.getString("add_time"));
                            detail.address.set(obj.getString("content_s"));
                            detail.content.set(obj.getString("title"));
                            detail.price.set(obj.getInt("read_count"));
                            detail.studentCount.set(obj.getInt("praise_count"));
                            detail.cover.set(obj.getString("image"));

                            // An empty string for image_list skips the tags; any other value is
                            // read as an array of strings, and a value that is not an array throws
                            // JSONException.
                            if (obj.getString("image_list").length() > 0) {
                                JSONArray imageList = obj.getJSONArray("image_list");
                                for (int j = 0; j < imageList.length(); j++) {
                                    detail.tags.add(imageList.getString(j));
                                }
                            }
                            list.add(detail);
                        }
                        // Page 1 replaces the adapter's rows, so a refresh clears earlier pages;
                        // later pages are appended. Example: a refresh of 10 rows followed by a
                        // load-more of 10 gives 20 rows.
                        if (page == 1) {
                            adapter.setDataList(list);
                        } else {
                            adapter.addDataList(list);
                        }
                        // Advanced only when errorCode is 0, so a failed page is requested again
                        // by the next load. An empty page ends the articles.
                        page++;
                        onRequestFinished(30020, list.isEmpty());
                    } else {
                        onRequestFinished(30020, true);
                    }
                    break;
                case 30032:
                    if (ec == 0) {
                        // The notice text goes into the binding, and a repeat limit of -1 makes
                        // the marquee scroll without end.
                        getBinding().setText(jsonObject.getString("data"));
                        getBinding().marqueeText.setMarqueeRepeatLimit(-1);
                    }
                    break;
            }
        } catch (JSONException e) {
            // A parse failure in either reply stops the spinner; for articles it also shows the
            // no-more footer, and page stays where it was.
            onRequestFinished(requestCode, true);
            e.printStackTrace();
        }
    }

    @Override
    public void onNetworkError(int requestCode) {
        // A failure ends the request like a reply does: a pending refresh supersedes it, otherwise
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
     * Every reply passes here first. An article reply ends the request in flight; when a refresh
     * waits for it, the refresh is sent now and the reply is dropped (true).
     */
    private boolean replyDropped(int requestCode) {
        // The notice reply passes through untouched, so it neither clears loading nor sends a
        // waiting refresh.
        if (requestCode == 30020) {
            loading = false;
            if (refreshWaiting) {
                refreshWaiting = false;
                // loading is already false here, so this refresh is sent at once and marks itself
                // in flight.
                loadPage(true);
                return true;
            }
        }
        return false;
    }

    public void onRequestFinished(int requestCode, boolean noMore) {
        // The spinner stops for every finished request, a failed notice request included.
        getBinding().swipeRefresh.setRefreshing(false);
        switch (requestCode) {
            case 30020:
                // Only the article code changes the footer; other codes just stop the spinner.
                if (noMore) {
                    adapter.showNoMore();
                } else {
                    adapter.enableLoadMore();
                }
                break;
        }
    }
}
