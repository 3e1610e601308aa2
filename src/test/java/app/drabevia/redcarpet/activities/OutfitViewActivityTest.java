package app.drabevia.redcarpet.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.TextView;

import app.drabevia.redcarpet.AppRun;
import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.i18n.RCi18n;
import app.drabevia.redcarpet.views.ClosetTagView;

import biz.talrenor.platform.generic.shared.ResponseInfo;
import biz.talrenor.platform.generic.shared.entities.EPhotoItemModel;
import biz.talrenor.platform.generic.shared.entities.EPostPhotoModel;
import biz.talrenor.redcarpet.shared.EOutfitModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.LinkedList;
import java.util.List;

import ro.alvatra.androidlib.SessionManager;
import ro.alvatra.androidlib.base.EBaseAppContext;
import ro.alvatra.androidlib.views.EListView;
import ro.alvatra.androidlib.views.ENavListView;

/**
 * An outfit (a post marked as one, with closet items tagged) from the closet's outfits tab:
 * viewed, starred and deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class OutfitViewActivityTest {

    @After
    public void settle() {
        AppRun.settle();
    }

    /**
     * Posts an outfit of two new closet items, opens the closet's outfits tab from the drawer and
     * returns it.
     */
    static ClosetActivity outfitsTab(String email) {
        RCHomeActivity home = (RCHomeActivity) AppRun.signIn(email);
        postOutfit(home, "Friday night", "Aurelia", "Aurelia");
        return outfitsTab(home);
    }

    /**
     * Posts a photo marked as an outfit named so, tagged with a new closet item of each brand,
     * through the app's endpoint; the backend stores the outfit.
     */
    static void postOutfit(Activity screen, String name, String... brands) {
        List<EPhotoItemModel> items = new LinkedList<>();
        for (String brand : brands) {
            EPhotoItemModel item = new EPhotoItemModel();
            item.setBrand(brand);
            item.setCategory("Shoes");
            ResponseInfo added = AppRun.call(cb -> EBaseAppContext.getDSEndpoint(screen).insertEntity(item, cb));
            item.setKey(added.getEntityKey());
            item.setXPercent(0.1f * items.size());
            item.setYPercent(0.5f);
            items.add(item);
        }
        EPostPhotoModel post = new EPostPhotoModel();
        post.setPhotoItems(items);
        post.addToCustomMap(EPostPhotoModel.CUSTOM_DATA_FIELD_OUTFIT, "true");
        post.addToCustomMap(EPostPhotoModel.CUSTOM_DATA_FIELD_OUTFIT_NAME, name);
        AppRun.<ResponseInfo>call(cb -> EBaseAppContext.getDSEndpoint(screen).insertEntity(post, cb));
    }

    /** The signed-in user's closet, opened from the drawer, on its outfits tab. */
    static ClosetActivity outfitsTab(RCHomeActivity home) {
        home.onNavItemSelected(new ENavListView.NavItem(RedCarpetBaseActivity.ITEM_MY_CLOSET, "Closet"));
        ClosetActivity closet = AppRun.open(AppRun.nextScreen(home));
        AppRun.tapTab(closet, RCi18n.CONSTANTS.Outfits());
        return closet;
    }

    /** Opens the newest outfit, once the tab lists it, as its row does. */
    static OutfitViewActivity openFirst(ClosetActivity closet) {
        EListView list = closet.getListComponent();
        AppRun.waitUntil(() -> list.getData() != null && !list.getData().isEmpty() && list.getData().get(0) instanceof EOutfitModel);
        AppRun.row(list.getListView(), 0).performClick();
        OutfitViewActivity view = AppRun.open(AppRun.nextScreen(closet));
        AppRun.waitUntil(() -> view.getCurrentView() != null);
        return view;
    }

    @Test
    public void anOutfitShowsItsItemsAndTakesAStar() {
        OutfitViewActivity view = openFirst(outfitsTab("hana@example.com"));
        assertEquals("Friday night", ((TextView) view.getCurrentView().findViewById(R.id.name)).getText().toString());
        android.view.ViewGroup image = view.getCurrentView().findViewById(R.id.imageLayout);
        assertTrue(image.getChildAt(1) instanceof ClosetTagView && image.getChildAt(2) instanceof ClosetTagView);

        view.getCurrentView().findViewById(R.id.star).performClick();
        AppRun.settle();

        assertEquals("1", ((TextView) view.getCurrentView().findViewById(R.id.starsNumber)).getText().toString());
        EOutfitModel stored = AppRun.BACKEND.stored(EOutfitModel.class).stream()
                .filter(o -> o.getKey().equals(view.getCurrentObject().getKey())).findFirst().get();
        assertTrue(stored.getStats().isLikedBy(SessionManager.getUserContact().getKey()));
    }

    @Test
    public void aDeletedOutfitLeavesTheOutfitsTab() {
        ClosetActivity closet = outfitsTab("ines@example.com");
        OutfitViewActivity view = openFirst(closet);

        shadowOf(view).clickMenuItem(6);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        AppRun.finishInto(closet, view);
        AppRun.settle();
        assertTrue(closet.getListComponent().getData().isEmpty());
    }
}
