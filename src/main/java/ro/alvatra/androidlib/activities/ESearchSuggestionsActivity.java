/*
 * Base activity for a search screen that lists suggestions kept in a per-filter SuggestionStore,
 * narrows them as the user types and asks the list for a first server page when few local rows
 * remain. onCreate reads the intent extras and builds the hashtag row. Once
 * createSearchSuggestionActivity runs, it sets up the list, and 100 ms later it loads the cached
 * rows for the initial filter and refreshes that store. The first store callback builds the filter
 * tabs and sets cacheInitiated, which gates searches from typing. Every search path ends in
 * searchAndUpdateResults, and a tapped row is either returned to the caller or passed to
 * onSuggestionSelected.
 */
package ro.alvatra.androidlib.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.View;
import android.widget.Filter;
import android.widget.LinearLayout;

import biz.talrenor.platform.generic.shared.DocFilter;
import biz.talrenor.platform.generic.shared.FilterModel;
import biz.talrenor.platform.generic.shared.entities.ESuggestionModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModelList;

import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import ro.alvatra.androidlib.EAndroidUtils;
import ro.alvatra.androidlib.EDatasource;
import ro.alvatra.androidlib.R;
import ro.alvatra.androidlib.base.EBaseActionActivity;
import ro.alvatra.androidlib.base.EListViewRowListener;
import ro.alvatra.androidlib.base.FilterSelectionListener;
import ro.alvatra.androidlib.base.SelfResetTimer;
import ro.alvatra.androidlib.base.SuggestionStore;
import ro.alvatra.androidlib.i18n.Ei18n;
import ro.alvatra.androidlib.views.EListView;
import ro.alvatra.androidlib.views.ESuggestionListView;
import ro.alvatra.androidlib.views.IconEdit;

public abstract class ESearchSuggestionsActivity extends EBaseActionActivity {


    /**
     * Created lazily by onCreateOptionsMenu, so it is null until the menu is built;
     * updateSearchTextHint and updateCache check for that, but getSearchText and onBackPressed do
     * not.
     */
    private IconEdit searchEditView;
    private ESuggestionListView suggestionListView;
    public static final String USE_AS_SELECTOR_EXTRA = "USE_AS_SELECTOR_EXTRA";
    public static final String SELECTED_SUGGESTION_EXTRA = "SELECTED_SUGGESTION_EXTRA";
    public static final String FILTERS_ITEMS_LIST = "FILTERS_ITEMS_LIST";
    public static final String INITIAL_FILTER_INDEX = "INITIAL_FILTER_INDEX";
    /**
     * Read from USE_AS_SELECTOR_EXTRA; when true, a tapped row is sent back under
     * SELECTED_SUGGESTION_EXTRA with RESULT_OK and the activity finishes instead of calling
     * onSuggestionSelected.
     */
    private boolean useAsSelector;
    /**
     * Stays false until the first SuggestionStore update callback. While false, text changes are
     * ignored, and the next callback builds the list component instead of just reselecting a tab.
     */
    private boolean cacheInitiated = false;
    /**
     * Index into the list returned by createFilters(), taken from INITIAL_FILTER_INDEX; the
     * delayed setup calls get(initialFilter) on it, so it must be in range.
     */
    private int initialFilter = 0;
    private boolean enableHashtagSearch = false;
    /**
     * One shared model that is reused for every search: its title and key are overwritten with the
     * normalized text each time hashtag search runs.
     */
    private ESuggestionModel hashtagSuggestion;
    /**
     * Handed to the store in updateCache, so it only takes effect if it is set before the delayed
     * setup or a tab change calls updateCache.
     */
    private SuggestionStore.SuggestionDataBuild suggestionDataBuild;

    public void setEnableHashtagSearch(boolean enableHashtagSearch) {
        this.enableHashtagSearch = enableHashtagSearch;
    }

    public void setSuggestionDataBuild(SuggestionStore.SuggestionDataBuild suggestionDataBuild) {
        this.suggestionDataBuild = suggestionDataBuild;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {

        useAsSelector = getIntent().getBooleanExtra(USE_AS_SELECTOR_EXTRA, false);
        initialFilter = getIntent().getIntExtra(INITIAL_FILTER_INDEX, 0);
        hashtagSuggestion = new ESuggestionModel();
        // The key starts as "ck" plus a random double and is replaced by the normalized hashtag on
        // the first non-empty search.
        hashtagSuggestion.setKey("ck" + new Random().nextDouble());
        hashtagSuggestion.setSuggestionType(ESuggestionModel.TYPE_TEXT);
        hashtagSuggestion.addToCustomMap("emphase", "true");
        // The image data holds the drawable resource id written as a decimal string.
        hashtagSuggestion.setImageData("" + R.drawable.ic_hashtag);

        super.onCreate(savedInstanceState);
    }

    public boolean isUseAsSelector() {
        return useAsSelector;
    }

    public boolean isEnableHashtagSearch() {
        return enableHashtagSearch;
    }

    public ESuggestionModel getHashtagSuggestion() {
        return hashtagSuggestion;
    }

    /**
     * Builds the list view, wires its long-press, row, filter and datasource callbacks, and
     * attaches it with loadMainView before initSuggestionsList and the delayed cache load run.
     */
    public void createSearchSuggestionActivity(final Bundle savedInstanceState) {
        if (getBaseActionBar() != null) {
            getBaseActionBar().setDisplayHomeAsUpEnabled(true);
        }

        suggestionListView = new ESuggestionListView(getContext());
        suggestionListView.setSwipeToRefreshEnabled(false);
        suggestionListView.setRemoveDuplicates(true);
        suggestionListView.setHideFilterTabsOnSelect(false);
        suggestionListView.setDefaultSelectionFilter(initialFilter);

        // Each row gets a single long-press action, so position 0 in the listener below is that
        // remove entry.
        final String[] longPressActions = { Ei18n.CONSTANTS.remove() };
        suggestionListView.setLongPressActions(longPressActions,
                new EListView.ContextActionsListener<ESuggestionModel>() {
                    @Override
                    public void onMenuItemSelected(String tag, int position, ESuggestionModel ent) {
                        if (position == 0) {
                            FilterModel filter = suggestionListView.getSelectedFilter();
                            String cacheKey = createCacheKey(filter);
                            // The store is looked up with the same key that createCacheKey gives
                            // updateCache and showLocalCacheSuggestions, so the removal affects
                            // the rows they load.
                            SuggestionStore sb = SuggestionStore.getStore(cacheKey, filter, null, getContext());
                            sb.removeStoredSuggestion(ent);

                            // Runs the search again with the current text, so the list is rebuilt
                            // from the store and the removed row no longer shows.
                            String searchText = searchEditView.getEditTextView().getText().toString();
                            searchAndUpdateResults(filter, searchText);
                        }
                    }

                    @Override
                    public boolean shouldShow(ESuggestionModel ent) {
                        // The remove action is offered only for rows that SuggestionStore reports
                        // as coming from its cache.
                        return SuggestionStore.isFromCache(ent);
                    }
                });

        suggestionListView.setRowListener(new EListViewRowListener<ESuggestionModel>() {

            @Override
            public void onObjectSelected(ESuggestionModel entity, int position, View view) {
                selectSuggestion(entity, position);
            }
        });

        suggestionListView.setFilterSelectionListener(new FilterSelectionListener() {
            @Override
            public void onFilterSelected(int index, FilterModel filterModel) {
                updateFilterSelectionUI(index, filterModel);
            }
        });

        suggestionListView.setDatasource(new EDatasource(getContext()){
            @Override
            protected ObjectModelList adjustResult(ObjectModelList rezults) {
                if ((rezults == null) || rezults.getEntities() == null) {
                    return super.adjustResult(rezults);
                }
                List<ObjectModel> res = rezults.getEntities();
                if (getFilterModel().getOffset() == 0) {
                    res.addAll(0, getSuggestionListView().getDataAdapter().getEntities());
                }
                return rezults;
            }
        });

        loadMainView(suggestionListView);

        initSuggestionsList(suggestionListView);

        // After 100 ms, a fresh filter list is built, the cached rows for the initial filter are
        // shown and the store is refreshed.
        Handler h = new Handler();
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                List<FilterModel> filterList = createFilters();
                FilterModel currentFilterModel = filterList.get(initialFilter);
                showLocalCacheSuggestions(currentFilterModel);
                updateCache(currentFilterModel, initialFilter);
                // This is only true if the store callback ran synchronously inside updateCache;
                // otherwise the tabs are not told to show the selection here.
                if (cacheInitiated) {
                    getSuggestionListView().getFilterTabsView().showSelectedFilter();
                }
            }
        }, 100);
    }

    /**
     * Hook run on each filter selection; the default only updates the search hint, so overrides
     * that drop the super call lose that.
     */
    protected void updateFilterSelectionUI(int index, FilterModel filterModel) {
        updateSearchTextHint(index);
    }

    /**
     * Index 0 shows the plain search label; any other index appends that filter's label name, e.g.
     * "Search" plus a space plus the label.
     */
    private void updateSearchTextHint(int index) {
        if (searchEditView != null) {
            if (index == 0) {
                searchEditView.getEditTextView().setHint(Ei18n.CONSTANTS.Search());
            } else {
                FilterModel fm = suggestionListView.getFilters().get(index);
                searchEditView.getEditTextView().setHint(Ei18n.CONSTANTS.Search() + " " + fm.getFilterLabelName());
            }
        }
    }

    private void selectSuggestion(ESuggestionModel entity, int position) {
        if (isUseAsSelector()) {
            Intent resIntent = new Intent();
            resIntent.putExtra(SELECTED_SUGGESTION_EXTRA, entity);
            setResult(Activity.RESULT_OK, resIntent);
            finish();
        } else {
            onSuggestionSelected(entity, position);
        }
    }

    /**
     * Refreshes the store for the given filter through a copy that asks for up to 1000 rows with
     * the same filter parameter and an empty DocFilter. The search text is captured at call time,
     * not when the callback runs.
     */
    private void updateCache(final FilterModel currentFilterModel, final int position) {
        final String searchText = searchEditView == null ? "" : searchEditView.getEditTextView().getText().toString();
        FilterModel cacheFilters = new FilterModel(
                currentFilterModel.getEntityClassName(),
                currentFilterModel.getFilterMethodName(), "cache suggestions", "0");
        cacheFilters.setSize(1000);
        cacheFilters.setFilterParameter(currentFilterModel.getFilterParameter());
        cacheFilters.setDocFilter(new DocFilter());

        SuggestionStore store = SuggestionStore.getStore(createCacheKey(currentFilterModel), cacheFilters, null,
                getContext());
        store.setSuggestionDataBuild(suggestionDataBuild);
        store.updateCache(new SuggestionStore.DataUpdateCallback() {

            @Override
            public void onUpdate(List<ESuggestionModel> tags, boolean deletedCache) {
                if (!cacheInitiated) {
                    // If the store returned fewer rows than one page, the list is told loading is
                    // already complete.
                    boolean filteredLoaded = tags.size() < suggestionListView.getPageSize();
                    initListComponent(suggestionListView, createFilters(), true, filteredLoaded);
                } else {
                    // Tab taps call updateCache with position 0 after selecting the tab
                    // themselves, so only a non-zero initial filter is reselected here.
                    if (position > 0) {
                        suggestionListView.selectFilter(position, false);
                    }
                }

                // Non-blank text reruns the search for that text; blank text shows the whole
                // cached list through an empty search.
                if (searchText.trim().length() > 0) {
                    if (suggestionListView.getDataAdapter() != null) {
                        suggestionListView.getDataAdapter().clear();
                        suggestionListView.getDataAdapter().addAll(tags);
                    }
                    searchAndUpdateResults(currentFilterModel, searchText);
                } else {
                    showSuggestions(currentFilterModel);
                }
                // Set only after the branch above, so the first callback still takes the
                // initListComponent path.
                cacheInitiated = true;
                updateSearchTextHint(suggestionListView.getSelectedFilterIndex());
            }

        });
    }

    @Override
    protected void initListComponent(EListView listComp, List<FilterModel> filtersList, boolean initSearch,
            boolean loadCompleted) {
        // After the base setup, the tab row listener is replaced so a tap clears the list message,
        // selects that tab and refreshes its store.
        super.initListComponent(listComp, filtersList, initSearch, loadCompleted);
        suggestionListView.getFilterTabsView().getFilterTabsAdaptor()
                .setRowListener(new EListViewRowListener<FilterModel>() {

                    @Override
                    public void onObjectSelected(FilterModel entity, int position, View view) {
                        suggestionListView.setListMessage(null);
                        suggestionListView.selectFilter(position, false);
                        updateCache(entity, 0);
                    }
                });
    }

    private void showSuggestions(FilterModel cacheFilters) {
        searchAndUpdateResults(cacheFilters, "");
    }

    /**
     * Filters without a filter parameter are keyed by entity class name, so such filters for the
     * same class share one store.
     */
    protected String createCacheKey(FilterModel cacheFilters) {
        return cacheFilters.getFilterParameter() == null ? cacheFilters.getEntityClassName()
                : cacheFilters.getFilterParameter();
    }

    public ESuggestionListView getSuggestionListView() {
        return suggestionListView;
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations turns off the closing transition.
        overridePendingTransition(0, 0);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The edit view is built once and reused if the menu is created again.
        if (searchEditView == null) {
            createSearchEditView();
        }
        getSupportActionBar().setDisplayShowCustomEnabled(true);

        // 38 dp is converted to pixels for the custom view height in the action bar.
        int actionBarHeight = (int) EAndroidUtils.convertDpToPixel((float) 38, getContext());
        ActionBar.LayoutParams lp1 = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, actionBarHeight);

        getSupportActionBar().setCustomView(searchEditView, lp1);
        return true;
    }

    /**
     * Builds the white-on-translucent search field, makes it single-line with sentence
     * capitalization, attaches the text watcher and opens the soft keyboard 300 ms later.
     */
    public void createSearchEditView() {
        searchEditView = new IconEdit(getContext());

        searchEditView.setIconResId(R.drawable.ic_search_white);

        searchEditView.setBackgroundResource(R.drawable.semiopaque_rounded_back);
        searchEditView.getIconView().setColorFilter(Color.argb(200, 255, 255, 255));
        searchEditView.getEditTextView().setTextColor(Color.argb(225, 255, 255, 255));
        searchEditView.getEditTextView().setHint(Ei18n.CONSTANTS.Search());
        searchEditView.getEditTextView().setHintTextColor(Color.argb(150, 255, 255, 255));
        searchEditView.setText("");
        searchEditView.setCloseColor(Color.argb(225, 250, 250, 250));
        searchEditView.getEditTextView().setFocusableInTouchMode(true);

        searchEditView.getEditTextView().setLines(1);
        searchEditView.getEditTextView().setMaxLines(1);
        searchEditView.getEditTextView().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        searchEditView.getEditTextView().setFocusable(true);
        searchEditView.getEditTextView().requestFocus();
        searchEditView
                .setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) EAndroidUtils.convertDpToPixel(42, getContext())));

        searchEditView.getEditTextView().addTextChangedListener(new TextWatcher() {

            private SelfResetTimer srt = new SelfResetTimer();

            @Override
            public void onTextChanged(final CharSequence s, int start, int before, int count) {
                // Typing before the first store update does nothing; that update runs its own
                // search with the text present at the time.
                if (!cacheInitiated) {
                    return;
                }
                // Each change hands a search to the timer with a 500 ms delay; the selected filter
                // is read when the runnable runs, not when the key is typed.
                srt.run(new Runnable() {
                    public void run() {
                        FilterModel currentFilterModel = suggestionListView.getSelectedFilter();
                        searchAndUpdateResults(currentFilterModel, s.toString());
                    };
                }, 500);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        Handler h = new Handler();
        h.postDelayed(new Runnable() {

            @Override
            public void run() {
                EAndroidUtils.showSoftKeyboard(getContext(), searchEditView);
            }
        }, 300);
    }

    /**
     * Does nothing when no filter is selected.
     */
    public void refreshResults(String searchText) {
        FilterModel fm = suggestionListView.getSelectedFilter();
        if (fm != null) {
            searchAndUpdateResults(fm, searchText);
        }
    }

    public String getSearchText() {
        return searchEditView.getEditTextView().getText().toString();
    }

    /**
     * Reloads the cached rows for the filter, optionally puts a hashtag row at the top, narrows
     * the adapter by the text and, when few rows remain, requests the first server page.
     */
    private void searchAndUpdateResults(final FilterModel filter, final String text) {
        showLocalCacheSuggestions(filter);
        // Hashtag handling only runs for non-empty text and only when hashtag search is enabled.
        if (text.length() != 0 && enableHashtagSearch) {
            String hashTagSearch = normalizeHashTag(text);
            hashtagSuggestion.setTitle(hashTagSearch);
            hashtagSuggestion.setKey(hashTagSearch);
            List<ESuggestionModel> values = suggestionListView.getDataAdapter().getEntities();
            if (!suggestionListView.getDataAdapter().setEntity(hashtagSuggestion)) {
                suggestionListView.getDataAdapter().add(0, hashtagSuggestion);
            }
            int cnt = 0;
            // remove the top hashtag if it already exists on the list
            for (ESuggestionModel suggestionModel : values) {
                if (suggestionModel.getKey().equals(hashtagSuggestion.getKey())) {
                    cnt++;
                }
            }
            // Two or more rows carrying the hashtag key means the top entry is a duplicate, so
            // index 0 is removed.
            if (cnt >= 2) {
                suggestionListView.getDataAdapter().remove(0);
            }

            // refresh the ui
            suggestionListView.getDataAdapter().notifyAllDataChanged();
        }

        suggestionListView.setListMessage(null);
        suggestionListView.getDataAdapter().getFilter()
                .filter(text, new Filter.FilterListener() {

                    @Override
                    public void onFilterComplete(int count) {
                        // The filter's search text, offset and DocFilter are reset only after
                        // local filtering finishes, so a request starts from page one with the new
                        // text.
                        filter.setSearchText(text);
                        filter.setOffset(0);
                        filter.setDocFilter(new DocFilter());
                        int size = 0;
                        for (ESuggestionModel obj : suggestionListView.getDataAdapter().getEntities()) {
                            size++;
                        }

                        if (enabledDataRequests(filter)) {
                            // A server page is requested only when fewer rows than a page remain
                            // locally, the selected filter is at offset 0 and the text is long
                            // enough. Example: page size 20, 5 local matches and text "ab" lead to
                            // firstPage().
                            boolean newRequest = size < suggestionListView.getPageSize()
                                    && suggestionListView.getSelectedFilter() != null
                                    && suggestionListView.getSelectedFilter().getOffset() == 0;
                            if (newRequest && isEnoughCharacters(text)) {
                                suggestionListView.firstPage();
                            }
                        }
                    }
                });

    }

    private void showLocalCacheSuggestions(FilterModel fm) {
        // The cached list is copied into a new LinkedList before prefilterSuggestions, so the hook
        // can change it without altering the store's list; a null cache becomes an empty list.
        suggestionListView.getDataAdapter().clear();
        String cacheKey = createCacheKey(fm);
        SuggestionStore sb = SuggestionStore.getStore(cacheKey, fm, null, getContext());
        List<ESuggestionModel> preCachedSuggestions = sb.getCachedSuggestions();
        List<ESuggestionModel> preFilteredSuggestions = preCachedSuggestions == null ?
                new LinkedList<ESuggestionModel>() : preCachedSuggestions;
        preFilteredSuggestions = prefilterSuggestions(fm, new LinkedList<ESuggestionModel>(preFilteredSuggestions));
        suggestionListView.getDataAdapter().clear();
        suggestionListView.getDataAdapter().addAll(preFilteredSuggestions);
    }

    /**
     * Hook for dropping or reordering cached rows per filter; the default returns the list
     * unchanged.
     */
    protected List<ESuggestionModel> prefilterSuggestions(FilterModel fm, List<ESuggestionModel> list) {
        return list;
    }


    /**
     * Called for a tapped row only when the activity is not used as a selector.
     */
    protected abstract void onSuggestionSelected(ESuggestionModel entity, int position);

    /**
     * Called again on each delayed setup and first store update, so it must return the same
     * filters in the same order and hold at least initialFilter + 1 entries.
     */
    protected abstract List<FilterModel> createFilters();

    /**
     * Runs after the list view is attached and before the delayed cache load.
     */
    protected abstract void initSuggestionsList(ESuggestionListView listView);


    /**
     * Length is measured after trimming: "ab" passes, "#ab" fails, "#abc" passes.
     */
    private boolean isEnoughCharacters(String tx) {
        tx = tx.trim();
        if (tx.startsWith("#")) {
            return tx.length() >= 4;
        }
        return tx.length() >= 2;
    }

    /**
     * Hook that can block server requests for a filter; local filtering still runs.
     */
    protected boolean enabledDataRequests(FilterModel filter) {
        return true;
    }

    /**
     * Trims the text, keeps only letters and digits, puts one "#" in front and lowercases the
     * result, e.g. " Big Cats! " becomes "#bigcats". A null input returns null.
     */
    protected String normalizeHashTag(String tx) {
        if (tx == null) {
            return null;
        }

        tx = tx.trim();
        StringBuffer sb = new StringBuffer();

        int lenTx = tx.length();
        sb.append('#');
        for (int i = 0; i < lenTx; i++) {
            char ch = tx.charAt(i);
            if (Character.isDigit(ch) || Character.isLetter(ch)) {
                sb.append(ch);
            }
        }

        return sb.toString().toLowerCase();
    }

    @Override
    public void onBackPressed() {
        // With tab filters hidden and more than one filter, back shows the tabs again at filter 0,
        // clears the text and reruns an empty search instead of leaving. Clearing the text also
        // fires the text watcher.
        if (suggestionListView.isFilterAsTabs() && !suggestionListView.isFilterTabsVisible()
                && suggestionListView.getFilters().size() > 1) {
            suggestionListView.selectFilter(0, false);
            suggestionListView.setFilterTabsVisible(true);
            searchEditView.getEditTextView().setText("");
            searchAndUpdateResults(suggestionListView.getSelectedFilter(), "");
        } else {
            // Otherwise the caller gets RESULT_CANCELED before the default back handling closes
            // the activity.
            setResult(Activity.RESULT_CANCELED);
            super.onBackPressed();
        }
    }
}
