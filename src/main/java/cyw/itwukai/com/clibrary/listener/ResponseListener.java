package cyw.itwukai.com.clibrary.listener;

import cyw.itwukai.com.clibrary.bean.ResultBean;

public interface ResponseListener {
    /**
     * flag echoes the request's flag so one listener can serve several requests.
     */
    void onSuccess(ResultBean bean, int flag);

    /**
     * The request failed: the server could not be reached or the connection broke.
     */
    void onNetworkError(int flag);

    /**
     * The device had no network, so the request was not sent.
     */
    void onNoNetwork(int flag);

    void onTimeout(int flag);
}
