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

    /** The place account's new event at the rooftop, stored; answers the event. */
    private static ELocationEventModel insert(Activity home, String name) {
        ELocationEventModel event = new ELocationEventModel();
        event.setName(name);
        event.setLocationKey("place;rooftop");
        event.setStartDate(new Date(System.currentTimeMillis() + 200 * 3600_000L));
        event.setEndDate(new Date(System.currentTimeMillis() + 203 * 3600_000L));
        event.setKey(AppRun.<ResponseInfo>call(cb -> EBaseAppContext.getDSEndpoint(home).insertEntity(event, cb)).getEntityKey());
        return event;
    }

    /** Taps the event's Edit, checks the editor's name, renames the event and saves it. */
    private static void rename(EventViewActivity view, String from, String to) {
        AppRun.tapMenuItem(view, 2);
        NewEventActivity editor = AppRun.open(AppRun.nextScreen(view));
        assertEquals(from, ((TextView) editor.findViewById(R.id.name)).getText().toString());
        ((TextView) editor.findViewById(R.id.name)).setText(to);
        AppRun.tapMenuItem(editor, RedCarpetBaseActivity.ITEM_NEXT);
        AppRun.tapMenuItem(editor, RedCarpetBaseActivity.ITEM_SAVE);
        AppRun.waitUntil(editor::isFinishing);
    }

    @Test
    public void theOpenEventShowsGoingAndTheOwnersEditAtOnce() {
        Activity home = AppRun.signIn("skyline@example.com");
        insert(home, "Rooftop Jazz");
        EventViewActivity view = AppRun.openEvent(home, 0, "Rooftop Jazz");

        view.findViewById(R.id.toggleGoing).performClick();
        AppRun.waitUntil(() -> ((TextView) view.findViewById(R.id.usersCountText)).getText().toString().startsWith("1 going"));
        rename(view, "Rooftop Jazz", "Rooftop Jazz: Late Set");
        AppRun.waitUntil(() -> "Rooftop Jazz: Late Set".contentEquals(((TextView) view.findViewById(R.id.eventTitle)).getText()));
        assertEquals("Rooftop Jazz: Late Set", view.getTitle().toString());
    }

    @Test
    public void theAccountOfTheEventsPlaceEditsThenDeletesIt() {
        Activity home = AppRun.signIn("skyline@example.com");
        ELocationEventModel event = insert(home, "Rooftop Cinema");
        String key = event.getKey();
        EventViewActivity view = AppRun.openEvent(home, 0, "Rooftop Cinema");

        rename(view, "Rooftop Cinema", "Rooftop Cinema: Funny Face");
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
