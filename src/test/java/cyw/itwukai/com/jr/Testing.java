package cyw.itwukai.com.jr;

import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import cyw.itwukai.com.clibrary.network.OkManager;
import okhttp3.OkHttpClient;

/** Lets the app's own threads (okhttp's calls, the main looper's delayed posts) run to the end. */
final class Testing {
    private Testing() {
    }

    /** Runs the main looper until no request is in flight and nothing it posted is pending. */
    static void waitForNetwork() throws Exception {
        do {
            waitFor(Testing::idle);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        } while (!idle());
    }

    /** Runs the main looper (with its delayed posts) until the condition holds; fails after 10 s. */
    static void waitFor(BooleanSupplier condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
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
            Field f = OkManager.class.getDeclaredField("client");
            f.setAccessible(true);
            return (OkHttpClient) f.get(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
