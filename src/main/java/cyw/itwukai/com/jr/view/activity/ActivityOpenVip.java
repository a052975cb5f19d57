/*
 * Shows the VIP purchase page for one item. start puts id, name and price into the extras.
 * initView writes the name and price into the binding, checks mWechatCheck, ties the pay button to
 * mCheckBox and asks WebPagePresenter to load its content. Taps switch the payment method by
 * setting the two checks to opposite states, or open ActivityExemption in mode 30057, 30056 or
 * 30058.
 */
package cyw.itwukai.com.jr.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import cyw.itwukai.com.clibrary.activity.BaseActivity;
import cyw.itwukai.com.clibrary.util.CommonUtils;
import cyw.itwukai.com.jr.R;
import cyw.itwukai.com.jr.binding.ActivityOpenVipBinding;
import cyw.itwukai.com.jr.presenter.WebPagePresenter;

public class ActivityOpenVip extends BaseActivity {

    private WebPagePresenter presenter;

    public static void start(Context context, long id, String name, double money) {
        Bundle bundle = new Bundle();
        bundle.putLong("id", id);
        bundle.putString("name", name);
        bundle.putDouble("money", money);
        CommonUtils.startActivity(context, ActivityOpenVip.class, bundle, false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_open_vip;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        resetNavigationClick();
        setToolbarTitle("开通VIP");

        Bundle bundle = getIntent().getExtras();
        presenter = new WebPagePresenter(contentBinding);
        presenter.getBinding().setNote(bundle.getString("name"));
        // A missing "money" extra yields 0 rather than failing.
        presenter.getBinding().setPrice(bundle.getDouble("money", 0));

        ((ActivityOpenVipBinding) presenter.getBinding()).mWechatCheck.setChecked(true);

        ((ActivityOpenVipBinding) presenter.getBinding()).mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // The pay button's enabled state follows mCheckBox only after a change; before the
            // first change, its state comes from the layout.
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                ((ActivityOpenVipBinding) presenter.getBinding()).mPayBtn.setEnabled(b);
            }
        });

        presenter.loadContent();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            // The casts in these branches, like those in initView, rely on the presenter's binding
            // being an ActivityOpenVipBinding; any other binding type would throw
            // ClassCastException.
            case R.id.pay_method_block_wechat:
                ((ActivityOpenVipBinding) presenter.getBinding()).mWechatCheck.setChecked(true);
                ((ActivityOpenVipBinding) presenter.getBinding()).mIpayCheck.setChecked(false);
                break;
            // Each branch sets both checks, so exactly one payment method stays checked.
            case R.id.pay_method_block_ipay:
                ((ActivityOpenVipBinding) presenter.getBinding()).mWechatCheck.setChecked(false);
                ((ActivityOpenVipBinding) presenter.getBinding()).mIpayCheck.setChecked(true);
                break;
            case R.id.pay_method_btn:
                CommonUtils.showToast(presenter.getBinding().getRoot(), "功能还未完善");
                break;
            // These three entries differ only in the mode passed to ActivityExemption.
            case R.id.open_vip_service:
                ActivityExemption.start(context, 30057);
                break;
            case R.id.open_vip_risk:
                ActivityExemption.start(context, 30056);
                break;
            case R.id.open_vip_know:
                ActivityExemption.start(context, 30058);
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
}
