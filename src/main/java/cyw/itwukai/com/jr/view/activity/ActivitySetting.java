/*
 * Runs the settings screen. Each tapped block opens ActivityBother, opens ActivityPassword in mode
 * 30010 with the user's phone, or asks SettingAlertPresenter to show a confirm dialog: 30007 for
 * the clear block and 30008 for logout. The logout text is hidden when
 * LoginDialogs.checkLoginWithOptions returns true.
 */
package cyw.itwukai.com.jr.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import cyw.itwukai.com.clibrary.activity.BaseActivity;
import cyw.itwukai.com.clibrary.util.CommonUtils;
import cyw.itwukai.com.jr.App;
import cyw.itwukai.com.jr.R;
import cyw.itwukai.com.jr.manager.LoginDialogs;
import cyw.itwukai.com.jr.presenter.SettingAlertPresenter;

public class ActivitySetting extends BaseActivity {

    private SettingAlertPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        resetNavigationClick();
        setTitle(R.string.setting);
        presenter = new SettingAlertPresenter(contentBinding);

        // Both flags are passed as false; the logout text stays visible unless the check returns
        // true.
        if(LoginDialogs.checkLoginWithOptions(context, false, false)){
            presenter.getBinding().logoutText.setVisibility(View.GONE);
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
            case R.id.setting_block_bother:
                CommonUtils.startActivity(context, ActivityBother.class, null, false);
                break;
            case R.id.setting_block_clear:
                presenter.showConfirmDialog(30007);
                break;
            case R.id.setting_block_pwd:
                // Passes finish as false and an empty code, unlike the shorter
                // ActivityPassword.start overloads, which pass finish as true.
                ActivityPassword.start(context, 30010, ((App)getApplication()).getUserInfo().getPhone(), "", false);
                break;
            case R.id.setting_logout:
                presenter.showConfirmDialog(30008);
                break;
            default:
                break;
        }
    }

    public static void start(Context context) {
        // Started for a result with request code 30009, which the caller's result handling
        // receives.
        CommonUtils.startActivityForResult(context, ActivitySetting.class, new Bundle(), 30009, false);
    }
}
