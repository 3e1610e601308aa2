/*
 * Runs a two-step photo change: the user crops a 4:5 cover from a picked image, then crops a 1:1
 * avatar out of that cropped cover, and the cover and then the avatar are resized and uploaded one
 * after the other. The hosting activity must pass its results to onActivityResult, which moves the
 * flow on: a cover crop result starts the avatar crop, an avatar crop result starts the cover
 * upload, and a successful cover upload starts the avatar upload. Subclasses follow progress
 * through the abstract callbacks and supply the RCUser that links are written into. The link
 * fields hold the state shared across steps: they are captured when a round starts, replaced by
 * server links on success and restored by resetImages on cancel.
 */
package app.drabevia.redcarpet;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import app.drabevia.redcarpet.i18n.RCi18n;
import app.drabevia.redcarpet.model.RCUser;

import biz.talrenor.platform.generic.shared.ApplicationContext;
import biz.talrenor.platform.generic.shared.Params;
import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.redcarpet.shared.ECoverTemplateModel;

import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;

import ro.alvatra.androidlib.EAndroidUtils;
import ro.alvatra.androidlib.EImageUtils;
import ro.alvatra.androidlib.NAsyncCallback;
import ro.alvatra.androidlib.activities.ECropImageActivity;
import ro.alvatra.androidlib.i18n.Ei18n;

public abstract class EditUserPhotosFlow {
    /**
     * Request codes that send the avatar crop and cover editor results back to onActivityResult,
     * which returns false for any code it does not handle.
     */
    private static final int REQUEST_CROP_AVATAR_IMAGE = 7;
    private static final int REQUEST_COVER_EDITOR_FLOW = 16;

    private Activity context;

    /**
     * Links that end up saved: taken from the current user, replaced by upload results, and
     * restored from the initial values by resetImages.
     */
    private String imageLink;
    private String thumbImageLink;
    private String initialThumbImageLink;
    private String initialImageLink;
    /**
     * Cover thumb link, read from the current user's "coverThumbImageLink" custom data when a
     * round starts and on reset, and set to the thumb link after a cover upload.
     */
    private String coverThumbImageLink;

    /**
     * Uncropped source file of the last cover crop, kept so that cancelling a later step can
     * reopen the cover crop on the same picture.
     */
    private Uri lastImageUri = null;
    /**
     * Becomes true five seconds after a crop round starts; only then, or when an earlier image
     * exists, does cancelling the cover crop reopen the crop.
     */
    private boolean rePickNeeded = false;

    /**
     * Cropped results: the avatar crop reads coverUri and the two uploads read the files at these
     * URIs, so each must be set before the step that uses it.
     */
    private Uri coverUri = null;
    private Uri avatarUri = null;
    private boolean coverImageUpdated = false;

    /**
     * Called with the resized local cover file and true before the upload so it can be previewed,
     * and with null and false when the upload or its response fails.
     */
    public abstract void onCoverUpdate(String imagePath, boolean forPreview);

    /**
     * Called with the resized local avatar file and true only after the server returns links, and
     * with null and false when the response fails.
     */
    public abstract void onAvatarUpdate(String imagePath, boolean forPreview);

    /**
     * Supplies the user object that new and restored links are written into; it is fetched again
     * for each write.
     */
    public abstract RCUser getCurrentUserData();

    /**
     * Called last in resetImages, after the restored links are on the user.
     */
    public abstract void onResetImages();

    /**
     * Receives the cover link and cover thumb link from a successful cover editor result.
     */
    public abstract void onFlowFinish(String coverLink, String coverThumbLink);


    public EditUserPhotosFlow(Activity context) {
        this.context = context;
        // a save without a new photo keeps the user's current one
        imageLink = RedCarpetContext.get(context).CurrentUser.getImageLink();
        thumbImageLink = RedCarpetContext.get(context).CurrentUser.getThumbImageLink();
    }

    public Activity getContext() {
        return context;
    }

    private void startCropImageForAvatar() {
        // Square crop taken from the already cropped cover; request code 7 sends the result to the
        // avatar branch of onActivityResult.
        CropImage.ActivityBuilder cropBuilder = CropImage.activity(coverUri)
                .setGuidelines(CropImageView.Guidelines.ON)
                .setAspectRatio(1, 1)
                .setCropMenuCropButtonTitle(Ei18n.CONSTANTS.next())
                .setActivityTitle(RCi18n.CONSTANTS.changeProfilePhoto()+";"+RCi18n.CONSTANTS.cropAvatarPhoto());
        ECropImageActivity.startImageCrop(getContext(), true, true, cropBuilder, REQUEST_CROP_AVATAR_IMAGE);
    }

    public void startPicturesChangeFlow(Uri lastImageUri) {
        startPicturesChangeFlow(lastImageUri, true);
    }

    /**
     * Only the public entry passes true; restarts after a cancel pass false, so the links captured
     * at the first start stay available to resetImages.
     */
    private void startPicturesChangeFlow(Uri lastImageUri, boolean firstRound) {
        if (firstRound) {
            initialImageLink = imageLink = RedCarpetContext.get(getContext()).CurrentUser.getImageLink();
            initialThumbImageLink = thumbImageLink = RedCarpetContext.get(getContext()).CurrentUser.getThumbImageLink();
            coverThumbImageLink = RedCarpetContext.get(getContext()).CurrentUser.getCustomDataMap().get("coverThumbImageLink");
        }

        // The crop opens on the stored lastImageUri field: null on a fresh start, or the original
        // file when a later step was cancelled.
        CropImage.ActivityBuilder cropBuilder = CropImage.activity(this.lastImageUri)
                .setGuidelines(CropImageView.Guidelines.ON)
                .setAspectRatio(4, 5)
                .setActivityTitle(RCi18n.CONSTANTS.changeProfilePhoto()+";"+RCi18n.CONSTANTS.cropCoverPhoto());
        ECropImageActivity.startImageCrop(getContext(), true, true, true, true, false, cropBuilder, null);

        // after the delay, cancelling the crop starts the pick again
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                rePickNeeded = true;
            }
        }, 5000);

    }

    public Uri getLastImageUri() {
        return lastImageUri;
    }

    /**
     * Returns true for the three codes handled here, even when the result code matches no branch,
     * and false for any other code so the host can handle it.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE: {
                // cover crop result
                CropImage.ActivityResult result = CropImage.getActivityResult(data);
                if (resultCode == Activity.RESULT_OK) {
                    // the avatar crop starts next
                    Uri resultUri = result.getUri();
                    // Keeps the uncropped source file from the result's "ORIGINAL_BITMAP_FILE"
                    // extra so a restart can reopen it.
                    lastImageUri = Uri.fromFile((File) data.getSerializableExtra("ORIGINAL_BITMAP_FILE"));
                    try {
                        coverUri = resultUri;
                        startCropImageForAvatar();
                    } catch (Exception e) {
                        e.printStackTrace();
                        EAndroidUtils.showErrorDialogByRole(context, "Error processing cover image: " + e.getMessage(), "Could not process image. Please try again...");
                    }
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    // Every cancel resets the images. lastImageUri is cleared before the restart
                    // so the new crop has no preset image, and the flag is cleared afterwards so
                    // one cancel leads to one restart.
                    resetImages();
                    if (lastImageUri != null || rePickNeeded) {
                        lastImageUri = null;
                        startPicturesChangeFlow(lastImageUri, false);
                        rePickNeeded = false;
                    }

                } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                    Exception error = result.getError();
                    // A crop error shows a dialog and leaves the flow's state as it was.
                    EAndroidUtils.showErrorDialogByRole(getContext(), "There was a problem cropping picture: " + error.getMessage(), "Could not crop picture. Please try again.");
                }
                return true;
            }
            case REQUEST_CROP_AVATAR_IMAGE: {
                // avatar crop result
                CropImage.ActivityResult result = CropImage.getActivityResult(data);
                if (resultCode == Activity.RESULT_OK) {
                    // the cover upload starts next
                    Uri resultUri = result.getUri();
                    try {
                        // avatarUri must be set before uploadCoverPhoto, because the avatar upload
                        // chained after it reads this file.
                        avatarUri = resultUri;
                        uploadCoverPhoto();
                    } catch (Exception e) {
                        e.printStackTrace();
                        EAndroidUtils.showErrorDialogByRole(context, "Error processing avatar image: " + e.getMessage(), "Could not process image. Please try again...");
                    }
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    // redo cover flow
                    startPicturesChangeFlow(lastImageUri, false);
                } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                    // arata eroare
                    Exception error = result.getError();
                    EAndroidUtils.showErrorDialogByRole(getContext(), "There was a problem cropping picture: " + error.getMessage(), "Could not crop picture. Please try again.");
                }
                return true;
            }
            case REQUEST_COVER_EDITOR_FLOW: {
                // Cancelling the cover editor reopens the cover crop on the kept original image.
                if (resultCode == Activity.RESULT_CANCELED) {
                    startPicturesChangeFlow(lastImageUri, false);
                } else if (resultCode == Activity.RESULT_OK) {
                    // Clearing the kept image ends the round, so later cancels start from no
                    // image.
                    lastImageUri = null;
                    String imageLink = data.getStringExtra("COVER_PHOTO_LINK");
                    String imageThumbLink = data.getStringExtra("COVER_PHOTO_THUMB_LINK");
                    onFlowFinish(imageLink, imageThumbLink);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Reset image info
     */
    public void resetImages() {
        coverUri = null;
        avatarUri = null;
        imageLink = initialImageLink;
        thumbImageLink = initialThumbImageLink;
        // The cover thumb is read again from the session user rather than restored from a saved
        // copy.
        coverThumbImageLink = RedCarpetContext.get(getContext()).CurrentUser.getCustomDataMap().get("coverThumbImageLink");

        // Writing the initial links back to the subclass's user undoes links applied by an upload
        // that did not finish the flow.
        RCUser user = getCurrentUserData();
        user.setImageLink(imageLink);
        user.setThumbImageLink(thumbImageLink);

        onResetImages();
    }

    private void uploadCoverPhoto() throws Exception {
        // Maximum width and quality come from settings, 1000 and 90 when unset.
        int size = ApplicationContext.getSettingValue("uploadedImagesMaxWidth", 1000);
        int quality = ApplicationContext.getSettingValue("uploadedImagesQuality", 90);
        File bitmapFileFrom = new File(coverUri.getPath());
        // Integer division gives kilobytes. For example, 150,000 bytes gives 146, under 200, so
        // quality becomes 100; 300,000 bytes gives 292 and keeps the set quality.
        long filesize = EImageUtils.getBitmapFileSize(getContext(), bitmapFileFrom.getAbsolutePath()) / 1024;
        if (filesize < 200) {
            quality = 100; // daca poza e mica nu o comprimam
        }

        String newfilepath = EImageUtils.resizeBitmapToFile(getContext(), size, quality, bitmapFileFrom.getAbsolutePath(), "tmpeditpiccover");
        onCoverUpdate(newfilepath, true); // setam cover-ul

        final Uri tempPhotoUri = coverUri;

        NAsyncCallback<String> uploadCallback = new NAsyncCallback<String>() {
            @Override
            public void onSuccess(String result, String name) {
                Utils.SimpleMessage message = new Utils.SimpleMessage(result);
                boolean uploadSucceeded = EAndroidUtils.handleUploadResponse(getContext(), message, true);
                // handleUploadResponse decides success; on failure only the preview is withdrawn
                // and the avatar step never starts.
                if (!uploadSucceeded) {
                    onCoverUpdate(null, false);
                } else {
                    // An empty parameter list counts as a failure.
                    if (message.getParams().size() == 0) {
                        Toast.makeText(getContext(), "Image upload 0 params", Toast.LENGTH_LONG).show();
                        onCoverUpdate(null, false);
                        return;
                    }
                    // first element is the image link, the second one the thumb link
                    String imageLink = message.getParams().get(0);
                    EditUserPhotosFlow.this.imageLink = imageLink;
                    String thumbImageLink = null;
                    // With a single parameter, the thumb link keeps the value captured at the
                    // round's start, and the cover thumb copies that value.
                    if (message.getParams().size() > 1) {
                        thumbImageLink = message.getParams().get(1);
                        EditUserPhotosFlow.this.thumbImageLink = thumbImageLink;
                    }
                    coverThumbImageLink = EditUserPhotosFlow.this.thumbImageLink;
                    Log.i("EditPhotosFlow", "setting contact image: " + EditUserPhotosFlow.this.imageLink + " / " + EditUserPhotosFlow.this.thumbImageLink);

                    // Both links go onto the user before the avatar upload, so they stay there
                    // even if the avatar step then fails.
                    RCUser user = getCurrentUserData();
                    user.setImageLink(EditUserPhotosFlow.this.imageLink);
                    user.setThumbImageLink(EditUserPhotosFlow.this.thumbImageLink);

                    // start update for avatar
                    try {
                        // The avatar upload starts only here, after the cover links are stored; if
                        // preparing it throws, the cover preview is also withdrawn.
                        uploadProfileAvatar();
                    } catch (Exception e) {
                        e.printStackTrace();
                        EAndroidUtils.showErrorDialogByRole(getContext(), "Error uploading avatar: " + e.getMessage(), "Could not update avatar photo. Please try again.");
                        onCoverUpdate(null, false);
                    }
                }
            }

            @Override
            public void onFailure(Throwable exc, String name) {
                super.onFailure(exc, name);
                onCoverUpdate(null, false);
            }
        };
        // Each upload sends thumbWidth 300, plus its own category, size and quality.
        Params params = getParams();
        params.put("category", "cover");
        params.put("size", size + "");
        params.put("quality", quality + "");

        String url = getString(R.string.lambdaImageUrl);
        EAndroidUtils.uploadImageDataWithAlert(getContext(), url, params, newfilepath, uploadCallback);
    }


    private void uploadProfileAvatar() throws Exception {
        // Fixed 300 px width and quality 90, with no settings lookup and no small-file rule.
        int size = 300;
        int quality = 90;
        File bitmapFileFrom = new File(avatarUri.getPath());
        String newfilepath = EImageUtils.resizeBitmapToFile(getContext(), size, quality, bitmapFileFrom.getAbsolutePath(), "tmpeditpicavatar");

        NAsyncCallback<String> uploadCallback = new NAsyncCallback<String>() {
            @Override
            public void onSuccess(String result, String name) {
                Utils.SimpleMessage message = new Utils.SimpleMessage(result);
                boolean uploadSucceeded = EAndroidUtils.handleUploadResponse(getContext(), message, true);
                if (!uploadSucceeded) {
                    onAvatarUpdate(null, false);
                } else {

                    if (message.getParams().size() == 0) {
                        EAndroidUtils.showErrorDialogByRole(getContext(), "Image upload 0 params!", null);
                        onAvatarUpdate(null, false);
                        return;
                    }
                    // The avatar preview appears only after the response carries parameters.
                    onAvatarUpdate(newfilepath, true); // setam avatarul dupa ce primim linkurile

                    String thumbImageLink = null;
                    // The thumb link is the second parameter, or the first when only one comes
                    // back. It replaces the thumb link set by the cover upload, while imageLink
                    // stays the cover's link.
                    if (message.getParams().size() > 1) {
                        thumbImageLink = message.getParams().get(1);
                        EditUserPhotosFlow.this.thumbImageLink = thumbImageLink;
                    } else {
                        thumbImageLink = message.getParams().get(0);
                        EditUserPhotosFlow.this.thumbImageLink = thumbImageLink;
                    }

                    Log.i("EditFlow", "setting contact image: " + imageLink + " / " + thumbImageLink);

                    // Only the thumb link is written here; the image link was set during the cover
                    // upload.
                    RCUser user = getCurrentUserData();
                    user.setThumbImageLink(EditUserPhotosFlow.this.thumbImageLink);

                    // reset images
                    coverUri = null;
                    // Both cropped URIs are cleared so this round's files do not carry into the
                    // next round.
                    avatarUri = null;

                    coverImageUpdated = true;
                    // setam preview coverul
                    String coverTemplateId = ECoverTemplateModel.getCoverIdWithDefault(getCurrentUser().contactModel);
                    // Opens the cover preview with the template id from the session user's contact
                    // model and with the subclass's user, which carries the new links.
                    RCUtils.startCoverPreviewViewActivity(getContext(), "editProfile", coverTemplateId, user);
                }
            }

            @Override
            public void onFailure(Throwable exc, String name) {
                // On failure only the base handling runs; neither the avatar nor the cover
                // callback is called.
                super.onFailure(exc, name);
            }
        };
        Params params = getParams();
        params.put("category", "cover");
        params.put("size", size + "");
        params.put("quality", quality + "");

        String url = getContext().getString(R.string.lambdaImageUrl);
        EAndroidUtils.uploadImageDataWithAlert(getContext(), url, params, newfilepath, uploadCallback);
    }

    private String getString(int id) {
        return getContext().getString(id);
    }

    /**
     * Builds fresh Params on each call, so the two uploads share no entries.
     */
    private Params getParams() {
        Params params = new Params();
        params.put("thumbWidth", "300");
        return params;
    }

    /**
     * Returns the session user, not the subclass-supplied object that the flow writes links into.
     */
    public RCUser getCurrentUser() {
        return RedCarpetContext.get(getContext()).CurrentUser;
    }

    public String getImageLink() {
        return imageLink;
    }

    public String getThumbImageLink() {
        return thumbImageLink;
    }

    public String getCoverThumbImageLink() {
        return coverThumbImageLink;
    }
}
