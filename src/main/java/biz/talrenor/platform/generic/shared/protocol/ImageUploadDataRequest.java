package biz.talrenor.platform.generic.shared.protocol;

import java.util.Map;

/**
 * Image or video upload: the file as base64 text with its MIME type.
 */
public class ImageUploadDataRequest implements IImageUploadDataRequest {
    private String sessionID;
    private Map<String, String> params;
    private String imageBase64;
    private String mimeType;

    public Map<String, String> getParams() {
        return params;
    }
    public void setParams(Map<String, String> params) {
        this.params = params;
    }
    public String getSessionID() {
        return sessionID;
    }
    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }
    public String getImageBase64() {
        return imageBase64;
    }
    public void setImageBase64(String imageBase64) {
        this.imageBase64 = imageBase64;
    }
    public String getMimeType() {
        return mimeType;
    }
    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }
}
