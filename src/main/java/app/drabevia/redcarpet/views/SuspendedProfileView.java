/*
 * Shows a user whose account is closed, with a name, a closed-account label and two buttons. The
 * unfollow button shows only when the session user follows this person, and it asks for
 * confirmation before unfollowing. The remove-follower button stays hidden until an async fetch of
 * follow data shows that this user follows the session user. updateView starts that fetch again
 * every time it runs.
 */
package app.drabevia.redcarpet.views;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.RCUtils;
import app.drabevia.redcarpet.RedCarpetContext;
import app.drabevia.redcarpet.i18n.RCi18n;
import app.drabevia.redcarpet.model.RCUser;

import biz.talrenor.platform.generic.shared.FilterModel;
import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.entities.EFollowDataModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModelList;
import biz.talrenor.redcarpet.shared.RCSharedUtils;

import java.util.List;

import ro.alvatra.androidlib.EDialogUtils;
import ro.alvatra.androidlib.NAsyncCallback;
import ro.alvatra.androidlib.SessionManager;

public class SuspendedProfileView extends RCBaseObjectLinearView<RCUser> {
  /**
   * Field initializers run after the super constructor and before the constructor body, so these
   * lookups rely on the layout the superclass has already set up.
   */
  private TextView name = (TextView) findViewById(R.id.name);
  private TextView unfollow = (TextView) findViewById(R.id.unfollow);
  private TextView removeFollower;

  public SuspendedProfileView(Activity context, RCUser item) {
    super(context, item);
    unfollow.setText(RCi18n.CONSTANTS.unfollow());
    removeFollower= (TextView) findViewById(R.id.removeFollower);

    TextView userClosedAccountLabel = (TextView) findViewById(R.id.userClosedAccountLabel);
    userClosedAccountLabel.setText(RCi18n.CONSTANTS.closedAccountMsg());

    // Finds the same view as removeFollower again and only sets its label.
    TextView removeFollowerTextView = (TextView) findViewById(R.id.removeFollower);
    removeFollowerTextView.setText(RCi18n.CONSTANTS.removeFollower());
  }

  @Override
  public int getLayoutInflationId() {
    return R.layout.suspended_profile_view;
  }

  @Override
  public void updateView() {
    // Compares the session user's profile with this user's contact to decide whether the unfollow
    // button should show.
    RCSharedUtils.FollowStatus followStatus = RCSharedUtils.getUserFollowingStatus(SessionManager.getUserProfile(), getObject().contactModel);
    name.setText(getObject().readName());
    if (followStatus == RCSharedUtils.FollowStatus.FOLLOWED) {
      unfollow.setVisibility(View.VISIBLE);
      unfollow.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          EDialogUtils.showConfirmationDialog(getContext(), RCi18n.CONSTANTS.unfollow(), RCi18n.CONSTANTS.unfollowConfirmationMsg(),
              new DialogInterface.OnClickListener() {
                @Override public void onClick(DialogInterface dialog, int which) {
                  // The button hides at once, before the request runs, and no callback is passed,
                  // so a failed unfollow does not show it again.
                  unfollow.setVisibility(View.GONE);
                  RCUtils.followUnfollow(getContext(), "unfollow",
                      getObject().contactModel, null);
                }
              });
        }
      });
    } else {
      unfollow.setVisibility(View.GONE);
    }

    // Stays hidden until the fetch below confirms a follow relationship, so an earlier visible
    // state is never left from a previous bind.
    removeFollower.setVisibility(View.GONE);
    // No parameter or size is set on this filter, so the server method decides whose follow data
    // comes back.
    FilterModel filter = new FilterModel(EFollowDataModel.class.getName(), "biz.talrenor.redcarpet.server.datasources.RedCarpetDatasource<>getUserFollowData", "Get follower data", "0");

    RedCarpetContext.getDSEndpoint(getContext()).getEntities(filter, new NAsyncCallback<ObjectModelList>() {
      @Override
      public void onSuccess(ObjectModelList object, String statusCode) {
        List<EFollowDataModel> extract = new Utils.ObjectListExtractor<EFollowDataModel>().extract(object);
        // A null or empty result leaves the button hidden.
        if (extract != null && extract.size() > 0) {
          final EFollowDataModel followDataModel = extract.get(0);
          // Only the first entry is checked, for this user's key.
          if (followDataModel.hasFollower(getObject().getKey())) {
            removeFollower.setVisibility(View.VISIBLE);
            removeFollower.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                RCUtils.removeFollower(getActivity(), getObject(), new NAsyncCallback() {
                  @Override
                  public void onSuccess(Object object, String statusCode) {
                    // Hidden only on success; after a failure the button stays visible so the user
                    // can try again.
                    removeFollower.setVisibility(View.GONE);
                  }
                });
              }
            });
          }
        }
      }
    });
  }
}
