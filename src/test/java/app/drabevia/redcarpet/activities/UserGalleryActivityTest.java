package app.drabevia.redcarpet.activities;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.drabevia.redcarpet.AppRun;
import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.views.HighlightsGalleryView;

import biz.talrenor.platform.generic.shared.entities.EPhotoItemModel;
import biz.talrenor.platform.generic.shared.entities.EPostPhotoModel;

import com.felipecsl.asymmetricgridview.library.widget.AsymmetricGridView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

import ro.alvatra.androidlib.views.ENavListView;

/**
 * A user's gallery, a row per category of the items tagged on their posts, and its folders.
 */
@RunWith(RobolectricTestRunner.class)
public class UserGalleryActivityTest {

    @After
    public void settle() {
        AppRun.settle();
    }

    private static EPostPhotoModel post(String author, String title, String... itemCategories) {
        EPostPhotoModel post = new EPostPhotoModel();
        post.setTitle(title);
        post.setPhotoItems(new LinkedList<>());
        for (String category : itemCategories) {
            EPhotoItemModel item = new EPhotoItemModel();
            item.setCategory(category);
            post.getPhotoItems().add(item);
        }
        return AppRun.post(author, post);
    }

    private static void collect(View view, Class<?> type, List<View> found) {
        if (type.isInstance(view)) {
            found.add(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), type, found);
        }
    }

    /** The folder's tiles once it shows posts, laid out on a tall screen. */
    private static List<View> tiles(GalleryFolderActivity folder) {
        AsymmetricGridView grid = folder.findViewById(R.id.asmGridView);
        AppRun.waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 1080, 4000);
        List<View> tiles = new ArrayList<>();
        collect(grid, android.widget.ImageView.class, tiles);
        return tiles;
    }

    @Test
    public void theGalleryHasAFolderPerTaggedCategoryAndAFolderOpensThePosts() {
        EPostPhotoModel older = post("uga@example.com", "Summer", "Dress", "Shoes");
        EPostPhotoModel newer = post("uga@example.com", "Autumn", "Dress");
        RCHomeActivity home = (RCHomeActivity) AppRun.signIn("uga@example.com");

        home.onNavItemSelected(new ENavListView.NavItem(RedCarpetBaseActivity.ITEM_MY_GALLERY, "Gallery"));
        UserGalleryActivity gallery = AppRun.open(AppRun.nextScreen(home));

        List<View> rows = new ArrayList<>();
        AppRun.waitUntil(() -> {
            rows.clear();
            collect(gallery.getWindow().getDecorView(), HighlightsGalleryView.class, rows);
            return rows.size() == 2;
        });
        Map<String, Integer> pictures = new TreeMap<>();
        for (View row : rows) {
            List<View> texts = new ArrayList<>();
            List<View> images = new ArrayList<>();
            collect(row, TextView.class, texts);
            collect(row, android.widget.ImageView.class, images);
            pictures.put(((TextView) texts.get(0)).getText().toString(), images.size());
        }
        assertEquals(Map.of("Dress", 2, "Shoes", 1), pictures);

        List<View> images = new ArrayList<>();
        collect(rows.get(0), android.widget.ImageView.class, images);
        images.get(0).performClick();
        GalleryFolderActivity folder = AppRun.open(AppRun.nextScreen(gallery));

        List<View> tiles = tiles(folder);
        assertEquals("My Gallery", folder.getTitle().toString());
        View tile = tiles.get(0);
        while (!tile.hasOnClickListeners()) {
            tile = (View) tile.getParent();
        }
        tile.performClick();
        WallActivity wall = AppRun.open(AppRun.nextScreen(folder));

        AppRun.waitUntil(() -> wall.getListComponent().getData() != null && wall.getListComponent().getData().size() == 2);
        assertEquals(newer.getKey(), ((EPostPhotoModel) wall.getListComponent().getData().get(0)).getKey());
        assertEquals(older.getKey(), ((EPostPhotoModel) wall.getListComponent().getData().get(1)).getKey());
    }

    @Test
    public void aFolderListsOnlyThePostsOfItsCategory() {
        EPostPhotoModel heels = post("ugb@example.com", "Heels", "Shoes");
        post("ugb@example.com", "Gown", "Dress");
        RCHomeActivity home = (RCHomeActivity) AppRun.signIn("ugb@example.com");
        home.onNavItemSelected(new ENavListView.NavItem(RedCarpetBaseActivity.ITEM_MY_GALLERY, "Gallery"));
        UserGalleryActivity gallery = AppRun.open(AppRun.nextScreen(home));

        AppRun.waitUntil(() -> AppRun.find(gallery.getWindow().getDecorView(), "Shoes") != null);
        List<View> pictures = new ArrayList<>();
        collect((View) AppRun.find(gallery.getWindow().getDecorView(), "Shoes").getParent(), android.widget.ImageView.class, pictures);
        pictures.get(0).performClick();
        GalleryFolderActivity folder = AppRun.open(AppRun.nextScreen(gallery));

        AppRun.settle();
        assertEquals(List.of(heels.getImageLink()), tiles(folder).stream().map(View::getTag).filter(java.util.Objects::nonNull).collect(Collectors.toList()));
    }
}
