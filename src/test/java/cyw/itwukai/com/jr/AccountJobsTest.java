/*
 * Drives the account flows through the real screens under Robolectric, against the stub ApiServer.
 * Each test moves between activities by taking the Intent a click starts and building that
 * activity. It then checks toasts, snackbars, dialogs, the Mine tab and the stored user rows. The
 * helpers share one rule: after any click or screen start, Testing.waitForNetwork runs, so the
 * stub's replies have landed before the next assertion. Users from Testing.signUp log in with
 * "secret1" throughout.
 */
package cyw.itwukai.com.jr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.json.JSONObject;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cyw.itwukai.com.clibrary.activity.BaseActivity;
import cyw.itwukai.com.jr.api.CommonController;
import cyw.itwukai.com.jr.api.UserController;
import cyw.itwukai.com.jr.bean.UserAttention;
import cyw.itwukai.com.jr.binding.FragmentMineBinding;
import cyw.itwukai.com.jr.dao.DaoMaster;
import cyw.itwukai.com.jr.dao.UserDao;
import cyw.itwukai.com.jr.manager.LoginDialogs;
import cyw.itwukai.com.jr.view.activity.ActivityLogin;
import cyw.itwukai.com.jr.view.activity.ActivityPassword;
import cyw.itwukai.com.jr.view.activity.ActivityRFSuccess;
import cyw.itwukai.com.jr.view.activity.ActivityRegister;
import cyw.itwukai.com.jr.view.activity.ActivitySetting;
import cyw.itwukai.com.jr.view.activity.MainActivity;
import cyw.itwukai.com.jr.view.fragment.MineFragment;
import stubserver.ApiServer;

/**
 * The account jobs (J02, J06–J11), each started where its user starts it: the Mine tab, its login
 * button and its settings row.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Two users are stored, and after a restart the one who signed up last becomes the session
     * user.
     */
    @Test
    public void j02_theLastUserIsRestoredAtStart() throws Exception {
        Testing.signUp();
        UserController.logout(app());
        Thread.sleep(1100); // login times are kept in seconds
        String second = Testing.signUp();
        // Logging out keeps the first row, so the second sign-up adds a row instead of replacing
        // it.
        assertEquals(2, rows().size());

        restart();
        assertEquals(second, app().getUserInfo().getPhone());
        ActivityController<MainActivity> main = Testing.mainOnMineTab();
        // The default name is 用户 plus the phone from index 7: for an 11-digit phone such as
        // 13000000000 that gives 用户0000.
        assertEquals("用户" + second.substring(7), Testing.mine(main).name.getText().toString());
        assertEquals(View.GONE, Testing.mine(main).loginButton.getVisibility());
    }

    /**
     * The server ended this session because the password changed elsewhere. Opening the Mine tab
     * therefore brings up the kick dialog and shows the user as logged out.
     */
    @Test
    public void j06_anInvalidTokenShowsTheReLoginDialog() throws Exception {
        String phone = Testing.signUp();
        resetPasswordElsewhere(phone, "other22");

        ActivityController<MainActivity> main = Testing.mainOnMineTab();
        Dialog kick = ShadowDialog.getLatestDialog();
        assertTrue(kick.isShowing());
        assertEquals("账号在其他终端登录，请重新登录", message(kick));
        assertEquals(View.VISIBLE, Testing.mine(main).loginButton.getVisibility());
        // Logged out here means the session's attention is emptied, which the visible login button
        // agrees with.
        assertEquals("", app().getUserInfo().getAttention());

        kick.findViewById(R.id.alter_confirm).performClick();
        assertFalse(kick.isShowing());
        ActivityLogin login = open(main.get(), ActivityLogin.class);
        logIn(login, phone, "other22");
        assertTrue(login.isFinishing());
        // Coming back to MainActivity after the login screen closes is a pause and resume.
        // waitForNetwork then lets any requests this starts finish before the asserts.
        main.pause().resume();
        Testing.waitForNetwork();
        assertEquals(View.VISIBLE, Testing.mine(main).name.getVisibility());
        // After the new login, the session's attention and the stored first row's attention must
        // agree.
        assertEquals(app().getUserInfo().getAttention(), rows().get(0).getAttention());
    }

    /** dismissKickDialog while the re-login dialog shows closes it: no button is left to tap. */
    @Test
    public void dismissKickDialogClosesTheShownDialog() throws Exception {
        String phone = Testing.signUp();
        resetPasswordElsewhere(phone, "other22");
        Testing.mainOnMineTab();
        Dialog kick = ShadowDialog.getLatestDialog();
        assertTrue(kick.isShowing());
        LoginDialogs.dismissKickDialog();
        assertFalse(kick.isShowing());
    }

    /** Rejected again after the first dialog's screen has closed: the dialog is the shown screen's. */
    @Test
    public void aSecondRejectionAfterTheFirstScreenClosed() throws Exception {
        String phone = Testing.signUp();
        resetPasswordElsewhere(phone, "other22");
        ActivityController<MainActivity> first = Testing.mainOnMineTab();
        ShadowDialog.getLatestDialog().findViewById(R.id.alter_confirm).performClick();
        logIn(open(first.get(), ActivityLogin.class), phone, "other22");
        // Destroying the first MainActivity leaves the new one as the only live screen, which the
        // assertSame below expects as the dialog's owner.
        first.pause().stop().destroy();

        // A second reset ends the renewed session, so the next Mine tab start gets a fresh
        // rejection.
        resetPasswordElsewhere(phone, "other33");
        ActivityController<MainActivity> main = Testing.mainOnMineTab();
        Dialog kick = ShadowDialog.getLatestDialog();
        assertTrue(kick.isShowing());
        assertSame(main.get(), kick.getOwnerActivity());
    }

    /**
     * After logout the login screen offers the last phone. A phone missing its first digit is
     * refused with a snackbar, while the full one logs in.
     */
    @Test
    public void j07_logInFromTheMineTab() throws Exception {
        String phone = Testing.signUp();
        UserController.logout(app());
        ActivityController<MainActivity> main = Testing.mainOnMineTab();
        assertEquals(View.VISIBLE, Testing.mine(main).noLoginText.getVisibility());

        Testing.mine(main).loginButton.performClick();
        ActivityLogin login = open(main.get(), ActivityLogin.class);
        assertEquals(phone, text(login, R.id.login_phone));
        // phone.substring(1) drops the first digit, so 13000000000 would become 3000000000 and
        // fail the phone check.
        logIn(login, phone.substring(1), "secret1");
        assertEquals("请输入正确的手机号码", snackbar(login));
        assertFalse(login.isFinishing());

        logIn(login, phone, "secret1");
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(login.isFinishing());
        main.pause().resume();
        Testing.waitForNetwork();
        assertEquals("用户" + phone.substring(7), Testing.mine(main).name.getText().toString());
        UserAttention row = rows().get(0);
        assertEquals(phone, row.getPhone());
        assertEquals(app().getUserInfo().getAttention(), row.getAttention());
        // A real login stores a non-empty attention in the row, unlike the empty one that logout
        // leaves.
        assertFalse(row.getAttention().isEmpty());
    }

    /**
     * Registration runs through three screens: register, password and success. Each finishes after
     * starting the next, and the success button goes back to MainActivity with
     * FLAG_ACTIVITY_CLEAR_TOP.
     */
    @Test
    public void j08_registerFromTheLoginScreen() throws Exception {
        Testing.signUp();
        UserController.logout(app());
        ActivityController<MainActivity> main = Testing.mainOnMineTab();
        Testing.mine(main).loginButton.performClick();
        ActivityLogin login = open(main.get(), ActivityLogin.class);
        login.findViewById(R.id.login_register).performClick();
        ActivityRegister register = open(login, ActivityRegister.class);
        assertEquals("注册", title(register));

        String phone = Testing.newPhone();
        input(register, R.id.register_phone, phone);
        click(register, R.id.register_btn);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        click(register, R.id.register_vcode_btn);
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        // The code button is disabled once a code is sent, so a second code cannot be asked for at
        // once.
        assertFalse(register.findViewById(R.id.register_vcode_btn).isEnabled());
        // ApiServer.lastCode reads the code the stub sent to this phone, the one the user would
        // receive.
        input(register, R.id.register_vcode, ApiServer.lastCode(phone));
        click(register, R.id.register_btn);
        assertTrue(register.isFinishing());

        ActivityPassword password = open(register, ActivityPassword.class);
        assertEquals("提交信息", text(password, R.id.password_submit));
        input(password, R.id.password_input, "pass123");
        input(password, R.id.password_confirm, "pass123");
        input(password, R.id.password_nickname, "小明");
        click(password, R.id.password_submit);
        assertTrue(password.isFinishing());

        ActivityRFSuccess success = open(password, ActivityRFSuccess.class);
        assertEquals("注册成功", success.presenter.getBinding().titleView.getText().toString());
        click(success, R.id.rf_success_btn);
        Intent back = Shadows.shadowOf(success).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // newIntent delivers the CLEAR_TOP intent to the existing MainActivity instead of building
        // another one.
        main.newIntent(back).pause().resume();
        Testing.waitForNetwork();
        assertEquals("小明", Testing.mine(main).name.getText().toString());
        // Index 1, because the user from Testing.signUp is row 0 and rows are oldest first.
        assertEquals(phone, rows().get(1).getPhone());
        assertFalse(rows().get(1).getAttention().isEmpty());
    }

    /**
     * The forgot-password path reuses ActivityRegister and ActivityPassword with the invite and
     * nickname blocks hidden; afterwards only the new password logs in.
     */
    @Test
    public void j09_resetAForgottenPassword() throws Exception {
        String phone = Testing.signUp();
        UserController.logout(app());
        ActivityController<MainActivity> main = Testing.mainOnMineTab();
        Testing.mine(main).loginButton.performClick();
        ActivityLogin login = open(main.get(), ActivityLogin.class);
        menu(login, R.id.login_forgot);
        ActivityRegister forgot = open(login, ActivityRegister.class);
        assertEquals("忘记密码", title(forgot));
        assertEquals(View.GONE, forgot.findViewById(R.id.register_block_invited).getVisibility());

        input(forgot, R.id.register_phone, phone);
        click(forgot, R.id.register_vcode_btn);
        String code = ApiServer.lastCode(phone);
        // Picks a code that cannot match: 222222 if the real one is 111111, otherwise 111111, so
        // the wrong-code path is always taken.
        input(forgot, R.id.register_vcode, code.equals("111111") ? "222222" : "111111");
        click(forgot, R.id.register_btn);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertNull(Shadows.shadowOf(forgot).getNextStartedActivity());
        input(forgot, R.id.register_vcode, code);
        click(forgot, R.id.register_btn);

        ActivityPassword password = open(forgot, ActivityPassword.class);
        assertEquals("设置密码", title(password));
        assertEquals(View.GONE, password.findViewById(R.id.password_block_nickname).getVisibility());
        input(password, R.id.password_input, "newpass9");
        input(password, R.id.password_confirm, "newpass9");
        click(password, R.id.password_submit);
        assertEquals("密码已重置", ShadowToast.getTextOfLatestToast());

        ActivityRFSuccess success = open(password, ActivityRFSuccess.class);
        assertEquals("您的密码已经修改成功！", success.presenter.getBinding().titleView.getText().toString());
        click(success, R.id.rf_success_btn);
        // The success screen only finishes here, and the test goes on with the login screen still
        // open beneath it.
        assertTrue(success.isFinishing());
        logIn(login, phone, "secret1");
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        logIn(login, phone, "newpass9");
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(login.isFinishing());
    }

    /**
     * Changing the password needs the old one. The result is checked straight on the server, where
     * the old password now fails with errorCode 1.
     */
    @Test
    public void j10_changeThePasswordFromSettings() throws Exception {
        String phone = Testing.signUp();
        ActivityController<MainActivity> main = Testing.mainOnMineTab();
        ActivitySetting settings = openSettings(main);
        click(settings, R.id.setting_block_pwd);
        ActivityPassword password = open(settings, ActivityPassword.class);
        assertEquals("修改密码", title(password));
        assertEquals(View.VISIBLE, password.findViewById(R.id.password_block_old).getVisibility());

        input(password, R.id.password_input, "changed7");
        input(password, R.id.password_confirm, "changed7");
        click(password, R.id.password_submit);
        assertEquals("请输入原密码", ShadowToast.getTextOfLatestToast());
        input(password, R.id.password_old, "wrong");
        click(password, R.id.password_submit);
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(password.isFinishing());
        input(password, R.id.password_old, "secret1");
        click(password, R.id.password_submit);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(password.isFinishing());

        assertEquals(1, serverLogin(phone, "secret1").getInt("errorCode"));
        assertEquals(0, serverLogin(phone, "changed7").getInt("errorCode"));
    }

    /**
     * Logs in, then logs out through settings. The settings result is handed to MainActivity by
     * hand, as Robolectric tests must do to deliver activity results.
     */
    @Test
    public void j11_logOutFromSettingsAndComeBack() throws Exception {
        String phone = Testing.signUp();
        UserController.logout(app());
        ActivityController<MainActivity> main = Testing.mainOnMineTab();
        Testing.mine(main).loginButton.performClick();
        logIn(open(main.get(), ActivityLogin.class), phone, "secret1");
        main.pause().resume();
        Testing.waitForNetwork();

        ActivitySetting settings = openSettings(main);
        click(settings, R.id.setting_logout);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("是否退出登录？", message(confirm));
        confirm.findViewById(R.id.alter_confirm).performClick();
        assertTrue(settings.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(settings).getResultCode());
        // receiveResult matches settingsIntent to the request code it was started with, so
        // MainActivity.onActivityResult runs its logout refresh.
        Shadows.shadowOf(main.get()).receiveResult(settingsIntent, Activity.RESULT_OK, null);
        Testing.waitForNetwork();
        assertEquals(View.VISIBLE, Testing.mine(main).loginButton.getVisibility());
        // Logout empties the stored attention but keeps the row.
        assertEquals("", rows().get(0).getAttention());

        // The next start restores the logged-out user; the login screen offers its phone, not its
        // password, which is kept nowhere.
        restart();
        main = Testing.mainOnMineTab();
        assertEquals(View.VISIBLE, Testing.mine(main).loginButton.getVisibility());
        Testing.mine(main).loginButton.performClick();
        ActivityLogin login = open(main.get(), ActivityLogin.class);
        assertEquals(phone, text(login, R.id.login_phone));
        assertEquals("", text(login, R.id.login_password));
        assertNull(rows().get(0).getRealName());
        logIn(login, phone, "secret1");
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Each bad input is refused with its own message and leaves the user logged out. On the
     * password screen the checks come in this order: confirm given, both match, then nickname.
     */
    @Test
    public void wrongPasswordTakenPhoneAndEmptyFieldsAreRefused() throws Exception {
        String phone = Testing.signUp();
        UserController.logout(app());
        ActivityController<MainActivity> main = Testing.mainOnMineTab();
        Testing.mine(main).loginButton.performClick();
        ActivityLogin login = open(main.get(), ActivityLogin.class);
        logIn(login, phone, "");
        assertEquals("密码不能为空", snackbar(login));
        logIn(login, phone, "wrong");
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        // 13000000000 serves as a number never signed up with the stub server.
        logIn(login, "13000000000", "secret1");
        assertEquals("该手机号未注册", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertTrue(app().getUserInfo().getAttention().isEmpty());
        assertEquals("", rows().get(0).getAttention());

        login.findViewById(R.id.login_register).performClick();
        ActivityRegister register = open(login, ActivityRegister.class);
        click(register, R.id.register_vcode_btn);
        assertEquals("手机号码不能为空", ShadowToast.getTextOfLatestToast());
        input(register, R.id.register_phone, phone);
        click(register, R.id.register_vcode_btn);
        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
        // A refused phone keeps the code button enabled, unlike the successful send in j08.
        assertTrue(register.findViewById(R.id.register_vcode_btn).isEnabled());

        String other = Testing.newPhone();
        input(register, R.id.register_phone, other);
        click(register, R.id.register_vcode_btn);
        input(register, R.id.register_vcode, ApiServer.lastCode(other));
        click(register, R.id.register_btn);
        ActivityPassword password = open(register, ActivityPassword.class);
        input(password, R.id.password_input, "pass123");
        click(password, R.id.password_submit);
        assertEquals("请确认密码", ShadowToast.getTextOfLatestToast());
        input(password, R.id.password_confirm, "pass124");
        click(password, R.id.password_submit);
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        input(password, R.id.password_confirm, "pass123");
        click(password, R.id.password_submit);
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        assertFalse(password.isFinishing());
    }

    // ---- the app's screens as its user reaches them

    private static Intent settingsIntent;

    /**
     * The Application that Robolectric created, cast to App so its session and database can be
     * reached.
     */
    private static App app() {
        return (App) RuntimeEnvironment.getApplication();
    }

    /** What a new start of the app does: App.onCreate again (same database and preferences). */
    private static void restart() throws Exception {
        app().onCreate();
        // Activities built before keep their old state, so the tests build the Mine tab again
        // after calling this.
        Testing.waitForNetwork();
    }

    /** The Mine tab's settings row, which MainActivity.onClick takes. */
    private static ActivitySetting openSettings(ActivityController<MainActivity> main) throws Exception {
        // The row lives in the Mine fragment's layout but is found through the activity window,
        // and its click reaches MainActivity.onClick.
        View row = main.get().findViewById(R.id.mine_block_setting);
        row.performClick();
        // peek leaves the intent queued for open below. The copy kept in the static settingsIntent
        // is what j11 later hands to receiveResult.
        settingsIntent = Shadows.shadowOf(main.get()).peekNextStartedActivity();
        return open(main.get(), ActivitySetting.class);
    }

    /** The screen the activity just started, built from the Intent the app made. */
    private static <T extends Activity> T open(Activity from, Class<T> screen) throws Exception {
        // getNextStartedActivity removes the intent, so each started screen can be opened only
        // once, and the next call sees the following one.
        Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // setup runs the lifecycle up to a resumed, visible activity, using the app's own Intent
        // so the extras match a real start.
        T activity = Robolectric.buildActivity(screen, next).setup().get();
        Testing.waitForNetwork();
        return activity;
    }

    /**
     * Fills both fields and taps login; an empty password is typed as an empty string, not
     * skipped.
     */
    private static void logIn(ActivityLogin login, String phone, String password) throws Exception {
        input(login, R.id.login_phone, phone);
        input(login, R.id.login_password, password);
        click(login, R.id.login_login);
    }

    /**
     * Every tap waits for the network, so a reply's toast or next screen exists before the test
     * checks it.
     */
    private static void click(Activity screen, int id) throws Exception {
        screen.findViewById(id).performClick();
        Testing.waitForNetwork();
    }

    private static void menu(BaseActivity screen, int id) throws Exception {
        // Toolbar menu items are run by id rather than clicked as views; true means some handler
        // took the action.
        Toolbar toolbar = screen.binding.mainFragment.titleBar.toolbar;
        assertTrue(toolbar.getMenu().performIdentifierAction(id, 0));
        Testing.waitForNetwork();
    }

    private static void input(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String title(Activity screen) {
        return text(screen, R.id.title_bar_txt);
    }

    /** A dialog_alter's message: its first text. */
    private static String message(Dialog dialog) {
        // Walks down by first child from the content frame until it reaches a TextView, so the
        // message must be the first text on that chain.
        View view = dialog.findViewById(android.R.id.content);
        while (!(view instanceof TextView)) view = ((ViewGroup) view).getChildAt(0);
        return ((TextView) view).getText().toString();
    }

    /** The text of the snackbar the screen shows last. */
    private static String snackbar(Activity screen) {
        // Searches the whole decor view, so a snackbar attached anywhere in the window is found;
        // the result is null when none is shown.
        View text = screen.getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_text);
        return text == null ? null : ((TextView) text).getText().toString();
    }

    /** The user rows as stored (not the objects the app's session holds), oldest first. */
    private static List<UserAttention> rows() {
        // A new session with IdentityScopeType.None has no identity cache, so every call reads
        // fresh entities from the same database.
        return new DaoMaster(App.getDaoSession().getDatabase()).newSession(IdentityScopeType.None)
                .getUserDao().queryBuilder().orderAsc(UserDao.Properties.Id).list();
    }

    /** Resets the password as the same user does on another phone: the server ends this phone's session. */
    private static void resetPasswordElsewhere(String phone, String password) throws Exception {
        // The three steps must run in this order, each waiting for its reply flag: send the code
        // (30017), check it (30021), then reset (30006).
        Testing.Reply reply = new Testing.Reply();
        CommonController.sendVCode(app(), reply, phone, 1);
        reply.await(30017);
        CommonController.checkVCode(app(), reply, phone, ApiServer.lastCode(phone));
        reply.await(30021);
        UserController.forgetPassword(app(), reply, phone, password);
        // errorCode 0 means the reset went through; the callers then rely on this phone's old
        // session being refused.
        assertEquals(0, reply.await(30006).getInt("errorCode"));
    }

    /** The server's answer to a login with these credentials. */
    private static JSONObject serverLogin(String phone, String password) throws Exception {
        // Goes straight to UserController with a Testing.Reply, with no screen involved;
        // await(30004) returns the reply JSON.
        Testing.Reply reply = new Testing.Reply();
        UserController.login(app(), reply, phone, password);
        return reply.await(30004);
    }
}
