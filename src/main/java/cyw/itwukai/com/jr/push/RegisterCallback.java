/*
 * Handles the server's reply to uploading the push registration id, and clears the pending flag
 * only on errorCode 0.
 */
package cyw.itwukai.com.jr.push;

import android.util.Log;

import cyw.itwukai.com.clibrary.bean.ResultBean;
import cyw.itwukai.com.clibrary.listener.ResponseListener;
import cyw.itwukai.com.jr.manager.AppSettings;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply of setRegistrationId (30054). Once the server has the JPush id,
 * AppSettings.registrationIdPending is cleared so JPushReceiver does not upload it again; logout
 * sets it back.
 */
public class RegisterCallback implements ResponseListener {
    private final String tag = "RegisterCallback";

    @Override
    public void onSuccess(ResultBean bean, int flag) {
        try {
            JSONObject res = new JSONObject(bean.getJson());
            if (res.getInt("errorCode") == 0) {
                AppSettings.getInstance().setRegistrationIdPending(false);
            } else {
                // A non-zero errorCode leaves the flag set, so the id is still treated as pending
                // and is uploaded again.
                Log.i(tag, "onSuccess: " + res.getString("message"));
            }
        } catch (JSONException e) {
            // A reply that is not valid JSON also leaves the flag as it was, as do the empty
            // network callbacks below.
            e.printStackTrace();
        }
    }

    @Override
    public void onNetworkError(int flag) {

    }

    @Override
    public void onNoNetwork(int flag) {

    }

    @Override
    public void onTimeout(int flag) {

    }
}
