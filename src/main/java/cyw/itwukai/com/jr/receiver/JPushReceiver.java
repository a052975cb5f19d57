/*
 * Handles broadcasts from the JPush push SDK. A new registration id is saved locally and, when
 * AppSettings holds one as pending, sent to the server. A custom message becomes a system
 * notification that opens ActivityArticleDetail for the article named in its JSON extra.
 * Notification-received and notification-opened broadcasts are logged, and their fields are read
 * with nothing further done. Any other action is logged as unhandled. Each broadcast is handled on
 * its own; the only state carried between broadcasts lives in SharedPreferences and AppSettings.
 */
package cyw.itwukai.com.jr.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import cyw.itwukai.com.clibrary.util.SharedPreferenceUtils;
import cyw.itwukai.com.jr.R;
import cyw.itwukai.com.jr.manager.AppSettings;
import cyw.itwukai.com.jr.api.UserController;
import cyw.itwukai.com.jr.push.RegisterCallback;
import cyw.itwukai.com.jr.view.activity.ActivityArticleDetail;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p/>
 * 极光推送 接收器
 */
public class JPushReceiver extends BroadcastReceiver {
    private final String tag = "JPushReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {


        // The message branches below read from this bundle without a null check, so they rely on
        // the SDK always attaching extras to these actions.
        Bundle bundle = intent.getExtras();

        // Fired when the SDK obtains a registration id. The id is read back from JPushInterface
        // rather than from the extras.
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            String regId = JPushInterface.getRegistrationID(context);
            // Stored under "registerId" through the application context, because the receiver's
            // own context is only valid during onReceive.
            SharedPreferenceUtils.putString(context.getApplicationContext(), "registerId", regId);
            AppSettings.getInstance().setRegistrationId(regId);

            // The id is uploaded only when AppSettings reports it as pending; RegisterCallback
            // receives the result of that request.
            if (AppSettings.getInstance().isRegistrationIdPending()) {
                UserController.setRegistrationId(context, new RegisterCallback(), AppSettings.getInstance().getRegistrationId());
            }

        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            String title = bundle.getString(JPushInterface.EXTRA_TITLE);
            String content = bundle.getString(JPushInterface.EXTRA_MESSAGE);
            String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
            String contentType = bundle.getString(JPushInterface.EXTRA_CONTENT_TYPE);
            String filePath = bundle.getString(JPushInterface.EXTRA_RICHPUSH_FILE_PATH);
            String msgId = bundle.getString(JPushInterface.EXTRA_MSG_ID);
            // The SDK does not display a custom message itself, so one is built here. The locals
            // above are not passed on, and showNotification reads the bundle again.
            showNotification(context, bundle);

        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            // The SDK has already displayed this notification, so it is only logged here.
            Log.i(tag, "你收到了一则通知");
            String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
            String content = bundle.getString(JPushInterface.EXTRA_ALERT);
            String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
            int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
            String contentType = bundle.getString(JPushInterface.EXTRA_CONTENT_TYPE);
            String htmlPath = bundle.getString(JPushInterface.EXTRA_RICHPUSH_HTML_PATH);
            String msgId = bundle.getString(JPushInterface.EXTRA_MSG_ID);

        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Log.v(tag, "用户点开了通知");
            String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
            String content = bundle.getString(JPushInterface.EXTRA_ALERT);
            String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
            int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
            String msgId = bundle.getString(JPushInterface.EXTRA_MSG_ID);

        } else {
            Log.v(tag, "Unhandled intent - " + intent.getAction());
        }
    }

    /**
     * Tells JPush that the notification with this message id was opened.
     */
    private void reportOpenedNotification(Context context, String msgId) {
        JPushInterface.reportNotificationOpened(context, msgId);
    }

    //notification  
    private void showNotification(Context context, Bundle bundle) {
        // Builds one notification from a custom message. The title and text come from the bundle,
        // and tapping it opens the article detail screen with ids taken from the JSON extra.
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
        mBuilder.setCategory(bundle.getString(JPushInterface.EXTRA_TITLE));
        mBuilder.setTicker(bundle.getString(JPushInterface.EXTRA_TITLE));
        mBuilder.setContentTitle(bundle.getString(JPushInterface.EXTRA_TITLE));

        mBuilder.setContentText(bundle.getString(JPushInterface.EXTRA_MESSAGE));
        mBuilder.setAutoCancel(true);
        mBuilder.setSmallIcon(R.mipmap.ic_launcher);

        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a receiver, not
        // from an activity.
        Intent intent = new Intent(context, ActivityArticleDetail.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle extras = new Bundle();
        try {
            // A message with no extra payload is shown as one with an empty payload.
            JSONObject jo = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA, "{}"));
            // Example: {"la_id":"12"} gives getString "12", which is non-empty, so getLong stores
            // id 12. {"la_id":""} is skipped, and the detail screen then reads id 0 from its
            // extras.
            if (jo.has("la_id") && jo.getString("la_id").length() > 0)
                extras.putLong("id", jo.getLong("la_id"));

            if (jo.has("lecturer_id") && jo.getString("lecturer_id").length() > 0)
                extras.putLong("lecturer_id", jo.getLong("lecturer_id"));
        } catch (JSONException e) {
            // A malformed extra, or an id that is not a number, stops the remaining keys from
            // being read. The notification is still shown with whatever extras were set before the
            // failure.
            e.printStackTrace();
        }

        intent.putExtras(extras);


        // Request code 0 with FLAG_UPDATE_CURRENT means every notification shares one
        // PendingIntent, whose extras are replaced by those of the newest message.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(contentIntent);

        mBuilder.setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS);
        // Built here and posted below under the fixed id 100, so each new message replaces the
        // previous notification instead of adding another.
        Notification notification = mBuilder.build();
        notification.flags |= Notification.FLAG_AUTO_CANCEL;

// 通过通知管理器发送通知
        manager.notify(100, notification);
    }
}
