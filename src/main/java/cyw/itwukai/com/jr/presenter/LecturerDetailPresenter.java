/*
 * Drives the lecturer article page. setCurrentId requests the article, and the reply fills the
 * binding, stores lecturerId and chains two more requests for the lecturer's profile and pay QR
 * code. Article follow, praise and lecturer follow toggles are sent to the server and reconciled
 * in onSuccess by request code, where a failed reply puts the checkbox and counters back. Two
 * dialogs built in the constructor share rewardBinding: the reward sheet shows the QR image, and
 * tapping it opens a confirm dialog that downloads that image.
 */
package cyw.itwukai.com.jr.presenter;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cyw.itwukai.com.clibrary.base.BaseModel;
import cyw.itwukai.com.clibrary.bean.ResultBean;
import cyw.itwukai.com.clibrary.databinding.AlterDialogBinding;
import cyw.itwukai.com.clibrary.listener.ResponseListener;
import cyw.itwukai.com.clibrary.util.BindingUtils;
import cyw.itwukai.com.clibrary.util.CommonUtils;
import cyw.itwukai.com.clibrary.util.DialogUtils;
import cyw.itwukai.com.clibrary.util.BitmapUtils;
import cyw.itwukai.com.jr.App;
import cyw.itwukai.com.jr.R;
import cyw.itwukai.com.jr.api.ArticleController;
import cyw.itwukai.com.jr.api.LecturerController;
import cyw.itwukai.com.jr.bean.SearchItem;
import cyw.itwukai.com.jr.binding.ArticleDetailBinding;
import cyw.itwukai.com.jr.binding.DialogGiveMoneyBinding;
import cyw.itwukai.com.jr.view.activity.ActivityLecturerDetail;

import org.json.JSONException;
import org.json.JSONObject;

public class LecturerDetailPresenter extends BaseModel<ArticleDetailBinding> implements ResponseListener {
    /**
     * Built only from the 30052 reply; null until then.
     */
    private SearchItem lecturer;
    private long currentId;
    private DialogGiveMoneyBinding rewardBinding;
    private AlterDialogBinding alterBinding;
    /**
     * -1 means no article reply has supplied a lecturer yet. toggleLecturerFocus and
     * openLecturerDetail both do nothing while it holds.
     */
    private long lecturerId = -1;
    private Dialog rewardDialog;
    private Dialog qrCodeDialog;
    /**
     * Set only when the 30048 reply succeeds, which also puts the QR path into rewardBinding;
     * showRewardDialog shows a notice instead until then.
     */
    private boolean payQrLoaded = false;
    /**
     * Last server-confirmed article and lecturer follow states. Replies flip them on success and
     * write them back to the binding on failure.
     */
    private boolean focused = false;
    private boolean lecturerFocused = false;
    /**
     * Checked by togglePraise; unlock sets it to true.
     */
    private boolean ready = true;

    public SearchItem getLecturer() {
        return lecturer;
    }

    public long getLecturerId() {
        return lecturerId;
    }

    /**
     * Each call issues a fresh article request, so calling it again reloads the page.
     */
    public void setCurrentId(long currentId) {
        this.currentId = currentId;
        ArticleController.getLecturerArticleDetails(context, this, currentId);
    }

    public void toggleLecturerFocus(boolean check) {
        if (lecturerId != -1) {
            LecturerController.setLecturerFocus(context, this, lecturerId, check);
        }
    }

    public long getCurrentId() {
        return currentId;
    }

    public LecturerDetailPresenter(ViewDataBinding binding) {
        super(binding);
        getBinding().labelText.setVisibility(View.VISIBLE);
        initDialogs();
    }

    public void toggleFocus() {
        ArticleController.setArticleFocus(context, this, currentId, getBinding().focusCheck.isChecked());
    }

    /**
     * praise is the inverse of the checkbox as read here. When the request call returns true, the
     * shown count moves with the checkbox: 5 becomes 6 if checked, or 4 if unchecked, and the
     * 30041 reply undoes this on failure. Otherwise the checkbox is flipped back and a wait toast
     * is shown.
     */
    public void togglePraise() {
        boolean praise = !(getBinding().collectCheck.isChecked());
        if (ready && LecturerController.praiseLecturer(context, this, currentId, praise)) {
            if (getBinding().collectCheck.isChecked())
                getBinding().setLockState(getBinding().getLockState() + 1);
            else
                getBinding().setLockState(getBinding().getLockState() - 1);
        }else{
            getBinding().collectCheck.setChecked(!getBinding().collectCheck.isChecked());
            CommonUtils.showToast(getBinding().getRoot() ,"请稍等……");
        }
    }

    /**
     * Passes header values held in the binding to the lecturer page: getDate holds the nickname,
     * getAvatarUrl the image and getFee the label.
     */
    public void openLecturerDetail() {
        if (lecturerId != -1) {
            ActivityLecturerDetail.start(
                    context, lecturerId,
                    getBinding().getDate(),
                    getBinding().getAvatarUrl(),
                    getBinding().getFee(), "", "", 0
            );
        }
    }

    public void loadLecturerInfo() {
        CommonUtils.showToast(getBinding().getRoot(), "正在获取讲师资料，请稍等……");
    }

    /**
     * qrCodeDialog is assigned after the reward image listener is registered. This works because
     * the listener reads the field only when clicked.
     */
    private void initDialogs() {
        rewardBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_give_money, null, false);
        rewardBinding.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                qrCodeDialog.show();
            }
        });
        rewardDialog = DialogUtils.createDialogWithGravity(context, rewardBinding.getRoot(), Gravity.BOTTOM, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        alterBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_alter, null, false);
        alterBinding.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                qrCodeDialog.dismiss();
            }
        });
        alterBinding.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The message stays null until the 30048 reply, so nothing is downloaded before
                // the QR path is known. The dialog closes either way.
                if (rewardBinding.getMessage() != null)
                    BitmapUtils.downloadImageToGallery(context, App.getImagePrefix() + rewardBinding.getMessage());
                qrCodeDialog.dismiss();
            }
        });
        alterBinding.setMessage("是否下载该二维码？");
        qrCodeDialog = DialogUtils.createCenterDialog(context, alterBinding.getRoot());
    }

    public void showRewardDialog() {
        if (payQrLoaded)
            rewardDialog.show();
        else
            CommonUtils.showToast(getBinding().getRoot(), "该讲师暂未开通打赏功能");
    }

    @Override
    public void onSuccess(ResultBean bean, int requestCode) {
        try {
            JSONObject res = new JSONObject(bean.getJson());
            int ret = res.getInt("errorCode");
            JSONObject value;
            switch (requestCode) {
                case 30043:
                    // 403 still fills the header, counts and follow states but skips the block
                    // below. The VIP block, lock icon and teaser stay as they were, and the
                    // content is not loaded into the web view.
                    if (ret == 0 || ret == 403) {
                        value = res.getJSONObject("data");
                        // The lecturer id only arrives here, so both lecturer requests are chained
                        // from this reply.
                        lecturerId = value.getLong("lecturer_id");
                        LecturerController.getPayLecturerQRCode(context, this, lecturerId);
                        LecturerController.getLecturerDetails(context, this, lecturerId);
                        // Binding property names differ from the JSON keys: setDate takes
                        // nickname, setPrice add_time, setFee label, setLockState praise_count and
                        // setTitle content_s.
                        getBinding().setDate(value.getString("nickname"));
                        getBinding().setAvatarUrl(value.getString("image"));
                        getBinding().setPrice(value.getString("add_time"));
                        getBinding().setSummary(value.getString("title"));
                        getBinding().setFee(value.getString("label"));
                        getBinding().setReadCount(value.getInt("read_count"));
                        getBinding().setLockState(value.getInt("praise_count"));
                        getBinding().setTitle(value.getString("content_s"));
                        // The assignments inside the setters keep focused and lecturerFocused
                        // equal to what the server reported, as the baseline for later toggles.
                        getBinding().setFollowed(focused = value.getInt("is_focus") == 1);
                        getBinding().setFocused(lecturerFocused = value.getInt("is_focus_lecturer") == 1);
                        getBinding().setCollected(value.getInt("is_praise") == 1);
                        if (ret == 0) {
                            getBinding().blockVip.setVisibility(View.GONE);
                            getBinding().lockIcon.setVisibility(View.GONE);
                            getBinding().web.setVisibility(View.VISIBLE);
                            getBinding().teaserText.setVisibility(View.GONE);
                            BindingUtils.loadHtmlWithBackground(context, getBinding().web, value.getString("content"), "#f5f5f5");
                        }
                    } else if (ret == 101) {
                        ((App) context.getApplicationContext()).getUserInfo().setAttention("");
                        // On 101, the attention value in the app's user info is reset and the same
                        // article is requested again.
                        ArticleController.getLecturerArticleDetails(context, this, currentId);
                    }
                    break;
                case 30052:
                    if (ret == 0) {
                        value = res.getJSONObject("data");
                        lecturer = new SearchItem();
                        // SearchItem fields are used under unrelated names: phone holds introduce,
                        // email the pay QR code, type the focus count, price pay_fee, checked the
                        // VIP flag and selected the follow flag.
                        lecturer.id.set(value.getLong("lecturer_id"));
                        lecturer.name.set(value.getString("nickname"));
                        lecturer.cover.set(value.getString("image"));
                        lecturer.teacher.set(value.getString("label"));
                        lecturer.phone.set(value.getString("introduce"));
                        lecturer.type.set(value.getInt("focus_count"));
                        lecturer.email.set(value.getString("pay_qr_code"));
                        lecturer.price.set(value.getDouble("pay_fee"));
                        lecturer.checked.set(value.getInt("is_lecturer_vip") == 1);
                        lecturer.selected.set(value.getInt("is_focus") == 1);
                        // Only the introduction is shown on this page; the rest of lecturer is
                        // read through getLecturer.
                        getBinding().setIntroduce(lecturer.phone.get());
                    }
                    break;
                case 30002:
                    CommonUtils.showToast(getBinding().getRoot(), res.getString("message"));
                    if (ret == 0) {
                        // Success flips the confirmed state; failure writes it back, undoing a
                        // checkbox the user just toggled. Example: focused is false, the user
                        // checks the box, the server rejects, and follow shows false again.
                        getBinding().setFollowed(focused = !focused);
                    } else
                        getBinding().setFollowed(focused);
                    break;
                case 30041:
                    CommonUtils.showToast(getBinding().getRoot(), res.getString("message"));
                    // Reverses the change made in togglePraise: a checked box with count 6 goes
                    // back to 5 and becomes unchecked.
                    if (ret != 0) {
                        if (getBinding().collectCheck.isChecked())
                            getBinding().setLockState(getBinding().getLockState() - 1);
                        else
                            getBinding().setLockState(getBinding().getLockState() + 1);
                        getBinding().collectCheck.setChecked(!getBinding().collectCheck.isChecked());
                    }
                    break;
                case 30003:
                    CommonUtils.showToast(getBinding().getRoot(), res.getString("message"));
                    if (ret == 0) {
                        // Same pattern as the article follow above, using lecturerFocused.
                        getBinding().setFocused(lecturerFocused = !lecturerFocused);
                    } else
                        getBinding().setFocused(lecturerFocused);
                    break;
                case 30048:
                    if (ret == 0) {
                        payQrLoaded = true;
                        // data is the QR image path that the confirm button appends to
                        // App.getImagePrefix() when downloading.
                        rewardBinding.setMessage(res.getString("data"));
                    }
                    break;
            }
        } catch (JSONException e) {
            // A malformed body also resets ready, like the failure callbacks below.
            unlock(requestCode, true);
            e.printStackTrace();
        }
    }


    @Override
    public void onNetworkError(int requestCode) {
        unlock(requestCode, true);
    }

    @Override
    public void onNoNetwork(int requestCode) {
        unlock(requestCode, true);
    }

    @Override
    public void onTimeout(int requestCode) {
        unlock(requestCode, true);
    }

    /**
     * Ignores both arguments and only sets ready.
     */
    private void unlock(int requestCode, boolean success) {
        ready = true;
    }
}
