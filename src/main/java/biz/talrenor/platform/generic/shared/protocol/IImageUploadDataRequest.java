/*
 * Accessors an image upload request must provide: session ID, base64 image data, its MIME type and
 * extra string parameters.
 */
package biz.talrenor.platform.generic.shared.protocol;

import java.util.Map;

public interface IImageUploadDataRequest {

    void setParams(Map<String, String> params);

    void setSessionID(String sessionID);

    void setImageBase64(String imageBase64);

    void setMimeType(String mimeType);

    Map<String, String> getParams();

    String getSessionID();

    String getImageBase64();

    String getMimeType();


}
