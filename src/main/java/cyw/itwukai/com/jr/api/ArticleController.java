/*
 * Sends the article requests, and each static method follows one pattern: build an OkParam through
 * the inherited createParamWithUrl with an ApiUrls endpoint, add form fields, then post it. The
 * reply goes to the caller's ResponseListener. Methods that act for a user first call
 * LoginDialogs.checkLogin and return without sending when it reports true. They then read the
 * access token from the current user held by App.
 */
package cyw.itwukai.com.jr.api;

import android.content.Context;

import cyw.itwukai.com.clibrary.base.RequestHelper;
import cyw.itwukai.com.clibrary.bean.OkParam;
import cyw.itwukai.com.clibrary.listener.ResponseListener;
import cyw.itwukai.com.jr.App;
import cyw.itwukai.com.jr.manager.LoginDialogs;

public class ArticleController extends RequestHelper {

    public static void getFreeLecturerArticles(Context context, ResponseListener listener, int page) {
        OkParam okParam = createParamWithUrl(context, listener, ApiUrls.freeLecturerArticleUrl, 30020);
        okParam.param("page", String.valueOf(page));
        requestPost(okParam);
    }

    /**
     * 获取关注的文章
     */
    public static void getFocusArticleList(Context context, ResponseListener listener, int type, int page) {
        if (LoginDialogs.checkLogin(context)) return;
        OkParam okParam = createParamWithUrl(context, listener, ApiUrls.focusLAListUrl, 30002);
        okParam.param("accesstoken", ((App) context.getApplicationContext()).getUserInfo().getAttention())
                .param("page", String.valueOf(page))
                .param("type", String.valueOf(type));
        requestPost(okParam);
    }

    /**
     * 关注或取消关注文章
     */
    public static void setArticleFocus(Context context, ResponseListener listener, long id, boolean focus) {
        if (LoginDialogs.checkLogin(context)) return;
        OkParam okParam = createParamWithUrl(context, listener, ApiUrls.focusCancelLAUrl, 30002);
        okParam.param("accesstoken", ((App) context.getApplicationContext()).getUserInfo().getAttention())
                .param("la_id", String.valueOf(id))
                .param("type", String.valueOf(focus ? 0 : 1));
        requestPost(okParam);
    }

    public static void getLecturerArticleDetails(Context context, ResponseListener listener, long id) {
        OkParam okParam = createParamWithUrl(context, listener, ApiUrls.lecturerArticleDetailsUrl, 30043);
        // Login is optional here, unlike the other calls. The token is added only when
        // checkLoginWithOptions does not report true, so a logged-out caller still gets a request,
        // just without accesstoken.
        if (!LoginDialogs.checkLoginWithOptions(context, false, false)) {
            okParam.param("accesstoken", ((App) context.getApplicationContext()).getUserInfo().getAttention());
        }
        okParam.param("la_id", String.valueOf(id));
        requestPost(okParam);
    }

    public static void setArticleTop(Context context, ResponseListener listener, long id, int top) {
        if (LoginDialogs.checkLogin(context)) return;
        OkParam okParam = createParamWithUrl(context, listener, ApiUrls.topLecturerArticleUrl, 30049);
        okParam.param("accesstoken", ((App) context.getApplicationContext()).getUserInfo().getAttention())
                .param("la_id", String.valueOf(id))
                .param("is_top", String.valueOf(1 - top));
        requestPost(okParam);
    }

}
