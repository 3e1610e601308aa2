/*
 * Result of an image upload: a success flag, a message code and message, and links to the stored
 * image and its thumbnail. Because the constructor is private, new instances come from the two
 * factories. Success sets both code and message to OK and stores the links, and failure carries
 * the given code and message with null links.
 */
package biz.talrenor.platform.generic.shared.protocol;

public class ImageUploadDataResponse {

    /**
     * Only createSuccessResponse sets this to true, unless setResult changes it later.
     */
    private boolean result;
    private String message;
    private String messageCode;
    private String imageLink;
    private String thumbnailImageLink;

    public String getMessageCode() {
        return messageCode;
    }
    public void setMessageCode(String messageCode) {
        this.messageCode = messageCode;
    }
    public boolean isResult() {
        return result;
    }
    public void setResult(boolean result) {
        this.result = result;
    }
    public String getImageLink() {
        return imageLink;
    }
    public void setImageLink(String imageLink) {
        this.imageLink = imageLink;
    }
    public String getThumbnailImageLink() {
        return thumbnailImageLink;
    }
    public void setThumbnailImageLink(String thumbnailImageLink) {
        this.thumbnailImageLink = thumbnailImageLink;
    }
    public String getMessage() {
        return message;
    }
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Private, so the factories decide how the result flag pairs with the links.
     */
    private ImageUploadDataResponse(boolean result, String messageCode,String message, String imageLink, String thumbnailImageLink) {
        super();
        this.result = result;
        this.messageCode = messageCode;
        this.message = message;
        this.imageLink = imageLink;
        this.thumbnailImageLink = thumbnailImageLink;
    }
    public static ImageUploadDataResponse createSuccessResponse(String imageLink, String thumbnailImageLink){
        return new ImageUploadDataResponse(true, "OK","OK", imageLink, thumbnailImageLink);
    }
    /**
     * Both links are null, so callers check isResult before reading them.
     */
    public static ImageUploadDataResponse createFailureResponse(String messageCode, String message){
        return new ImageUploadDataResponse(false, messageCode, message, null, null);
    }
    @Override
    public String toString() {
        return "ImageUploadDataResponse [result=" + result + ", imageLink="
                + imageLink + ", thumbnailImageLink=" + thumbnailImageLink
                + ", message=" + message + ", messageCode=" + messageCode
                + "]";
    }


}
