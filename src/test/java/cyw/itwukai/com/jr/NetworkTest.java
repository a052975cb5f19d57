/*
 * Extends RequestHelper so that its createParamWithUrl and requestGet can be called directly, with
 * Testing.Reply as the listener. Checks that a reply reaches the listener and that the values
 * App.onCreate asked for at start are stored. Also checks that a refused connection and a missing
 * network each reach the failure callback with their own text.
 */
package cyw.itwukai.com.jr;

import static org.junit.Assert.assertEquals;

import android.net.ConnectivityManager;
import android.content.Context;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import cyw.itwukai.com.clibrary.base.RequestHelper;
import cyw.itwukai.com.clibrary.bean.OkParam;
import cyw.itwukai.com.jr.api.CommonController;

/** The transport every job rests on: RequestHelper and OkManager against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest extends RequestHelper {

    @Test
    public void replyReachesTheListenerAndStartUpStoredIt() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        Testing.Reply reply = new Testing.Reply();
        CommonController.getHotLine(app, reply);
        JSONObject json = reply.await(30014);
        assertEquals(0, json.getInt("errorCode"));
        // App.onCreate asked for the same through push.ResponseListener.
        Testing.waitForNetwork();
        assertEquals(json.getString("data"), App.getHotLine());
        // The image prefix must equal the base URL the test run supplies in the jr.baseUrl system
        // property.
        assertEquals(System.getProperty("jr.baseUrl"), App.getImagePrefix());
    }

    @Test
    public void unreachableServerAndNoNetworkReachTheirCallbacks() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        Testing.Reply reply = new Testing.Reply();
        // Port 1 on loopback refuses the connection, and the failure text carries the code 1
        // passed here.
        OkParam refused = createParamWithUrl(app, reply, "http://127.0.0.1:1/Api/Index/getHotLine", 1);
        requestGet(refused);
        Testing.waitFor(() -> !reply.failures.isEmpty());
        assertEquals("network error 1", reply.failures.get(0));

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the request must fail with its own code and a toast.
        Shadows.shadowOf(cm).setActiveNetworkInfo(null);
        reply.failures.clear();
        CommonController.getHotLine(app, reply);
        Testing.waitFor(() -> !reply.failures.isEmpty());
        assertEquals("no network 30014", reply.failures.get(0));
        assertEquals("请您检查下网络状态", ShadowToast.getTextOfLatestToast());
    }
}
