/*
 * Robolectric tests that drive the lecturer screens through their real views, running against the
 * stubserver ApiServer and reading back what the screens and the server return. Each test starts
 * fresh from MainActivity, either directly or through openSearch, and reaches the lecturer pages
 * only by searching and tapping a result. Every helper follows the same order: act on a view, call
 * Testing.waitForNetwork, then read the views, so assertions never read a screen before its reply
 * is applied. Lists are read through BindingViewHolder bindings, and every list count includes one
 * extra footer row.
 */
package cyw.itwukai.com.jr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import cyw.itwukai.com.clibrary.activity.BaseActivity;
import cyw.itwukai.com.clibrary.adapter.BindingViewHolder;
import cyw.itwukai.com.jr.api.ArticleController;
import cyw.itwukai.com.jr.binding.ActivityLecturerDetailBinding;
import cyw.itwukai.com.jr.binding.ActivityOpenVipBinding;
import cyw.itwukai.com.jr.binding.ActivitySearchBinding;
import cyw.itwukai.com.jr.binding.FocusItemBinding;
import cyw.itwukai.com.jr.binding.LecturerArticleItemBinding;
import cyw.itwukai.com.jr.binding.SearchItemBinding;
import cyw.itwukai.com.jr.view.activity.ActivityArticleDetail;
import cyw.itwukai.com.jr.view.activity.ActivityLecturerDetail;
import cyw.itwukai.com.jr.view.activity.ActivityLogin;
import cyw.itwukai.com.jr.view.activity.ActivityOpenVip;
import cyw.itwukai.com.jr.view.activity.ActivitySearch;
import cyw.itwukai.com.jr.view.activity.MainActivity;
import cyw.itwukai.com.jr.view.fragment.FocusFragment;
import cyw.itwukai.com.jr.view.fragment.ResultFragment;
import cyw.itwukai.com.jr.view.fragment.SearchFragment;
import stubserver.ApiServer;

/**
 * J15, J21–J24: searching lecturers and opening one, a lecturer's profile and articles, following,
 * the open-VIP page, pinning a collected article; then an unmatched search and the end of its
 * pages, and the lecturer page's rules (login, VIP already held, end of the article list).
 */
@RunWith(RobolectricTestRunner.class)
public class LecturerJobsTest {

    @Test
    public void searchLecturersFromHomeAndOpenOne() throws Exception {
        ActivitySearch search = openSearch();
        RecyclerView results = search(search, "投");
        // Two matching rows plus the footer row; the unmatched search below shows the footer alone
        // as 0 + 1.
        assertEquals(2 + 1, results.getAdapter().getItemCount());
        assertEquals("林晓", result(results, 0).nameText.getText().toString());
        assertEquals("赵雨桐", result(results, 1).nameText.getText().toString());

        // Tapping the input again must swap ResultFragment back to SearchFragment before the
        // second keyword is sent.
        field(search).performClick();
        assertShown(search, SearchFragment.class);
        results = search(search, "量化");
        assertEquals(1 + 1, results.getAdapter().getItemCount());
        result(results, 0).rootLayout.performClick();
        // The tapped row must start the lecturer's detail activity, titled with that lecturer's
        // name.
        Activity lecturer = Testing.startNext(search).get();
        assertEquals(ActivityLecturerDetail.class, lecturer.getClass());
        assertEquals("周子航", HomeJobsTest.text(lecturer, R.id.title_bar_txt));
    }

    @Test
    public void lecturerProfileListsTheArticles() throws Exception {
        ActivityLecturerDetail lecturer = openLecturer("林晓");
        ActivityLecturerDetailBinding b = binding(lecturer);
        assertEquals("林晓", b.nameView.getText().toString());
        assertEquals("A股价值投资", b.descriptionView.getText().toString());
        // The count is free-form digits between the fixed prefix and suffix; fans() later parses
        // the same text by stripping every non-digit.
        assertTrue(b.followersCount.getText().toString().matches("关注：\\d+人"));
        // 林晓's five articles, the pinned one first.
        assertEquals(5 + 1, b.lecturerList.getAdapter().getItemCount());
        View top = article(b.lecturerList, 0).getRoot();
        assertEquals("读懂一份年报：先看现金流量表", HomeJobsTest.textOf(top, "读懂"));
        // shown() checks visibility, so the pinned row keeps the pin label visible while the next
        // row hides it.
        assertTrue(shown(top, "置顶"));
        assertFalse(shown(article(b.lecturerList, 1).getRoot(), "置顶"));
        assertEquals("护城河的四种来源", HomeJobsTest.textOf(article(b.lecturerList, 1).getRoot(), "护城河"));

        // Row 1 is the first unpinned article; tapping its container opens that article's detail,
        // titled with its headline.
        article(b.lecturerList, 1).container.performClick();
        Activity detail = Testing.startNext(lecturer).get();
        assertEquals(ActivityArticleDetail.class, detail.getClass());
        assertEquals("护城河的四种来源", HomeJobsTest.text(detail, R.id.title_bar_txt));
    }

    @Test
    public void followAndUnfollowALecturer() throws Exception {
        // Following needs a logged-in user; without signing up, lecturerPageRules shows it only
        // leads to the login prompt.
        Testing.signUp();
        ActivityLecturerDetailBinding b = binding(openLecturer("王建华"));
        // The count is captured before following, so the later checks compare against it instead
        // of a fixed number.
        int fans = fans(b);
        assertEquals("+ 关注", b.followButton.getText().toString());
        b.followButton.performClick();
        Testing.waitForNetwork();
        assertEquals("已关注", b.followButton.getText().toString());
        // Reopening through search builds a new activity, so both the label and the count come
        // from the server rather than from the clicked button's local state.
        b = binding(openLecturer("王建华"));
        assertEquals("已关注", b.followButton.getText().toString());
        // One follow raises the count by exactly one, and unfollowing below returns it to the
        // captured value.
        assertEquals(fans + 1, fans(b));

        b.followButton.performClick();
        Testing.waitForNetwork();
        assertEquals("+ 关注", b.followButton.getText().toString());
        b = binding(openLecturer("王建华"));
        assertEquals("+ 关注", b.followButton.getText().toString());
        assertEquals(fans, fans(b));
    }

    /** The pay button stays as the code has it: a toast. */
    @Test
    public void openVipPageForALecturer() throws Exception {
        Testing.signUp();
        ActivityLecturerDetail lecturer = openLecturer("林晓");
        binding(lecturer).vipView.performClick();
        Activity page = Testing.startNext(lecturer).get();
        assertEquals(ActivityOpenVip.class, page.getClass());
        ActivityOpenVipBinding b = (ActivityOpenVipBinding) ((BaseActivity) page).contentBinding;
        assertEquals("开通VIP", HomeJobsTest.text(page, R.id.title_bar_txt));
        assertEquals("林晓", HomeJobsTest.textOf(b.getRoot(), "林晓"));
        assertEquals("68.0元/月", HomeJobsTest.textOf(b.getRoot(), "68.0"));
        // WeChat is preselected; tapping the iPay block checks iPay and clears WeChat, so only one
        // method is ever checked.
        assertTrue(b.mWechatCheck.isChecked());
        page.findViewById(R.id.pay_method_block_ipay).performClick();
        assertTrue(b.mIpayCheck.isChecked());
        assertFalse(b.mWechatCheck.isChecked());

        // The pay button stays disabled until mCheckBox is ticked.
        assertFalse(b.mPayBtn.isEnabled());
        b.mCheckBox.performClick();
        assertTrue(b.mPayBtn.isEnabled());
        b.mPayBtn.performClick();
        assertEquals("功能还未完善", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pinAndUnpinACollectedArticle() throws Exception {
        Testing.signUp();
        MainActivity main = home();
        // Collects article 3 and then 5, in that order; each detail activity is taken from main
        // and its collect button clicked, with a wait so the collect reaches the server before the
        // next one.
        for (long id : new long[]{3, 5}) {
            ActivityArticleDetail.start(main, id, "");
            Testing.startNext(main).get().findViewById(R.id.article_detail_collect).performClick();
            Testing.waitForNetwork();
        }
        main.findViewById(R.id.main_focus).performClick();
        Testing.waitForNetwork();
        // Read only after the Focus tab's network load has finished.
        RecyclerView list = collected(main);
        // Latest collected first: 5 (周子航), then 3 (王建华).
        assertEquals("王建华", nickname(list, 1));

        // The long-press on row 1 (王建华, article 3) opens the pin question; confirming it moves
        // that row to position 0 ahead of 周子航.
        Dialog ask = longPress(list, 1);
        assertEquals("是否置顶该文章？", HomeJobsTest.textOf(ask.getWindow().getDecorView(), "是否"));
        ask.findViewById(R.id.alter_confirm).performClick();
        Testing.waitForNetwork();
        assertEquals("王建华", nickname(list, 0));
        assertEquals("周子航", nickname(list, 1));

        // The pinned row now asks the unpin question instead; confirming it restores the
        // latest-first order.
        ask = longPress(list, 0);
        assertEquals("是否取消置顶？", HomeJobsTest.textOf(ask.getWindow().getDecorView(), "是否"));
        ask.findViewById(R.id.alter_confirm).performClick();
        Testing.waitForNetwork();
        assertEquals("周子航", nickname(list, 0));
        assertEquals("王建华", nickname(list, 1));
    }

    /** A long-press on an article of the lecturer's page asks too; its confirm pins the (collected) article. */
    @Test
    public void pinAnArticleFromTheLecturerPage() throws Exception {
        Testing.signUp();
        Testing.Reply reply = new Testing.Reply();
        // Collects article 22 directly through the controller rather than the UI, because only a
        // collected article can be pinned; the reply is awaited before the page opens.
        ArticleController.setArticleFocus(RuntimeEnvironment.getApplication(), reply, 22, true);
        reply.await(30002);
        ActivityLecturerDetailBinding b = binding(openLecturer("林晓"));
        Dialog ask = longPress(b.lecturerList, 1);
        assertEquals("是否置顶该文章？", HomeJobsTest.textOf(ask.getWindow().getDecorView(), "是否"));
        ask.findViewById(R.id.alter_confirm).performClick();
        Testing.waitForNetwork();
        // Reads the collected-article list back from the server to prove the confirm pinned it:
        // its first entry carries is_top 1.
        ArticleController.getFocusArticleList(RuntimeEnvironment.getApplication(), reply, 2, 1);
        assertEquals(1, reply.await(30002).getJSONArray("data").getJSONObject(0).getInt("is_top"));
    }

    /**
     * The code sends any keyword as it is: one that matches nothing lists nothing; its empty page
     * ends the results at once, and the footer asks for no more.
     */
    @Test
    public void unmatchedSearchShowsNoRowsAndPagingEnds() throws Exception {
        ActivitySearch search = openSearch();
        RecyclerView results = search(search, "没有这个讲师");
        // Only the footer: the empty result page ends paging at once.
        assertEquals(0 + 1, results.getAdapter().getItemCount());
        assertEquals("没有更多了", HomeJobsTest.footer(results).getText().toString());
        // Clicking the footer again must not load more rows or change its text.
        HomeJobsTest.footer(results).performClick();
        Testing.waitForNetwork();
        assertEquals("没有更多了", HomeJobsTest.footer(results).getText().toString());
        assertEquals(0 + 1, results.getAdapter().getItemCount());
    }

    /**
     * Following and praising need a login (the praise box stays as it was); a lecturer whose VIP
     * the user holds is not offered again; the article list ends on the server's non-zero errorCode.
     */
    @Test
    public void lecturerPageRules() throws Exception {
        // No signUp here, so both following and praising run as a logged-out user.
        ActivityLecturerDetail lecturer = openLecturer("陈明远");
        ActivityLecturerDetailBinding b = binding(lecturer);
        b.followButton.performClick();
        Testing.waitForNetwork();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // getNextStartedActivity removes the intent it returns, so the later check at the praise
        // step sees only the intent started by the praise click.
        assertEquals(ActivityLogin.class.getName(), Shadows.shadowOf(lecturer).getNextStartedActivity().getComponent().getClassName());
        assertEquals("+ 关注", b.followButton.getText().toString());
        LecturerArticleItemBinding row = article(b.lecturerList, 0);
        String praise = row.likeButton.getText().toString();
        row.likeButton.performClick();
        Testing.waitForNetwork();
        assertEquals(ActivityLogin.class.getName(), Shadows.shadowOf(lecturer).getNextStartedActivity().getComponent().getClassName());
        // A logged-out praise leaves the box unchecked and its count text as captured before the
        // click.
        assertFalse(row.likeButton.isChecked());
        assertEquals(praise, row.likeButton.getText().toString());

        HomeJobsTest.scrollToEnd(b.lecturerList);
        assertEquals("没有更多了", HomeJobsTest.footer(b.lecturerList).getText().toString());
        // Scrolling to the end appends no page: still five articles plus the footer.
        assertEquals(5 + 1, b.lecturerList.getAdapter().getItemCount());

        // The VIP is granted on the server to the newly signed-up user, so reopening the lecturer
        // reads the new state.
        ApiServer.grantVip(Testing.signUp(), 1);
        lecturer = openLecturer("陈明远");
        binding(lecturer).vipView.performClick();
        // Null here means the VIP tap started no activity; the toast is shown instead.
        assertEquals(null, Shadows.shadowOf(lecturer).getNextStartedActivity());
        assertEquals("您已经是该讲师的vip会员了", ShadowToast.getTextOfLatestToast());
    }

    // ---- driving the screens ----

    private static MainActivity home() throws Exception {
        // setup() takes the activity through create, start and resume; the wait lets home's first
        // network load finish before it is used.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Testing.waitForNetwork();
        return main;
    }

    /** Home's 搜索 menu item opens the search screen. */
    private static ActivitySearch openSearch() throws Exception {
        MainActivity main = home();
        main.findViewById(R.id.home_search).performClick();
        ActivitySearch search = (ActivitySearch) Testing.startNext(main).get();
        assertShown(search, SearchFragment.class);
        return search;
    }

    /** Types the keyword and sends the keyboard's search action; returns the result list. */
    private static RecyclerView search(ActivitySearch search, String keyword) throws Exception {
        // Sets the text and then fires the keyboard's search action on the field, the path a
        // user's search key would take.
        field(search).setText(keyword);
        field(search).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Testing.waitForNetwork();
        // assertShown also proves that ResultFragment has replaced SearchFragment before its list
        // is looked up.
        return assertShown(search, ResultFragment.class).getView().findViewById(R.id.result_list);
    }

    /** Searches the lecturer by name and opens its profile from the result. */
    private static ActivityLecturerDetail openLecturer(String name) throws Exception {
        ActivitySearch search = openSearch();
        // Row 0 is taken as the wanted lecturer, so each name passed in must be that search's
        // first result.
        result(search(search, name), 0).rootLayout.performClick();
        return (ActivityLecturerDetail) Testing.startNext(search).get();
    }

    private static EditText field(ActivitySearch search) {
        return ((ActivitySearchBinding) search.contentBinding).searchTitle.searchInput;
    }

    private static Fragment assertShown(ActivitySearch search, Class<? extends Fragment> type) throws Exception {
        // The container is read only after the wait, because a fragment transaction committed by
        // the preceding action may not be applied yet.
        Testing.waitForNetwork();
        Fragment shown = search.getSupportFragmentManager().findFragmentById(R.id.search_layout);
        // Fails with a NullPointerException rather than an assertion message if the container
        // holds no fragment.
        assertEquals(type, shown.getClass());
        return shown;
    }

    private static SearchItemBinding result(RecyclerView list, int position) throws Exception {
        return (SearchItemBinding) holder(list, position).getBinding();
    }

    private static LecturerArticleItemBinding article(RecyclerView list, int position) throws Exception {
        return (LecturerArticleItemBinding) holder(list, position).getBinding();
    }

    private static BindingViewHolder holder(RecyclerView list, int position) throws Exception {
        // Scrolling first makes the row laid out and bound; findViewHolderForAdapterPosition
        // returns null for a position that has no bound holder, and the caller's cast would then
        // pass null on.
        list.scrollToPosition(position);
        Testing.waitForNetwork();
        return (BindingViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    private static ActivityLecturerDetailBinding binding(Activity lecturer) {
        return (ActivityLecturerDetailBinding) ((BaseActivity) lecturer).contentBinding;
    }

    private static int fans(ActivityLecturerDetailBinding b) {
        // Drops every non-digit, so "关注：128人" parses as 128; text with no digits throws
        // NumberFormatException.
        return Integer.parseInt(b.followersCount.getText().toString().replaceAll("\\D", ""));
    }

    /** Whether a TextView under root with this text is visible. */
    private static boolean shown(View root, String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches any view whose text contains the string,
        // case-insensitively, and only the first match's visibility decides the result.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty() && found.get(0).getVisibility() == View.VISIBLE;
    }

    /** The Focus tab's first page: the collected articles. */
    private static RecyclerView collected(MainActivity main) {
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof FocusFragment) {
                for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                    // The child page is told apart by its "mode" argument; a page without
                    // arguments would throw here.
                    if (page.getArguments().getInt("mode") == 30002) return page.getView().findViewById(R.id.recycler_list);
                }
            }
        }
        throw new AssertionError("no collected-article page");
    }

    private static String nickname(RecyclerView list, int position) throws Exception {
        return ((FocusItemBinding) holder(list, position).getBinding()).lecturerName.getText().toString();
    }

    /** Holds a finger on the row past the long-press time; returns the dialog it opens. */
    private static Dialog longPress(RecyclerView list, int position) throws Exception {
        View row = holder(list, position).itemView;
        // getX and getY are relative to the parent RecyclerView, so the touch point is the row's
        // centre in the coordinates the list dispatches in.
        float x = row.getX() + row.getWidth() / 2f;
        float y = row.getY() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Advancing the main looper 100 ms past the long-press timeout lets the long-press
        // callback fire while the finger is still down.
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 100, TimeUnit.MILLISECONDS);
        // The up event carries the later uptime with the same down time, closing the gesture after
        // the long-press has fired.
        list.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog left over from an earlier action would also be returned here, so the check that
        // it is showing is what confirms it is the live one.
        assertTrue(dialog.isShowing());
        return dialog;
    }
}
