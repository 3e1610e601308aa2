package app.drabevia.redcarpet.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import app.drabevia.redcarpet.AppRun;
import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.RCUtils;
import app.drabevia.redcarpet.i18n.RCi18n;

import biz.talrenor.platform.generic.shared.ResponseInfo;
import biz.talrenor.platform.generic.shared.entities.EPhotoItemModel;
import biz.talrenor.platform.generic.shared.entities.EPostPhotoModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModel;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import ro.alvatra.androidlib.base.EBaseAppContext;
import ro.alvatra.androidlib.views.EListView;
import ro.alvatra.androidlib.views.ENavListView;

/**
 * The closet: the signed-in user's with its tabs, another user's from their profile, and the
 * items of a brand known only by name from its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ClosetActivityTest {

    @After
    public void settle() {
        AppRun.settle();
    }

    /** Posts a photo that wears the closet item, which makes it a used one. */
    private static void wear(Activity screen, String itemKey) {
        EPhotoItemModel item = new EPhotoItemModel();
        item.setKey(itemKey);
        EPostPhotoModel post = new EPostPhotoModel();
        post.setPhotoItems(List.of(item));
        AppRun.<ResponseInfo>call(cb -> EBaseAppContext.getDSEndpoint(screen).insertEntity(post, cb));
    }

    /** The keys the list shows once it has loaded the filter at the index. */
    private static List<String> shown(EListView list, int filter) {
        AppRun.waitUntil(() -> list.getSelectedFilterIndex() == filter && list.getData() != null && !list.getData().isEmpty());
        AppRun.settle();
        return ((List<ObjectModel>) list.getData()).stream().map(ObjectModel::getKey).collect(Collectors.toList());
    }

    @Test
    public void theDrawerOpensTheUsersClosetWithItsTabs() {
        RCHomeActivity home = (RCHomeActivity) AppRun.signIn("cara@example.com");
        String shoes = AppRun.addItem(home, "Shoes", "Northwind Denim");
        String bag = AppRun.addItem(home, "Bag", "Northwind Denim");
        wear(home, shoes);

        home.onNavItemSelected(new ENavListView.NavItem(RedCarpetBaseActivity.ITEM_MY_CLOSET, "Closet"));
        ClosetActivity closet = AppRun.open(AppRun.nextScreen(home));

        assertEquals(Set.of(bag, shoes), Set.copyOf(shown(closet.getListComponent(), 0)));
        AppRun.tapTab(closet, RCi18n.CONSTANTS.used());
        assertEquals(List.of(shoes), shown(closet.getListComponent(), 3));
        AppRun.tapTab(closet, RCi18n.CONSTANTS.closetNotUsed());
        assertEquals(List.of(bag), shown(closet.getListComponent(), 4));
    }

    @Test
    public void anotherUsersClosetFromTheirProfileListsOnlyWhatTheyWore() {
        Activity app = Robolectric.setupActivity(Activity.class);
        String julesKey = AppRun.signInToBackend("jules@example.com");
        String shoes = AppRun.addItem(app, "Shoes", "Northwind Denim");
        AppRun.addItem(app, "Bag", "Northwind Denim");
        wear(app, shoes);
        RCHomeActivity home = (RCHomeActivity) AppRun.signIn("kate@example.com");
        AppRun.follow(julesKey);

        ((AHBottomNavigation) home.findViewById(R.id.wallButtonBar)).setCurrentItem(RCHomeActivity.TAB_PROFILES);
        AppRun.row(home.getListComponent(), c -> c.getKey().equals(julesKey)).performClick();
        Activity profile = AppRun.open(AppRun.nextScreen(home));
        AppRun.waitUntil(() -> shadowOf(profile).getOptionsMenu() != null && shadowOf(profile).getOptionsMenu().size() > 0);
        AppRun.moreAction(profile, RCi18n.CONSTANTS.viewCloset());
        ClosetActivity closet = AppRun.open(AppRun.nextScreen(profile));

        assertEquals(List.of(shoes), shown(closet.getListComponent(), 0));
    }

    @Test
    public void aBrandKnownOnlyByNameOpensTheItemsThatCarryItsName() {
        RCHomeActivity home = (RCHomeActivity) AppRun.signIn("gap-dan@example.com");
        EPhotoItemModel scarf = new EPhotoItemModel();
        scarf.setBrand("Loom Atelier");
        scarf.setCategory("Scarf");
        ResponseInfo added = AppRun.call(cb -> EBaseAppContext.getDSEndpoint(home).insertEntity(scarf, cb));
        AppRun.addItem(home, "Bag", "Northwind Denim");

        RCUtils.startBrandActivityByName(home, "Loom Atelier");
        BrandViewActivity brand = AppRun.open(AppRun.nextScreen(home));
        AppRun.waitUntil(() -> brand.getCurrentView() != null);
        brand.findViewById(R.id.buttonClosetProfile).performClick();
        ClosetActivity closet = AppRun.open(AppRun.nextScreen(brand));

        assertEquals(List.of(added.getEntityKey()), shown(closet.getListComponent(), 0));
    }
}
