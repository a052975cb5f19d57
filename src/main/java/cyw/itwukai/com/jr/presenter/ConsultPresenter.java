/*
 * Presenter for the advisory screen binding. The constructor seeds the content field, and
 * setContentType switches the label and empty-content hint between the customer-service wording
 * (30014) and the lecturer wording (30015). targetId is only stored. The network callbacks are
 * empty, so replies change nothing on this screen.
 */
package cyw.itwukai.com.jr.presenter;

import android.databinding.ViewDataBinding;

import cyw.itwukai.com.clibrary.base.BaseModel;
import cyw.itwukai.com.clibrary.bean.ResultBean;
import cyw.itwukai.com.clibrary.listener.ResponseListener;
import cyw.itwukai.com.jr.binding.ActivityMineAdvisoryBinding;

public class ConsultPresenter extends BaseModel<ActivityMineAdvisoryBinding> implements ResponseListener {

    private long targetId;
    private int contentType;

    public void setContentType(int contentType) {
        this.contentType = contentType;
        // Any other content type is still stored, but the label and hint keep whatever the layout
        // already set.
        switch (contentType) {
            // customer service reply
            case 30014:
                getBinding().mContentLabel.setText("客服内容：");
                getBinding().mAdvisory.setHint("（客服暂未回复相关内容）");
                break;
            // lecturer reply
            case 30015:
                getBinding().mContentLabel.setText("讲师内容：");
                getBinding().mAdvisory.setHint("（讲师暂未回复相关内容）");
                break;
        }
    }

    public void setTargetId(long targetId) {
        this.targetId = targetId;
    }

    public ConsultPresenter(ViewDataBinding mainBinding) {
        super(mainBinding);
        getBinding().setContent("啊哈哈哈哈哈");
    }

    @Override
    public void onSuccess(ResultBean result, int taskCode) {

    }

    @Override
    public void onNetworkError(int taskCode) {

    }

    @Override
    public void onNoNetwork(int taskCode) {

    }

    @Override
    public void onTimeout(int taskCode) {

    }
}
