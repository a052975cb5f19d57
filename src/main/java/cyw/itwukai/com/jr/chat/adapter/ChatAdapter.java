/*
 * Feeds chat messages to a RecyclerView. Each message's type picks a left or right bubble layout.
 * Text shows in a TextView, and content that looks like an image file shows in an ImageView.
 * Picasso loads are wrapped in Runnables posted to the shared handler, so a caller that removes
 * its callbacks also cancels loads not yet started. Clicks are passed on by adapter position to
 * one optional OnItemClickListener.
 */
package cyw.itwukai.com.jr.chat.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import cyw.itwukai.com.jr.App;
import cyw.itwukai.com.jr.R;
import cyw.itwukai.com.jr.chat.bean.ChatMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天消息适配器. Type 1 rows (the other side) sit on the left, type 2 rows (me) on the right.
 * Avatar and image loads are posted on handler, which ChatPresenter clears while the list scrolls.
 */
public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.ChatHolder> {

    /**
     * Created on the thread that builds the adapter and bound to that thread's looper. It is
     * public so callers can remove the posted load Runnables.
     */
    public Handler handler = new Handler();
    private Context context;
    /**
     * setMessages keeps the caller's list itself, so later changes to that list show up here only
     * after a notify call.
     */
    private List<ChatMessage> messages = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public ChatAdapter(Context context) {
        this.context = context;
    }

    public void setMessages(List<ChatMessage> messages) {
        this.messages = messages;
        notifyDataSetChanged();
    }

    public void addMessage(ChatMessage message) {
        messages.add(message);
        // The new item is always appended at the end, so its index is size minus 1.
        notifyItemInserted(messages.size() - 1);
    }

    public int getMessageCount() {
        return messages.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the message type itself, which onCreateViewHolder uses to pick the
        // layout.
        return messages.get(position).getType();
    }

    @Override
    public ChatHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only type 1 uses the left layout; any other value, not just 2, uses the right layout.
        View view = LayoutInflater.from(context).inflate(viewType == 1 ? R.layout.chat_item_left : R.layout.chat_item_right, parent, false);
        final ChatHolder holder = new ChatHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition can be NO_POSITION (-1) while an update is pending, and it is
                // passed on unchanged.
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(holder.getAdapterPosition());
            }
        });
        holder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null)
                    onItemClickListener.onImageViewClick(holder.avatar, holder.getAdapterPosition());
            }
        });
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null)
                    onItemClickListener.onImageClick(v, holder.getAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(final ChatHolder holder, int position) {
        final ChatMessage message = messages.get(position);
        holder.time.setText(message.getTime());
        // The service side sends no avatar: it shows the service icon.
        if (message.getType() == 1 && "".equals(message.getAvatar())) {
            holder.avatar.setImageResource(R.mipmap.personal_service);
        } else {
            // Recycled holders keep their last avatar, so the view is reset before the posted load
            // runs.
            holder.avatar.setImageResource(R.mipmap.personal_offline);
            // A null or empty avatar keeps the offline icon and posts no load.
            if (message.getAvatar() != null && !message.getAvatar().isEmpty()) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // getDimension returns pixels as a float, truncated here to a square
                        // resize size.
                        int width = (int) context.getResources().getDimension(R.dimen.iconWidth);
                        Picasso.with(context).load(fullUrl(message.getAvatar())).placeholder(R.mipmap.personal_offline)
                                .error(R.mipmap.personal_offline).resize(width, width).centerCrop().into(holder.avatar);
                    }
                });
            }
        }
        if (isImage(message.getContent())) {
            holder.content.setVisibility(View.GONE);
            holder.image.setVisibility(View.VISIBLE);
            // Reset for the same reason as the avatar. If the posted Runnable is removed, the
            // loading image stays.
            holder.image.setImageResource(R.mipmap.bg_loading_image);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Half the screen wide; a height of 0 keeps the aspect ratio.
                    int width = context.getResources().getDisplayMetrics().widthPixels / 2;
                    Picasso.with(context).load(fullUrl(message.getContent())).placeholder(R.mipmap.bg_loading_image)
                            .error(R.mipmap.default_img).resize(width, 0).into(holder.image);
                }
            });
        } else {
            // Both views are switched every bind because a recycled holder may have shown the
            // other kind.
            holder.image.setVisibility(View.GONE);
            holder.content.setVisibility(View.VISIBLE);
            holder.content.setText(message.getContent());
        }
    }

    /**
     * Relative urls get the image prefix, as elsewhere in the app.
     */
    private static String fullUrl(String url) {
        return url.contains("http") ? url : App.getImagePrefix() + url;
    }

    /**
     * A message whose content is a url ending in an image extension shows as an image.
     */
    private static boolean isImage(String content) {
        // matches() covers the whole string, so any whitespace makes it text. "IMG/A.PNG" is
        // lowercased and matches; "see a.png" does not.
        return content.toLowerCase().matches("\\S+\\.(jpg|jpeg|png|gif|bmp|webp)");
    }

    public static class ChatHolder extends RecyclerView.ViewHolder {
        TextView time;
        ImageView avatar;
        TextView content;
        ImageView image;

        ChatHolder(View itemView) {
            super(itemView);
            time = itemView.findViewById(R.id.chat_time);
            avatar = itemView.findViewById(R.id.chat_avatar);
            content = itemView.findViewById(R.id.chat_content);
            image = itemView.findViewById(R.id.chat_image);
        }
    }

    public interface OnItemClickListener {
        void onImageClick(View v, int position);

        void onItemClick(int position);

        void onImageViewClick(ImageView v, int position);
    }
}
