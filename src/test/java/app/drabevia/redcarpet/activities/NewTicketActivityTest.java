package app.drabevia.redcarpet.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.Spinner;

import app.drabevia.redcarpet.AppRun;
import app.drabevia.redcarpet.R;

import biz.talrenor.platform.generic.shared.entities.ETaskModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

/**
 * A support ticket from the home's menu, with a picture attached.
 */
@RunWith(RobolectricTestRunner.class)
public class NewTicketActivityTest {

    @After
    public void settle() {
        AppRun.settle();
    }

    @Test
    public void aTicketIsStoredWithItsAttachedPicture() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RCHomeActivity home = (RCHomeActivity) AppRun.signIn("tk-eli@example.com");
        shadowOf(home).clickMenuItem(RedCarpetBaseActivity.ITEM_ADD_TICKET);
        NewTicketActivity ticket = AppRun.open(AppRun.nextScreen(home));

        ((EditText) ticket.findViewById(R.id.ticketTitle)).setText("tk-eli cannot post");
        ((EditText) ticket.findViewById(R.id.ticketDescription)).setText("The camera stays black.");
        ((Spinner) ticket.findViewById(R.id.ticketCategory)).setSelection(0);
        ticket.findViewById(R.id.addImageButton).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(ticket).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) pick.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        File picture = File.createTempFile("screenshot", ".png", ticket.getCacheDir());
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(ticket).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        ticket.findViewById(R.id.bar_button1).performClick();

        AppRun.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "Your ticket was submitted! ".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.waitUntil(ticket::isFinishing);
        ETaskModel stored = AppRun.BACKEND.stored(ETaskModel.class).stream().filter(t -> "tk-eli cannot post".equals(t.getTaskName())).findFirst().get();
        assertEquals("Bug", stored.getCategory());
        assertTrue(stored.getDescription(), stored.getDescription().startsWith("<p dir=\"ltr\">The camera stays black.</p>"));
        try (InputStream attached = new URL(stored.getLastAttachmentLink()).openStream()) {
            byte[] jpeg = attached.readAllBytes();
            assertEquals(0xFF, jpeg[0] & 0xFF);
            assertEquals(0xD8, jpeg[1] & 0xFF);
        }
    }
}
