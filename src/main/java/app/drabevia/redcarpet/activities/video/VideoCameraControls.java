package app.drabevia.redcarpet.activities.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.drabevia.redcarpet.R;

import com.wonderkiln.camerakit.CameraKitEventCallback;
import com.wonderkiln.camerakit.CameraKitVideo;
import com.wonderkiln.camerakit.CameraView;

/**
 * The recording controls under the camera preview: touching and holding them records a video
 * with the camera of the screen's content frame, until the touch ends or the longest allowed
 * recording is reached; the video then opens in the preview, through ResultHolder.
 */
public class VideoCameraControls extends LinearLayout {

    /**
     * The content frame of the recording screen.
     */
    public ViewGroup parent;
    private int maxDuration;

    private final Runnable stopRecording = new Runnable() {
        @Override
        public void run() {
            ((CameraView) parent.findViewById(R.id.camera)).stopVideo();
        }
    };

    public VideoCameraControls(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    startRecording();
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                    removeCallbacks(stopRecording);
                    stopRecording.run();
                }
                return true;
            }
        });
    }

    /**
     * In milliseconds; 0 for no limit.
     */
    public void setMaxDuration(int maxDuration) {
        this.maxDuration = maxDuration;
    }

    private void startRecording() {
        ((CameraView) parent.findViewById(R.id.camera)).captureVideo(new CameraKitEventCallback<CameraKitVideo>() {
            @Override
            public void callback(CameraKitVideo video) {
                ResultHolder.setVideo(video.getVideoFile());
                Intent preview = new Intent(getContext(), VideoPreviewActivity.class);
                preview.putExtra(MediaStore.EXTRA_DURATION_LIMIT, maxDuration);
                ((Activity) getContext()).startActivityForResult(preview, VideoMainActivity.REQUEST_CODE_CAPTURE_VIDEO);
            }
        });
        if (maxDuration > 0) {
            postDelayed(stopRecording, maxDuration);
        }
    }
}
