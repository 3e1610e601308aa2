package app.drabevia.redcarpet.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.RatingBar;

import app.drabevia.redcarpet.AppRun;
import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.views.PostDefaultView;

import biz.talrenor.platform.generic.shared.ActionRequest;
import biz.talrenor.platform.generic.shared.ActionResponse;
import biz.talrenor.platform.generic.shared.entities.EPostPhotoModel;
import biz.talrenor.platform.generic.shared.entities.EPostPhotoStatsModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ro.alvatra.androidlib.base.EBaseAppContext;

/**
 * Rating a post with stars from the wall.
 */
@RunWith(RobolectricTestRunner.class)
public class StarPostActivityTest {

    @After
    public void settle() {
        AppRun.settle();
    }

    private static EPostPhotoModel post(String author) {
        EPostPhotoModel post = new EPostPhotoModel();
        post.setTitle("Evening look");
        return AppRun.post(author, post);
    }

    /** Signs in following the post's author and returns the post as the home's wall shows it. */
    private static PostDefaultView wallPost(String email, EPostPhotoModel post) {
        RCHomeActivity home = AppRun.signInFollowing(email, post.getOwner().equals(email) ? new String[0] : new String[]{post.getContactKey()});
        return AppRun.row(home.getListComponent().getListView(), 0).findViewById(R.id.postDefaultView);
    }

    private static StarPostActivity starScreen(PostDefaultView post) {
        post.starButton.performClick();
        return AppRun.open(AppRun.nextScreen((android.app.Activity) post.getContext()));
    }

    /** The rater stars the post from the wall; returns the wall's post once it shows the new total. */
    private static PostDefaultView rate(EPostPhotoModel post, String rater, float outfit, float quality) {
        PostDefaultView wallPost = wallPost(rater, post);
        StarPostActivity screen = starScreen(wallPost);
        ((RatingBar) screen.findViewById(R.id.outfitStarsRaring)).setRating(outfit);
        ((RatingBar) screen.findViewById(R.id.qualityStarsRaring)).setRating(quality);
        screen.findViewById(R.id.bar_button1).performClick();
        AppRun.waitUntil(() -> wallPost.ratingsText.getText().toString().startsWith((int) (outfit + quality) + " "));
        return wallPost;
    }

    @Test
    public void ratingAPostFromTheWallAddsItsStars() {
        EPostPhotoModel post = post("spa@example.com");

        rate(post, "spb@example.com", 4.5f, 3.5f);

        EPostPhotoStatsModel stats = AppRun.stored(EPostPhotoModel.class, post.getKey()).getStats();
        assertEquals(4.5, stats.getAverageCategoryRating(), 0);
        assertEquals(3.5, stats.getAverageQualityRating(), 0);
        assertTrue(stats.hasRatingFrom("spb@example.com"));
    }

    @Test
    public void aPostIsRatedOnceByEachUser() {
        EPostPhotoModel post = post("spc@example.com");
        PostDefaultView wallPost = rate(post, "spd@example.com", 5, 0);

        StarPostActivity again = starScreen(wallPost);
        assertEquals(View.GONE, again.findViewById(R.id.bar_button1).getVisibility());
        assertTrue(((RatingBar) again.findViewById(R.id.outfitStarsRaring)).isIndicator());
        assertEquals(5, ((RatingBar) again.findViewById(R.id.outfitStarsRaring)).getRating(), 0);

        ActionRequest rate = new ActionRequest("ratePost");
        rate.addParam("keyParam", post.getKey());
        rate.addParam("quality", "1.0");
        ActionResponse refused = AppRun.call(cb -> EBaseAppContext.getDSEndpoint(again).executeAction(rate, cb));
        assertEquals("alreadyRated", refused.getResponseInfo().getMessage());
        assertEquals(1, AppRun.stored(EPostPhotoModel.class, post.getKey()).getStats().getRatedBy().size());
    }

    @Test
    public void anAuthorCannotStarTheirOwnPost() {
        EPostPhotoModel post = post("spe@example.com");

        PostDefaultView own = wallPost("spe@example.com", post);

        assertFalse(own.starButton.isClickable());
    }
}
