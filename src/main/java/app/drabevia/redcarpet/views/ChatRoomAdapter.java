/*
 * Binds chat room entities to rows of the chat room layout, filling an icon, a type icon, a title
 * and a one-line preview. Public rooms take their title and picture from the event, other rooms
 * from the other contact. The preview prefix and the bold or normal text both depend on the
 * signed-in user's email, read from the session on each bind.
 */
package app.drabevia.redcarpet.views;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.i18n.RCi18n;
import app.drabevia.redcarpet.model.RCUser;

import biz.talrenor.platform.generic.shared.entities.EChatRoomModel;

import ro.alvatra.androidlib.EImageUtils;
import ro.alvatra.androidlib.SessionManager;
import ro.alvatra.androidlib.views.EntityListViewAdapter;
import ro.alvatra.androidlib.views.EntityRowViewHolder;

public class ChatRoomAdapter extends EntityListViewAdapter<EChatRoomModel>{

    public ChatRoomAdapter(Context context) {
        super(context);
    }

    private static class ChatRoomHolder extends EntityRowViewHolder<EChatRoomModel> {

        ImageView icon;
        ImageView typeIcon;
        TextView name;
        TextView details;

        public ChatRoomHolder(View container) {
            super(container);
        }
    }

    /**
     * Returns -1, the value Android uses for View.NO_ID, so these rows name no checkbox view;
     * getStarId does the same for the star.
     */
    @Override
    public int getCheckBoxId() {
        return -1;
    }

    @Override
    public int getStarId() {
        return -1;
    }

    @Override
    public EntityRowViewHolder createDefaultHolder(View object) {
        ChatRoomHolder holder = new ChatRoomHolder(object);
        holder.icon = (ImageView) object.findViewById(R.id.icon);
        holder.details = (TextView) object.findViewById(R.id.details);
        holder.name = (TextView) object.findViewById(R.id.name);
        holder.typeIcon = (ImageView) object.findViewById(R.id.typeIcon);
        return holder;
    }

    @Override
    public int getDefaultRowLayoutId() {
        return R.layout.rc_chatroom_row;
    }

    @Override
    public void updateHolder(EntityRowViewHolder holder, EChatRoomModel row) {
        ChatRoomHolder h = (ChatRoomHolder) holder;
        String title = "";
        String image = null;
        if ("public".equals(row.getType())) {
            h.typeIcon.setVisibility(View.VISIBLE);
            title = row.getEventName();
            image = row.getEventImageLink();
        } else {
            h.typeIcon.setVisibility(View.GONE);
            // Without another contact, the image stays null and the title is three dots.
            if (row.getOtherContact() != null) {
                image = row.getOtherContact().getThumbnailOrImage();
                title = RCUser.readName(row.getOtherContact());
            } else title = "...";
        }
        String username = SessionManager.getUserProfile().getEmail();

        String subtitle = null;
        if (row.getLastMessage() != null) {
            subtitle = row.getLastMessage().getMessage();
            // The owner is compared with the session email, so a last message "see you there" sent
            // by the current user is shown as the localized you text, a colon and then "see you
            // there".
            if (row.getLastMessage().getOwner().equals(username)) {
                subtitle = RCi18n.CONSTANTS.you() + ": " + subtitle ;
            }
        } else {
            subtitle = RCi18n.CONSTANTS.chatDetailsNewConversation();
        }
        h.name.setText(title);
        h.details.setText(subtitle);
        EImageUtils.loadImage(getContext(), h.icon, image);

        // Passing null with NORMAL resets to the default face, which also clears bold left by an
        // earlier bind of the same holder; the unread branch keeps the current face and adds bold.
        if (row.isReadBy(username)) {
            h.name.setTypeface(null, Typeface.NORMAL);
            h.details.setTypeface(null, Typeface.NORMAL);
        } else {
            h.name.setTypeface(h.name.getTypeface(), Typeface.BOLD);
            h.details.setTypeface(h.details.getTypeface(), Typeface.BOLD);
        }
    }
}
