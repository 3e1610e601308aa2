/*
 * Shows a closet of photo items for a user or brand, or lets the caller pick one item from it.
 * prepare reads the launch extras into user, brand, initialSearchText and useAsSelector, sets the
 * title and the search suggestion store. onRedCarpetCreate then uses those fields to build one
 * ClosetItemsListView in one of three modes: closet browsing with filter tabs, a shop search
 * started from initialSearchText, or selector mode, which returns the tapped item and finishes.
 * Add-item actions from the filter-tab header or the floating menu open a creation activity, and
 * an OK result refreshes the list.
 */
package app.drabevia.redcarpet.activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.RCUtils;
import app.drabevia.redcarpet.RedCarpetContext;
import app.drabevia.redcarpet.i18n.RCi18n;
import app.drabevia.redcarpet.model.RCActionItem;
import app.drabevia.redcarpet.model.RCActivityResultConstants;
import app.drabevia.redcarpet.model.RCUser;
import app.drabevia.redcarpet.views.ClosetItemListAdapter;
import app.drabevia.redcarpet.views.ClosetItemsListView;

import biz.talrenor.platform.generic.shared.FilterModel;
import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.entities.EBrandModel;
import biz.talrenor.platform.generic.shared.entities.EPhotoItemModel;
import biz.talrenor.platform.generic.shared.entities.ESuggestionModel;
import biz.talrenor.redcarpet.shared.EOutfitModel;

import com.wangjie.rapidfloatingactionbutton.contentimpl.labellist.RFACLabelItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import ro.alvatra.androidlib.EDialogUtils;
import ro.alvatra.androidlib.base.EListViewRowListener;
import ro.alvatra.androidlib.base.FilterSelectionListener;
import ro.alvatra.androidlib.base.SuggestionStore;
import ro.alvatra.androidlib.i18n.Ei18n;

@SuppressWarnings("unchecked")
public class ClosetActivity extends RedCarpetBaseActivity {

    /**
     * Boolean intent extra; when true, tapping a row returns that item to the caller instead of
     * browsing, and option controls, nav bar and extra tabs are left out.
     */
    public static final String EXTRA_USE_AS_SELECTOR = "ClosetActivity.useAsSelector";
    /**
     * Set only when the entity extra is an EBrandModel; the list then loads that brand's items by
     * name while user stays null.
     */
    private EBrandModel brand;

    private static final int TAB_INDEX_CLOSET = 0, TAB_INDEX_OUTFITS = 1;

    /**
     * Owner of the shown closet, from the entity extra, or the signed-in user when no entity is
     * passed; isCurrentUser dereferences it, so it must be non-null there.
     */
    private RCUser user;
    private ClosetItemsListView closetList;
    /**
     * When non-null, the activity opens as a shop search for this text instead of the closet tabs,
     * and the search menu item is not added.
     */
    private String initialSearchText;
    private boolean useAsSelector = false;

    @Override
    protected void prepare(Bundle savedInstanceState) {
        super.prepare(savedInstanceState);
        initialSearchText = getIntent().getStringExtra("biz.talrenor.eps.InitialSearchText");
        useAsSelector = getIntent().getBooleanExtra(EXTRA_USE_AS_SELECTOR, false);
        // getExtras() is used directly, so the launching intent must carry an extras bundle even
        // when only the flags are set.
        Serializable entity = getIntent().getExtras().getSerializable("ENTITY_VIEW_EXTRA");
        if (entity instanceof RCUser) {
            user = (RCUser) entity;
        } else if (entity instanceof EBrandModel) {
            brand = (EBrandModel) entity;
        }

        // Only a missing entity falls back to the signed-in user; an entity of some other type
        // leaves both user and brand null, so no title is set.
        if (entity == null) {
            user = RedCarpetContext.getCurrentUser();
        }

        if (user != null) {
            String title;
            String shopTitle;
            // Brand accounts get a brand-closet title and the shop label; other users get a title
            // built from their first name and the my-closet label.
            if (RCUser.isBrand(user.contactModel)) {
                title = RCi18n.CONSTANTS.brandXCloset(user.readName());
                shopTitle = RCi18n.CONSTANTS.shop();
            } else {
                title = RCi18n.CONSTANTS.userXCloset(user.readFirstName());
                shopTitle = RCi18n.CONSTANTS.myCloset();
            }

            // The owner sees the short label; a visitor sees the title that names whose closet it
            // is.
            if (!isCurrentUser()) {
                setTitle(title);
            } else {
                setTitle(shopTitle);
            }
        } else if (brand != null) {
            String title = RCi18n.CONSTANTS.brandXCloset(brand.getName());
            setTitle(title);
        }

        // Suggestions come from the suggestion datasource with EPhotoItemModel as its parameter,
        // cached in the store under the key ClosetStore.
        FilterModel suggestionsFilter = new FilterModel(ESuggestionModel.class.getName(),
                "biz.talrenor.redcarpet.server.datasources.RedCarpetDatasource<>getSuggestions", "closet suggestions", "0");
        suggestionsFilter.setFilterParameter(EPhotoItemModel.class.getName());
        setSearchSuggestionStore(SuggestionStore.getStore("ClosetStore", suggestionsFilter, null, this));
    }

    @Override
    protected void addSearchViewMenuItem(Menu menu) {
        super.addSearchViewMenuItem(menu);

        // Both the cached and the fresh result (isCache tells them apart) are pushed into the
        // search view's suggestions.
        getSearchSuggestionStore().updateCache(new SuggestionStore.DataUpdateCallback() {
            @Override
            public void onUpdate(List<ESuggestionModel> allObjects, boolean isCache) {
                updateSearchSuggestionsCache(getSearchSuggestionStore());
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        RedCarpetContext.get(this);
    }

    @Override
    protected void onRedCarpetCreate(Bundle savedInstanceState) {
        getBaseActionBar().setDisplayHomeAsUpEnabled(true);

        // These two values tell the list whose items to load and from which datasource method. For
        // example, a brand or reseller user gives the user's key with getUserClosedAll, other
        // users the key with getUserClosedUsed, and a brand gives its name with getBrandItems.
        String currentClosetTypeUser = null;
        String entityTypeUser = null;
        if (user != null) {
            entityTypeUser = RCUser.isBrandOrReseller(user.contactModel) ? "biz.talrenor.redcarpet.server.datasources.RedCarpetDatasource<>getUserClosedAll" : "biz.talrenor.redcarpet.server.datasources.RedCarpetDatasource<>getUserClosedUsed";
            currentClosetTypeUser = user.getKey();
        } else if (brand != null) {
            entityTypeUser = "biz.talrenor.redcarpet.server.datasources.RedCarpetDatasource<>getBrandItems";
            currentClosetTypeUser = brand.getName();
        } else {
            // With neither user nor brand, user becomes the signed-in user but both list arguments
            // stay null.
            user = RedCarpetContext.getCurrentUser();
        }

        closetList = new ClosetItemsListView(this, currentClosetTypeUser, entityTypeUser);
        ((ClosetItemListAdapter) closetList.getDataAdapter()).setDisplayOptions(!useAsSelector);
        closetList.setBackground(new ColorDrawable(0xffeaeaea));

        if (useAsSelector) {
            closetList.setRowListener(new EListViewRowListener<EPhotoItemModel>() {
                @Override
                public void onObjectSelected(EPhotoItemModel object, int position, View view) {
                    Intent result = new Intent();
                    // Coordinates passed in as X and Y (0 when absent) are written onto the chosen
                    // item, so the caller gets its position back along with the item under
                    // SELECTED_ITEM_EXTRA.
                    object.setX(getIntent().getFloatExtra("X", 0));
                    object.setY(getIntent().getFloatExtra("Y", 0));
                    result.putExtra("SELECTED_ITEM_EXTRA", object);
                    setResult(RESULT_OK, result);
                    finish();
                }
            });
        }

        // Closet-specific filters and empty messages apply only to a user's closet opened without
        // search text; brand and search views keep the list's defaults.
        if (user != null && Utils.isEmpty(initialSearchText)) {
            if (isCurrentUser()) {
                // The owner gets the full tab set from createClosetFilters, and the subtitle
                // follows the selected tab's label.
                closetList.setFilters(createClosetFilters(), null);
                closetList.setFilterSelectionListener(new FilterSelectionListener() {
                    @Override
                    public void onFilterSelected(int index, FilterModel selected) {
                        getBaseActionBar().setSubtitle(selected.getFilterLabelName());
                    }
                });
                String noItemsClosetMessage = RCi18n.CONSTANTS.noItemsClosetMessage();
                if (noItemsClosetMessage != null) {
                    closetList.setNoResultsMessage(noItemsClosetMessage);
                }
            } else {
                // Visitors get a fixed message whose pronoun follows the owner's sex; for example,
                // sex Female and first name X give "X has no tagged items in her closet.", and any
                // other value keeps "the".
                String pronoun = "the";
                if ("Male".equals(user.sex)) {
                    pronoun = "his";
                } else if ("Female".equals(user.sex)) {
                    pronoun = "her";
                }
                String noClosetMsg = user.readFirstName() + " has no tagged items in " + pronoun + " closet.";
                closetList.setNoResultsMessage(noClosetMsg);
            }
        }
        closetList.setRememberSelectedFilter(false);

        if (!useAsSelector) {
            loadButtomNavBar(-1);

            loadMainView(closetList);

            if (initialSearchText == null) {
                // Closet mode uses whatever filters the list already holds, the tabs from
                // createClosetFilters when the owner is viewing.
                initListComponent(closetList, closetList.getFilters(), true);

                // When the signed-in user's clientKey is empty, an extra header tab is added in
                // front of the filter tabs; tapping it offers camera or gallery, and both lead to
                // startNewFromCamera or startNewFromGallery.
                if (Utils.isEmpty(RedCarpetContext.getCurrentUser().clientKey)) {
                    View anotherFilterTab = closetList.getFilterTabsView().getFilterTabsAdaptor().addHeader(R.layout.e_tab_filter_item);
                    anotherFilterTab.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            List<EDialogUtils.ActionItem> actions = new LinkedList<EDialogUtils.ActionItem>();
                            actions.add(new RCActionItem("Camera", Ei18n.CONSTANTS.camera(), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startNewFromCamera();
                                }
                            }));
                            actions.add(new RCActionItem("Gallery", Ei18n.CONSTANTS.gallery(), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startNewFromGallery();
                                }
                            }));
                            EDialogUtils.showActionsDialog(getContext(), actions, RCi18n.CONSTANTS.newClosetItem());
                        }
                    });

                    // The extra tab is restyled as an action: add icon and white label on the
                    // accent-yellow card, so it stands apart from the filter tabs.
                    ImageView anotherTabIcon = (ImageView) anotherFilterTab.findViewById(R.id.filterIcon);
                    TextView anotherTabText = (TextView) anotherFilterTab.findViewById(R.id.filterText);
                    anotherTabText.setText(RCi18n.CONSTANTS.addItem());
                    CardView anotherTabCard = (CardView) anotherFilterTab.findViewById(R.id.card);
                    anotherTabIcon.setImageResource(R.mipmap.ic_add);
                    anotherTabIcon.setColorFilter(Color.WHITE);
                    anotherTabText.setTextColor(Color.WHITE);
                    anotherTabCard.setCardBackgroundColor(getResources().getColor(R.color.accentYellow));
                }
            } else {
                // Search mode ignores the closet filters and searches one fixed source, the shop
                // items, with the passed text.
                FilterModel initialSearchSource = new FilterModel(EPhotoItemModel.class.getName(), "biz.talrenor.redcarpet.server.datasources.RedCarpetDatasource<>getShopItems", "Shop", "0");
                initListComponent(closetList, Utils.createList(new FilterModel[]{initialSearchSource}), false, false);
                search(initialSearchText);
            }
        } else {
            // Selector mode skips the nav bar and the add tab, and uses the list's filters, only
            // the all tab when createClosetFilters applies.
            loadMainView(closetList);
            initListComponent(closetList, closetList.getFilters());
        }

        setActivityBackground(R.color.rcBackgroundLigthGrey);
    }

    /**
     * Compares the signed-in user's key with the shown user's key, so user must have been set
     * before this is called.
     */
    private boolean isCurrentUser() {
        return RedCarpetContext.get(this).CurrentUser.getKey().equals(user.getKey());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Search-mode launches already carry their query, so only closet mode gets the search
        // item.
        if (initialSearchText == null) {
            addSearchViewMenuItem(menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (super.onOptionsItemSelected(item)) {
            return true;
        }
        return false;
    }

    /**
     * Array order is tab order. In selector mode only "all" is offered, so the outfits tab
     * (EOutfitModel) can never be picked where an EPhotoItemModel is returned.
     */
    private List<FilterModel> createClosetFilters() {
        // The first five tabs list EPhotoItemModel from different closet datasource methods, and
        // the last lists EOutfitModel; startNewFromGallery and startNewFromCamera use that entity
        // class to choose what to create.
        FilterModel allFilter = new FilterModel(EPhotoItemModel.class.getName(), "biz.talrenor.redcarpet.server.datasources.RedCarpetDatasource<>getUserClosedAll", RCi18n.CONSTANTS.closetAll(), "-1");
        FilterModel savedFilter = new FilterModel(EPhotoItemModel.class.getName(), "biz.talrenor.redcarpet.server.datasources.RedCarpetDatasource<>getSavedByObjects", RCi18n.CONSTANTS.saved(), "4");
        FilterModel starredFilter = new FilterModel(EPhotoItemModel.class.getName(), "biz.talrenor.redcarpet.server.datasources.RedCarpetDatasource<>getStarredObjects", Ei18n.CONSTANTS.Starred(), "3");
        FilterModel usedFilter = new FilterModel(EPhotoItemModel.class.getName(), "biz.talrenor.redcarpet.server.datasources.RedCarpetDatasource<>getUserClosedUsed", RCi18n.CONSTANTS.used(), "1");
        FilterModel notUsedFilter = new FilterModel(EPhotoItemModel.class.getName(), "biz.talrenor.redcarpet.server.datasources.RedCarpetDatasource<>getUserClosedNotused", RCi18n.CONSTANTS.closetNotUsed(), "2");
        FilterModel outfits = new FilterModel(EOutfitModel.class.getName(), "biz.talrenor.platform.generic.server.core.advanced.datasource.PostPhotoDatasource<>getUserOutfits", RCi18n.CONSTANTS.Outfits(), "5");

        if (!useAsSelector) {
            return Utils.createList(new FilterModel[]{allFilter, savedFilter, starredFilter, usedFilter, notUsedFilter, outfits});
        } else {
            return Utils.createList(new FilterModel[]{allFilter});
        }
    }

    private void setupFloatingActions() {
        // Builds two floating menu entries whose wrapper values, 1 for gallery and 2 for camera,
        // are what the RFAC click handlers match on.
        List<RFACLabelItem> items = new ArrayList<RFACLabelItem>();
        items.add(new RFACLabelItem<Integer>().setLabel(Ei18n.CONSTANTS.gallery()).setResId(R.mipmap.ic_gallery_gray).setIconPressedColor(0xff1a237e)
                .setLabelColor(Color.WHITE).setLabelSizeSp(14).setLabelBackgroundDrawable(getResources().getDrawable(R.drawable.dark_cornered_bg))
                .setWrapper(1));
        items.add(new RFACLabelItem<Integer>().setLabel(Ei18n.CONSTANTS.camera()).setResId(R.mipmap.ic_camera_photo_gray).setIconPressedColor(0xff0d5302)
                .setLabelColor(Color.WHITE).setLabelSizeSp(14).setLabelBackgroundDrawable(getResources().getDrawable(R.drawable.dark_cornered_bg))
                .setWrapper(2));
        setFloatingActionItems(items);
        RCUtils.setupAddPostIconForFAB(getFloatingActionButton(), this);
        getFloatingActionButton();
        getFloatingActionButton().build();
    }

    private void startNewFromGallery() {
        // The selected tab's entity class picks the editor: a photo-item tab opens
        // NewClosetItemActivity, the outfits tab opens NewPostActivity, both marked as gallery and
        // started with NEW_ENTITY so an OK result refreshes the list.
        if (closetList.getSelectedFilter().getEntityClassName().equals(EPhotoItemModel.class.getName())) {
            Intent newClosetItem = new Intent(ClosetActivity.this, NewClosetItemActivity.class);
            newClosetItem.putExtra("app.drabevia.redcarpet.PostPictureType", "gallery");
            startActivityForResult(newClosetItem, RCActivityResultConstants.NEW_ENTITY);
        } else {
            Intent newPost = new Intent(ClosetActivity.this, NewPostActivity.class);
            newPost.putExtra("app.drabevia.redcarpet.PostPictureType", "gallery");
            startActivityForResult(newPost, RCActivityResultConstants.NEW_ENTITY);
        }
    }

    private void startNewFromCamera() {
        // Same choice as startNewFromGallery, but the editor is told to take the picture with the
        // camera.
        if (closetList.getSelectedFilter().getEntityClassName().equals(EPhotoItemModel.class.getName())) {
            Intent newClosetItem = new Intent(ClosetActivity.this, NewClosetItemActivity.class);
            newClosetItem.putExtra("app.drabevia.redcarpet.PostPictureType", "camera");
            startActivityForResult(newClosetItem, RCActivityResultConstants.NEW_ENTITY);
        } else {
            Intent newPost = new Intent(ClosetActivity.this, NewPostActivity.class);
            newPost.putExtra("app.drabevia.redcarpet.PostPictureType", "camera");
            startActivityForResult(newPost, RCActivityResultConstants.NEW_ENTITY);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 6: item created, 8: item updated
        if (resultCode == RESULT_OK && (requestCode == RCActivityResultConstants.NEW_ENTITY || requestCode == RCActivityResultConstants.DELETE_ENTITY)) {
            // Reloads the current filter so a created or deleted item shows up or disappears.
            closetList.refresh();
        }
    }

    @Override
    public void onRFACItemIconClick(int position, RFACLabelItem item) {
        super.onRFACItemIconClick(position, item);
        // Wrapper 1 and 2 are the values given to the gallery and camera items in
        // setupFloatingActions; other wrappers do nothing here.
        if (item.getWrapper().equals(1)) {// gallery
            startNewFromGallery();
        } else if (item.getWrapper().equals(2)) {// camera
            startNewFromCamera();
        }
    }

    @Override
    public void onRFACItemLabelClick(int position, RFACLabelItem item) {
        super.onRFACItemLabelClick(position, item);
        // A tap on the label does the same as a tap on the icon.
        if (item.getWrapper().equals(1)) {// gallery
            startNewFromGallery();
        } else if (item.getWrapper().equals(2)) {// camera
            startNewFromCamera();
        }
    }

}
