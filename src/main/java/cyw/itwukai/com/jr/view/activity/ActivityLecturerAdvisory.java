/*
 * Message form with two modes, chosen by the launch extra. Mode 30014 leaves a message for
 * customer service. Mode 30015 consults one lecturer, whose details arrive in the extras and are
 * rebuilt into a SearchItem for FeedbackPresenter. The presenter is given the mode first, and the
 * submit button then sends the form through it.
 */
package cyw.itwukai.com.jr.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import cyw.itwukai.com.clibrary.activity.BaseActivity;
import cyw.itwukai.com.clibrary.util.CommonUtils;
import cyw.itwukai.com.jr.R;
import cyw.itwukai.com.jr.bean.SearchItem;
import cyw.itwukai.com.jr.presenter.FeedbackPresenter;

public class ActivityLecturerAdvisory extends BaseActivity {

    private FeedbackPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_lecturer_advisory;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        resetNavigationClick();
        presenter = new FeedbackPresenter(contentBinding);
        Bundle extras = getIntent().getExtras();

        presenter.setMode(extras.getInt("mode"));
        // A mode other than these two sets no title and binds no lecturer.
        switch (extras.getInt("mode")) {
            case 30014:
                setToolbarTitle("客服留言");
                presenter.showServiceIcon();
                break;
            case 30015: {
                setToolbarTitle("讲师咨询");

                // The fields map back as start stored them: icon goes into teacher, and occupation
                // goes into cover. The SearchItem overload reads teacher as icon and cover as
                // occupation, so a round trip keeps each value in its field.
                SearchItem item = new SearchItem();
                item.id.set(extras.getLong("id"));
                item.name.set(extras.getString("name"));
                item.teacher.set(extras.getString("icon"));
                item.cover.set(extras.getString("occupation"));
                presenter.bindLecturer(item);
                break;
            }
        }
    }

    @Override
    public void onPageReady() {

    }

    @Override
    public void onRetry() {

    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lecturer_advisory_btn:
                presenter.submitFeedback();
                break;
        }
    }


    /**
     * Customer-service mode needs no lecturer extras.
     */
    public static void start(Context context) {
        Bundle extras = new Bundle();
        extras.putInt("mode", 30014);
        CommonUtils.startActivity(context, ActivityLecturerAdvisory.class, extras, false);
    }

    public static void start(Context context, SearchItem item) {
        start(context, item.id.get(), item.teacher.get(), item.name.get(), item.cover.get());
    }

    public static void start(Context context, long id, String icon, String name, String occupation) {
        Bundle extras = new Bundle();
        extras.putInt("mode", 30015);
        extras.putLong("id", id);
        extras.putString("name", name);
        extras.putString("icon", icon);
        extras.putString("occupation", occupation);
        CommonUtils.startActivity(context, ActivityLecturerAdvisory.class, extras, false);
    }
}
