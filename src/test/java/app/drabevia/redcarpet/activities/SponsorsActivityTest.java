package app.drabevia.redcarpet.activities;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import app.drabevia.redcarpet.AppRun;
import app.drabevia.redcarpet.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The sponsors page from the more menu: a row of gold, of silver and of bronze sponsors.
 */
@RunWith(RobolectricTestRunner.class)
public class SponsorsActivityTest {

    @After
    public void settle() {
        AppRun.settle();
    }

    /** The names a sponsor row shows, once it holds some. */
    private static String names(RecyclerView row) {
        AppRun.waitUntil(() -> row.getAdapter().getItemCount() > 0);
        row.measure(0, 0);
        row.layout(0, 0, 4000, 1000);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < row.getChildCount(); i++) {
            names.append(names.length() == 0 ? "" : ", ").append(((TextView) row.getChildAt(i).findViewById(R.id.text)).getText());
        }
        return names.toString();
    }

    @Test
    public void theSponsorsPageShowsTheGoldSilverAndBronzeSponsors() {
        RCHomeActivity home = (RCHomeActivity) AppRun.signIn("sponsorwatcher@example.com");

        SponsorsActivity sponsors = AppRun.openFromMoreMenu(home, "Sponsors");

        assertEquals("Aurelia", names(sponsors.findViewById(R.id.goldList)));
        assertEquals("Northwind Denim", names(sponsors.findViewById(R.id.silverList)));
        RecyclerView bronze = sponsors.findViewById(R.id.bronzeList);
        assertEquals("Lumen Eyewear", names(bronze));
        bronze.getChildAt(0).performClick();
        BrandViewActivity brand = AppRun.open(AppRun.nextScreen(sponsors));
        assertEquals("brand;lumen", brand.getCurrentObject().getKey());
    }
}
