/*
 * Delivers request results to a ResponseListener on the thread whose Looper the handler was
 * created on. Each message carries an OkParam in obj and an OkManager code in what. On success the
 * JSON is logged before onSuccess, and on a timeout a toast is shown before onTimeout. A null
 * listener, or any other code such as CODE_CANCELLED or CODE_FAILURE, does nothing.
 */
package cyw.itwukai.com.clibrary.network;

import android.os.Handler;
import android.os.Message;

import cyw.itwukai.com.clibrary.bean.OkParam;
import cyw.itwukai.com.clibrary.util.CommonUtils;
import cyw.itwukai.com.clibrary.util.LogUtils;

public class OkHandler extends Handler {
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        OkParam param = (OkParam) msg.obj;
        if (param.getListener() != null) {
            switch (msg.what) {
                case OkManager.CODE_SUCCESS:
                    LogUtils.info(param.getContext(), "Okhandler", "json: " + param.getBean().getJson());
                    param.getListener().onSuccess(param.getBean(), param.getFlag());
                    break;
                case OkManager.CODE_TIMEOUT:
                    CommonUtils.showToast(param.getContext(), "连接超时");
                    param.getListener().onTimeout(param.getFlag());
                    break;
                case OkManager.CODE_NO_NETWORK:
                    param.getListener().onNoNetwork(param.getFlag());
                    break;
                case OkManager.CODE_NETWORK_ERROR:
                    param.getListener().onNetworkError(param.getFlag());
                    break;
            }
        }
    }
}
