package ro.alvatra.androidlib;

public class BaseConstants {
    public static final String FILE_UPLOAD_OK = "file_upload_ok";
}
