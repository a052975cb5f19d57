/*
 * Wraps the lecturer endpoints: search, listings, details, focus, praise, pinning, consultation
 * and payment codes. Every method builds an OkParam with an ApiUrls endpoint, adds fields
 * converted to strings and posts it, leaving reply handling to the caller's ResponseListener.
 * Calls made for the user run a LoginDialogs check first and abort without a request when it
 * returns true. They then read the access token from the user object in App, so they depend on App
 * holding the current login.
 */
package cyw.itwukai.com.jr.api;

import android.content.Context;

import cyw.itwukai.com.clibrary.base.RequestHelper;
import cyw.itwukai.com.clibrary.bean.OkParam;
import cyw.itwukai.com.clibrary.listener.ResponseListener;
import cyw.itwukai.com.jr.App;
import cyw.itwukai.com.jr.manager.LoginDialogs;

public class LecturerController extends RequestHelper {

    public static void searchLecturer(Context context, ResponseListener listener, String keyword, int page) {
        OkParam okParam = createParamWithUrl(context, listener, ApiUrls.searchLecturerUrl, 30000);
        // keyword is forwarded as given, with no trimming or empty check here.
        okParam.param("keyword", keyword)
                .param("page", String.valueOf(page));
        requestPost(okParam);
    }

    public static void getFocusLecturers(Context context, ResponseListener listener, int page) {
        if (LoginDialogs.checkLogin(context)) return;
        OkParam okParam = createParamWithUrl(context, listener, ApiUrls.focusLecturerListUrl, 30038);
        okParam.param("accesstoken", ((App) context.getApplicationContext()).getUserInfo().getAttention())
                .param("page", String.valueOf(page));
        requestPost(okParam);
    }

    public static void loadLecturerPage(Context context, ResponseListener listener, int page) {
        // Unlike every other method here, this uses createParam with no endpoint or number, so
        // where it posts is decided by createParam's own defaults.
        OkParam okParam = createParam(context, listener);
        okParam.param("page", String.valueOf(page));
        requestPost(okParam);
    }

    public static void setLecturerFocus(Context context, ResponseListener listener, long lecturerId, boolean focus) {
        if (LoginDialogs.checkLogin(context)) return;
        OkParam okParam = createParamWithUrl(context, listener, ApiUrls.focusCancelLecturerUrl, 30003);
        // focus true sends type 0 and false sends type 1, the same mapping setArticleFocus uses
        // for articles.
        okParam.param("type", String.valueOf(focus ? 0 : 1))
                .param("lecturer_id", String.valueOf(lecturerId))
                .param("accesstoken", ((App) context.getApplicationContext()).getUserInfo().getAttention());
        requestPost(okParam);
    }

    /**
     * 点赞老师方法
     *
     * @return 未登录时为false
     */
    public static boolean praiseLecturer(Context context, ResponseListener listener, long id, boolean praise) {
        if (LoginDialogs.checkLogin(context)) return false;
        OkParam okParam = createParamWithUrl(context, listener, ApiUrls.praiseLecturerUrl, 30041);
        okParam.param("accesstoken", ((App) context.getApplicationContext()).getUserInfo().getAttention())
                .param("la_id", String.valueOf(id))
                .param("type", String.valueOf(praise ? "1" : "0"));
        requestPost(okParam);
        return true;
    }

    public static boolean consultLecturer(Context context, ResponseListener listener, long lecturerId, String content, long extra) {
        // Returns false only when the login check blocks the call. True means the request was
        // handed to requestPost, not that the server accepted it.
        if (LoginDialogs.checkLogin(context)) return false;
        OkParam okParam = createParamWithUrl(context, listener, ApiUrls.consultLecturerUrl, 30042);
        okParam.param("accesstoken", ((App) context.getApplicationContext()).getUserInfo().getAttention())
                .param("lecturer_id", String.valueOf(lecturerId))
                .param("content", content);
        requestPost(okParam);
        return true;
    }

    public static void getMyConsultList(Context context, ResponseListener listener, int page) {
        if (LoginDialogs.checkLogin(context)) return;
        OkParam okParam = createParamWithUrl(context, listener, ApiUrls.myConsultListUrl, 30012);
        okParam.param("accesstoken", ((App) context.getApplicationContext()).getUserInfo().getAttention())
                .param("page", String.valueOf(page));
        requestPost(okParam);
    }

    public static void getConsultDetails(Context context, ResponseListener listener, long lecturerId, int page) {
        // Both option flags are true here, as in CommonController.getOpinionDetails; a true result
        // means nothing is sent.
        if (LoginDialogs.checkLoginWithOptions(context, true, true)) return;
        OkParam okParam = createParamWithUrl(context, listener, ApiUrls.consultDetailsUrl, 30044);
        okParam.param("accesstoken", ((App) context.getApplicationContext()).getUserInfo().getAttention())
                .param("page", String.valueOf(page))
                .param("lecturer_id", String.valueOf(lecturerId));
        requestPost(okParam);
    }

    public static void getPayLecturerQRCode(Context context, ResponseListener listener, long lecturerId) {
        OkParam okParam = createParamWithUrl(context, listener, ApiUrls.payLecturerQRCodeUrl, 30048);
        okParam.param("lecturer_id", String.valueOf(lecturerId));
        requestPost(okParam);
    }

    public static void setLecturerTop(Context context, ResponseListener listener, long lecturerId, boolean top) {
        if (LoginDialogs.checkLogin(context)) return;
        OkParam okParam = createParamWithUrl(context, listener, ApiUrls.topLecturerUrl, 30050);
        okParam.param("accesstoken", ((App) context.getApplicationContext()).getUserInfo().getAttention())
                .param("lecturer_id", String.valueOf(lecturerId))
                .param("is_top", top ? "0" : "1");
        requestPost(okParam);
    }

    public static void getLecturerArticles(Context context, ResponseListener listener, long lecturerId, int page) {
        OkParam okParam = createParamWithUrl(context, listener, ApiUrls.lecturerArticleUrl, 30051);
        okParam.param("lecturer_id", String.valueOf(lecturerId))
                .param("page", String.valueOf(page));
        requestPost(okParam);
    }

    public static void getLecturerDetails(Context context, ResponseListener listener, long lecturerId) {
        OkParam okParam = createParamWithUrl(context, listener, ApiUrls.lecturerDetailsUrl, 30052);
        // No login check comes before this line, so App must hold a user object when the method
        // runs, because getUserInfo() is dereferenced directly.
        okParam.param("accesstoken", ((App) context.getApplicationContext()).getUserInfo().getAttention())
                .param("lecturer_id", String.valueOf(lecturerId));
        requestPost(okParam);
    }

    public static void getUnFocusLecturers(Context context, ResponseListener listener, int page) {
        if (LoginDialogs.checkLogin(context)) return;
        OkParam okParam = createParamWithUrl(context, listener, ApiUrls.unFocusLecturerUrl, 30055);
        okParam.param("page", String.valueOf(page))
                .param("accesstoken", ((App) context.getApplicationContext()).getUserInfo().getAttention());
        requestPost(okParam);
    }
}
