/*
 * Tests the Help tab under Robolectric: the FAQ list and its answer screen, calling the hot line
 * through the CALL_PHONE request, and the customer-service thread list. Each screen is reached by
 * building MainActivity, tapping or starting what opens the screen, then building the activity
 * from the intent the shadow recorded and waiting for the network. Threads are created beforehand
 * through CommonController.submitOpinion, whose reply carries the thread id that later messages
 * and the chat screen use. The started-activity queue is shared by each test's steps, so helpers
 * that read it also consume what they read.
 */
package cyw.itwukai.com.jr;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import cyw.itwukai.com.clibrary.util.SystemUtils;
import cyw.itwukai.com.jr.api.CommonController;
import cyw.itwukai.com.jr.view.activity.ActivityHelpDetail;
import cyw.itwukai.com.jr.view.activity.ActivityLogin;
import cyw.itwukai.com.jr.view.activity.ActivityRecycler;
import cyw.itwukai.com.jr.view.activity.ActivityTalk;
import cyw.itwukai.com.jr.view.activity.MainActivity;

/** J30, J32, J33: the Help tab's FAQ and answers, the hot line, and the customer-service threads. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4000dp") // a screen tall enough to show every row of a list
public class HelpJobsTest {
    /**
     * The number the app is expected to fetch at start-up; assertCalled compares the call's tel:
     * URI against it.
     */
    private static final String HOT_LINE = "400-123-4567";

    /** J30: the Help tab lists the questions; a row opens its answer (ActivityHelpDetail, mode 30019). */
    @Test
    public void faqListAndAnAnswer() throws Exception {
        MainActivity main = helpTab();
        RecyclerView list = main.findViewById(R.id.help_list);
        // Five questions plus the footer make 6 items.
        assertEquals(6, list.getAdapter().getItemCount());
        // The first "|"-separated part of a row's joined text is its question.
        assertEquals("如何注册账号？", Testing.texts(Testing.row(list, 0)).split("\\|")[0]);
        // Row 1, the second question, starts ActivityHelpDetail with that question as the screen's
        // title.
        Testing.row(list, 1).performClick();
        Activity detail = open(main, ActivityHelpDetail.class);
        assertEquals("忘记密码怎么办？", ((TextView) detail.findViewById(R.id.title_bar_txt)).getText().toString());
        assertTrue(answerShown(detail).contains("通过手机验证码验证后设置新密码"));
    }

    /** J32: "官方客服" asks for the call permission, and once given, calls the hot line fetched at start-up. */
    @Test
    public void callTheHotLine() throws Exception {
        MainActivity main = helpTab();
        // With no permission held, the first tap only requests CALL_PHONE under
        // SystemUtils.REQUEST_CALL_PHONE.
        main.findViewById(R.id.help_request_service).performClick();
        ShadowActivity.PermissionsRequest asked = Shadows.shadowOf(main).getLastRequestedPermission();
        assertEquals(SystemUtils.REQUEST_CALL_PHONE, asked.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.CALL_PHONE}, asked.requestedPermissions);
        // assertNoCall drains every started intent, so the next check sees only the call made
        // after the grant.
        assertNoCall(main);
        // The grant is recorded on the shadow application before the result is delivered, so it is
        // held when onRequestPermissionsResult places the call and stays held for the next tap.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertCalled(main);
        // With the permission kept, the next tap calls at once.
        main.findViewById(R.id.help_request_service).performClick();
        // This time no request is needed, so the tap itself starts the ACTION_CALL intent.
        assertCalled(main);
    }

    /** J33: 客服留言 lists my threads, latest activity first; a row opens that thread with its messages only. */
    @Test
    public void myServiceThreads() throws Exception {
        Testing.signUp();
        // -1 opens a new thread; the reply_group_id returned identifies it, and passing it back
        // appends to that thread.
        long first = submit("第一个问题", -1L);
        long second = submit("第二个问题", -1L);
        // The follow-up to the first thread makes it the most recently active, moving it ahead of
        // the second.
        submit("第一个问题的补充", first);
        Activity threads = serviceThreads();
        assertEquals("客服留言", ((TextView) threads.findViewById(R.id.title_bar_txt)).getText().toString());
        RecyclerView list = threads.findViewById(R.id.recycler_list);
        // Two threads plus the footer give 3 items.
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(Testing.texts(Testing.row(list, 0)).contains("客服"));
        assertTrue(Testing.texts(Testing.row(list, 0)).contains("第一个问题的补充"));
        assertTrue(Testing.texts(Testing.row(list, 1)).contains("第二个问题"));
        Testing.row(list, 1).performClick();
        Intent talk = Shadows.shadowOf(threads).getNextStartedActivity();
        assertEquals(ActivityTalk.class.getName(), talk.getComponent().getClassName());
        // The thread id reaches the chat screen as "opinionId".
        assertEquals(second, talk.getLongExtra("opinionId", 0));
        // The chat screen is built from that intent; talk_list's first child is the RecyclerView
        // of message bubbles.
        ViewGroup chat = Robolectric.buildActivity(ActivityTalk.class, talk).setup().get().findViewById(R.id.talk_list);
        Testing.waitForNetwork();
        RecyclerView bubbles = (RecyclerView) chat.getChildAt(0);
        // One bubble only: the second thread holds just its own message.
        assertEquals(1, bubbles.getChildCount());
        assertTrue(Testing.texts(bubbles.getChildAt(0)).contains("第二个问题"));
    }

    /** The FAQ's footer ends at the stand-in's "没有更多了"; a pull reloads page 1 and its spinner stops. */
    @Test
    public void faqPagingEndAndPull() throws Exception {
        MainActivity main = helpTab();
        RecyclerView list = main.findViewById(R.id.help_list);
        // Row 5 is the footer after the five questions; holding its TextView lets the test read it
        // again after the reload.
        TextView footer = Testing.row(list, 5).findViewById(R.id.footer_tips);
        footer.performClick();
        Testing.waitForNetwork();
        assertEquals("没有更多了", footer.getText().toString());
        // The next page has nothing, so the count stays 6.
        assertEquals(6, list.getAdapter().getItemCount());
        SwipeRefreshLayout pull = main.findViewById(R.id.help_swipe_refresh);
        // Setting the spinner on first, as a drag would, lets the test see it turned off by the
        // reload.
        pull.setRefreshing(true);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(pull)).onRefresh();
        Testing.waitForNetwork();
        assertFalse(pull.isRefreshing());
        assertEquals(6, list.getAdapter().getItemCount());
        // Reloading page 1 re-arms the footer text.
        assertEquals("点击加载更多", footer.getText().toString());
    }

    /** An answer the stand-in doesn't have shows "加载失败"; a call refused shows why and calls nobody. */
    @Test
    public void missingAnswerAndRefusedCall() throws Exception {
        MainActivity main = helpTab();
        // Starts the answer screen directly in mode 30019 with an id that returns no answer.
        ActivityHelpDetail.start(main, 30019, 999L, "不存在的问题");
        Activity detail = open(main, ActivityHelpDetail.class);
        assertEquals("加载失败", ShadowToast.getTextOfLatestToast());
        // No HTML was ever handed to the WebView.
        assertNull(Shadows.shadowOf((WebView) detail.findViewById(R.id.help_detail_webview)).getLastLoadDataWithBaseURL());
        main.findViewById(R.id.help_request_service).performClick();
        // The result is delivered as DENIED without any grant, so the app only shows its toast.
        main.onRequestPermissionsResult(SystemUtils.REQUEST_CALL_PHONE, new String[]{Manifest.permission.CALL_PHONE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("请开启拨打电话权限", ShadowToast.getTextOfLatestToast());
        assertNoCall(main);
    }

    /** 客服留言 opened logged out asks to log in and sends nothing. */
    @Test
    public void serviceThreadsLoggedOut() throws Exception {
        Activity threads = serviceThreads();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(ActivityLogin.class.getName(), Shadows.shadowOf(threads).getNextStartedActivity().getComponent().getClassName());
        // Logged out, nothing is loaded, leaving the footer as the only item.
        assertEquals(1, ((RecyclerView) threads.findViewById(R.id.recycler_list)).getAdapter().getItemCount());
    }

    /**
     * Builds MainActivity, waits for its start-up requests, then taps main_help and waits for the
     * FAQ's first page.
     */
    private static MainActivity helpTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Testing.waitForNetwork();
        main.findViewById(R.id.main_help).performClick();
        Testing.waitForNetwork();
        return main;
    }

    /** ActivityRecycler in mode 30034, opened through its own start (nothing in the app starts it). */
    private static Activity serviceThreads() throws Exception {
        // MainActivity serves only as the context to start from; start queues the intent that open
        // then builds.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Testing.waitForNetwork();
        ActivityRecycler.start(main, 30034);
        return open(main, ActivityRecycler.class);
    }

    /** Sends a message to customer service as the chat does; returns its thread. */
    private static long submit(String content, long thread) throws Exception {
        Testing.Reply reply = new Testing.Reply();
        CommonController.submitOpinion(RuntimeEnvironment.getApplication(), reply, content, thread);
        // Blocks on the reply and returns its data.reply_group_id, the thread the message joined
        // or opened.
        return reply.await(30037).getJSONObject("data").getLong("reply_group_id");
    }

    /**
     * Takes the next started intent, checks its target, and builds the activity from it with setup
     * before waiting for its first load.
     */
    private static Activity open(Activity from, Class<? extends Activity> expected) throws Exception {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(expected, intent).setup().get();
        Testing.waitForNetwork();
        return activity;
    }

    /** The html the answer's WebView was given (it is prepared on a worker thread). */
    private static String answerShown(Activity detail) throws Exception {
        WebView web = detail.findViewById(R.id.help_detail_webview);
        // Polls until the WebView has been given data, then returns that HTML.
        Testing.waitFor(() -> Shadows.shadowOf(web).getLastLoadDataWithBaseURL() != null);
        return Shadows.shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    /** Nothing called (the permission dialog may have been started). */
    private static void assertNoCall(Activity main) {
        // Loops until the queue is empty, so every intent started so far is consumed and none of
        // them may be ACTION_CALL.
        for (Intent i; (i = Shadows.shadowOf(main).getNextStartedActivity()) != null; )
            assertFalse(Intent.ACTION_CALL.equals(i.getAction()));
    }

    private static void assertCalled(Activity main) {
        // Reads exactly one intent, which must be the call to the hot line.
        Intent call = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + HOT_LINE, call.getDataString());
    }
}
