/*
 * Builds the invite-friends walkthrough step and picks its content once, when the inner view is
 * created. On API levels above 22 without READ_CONTACTS it shows only a panel for inviting through
 * external apps. Otherwise, showAll selects either a combined screen (HTML message,
 * external-invite button and contact list) or the plain suggested-contacts list. The list is kept
 * in a field so that entity updates can refresh its adapter and each page display can reselect its
 * default filter. When no list was built, those two hooks do nothing.
 */
package app.drabevia.redcarpet.activities.walkthrough;

import android.Manifest;
import android.os.Build;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.RCUtils;
import app.drabevia.redcarpet.i18n.RCi18n;
import app.drabevia.redcarpet.views.ContactListView;

import biz.talrenor.platform.generic.shared.entities.EContactModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModel;

import java.util.Comparator;

import ro.alvatra.androidlib.base.walkthrough.WalkthroughStepFragment;
import ro.alvatra.androidlib.i18n.Ei18n;

public class WtInviteFriendsStep extends WalkthroughStepFragment {
    /**
     * Stays null in the no-permission branch, which is why every later use checks it first.
     */
    private ContactListView listView;
    /**
     * Read only inside onCreateInnerView, so setShowAll must be called before the view is created
     * to have any effect.
     */
    private boolean showAll = false;

    @Override
    protected void onCreateInnerView(View view) {
        // Runtime permissions exist from API 23, so only there can READ_CONTACTS be missing; on 22
        // and below the permission check is skipped entirely.
        if (Build.VERSION.SDK_INT > 22) {
            boolean hasPermissions = checkIfAlreadyhavePermission(Manifest.permission.READ_CONTACTS);
            if (!hasPermissions) {
                setupExternalInvite(view);
            } else {
                // if we have perms => switch to normal invite
                if (showAll) {
                    setupAllInvites(view);
                } else {
                    setupInviteFriendsList(view);
                }
            }
        } else {
            // Same choice as the granted branch above, since on these API levels the permission
            // cannot be withheld at runtime.
            if (showAll) {
                setupAllInvites(view);
            } else {
                setupInviteFriendsList(view);
            }
        }
    }

    @Override
    public void onEntityUpdateReceived(ObjectModel entity) {
        super.onEntityUpdateReceived(entity);
        if (listView != null && listView.getDataAdapter() != null) {
            // The adapter's boolean answer decides whether to redraw, so an update that changes
            // nothing in the list leaves it untouched.
            boolean needsRefresh = listView.getDataAdapter().setEntity(entity);
            if (needsRefresh) listView.getDataAdapter().notifyDataSetChanged();
        }
    }

    public void setShowAll(boolean showAll) {
        this.showAll = showAll;
    }

    @Override
    public void onPageDisplayed() {
        super.onPageDisplayed();
        // Reselects the default filter every time the page comes into view, not only when the list
        // is first built.
        if (listView != null) listView.selectDefaultFilter();
    }

    private void setupInviteFriendsList(View view) {
        final ViewGroup layout = view.findViewById(R.id.contactsLayout);
        View noContactsPermsLayout = view.findViewById(R.id.noContactsPermsLayout);
        // The shared layout also holds the no-permission panel; this branch shows only the list,
        // so the panel is hidden.
        noContactsPermsLayout.setVisibility(View.GONE);

        // setup people list
        listView = new ContactListView(getActivity(), null, "biz.talrenor.redcarpet.server.datasources.RedCarpetDatasource<>getSuggestedPeopleToInvite");
        listView.setSwipeToRefreshEnabled(false);
        // Compares names lower-cased and trimmed, so " bob" and "Alice" compare as "bob" and
        // "alice" and Alice sorts first.
        listView.setSortComparator((Comparator<EContactModel>) (c1, c2) -> ((c1.getName().toLowerCase().trim()).compareTo(c2.getName().toLowerCase().trim())));
        listView.getContactDataAdapter().setShowInviteButton(true);
        listView.getDataAdapter().setListItemBackgroundResource(0);
        // All configuration above is set before init, and the default filter is selected only
        // after init.
        listView.init();
        listView.selectDefaultFilter();
        layout.addView(listView);
    }

    private void setupExternalInvite(View view) {
        View noContactsPermsLayout = view.findViewById(R.id.noContactsPermsLayout);
        noContactsPermsLayout.setVisibility(View.VISIBLE);

        TextView textView = view.findViewById(R.id.openSettingsText);
        // In this branch the contacts list cannot be read, so the text explains that friends
        // cannot be found and the button offers another route.
        textView.setText(RCi18n.CONSTANTS.cannotFindFriendsToInviteMsg());

        Button button = view.findViewById(R.id.button);
        button.setText(RCi18n.CONSTANTS.inviteWithExternalApps());
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hands inviting off to other apps through RCUtils instead of an in-app list.
                RCUtils.showInviteFriends(getContext());
            }
        });
    }

    private void setupAllInvites(View view) {
        // The literal "0.01" is passed in as the message argument; the result is HTML and is
        // rendered below.
        String inviteMsg = RCi18n.CONSTANTS.inviteFriendsRccReceiveEligibleMsg("0.01");
        View noContactsPermsLayout = view.findViewById(R.id.noContactsPermsLayout);
        noContactsPermsLayout.setVisibility(View.VISIBLE);

        TextView textView = view.findViewById(R.id.openSettingsText);
        // The movement method is what makes links inside the HTML message respond to taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(Html.fromHtml(inviteMsg));

        TextView orByEmailText = view.findViewById(R.id.orBelowAgendaText);
        orByEmailText.setText(RCi18n.CONSTANTS.inviteFriendsOrByEmailMsg());
        // This extra line is shown only in the combined screen, between the message and the list.
        orByEmailText.setVisibility(View.VISIBLE);

        Button button = view.findViewById(R.id.button);
        button.setText(RCi18n.CONSTANTS.inviteWithExternalApps());
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RCUtils.showInviteFriends(getContext());
            }
        });

        final ViewGroup layout = view.findViewById(R.id.contactsLayout);

        // setup people list
        listView = new ContactListView(getActivity(), null, "biz.talrenor.redcarpet.server.datasources.RedCarpetDatasource<>getSuggestedPeopleToInvite");
        listView.setSwipeToRefreshEnabled(false);
        listView.setSortComparator((Comparator<EContactModel>) (c1, c2) -> ((c1.getName().toLowerCase().trim()).compareTo(c2.getName().toLowerCase().trim())));
        listView.getContactDataAdapter().setShowInviteButton(true);
        listView.getDataAdapter().setListItemBackgroundResource(0);
        listView.init();
        listView.selectDefaultFilter();
        layout.addView(listView);
        // After addView the container supplies LinearLayout params; weight 1 lets the list fill
        // the space left below the message and button. The cast requires contactsLayout to be a
        // LinearLayout.
        LinearLayout.LayoutParams layoutImageParams  = (LinearLayout.LayoutParams)listView.getLayoutParams();
        layoutImageParams.weight = 1;
        listView.setLayoutParams(layoutImageParams);
        // Requests a new layout pass so the changed weight takes effect.
        listView.requestLayout();
    }

    @Override
    protected String getNextStepText() {
        // Labels the advance button with the generic "done" text.
        return Ei18n.CONSTANTS.done();
    }

    @Override
    protected String generateStepTitle() {
        return RCi18n.CONSTANTS.walkthroughPeopleInviteTitle();
    }

    @Override
    protected String generateStepInfoMessage() {
        return RCi18n.CONSTANTS.walkthroughPeopleInviteMsg();
    }

    @Override
    protected int getInnerViewLayoutId() {
        // Same layout as the follow step, which also fills contactsLayout with a list.
        return R.layout.rc_wt_people_multiple_step;
    }
}
