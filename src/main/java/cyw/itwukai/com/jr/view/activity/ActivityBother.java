/*
 * Lets the user pick one of three push modes, 0, 1 and 2, through three buttons that act as one
 * choice group. Each button compares the user level stored in App's user info with its own mode.
 * When they differ, the button sends the new mode through UserController with the presenter as
 * callback, unchecks the other two buttons and records the mode in the presenter.
 */
package cyw.itwukai.com.jr.view.activity;

import android.os.Bundle;
import android.view.View;

import cyw.itwukai.com.clibrary.activity.BaseActivity;
import cyw.itwukai.com.jr.App;
import cyw.itwukai.com.jr.R;
import cyw.itwukai.com.jr.presenter.PaymentModePresenter;
import cyw.itwukai.com.jr.api.UserController;

public class ActivityBother extends BaseActivity {

    private PaymentModePresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bother;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        resetNavigationClick();
        setToolbarTitle("免打扰设置");
        presenter = new PaymentModePresenter(contentBinding);

        // Example: with level 2 stored, tapping this button sends 0 and clears rbMask and rbNight.
        // With level 0 stored, nothing is sent or changed.
        presenter.getBinding().rbAlways.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (((App) context.getApplicationContext()).getUserInfo().getLevel() != 0) {
                    UserController.setPushStatus(context, presenter, 0);
                    presenter.getBinding().rbMask.setChecked(false);
                    presenter.getBinding().rbNight.setChecked(false);
                    presenter.setSelectedMode(0);
                }
            }
        });
        // The same pattern for mode 1, clearing rbAlways and rbNight.
        presenter.getBinding().rbMask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (((App) context.getApplicationContext()).getUserInfo().getLevel() != 1) {
                    UserController.setPushStatus(context, presenter, 1);
                    presenter.getBinding().rbAlways.setChecked(false);
                    presenter.getBinding().rbNight.setChecked(false);
                    presenter.setSelectedMode(1);
                }
            }
        });
        // The same pattern for mode 2, clearing rbMask and rbAlways.
        presenter.getBinding().rbNight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (((App) context.getApplicationContext()).getUserInfo().getLevel() != 2) {
                    UserController.setPushStatus(context, presenter, 2);
                    presenter.getBinding().rbMask.setChecked(false);
                    presenter.getBinding().rbAlways.setChecked(false);
                    presenter.setSelectedMode(2);
                }
            }
        });
    }

    @Override
    public void onPageReady() {

    }

    @Override
    public void onRetry() {

    }
}
