/*
 * Records a video with a square camera preview, set up from the videoUploadRestr setting list and
 * the caller's duration limit. onCreate configures the action bar, the camera's quality and bit
 * rate, the controls' maximum duration and the preview height. It asks for storage write
 * permission on newer Android versions, and opens VideoPreviewActivity at once if ResultHolder
 * already holds a capture. The camera runs only between onResume and onPause, and a RESULT_OK
 * coming back from the preview is passed on to this activity's own caller before it closes.
 */
package app.drabevia.redcarpet.activities.video;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.i18n.RCi18n;

import biz.talrenor.platform.generic.shared.ApplicationContext;
import biz.talrenor.platform.generic.shared.ParserUtils;

import com.wonderkiln.camerakit.CameraView;

import java.io.File;
import java.util.List;

import ro.alvatra.androidlib.EAndroidUtils;
import ro.alvatra.androidlib.base.EBaseActionActivity;

public class VideoMainActivity extends EBaseActionActivity {

    /**
     * Request code used when starting VideoPreviewActivity; onActivityResult does not compare it,
     * so every returned result is handled the same way.
     */
    public static final int REQUEST_CODE_CAPTURE_VIDEO = 1;
    private CameraView camera;
    private VideoCameraControls cameraControls;
    /**
     * Content frame from the layout, handed to the controls in onCreate.
     */
    private ViewGroup parent;

    // Capture method passed to the camera view
    private int cameraMethod = 0;

    // If we should crop the output to a square image
    private boolean cropOutput = false;

    private static final String TAG = VideoMainActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Setup base activity action bar
        getBaseActionBar().setDisplayHomeAsUpEnabled(true);
        getBaseActionBar().setTitle(RCi18n.CONSTANTS.newPost());
        getBaseActionBar().setSubtitle(RCi18n.CONSTANTS.recordVideo());
        parent = (ViewGroup) findViewById(R.id.contentFrame);

        camera = (CameraView) findViewById(R.id.camera);
        // Quality 0 stays in effect when the setting list has fewer than three entries or its
        // third entry parses below zero.
        camera.setVideoQuality(0);

        // Entries are read by position: index 2 holds the video quality and index 3 the bit rate.
        List<String> avResList = ApplicationContext.getSettingList("videoUploadRestr");
        if (avResList.size() >= 3) {
            String avRes = avResList.get(2);
            int videoQuality = ParserUtils.toInt(avRes);
            if (videoQuality >= 0) {
                camera.setVideoQuality(videoQuality);
            }
        }
        if (avResList.size() >= 4) {
            String bitp = avResList.get(3);
            int bitrate = ParserUtils.toInt(bitp);
            // The setting is multiplied by 1000, so an entry of 800 reaches the camera as 800000.
            camera.setVideoBitRate(bitrate * 1000);
        }
        // The limit arrives in seconds and is passed on in milliseconds, so 15 becomes 15000; with
        // no extra it stays 0.
        final int durLimit = getIntent().getIntExtra(MediaStore.EXTRA_DURATION_LIMIT, 0);
        cameraControls = (VideoCameraControls) findViewById(R.id.cameraControls);
        cameraControls.setMaxDuration(durLimit * 1000);
        cameraControls.parent = parent;
        setupDrawerAndToolbar();

        camera.setMethod(cameraMethod);
        camera.setCropOutput(cropOutput);

        // Set help text
        TextView helpMsg = (TextView) findViewById(R.id.touchAndHoldMsgLabel);
        helpMsg.setText(RCi18n.CONSTANTS.touchAndHoldToRecord());

        // Customize camera view height - make it square
        View cameraDisplay = findViewById(R.id.cameraContainer);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        float ratio = 1f;
        // A ratio of 1 makes the preview square: a display 1080 px wide gives a camera container
        // 1080 px tall.
        int height = (int) (width / ratio);
        ViewGroup.LayoutParams layoutParams = cameraDisplay.getLayoutParams();
        layoutParams.height = height;
        //  Lets ask for WRITE permissions.
        if (android.os.Build.VERSION.SDK_INT > 22) {
            boolean hasPermission = (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                    PackageManager.PERMISSION_GRANTED);
            if (!hasPermission) {
                ActivityCompat.requestPermissions(this, new String[]
                                {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        1);
            }
        }
        // Show a pending capture in the preview
        byte[] capturedImage = ResultHolder.getImage();
        final File capturedVideo = ResultHolder.getVideo();
        // A capture already waiting in ResultHolder sends the user straight to the preview, with
        // the limit passed in milliseconds.
        if (capturedImage != null || capturedVideo != null) {
            Intent i = new Intent(VideoMainActivity.this.getContext(), VideoPreviewActivity.class);
            i.putExtra(MediaStore.EXTRA_DURATION_LIMIT, durLimit*1000);
            VideoMainActivity.this.getContext().startActivityForResult(i, VideoMainActivity.REQUEST_CODE_CAPTURE_VIDEO);
        }
    }

    @Override
    protected void setDefaultContextView() {
        setContentView(R.layout.video_activity_main);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with camera.stop in onPause, so the camera is held only while this screen is in
        // the foreground.
        camera.start();
    }

    @Override
    protected void onPause() {
        camera.stop();
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancel from the preview keeps this screen open for another recording, and any code
        // other than OK or cancel shows a toast.
        if (resultCode == Activity.RESULT_CANCELED) {
            // nop
        } else if (resultCode == Activity.RESULT_OK) {
            // The preview's intent, carrying the video URI, is returned unchanged to whoever
            // started this activity.
            setResult(Activity.RESULT_OK, data);
            finish();
        } else {
            EAndroidUtils.toast(VideoMainActivity.this.getContext(), "Could not capture video!");
        }
    }

    /**
     * Enables the up and home buttons on the support action bar when one exists; onCreate already
     * enabled up on the base action bar.
     */
    private void setupDrawerAndToolbar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
    }
}
