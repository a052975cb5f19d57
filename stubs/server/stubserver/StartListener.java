// Part of the stand-in for the app's API server (see ApiServer): starts it for the tests.
package stubserver;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Starts the API server's stand-in before the first test, outside Robolectric's sandbox, so the
 * app reads its address ({@code jr.baseUrl}) when it first loads ApiUrls. Named as a JUnit listener
 * in the pom's surefire configuration.
 */
public class StartListener extends RunListener {
    @Override
    public void testRunStarted(Description description) {
        ApiServer.ensureStarted();
    }
}
