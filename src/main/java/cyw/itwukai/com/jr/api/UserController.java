/*
 * Handles the account side: login, registration, password and profile requests, plus turning a
 * successful login reply into the stored current user. Request methods build an OkParam against an
 * ApiUrls endpoint and post it. Replies passed to handleUserResponse are copied into App's
 * UserAttention, saved through the DAO session keyed by userId, and followed by sending any
 * pending push registration id. logout reverses this: it clears the token, saves the row and drops
 * App's user, and marks the registration id pending so the next successful login sends it again.
 */
package cyw.itwukai.com.jr.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import cyw.itwukai.com.clibrary.base.RequestHelper;
import cyw.itwukai.com.clibrary.bean.OkParam;
import cyw.itwukai.com.clibrary.listener.ResponseListener;
import cyw.itwukai.com.clibrary.util.BitmapUtils;
import cyw.itwukai.com.clibrary.util.CommonUtils;
import cyw.itwukai.com.jr.App;
import cyw.itwukai.com.jr.bean.UserAttention;
import cyw.itwukai.com.jr.dao.UserDao;
import cyw.itwukai.com.jr.manager.AppSettings;
import cyw.itwukai.com.jr.manager.LoginDialogs;
import cyw.itwukai.com.jr.push.RegisterCallback;
import cyw.itwukai.com.jr.view.activity.ActivityLogin;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UserController extends RequestHelper {

    private static String TAG = "UserController";

    public static boolean handleResponse(Context context, JSONObject json) throws JSONException {
        return handleUserResponse(context, json, true);
    }

    public static boolean handleUserResponse(final Context context, JSONObject json, boolean showMsg) throws JSONException {
        // errorCode is read before any branching, and message is read only when showMsg is true. A
        // reply missing either one throws JSONException before any user state changes.
        int errorCode = json.getInt("errorCode");
        if (showMsg) CommonUtils.showToast(context, json.getString("message"));
        boolean result = false;
        // Only 0 and 101 are handled; any other code leaves the user untouched and returns false.
        switch (errorCode) {
            case 0:
                JSONObject data = json.getJSONObject("data");
                App app = ((App) context.getApplicationContext());
                // App's existing user object is changed in place. If a later get call throws
                // because a field is missing, the fields already set stay changed.
                UserAttention user = app.getUserInfo();
                user.setUserId(data.getLong("user_id"));
                user.setAttention(data.getString("accesstoken"));
                user.setPhone(data.getString("phone"));
                user.setAvatarUrl(data.getString("image"));
                user.setNickName(data.getString("nickname"));
                // Values go into these setters exactly as shown: sex through setStatus, birthday
                // through setTitle, location through setOrderNo and push_status through setLevel.
                // Readers of UserAttention must use the same pairing.
                user.setStatus(data.getInt("sex"));
                user.setTitle(data.getString("birthday"));
                // Stamped in seconds since the epoch at the moment the reply is handled, not taken
                // from the server.
                user.setCreateTime(System.currentTimeMillis() / 1000);
                user.setOrderNo(data.getString("location"));
                if (data.has("push_status"))
                    user.setLevel(data.getInt("push_status"));
                app.getAddress();
                // Without a DAO session the user is updated in memory only. Otherwise the row is
                // matched on userId. If no row matches, the user is inserted and the new row id is
                // kept. If rows match, the first one's id is reused, so update overwrites that row
                // instead of adding a duplicate.
                if (App.getDaoSession() != null) {
                    List<UserAttention> users = UserController.findUsersByUserId(user);
                    if (users.size() == 0) {
                        user.setId(App.getDaoSession().insert(user));
                    } else {
                        user.setId(users.get(0).getId());
                        App.getDaoSession().update(user);
                    }
                }
                // A JPush id not yet on the server (it came while logged out) is sent now.
                if (AppSettings.getInstance().isRegistrationIdPending())
                    UserController.setRegistrationId(context, new RegisterCallback(), AppSettings.getInstance().getRegistrationId());
                result = true;
                break;
            case 101:
                ((App) context.getApplicationContext()).getUserInfo().setAttention("");
                LoginDialogs.showKickDialog(context, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityLogin.start(context);
                    }
                });
                break;
        }
        return result;
    }

    public static UserAttention loadRecentUser(Context context) {
        App app = (App) context.getApplicationContext();
        // Picks the stored user with the largest time value, sets it as App's current user and
        // returns it. With no rows, nothing is set and null is returned.
        List<UserAttention> userList = App.getDaoSession().queryBuilder(UserAttention.class).orderDesc(UserDao.Properties.time).list();
        if (userList.size() != 0) {
            Log.i(TAG, "getRecUser: " + userList.get(0).getId());
            app.setUserInfo(userList.get(0));
            return userList.get(0);
        }
        return null;
    }

    public static List<UserAttention> findUsersByUserId(UserAttention user) {
        // Returns every row with the same userId, logging each one; callers here only use the
        // first.
        List<UserAttention> userList = App.getDaoSession().queryBuilder(UserAttention.class).where(UserDao.Properties.userId.eq(user.getUserId())).list();
        for (UserAttention u : userList)
            Log.i(TAG, "getUserList: " + u.toString());
        return userList;
    }

    public static void logout(Context context) {
        App app = (App) context.getApplicationContext();
        UserAttention user = ((App) context.getApplicationContext()).getUserInfo();
        // Blanked before saving, so the stored row holds an empty token.
        user.setAttention("");
        // Marked pending so that handleUserResponse sends the registration id again after the next
        // login.
        AppSettings.getInstance().setRegistrationIdPending(true);
        List<UserAttention> users = UserController.findUsersByUserId(user);
        if (users.size() != 0) {
            user.setId(users.get(0).getId());
            App.getDaoSession().update(user);
        }
        app.setUserInfo(null);
    }

    public static void getUserInfo(final Context context, ResponseListener listener) {
        // Both option flags are false; a true result skips the request.
        if (LoginDialogs.checkLoginWithOptions(context, false, false)) return;
        OkParam okParam = createParamWithUrl(context, listener, ApiUrls.userInfoUrl, 30047);
        okParam.param("accesstoken", ((App) context.getApplicationContext()).getUserInfo().getAttention());
        requestPost(okParam);
    }

    public static void login(Context context, ResponseListener listener, String phone, String password) {
        OkParam okParam = createParamWithUrl(context, listener, ApiUrls.loginUrl, 30004);
        okParam.param("phone", phone).param("password", password);
        requestPost(okParam);
    }

    public static void register(Context context, ResponseListener listener, String phone, String password, String vCode, String nickname) {
        UserController.registerUser(context, listener, phone, password, vCode, nickname, "", "");
    }

    public static void registerUser(Context context, ResponseListener listener, String phone, String password, String vCode, String nickname, String openId, String imageUrl) {
        OkParam okParam = createParamWithUrl(context, listener, ApiUrls.registerUrl, 30005);
        okParam.param("phone", phone).param("password", password);
        // Empty strings are the signal to omit an optional field. A null here would throw
        // NullPointerException on isEmpty, so callers pass "" instead.
        if (!nickname.isEmpty()) okParam.param("nickname", nickname);
        if (!openId.isEmpty()) okParam.param("openid", openId);
        if (!imageUrl.isEmpty()) okParam.param("image_url", imageUrl);
        requestPost(okParam);
    }

    public static void forgetPassword(Context context, ResponseListener listener, String phone, String password) {
        OkParam okParam = createParamWithUrl(context, listener, ApiUrls.forgetPasswordUrl, 30006);
        okParam.param("phone", phone).param("password", password);
        requestPost(okParam);
    }

    public static boolean changePassword(Context context, ResponseListener listener, String oldPassword, String newPassword) {
        if (LoginDialogs.checkLogin(context)) return false;
        OkParam okParam = createParamWithUrl(context, listener, ApiUrls.editPasswordUrl, 30010);
        okParam.param("accesstoken", ((App) context.getApplicationContext()).getUserInfo().getAttention())
                .param("o_password", oldPassword)
                .param("n_password", newPassword);
        requestPost(okParam);
        return true;
    }

    public static void updateAvatar(final Context context, final ResponseListener listener, final Bitmap bitmap) {
        // Base64 encoding runs on a new thread, so a large bitmap is not encoded on the caller's
        // thread. editUserInfo, and therefore its request, is also started from that thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The sentinels "" and -1 leave out nickname, sex, birthday and location, so only
                // token and image are sent.
                UserController.editUserInfo(context, listener, BitmapUtils.encodeToBase64(bitmap), "", -1, "", -1L);
            }
        }).start();
    }

    public static void editUserInfo(final Context context, ResponseListener listener, String image, String nickname, int sex, String birthday, long locationCode) {
        if (LoginDialogs.checkLogin(context)) return;
        OkParam okParam = createParamWithUrl(context, listener, ApiUrls.editUserInfoUrl, 30033);
        okParam.param("accesstoken", ((App) context.getApplicationContext()).getUserInfo().getAttention());
        // Each field is optional: empty strings and -1 omit it. For example, sex 0 sends "0", but
        // sex -1 sends nothing.
        if (!image.isEmpty()) okParam.param("image", image);
        if (!nickname.isEmpty()) okParam.param("nickname", nickname);
        if (sex != -1) okParam.param("sex", String.valueOf(sex));
        if (!birthday.isEmpty()) okParam.param("birthday", birthday);
        if (locationCode != -1L) okParam.param("location_code", String.valueOf(locationCode));
        requestPost(okParam);
    }

    public static void setPushStatus(Context context, ResponseListener listener, int pushStatus) {
        if (LoginDialogs.checkLogin(context)) return;
        // Reuses the profile edit endpoint and number, but sends push_status on its own instead of
        // any profile fields.
        OkParam okParam = createParamWithUrl(context, listener, ApiUrls.editUserInfoUrl, 30033);
        okParam.param("accesstoken", ((App) context.getApplicationContext()).getUserInfo().getAttention())
                .param("push_status", String.valueOf(pushStatus));
        requestPost(okParam);
    }

    public static void getUserOrderList(Context context, ResponseListener listener, int page) {
        if (LoginDialogs.checkLogin(context)) return;
        OkParam okParam = createParamWithUrl(context, listener, ApiUrls.userOrderListUrl, 30013);
        okParam.param("accesstoken", ((App) context.getApplicationContext()).getUserInfo().getAttention())
                .param("page", String.valueOf(page));
        requestPost(okParam);
    }

    public static void setRegistrationId(final Context context, ResponseListener listener, String regId) {
        // Empty ids are dropped before the login check, so nothing is sent for them.
        if (regId.isEmpty()) return;
        // While logged out nothing is sent. handleUserResponse resends the id after login only if
        // AppSettings reports it pending.
        if (LoginDialogs.checkLoginWithOptions(context, false, false)) return;
        OkParam okParam = createParamWithUrl(context, listener, ApiUrls.registrationIdUrl, 30054);
        okParam.param("accesstoken", ((App) context.getApplicationContext()).getUserInfo().getAttention())
                .param("registration_id", regId);
        requestPost(okParam);
    }

}
