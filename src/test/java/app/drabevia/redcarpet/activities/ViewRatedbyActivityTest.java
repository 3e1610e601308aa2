package app.drabevia.redcarpet.activities;

import static org.junit.Assert.assertEquals;

import android.widget.RatingBar;

import app.drabevia.redcarpet.AppRun;
import app.drabevia.redcarpet.R;

import biz.talrenor.platform.generic.shared.ActionRequest;
import biz.talrenor.platform.generic.shared.ActionResponse;
import biz.talrenor.platform.generic.shared.entities.EContactModel;
import biz.talrenor.platform.generic.shared.entities.EPostPhotoModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Set;
import java.util.stream.Collectors;

import ro.alvatra.androidlib.base.EBaseAppContext;

/**
 * Who rated a post, opened from the post's stars.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewRatedbyActivityTest {

    @After
    public void settle() {
        AppRun.settle();
    }

    /** Signs in through the auth endpoint and sends the star rating the star screen sends. */
    private static void rate(String email, String postKey, String quality, String outfit) {
        AppRun.signInToBackend(email);
        ActionRequest rate = new ActionRequest("ratePost");
        rate.addParam("keyParam", postKey);
        rate.addParam("quality", quality);
        rate.addParam("category", outfit);
        AppRun.<ActionResponse>call(cb -> EBaseAppContext.getDSEndpoint(RuntimeEnvironment.getApplication()).executeAction(rate, cb));
    }

    @Test
    public void theStarsOfAPostListWhoRatedItAndTheAverages() {
        EPostPhotoModel post = AppRun.post("rba@example.com", new EPostPhotoModel());
        rate("rbb@example.com", post.getKey(), "4.0", "5.0");
        rate("rbc@example.com", post.getKey(), "2.0", "3.0");
        RCHomeActivity home = AppRun.signInFollowing("rba@example.com");

        AppRun.row(home.getListComponent().getListView(), 0).findViewById(R.id.starsBar).performClick();
        ViewRatedbyActivity screen = AppRun.open(AppRun.nextScreen(home));

        AppRun.waitUntil(() -> screen.getListComponent().getData() != null && screen.getListComponent().getData().size() == 2);
        Set<String> raters = ((java.util.List<?>) screen.getListComponent().getData()).stream().map(c -> ((EContactModel) c).readEmail()).collect(Collectors.toSet());
        assertEquals(Set.of("rbb@example.com", "rbc@example.com"), raters);
        assertEquals(3, ((RatingBar) screen.findViewById(R.id.ratingBarQuality)).getRating(), 0);
        assertEquals(4, ((RatingBar) screen.findViewById(R.id.ratingBarOutfit)).getRating(), 0);
    }
}
