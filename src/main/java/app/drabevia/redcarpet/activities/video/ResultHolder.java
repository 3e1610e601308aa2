package app.drabevia.redcarpet.activities.video;

import java.io.File;

/**
 * Holds the last camera capture, an image or a video, from the recording screen to the preview.
 */
public class ResultHolder {

    private static byte[] image;
    private static File video;

    public static byte[] getImage() {
        return image;
    }

    public static void setImage(byte[] image) {
        ResultHolder.image = image;
    }

    public static File getVideo() {
        return video;
    }

    public static void setVideo(File video) {
        ResultHolder.video = video;
    }

    /**
     * Forgets the capture.
     */
    public static void dispose() {
        image = null;
        video = null;
    }
}
