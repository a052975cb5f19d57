/*
 * Shows the splash screen for 2000 ms and then opens MainActivity, passing finish as true. The
 * toolbar is hidden only when SystemUtils.enableTranslucentStatusBar returns true.
 */
package cyw.itwukai.com.jr.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cyw.itwukai.com.clibrary.activity.BaseActivity;
import cyw.itwukai.com.clibrary.util.SystemUtils;
import cyw.itwukai.com.clibrary.util.CommonUtils;
import cyw.itwukai.com.jr.R;

public class ActivitySplash extends BaseActivity {

    /**
     * Built with the default Handler constructor while the activity is constructed, so messages
     * are handled on the thread that created it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            CommonUtils.startActivity(context, MainActivity.class, null, true);

        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        if (SystemUtils.enableTranslucentStatusBar(context)) {
            hideToolbar();
        }

        // Sends message 0 after 2000 ms. handleMessage ignores the message's fields and starts
        // MainActivity with finish set to true.
        handler.sendEmptyMessageDelayed(0, 2000);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    @Override
    protected void onDestroy() {
        // Left with back before the delay: the main screen no longer opens, nor holds this screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
