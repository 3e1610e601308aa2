package app.drabevia.redcarpet.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
     * returns it once the outfit shows.
     */
    private static ClosetActivity outfitsTab(String email) {
        RCHomeActivity home = (RCHomeActivity) AppRun.signIn(email);
        List<EPhotoItemModel> items = new LinkedList<>();
        for (String category : new String[]{"Dress", "Shoes"}) {
            EPhotoItemModel item = new EPhotoItemModel();
            item.setBrand("Aurelia");
            item.setCategory(category);
            ResponseInfo added = AppRun.call(cb -> EBaseAppContext.getDSEndpoint(home).insertEntity(item, cb));
            item.setKey(added.getEntityKey());
            items.add(item);
        }
        EPostPhotoModel post = new EPostPhotoModel();
        post.setPhotoItems(items);
        post.addToCustomMap(EPostPhotoModel.CUSTOM_DATA_FIELD_OUTFIT, "true");
        post.addToCustomMap(EPostPhotoModel.CUSTOM_DATA_FIELD_OUTFIT_NAME, "Friday night");
        AppRun.<ResponseInfo>call(cb -> EBaseAppContext.getDSEndpoint(home).insertEntity(post, cb));

        home.onNavItemSelected(new ENavListView.NavItem(RedCarpetBaseActivity.ITEM_MY_CLOSET, "Closet"));
        ClosetActivity closet = AppRun.open(AppRun.nextScreen(home));
        AppRun.tapTab(closet, RCi18n.CONSTANTS.Outfits());
        EListView list = closet.getListComponent();
        AppRun.waitUntil(() -> list.getData() != null && !list.getData().isEmpty() && list.getData().get(0) instanceof EOutfitModel);
        return closet;
    }

    private static OutfitViewActivity openFirst(ClosetActivity closet) {
        AppRun.row(closet.getListComponent().getListView(), 0).performClick();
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
