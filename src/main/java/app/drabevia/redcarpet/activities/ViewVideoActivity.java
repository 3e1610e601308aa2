/*
 * Plays the video whose location arrives in VIDEO_URL_EXTRA, using a full-size VideoView with
 * standard media controls. Playback starts at once, and 500 ms later the controls are shown.
 */
package app.drabevia.redcarpet.activities;

import android.os.Bundle;
import android.os.Handler;
import android.widget.MediaController;
import android.widget.VideoView;

import ro.alvatra.androidlib.utils.LayoutParamsUtils;

/**
 * Play video activity.
 */
public class ViewVideoActivity extends RedCarpetBaseActivity {
    /**
     * Callers put the video path or URL under this key.
     */
    public static final String VIDEO_URL_EXTRA = "VIDEO_URL_EXTRA";

    @Override
    protected void onRedCarpetCreate(Bundle savedInstanceState) {
        getBaseActionBar().setDisplayHomeAsUpEnabled(true);

        String videoURL = getIntent().getExtras().getString(VIDEO_URL_EXTRA);

        final VideoView mVideoView = new VideoView(this);
        mVideoView.setLayoutParams(LayoutParamsUtils.createMatchParentParams());
        loadMainView(mVideoView);

        final MediaController mediaControls = new MediaController(this);
        mVideoView.setMediaController(mediaControls);
        mVideoView.setVideoPath(videoURL);
        mVideoView.start();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // A timeout of 0 keeps the controls visible until they are hidden.
                mediaControls.show(0);
            }
        }, 500);

    }
}
