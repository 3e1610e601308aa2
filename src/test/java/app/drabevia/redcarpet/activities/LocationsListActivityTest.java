package app.drabevia.redcarpet.activities;

import static org.junit.Assert.assertEquals;


import app.drabevia.redcarpet.AppRun;
import app.drabevia.redcarpet.R;

import biz.talrenor.platform.generic.shared.entities.ELocationModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.Collectors;

import ro.alvatra.androidlib.i18n.Ei18n;

/**
 * The list of places, from the map's "Places" button: the sponsored places, and the user's starred
 * ones.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationsListActivityTest {

    @After
    public void settle() {
        AppRun.settle();
    }

    /** Waits until the list shows the places of the given names, in that order. */
    private static void waitForNames(LocationsListActivity list, String... names) {
        AppRun.waitUntil(() -> list.getListComponent().getData() != null && List.of(names).equals(
                list.getListComponent().getData().stream().map(o -> ((ELocationModel) o).getName()).collect(Collectors.toList())));
    }

    @Test
    public void theMapsPlacesButtonListsTheSponsoredPlacesAndTheStarredOnes() {
        RCHomeActivity home = (RCHomeActivity) AppRun.signIn("lister@example.com");
        LocationMapActivity map = AppRun.openFromMoreMenu(home, "Map");

        AppRun.tapMenuItem(map, LocationMapActivity.ITEM_PLACES_LIST);
        LocationsListActivity list = AppRun.open(AppRun.nextScreen(map));

        waitForNames(list, "Velvet Room", "Atelier 9");

        LocationViewActivity place = AppRun.tapRow(list, list.findViewById(R.id.e_list_view_main), 1);
        assertEquals("Atelier 9", place.getCurrentObject().getName());
        place.findViewById(R.id.starLocation).performClick();
        AppRun.settle();

        list.getListComponent().selectFilter(1);
        assertEquals(Ei18n.CONSTANTS.favourite(), list.getListComponent().getSelectedFilter().getFilterLabelName());
        waitForNames(list, "Atelier 9");
    }
}
