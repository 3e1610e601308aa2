/*
 * Shows a single post photo full-screen in a zoomable image view, with a translucent action bar
 * overlaid and a Download menu action. The base view activity supplies the current EPostPhotoModel
 * and calls getMainView for the view to display. The download action builds a view for the current
 * object, takes its bitmap, writes it as a JPEG into the public Downloads folder and asks the
 * media scanner to index the file. Touch handling is wrapped, so exceptions thrown while zooming
 * are logged rather than ending the activity.
 */
package app.drabevia.redcarpet.activities;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.i18n.RCi18n;

import biz.talrenor.platform.generic.shared.entities.EPostPhotoModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Date;

import ro.alvatra.androidlib.EAndroidUtils;
import ro.alvatra.androidlib.EDialogUtils;
import ro.alvatra.androidlib.base.EUIEventsTrackManager;
import ro.alvatra.androidlib.views.FullImageView;

/**
 * Enlarged image activity view for zoom-able post photos.
 */
public class ViewImageFullActivity extends RedCarpetBaseViewActivity<EPostPhotoModel, FullImageView> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before super.onCreate sets the content view, or
        // Android throws; the overlay is requested on both the platform window and the support
        // action bar.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        supportRequestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        super.onCreate(savedInstanceState);
        // Records a "viewPhoto" event each time the screen is created.
        EUIEventsTrackManager.getInstance().track("viewPhoto");
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Exceptions from child views such as the zoom view are logged, and the event is then
        // reported as consumed by returning true.
        try {
            return super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            Log.e(TAG_LOG, "Exception on full image zoom dispatch activity", e);
        }
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            return super.onTouchEvent(event);
        } catch (Exception e) {
            Log.e(TAG_LOG, "Exception on full image zoom activity", e);
        }
        return true;
    }

    /**
     * Holds the last view built by getMainView; each call replaces it.
     */
    private FullImageView view;

    @Override
    protected void onRedCarpetCreate(Bundle savedInstanceState) {
        getBaseActionBar().setDisplayHomeAsUpEnabled(true);
        // Semi-transparent black backgrounds let the photo show through the overlaid bar.
        getBaseActionBar().setBackgroundDrawable(
                new ColorDrawable(Color.parseColor("#33000000")));
        getBaseActionBar().setStackedBackgroundDrawable(
                new ColorDrawable(Color.parseColor("#55000000")));
    }

    @Override
    public Class getModelClass() {
        return EPostPhotoModel.class;
    }

    @Override
    public void onObjectSelected(int position, EPostPhotoModel item) {
        super.onObjectSelected(position, item);
    }

    @Override
    public FullImageView getMainView(EPostPhotoModel item, boolean loadDetails) {
        // A new view is created on each call, loading the image from the post's link.
        view = new FullImageView(this);
        view.setImageUrl(item.getImageLink());
        return view;
    }

    @Override
    protected void prepare(Bundle savedInstanceState) {
        super.prepare(savedInstanceState);
    }

    /*
     * download image option
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // ITEM_DOWNLOAD ties this entry to the branch in onOptionsItemSelected.
        menu.add(0, RedCarpetBaseActivity.ITEM_DOWNLOAD, 0, "Download").setIcon(R.drawable.ic_download_white)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // If the base class handles the item, nothing else runs.
        if (super.onOptionsItemSelected(item)) {
            return true;
        }
        if (item.getItemId() == RedCarpetBaseActivity.ITEM_DOWNLOAD) {
            EPostPhotoModel eObj = getCurrentObject();
            // The bitmap comes from the drawable of a view built for the current object; the cast
            // requires that drawable to be a BitmapDrawable.
            FullImageView nview = getMainView(eObj, false);
            BitmapDrawable drawable = (BitmapDrawable) nview.getImageView().getDrawable();
            Bitmap bitmap = drawable.getBitmap();
            File downloadFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator);

            OutputStream fOutputStream = null;
            File file = null;
            String fileName = null;
            try {
                downloadFolder.mkdirs();
                String visualId = getCurrentObject().getVisualId();
                // The name is "rc_" plus the current time in milliseconds, so downloads made at
                // different moments get distinct files.
                fileName = "rc_" + new Date().getTime() + ".jpg";
                file = new File(downloadFolder, fileName);

                // Opening the stream fails if the folder is missing or not writable; the error
                // dialog is shown and the item still counts as handled.
                fOutputStream = new FileOutputStream(file);
            } catch (Exception e) {
                EAndroidUtils.showErrorDialogByRole(getContext(), "There was a problem downloading picture: " + e.getMessage(), RCi18n.CONSTANTS.imageDownloadErrMsg());
                return true;
            }
            try {
                // Quality 100 is the highest JPEG setting. After the write, an alert shows the
                // full saved path and the media scanner is told about the file.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOutputStream);
                fOutputStream.flush();
                fOutputStream.close();
                EDialogUtils.showAlert(this, "", RCi18n.CONSTANTS.imageDownloadMsg() + ": " + downloadFolder.getPath() + File.separator + fileName);
                scanner(file.getAbsolutePath());
            } catch (Exception e) {
                EAndroidUtils.showErrorDialogByRole(getContext(), "There was a problem downloading picture: " + e.getMessage(), RCi18n.CONSTANTS.imageDownloadErrMsg());
            }

        }

        // Any item the base class did not handle is reported as handled, including unknown ids.
        return true;
    }

    /**
     * Asks the system media scanner to index one file; the completion callback only logs the
     * scanned path.
     */
    private void scanner(String path) {

        MediaScannerConnection.scanFile(this,
                new String[]{path}, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        Log.i("TAG_LOG", "Finished scanning " + path);
                    }
                });
    }
}
