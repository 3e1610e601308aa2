/*
 * Shows the capture held in ResultHolder before it is handed back: a decoded still image or a
 * playing video, with the image taking priority when both are set. The activity closes by itself
 * when there is nothing to show or the image bytes do not decode. For a video, playback starts
 * once the player is prepared, the view is resized to the clip's aspect ratio, and the clip length
 * is checked against the caller's duration limit. The Next menu button returns the video URI with
 * RESULT_OK, which VideoMainActivity passes on to its own caller.
 */
package app.drabevia.redcarpet.activities.video;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.i18n.RCi18n;

import java.io.File;

import ro.alvatra.androidlib.EAndroidUtils;
import ro.alvatra.androidlib.base.EBaseActionActivity;
import ro.alvatra.androidlib.i18n.Ei18n;

public class VideoPreviewActivity extends EBaseActionActivity {

    private VideoView videoView;
    private ImageView imageView;
    /**
     * Set only on the video path; on the image path it stays null, so Next returns an intent with
     * no data URI.
     */
    private Uri videoURI;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getBaseActionBar().setTitle(RCi18n.CONSTANTS.newPost());
        getBaseActionBar().setSubtitle(RCi18n.CONSTANTS.videoPreview());

        videoView = (VideoView) findViewById(R.id.video);
        imageView = (ImageView) findViewById(R.id.image);

        // Limit in milliseconds, as sent by VideoMainActivity; it is 0 when absent, which turns
        // off the length check below.
        final int maxDuration = getIntent().getIntExtra(MediaStore.EXTRA_DURATION_LIMIT, 0);

        setupToolbar();

        byte[] capturedImage = ResultHolder.getImage();
        final File capturedVideo = ResultHolder.getVideo();

        if (capturedImage != null) {
            imageView.setVisibility(View.VISIBLE);
            Bitmap result = BitmapFactory.decodeByteArray(capturedImage, 0, capturedImage.length);

            if (null == result) {
                // The captured image could not be decoded.
                finish();
                return;
            }

            imageView.setImageBitmap(result);
        } else if (capturedVideo != null) {
            videoView.setVisibility(View.VISIBLE);
            videoURI = Uri.parse(capturedVideo.getAbsolutePath());
            videoView.setVideoURI(videoURI);
            final MediaController mediaController = new MediaController(this);
            mediaController.setVisibility(View.VISIBLE);
            mediaController.setAnchorView(videoView);
            videoView.setMediaController(mediaController);
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.setLooping(false);
                    mp.start();
                    // The playback controls stay visible for 2000 ms after playback starts.
                    mediaController.show(2000);
                    // Also set the preview element to same width and proportional aspect ratio
                    int originalVideoWidth = mp.getVideoWidth();
                    int originalVideoHeight = mp.getVideoHeight();
                    // The height is scaled to the view's current width: a 720x1280 clip in a view
                    // 1080 px wide gives a ratio of 1.5 and a height of 1920.
                    float ratio = videoView.getWidth() / ((float) originalVideoWidth);
                    int newVideoHeight = (int) (originalVideoHeight * ratio);
                    videoView.getLayoutParams().height = newVideoHeight;

                    final View previewContainer = findViewById(R.id.previewContainer);
                    DisplayMetrics dm = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(dm);
                    int containerWidth = dm.widthPixels;
                    float containerRatio = 1;
                    // The surrounding container is made square, as tall as the display is wide.
                    int containerHeight = (int) (containerWidth / containerRatio);
                    previewContainer.getLayoutParams().height = containerHeight;

                    int videoDuration = videoView.getDuration();
                    // The 2% margin counts clips just under the limit as having reached it: with a
                    // 15000 ms limit, a 14800 ms clip gives 15096, so the toast is shown.
                    if (maxDuration > 0 && maxDuration <= videoDuration * 1.02) {
                        EAndroidUtils.toast(VideoPreviewActivity.this.getContext(), RCi18n.CONSTANTS.maxRecordingTimeReachedMsg());
                    }
                }
            });
        } else {
            // Nothing to preview
            finish();
        }
    }

    @Override
    protected void setDefaultContextView() {
        setContentView(R.layout.video_activity_preview);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        addMenuOptionButton(Menu.FIRST, Ei18n.CONSTANTS.next_short(), menu, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result carries only the video URI, which VideoMainActivity forwards to its
                // caller unchanged.
                Intent data = new Intent();
                data.setData(videoURI);
                setResult(Activity.RESULT_OK, data);
                EAndroidUtils.toast(VideoPreviewActivity.this.getContext(), RCi18n.CONSTANTS.finalizingRecording());
                finish();
            }
        });
        return true;
    }

    private void setupToolbar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    private static float getApproximateFileMegabytes(Bitmap bitmap){
        // The product is divided as integers before becoming a float, so the result is whole
        // megabytes rounded down: 4320 row bytes times 1920 rows gives 7.
        return (bitmap.getRowBytes()*bitmap.getHeight())/1024/1024;
    }
}
