/*
 * Static helpers that build an OkParam carrying a context and a listener, and optionally a url and
 * a flag, then hand it to OkManager as a POST or GET. Callers build a param, add fields with param
 * or params, then call requestPost or requestGet.
 */
package cyw.itwukai.com.clibrary.base;

import android.content.Context;

import cyw.itwukai.com.clibrary.bean.OkParam;
import cyw.itwukai.com.clibrary.listener.ResponseListener;
import cyw.itwukai.com.clibrary.network.OkManager;

public class RequestHelper {

    protected static OkParam createParam(Context cxt, ResponseListener listener) {
        OkParam param = new OkParam();
        param.cxt(cxt).listener(listener);
        return param;
    }

    protected static OkParam createParamWithUrl(Context cxt, ResponseListener listener, String url, int flag) {
        OkParam param = createParam(cxt, listener);
        param.url(url).flag(flag);
        return param;
    }

    protected static void requestPost(OkParam param) {
        OkManager.create(param).executePost();
    }

    protected static void requestGet(OkParam param) {
        OkManager.create(param).executeGet();
    }
}
