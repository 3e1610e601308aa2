package app.drabevia.redcarpet.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import app.drabevia.redcarpet.AppRun;
import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.views.PostDefaultView;

import biz.talrenor.platform.generic.shared.entities.EPostPhotoModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The public wall, one post at a time, opened from a post of the spotlight.
 */
@RunWith(RobolectricTestRunner.class)
public class WallActivityTest {

    @After
    public void settle() {
        AppRun.settle();
    }

    @Test
    public void aSpotlightPostOpensTheWallAtItWithThePostsAfterIt() {
        EPostPhotoModel older = new EPostPhotoModel();
        older.setTitle("Older look");
        older = AppRun.post("wla@example.com", older);
        AppRun.post("wla@example.com", new EPostPhotoModel());
        RCHomeActivity home = (RCHomeActivity) AppRun.signIn("wlb@example.com");
        shadowOf(home).clickMenuItem(42);
        SpotlightActivity spotlight = AppRun.open(AppRun.nextScreen(home));
        AppRun.waitUntil(() -> spotlight.getListComponent().getData() != null && spotlight.getListComponent().getData().size() > 1);

        AppRun.row(spotlight.getListComponent().getListView(), 1).performClick();
        WallActivity wall = AppRun.open(AppRun.nextScreen(spotlight));

        assertEquals(older.getKey(), ((EPostPhotoModel) wall.getListComponent().getData().get(0)).getKey());
        PostDefaultView shown = AppRun.row(wall.getListComponent().getListView(), 0).findViewById(R.id.postDefaultView);
        assertEquals("Older look", shown.title.getText().toString());
        wall.finish();
        assertEquals(Activity.RESULT_OK, shadowOf(wall).getResultCode());
        assertNotNull(shadowOf(wall).getResultIntent().getExtras().get("position"));
    }
}
