/*
 * Serves the two modes that ActivityLogin opens it with, 30005 and 30006. The "mode" extra becomes
 * the presenter's type, which picks the toolbar title; the header shows the service contact, and
 * tapping register_btn calls submitCode.
 */
package cyw.itwukai.com.jr.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import cyw.itwukai.com.clibrary.activity.BaseActivity;
import cyw.itwukai.com.clibrary.util.CommonUtils;
import cyw.itwukai.com.jr.App;
import cyw.itwukai.com.jr.R;
import cyw.itwukai.com.jr.manager.AppSettings;
import cyw.itwukai.com.jr.presenter.VerifyCodePresenter;

public class ActivityRegister extends BaseActivity {

    private VerifyCodePresenter presenter;

    public static void start(Context context, int type) {
        Bundle bundle = new Bundle();
        // The type is stored under the "mode" key, the same key initView reads.
        bundle.putInt("mode", type);
        CommonUtils.startActivity(context, ActivityRegister.class, bundle, false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        resetNavigationClick();

        Bundle bundle = getIntent().getExtras();
        presenter = new VerifyCodePresenter(contentBinding);
        // The title switch reads the type back from the presenter, so setType must run before it.
        presenter.setType(bundle.getInt("mode"));
        // The header shows the stored hot line and head image URL, the same as on the login screen.
        presenter.getBinding().serviceContact.setUserName(App.getHotLine());
        presenter.getBinding().serviceContact.setHeadUrl(AppSettings.getInstance().getHeadUrl());

        // Any type other than 30005 or 30006 leaves the title unchanged.
        switch (presenter.getType()) {
            case 30005:
                setToolbarTitle("注册");
                break;
            case 30006:
                setToolbarTitle("忘记密码");
                break;
            default:
                break;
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
            case R.id.register_btn:
                presenter.submitCode();
                break;
            default:
                break;
        }
    }
}
