/*
 * Sends a user's advisory message, either to the lecturer bound into the layout or, in mode 30014,
 * through the general opinion request. submitFeedback reads the lecturer and the text from the
 * binding and issues the request. It clears canSubmit while the request is in flight, and every
 * ResponseListener callback restores it through resetSubmitting. On a 30037 or 30042 reply the
 * server message is toasted, and the screen finishes only when errorCode is 0.
 */
package cyw.itwukai.com.jr.presenter;

import android.databinding.ViewDataBinding;

import cyw.itwukai.com.clibrary.base.BaseModel;
import cyw.itwukai.com.clibrary.bean.ResultBean;
import cyw.itwukai.com.clibrary.listener.ResponseListener;
import cyw.itwukai.com.clibrary.util.CommonUtils;
import cyw.itwukai.com.jr.R;
import cyw.itwukai.com.jr.api.CommonController;
import cyw.itwukai.com.jr.api.LecturerController;
import cyw.itwukai.com.jr.bean.SearchItem;
import cyw.itwukai.com.jr.binding.ActivityLecturerAdvisoryBinding;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackPresenter extends BaseModel<ActivityLecturerAdvisoryBinding> implements ResponseListener {
    /**
     * Only compared against 30014 in submitFeedback; the switch in setMode does nothing else with
     * it.
     */
    private int mode;
    /**
     * Guards against repeated taps: it is false from the moment a request call returns true until
     * any callback arrives.
     */
    private boolean canSubmit = true;

    public void setMode(int mode) {
        this.mode = mode;
        switch (mode) {
            default:
                return;
        }
    }

    public void bindLecturer(SearchItem lecturer) {
        getBinding().setLecturer(lecturer);
    }

    public FeedbackPresenter(ViewDataBinding binding) {
        super(binding);
    }

    public void showServiceIcon() {
        getBinding().avatarView.setImageResource(R.mipmap.personal_service);
        getBinding().nameView.setText("客服服务");
    }

    /**
     * The lecturer check and the mode check are independent. An empty text sends nothing and shows
     * no message. If a request call returns false, canSubmit stays true and the user may tap
     * again.
     */
    public void submitFeedback() {
        if (canSubmit) {
            SearchItem lecturer = getBinding().getLecturer();
            String content = getBinding().adviseContent.getText().toString();
            if (lecturer != null && !content.isEmpty())
                if (LecturerController.consultLecturer(context, this, lecturer.id.get(), getBinding().adviseContent.getText().toString(), -1L))
                    canSubmit = false;
            // Mode 30014 (客服留言) has no lecturer: the message goes to customer service.
            if (mode == 30014 && !content.isEmpty())
                if (CommonController.submitOpinion(context, this, content, -1L))
                    canSubmit = false;
        } else
            CommonUtils.showToast(context, "正在提交，请等待……");
    }

    /**
     * Always re-enables submission whatever the request code, so a reply or failure for any
     * request unblocks submitting.
     */
    public void resetSubmitting(int requestCode) {
        canSubmit = true;
    }

    @Override
    public void onSuccess(ResultBean bean, int requestCode) {
        // Runs before parsing, so a malformed body, caught below, still leaves submission
        // possible.
        resetSubmitting(requestCode);
        try {
            JSONObject res = new JSONObject(bean.getJson());
            int ret = res.getInt("errorCode");
            switch (requestCode) {
                case 30037:
                case 30042:
                    CommonUtils.showToast(context, res.getString("message"));
                    if (ret == 0) {
                        CommonUtils.finishWithAnimation(context);
                    }
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNetworkError(int requestCode) {
        resetSubmitting(requestCode);
    }

    @Override
    public void onNoNetwork(int requestCode) {
        resetSubmitting(requestCode);
    }

    @Override
    public void onTimeout(int requestCode) {
        resetSubmitting(requestCode);
    }
}
