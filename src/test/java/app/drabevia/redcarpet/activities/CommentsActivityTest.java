package app.drabevia.redcarpet.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.drabevia.redcarpet.AppRun;
import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.i18n.RCi18n;
import app.drabevia.redcarpet.views.CommentsList;
import app.drabevia.redcarpet.views.PostDefaultView;

import biz.talrenor.platform.generic.shared.entities.ENotificationModel;
import biz.talrenor.platform.generic.shared.entities.EPostPhotoModel;
import biz.talrenor.redcarpet.shared.EOutfitModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import ro.alvatra.androidlib.SessionManager;

/**
 * Comments and replies on a post, an outfit or a profile.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentsActivityTest {

    @After
    public void settle() {
        AppRun.settle();
    }

    private static EPostPhotoModel post(String author) {
        EPostPhotoModel post = new EPostPhotoModel();
        post.setTitle("Linen suit");
        return AppRun.post(author, post);
    }

    /** The viewer follows the author and opens the comments of the post on the wall. */
    private static CommentsActivity openComments(String viewer, EPostPhotoModel post) {
        RCHomeActivity home = AppRun.signInFollowing(viewer, post.getContactKey());
        ((PostDefaultView) AppRun.row(home.getListComponent().getListView(), 0).findViewById(R.id.postDefaultView)).wallCommentsButton.performClick();
        return AppRun.open(AppRun.nextScreen(home));
    }

    /** Types the comment and sends it; returns the stored comment (the writer's: other tests write the same words). */
    private static ENotificationModel write(Activity screen, String text) {
        ((EditText) screen.findViewById(R.id.commentInput)).setText(text);
        screen.findViewById(R.id.messageSendButton).performClick();
        Predicate<ENotificationModel> mine = n -> text.equals(n.getMessage())
                && SessionManager.getUserProfile().getEmail().equals(n.getOwner());
        AppRun.waitUntil(() -> AppRun.BACKEND.stored(ENotificationModel.class).stream().anyMatch(mine));
        return AppRun.BACKEND.stored(ENotificationModel.class).stream().filter(mine).findFirst().get();
    }

    /** The texts of the comments the screen lists, once it lists the given number. */
    private static List<String> listed(CommentsActivity screen, int count) {
        CommentsList list = (CommentsList) screen.getListComponent();
        AppRun.waitUntil(() -> list.getData() != null && list.getData().size() == count);
        return ((List<?>) list.getData()).stream().map(n -> ((ENotificationModel) n).getMessage()).collect(Collectors.toList());
    }

    @Test
    public void commentsOnAPostAreSavedAndListedNewestFirst() {
        EPostPhotoModel post = post("cma@example.com");
        CommentsActivity screen = openComments("cmb@example.com", post);
        assertEquals("Linen suit", ((TextView) screen.findViewById(R.id.postTitle)).getText().toString());

        ENotificationModel first = write(screen, "Love the colour");
        write(screen, "Where is it from?");

        assertEquals(List.of("Where is it from?", "Love the colour"), listed(screen, 2));
        assertEquals(post.getKey(), first.getMasterKey());
        assertEquals("Comment", first.getNotificationSubtype());
        EPostPhotoModel stored = AppRun.stored(EPostPhotoModel.class, post.getKey());
        assertEquals(2, stored.getStats().getNoComments());
    }

    @Test
    public void aReplyIsListedUnderItsParentComment() {
        EPostPhotoModel post = post("cmc@example.com");
        CommentsActivity screen = openComments("cmd@example.com", post);
        ENotificationModel parent = write(screen, "Is it linen?");
        listed(screen, 1);

        AppRun.row(screen.getListComponent().getListView(), 0).findViewById(R.id.reply).performClick();
        ENotificationModel reply = write(screen, "Yes, all linen");

        assertEquals(parent.getKey(), reply.getSlaveKey());
        assertEquals(List.of("Is it linen?", "Yes, all linen"), listed(screen, 2));
        screen.onBackPressed();
        assertEquals(List.of("Is it linen?"), listed(screen, 1));
        assertEquals(View.VISIBLE, AppRun.row(screen.getListComponent().getListView(), 0).findViewById(R.id.viewHideReplies).getVisibility());
    }

    @Test
    public void anEmptyCommentCannotBeSent() {
        CommentsActivity screen = openComments("cmf@example.com", post("cme@example.com"));
        EditText input = screen.findViewById(R.id.commentInput);
        View send = screen.findViewById(R.id.messageSendButton);

        assertFalse(send.isEnabled());
        input.setText("x");
        assertTrue(send.isEnabled());
        input.setText("");
        assertFalse(send.isEnabled());
    }

    @Test
    public void aCommentOnAProfileIsListedOnIt() {
        EPostPhotoModel post = post("cmg@example.com");
        RCHomeActivity home = AppRun.signInFollowing("cmh@example.com", post.getContactKey());
        ((PostDefaultView) AppRun.row(home.getListComponent().getListView(), 0).findViewById(R.id.postDefaultView)).username.performClick();
        Activity profile = AppRun.open(AppRun.nextScreen(home));
        AppRun.waitUntil(() -> profile.findViewById(R.id.wallComments) != null);
        profile.findViewById(R.id.wallComments).performClick();
        CommentsActivity screen = AppRun.open(AppRun.nextScreen(profile));

        ENotificationModel comment = write(screen, "Great style on you");

        assertEquals(List.of("Great style on you"), listed(screen, 1));
        assertEquals("ProfileComment", comment.getNotificationSubtype());
        assertEquals(post.getContactKey(), comment.getMasterKey());
    }

    @Test
    public void aCommentOnAnOutfitFromTheClosetIsListedOnIt() {
        OutfitViewActivity outfit = OutfitViewActivityTest.openFirst(OutfitViewActivityTest.outfitsTab("gap-ana@example.com"));
        outfit.getCurrentView().findViewById(R.id.wallComments).performClick();
        CommentsActivity screen = AppRun.open(AppRun.nextScreen(outfit));

        ENotificationModel comment = write(screen, "Perfect for Fridays");

        assertEquals(List.of("Perfect for Fridays"), listed(screen, 1));
        assertEquals(outfit.getCurrentObject().getKey(), comment.getMasterKey());
        assertEquals(1, AppRun.BACKEND.stored(EOutfitModel.class).stream()
                .filter(o -> o.getKey().equals(comment.getMasterKey())).findFirst().get().getStats().getNoComments());
    }

    @Test
    public void aPostWithCommentsTurnedOffSaysSoWhenItsCommentsAreOpened() {
        EPostPhotoModel post = new EPostPhotoModel();
        post.setTitle("Linen suit");
        post.addToCustomMap("commentsEnabled", "false");
        CommentsActivity screen = openComments("cmj@example.com", AppRun.post("cmi@example.com", post));

        assertNotNull(AppRun.find(screen.getWindow().getDecorView(), RCi18n.CONSTANTS.commentsDisabledForPost()));
    }
}
