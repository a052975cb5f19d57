/*
 * Hosts the app's four tabs through MainNavPresenter and switches the shown fragment when the
 * bottom RadioGroup changes. Clicks declared in the tab fragments' layouts land in onClick,
 * because those views sit in this activity's window. Results of the camera, login and settings
 * screens come back here and are passed on to the Mine fragment. The hot-line call is placed
 * either at once or after the permission reply.
 */
package cyw.itwukai.com.jr.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RadioGroup;

import cyw.itwukai.com.clibrary.activity.BaseActivity;
import cyw.itwukai.com.clibrary.util.SystemUtils;
import cyw.itwukai.com.jr.App;
import cyw.itwukai.com.jr.R;
import cyw.itwukai.com.jr.manager.AppSettings;
import cyw.itwukai.com.jr.presenter.MainNavPresenter;

/**
 * The tab host: 首页 / 关注 / 帮助 / 我的. It also takes the clicks that the fragments' layouts send
 * through android:onClick, and the camera, login and settings results.
 */
public class MainActivity extends BaseActivity {

    private MainNavPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Each fragment has its own title bar.
        hideToolbar();
        setExitOnBack(true);
        presenter = new MainNavPresenter(contentBinding, null);
        // Shown directly, since the listener set afterwards fires nothing for the tab that is
        // already checked.
        presenter.showHome();
        presenter.getBinding().mRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Ids outside the four tabs are ignored, leaving the current fragment shown.
                switch (checkedId) {
                    case R.id.main_home:
                        presenter.showHome();
                        break;
                    case R.id.main_focus:
                        presenter.showFocus();
                        break;
                    case R.id.main_help:
                        presenter.showHelp();
                        break;
                    case R.id.main_personal:
                        presenter.showMine();
                        break;
                }
            }
        });
    }

    /**
     * Public and taking a View so that android:onClick in the fragment layouts can reach it; other
     * ids do nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mine_block_setting:
                ActivitySetting.start(context);
                break;
            case R.id.home_marquee:
                ActivityHelpDetail.start(context, 30032, "公告详情");
                break;
            case R.id.help_request_service:
                // Without the permission yet, the call goes on in onRequestPermissionsResult.
                if (SystemUtils.requestCallPhonePermission(context))
                    SystemUtils.dialPhone(context, App.getHotLine());
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only RESULT_OK sets a new head icon; a cancelled capture leaves the Mine fragment as
            // it was.
            case SystemUtils.REQUEST_CAMERA:
                // The camera wrote the photo to the storage uri that MinePresenter gave it.
                if (resultCode == RESULT_OK)
                    presenter.mineFragment.setBitmap(SystemUtils.loadHeadIcon(context, AppSettings.getInstance().getStorageUri()));
                break;
            // Both codes share one refresh, and the result code is not checked, so a cancelled
            // login also refreshes the tab.
            case 30004:
            case 30009:
                // Login (30004) or settings, after a logout (30009): the Mine tab shows the new state.
                if (presenter.mineFragment != null)
                    presenter.mineFragment.presenter.refresh();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Dials only when this reply grants the call permission, which completes a click that
        // first had to ask for it.
        if (SystemUtils.handleCallPermissionResult(context, requestCode, grantResults))
            SystemUtils.dialPhone(context, App.getHotLine());
    }
}
