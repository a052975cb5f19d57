/*
 * Drives the lecturer detail screen: a paged article list with pull-to-refresh and load-more, a
 * drop-down popup with the lecturer's introduction and price, a follow toggle, and one reused
 * dialog for pinning or unpinning an article. setLecturer must run before any load, popup or
 * follow call, because these read the lecturer's id and fields. Every request reports back through
 * this object's ResponseListener methods. Each reply first passes replyDropped, which ends an
 * article request and may resend a waiting refresh. onSuccess then parses the JSON by task code,
 * and finishLoading resets the spinner and footer. pageIndex, loading and refreshWaiting together
 * hold the paging state.
 */
package cyw.itwukai.com.jr.presenter;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.PopupWindow;

import cyw.itwukai.com.clibrary.adapter.BindingAdapter2;
import cyw.itwukai.com.clibrary.adapter.HeaderFooterAdapter;
import cyw.itwukai.com.clibrary.base.BaseModel;
import cyw.itwukai.com.clibrary.bean.ResultBean;
import cyw.itwukai.com.clibrary.databinding.AlterDialogBinding;
import cyw.itwukai.com.clibrary.listener.ResponseListener;
import cyw.itwukai.com.clibrary.util.CommonUtils;
import cyw.itwukai.com.clibrary.util.DialogUtils;
import cyw.itwukai.com.clibrary.util.RecyclerViewUtils;
import cyw.itwukai.com.clibrary.util.ResUtils;
import cyw.itwukai.com.jr.R;
import cyw.itwukai.com.jr.adapter.LecturerArticleAdapter;
import cyw.itwukai.com.jr.bean.LecturerInfo;
import cyw.itwukai.com.jr.bean.SearchItem;
import cyw.itwukai.com.jr.binding.ActivityLecturerDetailBinding;
import cyw.itwukai.com.jr.binding.LecturerDialogBinding;
import cyw.itwukai.com.jr.api.ArticleController;
import cyw.itwukai.com.jr.api.LecturerController;
import cyw.itwukai.com.jr.view.activity.ActivityArticleDetail;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LecturerPresenter extends BaseModel<ActivityLecturerDetailBinding> implements ResponseListener {

    /**
     * Next article page to request, counted from 1. A refresh resets it to 1, and it moves on only
     * after an article page with errorCode 0 has been applied.
     */
    private int pageIndex = 1;
    /**
     * True while an article request is in flight. A refresh asked meanwhile waits for its reply,
     * which is dropped, and is sent then; a load-more asked meanwhile is not sent.
     */
    private boolean loading;
    /**
     * Set when a refresh is asked for while a request is in flight; replyDropped clears it and
     * sends the refresh.
     */
    private boolean refreshWaiting;
    private SearchItem lecturer;
    /**
     * Becomes true once a lecturer details reply with errorCode 0 is parsed, and is read through
     * isLoaded.
     */
    private boolean loaded = false;
    private PopupWindow popupWindow;
    private LecturerDialogBinding lecturerDialogBinding;
    /**
     * The article last long-pressed; the dialog's confirm button sends its id and current pin
     * state.
     */
    private LecturerInfo selectedArticle;
    private AlterDialogBinding alterBinding;
    private Dialog alterDialog;
    private LecturerArticleAdapter articleAdapter;

    public LecturerPresenter(ViewDataBinding mainBinding) {
        super(mainBinding);
        // One dialog is built here and reused. A long press swaps its message text and shows it.
        alterBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_alter, null, false);
        alterDialog = DialogUtils.createDialog(context, alterBinding.getRoot());
        alterBinding.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alterDialog.dismiss();
            }
        });
        alterBinding.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alterDialog.dismiss();
                // The current pin state is sent as 1 when the article is pinned and 0 otherwise.
                ArticleController.setArticleTop(context, LecturerPresenter.this, selectedArticle.id.get(),
                       selectedArticle.followed.get() ? 1 : 0);
            }
        });

        getBinding().swipeRefresh.setColorSchemeColors(ResUtils.getColor2(context, R.color.app_theme));
        getBinding().swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadArticles(true);
            }
        });

        // A one-column grid works as a vertical list.
        getBinding().lecturerList.setLayoutManager(new GridLayoutManager(context, 1));
        getBinding().lecturerList.addItemDecoration(RecyclerViewUtils.createDivider(context, R.drawable.divider_line));
        // Tapping a row opens the article detail screen with the row's id and its intro field,
        // which onSuccess fills from the article title.
        articleAdapter = new LecturerArticleAdapter(context,
                getBinding().lecturerList, new BindingAdapter2.OnItemClickListener() {

            @Override
            public void onItemClick(int position, Object data) {
                LecturerInfo info = (LecturerInfo) data;
                ActivityArticleDetail.start(context, info.id.get(), info.intro.get());
            }
        });

        // The footer is created before the load-more listener is set; finishLoading later switches
        // it between no-more and load-more.
        articleAdapter.createFooterView(context);
        articleAdapter.setOnLoadMoreListener(new HeaderFooterAdapter.OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                loadArticles(false);
            }
        });
        articleAdapter.setClickListener(new LecturerArticleAdapter.ArticleClickListener() {
            @Override
            public void onItemLongPress(int position, LecturerInfo info) {
                selectedArticle = info;
                // The message follows the pin state: a pinned article asks whether to unpin, any
                // other asks whether to pin.
                if (info.followed.get()) {
                    alterBinding.setMessage("是否取消置顶？");
                } else {
                    alterBinding.setMessage("是否置顶该文章？");
                }
                alterDialog.show();
            }
        });

        getBinding().pullCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only checking reacts here. With no popup the box is unchecked again; otherwise
                // the popup opens, and its dismiss listener unchecks the box when it closes.
                if (isChecked) {
                    if (popupWindow == null) {
                        getBinding().pullCheck.setChecked(false);
                    } else if (isChecked) {
                        showPopup();
                    } else {
                        popupWindow.dismiss();
                    }
                }
            }
        });
        // initPopup runs inside the constructor, so lecturerDialogBinding already exists when
        // setLecturer writes to it.
        initPopup();
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Binds the lecturer to the screen and copies its phone field, which the details reply later
     * fills with the introduction, into the popup.
     */
    public void setLecturer(SearchItem lecturer) {
        this.lecturer = lecturer;
        getBinding().setLecturer(lecturer);
        lecturerDialogBinding.setIntroduce(lecturer.phone.get());
    }

    public SearchItem getLecturer() {
        return lecturer;
    }

    private void clearPending() {

    }

    public void toggleFollow() {
        // Asks for the opposite of the current follow state. The local flag flips only when the
        // 30003 reply reports errorCode 0.
        LecturerController.setLecturerFocus(context, this, lecturer.id.get(), !lecturer.selected.get());
    }

    public void initPopup() {
        lecturerDialogBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_lecturer_detail, null, false);
        popupWindow = DialogUtils.createFocusablePopup(lecturerDialogBinding.getRoot());
        popupWindow.setFocusable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Unchecks the toggle whenever the popup closes, so the next check opens it again.
                if (getBinding().pullCheck.isChecked()) {
                    getBinding().pullCheck.setChecked(false);
                }
            }
        });
    }

    public void showPopup() {
        // The introduction and price are read again on every show, because a details reply may
        // have changed them since setLecturer.
        lecturerDialogBinding.setIntroduce(getLecturer().phone.get());
        lecturerDialogBinding.setPrice(getLecturer().price.get());
        // Drops below detailLayout, shifted down by the line dimension.
        popupWindow.showAsDropDown(getBinding().detailLayout, 0,
                (int) ResUtils.getDimension2(context, R.dimen.line));
    }

    public void loadArticles(boolean onRefresh) {
        // Example: while page 2 is loading, a load-more returns and nothing is queued. A refresh
        // at the same moment sets refreshWaiting; when page 2's reply arrives it is dropped and
        // page 1 is requested.
        if (loading) {
            refreshWaiting = refreshWaiting || onRefresh;
            return;
        }
        if (onRefresh) {
            pageIndex = 1;
        }
        loading = true;
        LecturerController.getLecturerArticles(context, this, lecturer.id.get(), pageIndex);
        // Every article request, refresh or load-more, also fetches the lecturer details again.
        loadLecturerInfo();
    }

    public void loadLecturerInfo() {
        LecturerController.getLecturerDetails(context, this, lecturer.id.get());
    }

    @Override
    public void onSuccess(ResultBean result, int taskCode) {
        // Runs before any parsing, so a reply that a waiting refresh replaced never touches the
        // list or pageIndex.
        if (replyDropped(taskCode)) {
            return;
        }
        try {
            JSONObject root = new JSONObject(result.getJson());
            // A reply without errorCode throws JSONException; for an article reply this ends
            // loading with no-more.
            int errorCode = root.getInt("errorCode");
            switch (taskCode) {
                // lecturer details
                case 30052:
                    if (errorCode == 0) {
                        JSONObject data = root.getJSONObject("data");
                        loaded = true;
                        // The details go into SearchItem fields under other names: selected holds
                        // the follow state, phone the introduction, type the follower count, price
                        // the fee and checked the VIP flag, which also disables the VIP view.
                        lecturer.selected.set(data.getInt("is_focus") == 1);
                        lecturer.phone.set(data.getString("introduce"));
                        lecturer.type.set(data.getInt("focus_count"));
                        lecturer.price.set(data.getDouble("pay_fee"));
                        lecturer.checked.set(data.getInt("is_lecturer_vip") == 1);
                        if (lecturer.checked.get()) {
                            getBinding().vipView.setEnabled(false);
                            getBinding().vipView.setClickable(false);
                        } else {
                            getBinding().vipView.setEnabled(true);
                            getBinding().vipView.setClickable(true);
                        }
                    }
                    break;
                // follow toggle result
                case 30003:
                    // The server message is shown whatever the errorCode.
                    CommonUtils.showSnackbar(getBinding().getRoot(), root.getString("message"));
                    if (errorCode == 0) {
                        lecturer.selected.set(!lecturer.selected.get());
                    }
                    break;
                // one page of the lecturer's articles
                case 30051:
                    if (errorCode == 0) {
                        JSONArray array = root.getJSONArray("data");
                        ArrayList<LecturerInfo> infoList = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject article = array.getJSONObject(i);
                            LecturerInfo info = new LecturerInfo();
                            // Article fields go into LecturerInfo under other names: name holds
                            // the add time, avatarUrl the content, intro the title, rank the
                            // praise count, fansCount the lecturer id and followed the pin flag.
                            info.id.set(article.getLong("la_id"));
                            info.name.set(article.getString("add_time"));
                            info.avatarUrl.set(article.getString("content_s"));
                            info.intro.set(article.getString("title"));
                            info.rank.set(article.getInt("praise_count"));
                            info.fansCount.set(article.getLong("lecturer_id"));
                            info.followed.set(article.getInt("is_top") == 1);
                            infoList.add(info);
                        }

                        // pageIndex still holds the page just requested, so page 1 replaces the
                        // list and any later page is appended.
                        if (pageIndex == 1) {
                            articleAdapter.setDataList(infoList);
                        } else {
                            articleAdapter.addDataList(infoList);
                        }
                        // An empty page with errorCode 0 ends the articles.
                        finishLoading(taskCode, infoList.isEmpty());
                        // Moved on only after the page is applied, so the next load-more asks for
                        // the following page.
                        pageIndex++;
                    } else {
                        // A non-zero errorCode on an article page shows no-more and leaves
                        // pageIndex unchanged.
                        finishLoading(taskCode, true);
                    }
                    break;
            }
        } catch (JSONException e) {
            // A parse failure stops the spinner for any task, and for an article reply it also
            // shows no-more.
            finishLoading(taskCode, true);
            e.printStackTrace();
        }
    }

    @Override
    public void onNetworkError(int taskCode) {
        // Failure replies pass the same drop check, then stop the spinner and, for articles, show
        // no-more.
        if (!replyDropped(taskCode)) {
            finishLoading(taskCode, true);
        }
    }

    @Override
    public void onNoNetwork(int taskCode) {
        if (!replyDropped(taskCode)) {
            finishLoading(taskCode, true);
        }
    }

    @Override
    public void onTimeout(int taskCode) {
        if (!replyDropped(taskCode)) {
            finishLoading(taskCode , true);
        }
    }

    /**
     * Every reply passes here first. An article reply ends the request in flight; when a refresh
     * waits for it, the refresh is sent now and the reply is dropped (true).
     */
    private boolean replyDropped(int taskCode) {
        // Only article replies touch the paging flags; details and follow replies always pass
        // through.
        if (taskCode == 30051) {
            loading = false;
            if (refreshWaiting) {
                refreshWaiting = false;
                // loading is already false here, so this call sends page 1 at once instead of
                // queueing it.
                loadArticles(true);
                return true;
            }
        }
        return false;
    }

    /**
     * The spinner is stopped for every task code. With noMore true the footer shows no-more, and
     * with false load-more is re-enabled.
     */
    private void finishLoading(int taskCode, boolean noMore) {
        getBinding().swipeRefresh.setRefreshing(false);
        // Any other task code only stops the spinner.
        switch (taskCode) {
            case 30051:
                if (noMore) {
                    articleAdapter.showNoMore();
                } else {
                    articleAdapter.enableLoadMore();
                }
                break;
        }
    }

}
