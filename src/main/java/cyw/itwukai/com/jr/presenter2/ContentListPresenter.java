/*
 * Runs one pull-to-refresh list screen whose content and behaviour are chosen by a numeric mode
 * code: articles in two tabs with a pin dialog, lecturer lists with a long-press menu or
 * tap-to-follow, and talk, order and opinion lists. applyMode builds the adapter and listeners for
 * the mode. loadData then sends a paged request through a controller, passing this object as the
 * ResponseListener with a request code. onSuccess maps the JSON into beans and fills the adapter,
 * and finishLoading stops the spinner and sets the footer. The fields page, loading and
 * refreshWaiting are shared across these calls, and applyMode must run before loadData because
 * both use the adapters it creates.
 */
package cyw.itwukai.com.jr.presenter2;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import cyw.itwukai.com.jr.App;
import cyw.itwukai.com.jr.R;
import cyw.itwukai.com.jr.adapter.FocusAdapter;
import cyw.itwukai.com.jr.adapter.LecturerAdapter;
import cyw.itwukai.com.jr.adapter.LecturerTitleAdapter;
import cyw.itwukai.com.jr.bean.CourseDetail;
import cyw.itwukai.com.jr.bean.Lecturer;
import cyw.itwukai.com.jr.bean.SearchItem;
import cyw.itwukai.com.jr.binding.ActivityRecyclerBinding;
import cyw.itwukai.com.jr.binding.DialogLecturerMenuBinding;
import cyw.itwukai.com.jr.api.ArticleController;
import cyw.itwukai.com.jr.api.CommonController;
import cyw.itwukai.com.jr.api.LecturerController;
import cyw.itwukai.com.jr.api.UserController;
import cyw.itwukai.com.jr.manager.LoginDialogs;
import cyw.itwukai.com.jr.view.activity.ActivityArticleDetail;
import cyw.itwukai.com.jr.view.activity.ActivityLecturerDetail;
import cyw.itwukai.com.jr.view.activity.ActivityTalk;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * context and getBinding() are inherited from BaseModel; the binding is the recycler layout with
 * refreshLayout, recyclerView and the radio group used by the article tabs.
 */
public class ContentListPresenter extends BaseModel<ActivityRecyclerBinding>
        implements ResponseListener {
    /**
     * applyMode creates only the adapter that matches the mode; the other two stay null, so every
     * path that touches an adapter is chosen by mode or request code to match.
     */
    private FocusAdapter articleAdapter;
    private LecturerTitleAdapter lecturerAdapter;
    private LecturerAdapter talkAdapter;
    /**
     * The next page to request. loadData(true) resets it to 1, and each fully parsed list reply
     * raises it, so a failed or unparsable reply leaves it unchanged and the same page is asked
     * again.
     */
    private int page;
    /**
     * True while a list request is in flight. A refresh asked meanwhile waits for its reply,
     * which is dropped, and is sent then; a load-more asked meanwhile is not sent.
     */
    private boolean loading;
    /**
     * Set when a refresh is asked for while a request is in flight. replyDropped consumes it when
     * that request's reply arrives.
     */
    private boolean refreshWaiting;
    /**
     * Set by applyMode; loadData switches on it to pick the request, and the talk adapter's click
     * handler switches on it to pick the screen to open.
     */
    private int mode;
    /**
     * Binding and dialog for the pin/unpin confirmation; only mode 30002 creates them.
     */
    private AlterDialogBinding alterBinding;
    private Dialog alterDialog;
    /**
     * Bottom menu for a long-pressed lecturer; its buttons act on selectedLecturer.
     */
    private DialogLecturerMenuBinding menuBinding;
    private SearchItem selectedLecturer;
    private Dialog menuDialog;
    /**
     * Last long-pressed article. Its lessonCount slot holds the reply's is_top flag, not a lesson
     * count.
     */
    private CourseDetail selectedArticle;
    private int selectedPosition;

    public int getMode() {
        return mode;
    }

    /**
     * Wires the screen for one mode and keeps the code in mode for loadData. The anonymous
     * listeners read mode, the selected fields and the dialogs when they fire, not when they are
     * created.
     */
    public void applyMode(int mode) {
        this.mode = mode;
        switch (mode) {
            case 30002:
                // The dialog must exist first, because the two button listeners below are set on
                // views of alterBinding.
                initAlterDialog();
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
                        // Sends the article id together with its current is_top value, which is
                        // held in lessonCount, so the request carries whether the article is
                        // pinned now.
                        ArticleController.setArticleTop(context, ContentListPresenter.this
                                , selectedArticle.id.get(),
                                selectedArticle.lessonCount.get());
                    }
                });
                getBinding().radioGroup.setVisibility(View.VISIBLE);
                getBinding().recyclerRb1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tab is checked explicitly before the refresh because requestArticles
                        // reads the checked id to choose the list type: rb1 sends type 2 and rb2
                        // sends type 1.
                        getBinding().radioGroup.check(R.id.recycler_rb1);
                        loadData(true);
                    }
                });
                getBinding().recyclerRb2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getBinding().radioGroup.check(R.id.recycler_rb2);
                        loadData(true);
                    }
                });
                // Starts on the first tab, so the first requestArticles call asks for type 2.
                getBinding().recyclerRb1.setChecked(true);
                articleAdapter = new FocusAdapter(context
                        , getBinding().recyclerView, new BindingAdapter2.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, Object bean) {
                        CourseDetail courseDetail = (CourseDetail) bean;
                        ActivityArticleDetail.start(context
                                , courseDetail.id.get(),
                                courseDetail.title.get());
                    }
                });
                articleAdapter.setFocusClickListener(new FocusAdapter.FocusClickListener() {
                    @Override
                    public void onItemLongPress(int position, CourseDetail bean) {
                        selectedArticle = bean;
                        // The message depends on the pin flag: 1 means the article is pinned, so
                        // the dialog asks about removing the pin; any other value asks about
                        // pinning it.
                        if (bean.lessonCount.get() == 1) {
                            alterBinding.setMessage("是否取消置顶？");
                        } else {
                            alterBinding.setMessage("是否置顶该文章？");
                        }
                        alterDialog.show();
                    }
                });
                // Load-more calls loadData(false). That call is ignored while another request is
                // in flight, and it asks for the page after the last one that loaded.
                articleAdapter.createFooterView(context);
                articleAdapter.setOnLoadMoreListener(new HeaderFooterAdapter.OnLoadMoreListener() {
                    @Override
                    public void onLoadMore() {
                        loadData(false);
                    }
                });
                break;
            case 30003:
            case 30045:
            case 30046:
                // Modes 30003, 30045 and 30046 share one adapter type; the mode is passed on to
                // the adapter, and a tap opens the lecturer's detail screen.
                lecturerAdapter = new LecturerTitleAdapter(context
                        , getBinding().recyclerView, new BindingAdapter2.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, Object bean) {
                        SearchItem lecturer = (SearchItem) bean;
                        ActivityLecturerDetail.start(context, lecturer);
                    }
                }, mode);
                lecturerAdapter.createFooterView(context);
                lecturerAdapter.setOnLoadMoreListener(new HeaderFooterAdapter.OnLoadMoreListener() {
                    @Override
                    public void onLoadMore() {
                        loadData(false);
                    }
                });
                // 30003 and 30045 get the long-press menu. 30046 gets a tap action instead, which
                // sends a follow request (true) for that lecturer.
                if (mode != 30046) {
                    lecturerAdapter.setFirstListener(new LecturerTitleAdapter.TitleLongClickListener() {
                        @Override
                        public void onItemLongClick(int position, SearchItem lecturer) {
                            selectedLecturer = lecturer;
                            selectedPosition = position;
                            // The menu's focused state comes from lecturer.selected, which the
                            // 30038 reply sets to true on every item it maps.
                            menuBinding.setFocused(lecturer.selected.get());
                            menuDialog.show();
                        }
                    });
                } else {
                    lecturerAdapter.setSecondListener(new LecturerTitleAdapter.TitleClickListener() {
                        @Override
                        public void onItemClick(int position, SearchItem bean) {
                            LecturerController.setLecturerFocus(context
                                    , ContentListPresenter.this, bean.id.get(), true);
                        }
                    });
                }
                // The menu is built here, after the listener is set but before any long press can
                // fire, so menuBinding and menuDialog exist when the listener runs. It is also
                // built in mode 30046, where nothing shows it.
                initMenuDialog();
                break;
            case 30011:
            case 30012:
            case 30013:
            case 30034:
                // Four modes share this adapter. Taps in 30011 do nothing, because the switch
                // below has no case for it.
                talkAdapter = new LecturerAdapter(context
                        , getBinding().recyclerView, new BindingAdapter2.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, Object bean) {
                        Lecturer lecturer = (Lecturer) bean;
                        switch (mode) {
                            case 30012:
                                // Opens a talk screen under code 30044 with the item's talkId,
                                // nickname and lecturer id; the same code is used by the menu's
                                // talk button.
                                ActivityTalk.startForTalk(context, 30044
                                        , lecturer.talkId.get(),
                                        lecturer.nickname.get(), lecturer.id.get());
                                break;
                            case 30013:
                                // The remaining detail arguments are passed as two empty strings
                                // and 0.
                                ActivityLecturerDetail.start(context, lecturer.id.get()
                                        , lecturer.nickname.get(), lecturer.image.get()
                                        , lecturer.label.get(), "", "", 0);
                                break;
                            case 30034:
                                ActivityTalk.start(context, lecturer.talkId.get());
                                break;
                        }
                    }
                }, mode);
                talkAdapter.createFooterView(context);
                talkAdapter.setOnLoadMoreListener(new HeaderFooterAdapter.OnLoadMoreListener() {
                    @Override
                    public void onLoadMore() {
                        loadData(false);
                    }
                });
                break;
        }
    }

    /**
     * Sets up only what every mode shares: the spinner colour, pull-to-refresh as a refresh from
     * page 1, and the list layout. No adapter exists until applyMode runs.
     */
    public ContentListPresenter(ViewDataBinding binding) {
        super(binding);
        getBinding().refreshLayout.setColorSchemeColors(ResUtils
                .getColor2(context, R.color.app_theme));
        getBinding().refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData(true);
            }
        });
        // A grid with a span count of 1 lays the items out in a single column.
        getBinding().recyclerView.setLayoutManager(new GridLayoutManager(context, 1));
        getBinding().recyclerView
                .addItemDecoration(RecyclerViewUtils
                        .createDivider(context, R.drawable.divider_line));
    }

    /**
     * true asks for page 1 and replaces the list; false asks for the next page and appends.
     * Example: the user pulls to refresh while page 3 is loading. refreshWaiting becomes true and
     * nothing is sent. When the page-3 reply arrives, replyDropped clears loading, sends page 1
     * and discards the page-3 reply.
     */
    public void loadData(boolean firstLoadData) {
        if (loading) {
            // The OR keeps an earlier waiting refresh even if a later load-more arrives before the
            // reply does.
            refreshWaiting = refreshWaiting || firstLoadData;
            return;
        }
        // A load-more keeps page as it is, which already points past the last page that loaded.
        if (firstLoadData) {
            page = 1;
        }
        // Every mode but 30011 sends a request, which its controller sends only for a logged-in
        // user (the same check, without its toast).
        loading = mode != 30011 && !LoginDialogs.checkLoginWithOptions(context, false, false);
        switch (mode) {
            case 30002:
                requestArticles();
                break;
            case 30003:
            case 30045:
                LecturerController
                        .getFocusLecturers(context
                                , ContentListPresenter.this, page);
                break;
            case 30011:
                // this mode only shows local placeholder items
                fillSampleTalks();
                // No reply comes back in this mode to call finishLoading, so App stops the spinner
                // with a UI message delayed by 1000 ms.
                App.sendUiMessage(App.STOP_REFRESH, getBinding().refreshLayout, 1000L);
                break;
            case 30012:
                LecturerController
                        .getMyConsultList(context
                                , ContentListPresenter.this, page);
                break;
            case 30013:
                UserController
                        .getUserOrderList(context
                                , ContentListPresenter.this, page);
                break;
            case 30034:
                CommonController.getOpinionList(context
                        , ContentListPresenter.this, page);
                break;
            case 30046:
                LecturerController
                        .getUnFocusLecturers(context
                                , ContentListPresenter.this, page);
                break;
        }
    }

    /**
     * The dialog is anchored to the bottom, spans the full width and wraps its height. Every
     * button reads selectedLecturer, which the long-press handler sets before showing the menu.
     */
    public void initMenuDialog() {
        // Inflated with no parent and not attached, because the dialog created at the end takes
        // the root view.
        menuBinding = DataBindingUtil
                .inflate(LayoutInflater.from(context), R.layout.dialog_lecturer_menu
                        , null, false);
        menuBinding.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuDialog.dismiss();
            }
        });
        menuBinding.topButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the lecturer id and the vip flag, which holds the reply's is_top value, so
                // the request carries the current pin state.
                LecturerController
                        .setLecturerTop(context, ContentListPresenter.this
                                , selectedLecturer.id.get(), selectedLecturer.vip.get());
                menuDialog.dismiss();
            }
        });
        menuBinding.unfollowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // false sends an unfollow, the opposite of the follow that mode 30046 sends on a
                // tap.
                LecturerController
                        .setLecturerFocus(context, ContentListPresenter.this
                                , selectedLecturer.id.get(), false);
                menuDialog.dismiss();
            }
        });
        menuBinding.talkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityTalk.startForLecturer(context, 30044
                        , selectedLecturer.name.get(),
                        selectedLecturer.id.get());
                menuDialog.dismiss();
            }
        });
        // Created last because it wraps menuBinding's root; bottom gravity with full width and
        // wrapped height.
        menuDialog = DialogUtils
                .createDialogWithGravity(context, menuBinding.getRoot()
                        , Gravity.BOTTOM, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }


    /**
     * Routed by request code. List codes map the data array into beans for the adapter, and the
     * action codes 30003, 30049 and 30050 show the reply message and reload from page 1 on
     * success. replyDropped runs first, so a stale list reply is ignored when a refresh is
     * waiting.
     */
    @Override
    public void onSuccess(ResultBean bean, int requestCode) {
        if (replyDropped(requestCode)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(bean.getJson());
            // A non-zero errorCode on a list request marks the footer failed and keeps page, so
            // the same page is retried. An empty page ends the list.
            int code = jsonObject.getInt("errorCode");
            switch (requestCode) {
                case 30002:
                    if (code == 0) {
                        // The reply's fields are stored in reused CourseDetail slots: title holds
                        // nickname, teacher holds add_time, studentCount holds praise_count,
                        // address holds content_s, content holds title, price holds read_count,
                        // cover holds lecturer_image and lessonCount holds is_top.
                        ArrayList<CourseDetail> articles = new ArrayList<>();
                        JSONArray array = jsonObject.getJSONArray("data");
                        for (int index = 0; index < array.length(); index++) {
                            JSONObject json = array.getJSONObject(index);
                            CourseDetail course = new CourseDetail();
                            course.id.set(json.getLong("la_id"));
                            course.title.set(json.getString("nickname"));
                            course.teacher.set(json.getString("add_time"));
                            course.studentCount.set(json.getInt("praise_count"));
                            course.address.set(json.getString("content_s"));
                            course.content.set(json.getString("title"));
                            course.price.set(json.getInt("read_count"));
                            course.cover.set(json.getString("lecturer_image"));
                            course.lessonCount.set(json.getInt("is_top"));
                            articles.add(course);
                        }
                        // Page 1 replaces the list and later pages append. Example: page 1 returns
                        // 10 items, so the list is set and page becomes 2. Page 2 then returns
                        // none, so nothing is added, page becomes 3 and the footer shows no-more.
                        if (page == 1) {
                            articleAdapter.setDataList(articles);
                        } else {
                            articleAdapter.addDataList(articles);
                        }
                        page++;
                        finishLoading(requestCode, articles.isEmpty());
                    } else {
                        finishLoading(requestCode, true);
                    }
                    break;
                case 30000:
                case 30055:
                    if (code == 0) {
                        JSONArray array = jsonObject.getJSONArray("data");
                        ArrayList<SearchItem> list = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            SearchItem searchItem = new SearchItem();
                            JSONObject lecturer = array.getJSONObject(i);
                            searchItem.id.set(lecturer.getLong("lecturer_id"));
                            searchItem.name.set(lecturer.getString("nickname"));
                            searchItem.cover.set(lecturer.getString("label"));
                            searchItem.type.set(lecturer.getInt("focus_count"));
                            searchItem.teacher.set(lecturer.getString("image"));
                            // is_top may be absent here; in that case vip keeps the value a new
                            // SearchItem starts with.
                            if (lecturer.has("is_top")) {
                                searchItem.vip.set(lecturer.getInt("is_top") == 1);
                            }
                            list.add(searchItem);
                        }
                        if (page == 1) {
                            lecturerAdapter.setDataList(list);
                        } else {
                            lecturerAdapter.addDataList(list);
                        }
                        page++;
                        finishLoading(requestCode, list.isEmpty());
                    } else {
                        finishLoading(requestCode, true);
                    }
                    break;
                case 30003:
                    // The message is shown whether the action worked or not; only errorCode 0
                    // reloads the list from page 1.
                    CommonUtils.showSnackbar(getBinding().refreshLayout, jsonObject.getString("message"));
                    if (code == 0) {
                        loadData(true);
                    }
                    break;
                case 30038:
                    if (code == 0) {
                        JSONArray array = jsonObject.getJSONArray("data");
                        ArrayList<SearchItem> list = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            SearchItem searchItem = new SearchItem();
                            JSONObject lecturer = array.getJSONObject(i);
                            searchItem.id.set(lecturer.getLong("lecturer_id"));
                            searchItem.name.set(lecturer.getString("nickname"));
                            searchItem.cover.set(lecturer.getString("label"));
                            searchItem.type.set(lecturer.getInt("focus_count"));
                            searchItem.teacher.set(lecturer.getString("image"));
                            // The pinned state, which the menu's top action toggles.
                            searchItem.vip.set(lecturer.optInt("is_top") == 1);
                            searchItem.selected.set(true);
                            list.add(searchItem);
                        }
                        if (page == 1) {
                            lecturerAdapter.setDataList(list);
                        } else {
                            lecturerAdapter.addDataList(list);
                        }
                        page++;
                        finishLoading(requestCode, list.isEmpty());
                    } else {
                        finishLoading(requestCode, true);
                    }
                    break;
                case 30049:
                case 30050:
                    // Same handling as 30003, but the snackbar is anchored to the root view
                    // instead of the refresh layout.
                    CommonUtils.showSnackbar(getBinding().getRoot(), jsonObject.getString("message"));
                    if (code == 0) {
                        loadData(true);
                    }
                    break;
                case 30013:
                    if (code == 0) {
                        JSONArray array = jsonObject.getJSONArray("data");
                        ArrayList<Lecturer> list = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.getJSONObject(i);
                            Lecturer lecturer = new Lecturer();
                            lecturer.id.set(object.getLong("lecturer_id"));
                            lecturer.nickname.set(object.getString("nickname"));
                            lecturer.image.set(object.getString("image"));
                            lecturer.label.set(object.getString("label"));
                            lecturer.startTime.set(object.getString("add_time"));
                            lecturer.endTime.set(object.getString("end_time"));
                            list.add(lecturer);
                        }
                        if (page == 1) {
                            talkAdapter.setDataList(list);
                        } else {
                            talkAdapter.addDataList(list);
                        }
                        page++;
                        finishLoading(requestCode, list.isEmpty());
                    } else {
                        finishLoading(requestCode, true);
                    }
                    break;
                case 30034:
                    if (code == 0) {
                        JSONArray array = jsonObject.getJSONArray("data");
                        ArrayList<Lecturer> list = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.getJSONObject(i);
                            Lecturer lecturer = new Lecturer();
                            // Both id and talkId take opinion_id.
                            lecturer.id.set(object.getLong("opinion_id"));
                            // The thread a tap opens.
                            lecturer.talkId.set(object.getLong("opinion_id"));
                            // Every item gets the same fixed nickname, since this reply carries no
                            // sender name.
                            lecturer.nickname.set("客服");
                            lecturer.addTime.set(object.getString("add_time"));
                            lecturer.content.set(object.getString("content"));
                            list.add(lecturer);
                        }
                        if (page == 1) {
                            talkAdapter.setDataList(list);
                        } else {
                            talkAdapter.addDataList(list);
                        }
                        // Calling finishLoading before raising page has the same effect as the
                        // other cases, because finishLoading does not read page.
                        finishLoading(requestCode, list.isEmpty());
                        page++;
                    } else {
                        finishLoading(requestCode, true);
                    }
                    break;
                case 30012:
                    if (code == 0) {
                        JSONArray array = jsonObject.getJSONArray("data");
                        ArrayList<Lecturer> list = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.getJSONObject(i);
                            Lecturer lecturer = new Lecturer();
                            lecturer.id.set(object.getLong("lecturer_id"));
                            // This reply prefixes the lecturer's name and image keys with l_.
                            lecturer.nickname.set(object.getString("l_nickname"));
                            lecturer.image.set(object.getString("l_image"));
                            lecturer.addTime.set(object.getString("add_time"));
                            lecturer.content.set(object.getString("content"));
                            list.add(lecturer);
                        }
                        if (page == 1) {
                            talkAdapter.setDataList(list);
                        } else {
                            talkAdapter.addDataList(list);
                        }
                        page++;
                        finishLoading(requestCode, list.isEmpty());
                    } else {
                        finishLoading(requestCode, true);
                    }
                    break;
            }
        } catch (JSONException e) {
            finishLoading(requestCode, true);
            e.printStackTrace();
        }
    }


    /**
     * A network error and no network are both handled like a failed load, so the spinner stops
     * and the footer shows no-more.
     */
    @Override
    public void onNetworkError(int requestCode) {
        if (!replyDropped(requestCode)) {
            finishLoading(requestCode, true);
        }
    }


    /**
     * A missing connection is treated like a network error: the spinner stops and the footer shows
     * no-more.
     */
    @Override
    public void onNoNetwork(int requestCode) {
        if (!replyDropped(requestCode)) {
            finishLoading(requestCode, true);
        }
    }


    /**
     * A timeout is handled the same way as a network error.
     */
    @Override
    public void onTimeout(int requestCode) {
        if (!replyDropped(requestCode)) {
            finishLoading(requestCode, true);
        }
    }

    /**
     * Every reply passes here first. A list reply ends the request in flight; when a refresh
     * waits for it, the refresh is sent now and the reply is dropped (true).
     */
    private boolean replyDropped(int requestCode) {
        // Only the list codes listed here end the request in flight. Action replies such as 30003,
        // 30049 and 30050 leave loading and refreshWaiting unchanged.
        switch (requestCode) {
            case 30002:
            case 30038:
            case 30055:
            case 30012:
            case 30013:
            case 30034:
                loading = false;
                if (refreshWaiting) {
                    refreshWaiting = false;
                    // loading was cleared just above, so this refresh is sent, and it sets loading
                    // again for its own request.
                    loadData(true);
                    return true;
                }
                break;
        }
        return false;
    }


    private void fillSampleArticles() {
        ArrayList<CourseDetail> articles = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            CourseDetail course = new CourseDetail();
            course.id.set(i);
            course.title.set("短线指望");
            course.teacher.set("2017-05-23 13:13:13");
            course.studentCount.set(i);
            course.address.set("前往科技，尽在这里");
            course.content.set("千万科技");
            course.price.set(34);
            course.cover.set("http://wx3.sinaimg.cn/mw690/006t5KMygy1fg3f9nn9quj30qo0zkgmt.jpg");
            articles.add(course);
        }
        articleAdapter.setDataList(articles);
    }

    private void fillSampleLecturers() {
        ArrayList<SearchItem> searchItems = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            SearchItem searchItem = new SearchItem();
            searchItem.id.set(i);
            searchItem.name.set("一个交易者");
            searchItem.cover.set("职业操盘手");
            searchItem.type.set(23498923);
            searchItem.intro.set("23条/天");
            searchItem.city.set("2011-03-23 12:12:12");
            searchItem.teacher.set("http://wx3.sinaimg.cn/mw690/006t5KMygy1fg3f9nn9quj30qo0zkgmt.jpg");
            searchItems.add(searchItem);
        }
        lecturerAdapter.setDataList(searchItems);
    }

    /**
     * Replaces the list with five local placeholder items. The footer is left as it is, and no
     * request is made.
     */
    private void fillSampleTalks() {
        ArrayList<Lecturer> lecturers = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            Lecturer lecturer = new Lecturer();
            lecturer.id.set(i);
            lecturer.nickname.set("hahah");
            lecturer.image.set("http://wx3.sinaimg.cn/mw690/006t5KMygy1fg3f9nn9quj30qo0zkgmt.jpg");
            lecturer.label.set("炒股");
            lecturer.addTime.set("1934-2-34");
            lecturer.startTime.set("2011-03-23 12:12:12");
            lecturer.endTime.set("2011-03-23 12:12:12");
            lecturer.content.set("hahahsadf");
            lecturers.add(lecturer);
        }
        talkAdapter.setDataList(lecturers);
    }

    /**
     * Always stops the spinner. Then, for a known list code, the footer shows no-more when noMore
     * is true and allows load-more otherwise. Any other code, such as an action reply, only stops
     * the spinner.
     */
    public void finishLoading(int requestCode, boolean noMore) {
        getBinding().refreshLayout.setRefreshing(false);
        switch (requestCode) {
            case 30002:
                if (noMore) {
                    articleAdapter.showNoMore();
                } else {
                    articleAdapter.enableLoadMore();
                }
                break;
            case 30000:
            case 30055:
                if (noMore) {
                    lecturerAdapter.showNoMore();
                } else {
                    lecturerAdapter.enableLoadMore();
                }
                break;
            // Lecturer replies under 30038 use the same adapter as 30000 and 30055.
            case 30038:
                if (noMore) {
                    lecturerAdapter.showNoMore();
                } else {
                    lecturerAdapter.enableLoadMore();
                }
                break;
            case 30012:
            case 30013:
            case 30034:
                if (noMore) {
                    talkAdapter.showNoMore();
                } else {
                    talkAdapter.enableLoadMore();
                }
                break;
        }
    }

    public void syncMode() {
    }

    /**
     * Turns the spinner on for every article request, load-mores included, because only a
     * pull-to-refresh turns it on by itself.
     */
    private void requestArticles() {
        // On a first load the list is cleared before the request, so stale rows from the other tab
        // are not shown while it loads. The cast picks the ArrayList overload of setDataList for the
        // null argument.
        if (page == 1) {
            articleAdapter.setDataList((ArrayList<CourseDetail>) null);
        }
        getBinding().refreshLayout.setRefreshing(true);
        // The checked tab picks the type argument: rb1 sends 2 and rb2 sends 1, each with the
        // current page.
        switch (getBinding().radioGroup.getCheckedRadioButtonId()) {
            case R.id.recycler_rb1:
                ArticleController
                        .getFocusArticleList(context
                                , ContentListPresenter.this, 2, page);
                break;
            case R.id.recycler_rb2:
                ArticleController
                        .getFocusArticleList(context
                                , ContentListPresenter.this, 1, page);
                break;
        }
    }

    /**
     * Only builds the confirmation dialog; applyMode wires its buttons and the long-press handler
     * sets its message before showing it.
     */
    private void initAlterDialog() {
        alterBinding = DataBindingUtil
                .inflate(LayoutInflater.from(context), R.layout.dialog_alter, null, false);
        alterDialog = DialogUtils
                .createDialog(context, alterBinding.getRoot());
    }


}
