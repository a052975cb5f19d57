/*
 * Keeps app-wide user state in one lazily created instance: the storage Uri, avatar path, user
 * name, and a registration id with its pending flag. The getters for the avatar path and the
 * registration id turn a stored null into "" and keep it. getStorageUri builds its Uri on first
 * use and caches it.
 */
package cyw.itwukai.com.jr.manager;

import android.net.Uri;

import cyw.itwukai.com.clibrary.util.SystemUtils;

/**
 * Application Settings
 */
public class AppSettings {
    public static final String APP_NAME = "Jr";
    private static AppSettings instance;
    private Uri storageUri;//存储路径标识
    private String headUrl="";//用户头像
    private String userName="";//用户名
    /**
     * Starts true, so isRegistrationIdPending reports true until setRegistrationIdPending(false)
     * is called.
     */
    private boolean registrationIdPending=true;//默认是开启状态
    private String registrationId="";
    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Uri getStorageUri() {
        if(null == storageUri){
            // The result is cached, but if createPictureUri returns null the next call tries
            // again.
            storageUri = SystemUtils.createPictureUri(APP_NAME);
        }
        return storageUri;
    }


    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getHeadUrl() {
        // setHeadUrl accepts null, so a null is replaced here and the "" is stored back.
        if (null == headUrl){
            headUrl = "";
        }
        return headUrl;
    }

  public void setRegistrationIdPending(boolean registrationIdPending) {
        this.registrationIdPending = registrationIdPending;
    }

    public boolean isRegistrationIdPending() {
        return registrationIdPending;
    }

    public String getRegistrationId() {
        // Turned into "" here, since UserController.setRegistrationId calls isEmpty on the id.
        if(null == registrationId){
            registrationId  = "";
        }
        return registrationId;
    }

    public void setRegistrationId(String registrationId) {
        this.registrationId = registrationId;
    }

    /**
     * Singleton
     */
    public static AppSettings getInstance() {
        // Created on the first call; every later call returns that same object.
        if (instance == null) {
            instance = new AppSettings();
        }
        return instance;
    }

    private AppSettings() {
    }
}
