package cyw.itwukai.com.jr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import cyw.itwukai.com.clibrary.adapter.BindingViewHolder;
import cyw.itwukai.com.clibrary.adapter.HeaderFooterAdapter;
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
        assertEquals(10 + 1, list.getAdapter().getItemCount());
        DynamicItemBinding first = row(list, 0);
        assertEquals("周子航", first.name.getText().toString());
        assertEquals("夏普比率、最大回撤和胜率的综合判断。", first.subtitle.getText().toString());
        assertEquals(0, first.images.getChildCount());
        // The eighth article (债券基金也会亏钱吗) has two images.
        assertEquals(2, row(list, 7).images.getChildCount());
        // A tap on a picture shows it large in the app, loaded through the grid's loader.
        row(list, 7).images.getChildAt(1).performClick();
        Dialog big = ShadowDialog.getLatestDialog();
        ImageView picture = (ImageView) ((ViewGroup) big.findViewById(android.R.id.content)).getChildAt(0);
        Testing.waitFor(() -> picture.getDrawable().getClass().getSimpleName().equals("PicassoDrawable"));
        assertNull(Shadows.shadowOf(main).getNextStartedActivity());
        picture.performClick();
        assertFalse(big.isShowing());

        scrollToEnd(list);
        assertEquals(18 + 1, list.getAdapter().getItemCount());
        assertEquals("五月宏观展望：稳增长仍是主线", textOf(row(list, 17).title.getRoot(), "五月"));

        list.scrollToPosition(0);
        Testing.waitForNetwork();
        pullToRefresh((SwipeRefreshLayout) main.findViewById(R.id.home_swipe_refresh));
        assertEquals(10 + 1, list.getAdapter().getItemCount());
    }

    /** A pull while the next page is on its way: that page is dropped, and the feed starts again at page 1. */
    @Test
    public void pullWhileTheNextPageIsComing() throws Exception {
        MainActivity main = home();
        RecyclerView list = main.findViewById(R.id.home_list);
        ((HeaderFooterAdapter) list.getAdapter()).getOnLoadMoreListener().onLoadMore();
        Thread.sleep(500); // page 2's reply is in, not yet taken by the app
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
        Activity notice = Testing.startNext(main).get();
        assertEquals(ActivityHelpDetail.class, notice.getClass());
        assertEquals("公告详情", text(notice, R.id.title_bar_txt));
        assertTrue(loadedHtml(notice.findViewById(R.id.help_detail_webview)).contains("本平台讲师发布的文章仅代表个人观点"));
    }

    @Test
    public void praiseAndUnpraiseFromAHomeRow() throws Exception {
        Testing.signUp();
        MainActivity main = home();
        RecyclerView list = main.findViewById(R.id.home_list);
        DynamicItemBinding row = row(list, 1);
        int count = Integer.parseInt(row.bottom.likeButton.getText().toString().substring(2));

        row.bottom.likeButton.performClick();
        Testing.waitForNetwork();
        assertTrue(row.bottom.likeButton.isChecked());
        assertEquals("赞 " + (count + 1), row.bottom.likeButton.getText().toString());
        ArticleDetailBinding detail = openRow(main, row);
        assertTrue(detail.collectCheck.isChecked());
        assertEquals("赞 " + (count + 1), detail.collectCheck.getText().toString());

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
        scrollToEnd(list);
        scrollToEnd(list);
        assertEquals(18 + 1, list.getAdapter().getItemCount());
        assertEquals("没有更多了", footer(list).getText().toString());
        scrollToEnd(list);
        assertEquals(18 + 1, list.getAdapter().getItemCount());

        list.scrollToPosition(0);
        Testing.waitForNetwork();
        DynamicItemBinding row = row(list, 0);
        String before = row.bottom.likeButton.getText().toString();
        row.bottom.likeButton.performClick();
        Testing.waitForNetwork();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(ActivityLogin.class.getName(), Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(before, row.bottom.likeButton.getText().toString());
        assertFalse(row.bottom.likeButton.isChecked());
    }

    // ---- driving the screens ----

    private static MainActivity home() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Testing.waitForNetwork();
        return main;
    }

    /** Taps a feed row and opens the article screen it starts. */
    private static ArticleDetailBinding openRow(Activity main, DynamicItemBinding row) throws Exception {
        row.container.performClick();
        return (ArticleDetailBinding) ((ActivityArticleDetail) Testing.startNext(main).get()).contentBinding;
    }

    private static DynamicItemBinding row(RecyclerView list, int position) throws Exception {
        list.scrollToPosition(position);
        Testing.waitForNetwork();
        return (DynamicItemBinding) ((BindingViewHolder) list.findViewHolderForAdapterPosition(position)).getBinding();
    }

    /** The load-more footer's text (the list's last row). */
    static TextView footer(RecyclerView list) throws Exception {
        int last = list.getAdapter().getItemCount() - 1;
        list.scrollToPosition(last);
        Testing.waitForNetwork();
        return list.findViewHolderForAdapterPosition(last).itemView.findViewById(R.id.footer_tips);
    }

    /** Scrolls to the last row, which asks for the next page, and waits for it. */
    static void scrollToEnd(RecyclerView list) throws Exception {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Testing.waitForNetwork();
    }

    /**
     * Drags a SwipeRefreshLayout's content down past the refresh distance, and waits for the
     * reload. The widget calls its listener at the end of its spinner animation, which runs as the
     * window is drawn; Robolectric draws no frames, so that last step is the widget's own call.
     */
    static void pullToRefresh(SwipeRefreshLayout swipe) throws Exception {
        float x = swipe.getWidth() / 2f;
        long t = SystemClock.uptimeMillis();
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int i = 1; i <= 20; i++) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, 10 + i * 40, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x, 810, 0));
        assertTrue(swipe.isRefreshing());
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        Testing.waitForNetwork();
        assertFalse(swipe.isRefreshing());
    }

    /** The HTML a WebView of the app was given (BindingUtils hands it over from a thread). */
    static String loadedHtml(WebView web) throws Exception {
        Testing.waitFor(() -> Shadows.shadowOf(web).getLastLoadDataWithBaseURL() != null);
        return Shadows.shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of the first TextView under root whose text starts with prefix, or null. */
    static String textOf(View root, String prefix) {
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
