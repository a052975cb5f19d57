/*
 * Robolectric tests of the chat screen, reached from every entry that opens it. They cover sending
 * to a lecturer or to customer service, reopening a thread from the Mine tab, full-screen images
 * from an article's bridge and from a chat bubble, the login gate, and a send without network or
 * with a double tap. Each test signs up and launches the main screen through Testing, then moves
 * between screens with next, which builds the last recorded start. send types the text, taps send
 * and waits for the network. The two spacing tests instead lay out a bare RecyclerView with
 * SpaceDecoration and read each child's decoration offsets.
 */
package cyw.itwukai.com.jr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cyw.itwukai.com.jr.api.LecturerController;
import cyw.itwukai.com.jr.push.JsBridge;
import cyw.itwukai.com.jr.view.activity.ActivityArticleDetail;
import cyw.itwukai.com.jr.view.activity.ActivityLecturerDetail;
import cyw.itwukai.com.jr.view.activity.ActivityLogin;
import cyw.itwukai.com.jr.view.activity.MainActivity;

/**
 * J25 (consult a lecturer), J31 (customer service / feedback) and J18 (an image full screen): the
 * chat screen ActivityTalk with ChatPresenter, ChatAdapter and FullImageActivity, from the entries
 * the app offers, against the API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {
    /**
     * Long enough to wrap onto several lines in a chat bubble, which consultALecturer checks.
     */
    private static final String LONG_QUESTION = "螺纹钢还能拿吗？旺季不旺的话，要不要先减一半仓位？";

    /** J25: lecturer page → 咨询讲师 → two questions; 我的咨询 reopens the thread from the server.
     *  The long one wraps beside its avatar, the short one stays a short bubble. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured with real fonts
    public void consultALecturer() throws Exception {
        Testing.signUp();
        MainActivity main = Testing.launch();
        // Lecturer id 2 decides whose thread the consult button opens; the other arguments are
        // passed as the other entries give them.
        ActivityLecturerDetail.start(main, 2, "林晓", "images/lecturer2.png", "", "", "", 0);
        Activity lecturer = next(main);
        lecturer.findViewById(R.id.lecturer_detail_advisory).performClick();
        Activity talk = next(lecturer);
        assertEquals("林晓", title(talk));
        // A fresh account has no thread yet, so the list starts empty.
        assertEquals(Arrays.asList(), messages(talk));

        send(talk, "老师好");
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        send(talk, LONG_QUESTION);
        assertEquals(Arrays.asList("老师好", LONG_QUESTION), messages(talk));
        View shortRow = list(talk, R.id.talk_list).getChildAt(0);
        View longRow = list(talk, R.id.talk_list).getChildAt(1);
        // Child 0 is the short message; its bubble must be narrower than half the row, showing
        // that bubbles size to their text rather than filling the row.
        assertTrue(shortRow.findViewById(R.id.chat_content).getWidth() < shortRow.getWidth() / 2);
        assertTrue(((TextView) longRow.findViewById(R.id.chat_content)).getLineCount() > 1);
        // Screen x positions: the long bubble starts inside the row's left padding and the avatar
        // ends inside its right padding, so wrapping pushed neither off the row.
        assertTrue(left(longRow.findViewById(R.id.chat_content)) >= left(longRow) + longRow.getPaddingLeft());
        assertTrue(left(longRow.findViewById(R.id.chat_avatar)) + longRow.findViewById(R.id.chat_avatar).getWidth()
                <= left(longRow) + longRow.getWidth() - longRow.getPaddingRight());
        // A successful send clears the input.
        assertEquals("", ((EditText) talk.findViewById(R.id.talk_edit)).getText().toString());

        // The Mine tab loads first; its consult block lists the threads, and the first row reopens
        // this one with messages fetched again from the server.
        main.findViewById(R.id.main_personal).performClick();
        Testing.waitForNetwork();
        main.findViewById(R.id.mine_block_advisory).performClick();
        Activity consults = next(main);
        list(consults, R.id.recycler_list).getChildAt(0).performClick();
        Activity again = next(consults);
        assertEquals("林晓", title(again));
        assertEquals(Arrays.asList("老师好", LONG_QUESTION), messages(again));
    }

    /** J31: Help's 客服 menu → feedback (an empty one refused first); Mine's 留言 reopens it. */
    @Test
    public void chatWithCustomerService() throws Exception {
        Testing.signUp();
        MainActivity main = Testing.launch();
        main.findViewById(R.id.main_help).performClick();
        Testing.waitForNetwork();
        // The service item is triggered through the toolbar's Menu by its id, without opening the
        // menu.
        toolbar(main).getMenu().performIdentifierAction(R.id.help_service, 0);
        Activity talk = next(main);
        assertEquals("客服", title(talk));

        // An empty send is refused with a toast, and the message list below shows it was never
        // added.
        send(talk, "");
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        send(talk, "VIP 怎么开通？");
        // The service thread answers with a different success toast than the lecturer thread.
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        send(talk, "找到了，谢谢");
        assertEquals(Arrays.asList("VIP 怎么开通？", "找到了，谢谢"), messages(talk));

        main.findViewById(R.id.main_personal).performClick();
        Testing.waitForNetwork();
        main.findViewById(R.id.mine_block_msg).performClick();
        // The Mine tab's message block reopens the service thread with both messages in sent
        // order.
        assertEquals(Arrays.asList("VIP 怎么开通？", "找到了，谢谢"), messages(next(main)));
    }

    /** J18: an article image (through the page's imageListener) and a chat image open full screen. */
    @Test
    public void viewAnImageFullScreen() throws Exception {
        // jr.baseUrl is a system property from the test setup; the URL must match the src written
        // into the article's HTML, as the assert below checks.
        String picture = System.getProperty("jr.baseUrl") + "images/pic1.png";
        Testing.signUp();
        MainActivity main = Testing.launch();
        ActivityArticleDetail.start(main, 1, "五月宏观展望：稳增长仍是主线");
        Activity article = next(main);
        // The page's script calls the bridge on tap, from WebView's own thread.
        WebView web = (WebView) article.findViewById(R.id.article_detail_web);
        // The article body is loaded asynchronously; the wait ends once loadDataWithBaseURL has
        // been called.
        Testing.waitFor(() -> Shadows.shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(Shadows.shadowOf(web).getLastLoadDataWithBaseURL().data.contains("<img src=\"" + picture + "\""));
        JsBridge bridge = (JsBridge) Shadows.shadowOf(web).getJavascriptInterface("imageListener");
        Thread jsThread = new Thread(() -> bridge.openImage(picture));
        jsThread.start();
        jsThread.join();
        // The bridge call on another thread reaches the activity through the main looper, so the
        // test polls with peekNextStartedActivity, which leaves the intent queued for startNext.
        Testing.waitFor(() -> Shadows.shadowOf(article).peekNextStartedActivity() != null);
        ActivityController<? extends Activity> full = Testing.startNext(article);
        ImageView image = (ImageView) full.get().findViewById(R.id.full_image);
        Testing.waitFor(() -> image.getDrawable() != null);
        image.performClick();
        // A tap on the full image finishes the viewer.
        assertTrue(full.get().isFinishing());
        full.pause().stop().destroy();

        // The article page's consult button has the same id as the lecturer page's.
        article.findViewById(R.id.lecturer_detail_advisory).performClick();
        Activity talk = next(article);
        // A picture URL sent as text is shown as an image bubble, with chat_image visible.
        send(talk, picture);
        RecyclerView rows = list(talk, R.id.talk_list);
        ImageView bubble = (ImageView) rows.getChildAt(0).findViewById(R.id.chat_image);
        assertEquals(View.VISIBLE, bubble.getVisibility());
        bubble.performClick();
        ImageView shown = (ImageView) next(talk).findViewById(R.id.full_image);
        Testing.waitFor(() -> shown.getDrawable() != null);
    }

    /** The other entries open the same screen for their thread: article page, followed-lecturer menu,
     *  lecturer page's service button, Mine's 留言. */
    @Test
    public void everyEntryOpensItsChat() throws Exception {
        Testing.signUp();
        MainActivity main = Testing.launch();
        ActivityArticleDetail.start(main, 3, "螺纹钢：旺季不旺的原因");
        Activity article = next(main);
        article.findViewById(R.id.lecturer_detail_advisory).performClick();
        Activity talk = next(article);
        // The title is the article's lecturer rather than fixed text, so the article picked which
        // thread opens.
        assertEquals("王建华", title(talk));
        send(talk, "问王老师");

        Testing.Reply reply = new Testing.Reply();
        // The follow is set directly through LecturerController so the followed list has one row;
        // await holds the test until the answer arrives, before the Mine tab reads that list.
        LecturerController.setLecturerFocus(main, reply, 3, true);
        reply.await(30003);
        main.findViewById(R.id.main_personal).performClick();
        Testing.waitForNetwork();
        main.findViewById(R.id.mine_block_focus).performClick();
        Activity follows = next(main);
        list(follows, R.id.recycler_list).getChildAt(0).findViewById(R.id.lecturer_title_first).performClick();
        // Tapping the first followed lecturer's title opens a menu dialog, and its consult item
        // opens the thread already holding the earlier message.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_lecturer_menu_advisory).performClick();
        Activity fromMenu = next(follows);
        assertEquals("王建华", title(fromMenu));
        assertEquals(Arrays.asList("问王老师"), messages(fromMenu));

        ActivityLecturerDetail.start(main, 3, "王建华", "images/lecturer3.png", "", "", "", 0);
        Activity lecturer = next(main);
        // The lecturer page's service button opens the customer-service thread, not the
        // lecturer's.
        lecturer.findViewById(R.id.lecturer_detail_service).performClick();
        Activity service = next(lecturer);
        assertEquals("客服", title(service));
        send(service, "意见一条");
        // main is still alive behind the other screens, with its Mine tab shown since earlier, so
        // its message block can be tapped directly.
        main.findViewById(R.id.mine_block_msg).performClick();
        assertEquals(Arrays.asList("意见一条"), messages(next(main)));
    }

    /** Not logged in: the chat asks for login and closes; nothing is sent. */
    @Test
    public void chatNeedsLogin() throws Exception {
        // No signUp here, so no user is logged in.
        MainActivity main = Testing.launch();
        main.findViewById(R.id.main_personal).performClick();
        Testing.waitForNetwork();
        main.findViewById(R.id.mine_block_msg).performClick();
        Activity talk = next(main);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // The chat screen finishes itself and also records a start of the login screen.
        assertTrue(talk.isFinishing());
        assertEquals(ActivityLogin.class.getName(), Shadows.shadowOf(talk).getNextStartedActivity().getComponent().getClassName());
    }

    /** A send that fails (no network) shows nothing as sent and lets the user send again; a second
     *  tap while one is under way is held back. */
    @Test
    public void failedSendIsNotShownAndCanBeRetried() throws Exception {
        Testing.signUp();
        MainActivity main = Testing.launch();
        ActivityLecturerDetail.start(main, 3, "王建华", "images/lecturer3.png", "", "", "", 0);
        Activity lecturer = next(main);
        lecturer.findViewById(R.id.lecturer_detail_advisory).performClick();
        Activity talk = next(lecturer);
        ConnectivityManager cm = (ConnectivityManager) talk.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is saved so it can be restored; setting null makes the app see
        // no connection.
        NetworkInfo network = cm.getActiveNetworkInfo();
        Shadows.shadowOf(cm).setActiveNetworkInfo(null);
        send(talk, "在吗");
        assertEquals("请您检查下网络状态", ShadowToast.getTextOfLatestToast());
        // Nothing is listed and the typed text stays in the box, so a retry needs no retyping.
        assertEquals(Arrays.asList(), messages(talk));
        assertEquals("在吗", ((EditText) talk.findViewById(R.id.talk_edit)).getText().toString());

        Shadows.shadowOf(cm).setActiveNetworkInfo(network);
        talk.findViewById(R.id.talk_btn).performClick();
        // The second tap comes before the looper is drained, so the first send is still under way:
        // the second tap only toasts, and after the wait exactly one copy is listed.
        talk.findViewById(R.id.talk_btn).performClick();
        assertEquals("请稍后……", ShadowToast.getTextOfLatestToast());
        Testing.waitForNetwork();
        assertEquals(Arrays.asList("在吗"), messages(talk));
    }

    /** The spacing decoration beside EasyRecyclerView (SpaceDecoration(10)) on a two-row horizontal grid:
     *  outer edges get the whole spacing, the rows' inner sides half each. */
    @Test
    public void spacingOnAHorizontalGrid() {
        // With two rows on a horizontal grid, children 0 and 1 are the top and bottom items of the
        // first column.
        RecyclerView grid = spaced(new GridLayoutManager(RuntimeEnvironment.getApplication(), 2, GridLayoutManager.HORIZONTAL, false));
        RecyclerView.LayoutManager lm = grid.getLayoutManager();
        View top = grid.getChildAt(0), bottom = grid.getChildAt(1);
        // Expected offsets: the full 10 on the outer edges and 10/2 = 5 on each inner side, so the
        // gap between the rows totals 10.
        assertEquals(Arrays.asList(10, 5, 5, 10), Arrays.asList(lm.getTopDecorationHeight(top),
                lm.getBottomDecorationHeight(top), lm.getTopDecorationHeight(bottom), lm.getBottomDecorationHeight(bottom)));
    }

    /** The same on a horizontal list: the whole spacing above and below, and between the items. */
    @Test
    public void spacingOnAHorizontalList() {
        RecyclerView list = spaced(new LinearLayoutManager(RuntimeEnvironment.getApplication(), LinearLayoutManager.HORIZONTAL, false));
        RecyclerView.LayoutManager lm = list.getLayoutManager();
        View second = list.getChildAt(1);
        // For the second item: no left spacing, 10 on the right as the gap to the next item, and
        // 10 above and below.
        assertEquals(Arrays.asList(0, 10, 10, 10), Arrays.asList(lm.getLeftDecorationWidth(second),
                lm.getRightDecorationWidth(second), lm.getTopDecorationHeight(second), lm.getBottomDecorationHeight(second)));
    }

    private static Activity next(Activity from) throws Exception {
        return Testing.startNext(from).get();
    }

    private static void send(Activity talk, String text) throws Exception {
        ((EditText) talk.findViewById(R.id.talk_edit)).setText(text);
        talk.findViewById(R.id.talk_btn).performClick();
        // The wait drains the request and its reply, so after send returns the toast and the list
        // reflect the answer.
        Testing.waitForNetwork();
    }

    /** The toolbar of the tab shown (the title's parent). */
    private static Toolbar toolbar(MainActivity main) {
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Only a fragment that is currently visible is taken, the first one found; a title
            // whose parent is not a Toolbar makes the cast throw ClassCastException.
            if (f.isVisible()) return (Toolbar) f.getView().findViewById(R.id.title_bar_txt).getParent();
        }
        // Thrown as AssertionError so a missing tab shows as a test failure.
        throw new AssertionError("no tab shown");
    }

    private static int left(View view) {
        int[] location = new int[2];
        // Screen coordinates, so views nested under different parents can be compared directly.
        view.getLocationOnScreen(location);
        return location[0];
    }

    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.title_bar_txt)).getText().toString();
    }

    /** The RecyclerView shown at id (EasyRecyclerView holds its own). */
    private static RecyclerView list(Activity activity, int id) {
        View view = activity.findViewById(id);
        // Anything at the id that is not a RecyclerView is taken to be a ViewGroup whose first
        // child is the list; otherwise the cast throws.
        return (RecyclerView) (view instanceof RecyclerView ? view : ((ViewGroup) view).getChildAt(0));
    }

    /** Four 50 px items laid out by lm with SpaceDecoration(10). */
    private static RecyclerView spaced(RecyclerView.LayoutManager lm) {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(lm);
        list.addItemDecoration(new com.jude.easyrecyclerview.decoration.SpaceDecoration(10));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                View item = new View(parent.getContext());
                // Fixed 50 × 50 items, so the offsets depend only on the decoration and not on
                // content size.
                item.setLayoutParams(new RecyclerView.LayoutParams(50, 50));
                return new RecyclerView.ViewHolder(item) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                // Four items give the grid two full columns and the list four slots, all within
                // 480 px.
                return 4;
            }
        });
        // Measuring and laying out by hand at 480 × 480 makes the RecyclerView create and decorate
        // its children without being attached to a window.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 480);
        return list;
    }

    /** The texts of the chat bubbles on screen, top to bottom. */
    private static List<String> messages(Activity talk) {
        RecyclerView rows = list(talk, R.id.talk_list);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Only rows attached as children are read, so messages scrolled off screen are not
            // listed; every row read must have a chat_content TextView.
            texts.add(((TextView) rows.getChildAt(i).findViewById(R.id.chat_content)).getText().toString());
        }
        return texts;
    }
}
