package app.drabevia.redcarpet.location;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import app.drabevia.redcarpet.AppRun;
import app.drabevia.redcarpet.RedCarpetContext;

import biz.talrenor.platform.generic.shared.FilterModel;
import biz.talrenor.platform.generic.shared.entities.ELocationModel;
import biz.talrenor.platform.generic.shared.entities.EUserStatsModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModelList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.stream.Collectors;

import ro.alvatra.androidlib.SessionManager;
import ro.alvatra.androidlib.base.EBaseAppContext;

/**
 * The device's position, reported to the backend from the sign-in on (pingServer, then
 * pingLocation at most once in ten minutes), and the proximity lists measured from it.
 */
@RunWith(RobolectricTestRunner.class)
public class RCLocationRegisterUtilsTest {

    private static final String DS = "biz.talrenor.redcarpet.server.datasources.RedCarpetDatasource<>";

    @After
    public void settle() {
        AppRun.settle();
    }

    /** Signs in on a device that lets the app read its position. */
    private static Activity signInWithLocation(String email) {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Activity home = AppRun.signIn(email);
        AppRun.settle();
        return home;
    }

    /** Moves the device: the platform reports the position to its listeners. */
    private static void moveTo(double lat, double lng) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        fix.setAccuracy(5);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).simulateLocation(fix);
        AppRun.settle();
    }

    private static EUserStatsModel myStats(Context context) {
        FilterModel filter = new FilterModel(EUserStatsModel.class.getName(), DS + "getUserStats", "test", "0");
        filter.setFilterParameter(SessionManager.getUserContact().getKey());
        ObjectModelList found = AppRun.call(cb -> EBaseAppContext.getDSEndpoint(context).getEntities(filter, cb));
        return (EUserStatsModel) found.getEntities().get(0);
    }

    @Test
    public void theDevicesPositionIsReportedAndChecksInAtThePlaceThere() {
        Activity home = signInWithLocation("walker@example.com");

        moveTo(44.4356, 26.1026);

        EUserStatsModel stats = myStats(home);
        assertEquals(44.4356, stats.getLastLocation().getLatitude(), 1e-6);
        assertEquals(26.1026, stats.getLastLocation().getLongitude(), 1e-6);
        assertEquals("place;velvet", stats.getLastLocationKey());
        assertEquals(1, stats.getLocationsNo());

        FilterModel near = new FilterModel(ELocationModel.class.getName(), DS + "getProximityPlaces", "test", "0");
        ObjectModelList places = AppRun.call(cb -> EBaseAppContext.getDSEndpoint(home).getEntities(near, cb));
        List<String> names = places.getEntities().stream().map(p -> ((ELocationModel) p).getName()).collect(Collectors.toList());
        assertEquals(List.of("Velvet Room", "Atelier 9"), names);
    }

    @Test
    public void aPositionKnownAtSignInIsPingedWithoutCheckingIn() {
        moveTo(44.4356, 26.1026);

        Activity home = signInWithLocation("sitter@example.com");

        EUserStatsModel stats = myStats(home);
        assertEquals(44.4356, stats.getLastLocation().getLatitude(), 1e-6);
        assertEquals(0, stats.getLocationsNo());
    }

    @Test
    public void aSecondPositionWithinTenMinutesStaysOnTheDevice() {
        Activity home = signInWithLocation("stroller@example.com");
        moveTo(46.7712, 23.6236);

        moveTo(44.4478, 26.0979);
        // A screen that resumes reads the device's last position.
        AppRun.openFromMoreMenu(home, "Map");
        AppRun.settle();

        assertEquals(44.4478, RedCarpetContext.getLocationManager(home).getLastSavedLocation().getLatitude(), 1e-6);
        EUserStatsModel stats = myStats(home);
        assertEquals(46.7712, stats.getLastLocation().getLatitude(), 1e-6);
        assertEquals("place;rooftop", stats.getLastLocationKey());
    }
}
