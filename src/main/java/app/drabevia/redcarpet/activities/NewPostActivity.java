/*
 * Runs the screen for creating a post, or for editing an existing post or outfit. On first
 * creation it builds a NewPostFragment from the current user, an optional business client key and
 * the entity passed in the intent. It then opens a camera, gallery or video picker chosen by an
 * intent extra, asking for runtime permissions first where needed. onActivityResult turns the
 * picked media into a file that the fragment holds: a resized crop, or the last video frame as a
 * thumbnail. The step field drives both the single menu button and back navigation. New posts go
 * to UploadPostService; edits are sent straight to the data endpoint.
 */
package app.drabevia.redcarpet.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.RCUtils;
import app.drabevia.redcarpet.RedCarpetContext;
import app.drabevia.redcarpet.activities.video.ResultHolder;
import app.drabevia.redcarpet.activities.video.VideoMainActivity;
import app.drabevia.redcarpet.i18n.RCi18n;
import app.drabevia.redcarpet.location.RCLocationRegisterUtils;
import app.drabevia.redcarpet.model.RCActivityResultConstants;
import app.drabevia.redcarpet.services.background.UploadPostService;
import app.drabevia.redcarpet.views.NewPostFragment;

import biz.talrenor.platform.generic.shared.ApplicationContext;
import biz.talrenor.platform.generic.shared.ParserUtils;
import biz.talrenor.platform.generic.shared.ResponseInfo;
import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.entities.ELocationEventModel;
import biz.talrenor.platform.generic.shared.entities.EPhotoItemModel;
import biz.talrenor.platform.generic.shared.entities.EPostPhotoModel;
import biz.talrenor.redcarpet.shared.EOutfitModel;

import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.List;

import ro.alvatra.androidlib.Dimension;
import ro.alvatra.androidlib.EAndroidUtils;
import ro.alvatra.androidlib.EDialogUtils;
import ro.alvatra.androidlib.EImageUtils;
import ro.alvatra.androidlib.NAsyncCallback;
import ro.alvatra.androidlib.SessionManager;
import ro.alvatra.androidlib.activities.ECropImageActivity;
import ro.alvatra.androidlib.base.EUIEventsTrackManager;
import ro.alvatra.androidlib.i18n.Ei18n;

/**
 * The fields below are shared by the picker callbacks, the menu builder and back handling, so each
 * of them reads state that the others have set.
 */
public class NewPostActivity extends RedCarpetBaseActivity {

    /**
     * Read only by the SHOW_PICK_CAMERA result branch, which writes the rotated photo back over
     * this same path.
     */
    private String mCurrentCameraPhotoPath;

    /**
     * Stage of the new-post flow: 1 is image and tags, 2 is mark as outfit, 3 is final details. It
     * selects the menu button and what back does.
     */
    private int step = 1;

    /**
     * Original file of the last successful crop. When it is non-null, an image was already chosen,
     * so a cancelled picker or a back press reopens the picker instead of leaving. It is also
     * passed to CropImage.activity so the picker starts from that image.
     */
    private Uri lastImageUri = null;
    private String locationKey = null;

    /**
     * Set only when the intent's entity extra is an EPostPhotoModel; a non-null key on it means an
     * existing post is being edited.
     */
    private NewPostFragment newPostView;
    private EPostPhotoModel post;

    /**
     * True when the current user has a client key; the menu then skips the Next button and offers
     * Post straight away.
     */
    private boolean forBusiness = false;
    /**
     * Becomes true 5 seconds after the gallery picker opens. A cancel after that point reopens the
     * picker instead of closing the activity.
     */
    private boolean rePickNeeded = false;

    @Override
    protected void onRedCarpetCreate(Bundle savedInstanceState) {
        // Becomes the fragment's arguments, so every value the fragment needs at creation goes in
        // here.
        Bundle b = new Bundle();


        if(Utils.isEmpty(getCurrentUser().clientKey) == false) {

            b.putSerializable("BUSINESS_CLIENT_KEY", getCurrentUser().clientKey);
            forBusiness = true;
        } else {
            getSupportActionBar().setSubtitle(RCi18n.CONSTANTS.tagYourItems());
        }



        b.putSerializable("app.drabevia.redcarpet.CurrentUser", RedCarpetContext.get(this).CurrentUser);


        // The extra is forwarded whatever its type; only an EPostPhotoModel is kept in post.
        Serializable s = getIntent().getSerializableExtra("ENTITY_VIEW_EXTRA");
        b.putSerializable("ENTITY_VIEW_EXTRA", s);
        if(s instanceof EPostPhotoModel) {
            this.post = (EPostPhotoModel)s;
        }

        if(post != null) {
            b.putSerializable("ENTITY_VIEW_EXTRA", post);
            setTitle(this.post.getVisualId());

        } else {

                setTitle(RCi18n.CONSTANTS.newPost());

        }

        // The fragment manager restores the fragment after recreation, so it is built only on
        // first creation and looked up by container id otherwise.
        if(savedInstanceState == null) {
            newPostView = new NewPostFragment();
            newPostView.setArguments(b);

            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.middle_layout, newPostView);
            ft.commit();
        } else {
            newPostView = (NewPostFragment)getSupportFragmentManager().findFragmentById(R.id.middle_layout);
        }

        // step is not saved in the instance state, so every creation starts at stage 1.
        step = 1;

        // The picker opens only on first creation, so recreation after a configuration change
        // does not reopen it. The fixed event is set on every creation.
        if(savedInstanceState == null) {
            startChooseCrop();
        }
        // The intent may carry no event, in which case null is passed to the fragment.
        ELocationEventModel pe = (ELocationEventModel)getIntent().getSerializableExtra("app.drabevia.redcarpet.Event");
        newPostView.setFixedSelectedEvent(pe);

        getBaseActionBar().setDisplayHomeAsUpEnabled(true);
        // Here a distant event only triggers a warning; the blocking check happens in
        // startUploadNewPostService.
        ELocationEventModel selectedEvent = newPostView.getSelectedEvent();
        if(selectedEvent != null) {
            // display a warning that it's not in proximity


            boolean inProximity = RCLocationRegisterUtils.checkUserLocationProximity(this, selectedEvent.getRadius(), selectedEvent.getLatitude(), selectedEvent.getLongitude());
            SessionManager.getUserProfile().isTester();

            if(!inProximity) {
                displayInAppMessage(RCi18n.CONSTANTS.notInEventProximityMsg());
            }

        }

        displayTagsAddMessage();
    }

    /**
     * The preference defaults to true, so the hint appears on every visit until the user closes it
     * once.
     */
    private void displayTagsAddMessage() {



        boolean showSelectTagsBeforePostMsg = RedCarpetContext.get(getContext()).Prefs.getBooleanValue("pref_addTagsMessage", true);
        if(showSelectTagsBeforePostMsg) {

            displayInAppMessage(RCi18n.CONSTANTS.tagYourItemsTapTargetMsg()).setCloseListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideAddTagsMessage();
                }
            });

        }
    }

    /**
     * Clears the message and stores false, so displayTagsAddMessage stays silent from then on.
     */
    private void hideAddTagsMessage() {
        displayInAppMessage(null);
        RedCarpetContext.get(getContext()).Prefs.writeBoolean("pref_addTagsMessage", false);
    }



    /**
     * Builds exactly one action button, chosen in this order: Save for an outfit, Save for a post
     * that already has a key, otherwise Next or Post for a new post. The showStep methods call
     * invalidateOptionsMenu, so this runs again whenever step changes.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        if(newPostView.isOutfit()) {
            addMenuOptionButton(25, Ei18n.CONSTANTS.Save(), menu, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateOutfit();
                }
            });
        } else if(post != null && post.getKey() != null) {

            addMenuOptionButton(25, Ei18n.CONSTANTS.Save(), menu, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    updatePost();
                }
            });

        } else {

            // Business users and stage 3 get the Post button; everyone else gets Next first.
            if(step != 3 && forBusiness == false) {
                addMenuOptionButton(26, Ei18n.CONSTANTS.next_short(), menu, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Both stage 1 and stage 2 advance straight to stage 3.
                        if(step == 1) {
                            showStep3();
                        } else if(step == 2) {
                            showStep3();
                        }
                    }
                });



            } else {
                addMenuOptionButton(27, RCi18n.CONSTANTS.post(), menu, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Posting once also stops the share-type message that showStep3 would
                        // otherwise show.
                        RedCarpetContext.get(getContext()).Prefs.writeBoolean("showNewPostShareTypeMsg", false);

                        // extract image and apply manifest
                        Bitmap bm = newPostView.getImageWithManifest();
                        // A null bitmap means there is nothing to draw onto the image, so the
                        // current file or URL is uploaded as it is. Otherwise the composed bitmap
                        // is written using the width and quality stored in the fragment when the
                        // image was picked.
                        if(bm == null) {
                            // no need to process
                            startUploadNewPostService(newPostView.getImagePathOrUrl());
                        } else {
                            try {
                                String imgPath = EImageUtils.resizeBitmapToFile(getContext(), newPostView.getImgWidth(), newPostView.getQuality(), bm, "tempostpic");

                                startUploadNewPostService(imgPath);
                            } catch (IOException ex) {
                                ex.printStackTrace();

                                // On failure the activity stays open, so the user can tap Post
                                // again.
                                EAndroidUtils.showErrorDialogByRole(getContext(), "Could not load image with manifest: " + ex.getMessage(), "Could not load image with manifest. Please try again...");
                            }

                        }
                    }
                });
            }
        }
        return true;
    }


    /**
     * The action buttons use their own click listeners, so only the base class items are handled
     * here.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (super.onOptionsItemSelected(item)) {
            return true;
        }

        return false;
    }

    /**
     * Sends the fragment's edited post. Only when handleResponseInfo accepts the response does it
     * broadcast the update, return RESULT_OK and close; otherwise the screen stays open.
     */
    private void updatePost() {

        final EPostPhotoModel post = newPostView.getPost();



        RedCarpetContext.getDSEndpoint(this).updateEntity(post, null, new NAsyncCallback<ResponseInfo>() {
            @Override
            public void onSuccess(ResponseInfo result, String debug_info) {

                if(EAndroidUtils.handleResponseInfo(getContext(), result)) {
                    EAndroidUtils.sendEntityUpdateEvent(getApplicationContext(), post);
                    setResult(RESULT_OK);
                    finish();
                }

            }
        });
    }

    /**
     * Rejects outfits with fewer items than the minOutfitItems setting, which defaults to 2. For
     * example, a single item with the default shows a toast and sends no request. Otherwise it
     * saves the outfit the same way updatePost saves a post.
     */
    private void updateOutfit() {

        final EOutfitModel outfit = newPostView.getOutfit();

        int minOutfitItems = ApplicationContext.getSettingValue("minOutfitItems", 2);
        if(outfit.getItems().size() < minOutfitItems) {
            String msg = RCi18n.CONSTANTS.outfitNotEligibleMsgWarn2(minOutfitItems);
            EAndroidUtils.toast(getContext(), msg);
            return;
        }



        RedCarpetContext.getDSEndpoint(this).updateEntity(outfit, null, new NAsyncCallback<ResponseInfo>() {
            @Override
            public void onSuccess(ResponseInfo result, String debug_info) {

                if(EAndroidUtils.handleResponseInfo(getContext(), result)) {
                    EAndroidUtils.sendEntityUpdateEvent(getApplicationContext(), outfit);
                    setResult(RESULT_OK);
                    finish();
                }

            }
        });
    }



    /**
     * Each showStep method sets step before calling invalidateOptionsMenu, so the rebuilt menu
     * sees the new stage.
     */
    private void showStep1() {
        step = 1;
        newPostView.showImageSelection();
        getSupportActionBar().setSubtitle(RCi18n.CONSTANTS.tagYourItems());

        invalidateOptionsMenu();
    }
    private void showStep2() {
        step = 2;
        getSupportActionBar().setSubtitle(RCi18n.CONSTANTS.markAsOutfit());
        newPostView.showMarkAsOutfit();

        invalidateOptionsMenu();
    }
    /**
     * Stays on the current stage when the fragment rejects the outfit step. The old in-app message
     * is cleared before the share-type message can replace it.
     */
    private void showStep3() {



        if(!newPostView.validateOutfitStep()) {
            return;
        }

        step = 3;

        displayInAppMessage(null);

        newPostView.showLocationEventSelection();

        getSupportActionBar().setSubtitle(RCi18n.CONSTANTS.setupFinalDetails());

        invalidateOptionsMenu();

        // show a msg based on the share type
        List<String> newPostShareTypeMsg = ApplicationContext.getSettingList("newPostShareTypeMsg");


        boolean showShareMsg = RedCarpetContext.get(this).Prefs.getBooleanValue("showNewPostShareTypeMsg", true);
        // The setting list needs at least two entries: index 0 is shown to public users and index
        // 1 to private users. Tapping the message opens the user's profile, and closing it stores
        // false so it never returns.
        if(showShareMsg == true && newPostShareTypeMsg.size() >= 2) {
            displayInAppMessage(
                    RedCarpetContext.get(this).CurrentUser.isPrivate() ? newPostShareTypeMsg.get(1) :  newPostShareTypeMsg.get(0),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            displayInAppMessage(null);
                            RCUtils.startMyProfileActivity(NewPostActivity.this);
                        }
                    },
                    null, true).setCloseListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                            displayInAppMessage(null);
                            RedCarpetContext.get(getContext()).Prefs.writeBoolean("showNewPostShareTypeMsg", false);
                        }
            });

        }
    }




    /**
     * Runtime permissions exist only above API 22. Request code 1 is matched in
     * onRequestPermissionsResult, which opens the gallery once access is granted.
     */
    private void checkAndShowGalleryPost() {
        if (Build.VERSION.SDK_INT > 22) {
            if (checkIfAlreadyhavePermission("android.permission.WRITE_EXTERNAL_STORAGE")) {

                showGalleryPost();

            } else {
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
            }
        } else {
            showGalleryPost();
        }
    }

    /**
     * Same pattern as the gallery check, using request code 2 for the camera.
     */
    private void checkAndShowCameraPost() {
        if (Build.VERSION.SDK_INT > 22) {
            if (checkIfAlreadyhavePermission("android.permission.CAMERA")) {

                showUploadFromCamera();

            } else {
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.CAMERA"}, 2);
            }
        } else {
            showUploadFromCamera();
        }
    }

    /**
     * Requests all four permissions together with code 3 and returns false, so the caller stops
     * and the permission callback opens the recorder later.
     */
    private boolean checkIfVideoPermission() {

        String[] PERMISSIONS = {
                android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.RECORD_AUDIO
        };

        if (!hasPermissions(this, PERMISSIONS)) {
            ActivityCompat.requestPermissions(this, PERMISSIONS, 3);
            return false;
        }

        return true;
    }

    /**
     * Below API 23, or with a null context or array, this returns true because permissions are
     * granted at install time. Otherwise it returns false at the first permission that is not
     * granted.
     */
    private boolean hasPermissions(Context context, String... permissions) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Resumes whichever flow was waiting on a permission. The tracked status is "0" when granted
     * and "1" when denied; the video request passes true so old recordings are cleared.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case 1: //WRITE_EXTERNAL_STORAGE
                if (EAndroidUtils.checkPermissionsOrShowSettings(getContext(), null, grantResults)) {
                    showGalleryPost();
                    EUIEventsTrackManager.getInstance().track("permissionGive", new String[]{"itemName", "status"}, new String[]{"WriteStorage", "0"});
                } else {
                    EUIEventsTrackManager.getInstance().track("permissionGive", new String[]{"itemName", "status"}, new String[]{"WriteStorage", "1"});
                }
                break;
            case 2: //CAMERA
                if (EAndroidUtils.checkPermissionsOrShowSettings(getContext(), null, grantResults)) {
                    showUploadFromCamera();
                    EUIEventsTrackManager.getInstance().track("permissionGive", new String[]{"itemName", "status"}, new String[]{"Camera", "0"});
                } else {
                    EUIEventsTrackManager.getInstance().track("permissionGive", new String[]{"itemName", "status"}, new String[]{"Camera", "1"});
                }
                break;
            case 3:
                if (EAndroidUtils.checkPermissionsOrShowSettings(getContext(), null, grantResults)) {
                    showUploadVideo(true);
                }
                break;

        }
    }

    /**
     * Opens the crop picker with the post aspect ratio, cast to whole numbers. The result returns
     * to onActivityResult under PICK_IMAGE_FOR_POST. The gallery and camera versions differ only
     * in the first two boolean arguments.
     */
    private void showGalleryPost() {

        Dimension postSizeRatio = RCUtils.getPostSizeRatio(this);

        ECropImageActivity.startImageCrop(this,
                false,
                true,
                true,
                true, true,
                CropImage.activity(lastImageUri).setGuidelines(CropImageView.Guidelines.ON)
                        .setAspectRatio((int)postSizeRatio.width , (int)postSizeRatio.height)
                        .setActivityTitle(RCi18n.CONSTANTS.newPost() + ";" + RCi18n.CONSTANTS.cropPhoto())
                        .setAllowFlipping(true)
                        .setAllowRotation(true)
                        .setInitialCropWindowPaddingRatio(0.05f)
                , RCActivityResultConstants.PICK_IMAGE_FOR_POST);
    }

    private void showUploadFromCamera() {


        Dimension postSizeRatio = RCUtils.getPostSizeRatio(this);


        ECropImageActivity.startImageCrop(this,
                true,
                false,
                true,
                true, true,
                CropImage.activity(lastImageUri).setGuidelines(CropImageView.Guidelines.ON)
                        .setAspectRatio((int)postSizeRatio.width , (int)postSizeRatio.height)
                        .setActivityTitle(RCi18n.CONSTANTS.newPost() + ";" + RCi18n.CONSTANTS.cropPhoto())
                        .setAllowFlipping(true)
                        .setAllowRotation(true)
                        .setInitialCropWindowPaddingRatio(0.05f)
                , RCActivityResultConstants.PICK_IMAGE_FOR_POST);
    }

    /**
     * Fails early with an alert when no app answers ACTION_VIDEO_CAPTURE. The limits default to 3
     * seconds, 5 MB and quality 0, and a videoUploadRestr setting with at least three entries
     * overrides them in that order.
     */
    private void showUploadVideo(boolean cleanResults) {

        PackageManager packageManager = getPackageManager();

        Intent testIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        List<ResolveInfo> list = packageManager.queryIntentActivities(testIntent, 0);
        if (list.size() == 0) {
            EDialogUtils.showAlert(getContext(), "Video capture", "No camera apps detected!");
            return;
        }

        ResolveInfo cameraInfo = list.get(0);


        // Clears images and videos held from an earlier recording; back navigation passes false to
        // keep them.
        if(cleanResults) {
            ResultHolder.setImage(null);
            ResultHolder.setVideo(null);
            ResultHolder.dispose();
        }


        Intent takeVideoIntent = new Intent(this, VideoMainActivity.class);
        int videoMaxDurationSeconds = 3;
        int videoMaxSizeMB = 5;
        int videoQuality = 0;

        List<String> settingList  = ApplicationContext.getSettingList("videoUploadRestr");

        if(settingList.size() >= 3) {
            videoMaxDurationSeconds = ParserUtils.toInt(settingList.get(0));
            videoMaxSizeMB = ParserUtils.toInt(settingList.get(1));
            videoQuality = ParserUtils.toInt(settingList.get(2));
        }

        if (takeVideoIntent.resolveActivity(getPackageManager()) != null) {
            if(videoMaxDurationSeconds > 0) {
                takeVideoIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, videoMaxDurationSeconds);
            }
            if(videoMaxSizeMB > 0) {
                // Converts megabytes to bytes in long arithmetic so large values cannot overflow
                // int; for example, 5 becomes 5242880. A limit of zero or less leaves the extra
                // off.
                takeVideoIntent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 1024L * 1024 * videoMaxSizeMB);
            }

            // MediaStore accepts only 0 for low and 1 for high quality, so any other value leaves
            // the recorder's default.
            if(videoQuality == 0 || videoQuality == 1) {
                takeVideoIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, videoQuality);
            }

            startActivityForResult(takeVideoIntent, RCActivityResultConstants.PICK_VIDEO_FOR_POST);
        }


    }

    /**
     * The PostPictureType extra decides which picker opens; any other value, or none, opens
     * nothing. This runs from creation, from a cancelled pick and from back at stage 1.
     */
    @Override
    protected void startChooseCrop() {

        String postPictureType = (String)getIntent().getSerializableExtra("app.drabevia.redcarpet.PostPictureType");

        if("camera".equals(postPictureType)) {
            checkAndShowCameraPost();
        } else if("gallery".equals(postPictureType)) {

            // The timer only sets rePickNeeded. A cancel within 5 seconds still closes the
            // activity when no image has been chosen.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    rePickNeeded = true;
                }
            }, 5000);
            checkAndShowGalleryPost();
        } else if("video".equals(postPictureType)) {
            checkAndShowVideoPost();
        }
    }

    private boolean isVideoRecordRequested() {
        String postPictureType = (String)getIntent().getSerializableExtra("app.drabevia.redcarpet.PostPictureType");
        return "video".equals(postPictureType);
    }

    private void checkAndShowVideoPost() {

        if(checkIfVideoPermission() == false) {
            return;
        }

        showUploadVideo(true);

    }

    /**
     * Checks run in this order: a crop error for any request, then a cancel, then only RESULT_OK
     * reaches the processing below. Any other result code is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {


            CropImage.ActivityResult r = CropImage.getActivityResult(data);

            Exception error = r.getError();

            // The dialog appears only when no image was picked before, but the activity closes
            // either way.
            if(lastImageUri == null) {

                EAndroidUtils.showErrorDialogByRole(getContext(), "There was a problem cropping picture: " + error.getMessage(), "Could not crop picture. Please try again.");

            }
            Log.e(TAG_LOG, "Error cropping picture", error);


            finish();
            return;
        } else if(resultCode == RESULT_CANCELED) {
            if(requestCode == RCActivityResultConstants.PICK_IMAGE_FOR_POST) {

                // Leaves only when nothing was ever picked and the 5-second mark has not passed.
                // Otherwise it forgets the old image and reopens the picker.
                if (lastImageUri == null && rePickNeeded == false) {
                    setResult(RESULT_CANCELED);
                    finish();

                } else {
                    lastImageUri = null;

                    startChooseCrop();
                    rePickNeeded = false;
                }
            } else if(requestCode == RCActivityResultConstants.PICK_VIDEO_FOR_POST) {
                setResult(RESULT_CANCELED);
                finish();
            }
            return;
        } else if(resultCode == RESULT_OK) {
            // OK - continue
        } else {
            return;
        }


        try {

            if(requestCode == RCActivityResultConstants.PICK_IMAGE_FOR_POST) {
                CropImage.ActivityResult r = CropImage.getActivityResult(data);

                if (resultCode == RESULT_OK) {
                    Uri resultUri = r.getUri();

                    // Keeps the uncropped original so a later re-pick can start from it.
                    lastImageUri = Uri.fromFile((File)data.getSerializableExtra("ORIGINAL_BITMAP_FILE"));

                    try {
                        File croppedImgFile = new File(resultUri.getPath());

                        // Width defaults to 1000 and quality to 90. Files under 200 after dividing
                        // by 1024 keep full quality; for example, 150000 / 1024 = 146, so quality
                        // becomes 100.
                        int maxWidth = ApplicationContext.getSettingValue("uploadedImagesMaxWidth", 1000);
                        int quality = ApplicationContext.getSettingValue("uploadedImagesQuality", 90);

                        long imageSize = EImageUtils.getBitmapFileSize(this, croppedImgFile.getAbsolutePath()) / 1024;
                        if(imageSize < 200) {
                            quality = 100;
                        }

                        String imageFilePath = EImageUtils.resizeBitmapToFile(this, maxWidth, quality, croppedImgFile.getAbsolutePath(), "tmppostpic");



                        // Width and quality are stored with the path because the Post button
                        // resizes the composed image again with the same values.
                        newPostView.setImageFilePath(imageFilePath);
                        newPostView.setImgWidth(maxWidth);
                        newPostView.setQuality(quality);



                    } catch (Exception ex) {
                        ex.printStackTrace();

                        EAndroidUtils.showErrorDialogByRole(getContext(), "Error processing image: " + ex.getMessage(), "Could not process image. Please try again...");
                    }


                } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                    Exception error = r.getError();

                    EAndroidUtils.showErrorDialogByRole(getContext(), "There was a problem cropping picture: " + error.getMessage(), "Could not crop picture. Please try again.");


                }
            } else if(requestCode == RCActivityResultConstants.REQUEST_SELECT_FROM_CLOSET) {

                // Adds the item chosen from the closet as a tag on the post.
                EPhotoItemModel srcPhotoItem = (EPhotoItemModel)data.getSerializableExtra("SELECTED_ITEM_EXTRA");

                newPostView.putTagFromCloset(srcPhotoItem);
            } else if(requestCode == EImageUtils.SHOW_PICK_CAMERA) {

                // Writes the rotated bitmap back over the original path as JPEG at quality 90,
                // then points the fragment at that file.
                Bitmap bm = EImageUtils.rotateIfNeeded(this, mCurrentCameraPhotoPath);

                File imgFile = new  File(mCurrentCameraPhotoPath);
                imgFile.createNewFile();

                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                bm.compress(Bitmap.CompressFormat.JPEG, 90, bos);
                byte[] bitmapdata = bos.toByteArray();

                FileOutputStream fos = new FileOutputStream(imgFile);
                fos.write(bitmapdata);
                fos.flush();
                fos.close();

                newPostView.setImageFilePath(mCurrentCameraPhotoPath);
            } else if(requestCode == RCActivityResultConstants.PICK_VIDEO_FOR_POST) {
                // video capture request
                Uri videoDataUri = data.getData();


                // With no frame there is no thumbnail to post, so the activity closes.
                Bitmap bmThumbnail = retriveLastVideoFrameFromVideo(videoDataUri);
                if(bmThumbnail == null) {
                    EAndroidUtils.toast(getContext(), "Could not process last video image. Please try again");
                    finish();
                    return;
                }


                // Portrait frames are cut to a centered square as tall as the frame is wide;
                // landscape frames are kept whole. For example, 720x1280 gives offsetY (1280 -
                // 720) / 2 = 280, so rows 280 to 1000 are drawn into a 720x720 bitmap.
                if(bmThumbnail.getWidth() < bmThumbnail.getHeight()) {


                    float ratio = bmThumbnail.getWidth() / (1f);
                    int offsetY = (int) (bmThumbnail.getHeight() - ratio) / 2;

                    if(bmThumbnail.getHeight() > ratio) {
                        // crop image to square
                        Bitmap cb = Bitmap.createBitmap(bmThumbnail.getWidth(), (int) ratio, Bitmap.Config.ARGB_8888);
                        Rect srcRect = new Rect(0, offsetY, bmThumbnail.getWidth(), (int) (offsetY + ratio));
                        Rect dstRect = new Rect(0, 0, bmThumbnail.getWidth(), (int) ratio);
                        Canvas canvas = new Canvas(cb);
                        canvas.drawBitmap(bmThumbnail, srcRect, dstRect, null);


                        bmThumbnail = cb;

                    }

                }





                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                bmThumbnail.compress(Bitmap.CompressFormat.JPEG, 100, bos);


                // The thumbnail is written at quality 100 to a temp file, and the fragment gets
                // quality 100 to match.
                File imgFile = File.createTempFile("tempvideothumb", ".jpg");


                try {

                    FileOutputStream fous = new FileOutputStream(imgFile);
                    try {
                        fous.write(bos.toByteArray());
                        fous.flush();
                    } finally {
                        fous.close();
                    }

                    // The fragment keeps both the video and its thumbnail;
                    // startUploadNewPostService adds the video to the upload only when it is set.
                    newPostView.setVideoUri(videoDataUri);
                    newPostView.setImageFilePath(imgFile.getAbsolutePath());

                    newPostView.setQuality(100);
                    newPostView.setImgWidth(bmThumbnail.getWidth());

                } catch (IOException ex) {
                    ex.printStackTrace();

                    EAndroidUtils.showErrorDialogByRole(getContext(), "Error loading: " + ex.getMessage(), "Could not load video. Please try again...");
                }
            } else {
                // Any other request code belongs to the fragment.
                newPostView.onActivityResult(requestCode, resultCode, data);
            }


        } catch (Exception ex) {
            EAndroidUtils.showErrorDialogByRole(getContext(), "An error occurred: " + ex.getMessage(), "Could not process picture. Please try again.");


            ex.printStackTrace();
        }

    }

    /**
     * Reads the duration in milliseconds and asks for the frame at that time in microseconds; for
     * example, 3000 ms becomes 3,000,000 µs. OPTION_CLOSEST picks the nearest frame, not only a
     * keyframe. Any failure, including missing duration metadata, shows a dialog and returns null.
     * The retriever is released in every case.
     */
    public Bitmap retriveLastVideoFrameFromVideo(Uri videoUri) {
        Bitmap bitmap = null;
        MediaMetadataRetriever mediaMetadataRetriever = null;
        try {
            mediaMetadataRetriever = new MediaMetadataRetriever();
            mediaMetadataRetriever.setDataSource(this, videoUri);
            String stringDuration = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);

            // The duration is in milliseconds, the frame time must be in microseconds
            long duration = Long.parseLong(stringDuration);
            Log.i(TAG_LOG,"Getting frame at (ms): " + duration);
            bitmap = mediaMetadataRetriever.getFrameAtTime(duration*1000,MediaMetadataRetriever.OPTION_CLOSEST);


        } catch (Exception e) {
            e.printStackTrace();

            EAndroidUtils.showErrorDialogByRole(getContext(), "Error video frames: " + e.getMessage(), "Could not process video frames. Please try again...");

        } finally {
            if (mediaMetadataRetriever != null) {
                try {
                    mediaMetadataRetriever.release();
                } catch (java.io.IOException e) {
                    e.printStackTrace();
                }
            }
        }


        return bitmap;
    }

    @Override
    public void onBackPressed() {

        // At stage 1, a video flow reopens the recorder and keeps earlier results. An image flow
        // leaves only if nothing was picked; otherwise it reopens the picker.
        if(step == 1) {
            if(isVideoRecordRequested()) {
                showUploadVideo(false);
                return;
            } else {
                if (lastImageUri == null) {
                    super.onBackPressed();
                } else {
                    startChooseCrop();
                }
            }
        } else if(step == 2) {
            showStep1();
        } else {

            // check if it's in event location selection mode
            if(newPostView.isLocationEventSelectMode()) {
                newPostView.setLocationEventSelectionMode(false);
                return;
            }

            showStep1();
        }
    }


    /**
     * Needs an image path. A selected event out of range blocks everyone except testers, who see
     * the warning but can still post.
     */
    private void startUploadNewPostService(String imgFilePath) {

        if(imgFilePath == null) {
            EDialogUtils.showAlert(this, "Warning", "You must select an image to upload!");
            return;

        }

        ELocationEventModel selectedEvent = newPostView.getSelectedEvent();
        if(selectedEvent != null) {
            boolean inProximity = RCLocationRegisterUtils.checkUserLocationProximity(this, selectedEvent.getRadius(), selectedEvent.getLatitude(), selectedEvent.getLongitude());

            boolean tester = SessionManager.getUserProfile().isTester();

            if(!inProximity) {
                displayInAppMessage(RCi18n.CONSTANTS.notInEventProximityMsg());
                // only testers may post outside the event proximity
                if(!tester) {
                    return;
                }
            }
        }

        newPostView.getSelectedLocation();




        EPostPhotoModel post = newPostView.getPost();

        // Upload runs in the service, so the activity returns RESULT_OK and closes without waiting
        // for it to finish.
        Intent srvIntent = new Intent(this, UploadPostService.class);
        srvIntent.putExtra("post", post);
        srvIntent.putExtra("imgPath", imgFilePath);
        srvIntent.putExtra("imgQuality", newPostView.getQuality());
        srvIntent.putExtra("imgWidth", newPostView.getImgWidth());

        if(newPostView.getVideoUri() != null) {
            srvIntent.putExtra("videoUri", newPostView.getVideoUri());
        }

        startService(srvIntent);

        EAndroidUtils.toast(this, RCi18n.CONSTANTS.postUploadInBgMsg());

        setResult(RESULT_OK);
        finish();


    }



    @Override
    protected void onResume() {
        super.onResume();
    }
}
