/*
 * Loads the current user's contact record from the server, wraps it in an RCUser and shows it in
 * an EditProfileFragment placed in the middle layout. The fragment exists only once that
 * asynchronous load succeeds. An EditUserPhotosFlow subclass handles avatar and cover changes: it
 * hides the main view while it runs, and when it finishes it calls saveUserPreferences with the
 * uploaded links. Saving fetches the stored contact again and merges the fragment's edits and the
 * flow's image links into it. It replaces the shared CurrentUser before the server answers and
 * puts the previous value back if the save fails or is rejected. A successful result from the
 * phone validation screen triggers a save followed by a validatePhone action.
 */
package app.drabevia.redcarpet.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import app.drabevia.redcarpet.EditUserPhotosFlow;
import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.RedCarpetApplication;
import app.drabevia.redcarpet.RedCarpetContext;
import app.drabevia.redcarpet.model.RCActivityResultConstants;
import app.drabevia.redcarpet.model.RCUser;
import app.drabevia.redcarpet.views.EditProfileFragment;

import biz.talrenor.platform.generic.shared.ActionRequest;
import biz.talrenor.platform.generic.shared.ActionResponse;
import biz.talrenor.platform.generic.shared.ResponseInfo;
import biz.talrenor.platform.generic.shared.entities.EContactModel;
import biz.talrenor.platform.generic.shared.entities.EPostPhotoModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModel;

import ro.alvatra.androidlib.EAndroidUtils;
import ro.alvatra.androidlib.NAsyncCallback;
import ro.alvatra.androidlib.base.EBaseAppContext;
import ro.alvatra.androidlib.base.EUIEventsTrackManager;
import ro.alvatra.androidlib.endpoints.LoadingProgressType;
import ro.alvatra.androidlib.i18n.Ei18n;

/**
 * The edit profile/preferences activity
 */
public class EditProfileActivity extends RedCarpetBaseActivity {

  /**
   * A param that can be sent with true value that will trigger change picture flow as soon as the view starts
   */
  public static final String SHOW_CHANGE_PICTURES_FLOW_AT_START = "SHOW_CHANGE_PICTURES_FLOW_AT_START";

  /**
   * Read from the intent as a boolean, defaulting to false, and copied into the fragment's
   * arguments under the same key.
   */
  public static final String SHOW_AS_SUMMARY_DATA = "SHOW_AS_SUMMARY_DATA";

  /**
   * The main view that shows the profile data
   */
  private EditProfileFragment prefsView;

  /**
   * Used both as an intent extra key and as a fragment argument key: its boolean is copied from
   * the intent into the fragment's arguments when the user loads.
   */
  public static final String TRIGGER_CHANCE_PHOTO = "triggerChangePhoto";

  private Bitmap contactPictureBitmap;
  private EditUserPhotosFlow editUserPhotosFlow;

  /**
   * Set after any successful save; finish() then reports RESULT_OK to the caller, even when the
   * screen is closed with back.
   */
  private boolean coverImageUpdated = false;

  private boolean shouldShowShare = false;

  private boolean coverChanged = false;


  @Override
  protected void onRedCarpetCreate(final Bundle savedInstanceState) {
    setTitle(Ei18n.CONSTANTS.editProfile());

    // These callbacks use prefsView, so they rely on the fragment having been created by
    // requestCurrentUser's success callback.
    editUserPhotosFlow = new EditUserPhotosFlow(this) {
      @Override
      public void onFlowFinish(final String imageLink, final String thumbImageLink) {
          // Passes the uploaded links as the cover links with saveAndExit false, so the screen
          // stays open after the save.
          saveUserPreferences(false, imageLink, thumbImageLink, null);
          EUIEventsTrackManager.getInstance().track("changedProfilePhoto");
      }

      @Override
      public void onResetImages() {
        EditProfileActivity.this.resetImages();
      }

      @Override
      public RCUser getCurrentUserData() {
        return prefsView.getCurrentUserData(RedCarpetContext.get(getContext()).CurrentUser);
      }

      @Override
      public void onAvatarUpdate(String thumbImageLink, final boolean showProgres) {
        // When the flow shows no progress of its own, bring back the main view and action bar that
        // startPicturesChangeFlow hid.
        if(!showProgres) showMainView(true);
      }

      @Override
      public void onCoverUpdate(final String thumbImageLink, boolean coverCropped) {
        // A cropped cover appears in the fragment right away; otherwise only the main view is
        // restored.
        if(coverCropped)
          prefsView.updateCover(thumbImageLink);
        else {
          showMainView(true);
        }
      }
    };

    // The fragment is created asynchronously, so prefsView stays null until this request succeeds.
    requestCurrentUser();

    getBaseActionBar().setDisplayHomeAsUpEnabled(true);
  }

  @Override
  protected void onEntityUpdateReceived(final ObjectModel updatedEntity) {
    // Ignores updates that arrive before the fragment exists, entities that are not RCUser, and
    // users whose key differs from the one being edited.
    if(prefsView != null) {
      if(updatedEntity != null && updatedEntity.getClass().equals(RCUser.class) )
      if (prefsView.getUser() != null &&  prefsView.getUser().getKey().equals(updatedEntity.getKey())) {
        prefsView.setUser((RCUser) updatedEntity);
        prefsView.updateViewsContent();
      }
    }
  }

  /**
   * Fetches the current user's contact by key through the named server datasource method. On
   * success it builds a new fragment whose arguments carry the user and the two intent flags;
   * replace() swaps out any earlier fragment rather than stacking a second one.
   */
  private void requestCurrentUser() {
    RedCarpetContext.getDSEndpoint(getContext())
            .getEntityObject(EContactModel.class.getName(), RedCarpetContext.getCurrentUser().getKey(), "biz.talrenor.redcarpet.server.datasources.RedCarpetDatasource<>getByKey", new NAsyncCallback<ObjectModel>() {
              @Override
              public void onSuccess(final ObjectModel model, final String sourceClass) {
                Bundle args = new Bundle();
                args.putSerializable("app.drabevia.redcarpet.CurrentUser", new RCUser((EContactModel) model));
                args.putBoolean(TRIGGER_CHANCE_PHOTO, getIntent().getBooleanExtra(TRIGGER_CHANCE_PHOTO, false));
                args.putBoolean(SHOW_AS_SUMMARY_DATA, getIntent().getBooleanExtra(SHOW_AS_SUMMARY_DATA, false));
                prefsView = new EditProfileFragment();
                prefsView.setArguments(args);

                final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.middle_layout, prefsView);
                transaction.commit();
              }
            });
  }

  @Override
  protected void onResume() {
    super.onResume();

    RedCarpetContext.get(this);

    // The extra is set back to false after the flow starts, so the flow runs on the first resume
    // only and not each time the activity returns to the front.
    if (getIntent().getBooleanExtra(SHOW_CHANGE_PICTURES_FLOW_AT_START, false)) {
      startPicturesChangeFlow(editUserPhotosFlow.getLastImageUri());
      getIntent().putExtra(SHOW_CHANGE_PICTURES_FLOW_AT_START, false);
    }
  }

  /**
   * Hides the main view and action bar so only the flow's screens show; onActivityResult and the
   * flow callbacks show them again.
   */
  public void startPicturesChangeFlow(final Uri coverImageUri) {
    showMainView(false);
    editUserPhotosFlow.startPicturesChangeFlow(coverImageUri);
  }

  @Override
  public boolean onCreateOptionsMenu(final Menu menu) {
    // The Save button saves with saveAndExit true, so the activity closes after a successful save.
    addMenuOptionButton(25, Ei18n.CONSTANTS.Save(), menu, new View.OnClickListener() {
      @Override
      public void onClick(final View v) {
        saveUserPreferences(true, null, null, null);
      }
    });

    return true;
  }


  @Override
  public boolean onOptionsItemSelected(final MenuItem item) {
    return super.onOptionsItemSelected(item);
  }

  
  @Override
  protected void onDestroy() {
      super.onDestroy();
  }

  @Override
  protected void onSaveInstanceState(final Bundle outState) {
    super.onSaveInstanceState(outState);
    RedCarpetContext appContext = RedCarpetContext.get(this);
    // Stores the shared CurrentUser under the same key that requestCurrentUser uses for the
    // fragment's arguments.
    outState.putSerializable("app.drabevia.redcarpet.CurrentUser", appContext.CurrentUser);
  }

  @Override
  protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
    // Runs for every result, so the screen is not left hidden when a pictures flow step is
    // cancelled.
    showMainView(true);
    super.onActivityResult(requestCode, resultCode, data);

    // The photos flow gets first claim on each result. Only results it does not handle, and that
    // came back RESULT_OK, are checked for phone validation.
    if (editUserPhotosFlow.onActivityResult(requestCode, resultCode, data)) {
      //result handled by the Edit images flow library
    } else  if (resultCode == Activity.RESULT_OK) {
      // request code of the phone validation screen
      if (requestCode == RCActivityResultConstants.REQUEST_PHONE_VERIF) {
        // The number is set on the fragment before saving so the save includes it. It is set again
        // in the callback because a successful save replaces the fragment's user with the saved
        // contact.
        final String phoneVld =  data.getStringExtra("phone");
        prefsView.setPhoneValidated(phoneVld);

        saveUserPreferences(false, null, null, new NAsyncCallback<ResponseInfo>() {
          @Override
          public void onSuccess(final ResponseInfo response, final String sourceClass) {
            prefsView.setPhoneValidated(phoneVld);
            ActionRequest aReq = new ActionRequest("validatePhone");
            aReq.addParam("contactkey", getCurrentUser().contactModel.getKey());
            aReq.addParam("value", phoneVld);

            // validatePhone is sent only after the profile save succeeds; the activity finishes
            // when handleActionResponse returns false.
            RedCarpetContext.getDSEndpoint(getContext()).executeAction(aReq, LoadingProgressType.MODAL_PROGRESS, new NAsyncCallback<ActionResponse>() {
              @Override
              public void onSuccess(final ActionResponse response, final String sourceClass) {
                if (!EAndroidUtils.handleActionResponse(getContext(), response)) {
                  finish();
                }
              }
            });
          }
        });
      }
    }
  }

  private void showMainView(boolean show) {
    View mainView = findViewById(R.id.scrollView);
    // If no view with this id is present, neither the view nor the action bar is changed.
    if(mainView == null) return;

    mainView.setVisibility(show ? View.VISIBLE : View.GONE);

    if(show) getBaseActionBar().show();
    else getBaseActionBar().hide();
  }

  private void resetImages() {
    prefsView.resetImages();
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
  }

  @Override
  public void finish() {
    if(coverImageUpdated) {
      setResult(Activity.RESULT_OK);
    }
    super.finish();
  }

  /**
   * Persists the user info set by the user in the set profile activity
   * @param saveAndExit will exit after a successful saving
   * @param coverImageLink link to the cover image already uploaded
   * @param coverThumbImageLink link to the thumb cover image already uploaded
   * @param callback a callback on save event succes or failure
   */
  public void saveUserPreferences(final boolean saveAndExit, final String coverImageLink, final String coverThumbImageLink, final NAsyncCallback<ResponseInfo> callback) {
    // Kept so the nested callbacks can pass the activity as their context.
    final EditProfileActivity context = this;

    // When the fragment is missing or validation fails, nothing is saved and the callback is never
    // called.
    if (prefsView != null && prefsView.validate() ) {
      EAndroidUtils.toast(getContext(), Ei18n.CONSTANTS.saving() + "...");
      // Fetches the stored contact again so the edits are applied to the latest server copy, not
      // to the one loaded when the screen opened.
      EBaseAppContext.getDSEndpoint(this).getEntityObject(EContactModel.class.getName(),
              RedCarpetContext.get(this).CurrentUser.getKey(), null, new NAsyncCallback<ObjectModel>() {  // get the actual value to match with changes
        @Override
        public void onFailure(final Throwable caught, final String sourceClass) {
          super.onFailure(caught, sourceClass);
          if (callback != null) callback.onFailure(caught, sourceClass);
        }

        @Override
        public void onSuccess(final ObjectModel model, final String operationName) {
          // Returns after the error dialog without calling the callback.
          if (model == null) {
            // Got null because of some request error, so we can't continue
            EAndroidUtils.showErrorDialogByRole(getContext(), "Preferences could not be saved: profile data not found", "Preferences could not be saved. Please check your internet connection and try again.");
            return;
          }

          final EContactModel editedContact = (EContactModel) model;
          // The nickname is captured before CurrentUser is replaced, so a nickname change can be
          // tracked after the save.
          final String nickName = RedCarpetContext.getCurrentUser().nickname;
          // Kept so each failure branch below can roll back.
          final RCUser originalUser = RedCarpetContext.get(context).CurrentUser;
          
          final RCUser updatedUser = prefsView.getCurrentUserData(new RCUser(editedContact));
          // CurrentUser is changed before the server confirms the save; each failure path below
          // restores originalUser.
          RedCarpetContext.get(context).CurrentUser = updatedUser;
          RedCarpetContext.get(context).CurrentUser.setImageLink(editUserPhotosFlow.getImageLink());
          RedCarpetContext.get(context).CurrentUser.setThumbImageLink(editUserPhotosFlow.getThumbImageLink());
          // The avatar links always come from whatever the photo flow currently holds, even when
          // the save comes from the Save button.
          editedContact.setImageLink(editUserPhotosFlow.getImageLink());
          editedContact.setThumbImageLink(editUserPhotosFlow.getThumbImageLink());

          // Cover entries are added only when links are passed in, as from the photo flow's
          // finish; the Save button passes null, so no cover entry is added.
          if(coverImageLink != null) {
            editedContact.addToCustomMap("coverPhotoImageLink", coverImageLink);
          }
          if(coverThumbImageLink != null) {
            editedContact.addToCustomMap("coverPhotoThumbLink", coverThumbImageLink);
          }

          Log.i(TAG_LOG, "Crt user: " + RedCarpetContext.get(context).CurrentUser.toString());
          RedCarpetApplication.get(context).saveUserPreferences(context, editedContact, new NAsyncCallback<ActionResponse>() {
            @Override
            public void onFailure(final Throwable caught, final String sourceClass) {
              super.onFailure(caught, sourceClass);
              RedCarpetContext.get(context).CurrentUser = originalUser; // revert back the changes
              if (callback != null) callback.onFailure(caught, sourceClass);
            }

            @Override
            public void onSuccess(final ActionResponse response, final String sourceClass) {
              // A nickname clash is checked first: the fragment shows the error, the user is
              // rolled back and the callback is not called.
              if (response != null && response.getResponseInfo() != null && "nickNameAlreadyRegistered".equals(response.getResponse())) {
                EAndroidUtils.toast(getContext(), Ei18n.CONSTANTS.nickNameAlreadyRegistered());
                prefsView.showNicknameUnavailableError();
                RedCarpetContext.get(context).CurrentUser = originalUser; // revert back the changes
              }
              else if (response != null && EAndroidUtils.handleResponseInfo(EditProfileActivity.this, response.getResponseInfo())) {
                EAndroidUtils.toast(getContext(), Ei18n.CONSTANTS.changesSavedMsg());
                // The fragment is reloaded from the contact that was sent, so it shows exactly
                // what was saved.
                prefsView.setUser(new RCUser(editedContact));
                prefsView.updateViewsContent();

                coverImageUpdated = true;

                // The Save button path closes with RESULT_OK; the other paths stay on the screen.
                if (saveAndExit)  {
                  setResult(Activity.RESULT_OK);
                  finish();
                }
                else {
                  if (shouldShowShare)  {
                    showShareCoverDialog();
                  }

                  coverChanged = true;
                }

                // On the save-and-exit path the callback runs after finish() has already been
                // called.
                if (callback != null) callback.onSuccess(response.getResponseInfo(), operationName);
                if (nickName != null && ! nickName.equals(updatedUser.nickname)) EUIEventsTrackManager.getInstance().track("changedNickname");

              }
              else { // error
                // Also rolls back when the response is null or handleResponseInfo returns false;
                // the callback is not called here.
                RedCarpetContext.get(context).CurrentUser = originalUser; // revert back the changes
              }
            }
          });
        }
      }
      );
    }
  }

  /**
   * Yes opens a new post prefilled with the picture; No only dismisses the dialog.
   */
  private void showShareCoverDialog() {
    new AlertDialog.Builder(EditProfileActivity.this, R.style.AlertDialogTheme).setTitle(Ei18n.CONSTANTS.share()).setMessage("Do you want to share your picture also?")
    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
          showNewPostForCoverImage();
        }
    }).setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
        }
    }).show();
  }

  private void showNewPostForCoverImage() {
    final EPostPhotoModel newPhotoPost = new EPostPhotoModel();

    newPhotoPost.setTitle("Check out my new cover photo!");
    newPhotoPost.setImageLink(RedCarpetContext.get(this).CurrentUser.getImageLink());

    newPhotoPost.setThumbImageLink(editUserPhotosFlow.getCoverThumbImageLink());

    // The prefilled post is passed as an extra. Its result comes back through onActivityResult,
    // where the photos flow gets the first claim.
    final Intent newPostIntent = new Intent(EditProfileActivity.this, NewPostActivity.class);
    newPostIntent.putExtra("app.drabevia.redcarpet.PostPictureType", "n/a");
    newPostIntent.putExtra("ENTITY_VIEW_EXTRA", newPhotoPost);

    startActivityForResult(newPostIntent, 6 );
  }
}
