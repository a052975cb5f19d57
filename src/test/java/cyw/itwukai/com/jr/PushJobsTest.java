/*
 * Covers the JPush registration id and custom messages. Tests sign up or log in through the app
 * and run App.onCreate again to act as a new start. They send broadcasts shaped as the JPush
 * client sends them, then read AppSettings, the preferences and the shadow NotificationManager.
 * All of this state lives in the one shared application, so every helper waits for network work
 * after acting.
 */
package cyw.itwukai.com.jr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import cn.jpush.android.api.JPushInterface;
import cyw.itwukai.com.clibrary.util.SharedPreferenceUtils;
import cyw.itwukai.com.jr.api.UserController;
import cyw.itwukai.com.jr.manager.AppSettings;
import cyw.itwukai.com.jr.view.activity.ActivityArticleDetail;
import cyw.itwukai.com.jr.view.activity.ActivityLogin;
import cyw.itwukai.com.jr.view.activity.MainActivity;

/**
 * The push jobs: this device's JPush registration id reaching the server (J04) and a pushed message
 * shown as a notification that opens its article (J05). The push cloud can't be had: the JPush
 * stand-in announces the id at start, and messages are sent as the JPush client broadcasts them.
 */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {

    @Test
    public void j04_theRegistrationIdReachesTheServerAtStart() throws Exception {
        Testing.signUp();
        Testing.waitForNetwork();
        // After sign-up and a new start, the id must be in both the preferences and AppSettings,
        // and no longer pending.
        restart();
        String regId = JPushInterface.getRegistrationID(app());
        assertFalse(regId.isEmpty());
        assertEquals(regId, SharedPreferenceUtils.getString(app(), "registerId"));
        assertEquals(regId, AppSettings.getInstance().getRegistrationId());
        // RegisterCallback clears it once the server has answered 0.
        assertFalse(AppSettings.getInstance().isRegistrationIdPending());
    }

    @Test
    public void anIdThatCameWhileLoggedOutIsSentAtLogin() throws Exception {
        // Without a login the id is known but pending. It stays pending through sign-up, logout
        // and a fresh main screen, and must clear only once the login screen succeeds.
        Testing.waitForNetwork();
        assertFalse(AppSettings.getInstance().getRegistrationId().isEmpty());
        assertTrue(AppSettings.getInstance().isRegistrationIdPending());

        String phone = Testing.signUp();
        Testing.waitForNetwork();
        UserController.logout(app());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Testing.waitForNetwork();
        main.findViewById(R.id.main_personal).performClick();
        Testing.waitForNetwork();
        main.findViewById(R.id.mine_login).performClick();
        Intent open = Shadows.shadowOf(main).getNextStartedActivity();
        Activity login = Robolectric.buildActivity(ActivityLogin.class, open).setup().get();
        ((EditText) login.findViewById(R.id.login_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.login_password)).setText("secret1");
        assertTrue(AppSettings.getInstance().isRegistrationIdPending());
        login.findViewById(R.id.login_login).performClick();
        Testing.waitForNetwork();
        assertTrue(login.isFinishing());
        assertFalse(AppSettings.getInstance().isRegistrationIdPending());
    }

    @Test
    public void j05_aPushedMessageOpensItsArticle() throws Exception {
        Testing.waitForNetwork();
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // An empty la_id still shows a notification, but its Intent carries no id extra.
        push("公告", "系统维护", "{\"la_id\":\"\"}");
        Notification shown = Shadows.shadowOf(manager).getNotification(100);
        assertEquals("系统维护", Shadows.shadowOf(shown).getContentText().toString());
        assertFalse(Shadows.shadowOf(shown.contentIntent).getSavedIntent().hasExtra("id"));

        // Messages for articles 7 and then 2 leave a single notification, id 100, that shows the
        // later one, so each new message replaces the one before.
        push("新观点", "读懂一份年报", "{\"la_id\":\"7\",\"lecturer_id\":\"2\"}");
        push("新观点", "消费龙头", "{\"la_id\":\"2\",\"lecturer_id\":\"2\"}");
        assertEquals(1, Shadows.shadowOf(manager).size());
        shown = Shadows.shadowOf(manager).getNotification(100);
        assertEquals("新观点", Shadows.shadowOf(shown).getContentTitle().toString());
        assertEquals("消费龙头", Shadows.shadowOf(shown).getContentText().toString());
        // Android 8+ drops a notification without a channel that exists, unless the app targets below 26.
        assertTrue(app().getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.O
                || shown.getChannelId() != null && manager.getNotificationChannel(shown.getChannelId()) != null);

        // The content Intent opens the article detail with id 2 taken from la_id, and the built
        // screen shows the article loaded from the server.
        Intent open = Shadows.shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(ActivityArticleDetail.class.getName(), open.getComponent().getClassName());
        assertEquals(2L, open.getLongExtra("id", 0));
        Activity article = Robolectric.buildActivity(ActivityArticleDetail.class, open).setup().get();
        Testing.waitForNetwork();
        assertTrue(Testing.shows(article.getWindow().getDecorView(), "消费龙头的估值还贵吗"));
    }

    /** A custom message that carries no extra payload is shown too. */
    @Test
    public void aPushedMessageWithoutExtrasIsShown() throws Exception {
        Testing.waitForNetwork();
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        push("公告", "系统维护", null);
        assertEquals("系统维护", Shadows.shadowOf(Shadows.shadowOf(manager).getNotification(100)).getContentText().toString());
    }

    private static App app() {
        return (App) RuntimeEnvironment.getApplication();
    }

    /** What a new start of the app does: App.onCreate again (same database and preferences). */
    private static void restart() throws Exception {
        app().onCreate();
        Testing.waitForNetwork();
    }

    /** A custom message as the JPush client hands it to the app. */
    private static void push(String title, String message, String extra) throws Exception {
        Intent intent = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED);
        // The package set as both category and target keeps the broadcast within this app;
        // nanoTime gives each message a distinct id.
        intent.addCategory(app().getPackageName());
        intent.setPackage(app().getPackageName());
        intent.putExtra(JPushInterface.EXTRA_TITLE, title);
        intent.putExtra(JPushInterface.EXTRA_MESSAGE, message);
        intent.putExtra(JPushInterface.EXTRA_EXTRA, extra);
        intent.putExtra(JPushInterface.EXTRA_MSG_ID, "m" + System.nanoTime());
        app().sendBroadcast(intent);
        Testing.waitForNetwork();
    }

}
