/*
 * Opens the app's call-only screens through their static start methods and checks what they show
 * and do against the server, under Robolectric. Each test builds MainActivity with Testing.launch
 * and calls start with main as the context. next(main) then builds the activity from the Intent
 * main recorded, after its requests are answered. Checks read the title bar, view texts, the
 * latest toast and isFinishing. Submissions only go through after Testing.signUp, as the last test
 * shows by first submitting while logged out.
 */
package cyw.itwukai.com.jr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cyw.itwukai.com.clibrary.activity.ActivityWeb;
import cyw.itwukai.com.clibrary.adapter.TextAdapter;
import cyw.itwukai.com.jr.view.activity.ActivityLecturerAdvisory;
import cyw.itwukai.com.jr.view.activity.ActivityLogin;
import cyw.itwukai.com.jr.view.activity.ActivityMineAdvisory;
import cyw.itwukai.com.jr.view.activity.ActivityRecycler;
import cyw.itwukai.com.jr.view.activity.MainActivity;

/**
 * The screens only a call starts (J41 advisory form, J42 advisory detail, J43 web page, J44 sample
 * list), each opened through its own public start from the running app.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensJobsTest {

    /** J41: the lecturer form (30015) and the service form (30014) each submit and close; the
     *  questions reach the server (我的咨询 / the service chat show them). */
    @Test
    public void adviseFormSubmits() throws Exception {
        // Logs in first, so the submits below are accepted instead of being sent to the login
        // screen.
        Testing.signUp();
        MainActivity main = Testing.launch();
        ActivityLecturerAdvisory.start(main, 4, "images/lecturer4.png", "赵雨桐", "基金定投");
        Activity form = next(main);
        assertEquals("讲师咨询", title(form));
        // getRootView searches the whole window, since the lecturer's name and topic given to
        // start are shown outside the content field.
        assertTrue(texts(form.findViewById(R.id.lecturer_advisory_content).getRootView()).containsAll(
                Arrays.asList("赵雨桐", "基金定投")));
        form.findViewById(R.id.lecturer_advisory_btn).performClick();
        Testing.waitForNetwork();
        // With the field still empty, the click must not close the form; only a successful send
        // does.
        assertFalse(form.isFinishing());
        submit(form, "定投多久止盈？");
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());

        ActivityLecturerAdvisory.start(main);
        Activity service = next(main);
        assertEquals("客服留言", title(service));
        submit(service, "希望增加夜间模式");
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(service.isFinishing());

        // The Mine tab is opened and waited on first, because its blocks start the two lists from
        // main.
        main.findViewById(R.id.main_personal).performClick();
        Testing.waitForNetwork();
        main.findViewById(R.id.mine_block_advisory).performClick();
        assertTrue(texts(next(main).findViewById(R.id.recycler_list)).containsAll(
                Arrays.asList("赵雨桐", "定投多久止盈？")));
        main.findViewById(R.id.mine_block_msg).performClick();
        assertTrue(texts(next(main).findViewById(R.id.talk_list)).contains("希望增加夜间模式"));
    }

    /** J42: the advisory detail, for a lecturer (30015) and for customer service (30014). */
    @Test
    public void adviceDetailShows() throws Exception {
        MainActivity main = Testing.launch();
        ActivityMineAdvisory.start(main, 4, "赵雨桐");
        Activity lecturer = next(main);
        assertEquals("赵雨桐", title(lecturer));
        assertTrue(texts(lecturer.findViewById(R.id.mine_advisory_content).getRootView()).contains("啊哈哈哈哈哈"));
        assertEquals("讲师内容：", text(lecturer, R.id.mine_advisory_content_txt));
        // The empty reply is checked through the hint, which texts cannot see because it only
        // reads getText.
        assertEquals("（讲师暂未回复相关内容）", ((TextView) lecturer.findViewById(R.id.mine_advisory_content)).getHint().toString());

        ActivityMineAdvisory.start(main);
        Activity service = next(main);
        assertEquals("客服咨询", title(service));
        assertEquals("客服内容：", text(service, R.id.mine_advisory_content_txt));
    }

    /** J43: a web page, a link followed inside it; Back goes back in the page first, then closes. */
    @Test
    public void webPageGoesBackThenCloses() throws Exception {
        // Needs the jr.baseUrl system property; when it is unset, both URLs begin with "null".
        String first = System.getProperty("jr.baseUrl") + "images/pic1.png";
        String second = System.getProperty("jr.baseUrl") + "images/pic2.png";
        MainActivity main = Testing.launch();
        ActivityWeb.start(main, "图片", first);
        Activity web = next(main);
        assertEquals("图片", title(web));
        WebView view = find(web.getWindow().getDecorView(), WebView.class);
        ShadowWebView shadow = Shadows.shadowOf(view);
        assertEquals(first, shadow.getLastLoadedUrl());
        // The page's link: the WebView asks the app's client, which opens it in the same view.
        shadow.pushEntryToHistory(first);
        // The test pushes both history entries itself, so that two pages stand behind Back; true
        // means the app's client took the link itself instead of leaving it to the WebView.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(view, second));
        shadow.pushEntryToHistory(second);
        assertEquals(second, shadow.getLastLoadedUrl());

        // The first Back steps the page back to first and keeps the activity; the second, with
        // nothing left to go back to, finishes it.
        back(web);
        assertEquals(first, view.getOriginalUrl());
        assertFalse(web.isFinishing());
        back(web);
        assertTrue(web.isFinishing());
    }

    /** J44: 我的留言 (mode 30011) shows its sample rows; a row does nothing. */
    @Test
    public void sampleListShows() throws Exception {
        MainActivity main = Testing.launch();
        ActivityRecycler.start(main, 30011);
        Activity list = next(main);
        assertEquals("我的留言", title(list));
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.recycler_list);
        assertEquals(5 + 1, rows.getAdapter().getItemCount()); // the samples and the footer
        assertTrue(texts(rows.getChildAt(0)).containsAll(Arrays.asList("hahah", "hahahsadf")));
        rows.getChildAt(0).performClick();
        // No recorded Intent after the click shows that the row started nothing.
        assertNull(Shadows.shadowOf(list).getNextStartedActivity());
    }

    /** The library's text list adapter shows its rows in the colour it was made with. */
    @Test
    public void textAdapterRowsShowTheirColour() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View row = new TextAdapter(activity, new String[]{"一"}, android.R.color.holo_red_dark)
                .getView(0, null, new ListView(activity));
        TextView text = row.findViewById(cyw.itwukai.com.clibrary.R.id.text_item_txt);
        // TextAdapter gets a colour resource id, so the expected value is the colour that id
        // resolves to, not the id itself.
        assertEquals(activity.getColor(android.R.color.holo_red_dark), text.getCurrentTextColor());
    }

    /** The form's rules: not logged in → login screen (the form stays); a second tap while one
     *  submit is under way is held back. */
    @Test
    public void adviseFormNeedsLoginAndOneSubmitAtATime() throws Exception {
        MainActivity main = Testing.launch();
        ActivityLecturerAdvisory.start(main, 4, "images/lecturer4.png", "赵雨桐", "基金定投");
        Activity form = next(main);
        // Without signUp, the submit takes the logged-out path, and the login screen is started
        // from the form, not from main.
        submit(form, "问题");
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(ActivityLogin.class.getName(), Shadows.shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        assertFalse(form.isFinishing());

        // The question typed above is still in the field because the form stayed open, so the
        // clicks below send it without typing again.
        Testing.signUp();
        form.findViewById(R.id.lecturer_advisory_btn).performClick();
        // The second click comes before any wait, while the first request is still in flight, so
        // it only gets the wait toast.
        form.findViewById(R.id.lecturer_advisory_btn).performClick();
        assertEquals("正在提交，请等待……", ShadowToast.getTextOfLatestToast());
        Testing.waitForNetwork();
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Fails with an AssertionError when from recorded no start since the last call, because each
     * call consumes the Intent.
     */
    private static Activity next(Activity from) throws Exception {
        return Testing.startNext(from).get();
    }

    private static void submit(Activity form, String text) throws Exception {
        ((EditText) form.findViewById(R.id.lecturer_advisory_content)).setText(text);
        // Waiting here lets the reply, its toast and any finish happen before the caller asserts.
        form.findViewById(R.id.lecturer_advisory_btn).performClick();
        Testing.waitForNetwork();
    }

    /** Back pressed and released, as the device sends it. */
    private static void back(Activity activity) {
        // Both halves are sent because Activity treats Back as pressed on the key-up of a tracked
        // key-down; by default, a lone key-up does nothing.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    private static String title(Activity activity) {
        return text(activity, R.id.title_bar_txt);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // Searches depth-first, parent before children; the first match wins, and null means the
        // tree has no view of that type.
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** Every text shown in the view's tree. */
    private static List<String> texts(View view) {
        // Unlike Testing.texts, this keeps hidden views and empty strings and returns each text
        // separately, so contains compares whole texts.
        List<String> all = new ArrayList<>();
        if (view instanceof TextView) all.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all;
    }
}
