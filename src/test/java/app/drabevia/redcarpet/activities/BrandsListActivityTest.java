package app.drabevia.redcarpet.activities;

import static org.junit.Assert.assertEquals;


import app.drabevia.redcarpet.AppRun;
import app.drabevia.redcarpet.R;

import biz.talrenor.platform.generic.shared.entities.EBrandModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.Collectors;

/**
 * The list of brands from the more menu: the sponsored ones, each opening its brand screen.
 */
@RunWith(RobolectricTestRunner.class)
public class BrandsListActivityTest {

    @After
    public void settle() {
        AppRun.settle();
    }

    @Test
    public void theMoreMenuBrandsListsTheSponsoredBrands() {
        RCHomeActivity home = (RCHomeActivity) AppRun.signIn("brandlister@example.com");

        BrandsListActivity list = AppRun.openFromMoreMenu(home, "Brands");

        AppRun.waitUntil(() -> list.getListComponent().getData() != null && !list.getListComponent().getData().isEmpty());
        assertEquals(List.of("Aurelia", "Northwind Denim", "Lumen Eyewear"), list.getListComponent().getData().stream()
                .map(b -> ((EBrandModel) b).getName()).collect(Collectors.toList()));
        BrandViewActivity brand = AppRun.tapRow(list, list.findViewById(R.id.e_list_view_main), 2);
        assertEquals("brand;lumen", brand.getCurrentObject().getKey());
        assertEquals(3, brand.getCurrentDataModel().size());
    }
}
