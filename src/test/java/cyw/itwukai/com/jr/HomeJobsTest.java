/*
 * Tests the Home feed in MainActivity and several widgets from the clibrary package under
 * Robolectric. Feed tests build MainActivity, wait for the network, and read each row through its
 * DynamicItemBinding after scrolling it into view; load-more is triggered by scrolling to the last
 * row, and refresh by a synthetic drag on the SwipeRefreshLayout. Widget tests create the view
 * directly, put it on a bare Activity with show(), and idle the main looper so layout and posted
 * work finish before the asserts. footer, scrollToEnd, pullToRefresh, loadedHtml, text and textOf
 * are package-visible statics.
 */
package cyw.itwukai.com.jr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.support.v4.view.PagerAdapter;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import cyw.itwukai.com.clibrary.adapter.BindingViewHolder;
import cyw.itwukai.com.clibrary.adapter.HeaderFooterAdapter;
import cyw.itwukai.com.clibrary.listener.LoadMoreScrollListener;
import cyw.itwukai.com.clibrary.widget.CycleViewPager;
import cyw.itwukai.com.clibrary.widget.ListViewForScrollView;
import cyw.itwukai.com.clibrary.widget.MyBanner;
import cyw.itwukai.com.clibrary.widget.RefreshView;
import cyw.itwukai.com.jr.binding.ArticleDetailBinding;
import cyw.itwukai.com.jr.binding.DynamicItemBinding;
import cyw.itwukai.com.jr.view.activity.ActivityArticleDetail;
import cyw.itwukai.com.jr.view.activity.ActivityHelpDetail;
import cyw.itwukai.com.jr.view.activity.ActivityLogin;
import cyw.itwukai.com.jr.view.activity.MainActivity;

/**
 * J12–J14: the Home feed (roll notice, rows with their images, load more, pull to refresh), the
 * notice's details and praising an article from its row; then the feed's paging end and the
 * praise's login gate. The free articles are data.json's, newest first.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    @Test
    public void homeFeedShowsNoticeRowsImagesLoadsMoreAndRefreshes() throws Exception {
        MainActivity main = home();
        assertEquals("投资有风险，入市需谨慎。讲师观点仅供参考，不构成投资建议。", text(main, R.id.home_marquee));
        RecyclerView list = main.findViewById(R.id.home_list);
        // The first page holds ten rows plus the footer.
        assertEquals(10 + 1, list.getAdapter().getItemCount());
        DynamicItemBinding first = row(list, 0);
        assertEquals("周子航", first.name.getText().toString());
        assertEquals("夏普比率、最大回撤和胜率的综合判断。", first.subtitle.getText().toString());
        // An article without pictures leaves its image grid empty.
        assertEquals(0, first.images.getChildCount());
        // The eighth article (债券基金也会亏钱吗) has two images.
        assertEquals(2, row(list, 7).images.getChildCount());
        // A tap on a picture shows it large in the app, loaded through the grid's loader.
        row(list, 7).images.getChildAt(1).performClick();
        // The tap shows a Dialog rather than starting an activity, which the null start check
        // below confirms.
        Dialog big = ShadowDialog.getLatestDialog();
        ImageView picture = (ImageView) ((ViewGroup) big.findViewById(android.R.id.content)).getChildAt(0);
        // Picasso loads asynchronously, so the test polls until its drawable is on the ImageView.
        Testing.waitFor(() -> picture.getDrawable().getClass().getSimpleName().equals("PicassoDrawable"));
        assertNull(Shadows.shadowOf(main).getNextStartedActivity());
        // A tap on the large picture dismisses the dialog.
        picture.performClick();
        assertFalse(big.isShowing());

        // Reaching the last row loads page 2, giving 18 rows plus footer, with the oldest article
        // at row 17.
        scrollToEnd(list);
        assertEquals(18 + 1, list.getAdapter().getItemCount());
        assertEquals("五月宏观展望：稳增长仍是主线", textOf(row(list, 17).title.getRoot(), "五月"));

        // The list goes back to the top so the pull starts from row 0.
        list.scrollToPosition(0);
        Testing.waitForNetwork();
        pullToRefresh((SwipeRefreshLayout) main.findViewById(R.id.home_swipe_refresh));
        // A pull resets the feed to page 1, back to 10 + 1 items.
        assertEquals(10 + 1, list.getAdapter().getItemCount());
    }

    /** A pull while the next page is on its way: that page is dropped, and the feed starts again at page 1. */
    @Test
    public void pullWhileTheNextPageIsComing() throws Exception {
        MainActivity main = home();
        RecyclerView list = main.findViewById(R.id.home_list);
        ((HeaderFooterAdapter) list.getAdapter()).getOnLoadMoreListener().onLoadMore();
        Thread.sleep(500); // page 2's reply is in, not yet taken by the app
        // The pull comes before the app takes page 2's reply; 10 + 1 items shows that page was
        // dropped, and the later scroll still appends page 2 normally, ending at 18 + 1.
        pullToRefresh((SwipeRefreshLayout) main.findViewById(R.id.home_swipe_refresh));
        assertEquals(10 + 1, list.getAdapter().getItemCount());
        assertEquals("周子航", row(list, 0).name.getText().toString());
        scrollToEnd(list);
        assertEquals(18 + 1, list.getAdapter().getItemCount());
        assertEquals("五月宏观展望：稳增长仍是主线", textOf(row(list, 17).title.getRoot(), "五月"));
    }

    @Test
    public void tapOnTheNoticeShowsItsDetails() throws Exception {
        MainActivity main = home();
        main.findViewById(R.id.home_marquee).performClick();
        // Testing.startNext builds the activity the marquee tap started.
        Activity notice = Testing.startNext(main).get();
        assertEquals(ActivityHelpDetail.class, notice.getClass());
        assertEquals("公告详情", text(notice, R.id.title_bar_txt));
        // The notice body arrives as HTML in help_detail_webview, read once it has been loaded.
        assertTrue(loadedHtml(notice.findViewById(R.id.help_detail_webview)).contains("本平台讲师发布的文章仅代表个人观点"));
    }

    @Test
    public void praiseAndUnpraiseFromAHomeRow() throws Exception {
        // Praise needs a login, so a user is signed up before the feed is built.
        Testing.signUp();
        MainActivity main = home();
        RecyclerView list = main.findViewById(R.id.home_list);
        DynamicItemBinding row = row(list, 1);
        // substring(2) drops the two-character "赞 " prefix, so "赞 7" gives 7.
        int count = Integer.parseInt(row.bottom.likeButton.getText().toString().substring(2));

        // The first tap praises: the button becomes checked and the count rises by one.
        row.bottom.likeButton.performClick();
        Testing.waitForNetwork();
        assertTrue(row.bottom.likeButton.isChecked());
        assertEquals("赞 " + (count + 1), row.bottom.likeButton.getText().toString());
        // The article screen opened from the row shows the same praise state and count in
        // collectCheck.
        ArticleDetailBinding detail = openRow(main, row);
        assertTrue(detail.collectCheck.isChecked());
        assertEquals("赞 " + (count + 1), detail.collectCheck.getText().toString());

        // A second tap on the same row undoes the praise, back to the starting count, and a
        // freshly opened article screen agrees.
        row.bottom.likeButton.performClick();
        Testing.waitForNetwork();
        assertFalse(row.bottom.likeButton.isChecked());
        assertEquals("赞 " + count, row.bottom.likeButton.getText().toString());
        detail = openRow(main, row);
        assertFalse(detail.collectCheck.isChecked());
        assertEquals("赞 " + count, detail.collectCheck.getText().toString());
    }

    /** Paging ends on the server's non-zero errorCode; praise asks a logged-out user to log in. */
    @Test
    public void feedPagingEndsAndPraiseNeedsLogin() throws Exception {
        MainActivity main = home();
        RecyclerView list = main.findViewById(R.id.home_list);
        // The first scroll loads page 2; the second finds nothing more, leaving 18 rows plus
        // footer and the end marker.
        scrollToEnd(list);
        scrollToEnd(list);
        assertEquals(18 + 1, list.getAdapter().getItemCount());
        assertEquals("没有更多了", footer(list).getText().toString());
        // Once ended, a further scroll asks for nothing.
        scrollToEnd(list);
        assertEquals(18 + 1, list.getAdapter().getItemCount());

        list.scrollToPosition(0);
        Testing.waitForNetwork();
        DynamicItemBinding row = row(list, 0);
        String before = row.bottom.likeButton.getText().toString();
        // Logged out, the tap shows a toast and starts ActivityLogin, leaving the button's text
        // and checked state as they were.
        row.bottom.likeButton.performClick();
        Testing.waitForNetwork();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(ActivityLogin.class.getName(), Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(before, row.bottom.likeButton.getText().toString());
        assertFalse(row.bottom.likeButton.isChecked());
    }

    /** The library's load-more listener also takes a plain or a staggered list (the feed's is a grid). */
    @Test
    public void loadMoreListenerTakesEveryListLayout() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // One linear and one two-column staggered layout; the test passes if onScrolled with dy 10
        // throws for neither.
        for (RecyclerView.LayoutManager layout : new RecyclerView.LayoutManager[]{new LinearLayoutManager(activity),
                new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)}) {
            RecyclerView list = new RecyclerView(activity);
            list.setLayoutManager(layout);
            // onLoadMore does nothing here; only how onScrolled reads the layout manager is under
            // test.
            new LoadMoreScrollListener(list) {
                @Override
                public void onLoadMore() {
                }
            }.onScrolled(list, 0, 10);
        }
    }

    /** RefreshView (the library's pull-to-refresh box): its header sits above the content, its
     *  footer below it, where the pulls reveal them. */
    @Test
    public void refreshViewStacksHeaderContentAndFooter() {
        ScrollView content = new ScrollView(RuntimeEnvironment.getApplication());
        // refreshView gives the content a height of 800, which is where the footer's top is
        // expected.
        RefreshView refresh = refreshView(content);
        show(refresh);
        // A header bottom of 0 puts the header wholly above the content, which starts at 0, and
        // the footer begins at 800, right below it.
        assertEquals(Arrays.asList(0, 0, 800), Arrays.asList(refresh.getChildAt(0).getBottom(), content.getLeft(),
                refresh.getChildAt(2).getTop()));
    }

    /** Its footer loads more once per load: a second tap while one runs asks for nothing. */
    @Test
    public void refreshViewFooterLoadsOnceAtATime() {
        // One-element array so the anonymous listener can count calls.
        int[] loads = {0};
        RefreshView refresh = refreshView(new ScrollView(RuntimeEnvironment.getApplication()));
        refresh.setListener(new RefreshView.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshView view) {
            }

            @Override
            public void onLoadMore(RefreshView view) {
                loads[0]++;
            }
        });
        View footer = refresh.getChildAt(2);
        // The second tap comes while the first load is still running, so it is not counted.
        footer.performClick();
        footer.performClick();
        assertEquals(1, loads[0]);
        // finishLoadMore ends the load, and idling the main looper for a second lets its posted
        // work run before the footer takes the next tap.
        refresh.finishLoadMore();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        footer.performClick();
        assertEquals(2, loads[0]);
    }

    /** ListViewForScrollView (a list inside a scroll view): a tap on a row hands the list its
     *  release once. */
    @Test
    public void listInAScrollViewGetsEachReleaseOnce() {
        ListViewForScrollView list = new ListViewForScrollView(RuntimeEnvironment.getApplication());
        list.setAdapter(new ArrayAdapter<>(RuntimeEnvironment.getApplication(), android.R.layout.simple_list_item_1,
                new String[]{"一", "二", "三"}));
        show(list);
        int[] releases = {0};
        // Counts ACTION_UP events reaching the list; returning false leaves the list's own
        // handling in place.
        list.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) releases[0]++;
            return false;
        });
        // DOWN then UP at x 100, y 20, 50 ms apart, is a single tap inside the list.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 20, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, 20, 0));
        assertEquals(1, releases[0]);
    }

    /** CycleViewPager given its own adapter (no pages of its own) shows and pages through it. */
    @Test
    public void cyclePagerPagesThroughItsAdapter() {
        // Given an empty page list, so the adapter set below is the only source of pages.
        CycleViewPager pager = new CycleViewPager(RuntimeEnvironment.getApplication(), new ArrayList<View>());
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                TextView page = new TextView(container.getContext());
                page.setText("第" + position + "页");
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        show(pager);
        // show has laid the pager out; with smoothScroll false it jumps straight to page 2, whose
        // TextView is then in the view tree.
        pager.setCurrentItem(2, false);
        assertEquals(2, pager.getCurrentItem());
        assertTrue(Testing.texts(pager).contains("第2页"));
    }

    /** MyBanner with its own item layout (a frame around the picture) loads each picture into it. */
    @Test
    public void bannerWithItsOwnItemLayoutShowsThePictures() throws Exception {
        MyBanner banner = new MyBanner(RuntimeEnvironment.getApplication());
        // The layout to inflate for each item, and the ImageView id inside it that receives the
        // picture.
        banner.setItemLayout(R.layout.activity_full_image, R.id.full_image);
        // The pictures are fetched from the base URL held in the jr.baseUrl system property.
        String images = System.getProperty("jr.baseUrl") + "images/";
        banner.setImageUrls(new ArrayList<>(Arrays.asList(images + "pic1.png", images + "pic2.png")), -1);
        show(banner);
        ImageView picture = banner.findViewById(R.id.full_image);
        // Polls until Picasso has set its drawable on the item's ImageView.
        Testing.waitFor(() -> picture.getDrawable() != null
                && picture.getDrawable().getClass().getSimpleName().equals("PicassoDrawable"));
        banner.release(false);
    }

    // ---- driving the screens ----

    private static MainActivity home() throws Exception {
        // No tab is tapped: the feed is read from the activity as first shown, after one network
        // wait.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Testing.waitForNetwork();
        return main;
    }

    /** Taps a feed row and opens the article screen it starts. */
    private static ArticleDetailBinding openRow(Activity main, DynamicItemBinding row) throws Exception {
        // row.container starts ActivityArticleDetail; its contentBinding is cast to
        // ArticleDetailBinding.
        row.container.performClick();
        return (ArticleDetailBinding) ((ActivityArticleDetail) Testing.startNext(main).get()).contentBinding;
    }

    private static DynamicItemBinding row(RecyclerView list, int position) throws Exception {
        // Scrolling and waiting make sure the holder exists and is bound, since
        // findViewHolderForAdapterPosition returns null for rows off screen.
        list.scrollToPosition(position);
        Testing.waitForNetwork();
        return (DynamicItemBinding) ((BindingViewHolder) list.findViewHolderForAdapterPosition(position)).getBinding();
    }

    /** The load-more footer's text (the list's last row). */
    static TextView footer(RecyclerView list) throws Exception {
        int last = list.getAdapter().getItemCount() - 1;
        // The footer row is scrolled into view before it is looked up, which can also start a page
        // load; the wait covers it.
        list.scrollToPosition(last);
        Testing.waitForNetwork();
        return list.findViewHolderForAdapterPosition(last).itemView.findViewById(R.id.footer_tips);
    }

    /** Scrolls to the last row, which asks for the next page, and waits for it. */
    static void scrollToEnd(RecyclerView list) throws Exception {
        // Bringing the footer into view is what asks for the next page; once paging has ended the
        // scroll changes nothing.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Testing.waitForNetwork();
    }

    /**
     * Drags a SwipeRefreshLayout's content down past the refresh distance, and waits for the
     * reload. The widget calls its listener at the end of its spinner animation, which runs as the
     * window is drawn; Robolectric draws no frames, so that last step is the widget's own call.
     */
    static void pullToRefresh(SwipeRefreshLayout swipe) throws Exception {
        // The drag runs down the middle: DOWN at y 10, twenty MOVEs of 40 px to y 810, then UP, an
        // 800 px pull.
        float x = swipe.getWidth() / 2f;
        long t = SystemClock.uptimeMillis();
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int i = 1; i <= 20; i++) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, 10 + i * 40, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x, 810, 0));
        // isRefreshing proves the drag was taken, and the reflective listener call then runs the
        // reload.
        assertTrue(swipe.isRefreshing());
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        Testing.waitForNetwork();
        // After the reload the app has turned the spinner off.
        assertFalse(swipe.isRefreshing());
    }

    /** Puts view on a screen of its own and lays it out. */
    private static void show(View view) {
        // A fresh bare Activity hosts the view, and idling the main looper runs its layout pass.
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(view);
        ShadowLooper.idleMainLooper();
    }

    /** A RefreshView over content, as inflated from a layout (header, content, footer). */
    private static RefreshView refreshView(View content) {
        // Double-brace subclass: content is added at 800 px high, then onFinishInflate runs as
        // inflation would, after which child 0 is the header and child 2 the footer.
        return new RefreshView(RuntimeEnvironment.getApplication()) {{
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, 800));
            onFinishInflate();
        }};
    }

    /** The HTML a WebView of the app was given (BindingUtils hands it over from a thread). */
    static String loadedHtml(WebView web) throws Exception {
        // Polls until the WebView has been given data, then returns that HTML.
        Testing.waitFor(() -> Shadows.shadowOf(web).getLastLoadDataWithBaseURL() != null);
        return Shadows.shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of the first TextView under root whose text starts with prefix, or null. */
    static String textOf(View root, String prefix) {
        // Pre-order walk returning the first TextView text with the prefix; the same null comes
        // back whether nothing matches or root is not a view group.
        if (root instanceof TextView && ((TextView) root).getText().toString().startsWith(prefix))
            return ((TextView) root).getText().toString();
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                String found = textOf(((ViewGroup) root).getChildAt(i), prefix);
                if (found != null) return found;
            }
        }
        return null;
    }
}
