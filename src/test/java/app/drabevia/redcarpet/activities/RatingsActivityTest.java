package app.drabevia.redcarpet.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.widget.RatingBar;
import android.widget.TextView;

import app.drabevia.redcarpet.AppRun;
import app.drabevia.redcarpet.R;

import biz.talrenor.platform.generic.shared.entities.EStarRatingModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

/**
 * Rating an event from its screen, and the ratings of the event and of its place.
 */
@RunWith(RobolectricTestRunner.class)
public class RatingsActivityTest {

    private static final int NEXT = 3;

    @After
    public void settle() {
        AppRun.settle();
    }

    /** Taps the event's stars and sends the given number of stars from the rating dialog. */
    private static void rate(EventViewActivity view, int stars) {
        view.findViewById(R.id.ratingWidget).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((RatingBar) dialog.findViewById(R.id.ratingBar)).setRating(stars);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.settle();
    }

    private static List<EStarRatingModel> ratingsBy(String email) {
        return AppRun.BACKEND.stored(EStarRatingModel.class).stream().filter(r -> email.equals(r.getUserName())).collect(Collectors.toList());
    }

    /** Taps the ratings item of a screen's menu; the names in the rows of the ratings screen it opens. */
    private static RatingsActivity ratingsOf(Activity screen, List<String> names) {
        AppRun.tapMenuItem(screen, RedCarpetBaseActivity.ITEM_RATINGS);
        RatingsActivity ratings = AppRun.open(AppRun.nextScreen(screen));
        AppRun.settle();
        RecyclerView rows = ratings.getListComponent().getListView();
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 4000);
        for (int i = 0; i < rows.getChildCount(); i++) {
            names.add(((TextView) rows.getChildAt(i).findViewById(R.id.profileName)).getText().toString());
        }
        return ratings;
    }

    @Test
    public void anEventsRatingListsInTheRatingsOfTheEventAndOfItsPlace() {
        EventViewActivity view = AppRun.openEvent(AppRun.signIn("ria@example.com"), NEXT, "Denim Night");

        rate(view, 4);
        assertEquals(1, ratingsBy("ria@example.com").size());
        assertEquals(4, ratingsBy("ria@example.com").get(0).getValue(), 0);
        assertEquals("event;denim-night", ratingsBy("ria@example.com").get(0).getAttachedKey());

        List<String> raters = new java.util.ArrayList<>();
        assertEquals("Ratings for Denim Night", ratingsOf(view, raters).getTitle().toString());
        assertTrue(raters.contains("ria@example.com"));

        view.findViewById(R.id.eventLocationName).performClick();
        LocationViewActivity place = AppRun.open(AppRun.nextScreen(view));
        AppRun.waitUntil(() -> place.getCurrentObject() != null);
        raters.clear();
        assertEquals("Ratings for Atelier 9", ratingsOf(place, raters).getTitle().toString());
        assertTrue(raters.contains("ria@example.com"));
    }

    @Test
    public void anEventIsRatedOnceByEachUser() {
        EventViewActivity view = AppRun.openEvent(AppRun.signIn("rob@example.com"), NEXT, "Spring Fashion Show");
        rate(view, 5);

        rate(view, 2);

        assertEquals("You have already rated this.", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ratingsBy("rob@example.com").size());
        assertEquals(5, ratingsBy("rob@example.com").get(0).getValue(), 0);
    }
}
