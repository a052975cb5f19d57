/*
 * Runs the login screen. initView builds a LoginPresenter on the bound layout, fills the header
 * and, when a recent user is stored, also the phone and name fields. Clicks submit the login or
 * open ActivityRegister in mode 30005, and the login_forgot menu item opens it in mode 30006. On
 * each resume the screen closes itself once the application's user info has a non-empty attention
 * value.
 */
package cyw.itwukai.com.jr.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import cyw.itwukai.com.clibrary.activity.BaseActivity;
import cyw.itwukai.com.clibrary.util.CommonUtils;
import cyw.itwukai.com.jr.App;
import cyw.itwukai.com.jr.R;
import cyw.itwukai.com.jr.bean.UserAttention;
import cyw.itwukai.com.jr.api.UserController;
import cyw.itwukai.com.jr.manager.AppSettings;
import cyw.itwukai.com.jr.presenter.LoginPresenter;

public class ActivityLogin extends BaseActivity {

    private LoginPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle(R.string.login);
        resetNavigationClick();

        presenter = new LoginPresenter(contentBinding);
        // Prefills the header with the stored hot line and head image URL.
        presenter.getBinding().setUserName(App.getHotLine());
        presenter.getBinding().setHeadUrl(AppSettings.getInstance().getHeadUrl());

        UserAttention user = UserController.loadRecentUser(this);
        // A null result leaves both input fields as the layout defines them.
        if(user != null) {
            presenter.getBinding().phoneInput.setText(user.getPhone());
            presenter.getBinding().nameInput.setText(user.getRealName());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after the first creation, so opening this screen while that
        // value is already non-empty closes it at once.
        if(!((App) getApplication()).getUserInfo().getAttention().isEmpty()) {
            CommonUtils.finishWithAnimation(context);
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_login:
                presenter.submitLogin();
                break;
            case R.id.login_register:
                ActivityRegister.start(context, 30005);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        inflateMenu(R.menu.login_menu);
        // Returning true lets the menu inflated through inflateMenu be shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.login_forgot:
                ActivityRegister.start(context, 30006);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public static void start(Context context) {
        // Started for a result with request code 30004, which the caller's result handling
        // receives when this screen finishes.
        CommonUtils.startActivityForResult(context, ActivityLogin.class, new Bundle(), 30004, false);
    }
}
