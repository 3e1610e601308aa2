package com.wonderkiln.camerakit;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for CameraKit's camera preview (a device): a plain dark view that keeps the capture
 * settings and whether it was started; no camera is opened. A video capture records, from
 * captureVideo to stopVideo, a file in the cache folder that holds only the recording's length.
 */
public class CameraView extends FrameLayout {

    private int videoQuality;
    private int videoBitRate;
    private int method;
    private boolean cropOutput;
    private boolean started;
    private CameraKitEventCallback<CameraKitVideo> videoCallback;
    private long recordingStart;

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFF202020);
    }

    public void setVideoQuality(int videoQuality) {
        this.videoQuality = videoQuality;
    }

    public void setVideoBitRate(int videoBitRate) {
        this.videoBitRate = videoBitRate;
    }

    public void setMethod(int method) {
        this.method = method;
    }

    public void setCropOutput(boolean cropOutput) {
        this.cropOutput = cropOutput;
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }

    public void captureVideo(CameraKitEventCallback<CameraKitVideo> callback) {
        videoCallback = callback;
        recordingStart = SystemClock.uptimeMillis();
    }

    /**
     * Ends the recording and hands its file to the capture's callback; no recording, no call.
     */
    public void stopVideo() {
        CameraKitEventCallback<CameraKitVideo> callback = videoCallback;
        videoCallback = null;
        if (callback == null) {
            return;
        }
        File video = new File(getContext().getCacheDir(), "video-" + System.currentTimeMillis() + ".mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(("Recording of " + (SystemClock.uptimeMillis() - recordingStart) + " ms").getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("Cannot write the recording", e);
        }
        callback.callback(new CameraKitVideo(video));
    }
}
