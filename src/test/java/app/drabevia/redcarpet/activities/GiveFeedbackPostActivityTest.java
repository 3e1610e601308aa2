package app.drabevia.redcarpet.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.drabevia.redcarpet.AppRun;
import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.i18n.RCi18n;
import app.drabevia.redcarpet.views.PostDefaultView;

import biz.talrenor.platform.generic.shared.entities.EPostPhotoModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Feedback on a post, given from the post's menu.
 */
@RunWith(RobolectricTestRunner.class)
public class GiveFeedbackPostActivityTest {

    @After
    public void settle() {
        AppRun.settle();
    }

    /** The viewer follows the author and opens the feedback screen from the wall post's menu. */
    private static GiveFeedbackPostActivity openFeedback(String viewer, EPostPhotoModel post) {
        RCHomeActivity home = AppRun.signInFollowing(viewer, post.getContactKey());
        ((PostDefaultView) AppRun.row(home.getListComponent().getListView(), 0).findViewById(R.id.postDefaultView)).more.performClick();
        AppRun.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), RCi18n.CONSTANTS.giveFeedbackOnPostTitle());
        return AppRun.open(AppRun.nextScreen(home));
    }

    @Test
    public void feedbackFlagsThePostWithItsReasonsAndDetails() {
        EPostPhotoModel post = AppRun.post("gfa@example.com", new EPostPhotoModel());
        GiveFeedbackPostActivity screen = openFeedback("gfb@example.com", post);
        LinearLayout reasons = screen.findViewById(R.id.checkboxesLayout);

        ((CheckBox) reasons.getChildAt(4)).setChecked(true);
        ((CheckBox) reasons.getChildAt(6)).setChecked(true);
        ((EditText) screen.findViewById(R.id.additionalFeedbackDetails)).setText("Copied from a magazine");
        screen.findViewById(R.id.bar_button1).performClick();

        AppRun.waitUntil(() -> AppRun.stored(EPostPhotoModel.class, post.getKey()).getStats().getReportedBy() != null);
        EPostPhotoModel flagged = AppRun.stored(EPostPhotoModel.class, post.getKey());
        assertTrue(flagged.getFlags().containsAll(java.util.List.of("spam", "otherInappr")));
        assertEquals(1, (int) flagged.getReportCount());
        assertEquals("Copied from a magazine", flagged.getStats().getReportedBy().get("gfb@example.com"));
        AppRun.waitUntil(() -> RCi18n.CONSTANTS.feedbackInfoReceivedMsg().equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.waitUntil(screen::isFinishing);
    }

    @Test
    public void feedbackWithNoReasonCheckedIsRefused() {
        EPostPhotoModel post = AppRun.post("gfc@example.com", new EPostPhotoModel());
        GiveFeedbackPostActivity screen = openFeedback("gfd@example.com", post);

        screen.findViewById(R.id.bar_button1).performClick();

        AppRun.waitUntil(() -> RCi18n.CONSTANTS.noFeedbackEntryCheckedMsg().equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        assertNull(AppRun.stored(EPostPhotoModel.class, post.getKey()).getStats().getReportedBy());
    }
}
