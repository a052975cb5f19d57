/*
 * Lets the user complete their profile. When the keyboard action fires, the name field sends its
 * text through UserController.editUserInfo. Taps on the sex, birthday and location blocks open the
 * presenter's dialogs, and the main button asks the presenter to finish the screen.
 */
package cyw.itwukai.com.jr.view.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import cyw.itwukai.com.clibrary.activity.BaseActivity;
import cyw.itwukai.com.jr.R;
import cyw.itwukai.com.jr.api.UserController;
import cyw.itwukai.com.jr.presenter.UserInfoPresenter;

public class ActivityMine extends BaseActivity {

    private UserInfoPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        resetNavigationClick();
        setToolbarTitle("完善个人信息");
        presenter = new UserInfoPresenter(contentBinding);
        presenter.getBinding().mNameInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // An empty name sends nothing. Only the name argument carries a value; the other
                // fields are passed as empty strings and -1.
                if (!presenter.getBinding().mNameInput.getText().toString().isEmpty()) {
                    UserController.editUserInfo(context, presenter, "", presenter.getBinding().mNameInput.getText().toString(),
                            -1, "", -1L);
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs after the request is sent.
                return false;
            }
        });

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mine_btn:
                presenter.finishActivity();
                break;
            case R.id.mine_block_sex:
                presenter.showGenderDialog();
                break;
            case R.id.mine_block_birthday:
                presenter.showDateDialog();
                break;
            case R.id.mine_block_location:
                presenter.showRegionDialog();
                break;
            default:
                break;
        }
    }
}
