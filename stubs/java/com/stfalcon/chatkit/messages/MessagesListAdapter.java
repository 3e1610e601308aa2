package com.stfalcon.chatkit.messages;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.stfalcon.chatkit.commons.ImageLoader;
import com.stfalcon.chatkit.commons.ViewHolder;
import com.stfalcon.chatkit.commons.models.IMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for ChatKit's message list adapter: keeps the messages newest first and shows each in a
 * row built in code: the author's avatar (incoming only, loaded by the ImageLoader; its view has
 * the app's id "messageUserAvatar"), the text and the time. A message whose user id is the
 * sender id is outgoing and sits on the right. Asks its load-more listener for older messages when
 * the oldest one comes into view (see MessagesList).
 */
public class MessagesListAdapter<MESSAGE extends IMessage> extends RecyclerView.Adapter<ViewHolder> {

    private static final int VIEW_TYPE_INCOMING = 0;
    private static final int VIEW_TYPE_OUTGOING = 1;

    private final String senderId;
    private final ImageLoader imageLoader;
    private final List<MESSAGE> items = new ArrayList<>();
    private final SparseArray<OnMessageViewClickListener<MESSAGE>> viewClickListeners = new SparseArray<>();
    private OnLoadMoreListener loadMoreListener;
    private RecyclerView recyclerView;
    private int page = 0;
    private int countAtLastLoad = 0;

    public MessagesListAdapter(String senderId, ImageLoader imageLoader) {
        this.senderId = senderId;
        this.imageLoader = imageLoader;
    }

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * The listener is called when the view with this id in a message row is clicked.
     */
    public void registerViewClickListener(int viewId, OnMessageViewClickListener<MESSAGE> listener) {
        viewClickListeners.put(viewId, listener);
    }

    /**
     * Adds the newest message; with scroll the list moves to it.
     */
    public void addToStart(MESSAGE message, boolean scroll) {
        items.add(0, message);
        notifyItemInserted(0);
        if (scroll && recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    /**
     * Adds older messages after the oldest one; the list is newest first unless reverse is set.
     */
    public void addToEnd(List<MESSAGE> messages, boolean reverse) {
        List<MESSAGE> older = new ArrayList<>(messages);
        if (reverse) {
            Collections.reverse(older);
        }
        int start = items.size();
        items.addAll(older);
        notifyItemRangeInserted(start, older.size());
    }

    /**
     * Called by MessagesList when the oldest message is in view: asks once per list size for the
     * next page.
     */
    void onOldestShown() {
        if (loadMoreListener != null && items.size() > countAtLastLoad) {
            countAtLastLoad = items.size();
            loadMoreListener.onLoadMore(++page, items.size());
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return senderId.equals(items.get(position).getUser().getId()) ? VIEW_TYPE_OUTGOING : VIEW_TYPE_INCOMING;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MessageHolder(parent.getContext(), viewType == VIEW_TYPE_OUTGOING);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.onBind(items.get(position));
    }

    public interface OnLoadMoreListener {
        void onLoadMore(int page, int totalItemsCount);
    }

    public interface OnMessageViewClickListener<MESSAGE extends IMessage> {
        void onMessageViewClick(View view, MESSAGE message);
    }

    /**
     * One message row: [avatar] bubble(text, time), the bubble on the right for outgoing rows.
     */
    private class MessageHolder extends ViewHolder<MESSAGE> {

        private final boolean outgoing;
        private final ImageView avatar;
        private final TextView text;
        private final TextView time;

        MessageHolder(Context context, boolean outgoing) {
            super(new LinearLayout(context));
            this.outgoing = outgoing;
            float density = context.getResources().getDisplayMetrics().density;
            int pad = (int) (8 * density);
            LinearLayout row = (LinearLayout) itemView;
            row.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(outgoing ? Gravity.END : Gravity.START);
            row.setPadding(pad, pad / 2, pad, pad / 2);

            avatar = new ImageView(context);
            int avatarId = context.getResources().getIdentifier("messageUserAvatar", "id", context.getPackageName());
            if (avatarId != 0) {
                avatar.setId(avatarId);
            }
            avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
            avatar.setVisibility(outgoing ? View.GONE : View.VISIBLE);
            LinearLayout.LayoutParams avatarParams = new LinearLayout.LayoutParams((int) (40 * density), (int) (40 * density));
            avatarParams.setMarginEnd(pad);
            row.addView(avatar, avatarParams);

            LinearLayout bubble = new LinearLayout(context);
            bubble.setOrientation(LinearLayout.VERTICAL);
            bubble.setPadding(pad, pad, pad, pad);
            bubble.setBackgroundColor(outgoing ? 0xFF8E1B2B : 0xFFECEFF1);
            int textColor = outgoing ? 0xFFFFFFFF : 0xFF212121;
            text = new TextView(context);
            text.setTextColor(textColor);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            bubble.addView(text);
            time = new TextView(context);
            time.setTextColor(textColor & 0xB3FFFFFF);
            time.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            bubble.addView(time);
            row.addView(bubble, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        @Override
        public void onBind(final MESSAGE message) {
            text.setText(message.getText());
            time.setText(message.getCreatedAt() == null ? ""
                    : DateFormat.getTimeFormat(itemView.getContext()).format(message.getCreatedAt()));
            String avatarUrl = message.getUser().getAvatar();
            if (!outgoing) {
                if (imageLoader != null && avatarUrl != null && !avatarUrl.isEmpty()) {
                    imageLoader.loadImage(avatar, avatarUrl);
                } else {
                    avatar.setImageDrawable(null);
                }
            }
            for (int i = 0; i < viewClickListeners.size(); i++) {
                View view = itemView.findViewById(viewClickListeners.keyAt(i));
                final OnMessageViewClickListener<MESSAGE> listener = viewClickListeners.valueAt(i);
                if (view != null) {
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onMessageViewClick(v, message);
                        }
                    });
                }
            }
        }
    }
}
