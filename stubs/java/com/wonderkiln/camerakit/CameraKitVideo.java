package com.wonderkiln.camerakit;

import java.io.File;

/**
 * Stand-in for CameraKit's captured video: the file it was recorded to.
 */
public class CameraKitVideo {

    private final File videoFile;

    public CameraKitVideo(File videoFile) {
        this.videoFile = videoFile;
    }

    public File getVideoFile() {
        return videoFile;
    }
}
