package cyw.itwukai.com.jr;

import cn.jpush.android.api.JPushInterface;

import cyw.itwukai.com.clibrary.CApp;
import cyw.itwukai.com.clibrary.util.SharedPreferenceUtils;
import cyw.itwukai.com.clibrary.widget.ninegrid.NineGridView;
import cyw.itwukai.com.jr.bean.AddressInfo;
import cyw.itwukai.com.jr.bean.UserAttention;
import cyw.itwukai.com.jr.dao.DaoMaster;
import cyw.itwukai.com.jr.dao.DaoSession;
import cyw.itwukai.com.jr.manager.AppSettings;
import cyw.itwukai.com.jr.manager.NineGridImageLoader;
import cyw.itwukai.com.jr.api.CommonController;
import cyw.itwukai.com.jr.api.UserController;
import cyw.itwukai.com.jr.push.ResponseListener;

import org.greenrobot.greendao.database.Database;

/**
 * Application-wide state. The greenDAO session, hot line and image prefix are static; the address
 * and user objects belong to the instance.
 */
public class App extends CApp {
    private static DaoSession daoSession;
    private static String hotLine;
    private static String imagePrefix;

    public static DaoSession getDaoSession() {
        return daoSession;
    }

    /**
     * Never returns null. An unset hot line reads as an empty string, and that string is then stored
     * in the field.
     */
    public static String getHotLine() {
        if (hotLine == null) {
            hotLine = "";
        }
        return hotLine;
    }

    public static void setHotLine(String hotLine) {
        App.hotLine = hotLine;
    }

    /**
     * Same null-to-empty rule as getHotLine.
     */
    public static String getImagePrefix() {
        if (imagePrefix == null) {
            imagePrefix = "";
        }
        return imagePrefix;
    }

    public static void setImagePrefix(String imagePrefix) {
        App.imagePrefix = imagePrefix;
    }

    /**
     * Created on first read, so callers never get null. After setAddress(null), the next read
     * makes a fresh AddressInfo.
     */
    public AddressInfo getAddress() {
        if (address == null) {
            address = new AddressInfo();
        }
        return address;
    }

    public void setAddress(AddressInfo address) {
        this.address = address;
    }

    /**
     * Same lazy rule: setUserInfo(null) gives an empty UserAttention on the next read.
     */
    public UserAttention getUserInfo() {
        if (userInfo == null) {
            userInfo = new UserAttention();
        }
        return userInfo;
    }

    public void setUserInfo(UserAttention userInfo) {
        this.userInfo = userInfo;
    }

    private UserAttention userInfo;
    private AddressInfo address;

    @Override
    public void onCreate() {
        super.onCreate();
        JPushInterface.init(this);
        setDebugMode(true);
        // Not DevOpenHelper, which drops every table on a schema upgrade: this one keeps the users.
        DaoMaster.OpenHelper helper = new DaoMaster.OpenHelper(this, "User") {
        };
        Database db = helper.getWritableDb();
        // getDaoSession returns null until this line has run.
        daoSession = new DaoMaster(db).newSession();
        ResponseListener listener = new ResponseListener();
        CommonController.getPrefix(this, listener);
        CommonController.getHotLine(this, listener);
        // 图片加载器
        NineGridView.setImageLoader(new NineGridImageLoader());
        AppSettings.getInstance()
                .setRegistrationIdPending(true);
        // The JPush registration id is read from the "registerId" preference once, at startup.
        AppSettings.getInstance()
                .setRegistrationId(SharedPreferenceUtils.getString(this, "registerId"));
        // Overwrites any userInfo set earlier. If this returns null, getUserInfo supplies an empty
        // object.
        userInfo = UserController.loadRecentUser(this);
    }
}
