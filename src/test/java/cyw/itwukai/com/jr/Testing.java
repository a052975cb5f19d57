/*
 * Helpers that drive the app through Robolectric against the server: sign-up through the app's own
 * controllers, starting the activity another one asked for, and reading text out of view trees.
 * waitFor pumps the main looper in virtual time and sleeps briefly in real time, so that OkHttp's
 * threads can progress. waitForNetwork repeats that until OkManager's static OkHttpClient, read by
 * reflection, has no running calls and the main thread has handled what they posted. Every helper
 * that starts a screen ends with such a wait, so callers assert on a settled screen.
 */
package cyw.itwukai.com.jr;

import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import cyw.itwukai.com.clibrary.bean.ResultBean;
import cyw.itwukai.com.clibrary.listener.ResponseListener;
import cyw.itwukai.com.clibrary.network.OkManager;
import cyw.itwukai.com.jr.api.CommonController;
import cyw.itwukai.com.jr.api.UserController;
import okhttp3.OkHttpClient;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import stubserver.ApiServer;

/** Lets the app's own threads (okhttp's calls, the main looper's delayed posts) run to the end. */
final class Testing {
    private Testing() {
    }

    /**
     * Seeded from the clock so that separate runs start from different counters; newPhone bumps
     * it, so two calls in the same microsecond still differ.
     */
    private static int phones = (int) (System.nanoTime() % 100000);

    /** A new 11-digit phone number, unknown to the server. */
    static String newPhone() {
        // Example: nanoTime/1000 = 1234567890123, with phones becoming 42, gives 1234567890165 %
        // 100000000 = 67890165, so the phone is 13967890165; %08d pads short results to eight
        // digits, which keeps every number 11 digits long.
        return "139" + String.format("%08d", (System.nanoTime() / 1000 + ++phones) % 100000000);
    }

    /**
     * Registers a new user through the app's own controllers (code sent, read off the stand-in's
     * console record, checked, registered) and logs in as the login screen does; returns the phone.
     * The password is "secret1".
     */
    static String signUp() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        String phone = newPhone();
        // One Reply serves all four calls; await removes each flag it takes, but failures are
        // never cleared, so one failure makes every later await fail.
        Reply reply = new Reply();
        CommonController.sendVCode(app, reply, phone, 0);
        reply.await(30017);
        CommonController.checkVCode(app, reply, phone, ApiServer.lastCode(phone));
        reply.await(30021);
        // The nickname ends with the last four digits: substring(7) of 13967890165 is 0165.
        UserController.register(app, reply, phone, "secret1", "", "用户" + phone.substring(7));
        reply.await(30005);
        UserController.login(app, reply, phone, "secret1");
        // A false from handleResponse fails the sign-up instead of returning a phone that is not
        // logged in.
        if (!UserController.handleResponse(app, reply.await(30004))) throw new AssertionError("login failed");
        return phone;
    }

    /** A listener that keeps each reply by its request flag. */
    static class Reply implements ResponseListener {
        final java.util.Map<Integer, String> replies = new java.util.HashMap<>();
        final java.util.List<String> failures = new java.util.ArrayList<>();

        @Override
        public void onSuccess(ResultBean bean, int flag) {
            replies.put(flag, bean.getJson());
        }

        @Override
        public void onNetworkError(int flag) {
            failures.add("network error " + flag);
        }

        @Override
        public void onNoNetwork(int flag) {
            failures.add("no network " + flag);
        }

        @Override
        public void onTimeout(int flag) {
            failures.add("timeout " + flag);
        }

        /** Waits for the reply to flag and takes it. */
        JSONObject await(int flag) throws Exception {
            // Returns early on any failure, even one for another flag, so a failed request never
            // waits the full ten seconds.
            waitFor(() -> replies.containsKey(flag) || !failures.isEmpty());
            if (!failures.isEmpty()) throw new AssertionError(failures.toString());
            // remove both takes the reply and clears the flag, so a later request with the same
            // flag waits for a fresh reply.
            return new JSONObject(replies.remove(flag));
        }
    }

    /**
     * Starts the activity that from just asked for, with the Intent the app built, and lets it
     * load; fails when nothing was asked for.
     */
    static org.robolectric.android.controller.ActivityController<? extends android.app.Activity> startNext(
            android.app.Activity from) throws Exception {
        // The recorded Intent is taken off the shadow, so a second call without a new start fails
        // here.
        android.content.Intent intent = org.robolectric.Shadows.shadowOf(from).getNextStartedActivity();
        if (intent == null) throw new AssertionError("nothing started from " + from.getClass().getSimpleName());
        Class<? extends android.app.Activity> cls =
                Class.forName(intent.getComponent().getClassName()).asSubclass(android.app.Activity.class);
        org.robolectric.android.controller.ActivityController<? extends android.app.Activity> started =
                org.robolectric.Robolectric.buildActivity(cls, intent).setup();
        waitForNetwork();
        return started;
    }

    /** The view of a list's row as shown (its bindings run on the next frame); null when not laid out. */
    static android.view.View row(android.support.v7.widget.RecyclerView list, int position) {
        // Idling first lets the pending layout pass run; without it,
        // findViewHolderForAdapterPosition finds no holder.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        android.support.v7.widget.RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** All the text a view and its visible children show, joined by "|". */
    static String texts(android.view.View view) {
        // A TextView's own text is returned even if it is hidden; visibility is only checked on
        // children, and a hidden child's whole subtree is skipped.
        if (view instanceof android.widget.TextView) return ((android.widget.TextView) view).getText().toString();
        StringBuilder s = new StringBuilder();
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (group.getChildAt(i).getVisibility() != android.view.View.VISIBLE) continue;
                String t = texts(group.getChildAt(i));
                // Empty texts are dropped so separators never double: children reading A, empty
                // and B give A|B.
                if (!t.isEmpty()) s.append(s.length() == 0 ? "" : "|").append(t);
            }
        }
        return s.toString();
    }

    /** Runs the main looper until no request is in flight and nothing it posted is pending. */
    static void waitForNetwork() throws Exception {
        // Loops because the callbacks run by the one-second idle may start new requests; a handler
        // that sends a follow-up request costs a second pass.
        do {
            waitFor(Testing::idle);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        } while (!idle());
    }

    /** Runs the main looper (with its delayed posts) until the condition holds; fails after 10 s. */
    static void waitFor(BooleanSupplier condition) throws Exception {
        // The ten-second deadline is per call, so waitForNetwork, which calls this once per pass,
        // can take longer in all.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // idleMainLooper advances the looper's virtual clock and runs the posts that fall due,
            // while the real sleep below gives OkHttp's background threads time.
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(20);
        }
    }

    private static boolean idle() {
        return client() == null || client().dispatcher().runningCallsCount() == 0;
    }

    private static OkHttpClient client() {
        try {
            // Depends on OkManager keeping its client in a static field named client; if that
            // changes, every wait fails with an AssertionError.
            Field f = OkManager.class.getDeclaredField("client");
            f.setAccessible(true);
            return (OkHttpClient) f.get(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The main screen, started as the splash starts it, with its first tab loaded. */
    static cyw.itwukai.com.jr.view.activity.MainActivity launch() throws Exception {
        // The controller is dropped, so callers of launch cannot drive the activity's lifecycle
        // any further; mainOnMineTab returns it for use with mine.
        return mainController().get();
    }

    /** The main screen switched to its Mine tab. */
    static org.robolectric.android.controller.ActivityController<cyw.itwukai.com.jr.view.activity.MainActivity> mainOnMineTab() throws Exception {
        org.robolectric.android.controller.ActivityController<cyw.itwukai.com.jr.view.activity.MainActivity> main = mainController();
        main.get().findViewById(R.id.main_personal).performClick();
        waitForNetwork();
        return main;
    }

    private static org.robolectric.android.controller.ActivityController<cyw.itwukai.com.jr.view.activity.MainActivity> mainController() throws Exception {
        org.robolectric.android.controller.ActivityController<cyw.itwukai.com.jr.view.activity.MainActivity> main =
                org.robolectric.Robolectric.buildActivity(cyw.itwukai.com.jr.view.activity.MainActivity.class).setup();
        waitForNetwork();
        return main;
    }

    /** The Mine tab's binding. */
    static cyw.itwukai.com.jr.binding.FragmentMineBinding mine(
            org.robolectric.android.controller.ActivityController<cyw.itwukai.com.jr.view.activity.MainActivity> main) {
        // Only works once the Mine tab has been created, as mainOnMineTab does; otherwise no
        // fragment matches and the AssertionError below is thrown.
        for (android.support.v4.app.Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof cyw.itwukai.com.jr.view.fragment.MineFragment)
                return ((cyw.itwukai.com.jr.view.fragment.MineFragment) f).presenter.getBinding();
        }
        throw new AssertionError("no Mine tab");
    }

    /** Whether a shown text view under view reads exactly text. */
    static boolean shows(android.view.View view, String text) {
        // isShown also needs the view to be attached and all its ancestors, the starting view
        // included, to be visible; texts never checks the starting view's own visibility.
        if (view instanceof android.widget.TextView && view.isShown()
                && text.equals(((android.widget.TextView) view).getText().toString())) return true;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (shows(((android.view.ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
