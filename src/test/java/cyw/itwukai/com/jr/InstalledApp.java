/*
 * Grants the network and vibration permissions on the app object itself, before App's own start-up
 * runs.
 */
package cyw.itwukai.com.jr;

import android.Manifest;

import org.robolectric.Shadows;

/**
 * The app as a device runs it once installed: the install-time permissions its manifest asks for
 * (Robolectric grants none by itself) are granted before App starts. Named in robolectric.properties.
 */
public class InstalledApp extends App {
    @Override
    public void onCreate() {
        Shadows.shadowOf(this).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.VIBRATE);
        // The grant comes first so that anything App.onCreate checks already sees them granted.
        super.onCreate();
    }
}
