package app.drabevia.redcarpet.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import app.drabevia.redcarpet.AppRun;
import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.i18n.RCi18n;
import app.drabevia.redcarpet.views.DrawerHeader;

import biz.talrenor.platform.generic.shared.entities.ELocationEventModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;
import java.util.stream.Collectors;

import ro.alvatra.androidlib.i18n.Ei18n;

/**
 * A place's account creates an event from its place's screen: the cover picture, then name,
 * description, category, start and end, then logo and highlights.
 */
@RunWith(RobolectricTestRunner.class)
public class NewEventActivityTest {

    private RCHomeActivity home;

    @After
    public void settle() {
        AppRun.settle();
    }

    /**
     * Signs in as the place's account, opens its place from the drawer header, taps "Add event"
     * and picks the cover picture the editor asks for first.
     */
    private NewEventActivity startNewEvent() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        home = (RCHomeActivity) AppRun.signIn("skyline@example.com");
        AppRun.find(home.getWindow().getDecorView(), DrawerHeader.class, v -> true).performClick();
        LocationViewActivity place = AppRun.open(AppRun.nextScreen(home));
        AppRun.waitUntil(() -> place.getCurrentObject() != null);
        place.getFloatingActionButton().performClick();
        AppRun.tap(place, RCi18n.CONSTANTS.addEvent());
        NewEventActivity editor = AppRun.open(AppRun.nextScreen(place));
        AppRun.pickPicture(editor, AppRun.galleryPicture(editor, 60, 40), Ei18n.CONSTANTS.done());
        return editor;
    }

    private static void setDate(Activity editor, int button, Calendar day) {
        editor.findViewById(button).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void setTime(Activity editor, int button, int hour, int minute) {
        editor.findViewById(button).performClick();
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateTime(hour, minute);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Fills in the first step: an event on the day so many days ahead, with hours of start and end. */
    private static void fill(Activity editor, String name, int daysAhead, int startHour, int endHour) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, daysAhead);
        ((TextView) editor.findViewById(R.id.name)).setText(name);
        ((TextView) editor.findViewById(R.id.description)).setText("Designer pieces, second hand");
        ((Spinner) editor.findViewById(R.id.category)).setSelection(2);
        setDate(editor, R.id.startDate, day);
        setTime(editor, R.id.startTime, startHour, 0);
        setDate(editor, R.id.endDate, day);
        setTime(editor, R.id.endTime, endHour, 30);
    }

    /** The names of the events a tab of the events list shows. */
    private static List<String> tab(EventListActivity list, int index) {
        list.getListComponent().selectFilter(index);
        AppRun.settle();
        return ((List<?>) list.getListComponent().getData()).stream().map(e -> ((ELocationEventModel) e).getName()).collect(Collectors.toList());
    }

    @Test
    public void aPlacesEventIsStoredAtThePlaceAndListsInMineAndNext() throws Exception {
        NewEventActivity editor = startNewEvent();
        fill(editor, "Rooftop Vintage Market", 8, 18, 22);

        AppRun.tapMenuItem(editor, RedCarpetBaseActivity.ITEM_NEXT);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.secondLayout).getVisibility());
        editor.findViewById(R.id.changeLogo).performClick();
        AppRun.pickPicture(editor, AppRun.galleryPicture(editor, 60, 40), Ei18n.CONSTANTS.done());
        AppRun.tapMenuItem(editor, RedCarpetBaseActivity.ITEM_SAVE);
        AppRun.waitUntil(editor::isFinishing);

        ELocationEventModel stored = AppRun.BACKEND.stored(ELocationEventModel.class).stream()
                .filter(e -> "Rooftop Vintage Market".equals(e.getName())).findFirst().get();
        assertEquals("Party", stored.getCategory());
        assertEquals("Designer pieces, second hand", stored.getDescription());
        assertEquals(4 * 60 + 30, Math.round((stored.getEndDate().getTime() - stored.getStartDate().getTime()) / 60_000.0));
        assertTrue(stored.getImageLink().startsWith(AppRun.BACKEND.baseUrl() + "/files/"));
        assertTrue(stored.getLogo().startsWith(AppRun.BACKEND.baseUrl() + "/files/"));
        assertEquals("Skyline Rooftop", stored.getLocationName());
        assertEquals(46.7712, stored.getLatitude(), 1e-6);

        shadowOf(home).clickMenuItem(RCHomeActivity.ITEM_EVENTS);
        EventListActivity list = AppRun.open(AppRun.nextScreen(home));
        assertTrue(tab(list, 0).contains("Rooftop Vintage Market"));
        assertTrue(tab(list, 4).contains("Rooftop Vintage Market"));
    }

    @Test
    public void aMissingNameOrAnEndBeforeTheStartIsRefused() throws Exception {
        NewEventActivity editor = startNewEvent();
        fill(editor, "", 9, 20, 23);

        AppRun.tapMenuItem(editor, RedCarpetBaseActivity.ITEM_NEXT);
        assertEquals(Ei18n.CONSTANTS.mandatoryFieldMsg(), ((TextView) editor.findViewById(R.id.name)).getError().toString());

        fill(editor, "Backwards Party", 9, 20, 18);
        AppRun.tapMenuItem(editor, RedCarpetBaseActivity.ITEM_NEXT);
        assertEquals(RCi18n.CONSTANTS.setEndDateAfterStartDateErrMsg(), ShadowToast.getTextOfLatestToast());

        assertEquals(View.GONE, editor.findViewById(R.id.secondLayout).getVisibility());
        assertTrue(AppRun.BACKEND.stored(ELocationEventModel.class).stream().noneMatch(e -> "Backwards Party".equals(e.getName())));
    }
}
