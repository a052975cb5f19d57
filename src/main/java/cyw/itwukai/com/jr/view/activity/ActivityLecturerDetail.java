/*
 * Shows one lecturer's detail page. The static start methods pack an id, a name and five more
 * values into intent extras. initView unpacks them into a SearchItem, hands it to
 * LecturerPresenter and asks for articles, and onResume asks for the lecturer's info. Button
 * clicks read the presenter's current SearchItem to open the VIP purchase, a lecturer chat or a
 * service chat.
 */
package cyw.itwukai.com.jr.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import cyw.itwukai.com.clibrary.activity.BaseActivity;
import cyw.itwukai.com.clibrary.util.CommonUtils;
import cyw.itwukai.com.jr.R;
import cyw.itwukai.com.jr.bean.SearchItem;
import cyw.itwukai.com.jr.presenter.LecturerPresenter;

public class ActivityLecturerDetail extends BaseActivity{

    private LecturerPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_lecturer_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        resetNavigationClick();

        // Extras are read without a null check, so the screen must be opened through a start
        // method, which always puts all seven keys.
        Bundle bundle = getIntent().getExtras();
        setToolbarTitle(bundle.getString("name"));

        SearchItem lecturer = new SearchItem();
        lecturer.id.set(bundle.getLong("id"));
        lecturer.name.set(bundle.getString("name"));
        // Each key goes back into the SearchItem field that start(context, item) read it from: for
        // example, item.teacher is sent as "icon" and comes back into teacher.
        lecturer.teacher.set(bundle.getString("icon"));
        lecturer.cover.set(bundle.getString("occupation"));
        lecturer.phone.set(bundle.getString("introduce"));
        lecturer.email.set(bundle.getString("payCode"));
        lecturer.type.set(bundle.getInt("focus"));

        presenter = new LecturerPresenter(contentBinding);
        presenter.setLecturer(lecturer);

        // Articles are requested once here, while lecturer info is requested in onResume, which
        // also runs right after this first creation.
        presenter.loadArticles(true);

        presenter.getBinding().followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.toggleFollow();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so the lecturer info is requested again each
        // time the screen comes back to the front.
        presenter.loadLecturerInfo();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lecturer_detail_vip:
                // Until the presenter reports the info as loaded, only a wait message is shown.
                // Once it is loaded, checked decides between opening the purchase with id, name
                // and price and a message that the user already holds this lecturer's VIP.
                if(presenter.isLoaded()) {
                    SearchItem lec = presenter.getLecturer();
                    if(!lec.checked.get()) {
                        ActivityOpenVip.start(context, lec.id.get(), lec.name.get(), lec.price.get());
                    } else {
                        CommonUtils.showToast(presenter.getBinding().getRoot(), "您已经是该讲师的vip会员了");
                    }
                } else {
                    CommonUtils.showToast(presenter.getBinding().getRoot(), "正在获取讲师信息，请稍后再试！");
                }
                break;
            case R.id.lecturer_detail_advisory:
                SearchItem lec = presenter.getLecturer();
                // Opens a chat in mode 30044 with the lecturer's name and id.
                ActivityTalk.start(context, 30044, lec.name.get(), lec.id.get());
                break;
            case R.id.lecturer_detail_service:
                ActivityTalk.start(context, -1L);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.lecturer_service:
            case R.id.lecturer_msg:
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public static void start(Context context, SearchItem item) {

        start(context, item.id.get(), item.name.get(), item.teacher.get(), item.cover.get(),
                item.phone.get(), item.email.get(), item.type.get());
    }

    public static void start(Context context, long id, String name, String icon, String occupation,
                             String introduce, String payCode, int focus) {
        Bundle bundle = new Bundle();
        bundle.putLong("id", id);
        bundle.putString("name", name);
        bundle.putString("icon", icon);
        bundle.putString("occupation", occupation);
        bundle.putString("introduce", introduce);
        bundle.putString("payCode", payCode);
        bundle.putInt("focus", focus);
        CommonUtils.startActivity(context, ActivityLecturerDetail.class, bundle, false);
    }
}
