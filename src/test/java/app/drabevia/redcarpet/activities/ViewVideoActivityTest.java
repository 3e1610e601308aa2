package app.drabevia.redcarpet.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import app.drabevia.redcarpet.AppRun;
import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.views.PostDefaultView;

import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.entities.EPostPhotoModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;

import ro.alvatra.androidlib.EAndroidUtils;

/**
 * A video post, played on the wall and full screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewVideoActivityTest {

    @After
    public void settle() {
        AppRun.settle();
    }

    /** A post with a video uploaded as the app uploads one. */
    private static EPostPhotoModel videoPost(String author) throws Exception {
        File video = File.createTempFile("clip", ".mp4");
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        assertNotNull("the backend replacement runs", AppRun.BACKEND);
        String sent = EAndroidUtils.uploadFileDataRequestOnCurrentThread(
                RuntimeEnvironment.getApplication().getString(R.string.lambdaVideoUrl), new HashMap<>(), video, "video/mp4");
        EPostPhotoModel post = new EPostPhotoModel();
        post.addToCustomMap("videoUrl", new Utils.SimpleMessage(sent).getParams().get(0));
        return AppRun.post(author, post);
    }

    private static VideoView videoView(View view) {
        if (view instanceof VideoView) {
            return (VideoView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            VideoView found = videoView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void aVideoPostPlaysOnTheWallAndFullScreen() throws Exception {
        EPostPhotoModel post = videoPost("via@example.com");
        String videoUrl = post.getCustomDataMap().get("videoUrl");
        RCHomeActivity home = AppRun.signInFollowing("vib@example.com", post.getContactKey());
        PostDefaultView wallPost = AppRun.row(home.getListComponent().getListView(), 0).findViewById(R.id.postDefaultView);

        wallPost.videoPlay.performClick();
        assertNotNull(wallPost.player);
        assertEquals(View.VISIBLE, wallPost.playerView.getVisibility());
        assertEquals(View.VISIBLE, wallPost.toggleSound.getVisibility());
        AppRun.waitUntil(() -> wallPost.postImage.getVisibility() == View.GONE);

        wallPost.postImage.performLongClick();
        ViewVideoActivity screen = AppRun.open(AppRun.nextScreen(home));
        ShadowVideoView video = shadowOf(videoView(screen.getWindow().getDecorView()));
        assertEquals(videoUrl, video.getVideoPath());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
    }
}
