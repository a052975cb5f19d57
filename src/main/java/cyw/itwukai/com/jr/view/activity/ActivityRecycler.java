/*
 * Shows one of several content lists, chosen by the "mode" extra. initView sets the title for
 * modes 30011, 30012, 30003, 30013 and 30034, hands the mode to ContentListPresenter and requests
 * data with true. Each resume calls syncMode, and in mode 30034 the toolbar gains the service
 * menu, whose add item opens a service chat.
 */
package cyw.itwukai.com.jr.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import cyw.itwukai.com.clibrary.activity.BaseActivity;
import cyw.itwukai.com.clibrary.util.CommonUtils;
import cyw.itwukai.com.jr.R;
import cyw.itwukai.com.jr.presenter2.ContentListPresenter;

public class ActivityRecycler extends BaseActivity{

    private ContentListPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_recycler;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        resetNavigationClick();

        Bundle bundle = getIntent().getExtras();
        int mode = bundle.getInt("mode");

        switch (mode) {
            case 30011:
                setToolbarTitle("我的留言");
                break;
            case 30012:
                setToolbarTitle("我的咨询");
                break;
            case 30003:
                setToolbarTitle("我的关注");
                break;
            case 30013:
                setTitle(R.string.mine_order);
                break;
            case 30034:
                setToolbarTitle("客服留言");
                break;
            default:
                break;
        }

        presenter = new ContentListPresenter(contentBinding);
        presenter.applyMode(mode);
        presenter.loadData(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one right after initView has created the
        // presenter.
        presenter.syncMode();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The mode is read from the presenter, so initView must have run before the menu is
        // created; otherwise presenter is still null.
        switch (presenter.getMode()) {
            case 30034:
                inflateMenu(R.menu.service_menu);
                break;
            default:
                break;
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.service_add:
                // After the chat starts, the event still reaches the base class, because the
                // method always ends with the super call.
                ActivityTalk.start(context, -1L);
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    public static void start(Context context, int mode) {
        Bundle bundle = new Bundle();
        bundle.putInt("mode", mode);
        CommonUtils.startActivity(context, ActivityRecycler.class, bundle, false);
    }
}
