package app.drabevia.redcarpet.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import app.drabevia.redcarpet.AppRun;
import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.RCUtils;
import app.drabevia.redcarpet.model.RCUser;

import biz.talrenor.platform.generic.shared.ResponseInfo;
import biz.talrenor.platform.generic.shared.entities.EBrandModel;
import biz.talrenor.platform.generic.shared.entities.EContactModel;
import biz.talrenor.platform.generic.shared.entities.EPhotoItemModel;
import biz.talrenor.platform.generic.shared.entities.EPostPhotoModel;
import biz.talrenor.platform.generic.shared.entities.EStarRatingModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModel;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import ro.alvatra.androidlib.SessionManager;
import ro.alvatra.androidlib.base.EBaseAppContext;
import ro.alvatra.androidlib.views.EListView;
import ro.alvatra.androidlib.views.ENavListView;

/**
 * A brand's screen, by key or by name: its items, posts, resellers and followers; following it,
 * rating it and opening its closet.
 */
@RunWith(RobolectricTestRunner.class)
public class BrandViewActivityTest {

    @After
    public void settle() {
        AppRun.settle();
    }

    /** The brand screen the activity has just started, once its view is shown. */
    private static BrandViewActivity nextBrand(Activity from) {
        BrandViewActivity brand = AppRun.open(AppRun.nextScreen(from));
        AppRun.waitUntil(() -> brand.getCurrentView() != null);
        return brand;
    }

    /** Waits until the list holds an object that matches, after a tap on the tab at position. */
    private static void waitForTabRow(BrandViewActivity brand, int position, java.util.function.Predicate<ObjectModel> row) {
        ((android.support.design.widget.TabLayout) brand.findViewById(R.id.tabLayout)).getTabAt(position).select();
        EListView<?> list = brand.getCurrentView().findViewById(R.id.listView);
        AppRun.waitUntil(() -> list.getData() != null && list.getData().stream().anyMatch(row));
    }

    /** Rates the brand in its rating dialog, opened from the rating line. */
    private static void rate(BrandViewActivity brand, float stars) {
        View ratingLine = brand.findViewById(R.id.ratingText).isShown() ? brand.findViewById(R.id.ratingText) : brand.findViewById(R.id.noRatingText);
        ratingLine.performClick();
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((RatingBar) dialog.findViewById(R.id.ratingBar)).setRating(stars);
        dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.settle();
    }

    @Test
    public void aBrandFromTheBrandsTabShowsItsItemsTaggedPostsAndResellers() {
        EPhotoItemModel gown = new EPhotoItemModel();
        gown.setName("Silk gown");
        gown.setBrand("Aurelia");
        RCHomeActivity brandAccount = (RCHomeActivity) AppRun.signIn("aurelia@example.com");
        ResponseInfo item = AppRun.call(cb -> EBaseAppContext.getDSEndpoint(brandAccount).insertEntity(gown, cb));
        brandAccount.onNavItemSelected(new ENavListView.NavItem(10001, "Logout"));
        MainActivity login = AppRun.open(AppRun.nextScreen(brandAccount));
        AppRun.waitUntil(() -> login.findViewById(R.id.login_options_layout).isShown());
        while (org.robolectric.Shadows.shadowOf(login).getNextStartedActivityForResult() != null) {
            // the sign-out's own start of the login screen
        }
        login.findViewById(R.id.switchAccount).performClick();
        RCHomeActivity home = (RCHomeActivity) AppRun.signIn(login, "brandfan@example.com");
        EPostPhotoModel post = new EPostPhotoModel();
        post.setDescription("Gala look");
        post.setBrands(new ArrayList<>(List.of("Aurelia")));
        ResponseInfo posted = AppRun.call(cb -> EBaseAppContext.getDSEndpoint(home).insertEntity(post, cb));

        ((AHBottomNavigation) home.findViewById(R.id.wallButtonBar)).setCurrentItem(RCHomeActivity.TAB_BRANDS);
        AppRun.waitUntil(() -> home.getListComponent().getData() != null && !home.getListComponent().getData().isEmpty()
                && home.getListComponent().getData().get(0) instanceof EBrandModel);
        BrandViewActivity brand = AppRun.tapRow(home, home.getListComponent().findViewById(R.id.e_list_view_main), 0);
        AppRun.waitUntil(() -> brand.getCurrentView() != null);

        assertEquals("Aurelia", ((TextView) brand.findViewById(R.id.name)).getText().toString());
        waitForTabRow(brand, 0, o -> o.getKey().equals(item.getEntityKey()));
        waitForTabRow(brand, 2, o -> o.getKey().equals(posted.getEntityKey()));
        EListView<?> resellers = brand.findViewById(R.id.resellersList);
        AppRun.waitUntil(() -> brand.findViewById(R.id.resellersLayout).isShown());
        assertEquals(List.of("Aurelia Boutique"), resellers.getData().stream().map(b -> ((EBrandModel) b).getName()).collect(Collectors.toList()));
    }

    @Test
    public void aBrandIsFollowedAndItsRatingChangedByRatingAgain() {
        RCHomeActivity home = (RCHomeActivity) AppRun.signIn("brandrater@example.com");
        RCUtils.startBrandViewActivity(home, "brand;northwind");
        BrandViewActivity brand = nextBrand(home);

        TextView follow = brand.findViewById(R.id.followButtonText);
        AppRun.waitUntil(() -> brand.findViewById(R.id.buttonFollowProfile).isShown() && "Follow".contentEquals(follow.getText()));
        brand.findViewById(R.id.buttonFollowProfile).performClick();
        AppRun.waitUntil(() -> "Unfollow".contentEquals(follow.getText()) && brand.findViewById(R.id.buttonFollowProfile).isClickable());
        String me = SessionManager.getUserContact().getKey();
        AppRun.waitUntil(() -> AppRun.BACKEND.stored(biz.talrenor.platform.generic.shared.entities.EFollowDataModel.class).stream()
                .anyMatch(f -> "contact;brand-northwind".equals(f.getContactKey()) && f.getFollowers() != null && f.getFollowers().contains(me)));

        rate(brand, 4);
        rate(brand, 2);

        List<EStarRatingModel> mine = AppRun.BACKEND.stored(EStarRatingModel.class).stream()
                .filter(r -> "brand;northwind".equals(r.getAttachedKey()) && "brandrater@example.com".equals(r.getOwner()))
                .collect(Collectors.toList());
        assertEquals(1, mine.size());
        assertEquals(2, mine.get(0).getValue(), 0);
        EBrandModel shown = brand.getCurrentObject();
        AppRun.waitUntil(() -> "2.0".equals(brand.getCurrentView().getObject().getReservedDataMap().get("userRating")));
        assertTrue(brand.findViewById(R.id.ratingText).isShown());
        assertEquals(shown.getKey(), brand.getCurrentView().getObject().getKey());
    }

    @Test
    public void aBrandIsFoundByNameAndAnUnknownOneOpensItsItemsByName() {
        RCHomeActivity home = (RCHomeActivity) AppRun.signIn("brandseeker@example.com");

        RCUtils.startBrandActivityByName(home, "northwind denim");
        assertEquals("brand;northwind", nextBrand(home).getCurrentObject().getKey());

        RCUtils.startBrandActivityByName(home, "Nobody Label");
        BrandViewActivity unknown = nextBrand(home);
        assertEquals(null, unknown.getCurrentObject().getKey());
        assertEquals("Nobody Label", ((TextView) unknown.findViewById(R.id.name2)).getText().toString());
        unknown.findViewById(R.id.buttonClosetProfile).performClick();
        Intent closet = AppRun.nextScreen(unknown);
        assertEquals(ClosetActivity.class.getName(), closet.getComponent().getClassName());
        assertEquals("Nobody Label", ((EBrandModel) closet.getSerializableExtra("ENTITY_VIEW_EXTRA")).getName());

        RCUtils.startBrandViewActivity(home, "brand;missing");
        BrandViewActivity missing = AppRun.open(AppRun.nextScreen(home));
        AppRun.waitUntil(() -> AppRun.find(missing.getWindow().getDecorView(), app.drabevia.redcarpet.i18n.RCi18n.CONSTANTS.brandDoesNotExist()) != null);
    }

    @Test
    public void anUnverifiedBrandOpensTheClosetOfItsAccount() {
        RCHomeActivity home = (RCHomeActivity) AppRun.signIn("closetvisitor@example.com");
        RCUtils.startBrandViewActivity(home, "brand;petal");
        BrandViewActivity brand = nextBrand(home);

        assertTrue(brand.findViewById(R.id.notGreenLayout).isShown());
        brand.findViewById(R.id.buttonClosetProfile).performClick();
        Intent closet = AppRun.nextScreen(brand);
        assertEquals(ClosetActivity.class.getName(), closet.getComponent().getClassName());
        EContactModel account = ((RCUser) closet.getSerializableExtra("ENTITY_VIEW_EXTRA")).contactModel;
        assertEquals("contact;brand-petal", account.getKey());
    }
}
