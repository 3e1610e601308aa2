/*
 * Shows sponsors in three tiers, gold, silver and bronze, each in its own horizontal RecyclerView
 * with its own adapter and page loader. The constructor wires each tier the same way: a layout
 * manager, a SponsorAdaptor in the tier's mode, a filter naming the tier's server datasource, and
 * a DataLoader registered as the list's scroll listener. update empties each adapter, clears its
 * loader and requests again. The loader appends each page it receives to its adapter and passes
 * the server result to handleResult. SponsorAdaptor sets row width, text size and logo slot by
 * mode.
 */
package app.drabevia.redcarpet.views;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.RCUtils;
import app.drabevia.redcarpet.RedCarpetContext;

import biz.talrenor.platform.generic.shared.DocFilter;
import biz.talrenor.platform.generic.shared.FilterModel;
import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.entities.EBrandModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModelList;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import ro.alvatra.androidlib.EImageUtils;
import ro.alvatra.androidlib.NAsyncCallback;
import ro.alvatra.androidlib.base.EBaseLinearView;
import ro.alvatra.androidlib.base.EBaseViewHolder;
import ro.alvatra.androidlib.base.EListViewRowListener;
import ro.alvatra.androidlib.views.EBaseListViewAdapter;
import ro.alvatra.androidlib.views.RecyclerNextPageLoader;

public class SponsorsView extends EBaseLinearView {
    private RecyclerView goldView;
    private RecyclerView silverView;
    private RecyclerView bronzeView;

    private SponsorAdaptor goldAdaptor;
    private SponsorAdaptor silverAdaptor;
    private SponsorAdaptor bronzeAdaptor;

    private DataLoader goldDataLoader;
    private DataLoader silverDataLoader;
    private DataLoader bronzeDataLoader;

    public SponsorsView(Context context) {
        super(context);
        goldView = (RecyclerView) findViewById(R.id.goldList);
        silverView = (RecyclerView) findViewById(R.id.silverList);
        bronzeView = (RecyclerView) findViewById(R.id.bronzeList);

        goldAdaptor = new SponsorAdaptor(getContext(), SponsorAdaptor.MODE_GOLD);
        silverAdaptor = new SponsorAdaptor(getContext(), SponsorAdaptor.MODE_SILVER);
        bronzeAdaptor = new SponsorAdaptor(getContext(), SponsorAdaptor.MODE_BRONZE);

        // Gold is a single row. Silver and bronze use horizontal grids, where the span count is
        // the number of rows, so silver has three rows and bronze has two.
        goldView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        silverView.setLayoutManager(new GridLayoutManager(getContext(), 3, LinearLayoutManager.HORIZONTAL, false));
        bronzeView.setLayoutManager(new GridLayoutManager(getContext(), 2, LinearLayoutManager.HORIZONTAL, false));

        goldView.setAdapter(goldAdaptor);
        silverView.setAdapter(silverAdaptor);
        bronzeView.setAdapter(bronzeAdaptor);

        // The three filters differ only in the datasource name, so each tier loads its own
        // sponsors through the same request path.
        FilterModel goldFilter = createFilter("biz.talrenor.redcarpet.server.datasources.RedCarpetDatasource<>getSponsorsGold");
        FilterModel silverFilter = createFilter("biz.talrenor.redcarpet.server.datasources.RedCarpetDatasource<>getSponsorsSilver");
        FilterModel bronzeFilter = createFilter("biz.talrenor.redcarpet.server.datasources.RedCarpetDatasource<>getSponsorsBronze");

        goldDataLoader = new DataLoader(goldView, goldFilter, goldAdaptor);
        silverDataLoader = new DataLoader(silverView, silverFilter, silverAdaptor);
        bronzeDataLoader = new DataLoader(bronzeView, bronzeFilter, bronzeAdaptor);

        // Registering each loader as a scroll listener lets RecyclerNextPageLoader react to
        // scrolling of its own list only.
        goldView.addOnScrollListener(goldDataLoader);
        silverView.addOnScrollListener(silverDataLoader);
        bronzeView.addOnScrollListener(bronzeDataLoader);
    }

    public void update() {
        update(goldDataLoader);
        update(silverDataLoader);
        update(bronzeDataLoader);
    }

    /**
     * The adapter gets a fresh empty list before the loader is cleared and asked again, so new
     * results are appended to an empty list instead of to the old rows.
     */
    private void update(DataLoader loader) {
        loader.sponsorAdaptor.setEntities(new ArrayList<EBrandModel>());
        loader.clear();
        loader.request();
    }

    private FilterModel createFilter(String datasource) {
        // Each request asks for 25 entries and carries an empty DocFilter.
        FilterModel filter = new FilterModel(EBrandModel.class.getName(), datasource, "sponsors", "0");
        filter.setSize(25);
        filter.setDocFilter(new DocFilter());
        return filter;
    }

    @Override
    public int getLayoutInflationId() {
        return R.layout.sponsors_view;
    }

    /**
     * Ties one tier's list, filter and adapter together; requestEntities sends the loader's
     * current filter and, on success, fills that tier's adapter.
     */
    private class DataLoader extends RecyclerNextPageLoader {
        private SponsorAdaptor sponsorAdaptor;

        public DataLoader(RecyclerView recyclerView, FilterModel filter, SponsorAdaptor sponsorAdaptor) {
            super(recyclerView, filter);
            this.sponsorAdaptor = sponsorAdaptor;
        }

        @Override
        public void requestEntities() {
            RedCarpetContext.getDSEndpoint(SponsorsView.this.getContext()).getEntities(getFilter(), new NAsyncCallback<ObjectModelList>() {

                @Override
                public void onSuccess(ObjectModelList list, String message) {
                    // Results are always appended to the existing entities and never replace them,
                    // which is why update resets the adapter's list itself.
                    List<EBrandModel> sponsors = new Utils.ObjectListExtractor<EBrandModel>().extract(list);
                    sponsorAdaptor.getEntities().addAll(sponsors);
                    sponsorAdaptor.notifyDataSetChanged();
                    // The full server result goes to handleResult only after the adapter has been
                    // updated and notified.
                    handleResult(list);
                }
            });
        }
    }

    /**
     * A single adapter class serves all three tiers; the mode fixed at construction decides row
     * width, text size and which logo slot is used.
     */
    private class SponsorAdaptor extends EBaseListViewAdapter<EBrandModel, SponsorAdaptor.SponsorHolder> {
        public static final String MODE_BRONZE = "bronze";
        public static final String MODE_SILVER = "silver";
        public static final String MODE_GOLD = "gold";
        private String mode;

        public SponsorAdaptor(Context context, String mode) {
            super(context, new LinkedList<EBrandModel>());
            setMode(mode);
            setRowListener(new EListViewRowListener<EBrandModel>() {
                @Override
                public void onObjectSelected(EBrandModel object, int position, View view) {
                    // Selecting a sponsor opens its brand view with an empty list.
                    RCUtils.startBrandViewAcivity(getContext(), object, new LinkedList<EBrandModel>());
                }
            });
        }

        @Override
        public int getDefaultRowLayoutId() {
            return R.layout.sponsor_item;
        }

        @Override
        public SponsorHolder createDefaultHolder(View rowView) {
            SponsorHolder holder = new SponsorHolder(rowView);
            holder.text = (TextView) rowView.findViewById(R.id.text);
            holder.image = (ImageView) rowView.findViewById(R.id.image);
            holder.icon = (ImageView) rowView.findViewById(R.id.icon);
            holder.icon2 = (ImageView) rowView.findViewById(R.id.icon2);
            return holder;
        }

        public void setMode(String mode) {
            this.mode = mode;
        }

        @Override
        public void updateHolder(SponsorHolder sponsorHolder, EBrandModel brand) {
            // The image and name are bound the same way in every mode; everything after this
            // depends on mode.
            EImageUtils.loadImage(getContext(), sponsorHolder.image, brand.getImageLink());
            sponsorHolder.text.setText(brand.getName());

            View parentIcon = (View) sponsorHolder.icon.getParent();
            View parentIcon2 = (View) sponsorHolder.icon2.getParent();

            // Row widths derive from the screen width. For a width of 1080, bronze rows get 1080 /
            // 3.09, cut to 349, and silver and gold rows get 1080 / 1.03, cut to 1048. A mode
            // matching none of the branches leaves width, text size and logos as they are.
            if (mode.equals(MODE_BRONZE)) {
                sponsorHolder.itemView.getLayoutParams().width = (int) (getScreenWidth() / 3.09F);
                // Bronze hides both logo containers, so its rows show only the image and a 14sp
                // name.
                parentIcon.setVisibility(View.GONE);
                parentIcon2.setVisibility(View.GONE);
                sponsorHolder.text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            } else if (mode.equals(MODE_SILVER)) {
                sponsorHolder.itemView.getLayoutParams().width = (int) (getScreenWidth() / 1.03F);
                sponsorHolder.text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                // Silver uses the first logo slot with 18sp text, and gold uses the second with
                // 36sp. Each of these branches sets both containers' visibility, so only one logo
                // slot is ever visible.
                parentIcon2.setVisibility(View.GONE);
                parentIcon.setVisibility(View.VISIBLE);
                EImageUtils.loadImage(getContext(), sponsorHolder.icon, brand.getLogo());
            } else if (mode.equals(MODE_GOLD)) {
                sponsorHolder.itemView.getLayoutParams().width = (int) (getScreenWidth() / 1.03F);
                sponsorHolder.text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 36);
                parentIcon.setVisibility(View.GONE);
                parentIcon2.setVisibility(View.VISIBLE);
                EImageUtils.loadImage(getContext(), sponsorHolder.icon2, brand.getLogo());
            }
            // The width was changed directly on the existing layout params object, so a layout
            // pass is requested for it to take effect.
            sponsorHolder.itemView.requestLayout();
        }

        @Override
        public String getKey(EBrandModel sponsor) {
            return sponsor.getKey();
        }

        private class SponsorHolder extends EBaseViewHolder<EBrandModel> {
            ImageView icon, icon2, image;
            TextView text;

            public SponsorHolder(View itemView) {
                super(itemView);
            }
        }
    }
}
