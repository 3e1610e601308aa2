/*
 * Holds one onboarding page's content: three optional URLs that OnboardingFragment checks in the
 * order webpage, video, image, plus title and description keys and a card top title. It is
 * Serializable so it can travel in fragment arguments.
 */
package ro.alvatra.androidlib.base.onboarding;

import java.io.Serializable;

public class OnboardingItem implements Serializable {
    private String videoUrl;
    private String webpageUrl;
    private String imageUrl;
    private int imageResId;
    private String title;
    private String description;
    private String cardTopTitle;

    /**
     * The parameter order puts imageUrl before webpageUrl, unlike the field order; callers must
     * pass arguments in this order.
     */
    public OnboardingItem(String videoUrl, String imageUrl, String webpageUrl,
                          String title, String description,
                          String cardTopTitle) {
        this.videoUrl = videoUrl;
        this.imageUrl = imageUrl;
        this.webpageUrl = webpageUrl;
        this.title = title;
        this.description = description;
        this.cardTopTitle = cardTopTitle;
    }

    public String getWebpageUrl() {
        return webpageUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getImageResId() {
        return imageResId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getCardTopTitle() {
        return cardTopTitle;
    }
}
