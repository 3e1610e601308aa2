package app.drabevia.redcarpet.activities.walkthrough;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import app.drabevia.redcarpet.AppRun;
import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.activities.ClosetActivity;
import app.drabevia.redcarpet.activities.CoverPreviewActivity;
import app.drabevia.redcarpet.activities.MainActivity;
import app.drabevia.redcarpet.activities.RCHomeActivity;
import app.drabevia.redcarpet.i18n.RCi18n;

import biz.talrenor.platform.generic.shared.entities.EContactModel;
import biz.talrenor.platform.generic.shared.entities.EFollowDataModel;
import biz.talrenor.platform.generic.shared.entities.EUserProfileModel;
import biz.talrenor.platform.generic.shared.entities.EUserStatsModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ro.alvatra.androidlib.SessionManager;
import ro.alvatra.androidlib.base.walkthrough.CustomViewPager;
import ro.alvatra.androidlib.base.walkthrough.WalkthroughAdapter;
import ro.alvatra.androidlib.i18n.Ei18n;
import ro.alvatra.androidlib.views.ENavListView;

/**
 * The first-run walkthrough a new user's first home opens: profile data, photo, contacts
 * permission, people to follow and friends to invite.
 */
@RunWith(RobolectricTestRunner.class)
public class RCWalkthroughActivityTest {

    @After
    public void settle() {
        AppRun.settle();
    }

    /** The view of the walkthrough's step at a position. */
    private static View step(RCWalkthroughActivity walkthrough, int position) {
        CustomViewPager pager = walkthrough.findViewById(R.id.wt_viewpager);
        return ((WalkthroughAdapter) pager.getAdapter()).getFragments().get(position).getView();
    }

    /** Taps the bottom bar's next button and waits for the step it leads to. */
    private static void next(RCWalkthroughActivity walkthrough, int expectedPosition) {
        walkthrough.findViewById(R.id.btn_next).performClick();
        AppRun.waitUntil(() -> walkthrough.getPagePosition() == expectedPosition);
    }

    /** Signs a new user in and returns the walkthrough that their first home starts. */
    private static RCWalkthroughActivity firstHome(String email) {
        RCHomeActivity home = (RCHomeActivity) AppRun.signIn(AppRun.launch(), email);
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(RCWalkthroughActivity.class.getName(), started.getComponent().getClassName());
        return AppRun.open(started);
    }

    /** Types the nickname on the profile step and picks a birthday. */
    private static void fillProfile(RCWalkthroughActivity walkthrough, String nickname) {
        View data = step(walkthrough, 0);
        ((EditText) data.findViewById(R.id.personal_form_nickname)).setText(nickname);
        data.findViewById(R.id.buttonMore).performClick();
        data.findViewById(R.id.birthdayText).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(1990, 2, 5);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The stored contact of a user. */
    private static EContactModel contact(String email) {
        return AppRun.BACKEND.stored(EContactModel.class).stream()
                .filter(c -> email.equals(c.getOwner()) && "user".equals(c.getContactCategorization())).findFirst().get();
    }

    @Test
    public void aNewUsersFirstHomeWalksThroughTheStepsAndEachSavesWhatItAsks() throws Exception {
        String friend = "wt-bea@example.com";
        AppRun.signIn(friend);
        AppRun.deviceContacts(new String[]{"Bea", friend, null}, new String[]{"Cal", "wt-cal@example.com", "+40700000001"});
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        String email = "wt-ana@example.com";
        RCWalkthroughActivity walkthrough = firstHome(email);

        // 1: profile data, with the birthday it asks for
        fillProfile(walkthrough, "wtana");
        next(walkthrough, 1);
        assertEquals("wtana", contact(email).readNickname());
        assertEquals(1990 - 1900, contact(email).getBirthDate().getYear());

        // 2: the photo, cropped for the cover and the avatar, uploaded and saved with its rendered cover
        step(walkthrough, 1).findViewById(R.id.changePhoto).performClick();
        AppRun.pickPicture(walkthrough, AppRun.galleryPicture(walkthrough, 400, 500), "Crop");
        Activity chooser = AppRun.open(shadowOf(walkthrough).getNextStartedActivityForResult().intent);
        Activity avatar = AppRun.open(shadowOf(chooser).getNextStartedActivityForResult().intent);
        AppRun.tap(avatar, Ei18n.CONSTANTS.next());
        AppRun.finishInto(chooser, avatar);
        AppRun.finishInto(walkthrough, chooser);
        AppRun.waitUntil(() -> CoverPreviewActivity.class.getName().equals(shadowOf(walkthrough).peekNextStartedActivity().getComponent().getClassName()));
        CoverPreviewActivity preview = AppRun.open(shadowOf(walkthrough).getNextStartedActivity());
        AppRun.waitUntil(() -> preview.getCurrentView() != null);
        android.webkit.WebView rendered = preview.getCurrentView().getCoverWebView().getWebView();
        AppRun.waitUntil(() -> shadowOf(rendered).getLastLoadDataWithBaseURL() != null);
        Thread.sleep(3100); // the preview takes no answer in its first seconds
        rendered.setRight(320); // the size of the rendered cover, which this host's web view never takes
        rendered.setBottom(400);
        AppRun.tap(preview, Ei18n.CONSTANTS.done());
        AppRun.finishInto(walkthrough, preview);
        String files = AppRun.BACKEND.baseUrl() + "/files/";
        AppRun.waitUntil(() -> String.valueOf(contact(email).getImageLink()).startsWith(files));
        assertTrue(String.valueOf(contact(email).getCustomDataMap().get("coverPhotoImageLink")).startsWith(files));

        // 3: the contacts, uploaded once read
        next(walkthrough, 2);
        next(walkthrough, 3);
        assertTrue(AppRun.BACKEND.stored(EContactModel.class).stream().anyMatch(c -> email.equals(c.getOwner())
                && "private".equals(c.getContactCategorization()) && "wt-cal@example.com".equals(c.readEmail())));

        // 4: the people the user may know, the contact who uses the app first
        RecyclerView people = step(walkthrough, 3).findViewById(R.id.e_list_view_main);
        AppRun.waitUntil(() -> people.getAdapter() != null && people.getAdapter().getItemCount() > 0);
        AppRun.row(people, 0).findViewById(R.id.buttonFollowProfile).performClick();
        String friendKey = contact(friend).getKey();
        AppRun.waitUntil(() -> AppRun.BACKEND.stored(EFollowDataModel.class).stream()
                .anyMatch(f -> f.getContactKey().equals(contact(email).getKey()) && f.follows(friendKey)));

        // 5: the friends to invite, those who don't use the app
        next(walkthrough, 4);
        RecyclerView invite = step(walkthrough, 4).findViewById(R.id.e_list_view_main);
        AppRun.waitUntil(() -> invite.getAdapter() != null && invite.getAdapter().getItemCount() > 0);
        AppRun.settle();
        assertEquals(1, invite.getAdapter().getItemCount());
        AppRun.row(invite, 0).findViewById(R.id.buttonInvite).performClick();
        AppRun.waitUntil(() -> AppRun.row(invite, 0).findViewById(R.id.invitationSent).getVisibility() == View.VISIBLE);
        assertTrue(AppRun.BACKEND.stored(EUserStatsModel.class).stream().anyMatch(s -> s.getContactKey().equals(contact(email).getKey())
                && s.getSavedKeys().get("invited").contains("wt-cal@example.com")));

        walkthrough.findViewById(R.id.btn_next).performClick();
        assertTrue(walkthrough.isFinishing());
        assertEquals(ClosetActivity.class.getName(), AppRun.nextScreen(walkthrough).getComponent().getClassName());
        AppRun.waitUntil(() -> "false".equals(AppRun.BACKEND.stored(EUserProfileModel.class).stream()
                .filter(p -> email.equals(p.getEmail())).findFirst().get().getCustomDataMap().get("firstTimeShowWalkthrough")));

        // a user who finished it doesn't get it again
        AppRun.settle();
        MainActivity login = AppRun.launch();
        RCHomeActivity again = (RCHomeActivity) AppRun.signIn(login, email);
        Intent next = shadowOf(again).peekNextStartedActivity();
        assertTrue(next == null || !RCWalkthroughActivity.class.getName().equals(next.getComponent().getClassName()));
        assertEquals("wtana", SessionManager.getUserContact().readNickname());
    }

    @Test
    public void theProfileStepKeepsTheUserUntilTheNicknameIsValidAndTheBirthdayGiven() {
        String email = "wt-dan@example.com";
        RCWalkthroughActivity walkthrough = firstHome(email);

        // the nickname made from the email has a dash
        walkthrough.findViewById(R.id.btn_next).performClick();
        assertEquals(RCi18n.CONSTANTS.invalidNicknameMsg(), ShadowToast.getTextOfLatestToast());
        ((EditText) step(walkthrough, 0).findViewById(R.id.personal_form_nickname)).setText("wtdan");
        walkthrough.findViewById(R.id.btn_next).performClick();
        AppRun.settle();

        assertEquals(RCi18n.CONSTANTS.pleaseCompleteAllMandatoryFields(), ShadowToast.getTextOfLatestToast());
        assertEquals(0, walkthrough.getPagePosition());
        assertEquals("wt-dan", contact(email).readNickname());
    }

    @Test
    public void withoutTheContactsPermissionFriendsAreInvitedThroughOtherApps() {
        RCHomeActivity home = (RCHomeActivity) AppRun.signIn("wt-eve@example.com");
        home.onNavItemSelected(new ENavListView.NavItem(-1, "Test walkthrough"));
        RCWalkthroughActivity walkthrough = AppRun.open(AppRun.nextScreen(home));
        fillProfile(walkthrough, "wteve");
        next(walkthrough, 1);
        next(walkthrough, 2);

        walkthrough.findViewById(R.id.btn_next).performClick();
        AppRun.answerPermissions(walkthrough, PackageManager.PERMISSION_DENIED);
        AppRun.waitUntil(() -> walkthrough.getPagePosition() == 3);
        next(walkthrough, 4);
        View invite = step(walkthrough, 4);
        assertEquals(View.VISIBLE, invite.findViewById(R.id.noContactsPermsLayout).getVisibility());
        invite.findViewById(R.id.button).performClick();

        Intent chooser = shadowOf(walkthrough).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Join me on RedCarpet", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(AppRun.BACKEND.stored(EContactModel.class).stream().noneMatch(c -> "wt-eve@example.com".equals(c.getOwner())
                && "private".equals(c.getContactCategorization())));
    }
}
