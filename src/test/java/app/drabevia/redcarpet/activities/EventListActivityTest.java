package app.drabevia.redcarpet.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import app.drabevia.redcarpet.AppRun;
import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.i18n.RCi18n;

import biz.talrenor.platform.generic.shared.FilterModel;
import biz.talrenor.platform.generic.shared.entities.ELocationEventModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The events list with its tabs (near me, interested, going, next; mine for a place's account),
 * opened from the home's menu.
 */
@RunWith(RobolectricTestRunner.class)
public class EventListActivityTest {

    private static final int INTERESTED = 1;
    private static final int GOING = 2;
    private static final int NEXT = 3;

    @After
    public void settle() {
        AppRun.settle();
    }

    /** Shows a tab and waits for its answer: the names of the events it lists. */
    private static List<String> tab(EventListActivity list, int index) {
        list.getListComponent().selectFilter(index);
        AppRun.settle();
        return ((List<?>) list.getListComponent().getData()).stream().map(e -> ((ELocationEventModel) e).getName()).collect(Collectors.toList());
    }

    private static ELocationEventModel stored(String name) {
        return AppRun.BACKEND.stored(ELocationEventModel.class).stream().filter(e -> name.equals(e.getName())).findFirst().get();
    }

    @Test
    public void theRowButtonsMoveAnEventIntoTheGoingOrTheInterestedTab() {
        RCHomeActivity home = (RCHomeActivity) AppRun.signIn("ola@example.com");
        shadowOf(home).clickMenuItem(RCHomeActivity.ITEM_EVENTS);
        EventListActivity list = AppRun.open(AppRun.nextScreen(home));
        assertEquals(Arrays.asList(RCi18n.CONSTANTS.nearbyEvents(), RCi18n.CONSTANTS.interested(), RCi18n.CONSTANTS.going(), RCi18n.CONSTANTS.nextEvents()),
                list.getListComponent().getFilters().stream().map(f -> ((FilterModel) f).getFilterLabelName()).collect(Collectors.toList()));
        assertEquals(Arrays.asList("Spring Fashion Show", "Denim Night"), tab(list, NEXT).subList(0, 2));

        AppRun.row(list.getListComponent().getListView(), 0).findViewById(R.id.toggleGoing).performClick();
        AppRun.waitUntil(() -> stored("Spring Fashion Show").isUserGoing("ola@example.com"));
        assertEquals(Arrays.asList("Spring Fashion Show"), tab(list, GOING));
        assertTrue(tab(list, INTERESTED).isEmpty());

        tab(list, GOING);
        AppRun.row(list.getListComponent().getListView(), 0).findViewById(R.id.toggleInterested).performClick();
        AppRun.waitUntil(() -> stored("Spring Fashion Show").isUserInterested("ola@example.com"));
        assertEquals(Arrays.asList("Spring Fashion Show"), tab(list, INTERESTED));
        assertTrue(tab(list, GOING).isEmpty());
    }
}
