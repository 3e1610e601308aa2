package app.drabevia.redcarpet.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import app.drabevia.redcarpet.AppRun;

import biz.talrenor.platform.generic.shared.entities.EPostPhotoModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.Collectors;

/**
 * The spotlight: a grid of the latest public posts, opened from the home's menu.
 */
@RunWith(RobolectricTestRunner.class)
public class SpotlightActivityTest {

    @After
    public void settle() {
        AppRun.settle();
    }

    private static EPostPhotoModel post(String author, String sharedType) {
        EPostPhotoModel post = new EPostPhotoModel();
        post.setSharedType(sharedType);
        return AppRun.post(author, post);
    }

    @Test
    public void theSpotlightShowsThePublicPostsNewestFirst() {
        EPostPhotoModel older = post("sla@example.com", "public");
        EPostPhotoModel hidden = post("slb@example.com", "private");
        EPostPhotoModel newer = post("slb@example.com", "public");
        RCHomeActivity home = (RCHomeActivity) AppRun.signIn("slc@example.com");

        shadowOf(home).clickMenuItem(42);
        SpotlightActivity spotlight = AppRun.open(AppRun.nextScreen(home));

        AppRun.waitUntil(() -> spotlight.getListComponent().getData() != null && !spotlight.getListComponent().getData().isEmpty());
        List<String> shown = ((List<?>) spotlight.getListComponent().getData()).stream().map(p -> ((ObjectModel) p).getKey()).collect(Collectors.toList());
        assertEquals(newer.getKey(), shown.get(0));
        assertEquals(older.getKey(), shown.get(1));
        assertFalse(shown.contains(hidden.getKey()));
        assertEquals("#recent", spotlight.getTitle().toString());
    }
}
