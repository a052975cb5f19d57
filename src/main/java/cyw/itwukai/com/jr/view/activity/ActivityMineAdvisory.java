/*
 * Opens a consultation screen in one of two modes carried in the "mode" extra. Mode 30014 uses a
 * fixed title. Mode 30015 uses the given name as the title and the given id as the presenter's
 * target. The presenter receives the mode first, and the title and target then follow the same
 * extra.
 */
package cyw.itwukai.com.jr.view.activity;

import android.content.Context;
import android.os.Bundle;

import cyw.itwukai.com.clibrary.activity.BaseActivity;
import cyw.itwukai.com.clibrary.util.CommonUtils;
import cyw.itwukai.com.jr.R;
import cyw.itwukai.com.jr.presenter.ConsultPresenter;

public class ActivityMineAdvisory extends BaseActivity {

    private ConsultPresenter presenter;

    public static void start(Context context) {
        Bundle bundle = new Bundle();
        bundle.putInt("mode", 30014);
        CommonUtils.startActivity(context, ActivityMineAdvisory.class, bundle, false);
    }

    public static void start(Context context, long id, String name) {
        Bundle bundle = new Bundle();
        bundle.putInt("mode", 30015);
        bundle.putLong("id", id);
        bundle.putString("name", name);
        CommonUtils.startActivity(context, ActivityMineAdvisory.class, bundle, false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_advisory;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        resetNavigationClick();
        // Both start methods always put "mode", so the extras are present when the screen is
        // opened through them.
        Bundle bundle = getIntent().getExtras();
        presenter = new ConsultPresenter(contentBinding);
        // Any other mode value still reaches the presenter but sets neither a title nor a target
        // id.
        presenter.setContentType(bundle.getInt("mode"));

        switch (bundle.getInt("mode")){
            case 30015:
                setToolbarTitle(bundle.getString("name"));
                presenter.setTargetId(bundle.getLong("id"));
                break;
            case 30014:
                setToolbarTitle("客服咨询");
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
