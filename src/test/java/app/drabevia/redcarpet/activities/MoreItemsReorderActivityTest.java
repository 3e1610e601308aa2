package app.drabevia.redcarpet.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import app.drabevia.redcarpet.AppRun;
import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.i18n.RCi18n;
import app.drabevia.redcarpet.views.MoreItemsReorderAdapter;

import biz.talrenor.platform.generic.shared.entities.EUserProfileModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.stream.Collectors;

/**
 * Reordering the more-menu: the order saved with the user's preferences, which the menu then
 * shows.
 */
@RunWith(RobolectricTestRunner.class)
public class MoreItemsReorderActivityTest {

    @After
    public void settle() {
        AppRun.settle();
    }

    /** The names of the first three entries that the home's more-menu shows. */
    private static List<String> moreMenu(RCHomeActivity home) {
        shadowOf(home).clickMenuItem(RedCarpetBaseActivity.ITEM_MORE_DIALOG);
        RecyclerView menu = ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        return ((MoreItemsReorderAdapter) menu.getAdapter()).getEntities().stream().limit(3).map(i -> i.name).collect(Collectors.toList());
    }

    @Test
    public void anEntryDraggedInTheReorderScreenKeepsItsPlaceInTheMoreMenu() {
        String email = "mo-ava@example.com";
        RCHomeActivity home = (RCHomeActivity) AppRun.signIn(email);
        assertEquals(List.of(RCi18n.CONSTANTS.Closet(), RCi18n.CONSTANTS.Profiles(), RCi18n.CONSTANTS.Map()), moreMenu(home));

        shadowOf(home).clickMenuItem(RedCarpetBaseActivity.ITEM_REORDER_MORE);
        MoreItemsReorderActivity reorder = AppRun.open(AppRun.nextScreen(home));
        RecyclerView grid = (RecyclerView) ((ViewGroup) reorder.findViewById(R.id.middle_layout)).getChildAt(0);
        ((MoreItemsReorderAdapter) grid.getAdapter()).onItemMove(0, 2);
        AppRun.tapMenuItem(reorder, 0);

        AppRun.waitUntil(reorder::isFinishing);
        assertTrue(AppRun.BACKEND.stored(EUserProfileModel.class).stream().filter(p -> email.equals(p.getEmail())).findFirst().get()
                .getCustomDataMap().get("pref_moreMenuOrder").startsWith("People;Map;Closet;"));
        List<String> moved = List.of(RCi18n.CONSTANTS.Profiles(), RCi18n.CONSTANTS.Map(), RCi18n.CONSTANTS.Closet());
        assertEquals(moved, moreMenu(home));
        assertEquals(moved, moreMenu((RCHomeActivity) AppRun.signIn(email)));
    }
}
