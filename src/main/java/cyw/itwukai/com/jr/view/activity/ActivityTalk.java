/*
 * Opens the chat screen from a few static starters, which all end in startForTalk. startForTalk
 * packs chat type, thread id, title and lecturer id into extras. initData reads them back under
 * the same keys and hands them to a ChatPresenter.
 */
package cyw.itwukai.com.jr.view.activity;

import android.content.Context;
import android.os.Bundle;

import cyw.itwukai.com.clibrary.activity.BaseActivity;
import cyw.itwukai.com.clibrary.util.CommonUtils;
import cyw.itwukai.com.jr.R;
import cyw.itwukai.com.jr.presenter.ChatPresenter;

/**
 * Chat screen: customer service/feedback (30036) or consulting a lecturer (30044).
 */
public class ActivityTalk extends BaseActivity {

    private ChatPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_talk;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        resetNavigationClick();
        // Needs the extras that startForTalk puts; the key names read here must match the ones it
        // writes.
        Bundle extras = getIntent().getExtras();
        setToolbarTitle(extras.getString("title"));
        presenter = new ChatPresenter(contentBinding);
        presenter.setLecturerId(extras.getLong("lecturerId"));
        presenter.setOpinionId(extras.getLong("opinionId"));
        // Last: setting the type starts the first load.
        presenter.setChatType(extras.getInt("chatType"));
    }

    /**
     * Customer service; an opinionId of -1 starts a new thread.
     */
    public static void start(Context context, long opinionId) {
        startForTalk(context, 30036, opinionId, "客服", -1L);
    }

    /**
     * Always sends -1 as the opinion id; the chat type, title and lecturer id come from the
     * caller.
     */
    public static void start(Context context, int chatType, String title, long lecturerId) {
        startForTalk(context, chatType, -1L, title, lecturerId);
    }

    public static void startForLecturer(Context context, int chatType, String title, long lecturerId) {
        start(context, chatType, title, lecturerId);
    }

    /**
     * talkId is stored under the "opinionId" key. The lecturer id is -1 when start(context,
     * opinionId) makes the call.
     */
    public static void startForTalk(Context context, int chatType, long talkId, String title, long lecturerId) {
        Bundle extras = new Bundle();
        extras.putInt("chatType", chatType);
        extras.putLong("opinionId", talkId);
        extras.putString("title", title);
        extras.putLong("lecturerId", lecturerId);
        CommonUtils.startActivity(context, ActivityTalk.class, extras, false);
    }
}
