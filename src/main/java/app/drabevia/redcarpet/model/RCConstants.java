package app.drabevia.redcarpet.model;

/**
 * Intent extra keys prefixed with the app package, plus three plain image-source values: camera,
 * gallery and video.
 */
public class RCConstants {
    public static final String CURRENT_USER_EXTRA = "app.drabevia.redcarpet.CurrentUser";
    public static final String POST_NEW_PICTURE_TYPE_EXTRA = "app.drabevia.redcarpet.PostPictureType";
    public static final String POST_EVENT_EXTRA = "app.drabevia.redcarpet.Event";
    public static final String POST_IMAGE_CAMERA = "camera";
    public static final String POST_IMAGE_GALLERY = "gallery";
    public static final String POST_IMAGE_VIDEO = "video";

}
