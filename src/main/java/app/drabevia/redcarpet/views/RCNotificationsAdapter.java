/*
 * Binds notification models to list rows, filling title, subtitle, content, date, sender picture
 * and optional action buttons. createDefaultHolder finds the row views once and keeps them in a
 * NotifHolder; updateHolder fills them on every bind. It first sets defaults from the sender
 * fields and message, then overwrites the texts by notification type, or, when no type matches, by
 * subtype and action. New follow requests get accept and decline buttons that call
 * updateRequestStatus, which sends a followResponse action and on success updates the model and,
 * if it still shows the same notification, the row.
 */
package app.drabevia.redcarpet.views;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.RCUtils;
import app.drabevia.redcarpet.i18n.RCi18n;

import biz.talrenor.platform.generic.shared.ActionRequest;
import biz.talrenor.platform.generic.shared.ActionResponse;
import biz.talrenor.platform.generic.shared.ParserUtils;
import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.entities.ENotificationModel;

import java.util.Map;

import ro.alvatra.androidlib.EAndroidUtils;
import ro.alvatra.androidlib.EImageUtils;
import ro.alvatra.androidlib.NAsyncCallback;
import ro.alvatra.androidlib.SessionManager;
import ro.alvatra.androidlib.base.DateTextView;
import ro.alvatra.androidlib.base.EBaseAppContext;
import ro.alvatra.androidlib.base.EUIEventsTrackManager;
import ro.alvatra.androidlib.i18n.Ei18n;
import ro.alvatra.androidlib.utils.LayoutParamsUtils;
import ro.alvatra.androidlib.views.EntityListViewAdapter;
import ro.alvatra.androidlib.views.EntityRowViewHolder;
import ro.alvatra.androidlib.views.Star;

public class RCNotificationsAdapter extends EntityListViewAdapter<ENotificationModel> {

    public RCNotificationsAdapter(Context context) {
        super(context);
    }

    /**
     * Adds the action-button container and sender picture to the base holder fields; updateHolder
     * casts every holder to this type, so createDefaultHolder must keep returning it.
     */
    private class NotifHolder extends EntityRowViewHolder{
        LinearLayout actionsLayout;
        ImageView profileIcon;

        public NotifHolder(View row) {
            super(row);
        }
    }

    @Override
    public int getCheckBoxId() {
        return -1;
    }

    @Override
    public int getDefaultRowLayoutId() {
        return R.layout.rc_notification_row;
    }

    @Override
    public EntityRowViewHolder createDefaultHolder(View row) {
        // Each view is looked up by an id from rc_notification_row; an id missing from that layout
        // leaves its field null and updateHolder would fail when it writes to it.
        NotifHolder h = new NotifHolder(row);
        h.checkBox = (CheckBox) row.findViewById(R.id.row_checkbox);
        h.date = (DateTextView) row.findViewById(R.id.row_date);
        h.star = (Star) row.findViewById(R.id.star_widget);
        h.title = (TextView) row.findViewById(R.id.row_title);
        h.subtitle = (TextView) row.findViewById(R.id.row_subtitle);
        h.content = (TextView) row.findViewById(R.id.row_content);
        h.actionsLayout = (LinearLayout) row.findViewById(R.id.actionsLayout);
        h.profileIcon = (ImageView) row.findViewById(R.id.profileIcon);
        return h;
    }

    @Override
    public void updateHolder(EntityRowViewHolder r, final ENotificationModel o) {
        // Read notifications get the plain list background and unread ones the highlighted event
        // background, chosen again on every bind.
        boolean read = o.hasStatus("read");
        if(read) {
            setListItemBackgroundResource(R.drawable.listitem_background);
        } else {
            setListItemBackgroundResource(R.drawable.event_loc_item_background);
        }
        final NotifHolder h = (NotifHolder) r;
        Map<String, String> map = o.getReservedDataMap();
        String fromImLink = map.get("frImLink");
        EImageUtils.loadImage(getContext(), h.profileIcon, fromImLink, R.mipmap.missing_user);

        String photoOwner = map.get("photoOwner");
        final String fromName = map.get("fromFullName");
        final String notifSubtype = o.getNotificationSubtype();
        // The photo owner's value is compared with the signed-in user's email in the Comment
        // branch to tell whether the post is the user's own.
        String srcEmail = photoOwner;

        boolean fromUseNickname = ParserUtils.toBoolean(map.get("fromUseNickname"));
        String title = fromName;
        // The sender's full name is the default title; an empty name or a true fromUseNickname
        // flag switches to the map value under "fromNickanme", e.g. name "Ann" with the flag set
        // shows the nickname instead.
        if(Utils.isEmpty(fromName) || fromUseNickname)
            title = map.get("fromNickanme");
        h.title.setText(title);

        String subtitle = "";
        h.content.setText(o.getMessage());
        h.date.setDate(o.getCreationTime());
        h.subtitle.setText(subtitle);
        // Only a new follow request switches this to VISIBLE; every other case keeps the action
        // area hidden.
        int actions = View.GONE;
        // Holders are reused across rows, so buttons added for an earlier notification must be
        // removed before this bind.
        h.actionsLayout.removeAllViews();
        // Types are tested first; the subtype chain further down is reached only when the type is
        // none of Payment, Marketing, Transaction, Html or Account, so such a notification never
        // gets follow buttons whatever its subtype.
        if("Payment".equals(o.getNotificationType())) {
            if("Shop".equals(o.getNotificationSubtype())) {
                h.title.setText(RCi18n.CONSTANTS.redcarpetappPayment());
                h.content.setText(Ei18n.getLookupMessage(o.getMessage()));
            }
        } else if("Marketing".equals(o.getNotificationType())) {
            if("Incentive".equals(o.getNotificationSubtype())) {
                String title2 = map.get("fromFullName");
                h.title.setText(title2);
                h.content.setText(Ei18n.getLookupMessage(o.getMessage()));
            }
        } else if("Transaction".equals(o.getNotificationType())) {
            String amount = "" + o.getValue();
            // For a value of 25, subtype Outgoing and unit "credits", the first part becomes "-25
            // credits" before Utils.createCommaString joins it with the message.
            if("Outgoing".equals(o.getNotificationSubtype()))
                amount = "-"+amount;
            String unit = o.getValueType();
            h.title.setText(RCi18n.CONSTANTS.rcCreditsTransaction());
            String msg = Utils.createCommaString(amount+" "+unit, o.getMessage());
            h.content.setText(msg);
        } else if("Html".equals(o.getNotificationType())) {
            h.title.setText(title);
            h.content.setText(Ei18n.getLookupMessage(o.getMessage()));
        } else if("Account".equals(o.getNotificationType())) {
            // A missing value is treated as 0 before it is turned into a profile level name.
            final int value = o.getValue() == null ? 0 : o.getValue().intValue();
            // The action is prefixed with "req_" to form the lookup key for the requirement's
            // display text.
            final String action = "req_"+o.getAction();
            if("Promotion".equals(notifSubtype)) {
                subtitle = RCi18n.CONSTANTS.accountUpgradedToTear(RCUtils.getProfileLevelName(value));
                title = RCi18n.CONSTANTS.accountPromoted();
            } else if("Demotion".equals(notifSubtype)) {
                subtitle = RCi18n.CONSTANTS.accountDemotedToTear(RCUtils.getProfileLevelName(value));
                title = RCi18n.CONSTANTS.accountDemoted();
            } else if("RequirementMet".equals(notifSubtype)) {
                subtitle = RCi18n.CONSTANTS.requirementFulfilled(Ei18n.getLookupMessage(action));
                title = RCi18n.CONSTANTS.requirementMet();
            } else if("RequirementsNeeded".equals(notifSubtype)) {
                subtitle = RCi18n.CONSTANTS.requirementsToReachTier(RCUtils.getProfileLevelName(value));
                title = RCi18n.CONSTANTS.requirementsNeeded();
            } else {
                // An unknown Account subtype leaves both title and content blank.
                title = "";
            }
            h.title.setText(title);
            // The computed subtitle is shown in the content view; h.subtitle keeps the empty text
            // set above and is hidden at the end.
            h.content.setText(subtitle);
        } else if("Follow".equals(o.getNotificationSubtype())) {
            if("Request".equals(o.getAction())) {
                String status =  o.readStatus();
                // Only the status "New" offers buttons; "Declined" and "Approved" match the values
                // sent by the buttons, and any other status leaves the row with its default texts.
                if("New" .equals(status)) {
                    Button btn1 = new Button(getContext());
                    btn1.setBackground(getContext().getResources().getDrawable(R.drawable.accept_button_bg));
                    btn1.setLayoutParams(LayoutParamsUtils.createWrapParams());
                    btn1.setTextColor(getContext().getResources().getColor(R.color.white));
                    btn1.setText(RCi18n.CONSTANTS.accept());
                    btn1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The listener captures this holder and model, so the later response
                            // handler can check whether the row still shows the same notification.
                            updateRequestStatus(h,o, "Approved");
                        }
                    });

                    Button btn2 = new Button(getContext());
                    btn2.setBackground(getContext().getResources().getDrawable(R.drawable.decline_button_bg));
                    btn2.setLayoutParams(LayoutParamsUtils.createWrapParams());
                    btn2.setText(RCi18n.CONSTANTS.decline());
                    btn2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            updateRequestStatus(h,o, "Declined");
                        }
                    });
                    h.actionsLayout.addView(btn1);
                    h.actionsLayout.addView(btn2);
                    // Makes the container visible only after both buttons are added, at the single
                    // point where actions are shown.
                    actions = View.VISIBLE;
                    h.content.setText(RCi18n.CONSTANTS.userRequestedToFollowMsg(fromName));
                }
                else if("Declined".equals(status))
                    h.subtitle.setText(RCi18n.CONSTANTS.requestDeclined());
                else if("Approved".equals(status))
                    h.subtitle.setText(RCi18n.CONSTANTS.requestApproved());
            }
            else if("Remove".equals(o.getAction())) {
                h.content.setText(fromName+" "+RCi18n.CONSTANTS.hasRemovedYouFromFollowers());
            }
        } else if("ProfileComment".equals(o.getNotificationSubtype())) {
            h.title.setText(fromName);
            // With no signed-in contact the subtitle stays empty and is hidden below.
            if(SessionManager.getUserContact() != null) {
                // The notification's master key equal to the user's own contact key means the
                // comment was on the user's own profile; otherwise the profile owner's name comes
                // from masterName.
                if (SessionManager.getUserContact().getKey().equals(o.getMasterKey())) {
                    h.subtitle.setText(RCi18n.CONSTANTS.hasCommentedYourProfile());
                } else {
                    String uName = map.get("masterName");
                    h.subtitle.setText(RCi18n.CONSTANTS.hasCommentedUsersProfile(uName));
                }
            }
            h.content.setText(o.getMessage());
        }
        else if("Comment".equals(o.getNotificationSubtype())) {
            h.title.setText(fromName);
            // An empty master visual id means a comment on a post; it counts as the user's own
            // when the profile email equals the photo owner.
            if(Utils.isEmpty(o.getMasterVisualId())) {
                if (SessionManager.getUserProfile().getEmail().equals(srcEmail)) {
                    h.subtitle.setText(RCi18n.CONSTANTS.hasCommentedToYourPost());
                } else {
                    h.subtitle.setText(RCi18n.CONSTANTS.hasCommentedToPostInterestedInMsg());
                }
            }
            else
                h.subtitle.setText(RCi18n.CONSTANTS.hasCommentedGoingToPost(o.getMasterVisualId()));
            h.content.setText(o.getMessage());
        }
        else if("Photos".equals(o.getNotificationSubtype())) {
            if("Like".equals(o.getAction())) {
                // Value counts the stars; for a value of 3 the message is given "2", and a null
                // value or a value of 1 uses the single-star message.
                if(o.getValue()!=null && o.getValue() > 1)
                    h.content.setText(RCi18n.CONSTANTS.starredYourPostMsg2((int) (o.getValue()-1)+""));
                else
                    h.content.setText(RCi18n.CONSTANTS.starredYourPostMsg1());
            }
            else if("Unlike".equals(o.getAction())){
                h.content.setText("unstarred your post");
            }
            else if("Rating".equals(o.getAction())){
                h.content.setText(RCi18n.CONSTANTS.starredYourPostMsg1());
            }
            else if("Tag".equals(o.getAction())){
                String cat = Ei18n.getLookupMessage(map.get("taggedAs"));
                h.content.setText(RCi18n.CONSTANTS.userTaggedYouInPhotoMsg("", cat));
            }
        }
        else if("ClosetItem".equals(o.getNotificationSubtype())) {
            String itemName = map.get("itemName");
            String cat = map.get("itemCategory");
            String brand= map.get("brand");
            // A missing item name falls back to brand and category joined by a space; a missing
            // brand or category appears as "null" in that text.
            if(Utils.isEmpty(itemName))
                itemName = brand+" "+cat;
            if("Like".equals(o.getAction())) {
                if(o.getValue()!=null && o.getValue() > 1)
                    h.content.setText(RCi18n.CONSTANTS.starredYourClosetItemMsg2((int) (o.getValue()-1)+"", itemName));
                else
                    h.content.setText(RCi18n.CONSTANTS.starredYourClosetItemMsg1(itemName));
            }
            else if("Unlike".equals(o.getAction())) {
                h.content.setText("unstarred your closet item '" + itemName + " '");
            }
        }
        else if("Contact".equals(o.getNotificationSubtype())) {
            if("Like".equals(o.getAction())) {
                // Same counting as for photos: a value of 4 passes "3", otherwise the single-star
                // message is used.
                if(o.getValue()!=null && o.getValue() > 1)
                    h.content.setText(RCi18n.CONSTANTS.starredYourProfileMsg2((int) (o.getValue()-1)+""));
                else
                    h.content.setText(RCi18n.CONSTANTS.starredYourProfileMsg());
            }
            else if("Unlike".equals(o.getAction())){
                h.content.setText("unstarred your profile");
            }
        }

        // Applied after all branches so the visibility always matches whether buttons were added
        // during this bind.
        h.actionsLayout.setVisibility(actions);
        // A subtitle of only whitespace counts as empty and is hidden, so rows without a subtitle
        // do not reserve space for it.
        if(h.subtitle.getText().toString().trim().length() == 0)
            h.subtitle.setVisibility(View.GONE);
        else
            h.subtitle.setVisibility(View.VISIBLE);
    }

    @Override
    public int getStarId() {
        return -1;
    }

    private void updateRequestStatus(final NotifHolder h, final ENotificationModel o, final String value) {
        // The request names the notification by its key and carries the chosen status, "Approved"
        // or "Declined".
        ActionRequest ar = new ActionRequest("followResponse");
        ar.addParam("keyParam", o.getKey());
        ar.addParam("value", value);

        // The call is asynchronous and only the success path is handled here, so a failed request
        // leaves the buttons and status unchanged.
        EBaseAppContext.getDSEndpoint(getContext()).executeAction(ar, new NAsyncCallback<ActionResponse>() {
            @Override
            public void onSuccess(ActionResponse response, String info) {
                // The model status and row are changed only when the response info is judged
                // successful.
                if(EAndroidUtils.handleResponseInfo(getContext(), response.getResponseInfo()))  {
                    o.setStatus(value);
                    // the row may have been recycled for another notification meanwhile
                    if (o.getKey().equals(h.getObject().getKey())) {
                        h.actionsLayout.removeAllViews();
                        // The row text reads, for example, "Request Approved" with the status in
                        // bold, rendered from HTML.
                        h.content.setText(Html.fromHtml("Request <b>" + value + "</b>"));
                    }
                }
            }
        });

        // The tracking event is recorded right after the request is sent, before and regardless of
        // the server's answer.
        EUIEventsTrackManager.getInstance().track("followResponse", new String[]{"owner", "key", "action"}, new String[]{o.getOwner(), o.getKey(), value});
    }
}
