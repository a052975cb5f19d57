/*
 * Drives the Mine tab and the screens it opens the way a user reaches them. Each test signs up
 * through Testing, or stays logged out, and opens MainActivity on the Mine tab. It then clicks
 * views and checks the next started Intent, the latest toast, the views, and the user as both the
 * server and the local database keep it. The helpers share one pattern: every click is followed by
 * a wait for network work. `open` builds each screen from the Intent the app itself started, so
 * the screen gets the app's real extras. `lastSettings` carries the settings activity from
 * openSettings to a test that must read the screen started from it.
 */
package cyw.itwukai.com.jr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import cn.finalteam.galleryfinal.PhotoSelectActivity;
import cn.finalteam.galleryfinal.widget.GFImageView;
import cyw.itwukai.com.clibrary.databinding.DialogPickBinding;
import cyw.itwukai.com.clibrary.util.PicassoLoader;
import cyw.itwukai.com.clibrary.util.SystemUtils;
import cyw.itwukai.com.clibrary.widget.wheel.LoopView;
import cyw.itwukai.com.jr.api.LecturerController;
import cyw.itwukai.com.jr.api.UserController;
import cyw.itwukai.com.jr.binding.ActivityBotherBinding;
import cyw.itwukai.com.jr.binding.ActivityMineBinding;
import cyw.itwukai.com.jr.binding.ActivityRecyclerBinding;
import cyw.itwukai.com.jr.binding.ActivitySettingBinding;
import cyw.itwukai.com.jr.binding.FragmentMineBinding;
import cyw.itwukai.com.jr.bean.UserAttention;
import cyw.itwukai.com.jr.dao.DaoMaster;
import cyw.itwukai.com.jr.view.activity.ActivityBother;
import cyw.itwukai.com.jr.view.activity.ActivityLecturerDetail;
import cyw.itwukai.com.jr.view.activity.ActivityLogin;
import cyw.itwukai.com.jr.view.activity.ActivityMine;
import cyw.itwukai.com.jr.view.activity.ActivityRecycler;
import cyw.itwukai.com.jr.view.activity.ActivitySetting;
import cyw.itwukai.com.jr.view.activity.ActivityTalk;
import cyw.itwukai.com.jr.view.activity.MainActivity;
import cyw.itwukai.com.jr.view.fragment.MineFragment;
import stubserver.ApiServer;

/** The Mine tab's jobs (J34–J40), each started from the tab where its user starts it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MineJobsTest {

    @Test
    public void j34_theMineTabShowsTheAccountAndItsBlocks() throws Exception {
        String phone = Testing.signUp();
        ActivityController<MainActivity> main = Testing.mainOnMineTab();
        // The default display name is a prefix plus the phone's characters from index 7 on; for an
        // 11-digit number that is its last four digits.
        assertEquals("用户" + phone.substring(7), Testing.mine(main).name.getText().toString());
        assertEquals(View.VISIBLE, Testing.mine(main).edit.getVisibility());
        assertEquals(View.GONE, Testing.mine(main).noLoginText.getVisibility());

        // The summary is the server's: a name changed on another phone shows on the next visit.
        Testing.Reply reply = new Testing.Reply();
        // The nickname is changed through the API, outside this screen; the pause and resume then
        // show the tab taking the server's value on its next visit instead of keeping what it
        // showed.
        UserController.editUserInfo(app(), reply, "", "远方", -1, "", -1L);
        reply.await(30033);
        main.pause().resume();
        Testing.waitForNetwork();
        assertEquals("远方", Testing.mine(main).name.getText().toString());

        // Each block starts ActivityRecycler with its own mode extra. started() consumes one
        // queued Intent per call, so every click must be followed by its own check in the same
        // order.
        Testing.mine(main).blockFocus.performClick();
        assertEquals(30003, started(main.get(), ActivityRecycler.class).getIntExtra("mode", 0));
        Testing.mine(main).blockAdvisory.performClick();
        assertEquals(30012, started(main.get(), ActivityRecycler.class).getIntExtra("mode", 0));
        Testing.mine(main).blockOrder.performClick();
        assertEquals(30013, started(main.get(), ActivityRecycler.class).getIntExtra("mode", 0));
        Testing.mine(main).blockMsg.performClick();
        started(main.get(), ActivityTalk.class);
        Testing.mine(main).edit.performClick();
        started(main.get(), ActivityMine.class);
    }

    @Test
    public void loggedOutTheBlocksAskForTheLogin() throws Exception {
        // Without signUp there is no session. The tab shows the logged-out text, and each guarded
        // view, the avatar included, both toasts the login prompt and starts ActivityLogin; the
        // message block is not guarded.
        ActivityController<MainActivity> main = Testing.mainOnMineTab();
        assertEquals(View.VISIBLE, Testing.mine(main).noLoginText.getVisibility());
        assertEquals(View.GONE, Testing.mine(main).name.getVisibility());
        for (View block : new View[]{Testing.mine(main).blockFocus, Testing.mine(main).blockAdvisory, Testing.mine(main).blockOrder, Testing.mine(main).avatar}) {
            block.performClick();
            Testing.waitForNetwork();
            assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
            started(main.get(), ActivityLogin.class);
        }
        Testing.mine(main).blockMsg.performClick();
        started(main.get(), ActivityTalk.class);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY) // the native BitmapFactory.decodeFile needs java.io opened on Java 17
    public void j35_changeTheAvatarFromTheGalleryAndTheCamera() throws Exception {
        Testing.signUp();
        String before = app().getUserInfo().getAvatarUrl();
        // As on a device, the public Pictures folder is in the external storage (Robolectric keeps it apart).
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Points the shadow external storage at the folder above Pictures, so the public Pictures
        // directory lies inside what the app sees as external storage.
        ShadowEnvironment.setExternalStorageDirectory(pictures.getParentFile().toPath());
        ActivityController<MainActivity> main = Testing.mainOnMineTab();
        // The picture must exist before the picker activity is built, because its list is checked
        // right after setup.
        File picture = new File(pictures, "gallery/cat.png");
        picture.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(picture)) {
            image(Color.RED).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        Testing.mine(main).avatar.performClick();
        // The avatar click shows a menu dialog, and choosing the gallery must dismiss it before
        // the picker starts.
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu.isShowing());
        menu.findViewById(R.id.dialog_mine_menu_pick).performClick();
        assertFalse(menu.isShowing());
        // The picker's Intent is read from the application's shadow. The camera's, further down,
        // is read from the activity as a start for a result.
        Intent picker = Shadows.shadowOf(app()).getNextStartedActivity();
        assertEquals(PhotoSelectActivity.class.getName(), picker.getComponent().getClassName());
        PhotoSelectActivity select = Robolectric.buildActivity(PhotoSelectActivity.class, picker).setup().get();
        // The first child of the picker's content root is its photo list; item 0 must be the file
        // just written.
        ListView photos = (ListView) ((ViewGroup) select.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(picture.getPath(), photos.getAdapter().getItem(0).toString());
        photos.performItemClick(null, 0, 0);
        assertTrue(select.isFinishing());
        // A picture under twice the avatar's size is shown at its own size, not halved.
        assertEquals(40, ((BitmapDrawable) Testing.mine(main).avatar.getDrawable()).getBitmap().getWidth());
        String fromGallery = awaitNewAvatar(before);

        Testing.mine(main).avatar.performClick();

        // Reset so that the null check below shows that choosing the camera raised no toast at
        // all.
        ShadowToast.reset();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_mine_menu_take).performClick();
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        // The camera is started for a result with SystemUtils.REQUEST_CAMERA. Its EXTRA_OUTPUT is
        // a content Uri under the app's file provider authority, not a file Uri.
        ShadowActivity.IntentForResult camera = Shadows.shadowOf(main.get()).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertEquals(SystemUtils.REQUEST_CAMERA, camera.requestCode);
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        // The camera app's part: it writes the file the Uri names (file_paths.xml: "pictures" = Pictures/);
        // through the provider's descriptor the host can't, on Java 17.
        assertEquals("cyw.itwukai.com.jr.fileprovider", output.getAuthority());
        // Maps the Uri to its file by dropping the leading /pictures/ segment; for example,
        // /pictures/x.jpg becomes x.jpg inside the Pictures folder.
        try (OutputStream out = new FileOutputStream(new File(pictures, output.getPath().replaceFirst("^/pictures/", "")))) {
            image(Color.BLUE).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // RESULT_OK comes back with no data Intent, as from a camera that wrote to EXTRA_OUTPUT,
        // so the app must read the picture from the file it named.
        Shadows.shadowOf(main.get()).receiveResult(camera.intent, Activity.RESULT_OK, null);
        main.pause().resume();
        String fromCamera = awaitNewAvatar(fromGallery);
        // The new avatar must be a relative upload path, and it must equal what the server reports
        // for the user.
        assertTrue(fromCamera.startsWith("images/upload/"));
        assertEquals(fromCamera, server().getString("image"));
    }

    /** A picture handed over as an intent's Uri, decoded off the main thread: both reads of it are
     *  closed and the worker thread ends once the picture reached the handler. */
    @Test
    public void aPictureFromAnIntentIsDecodedOffTheMainThread() throws Exception {
        // Each supplier call records its thread and appends a not-closed flag at its own index,
        // and that stream's close() sets the flag. So [true, true] means the Uri was opened
        // exactly twice and both reads were closed.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        image(Color.RED).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://media/external/images/media/1");
        List<Boolean> closed = new ArrayList<>();
        Thread[] worker = new Thread[1];
        Shadows.shadowOf(app().getContentResolver()).registerInputStreamSupplier(uri, () -> {
            worker[0] = Thread.currentThread();
            int read = closed.size();
            closed.add(false);
            return new ByteArrayInputStream(png.toByteArray()) {
                @Override
                public void close() {
                    closed.set(read, true);
                }
            };
        });
        Bitmap[] decoded = new Bitmap[1];
        // The handler runs on the main looper and keeps the decoded bitmap from msg.obj, which
        // waitFor polls for.
        SystemUtils.decodeBitmapAsync(app(), new Intent().setData(uri), new Handler(Looper.getMainLooper(), msg -> {
            decoded[0] = (Bitmap) msg.obj;
            return true;
        }));
        Testing.waitFor(() -> decoded[0] != null);
        assertEquals(Arrays.asList(true, true), closed);
        // A bounded join makes a worker that never ends fail the assertion instead of hanging the
        // test.
        worker[0].join(2000);
        assertFalse(worker[0].isAlive());
    }

    /** The picker's image loader (GalleryFinal's, set at start) shows a picture at the size asked,
     *  in its own bitmap config. */
    @Test
    public void thePickersLoaderShowsAPictureAtTheSizeAsked() throws Exception {
        // A 400x400 JPEG asked for at 100x100 must come back 100 wide in RGB_565, so the loader
        // both resizes the picture and sets its own config.
        File picture = new File(app().getFilesDir(), "big.jpg");
        Bitmap big = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        big.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            big.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GFImageView view = new GFImageView(activity);
        new PicassoLoader().displayImage(activity, picture.getPath(), view, new ColorDrawable(Color.GRAY), 100, 100);
        Testing.waitFor(() -> view.getDrawable() instanceof BitmapDrawable);
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        assertEquals(100, shown.getWidth());
        assertEquals(Bitmap.Config.RGB_565, shown.getConfig());
    }

    @Test
    public void j36_editTheProfileWithTheWheels() throws Exception {
        Testing.signUp();
        ActivityController<MainActivity> main = Testing.mainOnMineTab();
        Testing.mine(main).edit.performClick();
        ActivityMine edit = open(main.get(), ActivityMine.class);
        ActivityMineBinding form = (ActivityMineBinding) edit.contentBinding;
        assertEquals("完善个人信息", text(edit, R.id.title_bar_txt));

        ShadowToast.reset();
        // An empty name submitted with Done must send nothing, so no toast follows the wait.
        form.mNameInput.setText("");
        form.mNameInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
        Testing.waitForNetwork();
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        form.mNameInput.setText("新名字");
        form.mNameInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
        Testing.waitForNetwork();
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        // Turning the wheel two items down lands on the entry shown as 女, which the server
        // afterwards holds as sex 2.
        click(edit, R.id.mine_block_sex);
        DialogPickBinding gender = pick();
        turn(gender.listView, 2);
        gender.confirmView.performClick();
        Testing.waitForNetwork();
        assertEquals("女", form.mSexValue.getText().toString());

        // The expected text shows the wheels start at January 1 of this year. The year wheel one
        // step down gives last year, the month wheel two steps gives March, and two turns of two
        // on the day wheel give 1 + 4 = 5.
        click(edit, R.id.mine_block_birthday);
        DialogPickBinding date = pick();
        turn(date.listView, 1);
        turn(date.listView2, 2);
        turn(date.listView3, 2);
        turn(date.listView3, 2);
        date.confirmView.performClick();
        Testing.waitForNetwork();
        int year = Calendar.getInstance().get(Calendar.YEAR) - 1;
        assertEquals(year + "年3月5日", form.mChoiceHint.getText().toString());

        click(edit, R.id.mine_block_location);
        DialogPickBinding region = pick();
        // The city wheel is refilled from the network after the province changes, so the wait must
        // come before turning it.
        turn(region.listView, 1);
        Testing.waitForNetwork();
        turn(region.listView2, 1);
        region.confirmView.performClick();
        Testing.waitForNetwork();
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The hint is kept to compare with the server's location once its spaces are removed.
        String place = form.mLocationHint.getText().toString();

        // The bottom button closes the editor. The pause and resume of main make the Mine tab show
        // the new name.
        click(edit, R.id.mine_btn);
        assertTrue(edit.isFinishing());
        main.pause().resume();
        Testing.waitForNetwork();
        assertEquals("新名字", Testing.mine(main).name.getText().toString());
        JSONObject user = server();
        assertEquals("新名字", user.getString("nickname"));
        assertEquals(2, user.getInt("sex"));
        assertEquals(year + "-03-05", user.getString("birthday"));
        assertEquals(place, user.getString("location").replace(" ", ""));
        // The birthday also lands in the session user's title. The stored row keeps the sex in
        // status and the server's location string, spaces included, in orderNo.
        assertEquals(year + "-03-05", app().getUserInfo().getTitle());
        UserAttention stored = storedUser();
        assertEquals("新名字", stored.getNickName());
        assertEquals(2, stored.getStatus());
        assertEquals(user.getString("location"), stored.getOrderNo());
    }

    /** Day 31 then April: the day wheel keeps to April's 30 days, and so does the date sent. */
    @Test
    public void j36_theDayWheelKeepsToTheMonth() throws Exception {
        Testing.signUp();
        ActivityController<MainActivity> main = Testing.mainOnMineTab();
        Testing.mine(main).edit.performClick();
        ActivityMine edit = open(main.get(), ActivityMine.class);
        click(edit, R.id.mine_block_birthday);
        DialogPickBinding date = pick();
        // Fifteen turns of two move the day from 1 to 31. The month then goes +2 to March and +1
        // to April, and April's 30 days must clamp 31 to 30.
        for (int i = 0; i < 15; i++) turn(date.listView3, 2);
        turn(date.listView2, 2);
        turn(date.listView2, 1);
        date.confirmView.performClick();
        Testing.waitForNetwork();
        int year = Calendar.getInstance().get(Calendar.YEAR);
        assertEquals(year + "年4月30日", ((ActivityMineBinding) edit.contentBinding).mChoiceHint.getText().toString());
        assertEquals(year + "-04-30", server().getString("birthday"));
    }

    /** A region confirmed before the new province's cities come is not taken (nor does it crash); then it is. */
    @Test
    public void j36_aRegionConfirmedBeforeItsCitiesCome() throws Exception {
        Testing.signUp();
        ActivityController<MainActivity> main = Testing.mainOnMineTab();
        Testing.mine(main).edit.performClick();
        ActivityMine edit = open(main.get(), ActivityMine.class);
        click(edit, R.id.mine_block_location);
        DialogPickBinding region = pick();
        // Confirming right after changing the province, before any wait, must leave the dialog
        // open; once the cities have arrived, the same button saves.
        turn(region.listView, 1);
        region.confirmView.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        Testing.waitForNetwork();
        region.confirmView.performClick();
        Testing.waitForNetwork();
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(server().getString("location").replace(" ", ""),
                ((ActivityMineBinding) edit.contentBinding).mLocationHint.getText().toString());
    }

    @Test
    public void j37_myConsultationsReopenATalk() throws Exception {
        // Consultations go to lecturers 1 and then 4. The list shows the later one first, so row 0
        // carries the second question and row 1 belongs to lecturer 1.
        Testing.signUp();
        Testing.Reply reply = new Testing.Reply();
        LecturerController.consultLecturer(app(), reply, 1, "宏观怎么看？", -1);
        reply.await(30042);
        LecturerController.consultLecturer(app(), reply, 4, "定投选哪个指数？", -1);
        reply.await(30042);
        ActivityController<MainActivity> main = Testing.mainOnMineTab();
        Testing.mine(main).blockAdvisory.performClick();
        ActivityRecycler list = open(main.get(), ActivityRecycler.class);
        assertEquals("我的咨询", text(list, R.id.title_bar_txt));
        RecyclerView rows = ((ActivityRecyclerBinding) list.contentBinding).recyclerView;
        assertTrue(Testing.shows(rows.getChildAt(0), "赵雨桐"));
        assertTrue(Testing.shows(rows.getChildAt(0), "定投选哪个指数？"));
        assertTrue(Testing.shows(rows.getChildAt(1), "陈明远"));

        // Row 1 opens a talk with lecturerId 1 and the lecturer's name as title. Building
        // ActivityTalk from that Intent must show the earlier question, as loaded from the server.
        rows.getChildAt(1).performClick();
        Intent talk = started(list, ActivityTalk.class);
        assertEquals(1L, talk.getLongExtra("lecturerId", 0));
        assertEquals("陈明远", talk.getStringExtra("title"));
        Activity thread = Robolectric.buildActivity(ActivityTalk.class, talk).setup().get();
        Testing.waitForNetwork();
        assertTrue(Testing.shows(thread.getWindow().getDecorView(), "宏观怎么看？"));
    }

    @Test
    public void j38_myVipOrdersOpenTheLecturer() throws Exception {
        String phone = Testing.signUp();
        // VIP is granted on the server for lecturers 2 and 5. The two rows' order is not fixed, so
        // the row for lecturer 2 is looked up in either position.
        ApiServer.grantVip(phone, 2);
        ApiServer.grantVip(phone, 5);
        ActivityController<MainActivity> main = Testing.mainOnMineTab();
        Testing.mine(main).blockOrder.performClick();
        ActivityRecycler list = open(main.get(), ActivityRecycler.class);
        RecyclerView rows = ((ActivityRecyclerBinding) list.contentBinding).recyclerView;
        assertEquals(3, rows.getAdapter().getItemCount()); // two orders and the footer
        View lin = Testing.shows(rows.getChildAt(0), "林晓") ? rows.getChildAt(0) : rows.getChildAt(1);
        assertTrue(Testing.shows(lin, "林晓"));
        assertTrue(Testing.shows(rows.getChildAt(0), "周子航") || Testing.shows(rows.getChildAt(1), "周子航"));

        lin.performClick();
        Intent lecturer = started(list, ActivityLecturerDetail.class);
        assertEquals(2L, lecturer.getLongExtra("id", 0));
        assertEquals("林晓", lecturer.getStringExtra("name"));
    }

    @Test
    public void j39_settingsClearTheCache() throws Exception {
        Testing.signUp();
        // 3000 bytes sit in a subfolder of the cache dir. Settings must show their formatted size,
        // and clearing must remove the subfolder as well.
        File cached = new File(app().getCacheDir(), "images/a.bin");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[3000]);
        }
        ActivityController<MainActivity> main = Testing.mainOnMineTab();
        ActivitySetting settings = openSettings(main);
        assertEquals("设置", text(settings, R.id.title_bar_txt));
        ActivitySettingBinding screen = (ActivitySettingBinding) settings.contentBinding;
        assertEquals(android.text.format.Formatter.formatFileSize(app(), 3000), screen.valueText.getText().toString());

        click(settings, R.id.setting_block_clear);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Cancel must leave the file. `confirm` is not read again after the second click, so
        // pressing its confirm button needs the same dialog instance to be shown again.
        confirm.findViewById(R.id.alter_cancel).performClick();
        assertTrue(cached.exists());
        click(settings, R.id.setting_block_clear);
        confirm.findViewById(R.id.alter_confirm).performClick();
        Testing.waitForNetwork();
        assertFalse(cached.exists());
        assertFalse(cached.getParentFile().exists());
        // After clearing, the size reads zero in Formatter's format and the logout row is still
        // visible.
        assertEquals("0.00 B", screen.valueText.getText().toString());
        assertEquals(View.VISIBLE, screen.logoutText.getVisibility());
    }

    @Test
    public void j40_setTheDoNotDisturbMode() throws Exception {
        Testing.signUp();
        ActivityController<MainActivity> main = Testing.mainOnMineTab();
        click(openSettings(main), R.id.setting_block_bother);
        // The bother screen is started from the settings activity, which is why openSettings keeps
        // it in lastSettings.
        ActivityBother bother = open(lastSettings, ActivityBother.class);
        ActivityBotherBinding modes = (ActivityBotherBinding) bother.contentBinding;
        assertEquals("免打扰设置", text(bother, R.id.title_bar_txt));
        assertTrue(modes.rbAlways.isChecked());

        ShadowToast.reset();
        // Clicking the mode already checked sends no request and so no toast. Night then sends
        // push_status 2, and mask sends 1, which the session user's level also takes.
        modes.rbAlways.performClick();
        Testing.waitForNetwork();
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        modes.rbNight.performClick();
        Testing.waitForNetwork();
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(2, server().getInt("push_status"));
        modes.rbMask.performClick();
        Testing.waitForNetwork();
        assertTrue(modes.rbMask.isChecked());
        assertFalse(modes.rbNight.isChecked());
        assertEquals(1, app().getUserInfo().getLevel());
        assertEquals(1, server().getInt("push_status"));
    }

    @Test
    public void loggedOutTheDoNotDisturbModeAsksForTheLogin() throws Exception {
        // The main activity is set up first so that the app's start-up work settles. Choosing
        // night on a bother screen with no session must prompt for login and leave the level at 0.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Testing.waitForNetwork();
        ActivityBother bother = Robolectric.buildActivity(ActivityBother.class).setup().get();
        ((ActivityBotherBinding) bother.contentBinding).rbNight.performClick();
        Testing.waitForNetwork();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        started(bother, ActivityLogin.class);
        assertEquals(0, app().getUserInfo().getLevel());
    }

    // ---- the app's screens as its user reaches them

    private static ActivitySetting lastSettings;

    private static App app() {
        return (App) RuntimeEnvironment.getApplication();
    }

    /** The Mine tab's settings row, which MainActivity.onClick takes. */
    private static ActivitySetting openSettings(ActivityController<MainActivity> main) throws Exception {
        // The click is handled by MainActivity, so the next started Intent is read from it.
        main.get().findViewById(R.id.mine_block_setting).performClick();
        lastSettings = open(main.get(), ActivitySetting.class);
        return lastSettings;
    }

    /** The Intent the activity just started, for the given screen. */
    private static Intent started(Activity from, Class<? extends Activity> screen) {
        // Each call takes one Intent off the activity shadow's queue, so a repeated call sees the
        // next start; an empty queue fails with "nothing started".
        Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The screen the activity just started, built from the Intent the app made. */
    private static <T extends Activity> T open(Activity from, Class<T> screen) throws Exception {
        T activity = Robolectric.buildActivity(screen, started(from, screen)).setup().get();
        Testing.waitForNetwork();
        return activity;
    }

    private static void click(Activity screen, int id) throws Exception {
        screen.findViewById(id).performClick();
        Testing.waitForNetwork();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The user as the server keeps it (read through the app's own request). */
    private static JSONObject server() throws Exception {
        // Fetches the user from the server on every call, so each assertion reads the latest
        // state.
        Testing.Reply reply = new Testing.Reply();
        UserController.getUserInfo(app(), reply);
        return reply.await(30047).getJSONObject("data");
    }

    /** The user row as stored (not the object the app's session holds). */
    private static UserAttention storedUser() {
        // IdentityScopeType.None gives a greenDAO session without the identity cache, so the first
        // row is read from the database rather than handed back as an object the app already
        // holds.
        return new DaoMaster(App.getDaoSession().getDatabase()).newSession(IdentityScopeType.None)
                .getUserDao().queryBuilder().list().get(0);
    }

    /** The pick dialog on screen (dialog_pick). */
    private static DialogPickBinding pick() throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Idling the main looper lets the dialog finish laying out before the binding is taken
        // from the content root's first child's tag.
        ShadowLooper.idleMainLooper();
        return (DialogPickBinding) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0).getTag();
    }

    /** Taps a wheel `steps` items below its middle and lets it settle there, as the screen draws it. */
    private static void turn(LoopView wheel, int steps) throws Exception {
        // An item's height as the wheel draws it is 18sp in pixels times 2.2, truncated. At a
        // scale of 1 that is 39.6, so 39.
        float itemHeight = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                wheel.getResources().getDisplayMetrics()) * 2.2f);
        // The touch point is `steps` items below the wheel's centre. For example, 2 steps with a
        // centre at 100 and an item height of 39 give y = 178.
        float y = wheel.getHeight() / 2f + steps * itemHeight;
        long t = SystemClock.uptimeMillis();
        // A down and an up 20 ms apart at one point make a tap.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10, y, 0));
        // Three rounds of 150 ms of main-looper time each end with a draw of the whole window, so
        // work the wheel does while drawing runs as it would on screen.
        for (int i = 0; i < 3; i++) {
            ShadowLooper.idleMainLooper(150, TimeUnit.MILLISECONDS);
            View root = wheel.getRootView();
            root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        }
    }

    private static Bitmap image(int color) {
        // The 40-pixel size is what the avatar width check relies on.
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /** Waits for the Mine tab's user to carry an avatar path other than `old`; returns it. */
    private static String awaitNewAvatar(String old) throws Exception {
        // Polls until the avatar path is set and differs from old; the following wait lets the
        // upload's remaining requests finish before the path is read again.
        Testing.waitFor(() -> {
            String now = app().getUserInfo().getAvatarUrl();
            return now != null && !now.equals(old);
        });
        Testing.waitForNetwork();
        return app().getUserInfo().getAvatarUrl();
    }
}
