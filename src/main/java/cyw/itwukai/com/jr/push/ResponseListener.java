/*
 * Stores two start-up values on App from replies of the form {errorCode, data}, choosing the value
 * by the request flag.
 */
package cyw.itwukai.com.jr.push;

import cyw.itwukai.com.clibrary.bean.ResultBean;
import cyw.itwukai.com.jr.App;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listener for the start-up requests of App: the image prefix (30016) and the hot line (30014).
 */
public class ResponseListener implements cyw.itwukai.com.clibrary.listener.ResponseListener {

    @Override
    public void onSuccess(ResultBean bean, int flag) {
        try {
            JSONObject res = new JSONObject(bean.getJson());
            // A non-zero errorCode, an unknown flag or a reply without "data" changes nothing, so
            // App keeps whatever value it had before.
            if (res.getInt("errorCode") == 0) {
                switch (flag) {
                    case 30016:
                        // The prefix put before every relative image url.
                        App.setImagePrefix(res.getString("data"));
                        break;
                    case 30014:
                        // The customer-service hot line.
                        App.setHotLine(res.getString("data"));
                        break;
                }
            }
        } catch (JSONException e) {
            // Failures are only printed, and the network callbacks do nothing, so App's values
            // stay as they were in those cases too.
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
