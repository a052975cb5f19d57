/*
 * Drives a chat screen that holds either a feedback thread (chatType 30036) or a lecturer
 * consultation (30044). setChatType loads the history, the send button posts the typed text, and
 * the ResponseListener callbacks turn server JSON into ChatMessage items for the ChatAdapter. The
 * messages list is handed to the adapter once in the constructor and is refilled in place on each
 * history reply. canSend and pendingContent tie a send to its reply: starting a send clears
 * canSend and keeps the text, and a success reply for code 30036, 30037 or 30042 shows that text
 * as the user's own message. A delayed handler message then scrolls the list to its last row.
 */
package cyw.itwukai.com.jr.presenter;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import cyw.itwukai.com.clibrary.base.BaseModel;
import cyw.itwukai.com.clibrary.bean.ResultBean;
import cyw.itwukai.com.clibrary.listener.ResponseListener;
import cyw.itwukai.com.clibrary.util.CommonUtils;
import cyw.itwukai.com.clibrary.util.DateUtils;
import cyw.itwukai.com.clibrary.util.RecyclerViewUtils;
import cyw.itwukai.com.jr.App;
import cyw.itwukai.com.jr.R;
import cyw.itwukai.com.jr.binding.ActivityTalkBinding;
import cyw.itwukai.com.jr.chat.activity.FullImageActivity;
import cyw.itwukai.com.jr.chat.adapter.ChatAdapter;
import cyw.itwukai.com.jr.chat.bean.ChatImageInfo;
import cyw.itwukai.com.jr.chat.bean.ChatMessage;
import cyw.itwukai.com.jr.chat.helper.ChatInputManager;
import cyw.itwukai.com.jr.api.CommonController;
import cyw.itwukai.com.jr.api.LecturerController;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatPresenter extends BaseModel<ActivityTalkBinding> implements ResponseListener {
    /**
     * Given to the adapter by setMessages; the history branches clear and refill this same list
     * rather than building a new one.
     */
    private ArrayList<ChatMessage> messages = new ArrayList<>();
    private ChatAdapter adapter;
    // 30036：意见反馈，30044：咨询讲师
    private int chatType;
    /**
     * Page number sent with the history request; loadMessages(true) resets it to 1, and only a
     * successful 30044 reply increments it.
     */
    private int page = 1;
    /**
     * Stays -1 until setOpinionId is called, and is passed as it is to the history, submit and
     * consult requests.
     */
    private long opinionId = -1;
    private long lecturerId;
    /**
     * Text of the send in progress, copied when the request starts; the success branch uses it as
     * the new message's content, since the input box may change before the reply arrives.
     */
    private String pendingContent;

    public void setLecturerId(long lecturerId) {
        this.lecturerId = lecturerId;
    }

    public int getChatType() {
        return chatType;
    }

    /**
     * Only image taps do anything here; item clicks and ImageView clicks are ignored.
     */
    private ChatAdapter.OnItemClickListener imageClickListener = new ChatAdapter.OnItemClickListener() {
        @Override
        public void onImageClick(View v, int position) {
            // 获取图片的位置信息
            int[] location = new int[2];
            // getLocationOnScreen fills location with the view's x and y in screen pixels, which
            // together with the width and height give the thumbnail's on-screen bounds.
            v.getLocationOnScreen(location);
            ChatImageInfo chatImageInfo = new ChatImageInfo();
            chatImageInfo.setX(location[0]);
            chatImageInfo.setY(location[1]);
            chatImageInfo.setWidth(v.getWidth());
            chatImageInfo.setHeight(v.getHeight());
            chatImageInfo.setContent(messages.get(position).getContent());
            // The event is posted as sticky before FullImageActivity starts, so EventBus keeps it
            // and can still deliver it to a subscriber that registers after the post.
            org.greenrobot.eventbus.EventBus.getDefault().postSticky(chatImageInfo);
            CommonUtils.startActivity(context,FullImageActivity.class,null,false);
        }

        @Override
        public void onItemClick(int position) {

        }

        @Override
        public void onImageViewClick(ImageView v, int position) {

        }
    };

    public void setOpinionId(long opinionId) {
        this.opinionId = opinionId;
    }

    /**
     * Field initializers, including imageClickListener, handler and canSend = true, have already
     * run when this body starts, so setOnItemClickListener below gets a non-null listener.
     */
    public ChatPresenter(android.databinding.ViewDataBinding databinding){
        super(databinding);
        getBinding().sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty box only shows a toast; while canSend is false a second tap shows a
                // wait toast instead of sending twice.
                if(getBinding().editInput.getText().toString().isEmpty()){
                    CommonUtils.showToast(context,"请输入内容");
                } else{
                    if(canSend){
                        switch (chatType){
                            case 30036:
                                // The controller's boolean says whether the request went out; only
                                // then is sending blocked and the text kept, so a refused call
                                // leaves the button usable.
                                if(CommonController.submitOpinion(context, ChatPresenter.this,getBinding().editInput.getText().toString(),opinionId)){
                                    canSend = false;
                                    pendingContent = getBinding().editInput.getText().toString();
                                }
                                break;
                            case 30044:
                                // With lecturerId at -1 a tap in consultation mode does nothing,
                                // not even a toast.
                                if(lecturerId!=-1){
                                    if(LecturerController.consultLecturer(context, ChatPresenter.this, lecturerId,getBinding().editInput.getText().toString(),opinionId)){
                                        canSend = false;
                                        pendingContent = getBinding().editInput.getText().toString();
                                    }
                                }
                                break;
                        }
                    } else{
                        CommonUtils.showToast(context,"请稍后……");
                    }
                }
            }
        });
        // A grid with one column lays the items out as a vertical list.
        getBinding().talkList.setLayoutManager(new GridLayoutManager(context,1));
        getBinding().talkList.addItemDecoration(RecyclerViewUtils.createDivider(context,R.drawable.divider_middle_transparent));
        ChatInputManager.getInstance(context).attach(getBinding().editInput);
        adapter = new ChatAdapter(context);
        getBinding().talkList.setAdapter(adapter);
        getBinding().talkList.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // When the list comes to rest, work queued on the adapter's handler is dropped and
                // every row is rebound; when a drag starts, the queued work is only dropped.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        adapter.handler.removeCallbacksAndMessages(null);
                        adapter.notifyDataSetChanged();
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        adapter.handler.removeCallbacksAndMessages(null);
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        adapter.setMessages(messages);
        adapter.setOnItemClickListener(imageClickListener);
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
        // Loading starts here from page 1, so setOpinionId and setLecturerId must be called first
        // or the first request carries their defaults, -1 for opinionId and 0 for lecturerId.
        loadMessages(true);
    }

    /**
     * The request is chosen by chatType, and any other type sends nothing; with fromFirst false
     * the current page value is sent again.
     */
    public void loadMessages(boolean fromFirst){
        if(fromFirst){
            page = 1;
        }
        switch (chatType){
            case 30036:
                CommonController.getOpinionDetails(context, ChatPresenter.this, opinionId ,page);
                break;
            case 30044:
                LecturerController.getConsultDetails(context, this,lecturerId, page);
                break;
        }
    }

    @Override
    public void onSuccess(ResultBean resultBean, int requestCode) {
        // Runs before parsing so the flag is restored even if the body is not valid JSON; the
        // catch calls it again, which is harmless because it only ever sets true.
        resetSendingFlag(requestCode);
        try{
            JSONObject obj = new JSONObject(resultBean.getJson());
            // A missing errorCode throws JSONException, which skips every branch below.
            int errorCode = obj.getInt("errorCode");
            switch (requestCode){
                case 30035:
                    if(errorCode == 0){
                        messages.clear();
                        JSONArray array = obj.getJSONArray("data");
                        // The array is read from its last element to its first, so messages ends
                        // up in reverse server order; for example [c, b, a] is added as a, b, c.
                        for(int i=array.length()-1;i>=0;i--){
                            JSONObject subObj = array.getJSONObject(i);
                            ChatMessage message = new ChatMessage();
                            message.setMessageId(subObj.getLong("opinion_id"));
                            message.setContent(subObj.getString("content"));
                            // Server type 1 becomes view type 1 and any other value becomes 2; the
                            // avatar uses the same split, but a type outside 0 to 2 gets no avatar
                            // at all.
                            message.setType(subObj.getInt("type")==1?1:2);
                            switch (subObj.getInt("type")){
                                case 0:
                                case 2:
                                    message.setAvatar(subObj.getString("user_image"));
                                    break;
                                case 1:
                                    // Type 1 entries in this reply get an empty avatar instead of
                                    // a field from the server.
                                    message.setAvatar("");
                                    break;
                            }
                            message.setTime(subObj.getString("add_time"));
                            messages.add(message);
                        }
                        adapter.setMessages(messages);
                        // A what-0 message 100 ms later scrolls to the last row, after the adapter
                        // has been given the refilled list.
                        handler.sendEmptyMessageDelayed(0,100);
                    }
                    break;
                case 30036:
                case 30037:
                case 30042:
                    // The server's message is shown whether the send succeeded or not.
                    CommonUtils.showToast(context,obj.getString("message"));
                    if(errorCode == 0){
                        //新建并添加发送成功的消息
                        ChatMessage message = new ChatMessage();
                        // The sent message is built locally from pendingContent as type 2 with the
                        // logged-in user's avatar, not read back from the server.
                        message.setContent(pendingContent);
                        message.setType(2);
                        message.setAvatar(((App)context.getApplicationContext()).getUserInfo().getAvatarUrl());
                        // Milliseconds are cut to whole seconds by integer division before
                        // formatting, so 5,999 ms becomes 5.
                        message.setTime(DateUtils.formatDateTime(System.currentTimeMillis()/1000));
                        adapter.addMessage(message);
                        handler.sendEmptyMessageDelayed(0,100);
                        // The box is cleared only on success, so a failed send keeps the text for
                        // another try.
                        getBinding().editInput.setText("");
                    }
                    break;
                case 30044:
                    if(errorCode == 0){
                        JSONArray array = obj.getJSONArray("data");
                        messages.clear();
                        for(int i=array.length()-1;i>=0;i--){
                            JSONObject subObj = array.getJSONObject(i);
                            ChatMessage message = new ChatMessage();
                            message.setMessageId(subObj.getLong("lc_id"));
                            // lecturerId is overwritten by every entry; after the loop it holds
                            // the value from the array's first element, which is read last.
                            lecturerId = subObj.getLong("lecturer_id");
                            message.setLecturerId(lecturerId);
                            message.setContent(subObj.getString("content"));
                            message.setType(subObj.getInt("type")==1?1:2);
                            switch (subObj.getInt("type")){
                                case 0:
                                case 2:
                                    message.setAvatar(subObj.getString("user_image"));
                                    break;
                                case 1:
                                    message.setAvatar(subObj.getString("l_image"));
                                    break;
                            }
                            message.setTime(subObj.getString("add_time"));
                            messages.add(message);
                        }
                        adapter.setMessages(messages);
                        handler.sendEmptyMessageDelayed(0,100);
                        // Only this branch advances page; messages was cleared above, so each
                        // reply replaces the history shown rather than adding to it.
                        page ++;
                    }
                    break;
            }
        }catch (JSONException e){
            resetSendingFlag(requestCode);
            e.printStackTrace();
        }
    }

    /**
     * Network-error, no-network and timeout callbacks all re-enable sending, so a failed send
     * request does not lock the send button.
     */
    @Override
    public void onNetworkError(int requestCode) {
        resetSendingFlag(requestCode);
    }

    @Override
    public void onNoNetwork(int requestCode) {
        resetSendingFlag(requestCode);
    }

    @Override
    public void onTimeout(int requestCode) {
        resetSendingFlag(requestCode);
    }

    /**
     * Only codes 30037 and 30042 set canSend back to true; any other code leaves it unchanged.
     */
    public void resetSendingFlag(int requestCode){
        switch (requestCode){
            case 30037:
            case 30042:
                canSend = true;
                break;
        }
    }

    /**
     * Built with the no-argument constructor, so it is bound to the Looper of the thread that
     * creates the presenter; what 0 scrolls to the adapter's last message and other values are
     * ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case  0:
                    getBinding().talkList.scrollToPosition(adapter.getMessageCount() - 1);
                    break;
            }
        }
    };
    /**
     * Set to true with the other field initializers before the constructor body runs, so sending
     * is open from the start.
     */
    private boolean canSend = true;
}
