/*
 * Binds one ServiceTalkInfo to a chat row made of a time text, a content text, a name text, an
 * avatar and the root layout. Bits 0x1, 0x2 and 0x4 follow message.content, message.time and
 * message.avatarUrl in slots 0 to 2, bit 0x8 marks a new message and bit 0x10 a full invalidation.
 * Field listeners and setMessage set bits and request a rebind, and executeBindings consumes them,
 * rereads the covered fields and writes the views. The root layout receives the whole message, not
 * one field, so it is rebound only when the message is replaced or everything is invalidated.
 */
package cyw.itwukai.com.jr.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cyw.itwukai.com.clibrary.util.BindingUtils;
import cyw.itwukai.com.clibrary.widget.CircleImageView;
import cyw.itwukai.com.jr.R;
import cyw.itwukai.com.jr.bean.ServiceTalkInfo;
import cyw.itwukai.com.jr.manager.BindingAdapters;

public class ServiceTalkItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * oppositeAvatar is found by its id at index 5 rather than by tag, so it is the one mapped
     * view whose tag is not cleared, and executeBindings never writes it.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.service_talk_opposite, 5);
    }
    // views
    private final LinearLayout rootLayout;
    public final CircleImageView avatarImage;
    public final TextView nameText;
    public final CircleImageView oppositeAvatar;
    public final TextView contentText;
    public final TextView timeText;
    // variables
    private ServiceTalkInfo message;

    public ServiceTalkItemBinding(DataBindingComponent bindingComponent, View root) {
        // Three listener slots and six mapped views: indices 0 to 4 come from tags and index 5
        // from the id table.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, includes, viewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.avatarImage = (CircleImageView) bindings[4];
        this.avatarImage.setTag(null);
        this.nameText = (TextView) bindings[3];
        this.nameText.setTag(null);
        this.oppositeAvatar = (CircleImageView) bindings[5];
        this.contentText = (TextView) bindings[2];
        this.contentText.setTag(null);
        this.timeText = (TextView) bindings[1];
        this.timeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 matches every mask in executeBindings, including 0x18 for the root layout.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            // Only id 26 is accepted; it is the id setMessage passes to notifyPropertyChanged.
            case 26 :
                setMessage((ServiceTalkInfo) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x8 is in every mask, so a new message, or null, rereads all three fields, moves all
     * three slots and rebinds the root layout.
     */
    public void setMessage(ServiceTalkInfo Message) {
        this.message = Message;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    public ServiceTalkInfo getMessage() {
        return message;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeName((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeTime((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeAvatar((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeName(ObservableField<String> messageName, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeTime(ObservableField<String> messageTime, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeAvatar(ObservableField<String> messageAvatar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String messageTimeGet = null;
        java.lang.String messageNameGet = null;
        android.databinding.ObservableField<java.lang.String> messageAvatar = null;
        java.lang.String messageAvatarGet = null;
        ServiceTalkInfo message = this.message;
        android.databinding.ObservableField<java.lang.String> messageTime = null;
        android.databinding.ObservableField<java.lang.String> messageName = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // Slot 0 reads message.content into messageName, and that one value later fills both
            // nameText and contentText.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (message != null) {
                        // read message.content
                        messageName = message.content;
                    }
                    updateRegistration(0, messageName);


                    if (messageName != null) {
                        // read message.content.get()
                        messageNameGet = messageName.get();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (message != null) {
                        // read message.time
                        messageTime = message.time;
                    }
                    updateRegistration(1, messageTime);


                    if (messageTime != null) {
                        // read message.time.get()
                        messageTimeGet = messageTime.get();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (message != null) {
                        // read message.avatarUrl
                        messageAvatar = message.avatarUrl;
                    }
                    updateRegistration(2, messageAvatar);


                    if (messageAvatar != null) {
                        // read message.avatarUrl.get()
                        messageAvatarGet = messageAvatar.get();
                    }
            }
        }
        // Example: a time change sets only 0x2. 0x2 & 0x18 is zero, so bindTalkType is skipped,
        // while 0x2 & 0x1a is nonzero, so timeText is rewritten. A new message (0x8) passes 0x18
        // and every other mask. bindTalkType receives the message itself, which may be null.
        if ((dirtyFlags & 0x18L) != 0) {
            BindingAdapters.bindTalkType(this.rootLayout, message);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // The avatar URL, or null, goes to bindIcon rather than the bindIconSmallUrl used by
            // the other row bindings.
            BindingAdapters.bindIcon(this.avatarImage, messageAvatarGet);
        }
        // Both text views depend on bit 0x1, so they receive the same content string in the same
        // pass.
        if ((dirtyFlags & 0x19L) != 0) {
            BindingUtils.setText(this.nameText, messageNameGet);
            BindingUtils.setText(this.contentText, messageNameGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            BindingAdapters.bindLecturerTime(this.timeText, messageTimeGet);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public static ServiceTalkItemBinding inflate(android.view.LayoutInflater inflater,
        android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ServiceTalkItemBinding inflate(android.view.LayoutInflater inflater,
        android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ServiceTalkItemBinding)DataBindingUtil.inflate(inflater, R.layout.service_talk_item,
            root, attachToRoot, bindingComponent);
    }
    public static ServiceTalkItemBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ServiceTalkItemBinding inflate(android.view.LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.service_talk_item, null, false), bindingComponent);
    }
    public static ServiceTalkItemBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ServiceTalkItemBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // Throws RuntimeException unless the view's tag equals this layout's tag string.
        if (!"layout/service_talk_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ServiceTalkItemBinding(bindingComponent, view);
    }
}
