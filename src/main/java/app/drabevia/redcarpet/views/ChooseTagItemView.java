/*
 * Lets the user pick a clothing category and a brand, then returns the chosen item to the calling
 * activity. Focus on either search field makes checkFocusAndUpdateUI load the shared
 * selectListView with the category grid or the brand grid. Typed text is passed, after a timer
 * delay, to the matching adapter's filter. Picking an entry fills selectedCategory or
 * selectedBrand, which both feed the labels of the closet list's filter. Either the typed or
 * picked pair, or a tapped closet item, becomes the EPhotoItemModel that is sent back with the
 * requested x and y.
 */
package app.drabevia.redcarpet.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.RCSuggestionStoreManager;
import app.drabevia.redcarpet.RCUtils;
import app.drabevia.redcarpet.i18n.RCi18n;

import biz.talrenor.platform.generic.shared.ApplicationContext;
import biz.talrenor.platform.generic.shared.FilterModel;
import biz.talrenor.platform.generic.shared.Labels;
import biz.talrenor.platform.generic.shared.ParserUtils;
import biz.talrenor.platform.generic.shared.entities.EBrandModel;
import biz.talrenor.platform.generic.shared.entities.EPhotoItemModel;
import biz.talrenor.platform.generic.shared.entities.ESuggestionModel;
import biz.talrenor.redcarpet.shared.RedCarpetBaseConstants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import ro.alvatra.androidlib.EAndroidUtils;
import ro.alvatra.androidlib.EDialogUtils;
import ro.alvatra.androidlib.EImageUtils;
import ro.alvatra.androidlib.base.EBaseLinearView;
import ro.alvatra.androidlib.base.EBaseViewHolder;
import ro.alvatra.androidlib.base.EFilterableRecyclerAdapter;
import ro.alvatra.androidlib.base.EListViewRowListener;
import ro.alvatra.androidlib.base.SelfResetTimer;
import ro.alvatra.androidlib.base.SuggestionStore;
import ro.alvatra.androidlib.views.CustomSuggestionView;
import ro.alvatra.androidlib.views.EListView;
import ro.alvatra.androidlib.views.IconEdit;

/**
 * The layout comes from getLayoutInflationId, and the constructor looks its views up with
 * findViewById, so every view field is set by the end of the constructor.
 */
public class ChooseTagItemView extends EBaseLinearView {
    private IconEdit searchCategoryText;
    private IconEdit searchBrandText;
    private TextView suggestionsTitle;
    private CustomSuggestionView selectedCategory;
    private CustomSuggestionView selectedBrand;
    private View selectedCategoryLayout;
    private View selectedBrandLayout;
    /**
     * One list serves both pickers: switchToCategorySelect and switchToBrandSelect swap its
     * adapter, filter and column count, and filterBrands checks which adapter is current.
     */
    private EListView selectListView;
    private TagAdapter tagAdapter;
    private BrandAdapter brandAdapter;
    private ClosetItemListAdapter closetItemListAdapter;
    private EListView closetItemsListView;
    /**
     * Both coordinates start at -1 and are copied into the result by selectCurrentItem, so callers
     * set them with setRequestedX and setRequestedY before the item is returned.
     */
    private int requestedX = -1;
    private int requestedY = -1;

    private SelfResetTimer filterTagsTimer = new SelfResetTimer();
    private SelfResetTimer filterBrandsTimer = new SelfResetTimer();
    /**
     * Shared by both focus listeners, so a focus change on either field schedules the same
     * checkFocusAndUpdateUI run.
     */
    private SelfResetTimer changeFocusTimer = new SelfResetTimer();
    /**
     * Only suggestions whose reference type is "Brand"; updateView replaces it, and filterBrands
     * copies it into the brand adapter.
     */
    private List<ESuggestionModel> brandsSuggestions = new LinkedList<ESuggestionModel>();

    public ChooseTagItemView(Context context) {
        super(context);

        TextWatcher searchCategoryChange = new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Each change hands a Runnable to filterTagsTimer with a 300 delay; the Runnable
            // captures the text of that change and reads it when it runs.
            public void onTextChanged(final CharSequence s, int start, int before, int count) {
                filterTagsTimer.run(new Runnable() {
                    public void run() {
                        filterTags(s.toString());
                    }
                }, 300);
            }
        };

        TextWatcher searchBrandChange = new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Same pattern as the category field, but through filterBrandsTimer, so timing for one
            // field does not touch the other.
            public void onTextChanged(final CharSequence s, int start, int before, int count) {
                filterBrandsTimer.run(new Runnable() {
                    public void run() {
                        filterBrands(s.toString());
                    }
                }, 300);
            }
        };

        // Suggestions
        ((TextView) findViewById(R.id.closetListTitle)).setText(RCi18n.CONSTANTS.closetSuggestions());

        searchCategoryText = (IconEdit) findViewById(R.id.searchCategory);
        searchCategoryText.getEditTextView().setHint(RCi18n.CONSTANTS.selectCategory());
        searchCategoryText.getEditTextView().setTextColor(getResources().getColor(R.color.rcDarkGrey));
        searchCategoryText.getEditTextView().addTextChangedListener(searchCategoryChange);
        searchCategoryText.getIconView().setImageResource(R.mipmap.ic_tag_clothes_other_white);
        searchCategoryText.getIconView().setColorFilter(getResources().getColor(R.color.rcGrey));
        searchCategoryText.getEditTextView().setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    searchCategoryText.getIconView().setImageResource(R.mipmap.ic_search);
                } else {
                    searchCategoryText.getIconView().setImageResource(R.mipmap.ic_tag_clothes_other_white);
                }
                // checkFocusAndUpdateUI reads hasFocus on both fields, so it runs through the
                // timer rather than inside this callback.
                changeFocusTimer.run(new Runnable() {
                    public void run() {
                        checkFocusAndUpdateUI();
                    }
                }, 150);
            }
        });

        searchBrandText = (IconEdit) findViewById(R.id.searchBrand);
        searchBrandText.getEditTextView().setHint(RCi18n.CONSTANTS.selectBrand());
        searchBrandText.getEditTextView().setTextColor(getResources().getColor(R.color.rcDarkGrey));
        searchBrandText.getEditTextView().addTextChangedListener(searchBrandChange);
        searchBrandText.getIconView().setColorFilter(getResources().getColor(R.color.rcGrey));
        searchBrandText.getIconView().setImageResource(R.mipmap.ic_shopping_brands);
        searchBrandText.getEditTextView().setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    searchBrandText.getIconView().setImageResource(R.mipmap.ic_search);
                } else {
                    searchBrandText.getIconView().setImageResource(R.mipmap.ic_shopping_brands);
                }
                changeFocusTimer.run(new Runnable() {
                    public void run() {
                        checkFocusAndUpdateUI();
                    }
                }, 150);
            }
        });

        suggestionsTitle = (TextView) findViewById(R.id.suggestionsTitle);

        selectedCategory = (CustomSuggestionView) findViewById(R.id.selectedCategory);
        selectedCategory.getIconView().setColorFilter(getResources().getColor(R.color.rcGrey));

        selectedBrand = (CustomSuggestionView) findViewById(R.id.selectedBrand);

        selectedCategoryLayout = findViewById(R.id.selectedCategoryLayout);
        selectedBrandLayout = findViewById(R.id.selectedBrandLayout);
        // Tapping a chosen category clears it through selectCategory(null), which shows the search
        // field again and focuses it.
        selectedCategoryLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectCategory(null);
            }
        });
        selectedBrandLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectBrand(null);
            }
        });
        selectedCategoryLayout.setVisibility(View.GONE);
        selectedBrandLayout.setVisibility(View.GONE);

        selectListView = (EListView) findViewById(R.id.selectListView);
        selectListView.init();
        selectListView.setVisibility(View.GONE);
        selectListView.setPullToRefreshEnabled(false);
        // Both pickers share this listener, so the type of the row object decides which selection
        // is made.
        selectListView.setRowListener(new EListViewRowListener() {
            @Override
            public void onObjectSelected(Object selectedObject, int position, View row) {
                if (selectedObject instanceof EPhotoItemModel) {
                    selectCategory((EPhotoItemModel) selectedObject);
                } else if (selectedObject instanceof ESuggestionModel) {
                    selectBrand((ESuggestionModel) selectedObject);
                }
            }
        });

        // Closet suggestions for selected item
        closetItemListAdapter = new ClosetItemListAdapter(getContext());
        closetItemListAdapter.setAdaptForHorizontal(true, 0.31f);
        closetItemListAdapter.setDisplayOptions(false);
        closetItemsListView = (EListView) findViewById(R.id.closetItemsListView);
        closetItemsListView.setLinearLayoutHorizontal(true);
        closetItemsListView.setDataAdapter(closetItemListAdapter);
        closetItemsListView.setPullToRefreshEnabled(false);
        // Every closet query goes through this one filter; updateClosetSuggestions later adds
        // "category" and "brand" labels to it and refreshes.
        closetItemsListView.setFilter(new FilterModel(EPhotoItemModel.class.getName(), "biz.talrenor.redcarpet.server.datasources.RedCarpetDatasource<>getUserClosedAll", "brands", "0"));
        closetItemsListView.init();
        closetItemsListView.selectFilter(0);
        closetItemsListView.setNoResultsMessage(RCi18n.CONSTANTS.noItemsMatchSelectedMsg());
        closetItemsListView.setRowListener(new EListViewRowListener<EPhotoItemModel>() {
            @Override
            public void onObjectSelected(EPhotoItemModel selectedObject, int position, View row) {
                // Tapping a closet item returns it at once through the private selectCurrentItem,
                // without checking the category and brand fields.
                selectCurrentItem(selectedObject);
            }
        });
    }

    /**
     * Updates the title and list for the current focus, then asks the suggestion store to refresh
     * its cache and keeps only brand entries from each update.
     */
    public void updateView() {
        checkFocusAndUpdateUI();
        RCSuggestionStoreManager.getDefaultStore(getContext()).updateCache(new SuggestionStore.DataUpdateCallback() {
            @Override
            public void onUpdate(List<ESuggestionModel> entities, boolean complete) {
                // A new list is built on each update instead of clearing the old one, so a later
                // filterBrands copies whatever list was set last.
                brandsSuggestions = new LinkedList<ESuggestionModel>();
                for (ESuggestionModel entry : entities) {
                    if (entry.getReferenceType() != null && entry.getReferenceType().equals("Brand")) {
                        brandsSuggestions.add(entry);
                    }
                }

                // The adapter can be made here before any brand field focus, so the suggestions
                // are ready when switchToBrandSelect installs it.
                if (brandAdapter == null) {
                    brandAdapter = new BrandAdapter(getContext());
                }
                brandAdapter.setEntities(brandsSuggestions);
            }
        });
    }

    /**
     * Picks one state in priority order: category field focused, brand field focused, both chosen,
     * category missing, brand missing. The list is hidden first and shown again only for the two
     * focus states.
     */
    private void checkFocusAndUpdateUI() {
        selectListView.setVisibility(View.GONE);
        if (searchCategoryText.getEditTextView().hasFocus()) {
            switchToCategorySelect();
            selectListView.setVisibility(View.VISIBLE);
            suggestionsTitle.setText(RCi18n.CONSTANTS.selectCategory());
        } else if (searchBrandText.getEditTextView().hasFocus()) {
            switchToBrandSelect();
            selectListView.setVisibility(View.VISIBLE);
            suggestionsTitle.setText(RCi18n.CONSTANTS.brandSuggestions());
        } else if (selectedCategory.getObject() != null && selectedBrand.getObject() != null) {
            suggestionsTitle.setText(RCi18n.CONSTANTS.chooseItemPressDoneMsg());
        } else if (selectedCategory.getObject() == null) {
            suggestionsTitle.setText(RCi18n.CONSTANTS.chooseItemSelectCategoryMsg());
        } else if (selectedBrand.getObject() == null) {
            suggestionsTitle.setText(RCi18n.CONSTANTS.chooseItemSelectBrandMsg());
        }
    }

    /**
     * A null argument clears the category and puts focus back in its search field. A non-null one
     * wraps the category as the suggestion shown in the chosen slot. In both cases the title and
     * the closet list are refreshed and the keyboard is hidden.
     */
    private void selectCategory(EPhotoItemModel selected) {
        if (selected == null) {
            selectedCategory.setObject(null);
            selectedCategoryLayout.setVisibility(View.GONE);
            searchCategoryText.setVisibility(View.VISIBLE);
            // Requesting focus fires the focus listener, which schedules another
            // checkFocusAndUpdateUI through changeFocusTimer after the direct call below.
            searchCategoryText.getEditTextView().requestFocus();
        } else {
            ESuggestionModel category = new ESuggestionModel();
            category.setTitle(selected.getCategory());
            // The drawable id is stored as a decimal string; an id of 42 becomes "42", the same
            // form BrandAdapter turns back into an int with ParserUtils.toInt.
            category.setImageData("" + RCUtils.getClosetTagImageRes(getContext(), selected.getCategory()));
            category.setKey(selected.getCategory());
            selectedCategory.setObject(category);
            selectedCategoryLayout.setVisibility(View.VISIBLE);
            selectedCategory.updateView();
            searchCategoryText.setVisibility(View.GONE);
        }
        checkFocusAndUpdateUI();
        updateClosetSuggestions();
        EAndroidUtils.hideSoftKeyboard(getContext(), this);
    }

    /**
     * Mirrors selectCategory for the brand: null clears and refocuses the brand field, and a value
     * is copied into a new suggestion whose key is its title.
     */
    private void selectBrand(ESuggestionModel selected) {
        if (selected == null) {
            selectedBrand.setObject(null);
            selectedBrandLayout.setVisibility(View.GONE);
            searchBrandText.setVisibility(View.VISIBLE);
            searchBrandText.getEditTextView().requestFocus();
        } else {
            ESuggestionModel brand = new ESuggestionModel();
            brand.setTitle(selected.getTitle());
            brand.setImageLink(selected.getThumbnailOrImage());
            brand.setImageData(selected.getImageData());
            brand.setKey(selected.getTitle());
            selectedBrand.setObject(brand);
            selectedBrandLayout.setVisibility(View.VISIBLE);
            selectedBrand.updateView();
            searchBrandText.setVisibility(View.GONE);
        }
        checkFocusAndUpdateUI();
        updateClosetSuggestions();
        EAndroidUtils.hideSoftKeyboard(getContext(), this);
    }

    /**
     * Writes the chosen category and brand titles into the labels of the closet list's selected
     * filter and reloads the list. A cleared choice is stored as a null label value rather than
     * removed.
     */
    private void updateClosetSuggestions() {
        FilterModel selectedFilter = closetItemsListView.getSelectedFilter();
        Labels filterLabels = selectedFilter.getLabels();
        // The filter may have no labels yet, so a new Labels object is attached before the two
        // puts.
        if (filterLabels == null) {
            filterLabels = new Labels();
            selectedFilter.setLabels(filterLabels);
        }
        if (selectedCategory.getObject() == null) {
            filterLabels.put("category", null);
        } else {
            filterLabels.put("category", selectedCategory.getObject().getTitle());
        }
        if (selectedBrand.getObject() == null) {
            filterLabels.put("brand", null);
        } else {
            filterLabels.put("brand", selectedBrand.getObject().getTitle());
        }
        closetItemsListView.refresh();
    }

    /**
     * Sets the list to a three-column grid over the brand adapter with a filter of kind "Brands",
     * then applies the brand field's current text.
     */
    private void switchToBrandSelect() {
        if (brandAdapter == null) {
            brandAdapter = new BrandAdapter(getContext());
        }

        selectListView.setGridMode(true, 3);
        selectListView.setDataAdapter(brandAdapter);
        selectListView.setFilter(new FilterModel(EBrandModel.class.getName(), null, "Brands", "0"));
        selectListView.selectFilter(0, false);

        // filterBrands returns early unless brandAdapter is the list's adapter and a filter is
        // selected, which the lines above ensure.
        filterBrands(searchBrandText.getEditTextView().getText().toString());
    }

    /**
     * Builds the category entries once, with main categories first, then shows them in a
     * five-column grid filtered by the category field's text.
     */
    private void switchToCategorySelect() {
        if (tagAdapter == null) {
            tagAdapter = new TagAdapter(getContext());
            // With main categories ["Dress","Shoes"] and all names ["Bag","Dress","Hat","Shoes"],
            // the list becomes ["Dress","Shoes","Bag","Hat"].
            List<String> allCategories = Arrays.asList(RedCarpetBaseConstants.CATEGORY_NAMES);

            List<String> categories = new ArrayList<String>();
            List<String> mainCategoies = ApplicationContext.getSettingList("taggedItemMainCategories");
            categories.addAll(mainCategoies);
            for (String cat : allCategories) {
                if (!mainCategoies.contains(cat)) {
                    categories.add(cat);
                }
            }

            List<EPhotoItemModel> models = new ArrayList<EPhotoItemModel>();
            // Each category becomes an EPhotoItemModel whose key and category are both the name;
            // TagAdapter uses the key and shows the category.
            for (String cat : categories) {
                EPhotoItemModel model = new EPhotoItemModel();
                model.setKey(cat);
                model.setCategory(cat);
                models.add(model);
            }
            tagAdapter.setEntities(models);
        }

        selectListView.setGridMode(true, 5);
        selectListView.setDataAdapter(tagAdapter);
        selectListView.setFilter(new FilterModel(EPhotoItemModel.class.getName(), null, "Tags", "0"));
        selectListView.selectFilter(0, false);

        tagAdapter.getFilter().filter(searchCategoryText.getEditTextView().getText().toString());
    }

    /**
     * Does nothing until the first category focus has made tagAdapter.
     */
    private void filterTags(String term) {
        if (tagAdapter != null) {
            tagAdapter.getFilter().filter(term);
        }
    }

    /**
     * Runs only while the brand grid is showing, so a filter run that arrives after focus moves to
     * categories does not touch the list.
     */
    private void filterBrands(final String term) {
        if(selectListView.getDataAdapter() != brandAdapter || selectListView.getSelectedFilter() == null) return;
        List<ESuggestionModel> allEntities = new ArrayList<ESuggestionModel>(brandsSuggestions);

        if (term.trim().length() > 0) {
        }

        // The adapter gets a fresh copy of brandsSuggestions before filtering, so filtering works
        // over every brand suggestion.
        brandAdapter.setAllEntities(allEntities);
        brandAdapter.getFilter().filter(term);
    }

    public void setRequestedX(int x) {
        this.requestedX = x;
    }

    public void setRequestedY(int y) {
        this.requestedY = y;
    }

    /**
     * Returns null when no category is chosen, or when no brand is chosen and the brand field has
     * fewer than two characters. Typed text "H" gives null; "HM" becomes the brand.
     */
    public EPhotoItemModel getCurrentItem() {
        EPhotoItemModel result = new EPhotoItemModel();
        if (selectedCategory.getObject() == null) {
            return null;
        }
        result.setCategory(selectedCategory.getObject().getTitle());
        if (selectedBrand.getObject() == null) {
            String brandText = searchBrandText.getEditTextView().getText().toString();
            if (brandText.length() > 1) {
                result.setBrand(brandText);
            } else {
                return null;
            }
        } else {
            result.setBrand(selectedBrand.getObject().getTitle());
        }
        return result;
    }

    /**
     * Public entry that returns the item from the picker fields, or shows a warning when
     * getCurrentItem yields null.
     */
    public void selectCurrentItem() {
        EPhotoItemModel model = getCurrentItem();
        if (model == null) {
            EDialogUtils.showAlert(getContext(), "", RCi18n.CONSTANTS.chooseItemOrClosetWarnMsg());
        } else {
            selectCurrentItem(model);
        }
    }

    /**
     * The coordinates go both into the model and as separate "x" and "y" extras. The activity then
     * gets RESULT_OK with the model under "SELECTED_ITEM_EXTRA" and is finished, so this view's
     * work ends here.
     */
    private void selectCurrentItem(EPhotoItemModel model) {
        Intent i = new Intent();
        i.putExtra("x", requestedX);
        i.putExtra("y", requestedY);
        model.setX(requestedX);
        model.setY(requestedY);
        i.putExtra("SELECTED_ITEM_EXTRA", model);
        getActivity().setResult(Activity.RESULT_OK, i);
        getActivity().finish();
    }

    @Override
    public int getLayoutInflationId() {
        return R.layout.choose_tag_item_view;
    }

    /**
     * Category grid adapter; entries are filtered by their category name.
     */
    public class TagAdapter extends EFilterableRecyclerAdapter<EPhotoItemModel, TagHolder> {
        public TagAdapter(Context context) {
            super(context);
        }

        @Override
        protected boolean shouldIndexValue(EPhotoItemModel value, String query, String filter) {
            // Keeps an entry when the third argument contains the second; String.contains is
            // case-sensitive and an empty second argument matches every entry.
            return filter.contains(query);
        }

        @Override
        protected String getSearchableString(EPhotoItemModel value) {
            return value.getCategory();
        }

        @Override
        public TagHolder createDefaultHolder(View row) {
            TagHolder result = new TagHolder(row);
            // Tags use tinted drawables from RCUtils, so each new holder gets one grey tint.
            result.icon.setColorFilter(Color.parseColor("#666666"));
            return result;
        }

        @Override
        public void updateHolder(TagHolder holder, EPhotoItemModel entry) {
            holder.title.setText(entry.getCategory());
            int tagImageRes = RCUtils.getClosetTagImageRes(getContext(), entry.getCategory());
            holder.icon.setImageResource(tagImageRes);
        }

        @Override
        public String getKey(EPhotoItemModel entry) {
            return entry.getKey();
        }

        @Override
        public int getDefaultRowLayoutId() {
            return R.layout.icon_text_vert_item_row;
        }
    }

    /**
     * Brand grid adapter over suggestions, filtered by title with the same containment rule as
     * TagAdapter.
     */
    public class BrandAdapter extends EFilterableRecyclerAdapter<ESuggestionModel, BrandHolder> {
        public BrandAdapter(Context context) {
            super(context);
        }

        @Override
        protected boolean shouldIndexValue(ESuggestionModel value, String query, String filter) {
            return filter.contains(query);
        }

        @Override
        protected String getSearchableString(ESuggestionModel value) {
            return value.getTitle();
        }

        @Override
        public BrandHolder createDefaultHolder(View row) {
            return new BrandHolder(row);
        }

        @Override
        public void updateHolder(BrandHolder holder, ESuggestionModel entry) {
            holder.title.setText(entry.getTitle());
            // Any value under "emphase" makes the title bold; without it the typeface is reset to
            // normal, since holders are reused across entries.
            if (entry.getCustomDataMap().get("emphase") == null) {
                holder.title.setTypeface(Typeface.create(holder.title.getTypeface(), Typeface.NORMAL));
            } else {
                holder.title.setTypeface(holder.title.getTypeface(), Typeface.BOLD);
            }

            // Image order: a remote thumbnail or image first, then imageData read as a drawable
            // id, and otherwise resource 0 to clear an image left from a reused holder.
            String image = entry.getThumbnailOrImage();
            if (image == null) {
                if (entry.getImageData() == null) {
                    holder.icon.setImageResource(0);
                } else {
                    holder.icon.setImageResource(ParserUtils.toInt(entry.getImageData()));
                }
            } else {
                EImageUtils.loadImage(getContext(), holder.icon, image);
            }
            // The icon is sized to 82 dp square on every bind, whatever size the row layout gives
            // it.
            holder.icon.getLayoutParams().width = (int) EAndroidUtils.convertDpToPixel(82, getContext());
            holder.icon.getLayoutParams().height = (int) EAndroidUtils.convertDpToPixel(82, getContext());
        }

        @Override
        public String getKey(ESuggestionModel entry) {
            return entry.getKey();
        }

        @Override
        public int getDefaultRowLayoutId() {
            return R.layout.icon_text_vert_item_row;
        }
    }

    /**
     * Both holders look up the same icon and title ids because both adapters use the
     * icon_text_vert_item_row layout.
     */
    public class TagHolder extends EBaseViewHolder<EPhotoItemModel> {
        TextView title;
        ImageView icon;

        public TagHolder(View row) {
            super(row);
            icon = (ImageView) row.findViewById(R.id.icon);
            title = (TextView) row.findViewById(R.id.title);
        }
    }

    /**
     * Same lookups as TagHolder, typed for suggestion entries.
     */
    public class BrandHolder extends EBaseViewHolder<ESuggestionModel> {
        TextView title;
        ImageView icon;

        public BrandHolder(View row) {
            super(row);
            icon = (ImageView) row.findViewById(R.id.icon);
            title = (TextView) row.findViewById(R.id.title);
        }
    }

}
