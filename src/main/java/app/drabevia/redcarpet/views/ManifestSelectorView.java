/*
 * Shows a horizontal strip of manifests fetched from the remote datasource and lets the user pick
 * one. init puts a horizontal LinearLayoutManager and a ManifestSelectorAdapter on the inflated
 * RecyclerView, and updateView replaces the adapter's list with up to 500 available manifests.
 * Once setManifestSelectedListener has run, tapping a free or owned manifest selects it at once,
 * while any other manifest first goes through a purchase confirmation and a buy call. Selecting
 * clears "_c_selected" on every listed manifest, sets it on the chosen one, and hands the listener
 * a fresh ImageView sized by manifestWidth.
 */
package app.drabevia.redcarpet.views;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.RCUtils;
import app.drabevia.redcarpet.RedCarpetContext;
import app.drabevia.redcarpet.activities.StoreItemViewActivity;
import app.drabevia.redcarpet.i18n.RCi18n;

import biz.talrenor.platform.generic.shared.FilterModel;
import biz.talrenor.platform.generic.shared.ResponseInfo;
import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.entities.ObjectModelList;
import biz.talrenor.redcarpet.shared.RCManifestModel;

import java.util.List;

import ro.alvatra.androidlib.EDialogUtils;
import ro.alvatra.androidlib.EImageUtils;
import ro.alvatra.androidlib.NAsyncCallback;
import ro.alvatra.androidlib.base.EBaseLinearView;
import ro.alvatra.androidlib.base.EListViewRowListener;
import ro.alvatra.androidlib.utils.LayoutParamsUtils;

public class ManifestSelectorView extends EBaseLinearView {

    public ManifestSelectorView(Context context) {
        super(context);
        init();
    }

    public ManifestSelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private RecyclerView listView;
    private ManifestSelectorAdapter adapter;
    /**
     * Width in pixels for the ImageView built on selection; zero or a negative value means wrap
     * content.
     */
    private int manifestWidth;

    public void setManifestWidth(int manifestWidth) {
        this.manifestWidth = manifestWidth;
    }

    /**
     * Runs from both constructors and needs R.id.listView to be in the hierarchy by then;
     * otherwise the lookup yields null and setLayoutManager throws.
     */
    private void init() {
        listView = (RecyclerView) findViewById(R.id.listView);
        listView.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false));
        adapter = new ManifestSelectorAdapter(getContext());
        listView.setAdapter(adapter);
    }

    public void updateView() {
        FilterModel filter = new FilterModel(RCManifestModel.class.getName(),
                "biz.talrenor.redcarpet.server.datasources.RedCarpetDatasource<>getManifestsAvailable",
                "Manifests", "0");
        // Caps the request at 500 entries in a single call.
        filter.setSize(500);
        RedCarpetContext.getDSEndpoint(getContext()).getEntities(filter, new NAsyncCallback<ObjectModelList>() {
            @Override
            public void onSuccess(ObjectModelList result, String message) {
                List<RCManifestModel> items = new Utils.ObjectListExtractor<RCManifestModel>().extract(result);
                // A null extraction leaves the adapter's current list as it was.
                if (items != null) {
                    // Builds a removal entry with key "_rm_manifest", id "REMOVE", a
                    // clear-manifest image and the selected flag set; only the fetched items are
                    // passed to the adapter below.
                    RCManifestModel closeMani = new RCManifestModel();
                    closeMani.setKey("_rm_manifest");
                    closeMani.setId("REMOVE");
                    closeMani.setImageLink(RCUtils.readImageVersionURL("clear_manifest.png"));
                    closeMani.addToReservedMap("_c_selected", "true");
                    adapter.setEntities(items);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Needs init to have run, since it installs the row listener on the adapter created there.
     */
    public void setManifestSelectedListener(final ManifestSelectedListener selectedListener) {
        adapter.setRowListener(new EListViewRowListener<RCManifestModel>() {
            @Override
            public void onObjectSelected(final RCManifestModel manifest, int pos, View view) {
                // Owned or free manifests skip the purchase flow entirely.
                boolean alreadyBought = RCUtils.isStoreItemBoughtOrFree(manifest);
                if (alreadyBought) {
                    selectManifest(manifest, selectedListener);
                } else {
                    // The message carries the manifest id and its price, turned into a string by
                    // concatenation with "". Selection happens only when the click listener runs
                    // and the buy call then reports success.
                    EDialogUtils.showConfirmationDialog(getContext(),
                            RCi18n.CONSTANTS.buyManifest(),
                            RCi18n.CONSTANTS.buyManifestConfirmMsg(manifest.getId(), manifest.getPrice() + ""),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    StoreItemViewActivity.executeBuyManifest(getContext(), manifest,
                                            new NAsyncCallback<ResponseInfo>() {
                                                @Override
                                                public void onSuccess(ResponseInfo result, String message) {
                                                    selectManifest(manifest, selectedListener);
                                                }
                                            });
                                }
                            });
                }
            }
        });
    }

    /**
     * A null manifest clears every mark and passes a null view to the listener, so listeners must
     * handle null in both arguments.
     */
    private void selectManifest(RCManifestModel manifest, ManifestSelectedListener selectedListener) {
        markSelected(manifest);
        ImageView manifView = null;
        if (manifest != null) {
            manifView = createManifestView(manifest);
        }
        selectedListener.onManifestSelected(manifest, manifView);
    }

    /**
     * Passing null deselects all. Flags are written as "true" or "false" and read back by the
     * adapter through ParserUtils.toBoolean, and notifyDataSetChanged rebinds every row so each
     * check mark follows its flag.
     */
    public void markSelected(RCManifestModel manifest) {
        List<RCManifestModel> all = adapter.getEntities();
        for (RCManifestModel mani : all) {
            mani.addToReservedMap("_c_selected", "false");
        }
        if (manifest != null) {
            manifest.addToReservedMap("_c_selected", "true");
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Example: with manifestWidth 300 the view is 300 px wide and its height follows the image's
     * aspect ratio through adjustViewBounds; with 0 both dimensions wrap the content.
     */
    private ImageView createManifestView(RCManifestModel manifest) {
        ImageView view = new ImageView(getContext());
        if (manifestWidth <= 0) {
            view.setLayoutParams(LayoutParamsUtils.createWrapParams());
        } else {
            view.setLayoutParams(new ViewGroup.LayoutParams(manifestWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        view.setAdjustViewBounds(true);

        EImageUtils.loadImage(getContext(), view, manifest.getImageLink());
        return view;
    }

    @Override
    public int getLayoutInflationId() {
        return R.layout.manifest_selector_view;
    }

    public interface ManifestSelectedListener {
        void onManifestSelected(RCManifestModel manifest, ImageView manifestView);
    }

}
