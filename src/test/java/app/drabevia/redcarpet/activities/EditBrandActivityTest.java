package app.drabevia.redcarpet.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import app.drabevia.redcarpet.AppRun;
import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.i18n.RCi18n;

import biz.talrenor.platform.generic.shared.entities.EBrandModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

import ro.alvatra.androidlib.i18n.Ei18n;

/**
 * A brand's own account edits its brand from its profile: the information first, then logo and
 * highlights; the brand's screen then shows the change.
 */
@RunWith(RobolectricTestRunner.class)
public class EditBrandActivityTest {

    @After
    public void settle() {
        AppRun.settle();
    }

    @Test
    public void theBrandIsEditedInTwoStepsAndItsPageShowsTheChange() {
        BrandViewActivity[] profile = new BrandViewActivity[1];
        EditBrandActivity editor = AppRun.openEditor("aurelia@example.com", profile);
        ((EditText) editor.findViewById(R.id.description)).setText("Gowns, jewellery and bridal");
        ((EditText) editor.findViewById(R.id.phone)).setText("+40 21 555 0123");
        ((EditText) editor.findViewById(R.id.nickname)).setText("aurelia_atelier");

        AppRun.tapMenuItem(editor, 26);
        assertTrue(editor.findViewById(R.id.secondLayout).isShown());
        File logo = AppRun.galleryPicture(editor, 60, 60);
        editor.findViewById(R.id.changeLogo).performClick();
        AppRun.pickPicture(editor, logo, Ei18n.CONSTANTS.done());
        AppRun.tapMenuItem(editor, 25);
        AppRun.waitUntil(editor::isFinishing);

        EBrandModel brand = AppRun.stored(EBrandModel.class, "brand;aurelia");
        assertEquals("Gowns, jewellery and bridal", brand.getDescription());
        assertEquals("aurelia_atelier", brand.readNickname());
        assertTrue(brand.getLogo().startsWith(AppRun.BACKEND.baseUrl() + "/files/"));
        AppRun.waitUntil(() -> "Gowns, jewellery and bridal".equals(profile[0].getCurrentView().getObject().getDescription()));
    }

    @Test
    public void anInvalidNicknameKeepsTheEditorOnItsFirstStep() {
        EditBrandActivity editor = AppRun.openEditor("aurelia@example.com", new BrandViewActivity[1]);
        ((EditText) editor.findViewById(R.id.phone)).setText("+40 21 555 0124");
        ((EditText) editor.findViewById(R.id.nickname)).setText("au!");

        AppRun.tapMenuItem(editor, 26);

        assertTrue(editor.findViewById(R.id.firstLayout).isShown());
        assertEquals(RCi18n.CONSTANTS.invalidNicknameMsg(), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
