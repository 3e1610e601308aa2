package app.drabevia.redcarpet.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import app.drabevia.redcarpet.AppRun;
import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.i18n.RCi18n;
import app.drabevia.redcarpet.views.PostDefaultView;

import biz.talrenor.platform.generic.shared.entities.EChatMessageModel;
import biz.talrenor.platform.generic.shared.entities.ELocationEventModel;
import biz.talrenor.platform.generic.shared.entities.EPostPhotoModel;
import biz.talrenor.platform.generic.shared.ResponseInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ro.alvatra.androidlib.base.EBaseAppContext;
import ro.alvatra.androidlib.i18n.Ei18n;

/**
 * Sharing what a screen shows: into a chat, to another app, or as a copied link built from the
 * setting shareUrlPrefix.
 */
@RunWith(RobolectricTestRunner.class)
public class RedCarpetBaseViewActivityTest {

    @After
    public void settle() {
        AppRun.settle();
    }

    private static String shareUrl(String rest) {
        return AppRun.BACKEND.baseUrl() + "/share/" + rest;
    }

    private static String clipboard(Context context) {
        return ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** The first row of the home's list under the given bottom tab, opened. */
    private static <A extends Activity> A openFirst(RCHomeActivity home, int tab, int filter) {
        home.onNewIntent(new Intent().putExtra(RCHomeActivity.MENU_ITEM_POSITION_EXTRA, tab));
        home.getListComponent().selectFilter(filter);
        AppRun.waitUntil(() -> home.getListComponent().getData() != null && !home.getListComponent().getData().isEmpty()
                && !(home.getListComponent().getData().get(0) instanceof EPostPhotoModel));
        AppRun.row(home.getListComponent().getListView(), 0).performClick();
        return AppRun.open(AppRun.nextScreen(home));
    }

    @Test
    public void aBrandIsSharedToAnotherAppAndAsACopiedLink() {
        RCHomeActivity home = (RCHomeActivity) AppRun.signIn("sha@example.com");
        BrandViewActivity brand = openFirst(home, RCHomeActivity.TAB_BRANDS, 0);
        AppRun.waitUntil(() -> brand.getCurrentObject() != null);

        shadowOf(brand).clickMenuItem(RedCarpetBaseActivity.ITEM_SHARE);
        AppRun.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), RCi18n.CONSTANTS.shareLinkExternal());
        Intent chooser = shadowOf(brand).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Aurelia brand @ app.example: " + shareUrl("brand/Aurelia"), send.getStringExtra(Intent.EXTRA_TEXT));

        shadowOf(brand).clickMenuItem(RedCarpetBaseActivity.ITEM_SHARE);
        AppRun.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), RCi18n.CONSTANTS.copyLink());
        assertEquals(shareUrl("brand/Aurelia"), clipboard(brand));
    }

    @Test
    public void anEventsCopiedLinkCarriesItsNumber() {
        RCHomeActivity home = (RCHomeActivity) AppRun.signIn("shb@example.com");
        EventViewActivity event = openFirst(home, RCHomeActivity.TAB_HOME, 1);
        AppRun.waitUntil(() -> event.getCurrentObject() != null);

        shadowOf(event).clickMenuItem(RedCarpetBaseActivity.ITEM_SHARE);
        AppRun.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), RCi18n.CONSTANTS.copyLink());

        ELocationEventModel stored = AppRun.BACKEND.stored(ELocationEventModel.class).stream()
                .filter(e -> e.getKey().equals(event.getCurrentObject().getKey())).findFirst().get();
        assertEquals(shareUrl("event/" + stored.getBec()), clipboard(event));
    }

    @Test
    public void aPostsLinkIsCopiedOrGoesIntoAChatPickedFromTheUsersRooms() {
        EPostPhotoModel post = AppRun.post("shc@example.com", new EPostPhotoModel());
        RCHomeActivity home = AppRun.signInFollowing("shd@example.com", post.getContactKey());
        EChatMessageModel hello = new EChatMessageModel();
        hello.setMessage("Hi!");
        hello.setToContactKey(post.getContactKey());
        AppRun.<ResponseInfo>call(cb -> EBaseAppContext.getDSEndpoint(home).insertEntity(hello, cb));
        PostDefaultView wallPost = AppRun.row(home.getListComponent().getListView(), 0).findViewById(R.id.postDefaultView);
        wallPost.more.performClick();
        AppRun.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), Ei18n.CONSTANTS.share());
        AppRun.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), RCi18n.CONSTANTS.copyLink());
        assertEquals(shareUrl("post/" + post.getBec()), clipboard(home));

        wallPost.shareWithButton.performClick();
        ChatRoomsActivity rooms = AppRun.open(AppRun.nextScreen(home));
        AppRun.waitUntil(() -> rooms.getListComponent().getData() != null && rooms.getListComponent().getData().size() == 1);
        AppRun.row(rooms.getListComponent().getListView(), 0).performClick();

        Intent chat = AppRun.nextScreen(rooms);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(post.getContactKey(), chat.getStringExtra("REQUEST_ENTITY_KEY_EXTRA"));
        assertEquals("View post: " + shareUrl("post/" + post.getBec()), chat.getStringExtra("SHARE_TEXT_EXTRA"));
        assertEquals(RCi18n.CONSTANTS.sendLinkToChat(), rooms.getTitle().toString());
    }

    @Test
    public void onesOwnProfileIsSharedAsMyProfileByItsNickname() {
        AppRun.post("shf@example.com", new EPostPhotoModel());
        RCHomeActivity home = AppRun.signInFollowing("shf@example.com");
        ((PostDefaultView) AppRun.row(home.getListComponent().getListView(), 0).findViewById(R.id.postDefaultView)).username.performClick();
        ProfileViewActivity profile = AppRun.open(AppRun.nextScreen(home));
        AppRun.waitUntil(() -> profile.findViewById(R.id.tabLayout) != null);

        shadowOf(profile).clickMenuItem(RedCarpetBaseActivity.ITEM_SHARE);
        AppRun.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), RCi18n.CONSTANTS.shareProfileLinkExternal());

        Intent send = shadowOf(profile).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("my profile @ app.example: " + shareUrl("profile/shf"), send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
