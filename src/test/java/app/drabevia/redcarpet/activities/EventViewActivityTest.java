package app.drabevia.redcarpet.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import app.drabevia.redcarpet.AppRun;
import app.drabevia.redcarpet.R;

import biz.talrenor.platform.generic.shared.ResponseInfo;
import biz.talrenor.platform.generic.shared.entities.ELocationEventModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Date;

import ro.alvatra.androidlib.base.EBaseAppContext;

/**
 * An event's screen, opened from a row of the events list.
 */
@RunWith(RobolectricTestRunner.class)
public class EventViewActivityTest {

    @After
    public void settle() {
        AppRun.settle();
    }

    @Test
    public void anEventShowsItsDetailsAndItsPlaceAndStoresGoingOrInterested() {
        EventViewActivity view = AppRun.openEvent(AppRun.signIn("pev@example.com"), 3, "Spring Fashion Show");

        assertEquals("Spring Fashion Show", ((TextView) view.findViewById(R.id.eventTitle)).getText().toString());
        assertEquals("Fashion show", ((TextView) view.findViewById(R.id.eventSubtitle)).getText().toString());
        assertEquals("@ Bucharest, Romania at Velvet Room", ((TextView) view.findViewById(R.id.eventLocationName)).getText().toString());
        view.findViewById(R.id.toggleGoing).performClick();
        AppRun.waitUntil(() -> AppRun.stored(ELocationEventModel.class, "event;spring-show").isUserGoing("pev@example.com"));
        view.findViewById(R.id.toggleInterested).performClick();
        AppRun.waitUntil(() -> AppRun.stored(ELocationEventModel.class, "event;spring-show").isUserInterested("pev@example.com"));
        assertFalse(AppRun.stored(ELocationEventModel.class, "event;spring-show").isUserGoing("pev@example.com"));

        view.findViewById(R.id.inlineStaticMap).performClick();
        ELocationEventModel onMap = (ELocationEventModel) AppRun.nextScreen(view).getSerializableExtra("ENTITY_VIEW_EXTRA");
        assertEquals(44.4355, onMap.getLatitude(), 1e-6);
    }

    @Test
    public void theAccountOfTheEventsPlaceEditsThenDeletesIt() {
        Activity home = AppRun.signIn("skyline@example.com");
        ELocationEventModel event = new ELocationEventModel();
        event.setName("Rooftop Cinema");
        event.setLocationKey("place;rooftop");
        event.setStartDate(new Date(System.currentTimeMillis() + 200 * 3600_000L));
        event.setEndDate(new Date(System.currentTimeMillis() + 203 * 3600_000L));
        String key = AppRun.<ResponseInfo>call(cb -> EBaseAppContext.getDSEndpoint(home).insertEntity(event, cb)).getEntityKey();
        EventViewActivity view = AppRun.openEvent(home, 0, "Rooftop Cinema");

        AppRun.tapMenuItem(view, 2);
        NewEventActivity editor = AppRun.open(AppRun.nextScreen(view));
        assertEquals("Rooftop Cinema", ((TextView) editor.findViewById(R.id.name)).getText().toString());
        ((TextView) editor.findViewById(R.id.name)).setText("Rooftop Cinema: Funny Face");
        AppRun.tapMenuItem(editor, RedCarpetBaseActivity.ITEM_NEXT);
        AppRun.tapMenuItem(editor, RedCarpetBaseActivity.ITEM_SAVE);
        AppRun.waitUntil(editor::isFinishing);
        assertEquals("Rooftop Cinema: Funny Face", AppRun.stored(ELocationEventModel.class, key).getName());
        assertEquals(event.getStartDate().getTime() / 60_000, AppRun.stored(ELocationEventModel.class, key).getStartDate().getTime() / 60_000);

        AppRun.tapMenuItem(view, RedCarpetBaseActivity.ITEM_DELETE);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.waitUntil(view::isFinishing);
        assertNull(AppRun.stored(ELocationEventModel.class, key));
    }

    @Test
    public void thePlacesAccountFindsItsSeededEventAmongItsOwnAndEditsIt() {
        EventViewActivity view = AppRun.openEvent(AppRun.signIn("atelier9@example.com"), 0, "Denim Night");

        AppRun.tapMenuItem(view, 2);
        NewEventActivity editor = AppRun.open(AppRun.nextScreen(view));
        ((TextView) editor.findViewById(R.id.description)).setText("Northwind launch party, with a DJ");
        AppRun.tapMenuItem(editor, RedCarpetBaseActivity.ITEM_NEXT);
        AppRun.tapMenuItem(editor, RedCarpetBaseActivity.ITEM_SAVE);
        AppRun.waitUntil(editor::isFinishing);
        assertEquals("Northwind launch party, with a DJ", AppRun.stored(ELocationEventModel.class, "event;denim-night").getDescription());
    }
}
