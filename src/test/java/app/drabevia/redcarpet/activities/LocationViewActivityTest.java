package app.drabevia.redcarpet.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import app.drabevia.redcarpet.AppRun;
import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.RCUtils;
import app.drabevia.redcarpet.views.EventListAdapter;

import biz.talrenor.platform.generic.shared.ApplicationContext;
import biz.talrenor.platform.generic.shared.FilterModel;
import biz.talrenor.platform.generic.shared.ResponseInfo;
import biz.talrenor.platform.generic.shared.entities.ELocationEventModel;
import biz.talrenor.platform.generic.shared.entities.EPostPhotoModel;
import biz.talrenor.platform.generic.shared.entities.EStarRatingModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModelList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

import ro.alvatra.androidlib.SessionManager;
import ro.alvatra.androidlib.base.EBaseAppContext;

/**
 * A place's screen, as a post, an event or a search opens it by key: its details, posts, events
 * and followers; following, rating and sharing it.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationViewActivityTest {

    private static final String DS = "biz.talrenor.redcarpet.server.datasources.RedCarpetDatasource<>";

    @After
    public void settle() {
        AppRun.settle();
    }

    /** Opens the place as the app opens a place by key, once its view is shown. */
    private static LocationViewActivity openPlace(RCHomeActivity home, String key) {
        RCUtils.startLocationViewActivity(home, key);
        LocationViewActivity place = AppRun.open(AppRun.nextScreen(home));
        AppRun.waitUntil(() -> place.getCurrentView() != null);
        return place;
    }

    private static List<String> names(EventListAdapter events) {
        return events.getEntities().stream().map(ELocationEventModel::getName).collect(Collectors.toList());
    }

    private static List<ObjectModel> list(Context context, String method, String parameter, String entityClass) {
        FilterModel filter = new FilterModel(entityClass, DS + method, "test", "0");
        filter.setFilterParameter(parameter);
        ObjectModelList found = AppRun.call(cb -> EBaseAppContext.getDSEndpoint(context).getEntities(filter, cb));
        return found.getEntities();
    }

    @Test
    public void aPlaceShowsItsPostsAndEventsAndIsFollowed() {
        RCHomeActivity home = (RCHomeActivity) AppRun.signIn("placefan@example.com");
        EPostPhotoModel post = new EPostPhotoModel();
        post.setDescription("Runway night");
        post.setLocationKey("place;velvet");
        post.setLocationName("Velvet Room");
        ResponseInfo posted = AppRun.call(cb -> EBaseAppContext.getDSEndpoint(home).insertEntity(post, cb));

        LocationViewActivity place = openPlace(home, "place;velvet");

        assertEquals("Velvet Room", ((TextView) place.findViewById(R.id.locationName)).getText().toString());
        android.support.design.widget.TabLayout tabs = place.findViewById(R.id.tabLayout);
        tabs.getTabAt(2).select();
        AppRun.waitUntil(() -> place.getCurrentView().findViewById(R.id.listView).isShown()
                && ((ro.alvatra.androidlib.views.EListView<?>) place.findViewById(R.id.listView)).getData() != null
                && ((ro.alvatra.androidlib.views.EListView<?>) place.findViewById(R.id.listView)).getData().stream()
                .anyMatch(o -> o.getKey().equals(posted.getEntityKey())));

        tabs.getTabAt(1).select();
        EventListAdapter upcoming = (EventListAdapter) ((RecyclerView) place.findViewById(R.id.locationUpcomingEvents)).getAdapter();
        EventListAdapter past = (EventListAdapter) ((RecyclerView) place.findViewById(R.id.locationPastEvents)).getAdapter();
        AppRun.waitUntil(() -> !upcoming.getEntities().isEmpty() && !past.getEntities().isEmpty());
        assertTrue(place.findViewById(R.id.locationUpcomingEvents).isShown());
        assertEquals(List.of("Spring Fashion Show"), names(upcoming));
        assertEquals(List.of("Winter Gala"), names(past));

        TextView follow = place.findViewById(R.id.followButtonText);
        AppRun.waitUntil(() -> "Follow".contentEquals(follow.getText()));
        place.findViewById(R.id.buttonFollowProfile).performClick();
        // the follow text takes no tap until the backend has answered
        AppRun.waitUntil(follow::isClickable);
        assertEquals("Unfollow", follow.getText().toString());
        assertTrue(list(home, "getUserFollowers", "contact;place-velvet", "biz.talrenor.platform.generic.shared.entities.EContactModel")
                .stream().anyMatch(c -> c.getKey().equals(SessionManager.getUserContact().getKey())));
    }

    @Test
    public void aPlaceWithoutAWebsiteShowsNoneInItsWebsiteField() {
        LocationViewActivity place = openPlace((RCHomeActivity) AppRun.signIn("placesite@example.com"), "place;rooftop");

        assertEquals("Skyline Rooftop", ((TextView) place.findViewById(R.id.locationName)).getText().toString());
        assertEquals("", ((TextView) place.findViewById(R.id.locationWebsite)).getText().toString());
    }

    @Test
    public void aPlaceIsRatedThroughItsEventsAndListsTheirRatings() {
        RCHomeActivity home = (RCHomeActivity) AppRun.signIn("placerater@example.com");
        EStarRatingModel rating = new EStarRatingModel();
        rating.setAttachedKey("event;denim-night");
        rating.setValue(4);
        AppRun.<ResponseInfo>call(cb -> EBaseAppContext.getDSEndpoint(home).insertEntity(rating, cb));

        LocationViewActivity place = openPlace(home, "place;atelier");
        place.findViewById(R.id.ratingWidget).performClick();
        assertEquals("Only Events can be rated!", ShadowToast.getTextOfLatestToast());

        List<ObjectModel> ratings = list(home, "getLocationRatings", "place;atelier", EStarRatingModel.class.getName());
        assertTrue(ratings.stream().anyMatch(r -> "placerater@example.com".equals(r.getOwner())));
        double average = ratings.stream().mapToDouble(r -> ((EStarRatingModel) r).getValue()).average().getAsDouble();
        assertEquals(String.format("%.01f", Math.round(average * 2) / 2f),
                ((TextView) place.findViewById(R.id.ratingText)).getText().toString());

        shadowOf(place).clickMenuItem(RedCarpetBaseActivity.ITEM_RATINGS);
        RatingsActivity ratingsScreen = AppRun.open(AppRun.nextScreen(place));
        AppRun.waitUntil(() -> ratingsScreen.getListComponent().getData() != null
                && ratingsScreen.getListComponent().getData().size() == ratings.size());
    }

    @Test
    public void sharingAPlaceCopiesItsLink() {
        RCHomeActivity home = (RCHomeActivity) AppRun.signIn("placesharer@example.com");
        LocationViewActivity place = openPlace(home, "place;rooftop");

        shadowOf(place).clickMenuItem(RedCarpetBaseActivity.ITEM_SHARE);
        AlertDialog options = (AlertDialog) ShadowDialog.getLatestDialog();
        options.getListView().performItemClick(null, 2, 2);

        ClipboardManager clipboard = (ClipboardManager) place.getSystemService(Context.CLIPBOARD_SERVICE);
        String link = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertEquals(ApplicationContext.getSettingValue("shareUrlPrefix", "") + "/place/" + place.getCurrentObject().getBec(), link);
    }
}
