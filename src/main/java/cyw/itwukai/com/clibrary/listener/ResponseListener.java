package cyw.itwukai.com.clibrary.listener;

import cyw.itwukai.com.clibrary.bean.ResultBean;

public interface ResponseListener {
    /**
     * flag echoes the request's flag so one listener can serve several requests.
     */
    void onSuccess(ResultBean bean, int flag);

    void isHeaderPosition(int flag);

    void isFooterPosition(int flag);

    void onTimeout(int flag);
}
