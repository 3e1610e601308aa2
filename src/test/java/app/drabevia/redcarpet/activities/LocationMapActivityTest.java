package app.drabevia.redcarpet.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import app.drabevia.redcarpet.AppRun;
import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.RCUtils;
import app.drabevia.redcarpet.views.RCMapView;

import biz.talrenor.platform.generic.shared.ActionRequest;
import biz.talrenor.platform.generic.shared.ActionResponse;
import biz.talrenor.platform.generic.shared.entities.ELocationEventModel;

import com.google.android.gms.maps.GoogleMap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.Collectors;

import ro.alvatra.androidlib.base.EBaseAppContext;

/**
 * The map of places (the more-menu "Map") and of events (an event's map), their markers computed
 * from the backend's places and events.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationMapActivityTest {

    @After
    public void settle() {
        AppRun.settle();
    }

    /** The markers on the map stand-in, as "Marker{title, snippet, position[, info window]}". */
    private static List<String> markers(Activity screen) {
        RCMapView<?> map = (RCMapView<?>) ((android.view.ViewGroup) screen.findViewById(R.id.middle_layout)).getChildAt(0);
        AppRun.waitUntil(() -> map.getGoogleMap() != null && !markersOf(map.getGoogleMap()).isEmpty());
        return markersOf(map.getGoogleMap());
    }

    private static List<String> markersOf(GoogleMap map) {
        try {
            java.lang.reflect.Field f = GoogleMap.class.getDeclaredField("markers");
            f.setAccessible(true);
            return ((List<?>) f.get(map)).stream().map(Object::toString).collect(Collectors.toList());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void theMoreMenuMapShowsEachPlaceAsAMarker() {
        RCHomeActivity home = (RCHomeActivity) AppRun.signIn("mapper@example.com");

        LocationMapActivity map = AppRun.openFromMoreMenu(home, "Map");

        List<String> markers = markers(map);
        assertEquals(3, markers.size());
        assertTrue(markers.stream().anyMatch(m -> m.startsWith("Marker{Velvet Room, Cocktail bar with a runway, lat/lng: (44.4355,26.1025)")));
        assertTrue(markers.stream().anyMatch(m -> m.startsWith("Marker{Skyline Rooftop")));
    }

    @Test
    public void anEventsMapShowsTheUpcomingEventsNearTheUser() {
        RCHomeActivity home = (RCHomeActivity) AppRun.signIn("evmapper@example.com");
        ELocationEventModel show = AppRun.call(cb -> EBaseAppContext.getDSEndpoint(home).getEntityObject(
                ELocationEventModel.class.getName(), "event;spring-show", null, cb));

        RCUtils.startMapActivity(home, show);
        List<String> near = markers(AppRun.open(AppRun.nextScreen(home)));

        // Both upcoming events are in Bucharest; the past gala is not shown.
        assertTrue(near.stream().noneMatch(m -> m.startsWith("Marker{Winter Gala")));
        assertTrue(near.stream().anyMatch(m -> m.startsWith("Marker{Spring Fashion Show") && m.endsWith("info window}")));
        assertTrue(near.stream().anyMatch(m -> m.startsWith("Marker{Denim Night")));

        // Reported from Cluj, more than 50 km away: of Bucharest's events only the one the map is centred on is shown.
        ActionRequest ping = new ActionRequest("pingServer");
        ping.addParam("lat", "46.77");
        ping.addParam("long", "23.62");
        AppRun.<ActionResponse>call(cb -> EBaseAppContext.getDSEndpoint(home).executeAction(ping, cb));
        RCUtils.startMapActivity(home, show);
        List<String> far = markers(AppRun.open(AppRun.nextScreen(home)));
        assertTrue(far.stream().anyMatch(m -> m.startsWith("Marker{Spring Fashion Show")));
        assertTrue(far.stream().noneMatch(m -> m.startsWith("Marker{Denim Night")));
    }
}
