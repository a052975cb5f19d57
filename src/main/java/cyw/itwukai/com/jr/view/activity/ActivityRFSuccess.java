/*
 * Shows a success page for the register or password-recovery step. The "mode" extra picks the
 * title for 30005 or 30006 and is handed to RegisterSuccessPresenter, whose proceed runs when
 * rf_success_btn is tapped.
 */
package cyw.itwukai.com.jr.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import cyw.itwukai.com.clibrary.activity.BaseActivity;
import cyw.itwukai.com.clibrary.util.CommonUtils;
import cyw.itwukai.com.jr.R;
import cyw.itwukai.com.jr.presenter.RegisterSuccessPresenter;

public class ActivityRFSuccess extends BaseActivity {

    public RegisterSuccessPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_rf_success;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        resetNavigationClick();

        Bundle bundle = getIntent().getExtras();
        // Any other mode value keeps the current title but still reaches the presenter.
        int step = bundle.getInt("mode");

        switch (step) {
            case 30005:
                setToolbarTitle("注册");
                break;
            case 30006:
                setToolbarTitle("找回密码");
                break;
            default:
                break;
        }

        presenter = new RegisterSuccessPresenter(contentBinding);
        presenter.setStep(step);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rf_success_btn:
                presenter.proceed();
                break;
            default:
                break;
        }
    }

    public static void start(Context context, int step) {
        Bundle bundle = new Bundle();
        bundle.putInt("mode", step);
        // Passes finish as true to CommonUtils.startActivity, while the other start methods on
        // these screens mostly pass false.
        CommonUtils.startActivity(context, ActivityRFSuccess.class, bundle, true);
    }
}
