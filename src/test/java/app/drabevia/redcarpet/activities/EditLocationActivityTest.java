package app.drabevia.redcarpet.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import app.drabevia.redcarpet.AppRun;
import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.views.RCMapView;

import biz.talrenor.platform.generic.shared.entities.ELocationModel;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import ro.alvatra.androidlib.i18n.Ei18n;
import ro.alvatra.androidlib.views.EEditText;

/**
 * A place's own account edits its place from its profile: the information and the point on the
 * map first, then logo and highlights; the place's screen then shows the change.
 */
@RunWith(RobolectricTestRunner.class)
public class EditLocationActivityTest {

    @After
    public void settle() {
        AppRun.settle();
    }

    @Test
    public void thePlaceIsEditedInTwoStepsWithAPointChosenOnTheMap() {
        LocationViewActivity[] profile = new LocationViewActivity[1];
        EditLocationActivity editor = AppRun.openEditor("atelier9@example.com", profile);
        ((EEditText) editor.findViewById(R.id.description)).setText("Studio, shop and runway");
        ((EEditText) editor.findViewById(R.id.phone)).setText("+40 21 555 0199");

        editor.findViewById(R.id.inlineStaticMap).performClick();
        ShadowActivity.IntentForResult choose = shadowOf(editor).getNextStartedActivityForResult();
        LocationMapActivity map = AppRun.open(choose.intent);
        RCMapView<?> mapView = (RCMapView<?>) ((android.view.ViewGroup) map.findViewById(R.id.middle_layout)).getChildAt(0);
        AppRun.waitUntil(() -> mapView.getGoogleMap() != null);
        assertEquals(44.4478, mapView.getGoogleMap().getCameraPosition().target.latitude, 1e-9);
        mapView.getGoogleMap().moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(44.4501, 26.0999), 16f));
        AppRun.tapMenuItem(map, 25);
        assertEquals(Activity.RESULT_OK, shadowOf(map).getResultCode());
        shadowOf(editor).receiveResult(choose.intent, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());

        AppRun.tapMenuItem(editor, 26);
        assertTrue(editor.findViewById(R.id.secondLayout).isShown());
        File logo = AppRun.galleryPicture(editor, 60, 60);
        editor.findViewById(R.id.changeLogo).performClick();
        AppRun.pickPicture(editor, logo, Ei18n.CONSTANTS.done());
        AppRun.tapMenuItem(editor, 25);
        AppRun.waitUntil(editor::isFinishing);

        ELocationModel place = AppRun.stored(ELocationModel.class, "place;atelier");
        assertEquals("Studio, shop and runway", place.getDescription());
        assertEquals(44.4501, place.getLatitude(), 1e-9);
        assertEquals(26.0999, place.getLongitude(), 1e-9);
        assertTrue(place.getLogo().startsWith(AppRun.BACKEND.baseUrl() + "/files/"));
        assertEquals("Studio, shop and runway", ((TextView) profile[0].findViewById(R.id.locationDescription)).getText().toString());
    }

    @Test
    public void aPlaceWithoutNameOrCountryIsNotSaved() {
        EditLocationActivity editor = AppRun.openEditor("atelier9@example.com", new LocationViewActivity[1]);
        EEditText name = editor.findViewById(R.id.name);
        ((EEditText) editor.findViewById(R.id.phone)).setText("+40 21 555 0100");
        name.setText("");

        AppRun.tapMenuItem(editor, 26);
        assertTrue(editor.findViewById(R.id.firstLayout).isShown());
        assertEquals(Ei18n.CONSTANTS.mandatoryFieldMsg(), name.getError().toString());

        name.setText("Atelier 9");
        ((ro.alvatra.androidlib.views.ESearchableNameValueSpinner) editor.findViewById(R.id.country)).setSelection(0);
        AppRun.tapMenuItem(editor, 26);
        assertTrue(editor.findViewById(R.id.firstLayout).isShown());
        assertEquals("Please select a country", ShadowToast.getTextOfLatestToast());
        assertEquals("Atelier 9", AppRun.stored(ELocationModel.class, "place;atelier").getName());
    }

    @Test
    public void theMapHintsNameTheMap() {
        EditLocationActivity editor = AppRun.openEditor("atelier9@example.com", new LocationViewActivity[1]);
        assertEquals("Map position (tap to select on map)", ((TextView) editor.findViewById(R.id.mapPositionMsgLabel)).getText().toString());

        editor.findViewById(R.id.inlineStaticMap).performClick();
        LocationMapActivity map = AppRun.open(shadowOf(editor).getNextStartedActivityForResult().intent);
        assertEquals("Drag map to position and tap 'OK'", String.valueOf(map.getBaseActionBar().getSubtitle()));
    }
}
