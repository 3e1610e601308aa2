package app.drabevia.redcarpet.activities;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.BitmapDrawable;

import app.drabevia.redcarpet.AppRun;
import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.views.PostDefaultView;

import biz.talrenor.platform.generic.shared.entities.EPostPhotoModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A post's picture at full size.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewImageFullActivityTest {

    @After
    public void settle() {
        AppRun.settle();
    }

    @Test
    public void aLongPressOnAPostShowsItsPictureFullSize() {
        EPostPhotoModel post = AppRun.post("fia@example.com", new EPostPhotoModel());
        RCHomeActivity home = AppRun.signInFollowing("fib@example.com", post.getContactKey());
        PostDefaultView wallPost = AppRun.row(home.getListComponent().getListView(), 0).findViewById(R.id.postDefaultView);

        wallPost.postImage.performLongClick();
        ViewImageFullActivity screen = AppRun.open(AppRun.nextScreen(home));

        assertEquals(post.getKey(), screen.getCurrentObject().getKey());
        AppRun.waitUntil(() -> screen.getCurrentView() != null && screen.getCurrentView().getImageView().getDrawable() instanceof BitmapDrawable);
        assertEquals(40, ((BitmapDrawable) screen.getCurrentView().getImageView().getDrawable()).getBitmap().getWidth());
    }
}
