/*
 * Shows suggested people to follow during the walkthrough, and opens a dialog with a person's
 * cover photo when their row is tapped. Scroll events on the inner RecyclerView set the selected
 * state of the step's info message, depending on whether the list can still scroll up. As in the
 * invite step, the list field passes entity updates into the adapter and reselects the default
 * filter each time the page is displayed.
 */
package app.drabevia.redcarpet.activities.walkthrough;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.i18n.RCi18n;
import app.drabevia.redcarpet.views.ContactListView;

import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.entities.EContactModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModel;

import ro.alvatra.androidlib.EImageUtils;
import ro.alvatra.androidlib.base.EListViewRowListener;
import ro.alvatra.androidlib.base.walkthrough.WalkthroughStepFragment;

public class WtPeopleYouMightKnowStep extends WalkthroughStepFragment {
    private ContactListView listView;

    @Override
    protected void onCreateInnerView(View view) {
        Context context = getContext();
        final DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        final int screenWidth = dm.widthPixels;
        final ViewGroup layout = view.findViewById(R.id.contactsLayout);

        // setup people list
        listView = new ContactListView(getActivity(), null, "biz.talrenor.redcarpet.server.datasources.RedCarpetDatasource<>getSuggestedPeopleToFollow");
        listView.setSwipeToRefreshEnabled(false);
        // Rows get a follow button instead of an invite button.
        listView.getContactDataAdapter().setShowFollowButton(true);
        listView.init();
        layout.addView(listView);
        listView.setRowListener(new EListViewRowListener<EContactModel>() {
            @Override
            public void onObjectSelected(EContactModel contactModel, int i, View v) {
                // open user cover image
                String coverPhotoLink = contactModel.getCustomDataMap().get("coverPhotoImageLink");
                // Prefers the cover photo link from the contact's custom data. When that key is
                // missing or empty, it falls back to the thumbnail or image, e.g. a contact
                // without "coverPhotoImageLink" shows its thumbnail.
                String imgUrl = Utils.isEmpty(coverPhotoLink) ? contactModel.getThumbnailOrImage() : coverPhotoLink;

                // The container is passed only so layout params resolve; attachToRoot is false, so
                // the row goes into the dialog and not into the list container.
                View profileCoverView = getLayoutInflater().inflate(R.layout.profile_cover_row, layout, false);
                ImageView imageView = profileCoverView.findViewById(R.id.image);
                TextView nameText = profileCoverView.findViewById(R.id.name);

                // load image
                EImageUtils.loadImage(getContext(), imageView, imgUrl);

                // hide name, if cover exists
                if (Utils.isEmpty(coverPhotoLink)) {
                    nameText.setText(contactModel.getName());
                    nameText.setVisibility(View.VISIBLE);
                } else {
                    nameText.setVisibility(View.GONE);
                }

                AlertDialog alertDialog = new AlertDialog.Builder(getContext(), R.style.AlertDialogTheme)
                        .setView(profileCoverView)
                        .create();
                // A transparent window background leaves only the inflated row visible, without
                // the dialog's default frame.
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                alertDialog.show();
            }
        });

        listView.getListView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // canScrollVertically(-1) is true whenever content lies above the viewport, i.e.
                // the list is no longer at its top.
                boolean canScrollUpMore = listView.getListView().canScrollVertically(-1);
                if (canScrollUpMore) {
                    // Set again on every scroll callback, so the selected state always follows the
                    // current position.
                    getInfoMessageView().setSelected(true);
                } else {
                    getInfoMessageView().setSelected(false);
                }
            }
        });
    }

    @Override
    public void onPageDisplayed() {
        super.onPageDisplayed();
        if (listView != null) listView.selectDefaultFilter();
    }

    @Override
    public void onEntityUpdateReceived(ObjectModel entity) {
        super.onEntityUpdateReceived(entity);
        if (listView != null && listView.getDataAdapter() != null) {
            boolean needsRefresh = listView.getDataAdapter().setEntity(entity);
            if (needsRefresh) listView.getDataAdapter().notifyDataSetChanged();
        }
    }

    @Override
    protected String generateStepTitle() {
        return RCi18n.CONSTANTS.walkthroughPeopleFollowTitle();
    }

    @Override
    protected String generateStepInfoMessage() {
        return RCi18n.CONSTANTS.walkthroughPeopleFollowMsg();
    }

    @Override
    protected int getInnerViewLayoutId() {
        // Same layout as the invite step, reusing its contactsLayout container.
        return R.layout.rc_wt_people_multiple_step;
    }
}
