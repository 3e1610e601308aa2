/*
 * Lets the user create or edit one closet photo item. On a fresh start it opens a camera or
 * gallery crop flow, chosen by an intent extra, and on platforms above API 22 it asks for
 * write-storage permission first. The cropped image is resized into a temporary file, and its
 * path, quality and width are stored on the NewClosetItemView. Saving a keyless item uploads that
 * file with those settings and then inserts the entity with the returned image and thumbnail
 * links; saving a keyed item only validates and updates it. lastImageUri remembers the last
 * uncropped original, so back or cancel reopens the chooser instead of leaving.
 */
package app.drabevia.redcarpet.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.Toast;

import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.RedCarpetContext;
import app.drabevia.redcarpet.i18n.RCi18n;
import app.drabevia.redcarpet.views.NewClosetItemView;

import biz.talrenor.platform.generic.shared.ApplicationContext;
import biz.talrenor.platform.generic.shared.Params;
import biz.talrenor.platform.generic.shared.ResponseInfo;
import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.entities.EPhotoItemModel;

import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import ro.alvatra.androidlib.EAndroidUtils;
import ro.alvatra.androidlib.EDialogUtils;
import ro.alvatra.androidlib.EImageUtils;
import ro.alvatra.androidlib.NAsyncCallback;
import ro.alvatra.androidlib.activities.ECropImageActivity;
import ro.alvatra.androidlib.base.EBaseAppContext;
import ro.alvatra.androidlib.base.EUIEventsTrackManager;
import ro.alvatra.androidlib.endpoints.LoadingProgressType;
import ro.alvatra.androidlib.i18n.Ei18n;

public class NewClosetItemActivity extends RedCarpetBaseActivity {

	/**
	 * Request codes for the storage-permission prompt; onRequestPermissionsResult uses them to
	 * resume either the gallery flow or the camera flow once permission is granted.
	 */
	private static final int MY_PERMISSIONS_GALLERY = 1;
	private static final int MY_PERMISSIONS_CAMERA = 2;
	/**
	 * Request code for the crop activity. It shares the value 1 with MY_PERMISSIONS_GALLERY, but
	 * permission results and activity results arrive in different callbacks, so the two never meet
	 * in one switch.
	 */
	private static final int IMAGE_PICK_RESULT_WITH_CROP = 1;
	
	private NewClosetItemView newClosetItemView;
	private EPhotoItemModel item;
	private String mCurrentCameraPhotoPath;
	/**
	 * Uri of the original, uncropped bitmap from the last successful crop. It is passed as the
	 * source of the next crop launch so the user can recrop the same picture, and while it is
	 * non-null, back and cancel return to the chooser; it is reset to null to start over.
	 */
	private Uri lastImageUri = null;
	
	@Override
	protected void onRedCarpetCreate(Bundle savedInstanceState) {
		// The extra may be missing or carry an item without a key; both count as a new item and
		// get the generic title, while a keyed item is titled by its visual id.
		this.item = (EPhotoItemModel) getIntent().getSerializableExtra("ENTITY_VIEW_EXTRA");
		if (item == null || item.getKey() == null) {
			setTitle(RCi18n.CONSTANTS.newClosetItem());
		} else {
			setTitle(item.getVisualId());
		}

		
		newClosetItemView = new NewClosetItemView(this, item);
		loadMainView(newClosetItemView);

        newClosetItemView.updateView();
		// Only a fresh creation starts the picker, so a recreated activity with saved state does
		// not launch a second crop flow.
		if (savedInstanceState == null) {
			startChooseCrop();
		}
		getBaseActionBar().setDisplayHomeAsUpEnabled(true);
	}
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// Save button with id 25. Keyless items go through uploadImage, which does its own
		// validation and upload before inserting; keyed items are validated here and updated in
		// place without uploading a new image.
		addMenuOptionButton(25, Ei18n.CONSTANTS.Save(), menu, new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				final EPhotoItemModel item = newClosetItemView.getObject();

				if (item.getKey() == null) {
					uploadImage(newClosetItemView.getImagePathOrUrl());
				}
                else {
                    if (!newClosetItemView.validate()) {
                        return;
                    }
                    RedCarpetContext.getDSEndpoint(NewClosetItemActivity.this).updateEntity(item, null, new NAsyncCallback<ResponseInfo>() {
                            @Override
                            public void onSuccess(ResponseInfo response, String method) {
                                // Only a response that handleResponseInfo accepts reports
                                // RESULT_OK, broadcasts the update event for the item and closes
                                // the screen.
                                if (EAndroidUtils.handleResponseInfo(NewClosetItemActivity.this, response)) {
                                    setResult(Activity.RESULT_OK);
                                    EAndroidUtils.sendEntityUpdateEvent(getContext(), item);
                                    finish();
                                }
                            }
                    });
                }
			}

        });

        return true;
	}
	
	@Override
	protected void startChooseCrop()  {
        // Only the values "camera" and "gallery" start a flow; a missing or different extra leaves
        // the screen without a picker.
        String pictureType = (String) getIntent().getSerializableExtra("app.drabevia.redcarpet.PostPictureType");

		if ("camera".equals(pictureType)) {
            checkAndShowCameraPost();
        }
		else if ("gallery".equals(pictureType)) {
            checkAndShowGalleryPost();
		}
	}

    private void checkAndShowGalleryPost() {
        // Runtime permission checks apply only above API 22; older versions go straight to the
        // picker. The request code passed here decides which flow onRequestPermissionsResult
        // resumes.
        if (Build.VERSION.SDK_INT > 22 ) {
            if (!checkIfAlreadyhavePermission()) {
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, MY_PERMISSIONS_GALLERY);
            }
            else {
                showGalleryPost();
            }
        }
        else {
            showGalleryPost();
        }
    }

    private void checkAndShowCameraPost() {
        // The camera path checks and requests the same write-storage permission as the gallery
        // path, only with its own request code.
        if (Build.VERSION.SDK_INT > 22) {
            if (!checkIfAlreadyhavePermission()) {
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, MY_PERMISSIONS_CAMERA);
            }
            else {
                showUploadFromCamera();
            }
        }
        else {
            showUploadFromCamera();
        }
    }

    private boolean checkIfAlreadyhavePermission() {
        // 0 is PackageManager.PERMISSION_GRANTED.
        return ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == 0;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case MY_PERMISSIONS_GALLERY: {
                // If permission is granted the gallery flow resumes. The tracked status is "0"
                // when granted and "1" when refused; on a refusal no picker opens.
                if (EAndroidUtils.checkPermissionsOrShowSettings(getContext(), null, grantResults)) {
                    showGalleryPost();
                    EUIEventsTrackManager.getInstance().track("permissionGive", new String[]{"itemName", "status"},
                            new String[]{"WriteStorage", "0"});
                }
                else {
                    EUIEventsTrackManager.getInstance().track("permissionGive", new String[]{"itemName", "status"},
                            new String[]{"WriteStorage", "1"});
                }
                break;
            }

            case MY_PERMISSIONS_CAMERA: {
                // Same handling as the gallery case, but it resumes the camera flow and tracks the
                // item as "Camera", although the permission requested was write storage.
                if (EAndroidUtils.checkPermissionsOrShowSettings(getContext(), null, grantResults)) {
                    showUploadFromCamera();
                    EUIEventsTrackManager.getInstance().track("permissionGive", new String[]{"itemName", "status"},
                                                    new String[]{"Camera", "0"});
                }
                else {
                    EUIEventsTrackManager.getInstance().track("permissionGive", new String[]{"itemName", "status"},
                                                    new String[]{"Camera", "1"});
                }

            }
        }

    }

    private void showGalleryPost() {
        // Crop window fixed at 4:5 with 5% initial padding. A null lastImageUri starts from a new
        // pick; otherwise the previous original is offered again for recropping.
        CropImage.ActivityBuilder crop = CropImage.activity(lastImageUri)
                .setGuidelines(CropImageView.Guidelines.ON)
                .setAspectRatio(4, 5)
                .setActivityTitle(RCi18n.CONSTANTS.cropPhoto())
                .setAllowFlipping(true)
                .setAllowRotation(true)
                .setInitialCropWindowPaddingRatio(0.05f);

        ECropImageActivity.startImageCrop(this, false, true,
                          true, true, false, crop, IMAGE_PICK_RESULT_WITH_CROP);
    }

    private void showUploadFromCamera() {
        CropImage.ActivityBuilder crop = CropImage.activity(lastImageUri)
                .setGuidelines(CropImageView.Guidelines.ON)
                .setAspectRatio(4, 5)
                .setActivityTitle(RCi18n.CONSTANTS.cropPhoto())
                .setAllowFlipping(true)
                .setAllowRotation(true)
                .setInitialCropWindowPaddingRatio(0.05f);

        // Same crop settings as the gallery flow; only the source flags passed to startImageCrop
        // differ.
        ECropImageActivity.startImageCrop(this, true, false,
                true, true, false, crop, IMAGE_PICK_RESULT_WITH_CROP);
    }

    //Cropper onActivityResult Result
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On a crop error the dialog is shown only when there was no earlier image, meaning the
        // first attempt failed. The error is logged and the activity finishes in both cases.
        if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) { //Code = 204
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            Exception ex = result.getError();
            if (lastImageUri == null) {
                EAndroidUtils.showErrorDialogByRole(getContext(), "There was a problem cropping picture: " + ex.getMessage(),
                        "Could not crop picture. Please try again.");
            }
            Log.e(TAG_LOG, "Error cropping picture", ex);
            finish();
            return;
        }
        if (resultCode == Activity.RESULT_CANCELED) { //Code = 0
            // A cancel after an earlier successful crop clears the remembered image and reopens
            // the chooser; a cancel on the first attempt reports RESULT_CANCELED and closes.
            if (IMAGE_PICK_RESULT_WITH_CROP == requestCode)  {
                if (lastImageUri != null)  {
                    //Reset to camera or gallery
                    lastImageUri = null;
                    startChooseCrop();
                }  else {
                    setResult(Activity.RESULT_CANCELED);
                    finish();
                }
            }
        } else if (resultCode == Activity.RESULT_OK) { //Code = -1

            try {
                if (IMAGE_PICK_RESULT_WITH_CROP == requestCode) {
                    CropImage.ActivityResult result = CropImage.getActivityResult(data);
                    if (resultCode == Activity.RESULT_OK) {
                        Uri resultUri = result.getUri();
                        // The original file is remembered so that a later cancel or back press can
                        // restart from the uncropped picture.
                        File originalBmpFile =  (File) data.getSerializableExtra("ORIGINAL_BITMAP_FILE");

                        lastImageUri = Uri.fromFile(originalBmpFile);

                        try {
                            final File fLat = new File(resultUri.getPath());

                            // Settings default to a maximum width of 1000 and a JPEG quality of
                            // 90.
                            int size = ApplicationContext.getSettingValue("uploadedImagesMaxWidth", 1000);
                            int quality = ApplicationContext.getSettingValue("uploadedImagesQuality", 90);

                            // Small files keep full quality. For example, a reported size of
                            // 150000 divided by 1024 gives 146, which is below 200, so quality
                            // becomes 100; 300000 gives 292 and keeps the setting.
                            if (EImageUtils.getBitmapFileSize(this, fLat.getAbsolutePath()) / 1024 < 200) {
                                quality = 100;
                            }

                            //Save resized image to temporary file
                            String resizedImagePath = EImageUtils.resizeBitmapToFile(this, size,
                                    quality, fLat.getAbsolutePath(), "tmppostpic");
                            // Quality and width are stored on the view because uploadImage later
                            // sends them to the server as the size and quality parameters.
                            newClosetItemView.setImageFilePath(resizedImagePath);
                            newClosetItemView.setQuality(quality);
                            newClosetItemView.setImgWidth(size);

                        } catch (Exception e) {
                            e.printStackTrace();
                            EAndroidUtils.showErrorDialogByRole(getContext(), "Error processing closet image: "
                                    + e.getMessage(), "Could not process image. Please try again...");
                        }
                    } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                        Exception ex = result.getError();
                        EAndroidUtils.showErrorDialogByRole(getContext(), "There was a problem cropping picture: " + ex.getMessage(),
                                "Could not crop picture. Please try again.");
                    }
                }

                else if (requestCode == EImageUtils.SHOW_PICK_CAMERA) {

                            // The camera result is rotated if needed and re-encoded as JPEG at
                            // quality 90 over the same path before the view points at it.
                            Bitmap bmp = EImageUtils.rotateIfNeeded(this, mCurrentCameraPhotoPath);
                            File imageFile = new File(mCurrentCameraPhotoPath);
                            imageFile.createNewFile();
                            ByteArrayOutputStream bos = new ByteArrayOutputStream();

                            bmp.compress(Bitmap.CompressFormat.JPEG, 90, bos);

                            byte[] bitmapdata = bos.toByteArray();
                            FileOutputStream fos = new FileOutputStream(imageFile);
                            fos.write(bitmapdata);
                            fos.flush();
                            fos.close();
                            newClosetItemView.setImageFilePath(mCurrentCameraPhotoPath);
                        }

                else {
                    Toast.makeText(this, "You haven't picked Image", Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                // Any exception while handling a successful result, including file I/O in the
                // camera branch, ends in this generic error dialog rather than closing the
                // activity.
                EAndroidUtils.showErrorDialogByRole(getContext(), "An error occured: " + e.getMessage(), "Could not handle image process request. Please try again.");
                e.printStackTrace();
            }

        }
    }

	
	@Override
	public void onBackPressed() {
		//Reset to camera or gallery
		if (lastImageUri == null) {
			// With no earlier crop, back behaves normally; after a crop it reopens the camera or
			// gallery chooser.
			super.onBackPressed();
		}  else {
			startChooseCrop();
		}
	}

	
	/**
	 * Second half of creating a new item, called from uploadImage with the uploaded links. The bar
	 * buttons stay disabled while the insert is pending and are re-enabled on success or failure;
	 * only a response that handleResponseInfo accepts sets RESULT_OK and finishes.
	 */
	private void insertItem(String imageLink, String thumbnailUrl) {
		
		final EPhotoItemModel item = newClosetItemView.getObject();
		item.setImageLink(imageLink);
		item.setThumbImageLink(thumbnailUrl);

        setBarButtonsEnabled(false);
		NAsyncCallback callback = new NAsyncCallback<ResponseInfo>() {

			@Override
			public void onSuccess(ResponseInfo response, String method) {
				NewClosetItemActivity.this.setBarButtonsEnabled(true);
				if (EAndroidUtils.handleResponseInfo(NewClosetItemActivity.this, response)) {
					Log.i(TAG, "Inserted RC item!");
					setResult(Activity.RESULT_OK);
					finish();
				}
			}

            @Override
            public void onFailure(Throwable caught, String displayMsg) {
                super.onFailure(caught, displayMsg);
                NewClosetItemActivity.this.setBarButtonsEnabled(true);
            }

        };

		EBaseAppContext.getDSEndpoint(this).insertEntity(item, LoadingProgressType.MODAL_PROGRESS, callback);
	}

	/**
	 * First half of creating a new item. It validates the form, requires a picked image, uploads
	 * the file to the lambdaImageUrl endpoint and, on success, hands the returned links to
	 * insertItem.
	 */
	public void uploadImage(final String imagePath) {

		if (!newClosetItemView.validate())
			return;


		newClosetItemView.getObject();

		if (imagePath == null) {
			// A null path means no crop succeeded yet, so the user is warned and nothing is sent.
			EDialogUtils.showAlert(this, "Warning", "You must select an image to upload!");
			return;
		}

		NAsyncCallback callback = new NAsyncCallback<String>() {

			@Override
			public void onFailure(Throwable caught, String displayMsg) {
				super.onFailure(caught, displayMsg);
			}

			@Override
			public void onSuccess(String response, String method) {
				Log.i(TAG, "Image upload response: " + response);
				// The upload reply is parsed into params: index 0 is the image link and the
				// optional index 1 is the thumbnail link.
				Utils.SimpleMessage msg = new Utils.SimpleMessage(response);
				if (EAndroidUtils.handleUploadResponse(getContext(), msg, true)) {

					// An accepted reply with no params has no image link to store, so the insert
					// is skipped.
					if (msg.getParams().size() == 0) {
						EAndroidUtils.showErrorDialogByRole(getContext(), "Image upload 0 params", "Could not upload image. Please try again.");
						return;
					}
					
					String imageThumbnail = null;
					if (msg.getParams().size() > 1) {
						imageThumbnail = msg.getParams().get(1);
					}

					insertItem(msg.getParams().get(0), imageThumbnail);
				}
			}
		};

		Params params = new Params();
		params.put("category", "closet");
		params.put("size", newClosetItemView.getImgWidth() + "");
		params.put("quality", newClosetItemView.getQuality() + "");
		// Width and quality come from the crop step; a missing crop leaves whatever defaults the
		// view holds. The thumbnail width is fixed at 500.
		params.put("thumbWidth", 500 + "");

		EAndroidUtils.uploadImageDataWithAlert(this, getString(R.string.lambdaImageUrl), params, imagePath, callback);
	}
	
}
