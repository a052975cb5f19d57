/*
 * Holds the JPush message permission name, built from the application id.
 */
package cyw.itwukai.com.jr;

public final class AppPermissions {

    public static final class PushPermission {
        public static final String JPUSH_MESSAGE = BuildConfig.APPLICATION_ID + ".permission.JPUSH_MESSAGE";
    }

}
