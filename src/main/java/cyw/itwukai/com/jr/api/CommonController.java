/*
 * Sends the general requests: verification codes, help pages, notices, region lists, payment code,
 * contact link and feedback. Each method builds an OkParam with an ApiUrls endpoint and a fixed
 * number through the inherited createParamWithUrl, then adds its fields. Calls with no fields go
 * out through requestGet and the rest through requestPost, and replies reach the given
 * ResponseListener. Only the feedback calls need a login; when the LoginDialogs check returns true
 * they return early and send nothing.
 */
package cyw.itwukai.com.jr.api;

import android.content.Context;

import cyw.itwukai.com.clibrary.base.RequestHelper;
import cyw.itwukai.com.clibrary.bean.OkParam;
import cyw.itwukai.com.clibrary.listener.ResponseListener;
import cyw.itwukai.com.jr.App;
import cyw.itwukai.com.jr.manager.LoginDialogs;

public class CommonController extends RequestHelper {

    public static void getPrefix(Context context, ResponseListener listener) {
        OkParam okParam = createParamWithUrl(context, listener, ApiUrls.prefixUrl, 30016);
        requestGet(okParam);
    }

    public static void sendVCode(Context context, ResponseListener listener, String phone, int type) {
        OkParam okParam = createParamWithUrl(context, listener, ApiUrls.sendVCodeUrl, 30017);
        okParam.param("phone", phone).param("type", String.valueOf(type));
        requestPost(okParam);
    }

    /**
     * page is forwarded as decimal text with no bounds check, so 0 or negative values reach the
     * server unchanged.
     */
    public static void getHelpList(Context context, ResponseListener listener, int page) {
        OkParam okParam = createParamWithUrl(context, listener, ApiUrls.helpListUrl, 30018);
        okParam.param("page", String.valueOf(page));
        requestPost(okParam);
    }

    public static void getHelpDetails(Context context, ResponseListener listener, long helpId) {
        OkParam okParam = createParamWithUrl(context, listener, ApiUrls.helpDetailsUrl, 30019);
        okParam.param("help_id", String.valueOf(helpId));
        requestPost(okParam);
    }

    public static void getHotLine(Context context, ResponseListener listener) {
        OkParam okParam = createParamWithUrl(context, listener, ApiUrls.hotLineUrl, 30014);
        requestGet(okParam);
    }

    public static void checkVCode(Context context, ResponseListener listener, String phone, String vCode) {
        OkParam okParam = createParamWithUrl(context, listener, ApiUrls.checkVCodeUrl, 30021);
        // This only forwards phone and code for checking on the server; the outcome arrives
        // through the listener, not as a return value.
        okParam.param("phone", phone).param("v_code", vCode);
        requestPost(okParam);
    }

    public static void getRollNotice(Context context, ResponseListener listener) {
        OkParam okParam = createParamWithUrl(context, listener, ApiUrls.rollNoticeUrl, 30032);
        requestGet(okParam);
    }

    public static void getRollNoticeDetails(Context context, ResponseListener listener) {
        OkParam okParam = createParamWithUrl(context, listener, ApiUrls.rollNoticeDetailsUrl, 30032);
        requestGet(okParam);
    }

    public static void getOpinionList(Context context, ResponseListener listener, int page) {
        if (LoginDialogs.checkLogin(context)) return;
        OkParam okParam = createParamWithUrl(context, listener, ApiUrls.opinionListUrl, 30034);
        okParam.param("accesstoken", ((App) context.getApplicationContext()).getUserInfo().getAttention())
                .param("page", String.valueOf(page));
        requestPost(okParam);
    }

    public static void getOpinionDetails(Context context, ResponseListener listener, long id, int page) {
        // Uses checkLoginWithOptions with both flags true rather than checkLogin, but the rule is
        // the same: a true result means no request is sent.
        if (LoginDialogs.checkLoginWithOptions(context, true, true)) return;
        OkParam okParam = createParamWithUrl(context, listener, ApiUrls.opinionDetailsUrl, 30035);
        okParam.param("accesstoken", ((App) context.getApplicationContext()).getUserInfo().getAttention())
                .param("page", String.valueOf(page));
        // -1 is the sentinel for no group. With it, reply_group_id is left out and only token and
        // page are sent; any other id, such as 12, adds reply_group_id "12".
        if (id != -1L) {
            okParam.param("reply_group_id", String.valueOf(id));
        }
        requestPost(okParam);
    }

    public static void getProvinceList(Context context, ResponseListener listener) {
        OkParam okParam = createParamWithUrl(context, listener, ApiUrls.provinceListUrl, 30039);
        requestGet(okParam);
    }

    public static void getCityList(Context context, ResponseListener listener, long provinceCode) {
        OkParam okParam = createParamWithUrl(context, listener, ApiUrls.cityListUrl, 30040);
        okParam.param("province_code", String.valueOf(provinceCode));
        requestPost(okParam);
    }

    public static void getPayQRCode(Context context, ResponseListener listener) {
        OkParam okParam = createParamWithUrl(context, listener, ApiUrls.appPayQRCodeUrl, 30048);
        requestGet(okParam);
    }

    /**
     * Returns false only when the login check stopped the call. It returns true as soon as
     * requestPost has been called, so true does not mean the server accepted the opinion.
     */
    public static boolean submitOpinion(Context context, ResponseListener listener, String content, long replyGroupId) {
        if (LoginDialogs.checkLogin(context)) return false;
        OkParam okParam = createParamWithUrl(context, listener, ApiUrls.submitOpinionUrl, 30037);
        okParam.param("accesstoken", ((App) context.getApplicationContext()).getUserInfo().getAttention())
                .param("content", content);
        // Same sentinel as getOpinionDetails: -1 leaves reply_group_id out, so the content is
        // posted without a group.
        if (replyGroupId != -1L) {
            okParam.param("reply_group_id", String.valueOf(replyGroupId));
        }
        requestPost(okParam);
        return true;
    }

    public static void getQQLink(Context context, ResponseListener listener) {
        OkParam okParam = createParamWithUrl(context, listener, ApiUrls.qqLinkUrl, 30053);
        requestGet(okParam);
    }
}
