/*
 * Lets the user change the profile photo and cover frame as a walkthrough step. Its buttons start
 * the photo flow, the covers screen or the edit-profile screen. Activity results are passed to an
 * EditUserPhotosFlow, whose finish callback triggers the save. Saving fetches the stored contact
 * again, records the new links and sends the contact back; on success the cover preview is
 * reloaded.
 */
package app.drabevia.redcarpet.activities.walkthrough;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import app.drabevia.redcarpet.EditUserPhotosFlow;
import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.RCUtils;
import app.drabevia.redcarpet.RedCarpetApplication;
import app.drabevia.redcarpet.RedCarpetContext;
import app.drabevia.redcarpet.i18n.RCi18n;
import app.drabevia.redcarpet.model.RCUser;
import app.drabevia.redcarpet.views.CoverWebView;

import biz.talrenor.platform.generic.shared.ActionResponse;
import biz.talrenor.platform.generic.shared.entities.EContactModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModel;

import ro.alvatra.androidlib.EAndroidUtils;
import ro.alvatra.androidlib.NAsyncCallback;
import ro.alvatra.androidlib.base.EBaseAppContext;
import ro.alvatra.androidlib.base.EUIEventsTrackManager;
import ro.alvatra.androidlib.base.walkthrough.WalkthroughStepFragment;
import ro.alvatra.androidlib.i18n.Ei18n;

public class WtChangeUserPhotoStep extends WalkthroughStepFragment {
	private Button changePhotoButton;
	private CoverWebView coverWebView;
	private Button changeCoverButton;
	private Button editCoverData;
	/**
	 * Created in onCreate, so it exists before the click listeners and onActivityResult use it.
	 */
	private EditUserPhotosFlow editUserPhotosFlow;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 // Finishing the flow saves the new links and tracks the change. Avatar and cover updates
		 // are forwarded only once the image has loaded.
		 editUserPhotosFlow = new EditUserPhotosFlow(getActivity()) {
			 @Override
			 public void onFlowFinish(String coverImageLink, String coverThumbLink) {
				 saveUserPreferences(coverImageLink, coverThumbLink);
				 EUIEventsTrackManager.getInstance().track("wtChangedProfilePhoto");
			 }

			 @Override
			 public RCUser getCurrentUserData() {
				 return getCurrentUser();
			 }

			 @Override
			 public void onAvatarUpdate(String folderOrId, boolean isLoaded) {
				 if (isLoaded) {
				 	WtChangeUserPhotoStep.this.updateAvatar(folderOrId);
				 }
			 }

			 @Override
			 public void onCoverUpdate(String folderOrId, boolean isLoaded) {
				 if (isLoaded) {
				 	WtChangeUserPhotoStep.this.updateCover(folderOrId);
				 }
			 }

			 @Override
			 public void onResetImages() {

			 }


		 };
	}

	@Override
	protected void onCreateInnerView(View v) {
		changePhotoButton = (Button) v.findViewById(R.id.changePhoto);
		changePhotoButton.setText(RCi18n.CONSTANTS.changePhoto());

		coverWebView = (CoverWebView) v.findViewById(R.id.cover);

		changeCoverButton = (Button) v.findViewById(R.id.changeCover);
		changeCoverButton.setText(RCi18n.CONSTANTS.changeCoverFrame());
		editCoverData = (Button) v.findViewById(R.id.editCoverData);
		editCoverData.setText(RCi18n.CONSTANTS.editCoverData());

		View.OnClickListener changePhotoClkListener = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				editUserPhotosFlow.startPicturesChangeFlow(editUserPhotosFlow.getLastImageUri());
			}
		};

		changePhotoButton.setOnClickListener(changePhotoClkListener);

		changeCoverButton.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View view) {
				RCUtils.startCoversActivity(getContext());
			}
		});
		editCoverData.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View view) {
				RCUtils.startEditProfileActivity(getActivity(), false, true);
			}
		});
	}

	@Override
	public void onPageDisplayed() {
		super.onPageDisplayed();

		// The cover preview is rebuilt from the current user each time the page is shown.
		coverWebView.setObject(RedCarpetContext.getCurrentUser());
		coverWebView.loadCover();

		EAndroidUtils.hideSoftKeyboard(getActivity(), getView());
	}

	public void updateAvatar(String folderOrId) {
	}

	public void updateCover(String folderOrId) {
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results are passed on so the photo flow can process pictures picked in activities it
		// started.
		editUserPhotosFlow.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Fetches a fresh contact by the current user's key. If none is found, an error dialog is
	 * shown and nothing is saved. Otherwise the photo links go onto the context's current user,
	 * and the non-null cover links go into the fetched contact's custom map before that contact is
	 * saved.
	 */
	protected void saveUserPreferences(final String coverImageLink, final String coverThumbImageLink) {
		EAndroidUtils.toast(getContext(), Ei18n.CONSTANTS.saving() + "...");

		final Context context = getContext();
		EBaseAppContext.getDSEndpoint(getContext()).getEntityObject(EContactModel.class.getName(), RedCarpetContext.get(getContext()).CurrentUser.getKey(), null, new NAsyncCallback<ObjectModel>() {
			@Override
			@SuppressWarnings("unchecked")
			public void onSuccess(ObjectModel object, String responseText) {
				if (object == null) {
					EAndroidUtils.showErrorDialogByRole(WtChangeUserPhotoStep.this.getContext(), "Preferences could not be saved: profile data not found", "Preferences could not be saved. Please check your internet connection and try again.");
					return;
				}

				EContactModel user = (EContactModel)object;
				RedCarpetContext.get(context).CurrentUser.setImageLink(editUserPhotosFlow.getImageLink());
				RedCarpetContext.get(context).CurrentUser.setThumbImageLink(editUserPhotosFlow.getThumbImageLink());
				// A null cover link leaves any existing custom-map entry unchanged.
				if (coverImageLink != null) {
					user.addToCustomMap("coverPhotoImageLink", coverImageLink);
				}
				if (coverThumbImageLink != null) {
					user.addToCustomMap("coverPhotoThumbLink", coverThumbImageLink);
				}

				Log.i("WalkthroughStepFragment", "Crt user: " + RedCarpetContext.get(context).CurrentUser.toString());

				RedCarpetApplication.get(context).saveUserPreferences(context, user, new NAsyncCallback<ActionResponse>() {
					@Override
					public void onSuccess(ActionResponse res, String responseText) {
						// A nickname conflict only shows a toast. Success shows a saved message
						// and reloads the cover preview from the current user.
						if (res != null && res.getResponseInfo() != null && "nickNameAlreadyRegistered".equals(res.getResponse())) {
							EAndroidUtils.toast(WtChangeUserPhotoStep.this.getContext(), Ei18n.CONSTANTS.nickNameAlreadyRegistered());
						}
						else if (res != null && EAndroidUtils.handleResponseInfo(WtChangeUserPhotoStep.this.getContext(), res.getResponseInfo())) {
							EAndroidUtils.toast(WtChangeUserPhotoStep.this.getContext(), Ei18n.CONSTANTS.changesSavedMsg());
							coverWebView.setObject(RedCarpetContext.getCurrentUser());
							coverWebView.loadCover();
						}
					}

				});
			}

		});
	}

	@Override
	protected String generateStepTitle() {
		return RCi18n.CONSTANTS.walkthroughChangePhotoTitle();
	}

	@Override
	protected String generateStepInfoMessage() {
		return RCi18n.CONSTANTS.walkthroughChangePhotoMsg();
	}

	@Override
	protected int getInnerViewLayoutId() {
		return R.layout.rc_wt_change_user_photo_step;
	}
}
