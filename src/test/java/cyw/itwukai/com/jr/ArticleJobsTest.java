/*
 * End-to-end Robolectric tests of the article screen, reached from a Home row or from its static
 * start method. They check what the page shows for free, locked and unlocked articles, the
 * collect, praise and follow taps, the reward QR download, the disclaimer pages and the scrolling
 * header's title alpha. Each test builds a fresh MainActivity through home(), which waits for its
 * first load, then moves on with Testing.startNext, which turns the last recorded start into a
 * live activity. Login comes from Testing.signUp and server-side state from ApiServer. Order
 * inside each test matters, because later asserts read the toasts and intents left by earlier
 * taps.
 */
package cyw.itwukai.com.jr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Cache;
import com.squareup.picasso.Picasso;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import cyw.itwukai.com.clibrary.activity.BaseActivity;
import cyw.itwukai.com.clibrary.adapter.BindingViewHolder;
import cyw.itwukai.com.clibrary.widget.HeaderScrollView;
import cyw.itwukai.com.jr.api.CommonController;
import cyw.itwukai.com.jr.api.UserController;
import cyw.itwukai.com.jr.binding.ActivityExemptionBinding;
import cyw.itwukai.com.jr.binding.ArticleDetailBinding;
import cyw.itwukai.com.jr.binding.DynamicItemBinding;
import cyw.itwukai.com.jr.chat.activity.FullImageActivity;
import cyw.itwukai.com.jr.presenter.LecturerDetailPresenter;
import cyw.itwukai.com.jr.view.activity.ActivityArticleDetail;
import cyw.itwukai.com.jr.view.activity.ActivityExemption;
import cyw.itwukai.com.jr.view.activity.ActivityLogin;
import cyw.itwukai.com.jr.view.activity.ActivityOpenVip;
import cyw.itwukai.com.jr.view.activity.MainActivity;
import stubserver.ApiServer;

/**
 * J16, J17, J19, J20: reading an article (and its image taps), collecting it, the lecturer's
 * reward QR code and the risk / disclaimer pages; then the 403 VIP lock, a token the server no
 * longer knows (101) and the login gate of the article's actions.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleJobsTest {

    /** Article 22 (free, by 林晓) is the third Home row; article 6 (陈明远) is VIP only. */
    private static final int FREE_ROW = 2;
    /**
     * An article id passed straight to ActivityArticleDetail.start, unlike FREE_ROW, which is a
     * list position.
     */
    private static final long VIP_ARTICLE = 6;

    @Test
    public void readAFreeArticleAndOpenItsImage() throws Exception {
        ActivityArticleDetail detail = openHomeRow(home(), FREE_ROW);
        ArticleDetailBinding b = binding(detail);
        assertEquals("林晓", HomeJobsTest.text(detail, R.id.title_bar_txt));
        assertEquals("林晓", b.lecturerNameText.getText().toString());
        assertEquals("A股价值投资", b.labelText.getText().toString());
        assertEquals("护城河的四种来源", b.titleText.getText().toString());
        assertEquals(View.VISIBLE, b.web.getVisibility());
        assertEquals(View.GONE, b.blockVip.getVisibility());
        assertEquals(View.GONE, b.lockIcon.getVisibility());
        // Finding the body text in the HTML the WebView was given shows the full article was
        // loaded, not only a teaser.
        assertTrue(HomeJobsTest.loadedHtml(b.web).contains("品牌、成本、网络效应与转换成本。"));

        // What the page's script calls for a tapped <img> (Robolectric's WebView runs no script).
        Object bridge = Shadows.shadowOf(b.web).getJavascriptInterface("imageListener");
        // The bridge is found by the name the page's script uses and called by reflection, so the
        // test does not depend on its concrete type; the URL is built from App.getImagePrefix so
        // it points where the page's images do.
        bridge.getClass().getMethod("openImage", String.class).invoke(bridge, App.getImagePrefix() + "images/pic1.png");
        // Pending work is drained before reading the started activity, in case the bridge posts
        // the start rather than making it directly.
        Testing.waitForNetwork();
        org.robolectric.android.controller.ActivityController<? extends Activity> full = Testing.startNext(detail);
        assertEquals(FullImageActivity.class, full.get().getClass());
        ImageView image = full.get().findViewById(R.id.full_image);
        // The viewer loads the picture asynchronously; a non-null drawable shows the image arrived
        // before the tap.
        Testing.waitFor(() -> image.getDrawable() != null);
        // A tap closes the viewer; once destroyed it takes no later image.
        image.performClick();
        full.pause().stop().destroy();
    }

    @Test
    public void collectAndUncollectAnArticle() throws Exception {
        // Collecting needs a logged-in user, so a fresh account is registered first.
        Testing.signUp();
        MainActivity main = home();
        ArticleDetailBinding b = binding(openHomeRow(main, FREE_ROW));
        assertFalse(b.focusCheck.isChecked());
        b.focusCheck.performClick();
        Testing.waitForNetwork();
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        // Reopening the row builds a new screen whose checkbox comes from the server, so this
        // confirms the collect was stored and not only toggled locally.
        assertTrue(binding(openHomeRow(main, FREE_ROW)).focusCheck.isChecked());

        // The first screen's binding is tapped again: the screen is still live, and the tap
        // toggles the collect back off.
        b.focusCheck.performClick();
        Testing.waitForNetwork();
        assertEquals("已取消关注", ShadowToast.getTextOfLatestToast());
        assertFalse(binding(openHomeRow(main, FREE_ROW)).focusCheck.isChecked());
    }

    /** Nothing in the app opens the reward dialog: it is started by its own public method. */
    @Test
    public void rewardDialogShowsTheLecturersQrCodeAndSavesIt() throws Exception {
        ActivityArticleDetail detail = openHomeRow(home(), FREE_ROW);
        // presenter is a private field, read by reflection; renaming it makes this test fail with
        // NoSuchFieldException.
        Field field = ActivityArticleDetail.class.getDeclaredField("presenter");
        field.setAccessible(true);
        ((LecturerDetailPresenter) field.get(detail)).showRewardDialog();
        Dialog reward = ShadowDialog.getLatestDialog();
        assertTrue(reward.isShowing());

        // The first ImageView found depth-first in the dialog is taken as the QR image; tapping it
        // opens the download confirmation.
        first(reward.getWindow().getDecorView(), ImageView.class).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertEquals("是否下载该二维码？", HomeJobsTest.textOf(ask.getWindow().getDecorView(), "是否"));
        // Memory runs short: the QR shown has left Picasso's memory cache, and a collection runs
        // while it downloads again.
        Field cache = Picasso.class.getDeclaredField("cache");
        cache.setAccessible(true);
        ((Cache) cache.get(Picasso.with(detail))).clear();
        ask.findViewById(R.id.alter_confirm).performClick();
        System.gc();
        // The toast carries the saved path after a fixed prefix; String.valueOf turns a missing
        // toast into "null", so the wait keeps polling instead of throwing.
        Testing.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("图片下载至:"));
        // Cutting off the prefix's length leaves the file path; the file must exist with content.
        File saved = new File(ShadowToast.getTextOfLatestToast().substring("图片下载至:".length()));
        assertTrue(saved.length() > 0);
        // The confirmation closes once the save has finished.
        assertFalse(ask.isShowing());
    }

    @Test
    public void riskAndDisclaimerPages() throws Exception {
        ActivityArticleDetail detail = openHomeRow(home(), FREE_ROW);
        // clickDefine opens the exemption screen with only the combined article-detail block
        // visible, and assertPage checks that block together with the title.
        binding(detail).clickDefine.performClick();
        assertPage(detail, "风险提示与免责声明", R.id.exemption_article_detial);

        // Even on a free article, openVip leads to the VIP purchase screen, whose three links each
        // open the exemption screen with a single block.
        binding(detail).openVip.performClick();
        Activity openVip = Testing.startNext(detail).get();
        assertEquals(ActivityOpenVip.class, openVip.getClass());
        openVip.findViewById(R.id.open_vip_risk).performClick();
        assertPage(openVip, "风险提示", R.id.exemption_risk);
        // The link ids do not pair with the block names one to one: service shows the know block
        // and know shows the define block, and these asserts pin the mapping as it stands.
        openVip.findViewById(R.id.open_vip_service).performClick();
        assertPage(openVip, "用户须知", R.id.exemption_know);
        openVip.findViewById(R.id.open_vip_know).performClick();
        assertPage(openVip, "免责声明", R.id.exemption_define);
    }

    /** 403: the teaser and the lock until the user holds the lecturer's VIP; its button leads to paying. */
    @Test
    public void vipArticleIsLockedUntilPaid() throws Exception {
        MainActivity main = home();
        // Opened through start with an empty title, as other entries do; without VIP this article
        // comes back locked.
        ActivityArticleDetail locked = openArticle(main, VIP_ARTICLE);
        ArticleDetailBinding b = binding(locked);
        assertEquals("【VIP】下半年资产配置框架", b.titleText.getText().toString());
        assertEquals("股债比例如何随经济周期调整。", b.teaserText.getText().toString());
        // On a locked article the teaser, lock icon and VIP block are shown and the web view is
        // gone.
        assertEquals(View.VISIBLE, b.teaserText.getVisibility());
        assertEquals(View.VISIBLE, b.lockIcon.getVisibility());
        assertEquals(View.VISIBLE, b.blockVip.getVisibility());
        assertEquals(View.GONE, b.web.getVisibility());
        b.openVip.performClick();
        Activity openVip = Testing.startNext(locked).get();
        assertEquals("陈明远", HomeJobsTest.textOf(openVip.findViewById(android.R.id.content), "陈明远"));
        assertNotNull(HomeJobsTest.textOf(openVip.findViewById(android.R.id.content), "99.0元/月"));

        // Signing up alone does not unlock the article: the new account holds no VIP, so the lock
        // stays.
        String phone = Testing.signUp();
        assertEquals(View.VISIBLE, binding(openArticle(main, VIP_ARTICLE)).lockIcon.getVisibility());
        // VIP is granted on the server and the article is reopened; the new screen reads access
        // again on open, so the full body shows.
        ApiServer.grantVip(phone, 1);
        b = binding(openArticle(main, VIP_ARTICLE));
        assertEquals(View.GONE, b.lockIcon.getVisibility());
        assertEquals(View.GONE, b.blockVip.getVisibility());
        assertTrue(HomeJobsTest.loadedHtml(b.web).contains("本文给出一个三档配置框架"));
    }

    /**
     * A token the server dropped (101) is cleared and the article is read anonymously; then, as
     * for anyone not logged in, collecting and praising lead to the login screen and send nothing.
     */
    @Test
    public void droppedTokenReadsAnonymouslyAndActionsNeedLogin() throws Exception {
        String phone = Testing.signUp();
        // The token that signUp just stored is invalidated on the server, so the app still holds a
        // token the server no longer accepts.
        endSessions(phone);
        MainActivity main = home();
        ActivityArticleDetail detail = openHomeRow(main, FREE_ROW);
        ArticleDetailBinding b = binding(detail);
        assertTrue(HomeJobsTest.loadedHtml(b.web).contains("品牌、成本、网络效应与转换成本。"));
        // Reading the user's attention as empty shows the app cleared its stored user after the
        // server rejected the token.
        assertEquals("", ((App) RuntimeEnvironment.getApplication()).getUserInfo().getAttention());

        b.focusCheck.performClick();
        Testing.waitForNetwork();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // getNextStartedActivity removes the recorded intent, so the check after the praise tap
        // sees only the start caused by that tap.
        assertEquals(ActivityLogin.class.getName(), Shadows.shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        String praise = b.collectCheck.getText().toString();
        b.collectCheck.performClick();
        Testing.waitForNetwork();
        assertEquals(ActivityLogin.class.getName(), Shadows.shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        // Both the checked state and the count text are unchanged, so the praise tap neither
        // toggled locally nor counted.
        assertFalse(b.collectCheck.isChecked());
        assertEquals(praise, b.collectCheck.getText().toString());
    }

    /** The article's follow block follows the lecturer once; tapped again it only says so. */
    @Test
    public void followBlockOfTheArticleFollowsOnce() throws Exception {
        Testing.signUp();
        ArticleDetailBinding b = binding(openHomeRow(home(), FREE_ROW));
        assertEquals("关注讲师，有新观点时提醒我", b.remindFocus.getText().toString());
        b.focusBlock.performClick();
        Testing.waitForNetwork();
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        // The prompt text switches to its followed wording on the same screen, without reopening
        // it.
        assertEquals("已关注讲师，有新观点时会提醒您", b.remindFocus.getText().toString());
        assertTrue(b.focusBox.isChecked());

        // A second tap does not unfollow; it only toasts, and the box stays checked.
        b.focusBlock.performClick();
        Testing.waitForNetwork();
        assertEquals("您已设置了关注，不用在设置了", ShadowToast.getTextOfLatestToast());
        assertTrue(b.focusBox.isChecked());
    }

    /** HeaderScrollView (a page whose title fades in as it scrolls): flung and let go, the title's
     *  alpha keeps following the scroll to where the fling stops. */
    @Test
    public void headerAlphaFollowsAFling() {
        // A bare Activity hosts the view, so HeaderScrollView is exercised on its own, without any
        // app screen.
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        View title = new View(page);
        // An anonymous subclass whose initializer adds a 5000 px child, so there is room to
        // scroll, and calls onFinishInflate by hand because the view is not inflated from XML.
        HeaderScrollView scroll = new HeaderScrollView(page) {{
            View content = new View(getContext());
            content.setMinimumHeight(5000);
            addView(content);
            onFinishInflate();
        }};
        // The first header view is null; only the title's alpha is watched.
        scroll.setHeaderViews(null, title);
        page.setContentView(scroll);
        ShadowLooper.idleMainLooper();
        long t = SystemClock.uptimeMillis();
        // The finger goes down at y=700, then moves up in six 50 px steps 10 ms apart and is
        // lifted at y=400 at t+70 ms: 300 px in 60 ms, fast enough to start a fling.
        scroll.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 700, 0));
        for (int i = 1; i <= 6; i++) {
            scroll.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, 700 - i * 50, 0));
        }
        scroll.dispatchTouchEvent(MotionEvent.obtain(t, t + 70, MotionEvent.ACTION_UP, 100, 400, 0));
        ShadowLooper.idleMainLooper();
        // Alpha per pixel of scroll just after the finger is lifted, e.g. alpha 0.15 at scrollY
        // 300 gives 0.0005; at scrollY 1200 the final assert then needs alpha 0.6 ± 0.01. If the
        // drag scrolled nothing, the ratio is not finite and that assert fails.
        float alphaPerPixel = title.getAlpha() / scroll.getScrollY();
        // The fling's frames; Robolectric draws none, so each frame's step is the view's own call.
        for (int frame = 0; frame < 300; frame++) {
            // 300 frames of 16 ms give the scroller about 4.8 s of clock to run out.
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            scroll.computeScroll();
        }
        // A further second of idle lets any remaining posted work finish before the final state is
        // read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // More than 1000 px shows the fling carried the view well past the 300 px that was
        // dragged.
        assertTrue(scroll.getScrollY() > 1000);
        assertEquals(scroll.getScrollY() * alphaPerPixel, title.getAlpha(), 0.01);
    }

    // ---- driving the screens ----

    private static MainActivity home() throws Exception {
        // The wait lets the Home list's first load finish before callers look up rows.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Testing.waitForNetwork();
        return main;
    }

    /** Taps a Home row and opens the article screen it starts. */
    private static ActivityArticleDetail openHomeRow(MainActivity main, int position) throws Exception {
        RecyclerView list = main.findViewById(R.id.home_list);
        list.scrollToPosition(position);
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so the
        // scroll and any load must settle first.
        Testing.waitForNetwork();
        ((DynamicItemBinding) ((BindingViewHolder) list.findViewHolderForAdapterPosition(position)).getBinding())
                .container.performClick();
        // The cast fails with ClassCastException if the tap opened some other screen.
        return (ActivityArticleDetail) Testing.startNext(main).get();
    }

    /** Opens an article through the screen's own start, as its other entries (lists, push) do. */
    private static ActivityArticleDetail openArticle(Activity from, long id) throws Exception {
        ActivityArticleDetail.start(from, id, "");
        return (ActivityArticleDetail) Testing.startNext(from).get();
    }

    private static ArticleDetailBinding binding(Activity detail) {
        // contentBinding is the binding BaseActivity keeps for the screen's content layout; the
        // cast assumes the article layout.
        return (ArticleDetailBinding) ((BaseActivity) detail).contentBinding;
    }

    private static void assertPage(Activity from, String title, int block) throws Exception {
        Activity page = Testing.startNext(from).get();
        assertEquals(ActivityExemption.class, page.getClass());
        assertEquals(title, HomeJobsTest.text(page, R.id.title_bar_txt));
        ActivityExemptionBinding b = (ActivityExemptionBinding) ((BaseActivity) page).contentBinding;
        for (View layout : new View[]{b.layoutArticle, b.layoutRisk, b.layoutKnow, b.layoutDefine}) {
            // Exactly the block with the given id must be visible, and every other one hidden, so
            // a page that shows two blocks fails.
            assertEquals(layout.getId() == block, layout.getVisibility() == View.VISIBLE);
        }
    }

    /** Resets the password through the app's controllers, which ends every session of the user. */
    private static void endSessions(String phone) throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        Testing.Reply reply = new Testing.Reply();
        // One Reply takes all three answers in turn; each await must return before the next call,
        // because checkVCode needs the code the server issued, read through ApiServer.lastCode.
        CommonController.sendVCode(app, reply, phone, 1);
        reply.await(30017);
        CommonController.checkVCode(app, reply, phone, ApiServer.lastCode(phone));
        reply.await(30021);
        UserController.forgetPassword(app, reply, phone, "secret2");
        // An errorCode of 0 in the last answer confirms the password reset went through.
        assertEquals(0, reply.await(30006).getInt("errorCode"));
    }

    private static <T extends View> T first(View root, Class<T> type) {
        // Depth-first pre-order: the root itself, then its children in index order, returning the
        // first match; it returns null when nothing matches, and the caller's performClick then
        // throws.
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = first(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
