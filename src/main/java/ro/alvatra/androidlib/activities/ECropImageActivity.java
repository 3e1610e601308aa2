package ro.alvatra.androidlib.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import ro.alvatra.androidlib.EAndroidUtils;

/**
 * Gets a picture and crops it: it takes the picture from the camera or the gallery (unless the
 * crop builder already names one), keeps a copy of the original, and runs the crop screen. The
 * caller gets the crop result, with the original file under "ORIGINAL_BITMAP_FILE" and its own
 * text under "REQUEST_EXTRA".
 */
public class ECropImageActivity extends Activity {

    public static final String ORIGINAL_BITMAP_FILE = "ORIGINAL_BITMAP_FILE";
    public static final String REQUEST_EXTRA = "REQUEST_EXTRA";
    private static final String CROP_INTENT = "ro.alvatra.androidlib.CROP_INTENT";
    private static final String USE_CAMERA = "ro.alvatra.androidlib.USE_CAMERA";
    private static final String USE_GALLERY = "ro.alvatra.androidlib.USE_GALLERY";
    private static final String CAMERA_FILE = "ro.alvatra.androidlib.CAMERA_FILE";
    private static final int PICK_REQUEST = 1;
    private static final int CROP_REQUEST = 2;

    private File cameraFile;

    public static void startImageCrop(Activity activity, boolean useCamera, boolean useGallery, CropImage.ActivityBuilder builder, int requestCode) {
        startImageCrop(activity, useCamera, useGallery, true, true, false, builder, requestCode, null);
    }

    public static void startImageCrop(Activity activity, boolean useCamera, boolean useGallery, boolean crop, boolean keepOriginal,
                                      boolean forPost, CropImage.ActivityBuilder builder, Integer requestCode) {
        startImageCrop(activity, useCamera, useGallery, crop, keepOriginal, forPost, builder, requestCode, null);
    }

    /**
     * crop, keepOriginal and forPost are the callers' options; every picture is cropped and its
     * original kept here. A null request code answers under CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    public static void startImageCrop(Activity activity, boolean useCamera, boolean useGallery, boolean crop, boolean keepOriginal,
                                      boolean forPost, CropImage.ActivityBuilder builder, Integer requestCode, String requestExtra) {
        Intent intent = new Intent(activity, ECropImageActivity.class)
                .putExtra(CROP_INTENT, builder.getIntent(activity, CropImageActivity.class))
                .putExtra(USE_CAMERA, useCamera)
                .putExtra(USE_GALLERY, useGallery)
                .putExtra(REQUEST_EXTRA, requestExtra);
        activity.startActivityForResult(intent, requestCode != null ? requestCode : CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            cameraFile = (File) savedInstanceState.getSerializable(CAMERA_FILE);
            return;
        }
        Uri source = getCropIntent().getParcelableExtra(CropImage.EXTRA_SOURCE);
        if (source != null) {
            crop(source);
            return;
        }
        Intent gallery = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        Intent camera = null;
        if (getIntent().getBooleanExtra(USE_CAMERA, false)) {
            cameraFile = new File(getCacheDir(), "camera-" + System.currentTimeMillis() + ".jpg");
            Uri output = FileProvider.getUriForFile(this, EAndroidUtils.getFileAuthorityProvider(), cameraFile);
            camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, output)
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        Intent pick;
        if (camera == null) {
            pick = gallery;
        } else if (getIntent().getBooleanExtra(USE_GALLERY, false)) {
            pick = Intent.createChooser(gallery, null).putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
        } else {
            pick = camera;
        }
        startActivityForResult(pick, PICK_REQUEST);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(CAMERA_FILE, cameraFile);
    }

    private Intent getCropIntent() {
        return getIntent().getParcelableExtra(CROP_INTENT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CROP_REQUEST) {
            setResult(resultCode, data);
            finish();
        } else if (requestCode == PICK_REQUEST && resultCode == RESULT_OK) {
            crop(data != null && data.getData() != null ? data.getData() : Uri.fromFile(cameraFile));
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    /**
     * Copies the picture to a file of its own, the original, and crops that.
     */
    private void crop(Uri picture) {
        File original = new File(getCacheDir(), "original-" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(picture);
             OutputStream out = new FileOutputStream(original)) {
            byte[] buffer = new byte[8192];
            for (int n; in != null && (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException | SecurityException e) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        Intent crop = new Intent(getCropIntent())
                .putExtra(CropImage.EXTRA_SOURCE, Uri.fromFile(original))
                .putExtra(ORIGINAL_BITMAP_FILE, original)
                .putExtra(REQUEST_EXTRA, getIntent().getStringExtra(REQUEST_EXTRA));
        startActivityForResult(crop, CROP_REQUEST);
    }
}
