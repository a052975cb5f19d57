/*
 * Shows one of four static notices, chosen by the "mode" extra. Each known mode sets the toolbar
 * title and reveals one section of the layout; start passes the mode in.
 */
package cyw.itwukai.com.jr.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import cyw.itwukai.com.clibrary.activity.BaseActivity;
import cyw.itwukai.com.clibrary.util.CommonUtils;
import cyw.itwukai.com.jr.R;
import cyw.itwukai.com.jr.binding.ActivityExemptionBinding;

public class ActivityExemption extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_exemption;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        resetNavigationClick();
        ActivityExemptionBinding binding = (ActivityExemptionBinding) contentBinding;
        Bundle extras = getIntent().getExtras();
        // A missing mode falls back to 30043. Any value not listed sets no title and reveals no
        // section.
        switch (extras.getInt("mode", 30043)) {
            case 30043:
                setToolbarTitle("风险提示与免责声明");
                binding.layoutArticle.setVisibility(View.VISIBLE);
                break;
            case 30056:
                setToolbarTitle("风险提示");
                binding.layoutRisk.setVisibility(View.VISIBLE);
                break;
            case 30057:
                setToolbarTitle("用户须知");
                binding.layoutKnow.setVisibility(View.VISIBLE);
                break;
            case 30058:
                setToolbarTitle("免责声明");
                binding.layoutDefine.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onPageReady() {

    }

    @Override
    public void onRetry() {

    }

    /**
     * ActivityArticleDetail calls this with 30043.
     */
    public static void start(Context context, int mode) {
        Bundle extras = new Bundle();
        extras.putInt("mode", mode);
        CommonUtils.startActivity(context, ActivityExemption.class, extras, false);
    }
}
