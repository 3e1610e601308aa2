/*
 * Binds contacts to rc_contact_row rows and runs the per-row follow, invite and unblock actions.
 * updateHolder picks the row's mode: invite mode shows name and email without a picture, otherwise
 * the name plus a favourite brand or chat status. Blocked contacts get only an unblock button; the
 * others get a followed icon or follow button and an invite state read from the contact's reserved
 * map. The invite and unblock calls write back to that map as well as to the views, so a later
 * bind of the same contact agrees with what is on screen. Role icons come from a map read once in
 * the constructor.
 */
package app.drabevia.redcarpet.views;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.RCUtils;
import app.drabevia.redcarpet.RedCarpetContext;
import app.drabevia.redcarpet.i18n.RCi18n;
import app.drabevia.redcarpet.model.RCRoleData;
import app.drabevia.redcarpet.model.RCUser;

import biz.talrenor.platform.generic.shared.ActionRequest;
import biz.talrenor.platform.generic.shared.ActionResponse;
import biz.talrenor.platform.generic.shared.ParserUtils;
import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.entities.EContactModel;
import biz.talrenor.redcarpet.shared.RCSharedUtils;

import java.util.List;
import java.util.Map;

import ro.alvatra.androidlib.EAndroidUtils;
import ro.alvatra.androidlib.EImageUtils;
import ro.alvatra.androidlib.NAsyncCallback;
import ro.alvatra.androidlib.SessionManager;
import ro.alvatra.androidlib.base.EBaseAppContext;
import ro.alvatra.androidlib.base.EUIEventsTrackManager;
import ro.alvatra.androidlib.i18n.Ei18n;
import ro.alvatra.androidlib.views.EntityListViewAdapter;
import ro.alvatra.androidlib.views.EntityRowViewHolder;

public class ContactListAdapter extends EntityListViewAdapter<EContactModel> {

    private List<String> fromSelectedKeys;
    private boolean showStatus;
    /**
     * These flags are only read in updateHolder, so they take effect on the next bind; showStatus
     * also starts as false.
     */
    private boolean showFollowButton = false;
    private boolean showInviteButton = false;
    /**
     * Role data keyed by role name, read from the app settings once per adapter; later changes to
     * the settings are not seen by this instance.
     */
    private Map<String, RCRoleData> userRoles;

    public ContactListAdapter(Context context) {
        super(context);
        userRoles = RCUtils.readRolesFromAppSettings();
    }

    public void setShowInviteButton(boolean showInviteButton) {
        this.showInviteButton = showInviteButton;
    }

    public void setFromSelectedKeys(List<String> fromSelectedKeys) {
        this.fromSelectedKeys = fromSelectedKeys;
    }

    public void setShowFollowButton(boolean showFollowButton) {
        this.showFollowButton = showFollowButton;
    }

    public boolean isShowStatus() {
        return showStatus;
    }

    public void setShowStatus(boolean showStatus) {
        this.showStatus = showStatus;
    }

    private static class ContactHolder extends EntityRowViewHolder<EContactModel> {

        ImageView profileIcon;
        ImageView verifiedAsIcon;
        TextView profileDetails;
        TextView profileName;
        ImageView followedIcon;
        ImageView inGroupIcon;
        Button followButton;
        TextView invitationSent;
        Button inviteButton;
        Button unblockUserButton;

        public ContactHolder(View view) {
            super(view);
        }
    }

    @Override
    public int getDefaultRowLayoutId() {
        return R.layout.rc_contact_row;
    }

    @Override
    public int getStarId() {
        return -1;
    }

    @Override
    public int getCheckBoxId() {
        return -1;
    }

    @Override
    public EntityRowViewHolder createDefaultHolder(View v) {
        // The invite text is set here and again in updateHolder, because a failed invite turns it
        // into the retry text.
        final ContactHolder holder = new ContactHolder(v);
        holder.profileIcon = (ImageView) v.findViewById(R.id.profileIcon);
        holder.profileDetails = (TextView) v.findViewById(R.id.profileDetails);
        holder.profileName = (TextView) v.findViewById(R.id.profileName);
        holder.followedIcon = (ImageView) v.findViewById(R.id.followedIcon);
        holder.verifiedAsIcon = (ImageView) v.findViewById(R.id.verifiedAsIcon);
        holder.inGroupIcon = (ImageView) v.findViewById(R.id.inGroupIcon);
        holder.followButton = (Button) v.findViewById(R.id.buttonFollowProfile);
        holder.followButton.setText(RCi18n.CONSTANTS.follow());
        holder.inviteButton = (Button) v.findViewById(R.id.buttonInvite);
        holder.inviteButton.setText(RCi18n.CONSTANTS.invite());
        holder.invitationSent = (TextView) v.findViewById(R.id.invitationSent);
        holder.invitationSent.setText(RCi18n.CONSTANTS.invitationSentMsg());
        holder.unblockUserButton = (Button) v.findViewById(R.id.unblockUser);
        holder.unblockUserButton.setText(RCi18n.CONSTANTS.unblockUser());
        return holder;
    }

    @Override
    public void updateHolder(EntityRowViewHolder holder, final EContactModel contact) {
        final ContactHolder h = (ContactHolder) holder;
        // The wrapper gives access to the favourite brand and the custom data map used below.
        RCUser user = new RCUser(contact);

        // The verified icon shows only when the role name is non-empty and present in userRoles;
        // an unknown role hides it.
        String roleName = contact.getReservedDataMap().get("verifiedAsRole");
        if (!Utils.isEmpty(roleName)) {
            RCRoleData roleData = userRoles.get(roleName);
            if (roleData != null) {
                EImageUtils.loadImage(getContext(), h.verifiedAsIcon, roleData.readIconPath());
                h.verifiedAsIcon.setVisibility(View.VISIBLE);
            } else {
                h.verifiedAsIcon.setVisibility(View.GONE);
            }
        } else {
            h.verifiedAsIcon.setVisibility(View.GONE);
        }

        // missing_user is also passed to the loader as a fallback for the chosen image.
        String image = RCUtils.getUserImageOrPlaceholder(contact, true);
        EImageUtils.loadImage(getContext(), h.profileIcon, image, R.mipmap.missing_user);

        String name = RCUser.readName(contact);
        // Invite mode uses the raw contact name and email and hides the picture; the name read
        // above is used only in the other mode.
        if (showInviteButton) {
            h.profileName.setText(contact.getName());
            h.profileDetails.setText(contact.readEmail());
            h.profileIcon.setVisibility(View.GONE);
        } else {
            h.profileName.setText(name);
            if (!showStatus) {
                // For example, an empty favoriteBrand shows the no-favourite-brand text instead;
                // with showStatus on, the chat status or an empty string is shown.
                h.profileDetails.setText(Utils.isEmpty(user.favoriteBrand) ? RCi18n.CONSTANTS.noFavouriteBrand() : user.favoriteBrand);
            } else {
                String status = user.getCustomDataMap().get("chatStatus");
                h.profileDetails.setText(Utils.isEmpty(status) ? "" : status);
            }
            h.profileIcon.setVisibility(View.VISIBLE);
        }

        // A missing "blocked" entry counts as not blocked.
        boolean blocked = ParserUtils.toBoolean(contact.getReservedDataMap().get("blocked"), false);
        if (!blocked) {
            h.unblockUserButton.setVisibility(View.GONE);
            RCSharedUtils.FollowStatus followingStatus = RCSharedUtils.getUserFollowingStatus(SessionManager.getUserProfile(), contact);
            // A followed contact shows the icon and never the button; otherwise the button appears
            // only when showFollowButton is set.
            if (followingStatus == RCSharedUtils.FollowStatus.FOLLOWED) {
                h.followedIcon.setVisibility(View.VISIBLE);
                h.followButton.setVisibility(View.GONE);
            } else {
                h.followedIcon.setVisibility(View.GONE);
                if (showFollowButton) {
                    h.followButton.setVisibility(View.VISIBLE);
                } else {
                    h.followButton.setVisibility(View.GONE);
                }
            }
            boolean invited = ParserUtils.toBoolean(contact.getReservedDataMap().get("invited"));
            // With invite mode off the invite button is hidden; with it on, an already invited
            // contact shows the sent label, and an uninvited one shows the button with its text
            // reset.
            if (!showInviteButton || invited) {
                h.inviteButton.setVisibility(View.GONE);
                if (showInviteButton) {
                    h.invitationSent.setVisibility(View.VISIBLE);
                }
            } else {
                h.inviteButton.setVisibility(View.VISIBLE);
                h.inviteButton.setText(RCi18n.CONSTANTS.invite());
                h.invitationSent.setVisibility(View.GONE);
            }

            // Listeners are set again on every bind, so they capture the contact and holder of
            // this bind.
            h.inviteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendFriendInvite(contact, h);
                    EUIEventsTrackManager.getInstance().track("sentInvite");
                }
            });

            h.followButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The button is hidden at once, then handed to followUnfollow with the
                    // "follow" action.
                    h.followButton.setVisibility(View.GONE);
                    RCUtils.followUnfollow(getContext(), "follow", contact, h.followButton);
                }
            });
        } else {
            // A blocked row hides every follow and invite control and offers only unblocking.
            h.followButton.setVisibility(View.GONE);
            h.followedIcon.setVisibility(View.GONE);
            h.inviteButton.setVisibility(View.GONE);
            h.invitationSent.setVisibility(View.GONE);
            h.unblockUserButton.setVisibility(View.VISIBLE);
            h.unblockUserButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    unblockUser(h);
                }
            });
        }

        // Reset on every bind; shown below only when the key is in fromSelectedKeys.
        h.inGroupIcon.setVisibility(View.GONE);

        // Any non-null list, even an empty one, hides the followed icon; for example, an empty
        // list hides both the followed and the in-group icons.
        if (fromSelectedKeys != null) {
            h.followedIcon.setVisibility(View.GONE);
            if (!Utils.isListEmpty(fromSelectedKeys) && fromSelectedKeys.contains(contact.getKey())) {
                h.inGroupIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Sends "blockUser" with value "false" for the holder's current contact; on success the
     * reserved map is set to not blocked and the unblock button hidden, so the next bind shows the
     * normal follow and invite controls.
     */
    private void unblockUser(final ContactHolder holder) {
        ActionRequest unblockRequest = new ActionRequest("blockUser");
        final EContactModel contact = holder.getObject();
        unblockRequest.addParam("contactkey", holder.getObject().getKey());
        unblockRequest.addParam("value", "false");

        EBaseAppContext.getDSEndpoint(getContext()).executeAction(unblockRequest, new NAsyncCallback<ActionResponse>() {
            @Override
            public void onSuccess(ActionResponse response, String context) {
                // If the response is not handled as a success, neither the map nor the views
                // change.
                if (EAndroidUtils.handleActionResponse(ContactListAdapter.this.getContext(), response)) {
                    EAndroidUtils.toast(ContactListAdapter.this.getContext(), "User unblocked!");
                    contact.addToReservedMap("blocked", "false");
                    holder.unblockUserButton.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * The contact is marked invited and the button hidden before the request, so a bind during the
     * request already treats it as invited; a failure undoes the mark and shows the button with
     * the retry text.
     */
    private void sendFriendInvite(final EContactModel contact, final ContactHolder h) {
        contact.addToReservedMap("invited", "true");
        h.inviteButton.setVisibility(View.GONE);

        EAndroidUtils.toast(getContext(), RCi18n.CONSTANTS.sendingInvite() + "...");

        ActionRequest invite = new ActionRequest("inviteContact");
        invite.addParam("email", contact.readEmail());
        RedCarpetContext.getDSEndpoint(getContext()).executeAction(invite, new NAsyncCallback<ActionResponse>() {
            @Override
            public void onSuccess(ActionResponse response, String context) {
                if (EAndroidUtils.handleActionResponse(ContactListAdapter.this.getContext(), response)) {
                    h.invitationSent.setVisibility(View.VISIBLE);
                } else {
                    contact.addToReservedMap("invited", "false");
                    h.inviteButton.setVisibility(View.VISIBLE);
                    h.inviteButton.setText(Ei18n.CONSTANTS.retry());
                }
            }
        });
    }
}
