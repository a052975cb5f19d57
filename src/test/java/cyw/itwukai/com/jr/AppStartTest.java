/*
 * Boots the app under Robolectric from the launcher intent that the package manager resolves. It
 * follows the splash screen's timed hand-off to the main screen and writes a PNG of each screen it
 * reaches. A second test backs out of the splash before its delay and checks that no start is
 * recorded afterwards. Both tests advance the paused main looper by hand, so the splash's delayed
 * start only fires when idleMainLooper moves the clock. save needs a laid-out window, so it is
 * only called after setup().
 */
package cyw.itwukai.com.jr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import cyw.itwukai.com.jr.view.activity.ActivitySplash;
import cyw.itwukai.com.jr.view.activity.MainActivity;

/**
 * Starts the app as its user does: the manifest's launcher activity, then whatever it opens.
 * Also the README's start command: it saves the screens it reaches under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {
    @Test
    public void launcherShowsSplashThenMainScreen() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull(launch);
        // The splash class is read from the resolved launcher intent rather than named here, so
        // the test follows whatever activity the manifest marks as launcher; asSubclass throws
        // ClassCastException if that class is not an Activity.
        Class<? extends Activity> splashClass = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> splash = Robolectric.buildActivity(splashClass, launch).setup();
        save(splash.get(), "splash");
        // 2100 ms moves the looper's clock just past the splash's two-second delay; with less, no
        // start would be recorded yet and next would be null.
        ShadowLooper.idleMainLooper(2100, java.util.concurrent.TimeUnit.MILLISECONDS);
        Intent next = Shadows.shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Robolectric only records the splash's start; building MainActivity from the recorded
        // intent hands it the same extras the splash sent.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        Testing.waitForNetwork();
        save(main, "main");
    }

    /** Back on the splash before its two seconds are up: the main screen does not open afterwards. */
    @Test
    public void backOnTheSplashOpensNothingLater() throws Exception {
        ActivityController<ActivitySplash> splash = Robolectric.buildActivity(ActivitySplash.class).setup();
        splash.get().onBackPressed();
        // The splash is destroyed before the clock runs past its delay, so a start still posted
        // after destruction would show up in the check below.
        splash.pause().stop().destroy();
        ShadowLooper.idleMainLooper(2100, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertNull(Shadows.shadowOf(splash.get()).getNextStartedActivity());
    }

    static void save(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Width and height come from the decor view after setup()'s layout; a zero size would make
        // createBitmap throw, and NATIVE graphics mode on the class makes draw put real pixels
        // into the bitmap.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        // A relative path, resolved against the test's working directory; mkdirs' result is
        // ignored, so an existing directory is fine.
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
