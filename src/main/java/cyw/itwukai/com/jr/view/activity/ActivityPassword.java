/*
 * Runs the password step in one of three modes read from the "mode" extra. Mode 30005 takes its
 * title from R.string.register, 30010 and 30006 set their own titles, and any other value keeps
 * the current title. The presenter gets the step and the phone, and in mode 30005 also the
 * "invited" code; any click submits through the presenter.
 */
package cyw.itwukai.com.jr.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import cyw.itwukai.com.clibrary.activity.BaseActivity;
import cyw.itwukai.com.clibrary.util.CommonUtils;
import cyw.itwukai.com.jr.App;
import cyw.itwukai.com.jr.R;
import cyw.itwukai.com.jr.presenter.RegisterStepPresenter;

public class ActivityPassword extends BaseActivity {

    public RegisterStepPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_password;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        resetNavigationClick();

        Bundle bundle = getIntent().getExtras();
        int step = bundle.getInt("mode");

        switch (step) {
            case 30005:
                setTitle(R.string.register);
                break;
            case 30010:
                setToolbarTitle("修改密码");
                break;
            case 30006:
                setToolbarTitle("设置密码");
                break;
            default:
                break;
        }

        presenter = new RegisterStepPresenter(contentBinding);
        // setPhone receives the stored hot line first and then the phone extra, so the extra is the
        // later call.
        presenter.setPhone(App.getHotLine());
        presenter.setStep(step);
        presenter.setPhone(bundle.getString("phone"));

        // The step is read back from the presenter. Only mode 30005 passes the invited code on,
        // and a missing "invited" extra becomes an empty string.
        if (presenter.getStep() == 30005) {
            presenter.setCode(bundle.getString("invited", ""));
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    public void onClick(View view) {
        // No view id is checked, so every view routed here submits the same form.
        presenter.submit();
    }

    public static void start(Context context, int step, String phone) {
        start(context, step, phone, "");
    }

    /**
     * The shorter overloads default the code to an empty string and pass finish as true to
     * CommonUtils.startActivity. Only the five-argument form lets a caller pass false.
     */
    public static void start(Context context, int step, String phone, String code) {
        start(context, step, phone, code, true);
    }

    public static void start(Context context, int step, String phone, String code, boolean finish) {
        Bundle bundle = new Bundle();
        bundle.putInt("mode", step);
        bundle.putString("phone", phone);
        bundle.putString("invited", code);
        CommonUtils.startActivity(context, ActivityPassword.class, bundle, finish);
    }
}
