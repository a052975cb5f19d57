/*
 * Drives the profile screen. It switches the header between logged-in and logged-out views, keeps
 * the shown user in step with the server, and lets the user replace the head icon from the camera
 * or the gallery. refresh picks the state from the stored token and asks the server for the user;
 * onSuccess stores that reply and redraws, while an avatar upload reply calls refresh again. The
 * bottom menu dialog is built once by initMenu in the constructor and reused for every avatar tap.
 */
package cyw.itwukai.com.jr.presenter2;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import cyw.itwukai.com.clibrary.base.BaseModel;
import cyw.itwukai.com.clibrary.bean.ResultBean;
import cyw.itwukai.com.clibrary.listener.ResponseListener;
import cyw.itwukai.com.clibrary.util.BitmapUtils;
import cyw.itwukai.com.clibrary.util.CommonUtils;
import cyw.itwukai.com.clibrary.util.DialogUtils;
import cyw.itwukai.com.clibrary.util.ResUtils;
import cyw.itwukai.com.clibrary.util.SystemUtils;
import cyw.itwukai.com.jr.App;
import cyw.itwukai.com.jr.R;
import cyw.itwukai.com.jr.api.UserController;
import cyw.itwukai.com.jr.binding.DialogMineMenuBinding;
import cyw.itwukai.com.jr.binding.FragmentMineBinding;
import cyw.itwukai.com.jr.manager.AppSettings;
import cyw.itwukai.com.jr.manager.LoginDialogs;
import cyw.itwukai.com.jr.view.activity.ActivityLogin;
import cyw.itwukai.com.jr.view.activity.ActivityMine;
import cyw.itwukai.com.jr.view.activity.ActivityRecycler;
import cyw.itwukai.com.jr.view.activity.ActivityTalk;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter for the "mine" fragment. It wires the login, avatar, profile and block buttons, and
 * owns a bottom menu for changing the head icon. It is also the listener for the user info
 * request and the avatar upload.
 */
public class MinePresenter extends BaseModel<FragmentMineBinding> implements ResponseListener{

    /**
     * The application object holds the current user: its token decides the header state, and the
     * user is bound into the header.
     */
    private App app;
    private DialogMineMenuBinding menuBinding;
    /**
     * Built by initMenu in the constructor, so it is set before any avatar click can show it.
     */
    private Dialog menuDialog;

    public MinePresenter(ViewDataBinding binding) {
        super(binding);
        app = (App) context.getApplicationContext();

        getBinding().loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityLogin.start(context);
            }
        });

        getBinding().avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The focus, advisory and order blocks use the same checkLogin guard; the edit
                // button and the message block do not.
                if (!LoginDialogs.checkLogin(context)) {
                    menuDialog.show();
                }
            }
        });

        getBinding().edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.startActivity(context, ActivityMine.class, null, false);
            }
        });

        getBinding().blockFocus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!LoginDialogs.checkLogin(context)) {
                    ActivityRecycler.start(context, 30003);
                }
            }
        });

        getBinding().blockAdvisory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!LoginDialogs.checkLogin(context)) {
                    ActivityRecycler.start(context, 30012);
                }
            }
        });

        getBinding().blockOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!LoginDialogs.checkLogin(context)) {
                    ActivityRecycler.start(context, 30013);
                }
            }
        });

        getBinding().blockMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityTalk.start(context, -1L);
            }
        });

        // initMenu runs at the end of the constructor, before any click listener can reach
        // menuDialog.
        initMenu();
    }

    private void initMenu() {
        // The menu is inflated with no parent, and its root goes into a dialog anchored to the
        // bottom, full width, with its height wrapped.
        menuBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_mine_menu, null, false);
        menuDialog = DialogUtils.createDialogWithGravity(context, menuBinding.getRoot(), Gravity.BOTTOM, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        menuBinding.close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuDialog.dismiss();
            }
        });
        menuBinding.take.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The camera writes to the storage URI from AppSettings; nothing in this class
                // reads that photo back.
                SystemUtils.openCamera(context, AppSettings.getInstance().getStorageUri());
                menuDialog.dismiss();
            }
        });
        menuBinding.pick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GalleryFinal.openGallerySingle(25, new GalleryFinal.OnHanlderResultCallback() {
                    @Override
                    public void onHanlderSuccess(int i, List<PhotoInfo> list) {
                        // Only the first photo in the result list is used, and an empty list
                        // changes nothing.
                        if (list.size() > 0) {
                            PhotoInfo info = list.get(0);
                            // The target size comes from the mine_headicon dimension, cast to int;
                            // the bitmap passed on is whatever decodeSampledFile returns for that
                            // size.
                            int size = (int) ResUtils.getDimension2(context, R.dimen.mine_headicon);

                            Bitmap bmp = BitmapUtils.decodeSampledFile(info.getPhotoPath(), size, 0.0F);
                            setHeadIcon(bmp);
                        }

                    }

                    @Override
                    public void onHanlderFailure(int i, String s) {
                    }
                });
                // The menu closes as soon as the gallery opens, not when a photo comes back.
                menuDialog.dismiss();
            }
        });
    }

    /**
     * The bitmap is shown before the upload answers; its reply asks the server for the user again,
     * which brings the stored avatar path.
     */
    public void setHeadIcon(Bitmap bmp) {
        getBinding().avatar.setImageBitmap(bmp);
        // The same bitmap goes up to the server, and its 30033 reply is handled in onSuccess.
        UserController.updateAvatar(context, this, bmp);
    }

    // An empty token means the user is logged out
    public void refresh() {
        // No request is sent for a logged-out user. For a logged-in user the header is first drawn
        // from local data, then corrected when 30047 arrives.
        if (app.getUserInfo().getAttention().isEmpty()) {
            showLoggedOut();
        } else {
            showLoggedIn();
            // The server's copy of the user comes back as 30047 (101 if the token is no longer valid).
            UserController.getUserInfo(context, this);
        }
    }

    public void showLoggedIn() {
        getBinding().noLoginText.setVisibility(View.GONE);
        getBinding().loginButton.setVisibility(View.GONE);
        getBinding().name.setVisibility(View.VISIBLE);
        getBinding().edit.setVisibility(View.VISIBLE);
        // Binding the App's user object makes the header show whatever that object holds.
        getBinding().setUser(app.getUserInfo());
    }

    public void showLoggedOut() {
        getBinding().noLoginText.setVisibility(View.VISIBLE);
        getBinding().loginButton.setVisibility(View.VISIBLE);
        getBinding().name.setVisibility(View.GONE);
        getBinding().edit.setVisibility(View.GONE);
        // Clearing the token makes later refresh and onSuccess calls treat the user as logged out.
        app.getUserInfo().setAttention("");
    }

    @Override
    public void onSuccess(ResultBean result, int requestCode) {
        try {
            switch (requestCode) {
                case 30047:
                    // Stores the user (errorCode 0) or clears its token and offers the login (101).
                    UserController.handleUserResponse(context, new JSONObject(result.getJson()), false);
                    // The token is checked again after handling, so a 101 reply that cleared it
                    // switches the view to logged out.
                    if (app.getUserInfo().getAttention().isEmpty()) {
                        showLoggedOut();
                    } else {
                        showLoggedIn();
                    }
                    break;
                case 30033:
                    // The avatar upload: the next 30047 brings the stored path.
                    refresh();
                    break;
            }
        } catch (JSONException e) {
            // A user reply that cannot be parsed is only logged, and the view keeps its last
            // state.
            e.printStackTrace();
        }
    }

    /**
     * Failed requests change nothing: the screen keeps the state refresh drew, and the avatar
     * keeps the local bitmap.
     */
    @Override
    public void onNetworkError(int requestCode) {

    }

    @Override
    public void onNoNetwork(int requestCode) {

    }

    @Override
    public void onTimeout(int requestCode) {

    }
}
