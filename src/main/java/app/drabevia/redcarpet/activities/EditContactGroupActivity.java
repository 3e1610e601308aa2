/*
 * Edits a contact group taken from the intent extra "ENTITY_VIEW_EXTRA", optionally with a new
 * image. A crop result for request code 7 is resized with 300 as the size and given to the view,
 * which sets imageChanged. The Done menu button then either uploads that image first and saves
 * with its returned URL, or saves directly. updateGroup sends the group to the data endpoint and
 * closes the activity after an accepted response.
 */
package app.drabevia.redcarpet.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;

import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.RedCarpetContext;
import app.drabevia.redcarpet.views.EditContactGroupView;

import biz.talrenor.platform.generic.shared.Params;
import biz.talrenor.platform.generic.shared.ResponseInfo;
import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.entities.EContactGroupModel;

import com.theartofdev.edmodo.cropper.CropImage;

import java.io.File;

import ro.alvatra.androidlib.EAndroidUtils;
import ro.alvatra.androidlib.EImageUtils;
import ro.alvatra.androidlib.NAsyncCallback;
import ro.alvatra.androidlib.i18n.Ei18n;

public class EditContactGroupActivity extends RedCarpetBaseActivity {
	
	private EContactGroupModel group;
	private EditContactGroupView groupView;
	
	/**
	 * Set only after a crop result is processed without error, and it decides whether Done uploads
	 * the image before saving.
	 */
	private boolean imageChanged=false;
	@Override
	protected void onRedCarpetCreate(Bundle savedInstanceState) {
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		group = (EContactGroupModel) getIntent().getSerializableExtra("ENTITY_VIEW_EXTRA");
		setTitle(group.getName());
		groupView=new EditContactGroupView(getContext(),group);
		groupView.updateView();
		loadMainView(groupView);
	}
	
	@Override
	protected void prepare(Bundle savedInstanceState) {
		super.prepare(savedInstanceState);
		setWithFloatingActions(true);
	}
	
	

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Results for request code 7 are handled, except cancellations.
		if (resultCode != Activity.RESULT_CANCELED && requestCode == 7) {
			CropImage.ActivityResult result = CropImage.getActivityResult(data);
			if (resultCode == Activity.RESULT_OK) {
				Uri resultUri = result.getUri();
				try {
					File file = new File(resultUri.getPath());

					// small files keep full quality
					int quality = 90;
					// The size divided by 1024 is compared with 200. For example, a 150 KB file
					// gives 150 < 200 and keeps quality 100, while a 500 KB file stays at 90.
					if (EImageUtils.getBitmapFileSize(getContext(), file.getAbsolutePath()) / 1024 < 200)
						quality = 100;

					// The resized copy is written under the name "tempgravatarpic", and its path
					// replaces the view's image path.
					String resizedFile = EImageUtils.resizeBitmapToFile(getContext(), 300, quality, file.getAbsolutePath(), "tempgravatarpic");
					groupView.setImageFilePath(resizedFile); 
					// Width and quality are kept on the view so uploadAvatarAndSave can send them
					// as the "size" and "quality" params.
					groupView.setImgWidth(300);
					groupView.setQuality(quality);
					imageChanged=true;
				} catch (Exception e) {
					e.printStackTrace();
					EAndroidUtils.showErrorDialogByRole(getContext(), "Error processing image: " + e.getMessage(), "Could not process image. Please try again...");
				}

			} else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
				// crop error result

				Exception error = result.getError();
				EAndroidUtils.showErrorDialogByRole(getContext(), "Error processing image crop: " + error.getMessage(), "Could not process image. Please try again...");
			}
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		addMenuOptionButton(25, Ei18n.CONSTANTS.done(), menu, new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(imageChanged)
					uploadAvatarAndSave();
				else			
					updateGroup(groupView.getObject());
				
			}
		});
		return true;
	}
	
	private void uploadAvatarAndSave() {
		final String imagePath = groupView.getImagePathOrUrl();
		NAsyncCallback callback = new NAsyncCallback<String>() {

			@Override
			public void onSuccess(String result, String extra) {
				Log.i(TAG_LOG, "Image upload response: " + result);
				Utils.SimpleMessage sm = new Utils.SimpleMessage(result);
				if (EAndroidUtils.handleUploadResponse(getContext(), sm, true)) {
					// With zero params there is no URL to use. Otherwise param 0 becomes both the
					// image link and the thumbnail link.
					if (sm.getParams().size() == 0) {
						EAndroidUtils.showErrorDialogByRole(getContext(), "Image upload error: 0 params ", null);
					} else {
						// The group is re-read from the view so that field edits are saved
						// together with the new image link.
						EContactGroupModel group=groupView.getObject();
						group.setImageLink(sm.getParams().get(0));
						group.setThumbImageLink(sm.getParams().get(0));
						updateGroup(group);
					}
				}

			}

			@Override
			public void onFailure(Throwable caught, String extra) {
				// A failed upload only reaches the base callback; no save is attempted.
				super.onFailure(caught, extra);
			}
		};
		Params pr = new Params("thumbWidth", "500");
		pr.put("size", "" + groupView.getImgWidth());
		pr.put("quality", "" + groupView.getQuality());
		EAndroidUtils.uploadImageDataWithAlert(this, getString(R.string.lambdaImageUrl), pr, imagePath, callback);
		
	
	
	}
	
	private void updateGroup(EContactGroupModel group){
		RedCarpetContext.getDSEndpoint(getContext()).updateEntity(group, null, new NAsyncCallback<ResponseInfo>() {

			@Override
			public void onSuccess(ResponseInfo result, String extra) {
			if(EAndroidUtils.handleResponseInfo(getContext(), result)){
				// The update event and finish happen only when handleResponseInfo accepts the
				// response; otherwise the activity stays open.
				EAndroidUtils.sendEntityUpdateEvent(getContext(), groupView.getObject());
				finish();
				}
		
			}
		});
		
	}

}
