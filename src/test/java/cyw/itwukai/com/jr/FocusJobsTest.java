/*
 * Tests the Focus tab by first creating state on the server through the app's own
 * ArticleController and LecturerController calls, then building MainActivity, switching to the tab
 * and inspecting the RecyclerView pages it shows. Pages are looked up by the "mode" argument of
 * their RecyclerFragment, searched through nested fragment managers. Every tap, pull or load that
 * reaches the network is followed by Testing.waitForNetwork, so each assertion sees the reloaded
 * adapter. Adapter counts always include one trailing footer row, which is why rows() subtracts
 * one and footer() reads the last position.
 */
package cyw.itwukai.com.jr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import cyw.itwukai.com.clibrary.adapter.HeaderFooterAdapter;
import cyw.itwukai.com.jr.api.ArticleController;
import cyw.itwukai.com.jr.api.LecturerController;
import cyw.itwukai.com.jr.view.activity.ActivityArticleDetail;
import cyw.itwukai.com.jr.view.activity.ActivityLecturerDetail;
import cyw.itwukai.com.jr.view.activity.ActivityLecturerMore;
import cyw.itwukai.com.jr.view.activity.ActivityLogin;
import cyw.itwukai.com.jr.view.activity.ActivityRecycler;
import cyw.itwukai.com.jr.view.activity.ActivityTalk;
import cyw.itwukai.com.jr.view.activity.MainActivity;
import cyw.itwukai.com.jr.view.fragment.RecyclerFragment;

/** J26–J29: the Focus tab's two lists, the followed lecturers' row menu and the more-lecturers screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4000dp") // a screen tall enough to show every row of a list
public class FocusJobsTest {
    /**
     * Titles the tests expect at fixed places: with ids 1 to 12 collected in order, TITLE_12 heads
     * the 全部 list and TITLE_1 ends it once page 2 is in.
     */
    private static final String TITLE_1 = "五月宏观展望：稳增长仍是主线";
    private static final String TITLE_11 = "美元走势对A股的影响";
    private static final String TITLE_12 = "【VIP】医药板块的三只观察标的";
    private static final String TITLE_13 = "原油：供给端的新变量";
    /**
     * Indexed by lecturer id, which runs from 1 to 5, so a row for lecturer 3 is recognised by its
     * joined text starting with LECTURERS[3].
     */
    private static final String[] LECTURERS = {"", "陈明远", "林晓", "王建华", "赵雨桐", "周子航"};

    /** J26: collected articles, last collected first, in two radio tabs; load more, refresh, open one. */
    @Test
    public void collectedArticlesInTwoTabs() throws Exception {
        // The signup must come before collect() and before the tab is built; without a login the
        // lists ask for login and load nothing, as loggedOutListsAskForLoginOnce shows.
        Testing.signUp();
        // Collecting 1 to 12 in order makes 12 the newest; with ten rows a page, page 1 holds 12
        // down to 3 and page 2 holds 2 and 1.
        for (long id = 1; id <= 12; id++) collect(id);
        MainActivity main = focusTab();
        // list() finds the page whose RecyclerFragment has mode 30002 anywhere in the fragment
        // tree, failing if it is absent.
        RecyclerView list = list(main, 30002);
        // 全部: ten rows and the footer, which loads the last two.
        assertEquals(11, list.getAdapter().getItemCount());
        assertTrue(Testing.texts(Testing.row(list, 0)).contains(TITLE_12));
        // Page 2 adds two rows, 11 + 2 = 13 with the footer still last, so the oldest collection,
        // article 1, lands at row 11.
        loadMore(list);
        assertEquals(13, list.getAdapter().getItemCount());
        assertTrue(Testing.texts(Testing.row(list, 11)).contains(TITLE_1));
        // 免费: without the VIP articles 6, 10 and 12.
        main.findViewById(R.id.recycler_rb2).performClick();
        Testing.waitForNetwork();
        // Nine free articles plus the footer give 10, and 11 is the newest free one because 12 is
        // VIP.
        assertEquals(10, list.getAdapter().getItemCount());
        assertTrue(Testing.texts(Testing.row(list, 0)).contains(TITLE_11));
        // A pull brings what was collected since.
        collect(13);
        refresh(list);
        // The pull reloads page 1, so 13, collected after the tab first loaded, now heads the 免费
        // list.
        assertTrue(Testing.texts(Testing.row(list, 0)).contains(TITLE_13));
        // A row tap starts ActivityArticleDetail with the article id in the "id" extra;
        // getNextStartedActivity takes that intent off the shadow's queue.
        Testing.row(list, 0).performClick();
        Intent article = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityArticleDetail.class.getName(), article.getComponent().getClassName());
        assertEquals(13L, article.getLongExtra("id", 0));
    }

    /** J27: followed lecturers (also Mine's 我的关注); a row opens the lecturer, its menu consults and unfollows. */
    @Test
    public void followedLecturersAndTheirMenu() throws Exception {
        Testing.signUp();
        // Following 1, then 2, then 3 makes 3 the latest follow, and the list shows the latest
        // first, so row 0 is lecturer 3.
        follow(1, 2, 3);
        MainActivity main = focusTab();
        // Selecting pager page 1 loads the followed-lecturers page before list() looks up mode
        // 30003.
        showPage(main, 1);
        RecyclerView list = list(main, 30003);
        assertEquals(3, rows(list));
        assertTrue(Testing.texts(Testing.row(list, 0)).startsWith(LECTURERS[3]));
        // lecturer_title_item opens the lecturer with the id in "id", while the menu's consult
        // entry below passes it as "lecturerId".
        Testing.row(list, 0).findViewById(R.id.lecturer_title_item).performClick();
        Intent lecturer = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityLecturerDetail.class.getName(), lecturer.getComponent().getClassName());
        assertEquals(3L, lecturer.getLongExtra("id", 0));
        // Each menu() call taps the row's button again and returns the newest dialog, so every
        // step works on a fresh menu.
        menu(list, 0).findViewById(R.id.dialog_lecturer_menu_advisory).performClick();
        Intent talk = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityTalk.class.getName(), talk.getComponent().getClassName());
        assertEquals(3L, talk.getLongExtra("lecturerId", 0));
        // The unfollow entry is picked by its visible text within the dialog's decor view rather
        // than by id.
        byText(menu(list, 0).getWindow().getDecorView(), "取消关注").performClick();
        // After the snackbar and the reload lecturer 3 is gone, leaving 2 then 1.
        snackbar(main, "已取消关注");
        assertEquals(2, rows(list));
        assertTrue(Testing.texts(Testing.row(list, 0)).startsWith(LECTURERS[2]));
        // Mine → 我的关注 shows the same list.
        main.findViewById(R.id.main_personal).performClick();
        // Switching to Mine fetches its data first, so the wait comes before the focus block is
        // tapped.
        Testing.waitForNetwork();
        main.findViewById(R.id.mine_block_focus).performClick();
        // open() builds the ActivityRecycler the tap queued, from that same intent, and waits for
        // its first load.
        Activity mine = open(main, ActivityRecycler.class);
        assertEquals("我的关注", ((TextView) mine.findViewById(R.id.title_bar_txt)).getText().toString());
        RecyclerView mineList = mine.findViewById(R.id.recycler_list);
        assertEquals(2, rows(mineList));
        // Mine's list keeps the same order as the Focus page: 2 on row 0 and 1 on row 1.
        assertTrue(Testing.texts(Testing.row(mineList, 1)).startsWith(LECTURERS[1]));
    }

    /** J28: 更多讲师 lists followed and not followed lecturers; "+ 关注" follows one and both lists show it. */
    @Test
    public void moreLecturersFollowFromTheList() throws Exception {
        Testing.signUp();
        // Only lecturer 1 is followed, leaving 2 to 5 for the not-followed page.
        follow(1);
        MainActivity main = focusTab();
        // The Toolbar is reached as the parent of the title text in the visible fragment;
        // performIdentifierAction runs focus_more as a menu tap would, with no overflow shown.
        Toolbar toolbar = (Toolbar) focusFragmentView(main).findViewById(R.id.title_bar_txt).getParent();
        toolbar.getMenu().performIdentifierAction(R.id.focus_more, 0);
        Activity more = open(main, ActivityLecturerMore.class);
        assertEquals("更多讲师", ((TextView) more.findViewById(R.id.title_bar_txt)).getText().toString());
        // ActivityLecturerMore holds two pages: mode 30045 on page 0 with the followed lecturers,
        // and mode 30046 on page 1 with the rest.
        RecyclerView followed = list(more, 30045);
        assertEquals(1, rows(followed));
        showPage(more, 1);
        RecyclerView others = list(more, 30046);
        // The four not-followed lecturers appear lowest id first, so 2 is on row 0.
        assertEquals(4, rows(others));
        assertTrue(Testing.texts(Testing.row(others, 0)).startsWith(LECTURERS[2]));
        // On a not-followed row lecturer_title_second follows; after the reload 2 leaves this list
        // and 3 moves up to row 0.
        Testing.row(others, 0).findViewById(R.id.lecturer_title_second).performClick();
        snackbar(more, "关注成功");
        assertEquals(3, rows(others));
        assertTrue(Testing.texts(Testing.row(others, 0)).startsWith(LECTURERS[3]));
        // Back on page 0 the followed list has also reloaded: 2, the latest follow, now comes
        // before 1.
        showPage(more, 0);
        assertEquals(2, rows(followed));
        assertTrue(Testing.texts(Testing.row(followed, 0)).startsWith(LECTURERS[2]));
    }

    /** J29: the row menu's 置顶 pins a followed lecturer to the top, and on a pinned one unpins it. */
    @Test
    public void pinAndUnpinAFollowedLecturer() throws Exception {
        Testing.signUp();
        follow(1, 2, 3);
        MainActivity main = focusTab();
        showPage(main, 1);
        RecyclerView list = list(main, 30003);
        // With 1, 2 and 3 followed, 1 is the oldest follow and sits last at row 2.
        assertTrue(Testing.texts(Testing.row(list, 2)).startsWith(LECTURERS[1]));
        // dialog_lecturer_menu_top on an unpinned row pins it, and after the reload the pinned
        // lecturer leads the list.
        menu(list, 2).findViewById(R.id.dialog_lecturer_menu_top).performClick();
        snackbar(main, "置顶成功");
        assertTrue(Testing.texts(Testing.row(list, 0)).startsWith(LECTURERS[1]));
        // The same entry on the now pinned row 0 unpins it, and the list falls back to latest
        // follow first: 3 on top, 1 last.
        menu(list, 0).findViewById(R.id.dialog_lecturer_menu_top).performClick();
        snackbar(main, "已取消置顶");
        assertTrue(Testing.texts(Testing.row(list, 0)).startsWith(LECTURERS[3]));
        assertTrue(Testing.texts(Testing.row(list, 2)).startsWith(LECTURERS[1]));
    }

    /** Logged out, each list the user opens asks once to log in and sends nothing; the page beside it asks nothing. */
    @Test
    public void loggedOutListsAskForLoginOnce() throws Exception {
        // No signUp here, so the first list's load shows the toast and starts ActivityLogin
        // instead of sending a request.
        MainActivity main = focusTab();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(ActivityLogin.class.getName(), Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The null after the login intent proves the screen was started only once, not once per
        // request.
        assertNull(Shadows.shadowOf(main).getNextStartedActivity());
        // Zero rows means only the footer is present.
        assertEquals(0, rows(list(main, 30002)));
        // Opening page 1 makes the second list ask once more; the previous intent was already
        // drained, so this one is new.
        showPage(main, 1);
        assertEquals(ActivityLogin.class.getName(), Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertNull(Shadows.shadowOf(main).getNextStartedActivity());
        assertEquals(0, rows(list(main, 30003)));
        // 我的关注 from Mine opens the login screen instead of the list.
        main.findViewById(R.id.main_personal).performClick();
        Testing.waitForNetwork();
        main.findViewById(R.id.mine_block_focus).performClick();
        assertEquals(ActivityLogin.class.getName(), Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertNull(Shadows.shadowOf(main).getNextStartedActivity());
    }

    /** Load-more stops at the stand-in's "没有更多了"; a pull starts again from page 1 and re-arms it. */
    @Test
    public void pagingEndsAndAPullStartsOver() throws Exception {
        Testing.signUp();
        for (long id = 1; id <= 12; id++) collect(id);
        MainActivity main = focusTab();
        RecyclerView list = list(main, 30002);
        // The first load-more brings rows 11 and 12; the second finds no page 3 and turns the
        // footer into the end marker, leaving 13 items.
        loadMore(list);
        loadMore(list);
        assertEquals(13, list.getAdapter().getItemCount());
        assertEquals("没有更多了", footer(list).getText().toString());
        // Once ended, another tap asks for nothing and the count stays 13.
        loadMore(list);
        assertEquals(13, list.getAdapter().getItemCount());
        // A pull goes back to page 1, giving 10 rows plus footer, and re-arms the footer so the
        // next tap again adds two.
        refresh(list);
        assertEquals(11, list.getAdapter().getItemCount());
        assertTrue(Testing.texts(Testing.row(list, 0)).contains(TITLE_12));
        loadMore(list);
        assertEquals(13, list.getAdapter().getItemCount());
    }

    /** 免费 tapped while 全部's next page is on its way: that page is dropped, and 免费 shows its own rows only. */
    @Test
    public void switchTabWhileTheNextPageIsComing() throws Exception {
        Testing.signUp();
        for (long id = 1; id <= 12; id++) collect(id);
        MainActivity main = focusTab();
        RecyclerView list = list(main, 30002);
        ((HeaderFooterAdapter) list.getAdapter()).getOnLoadMoreListener().onLoadMore();
        Thread.sleep(500); // page 2's reply is in, not yet taken by the app
        // The switch happens before the app takes that reply; 9 + 1 items shows page 2 of 全部 was
        // never appended to 免费.
        main.findViewById(R.id.recycler_rb2).performClick();
        Testing.waitForNetwork();
        assertEquals(9 + 1, list.getAdapter().getItemCount());
        assertTrue(Testing.texts(Testing.row(list, 0)).contains(TITLE_11));
    }

    /** A new user has collected nothing: the empty list ends at once, and the footer asks for no more. */
    @Test
    public void nothingCollectedEndsAtOnce() throws Exception {
        Testing.signUp();
        // With nothing collected, the first load ends paging at once: no rows, and the footer
        // already shows the end marker.
        RecyclerView list = list(focusTab(), 30002);
        assertEquals(0, rows(list));
        assertEquals("没有更多了", footer(list).getText().toString());
    }

    // ---- set-up through the app's own controllers

    private static void collect(long articleId) throws Exception {
        // Uses the app's own controller and blocks on the reply; asserting errorCode 0 makes a
        // failed set-up stop here rather than surface later as a wrong count.
        Testing.Reply reply = new Testing.Reply();
        ArticleController.setArticleFocus(RuntimeEnvironment.getApplication(), reply, articleId, true);
        assertEquals(0, reply.await(30002).getInt("errorCode"));
    }

    /**
     * Follows the ids in the order given, one reply per call; the order matters because followed
     * lists put the latest follow first.
     */
    private static void follow(long... lecturerIds) throws Exception {
        for (long id : lecturerIds) {
            Testing.Reply reply = new Testing.Reply();
            LecturerController.setLecturerFocus(RuntimeEnvironment.getApplication(), reply, id, true);
            assertEquals(0, reply.await(30003).getInt("errorCode"));
        }
    }

    // ---- driving the screens

    private static MainActivity focusTab() throws Exception {
        // Runs MainActivity through setup, waits for its start-up requests, then taps the Focus
        // button and waits again so its first page is loaded.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Testing.waitForNetwork();
        main.findViewById(R.id.main_focus).performClick();
        Testing.waitForNetwork();
        return main;
    }

    /**
     * Returns the view of the first visible fragment, which after focusTab is the Focus tab;
     * throws if no fragment is visible.
     */
    private static View focusFragmentView(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) return f.getView();
        }
        throw new AssertionError("no tab shown");
    }

    /** Taps the tab of the pager's page at index. */
    private static void showPage(Activity activity, int index) throws Exception {
        // In MainActivity the tab layout lives inside the visible tab fragment, while other
        // activities such as ActivityLecturerMore keep it in their own window.
        View root = activity instanceof MainActivity ? focusFragmentView((MainActivity) activity) : activity.getWindow().getDecorView();
        ((TabLayout) root.findViewById(R.id.focus_tab_layout)).getTabAt(index).select();
        Testing.waitForNetwork();
    }

    /** Starts the activity the given one started last, checking its class. */
    private static Activity open(Activity from, Class<? extends Activity> expected) throws Exception {
        // Takes the next started intent from the queue, checks its target, and builds that
        // activity from it so its extras reach onCreate.
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(expected, intent).setup().get();
        Testing.waitForNetwork();
        return activity;
    }

    /** The list of the pager page with this mode. */
    private static RecyclerView list(Activity activity, int mode) {
        // The cast reaches the support fragment manager; a missing page fails with its mode in the
        // message.
        RecyclerView list = find(((android.support.v4.app.FragmentActivity) activity).getSupportFragmentManager(), mode);
        if (list == null) throw new AssertionError("no page " + mode);
        return list;
    }

    /**
     * Depth-first over each fragment and then its child fragments, returning the first
     * RecyclerFragment whose "mode" argument matches; the recursion reaches pages hosted inside
     * another fragment, such as a tab's pager.
     */
    private static RecyclerView find(FragmentManager fm, int mode) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof RecyclerFragment && f.getArguments().getInt("mode") == mode)
                return f.getView().findViewById(R.id.recycler_list);
            RecyclerView inner = find(f.getChildFragmentManager(), mode);
            if (inner != null) return inner;
        }
        return null;
    }

    /** Data rows shown (the footer not counted). */
    private static int rows(RecyclerView list) {
        // Relies on the adapter always ending with exactly one footer, so an empty list gives 0.
        return list.getAdapter().getItemCount() - 1;
    }

    private static TextView footer(RecyclerView list) {
        // The footer is the last adapter position, and its footer_tips text shows the paging
        // state.
        return Testing.row(list, list.getAdapter().getItemCount() - 1).findViewById(R.id.footer_tips);
    }

    /** Taps the footer ("点击加载更多") that ends the list. */
    private static void loadMore(RecyclerView list) throws Exception {
        // The wait lets the page the tap asked for arrive before the caller counts rows.
        footer(list).performClick();
        Testing.waitForNetwork();
    }

    /** What a pull on the list does: the SwipeRefreshLayout calls its listener. */
    private static void refresh(RecyclerView list) throws Exception {
        // The list sits two levels below the SwipeRefreshLayout; its private mListener is read by
        // reflection and called directly, running the reload without a drag.
        SwipeRefreshLayout layout = (SwipeRefreshLayout) list.getParent().getParent();
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        Testing.waitForNetwork();
    }

    /** Taps the row's 管理 button and returns the menu it shows. */
    private static Dialog menu(RecyclerView list, int position) {
        // lecturer_title_first opens the menu; ShadowDialog's latest dialog is the one this tap
        // showed.
        Testing.row(list, position).findViewById(R.id.lecturer_title_first).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu.isShowing());
        return menu;
    }

    /** Waits for the snackbar with this text (it shows for a short while), then for the reload. */
    private static void snackbar(Activity activity, String message) throws Exception {
        // Polls until the last snackbar_text view under the decor view has this text, then waits
        // for the reload the action started.
        Testing.waitFor(() -> {
            TextView text = (TextView) last(activity.getWindow().getDecorView(), android.support.design.R.id.snackbar_text);
            return text != null && message.equals(text.getText().toString());
        });
        Testing.waitForNetwork();
    }

    /**
     * Pre-order walk that overwrites found on every match, so the result is the last matching view
     * in child order, or null when none matches.
     */
    private static View last(View view, int id) {
        View found = view.getId() == id ? view : null;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View inner = last(((ViewGroup) view).getChildAt(i), id);
                if (inner != null) found = inner;
            }
        }
        return found;
    }

    /**
     * Pre-order walk returning the first TextView whose whole text equals text, or null.
     */
    private static View byText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = byText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
