package ro.alvatra.androidlib.base;

import android.content.Context;
import android.util.Log;

import biz.talrenor.platform.generic.shared.DocFilter;
import biz.talrenor.platform.generic.shared.FilterModel;
import biz.talrenor.platform.generic.shared.ParserUtils;
import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.entities.ESuggestionModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModelList;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import ro.alvatra.androidlib.EAndroidUtils;
import ro.alvatra.androidlib.NAsyncCallback;
import ro.alvatra.androidlib.NTaskOperation;
import ro.alvatra.androidlib.R;
import ro.alvatra.androidlib.SessionManager;
import ro.alvatra.androidlib.endpoints.EBaseServiceEndpoint;
import ro.alvatra.androidlib.endpoints.IDatastoreEndpoint;

/**
 * A class that may be used to fetch and provide data source 
 * for suggestions views like {@link android.widget.AutoCompleteTextView} 
 * and similar
 */
public class SuggestionStore {
    private static final String TAG_LOG = "SuggestionStore";
    /**
     * Cached lists older than this are fetched again by updateCache.
     */
    private static long EXPIRATION_TIME = 60 * 12 * Utils.TIME_1_MIN; // 12h

    /**
     * These static maps are keyed by store name and shared by all instances for the life of the
     * process. clearAllStores empties them.
     */
    private static Map<String, List<ESuggestionModel>> cacheMap = new HashMap<String, List<ESuggestionModel>>();
    private static Map<String, Long> cacheSetTimeMap = new HashMap<String, Long>();
    private static Map<String, SuggestionStore> suggestionStoreMap = new HashMap<String, SuggestionStore>();

    private List<ESuggestionModel> cachedSuggestions;
    private PendingRequestHandler pendingRequestHandler;
    private FilterModel cacheFilter;
    private FilterModel serverFilter;
    private Context context;
    private SuggestionArrayAdapter adapter;
    private String name;
    private boolean isRequesting = false;
    private SuggestionViewUpdateHandler suggestionViewUpdateHandler;
    private LinkedList<ESuggestionModel> storedCachedSuggestions;
    private Map<String, List<ESuggestionModel>> datasourceCacheMap;
    private SuggestionDataBuild suggestionDataBuild;

    /**
     * Instances are created only through getStore. For guests nothing is loaded, so
     * storedCachedSuggestions stays null until storeSuggestion replaces it.
     */
    private SuggestionStore(String name, FilterModel cacheFilter, FilterModel serverFilter, Context context) {
        this.cacheFilter = cacheFilter;
        this.serverFilter = serverFilter;
        this.context = context;
        this.name = name;
        cachedSuggestions = cacheMap.get(name);
        datasourceCacheMap = new HashMap<>();
        if (!SessionManager.isGuest()) {
            loadStoredCacheSuggestions();
        }
    }

    /**
     * Get an instance of a suggestion store for a name
     *
     * @param name           The name of the store should be unique
     * @param cacheFilter    The filter that will retrieve from server a list of objects used for caching
     * @param serverFilter   The filter that will retrieve from server a list of suggestions based on search
     * @param context        Current context
     *
     * @return a suggestion store instance
     */
    public static SuggestionStore getStore(String name, FilterModel cacheFilter, FilterModel serverFilter, Context context) {
        // An existing store is returned unchanged. The filters and context passed here are ignored
        // for it, so callers change filters through the setters.
        SuggestionStore suggestionStore = suggestionStoreMap.get(name);
        if (suggestionStore == null) {
            suggestionStore = new SuggestionStore(name, cacheFilter, serverFilter, context);
            suggestionStore.setCacheFilter(cacheFilter);
            suggestionStore.setServerFilter(serverFilter);
            suggestionStoreMap.put(name, suggestionStore);
        }
        return suggestionStore;
    }

    public static void clearAllStores() {
        cacheMap.clear();
        suggestionStoreMap.clear();
        cacheSetTimeMap.clear();
    }

    public void setSuggestionDataBuild(SuggestionDataBuild suggestionDataBuild) {
        this.suggestionDataBuild = suggestionDataBuild;
    }

    private void loadStoredCacheSuggestions() {
        try {
            File f;
            // One file per user key ("na_" when no profile) and per store name reduced to ASCII
            // letters, digits and spaces. For example, names "tags:en" and "tagsen" share the file
            // "rc_cachedsuggestions_na_tagsen".
            String userPrefix = SessionManager.getUserProfile() == null ? "na_" : SessionManager.getUserProfile().getKey() + "_";
            String suggestionName = name.replaceAll("[^A-Za-z0-9 ]", "");
            f = new File(context.getDir("data", Context.MODE_PRIVATE), "rc_cachedsuggestions_" + userPrefix + suggestionName);

            FileInputStream fis = new FileInputStream(f);
            try {
                ObjectInputStream ois = new ObjectInputStream(fis);
                // The file must hold a serialized LinkedList of ESuggestionModel. A missing or
                // unreadable file leaves an empty list.
                storedCachedSuggestions = (LinkedList<ESuggestionModel>) ois.readObject();
            } finally {
                fis.close();
            }
            if (storedCachedSuggestions == null) {
                storedCachedSuggestions = new LinkedList<>();
            }
            Log.i(TAG_LOG, "Suggestion cache loaded from file: " + name);
        } catch (final IOException e) {
            storedCachedSuggestions = new LinkedList<>();
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            storedCachedSuggestions = new LinkedList<>();
            e.printStackTrace();
        }
    }

    /**
     * The whole list is rewritten in the background. The user prefix is taken on the calling
     * thread when the write is scheduled.
     */
    private void storedCacheSuggestions() {
        if (storedCachedSuggestions == null) return;
        final String userPrefix = SessionManager.getUserProfile() == null ? "na_" : SessionManager.getUserProfile().getKey() + "_";
        final LinkedList<ESuggestionModel> snapshot = new LinkedList<>(storedCachedSuggestions);
        EAndroidUtils.runInBackground(new NTaskOperation<Boolean>("writeCacheSuggestions") {
            @Override
            public Boolean executeOperation() throws IOException {
                File f;
                String suggestionName = SuggestionStore.this.name.replaceAll("[^A-Za-z0-9 ]", "");
                f = new File(SuggestionStore.this.context.getDir("data", Context.MODE_PRIVATE), "rc_cachedsuggestions_" + userPrefix + suggestionName);
                // Has no effect if the file exists. The output stream below truncates the file
                // anyway.
                f.createNewFile();

                FileOutputStream fos = new FileOutputStream(f);
                ObjectOutputStream oos = new ObjectOutputStream(fos);
                oos.writeObject(snapshot);
                oos.flush();
                oos.close();
                return true;
            }
        }, new NAsyncCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result, String operationName) {
                Log.i(TAG_LOG, "Suggestions cache to file successfully written: " + name);
            }

            @Override
            public void onFailure(Throwable caught, String operationName) {
                super.onFailure(caught, operationName);
            }
        });
    }

    public static boolean isFromCache(ESuggestionModel suggestionModel) {
        return ParserUtils.toBoolean(suggestionModel.getCustomDataMap().get("fromCache"), false);
    }

    /**
     * Moves the suggestion to the newest position. The stored list runs oldest first and is capped
     * at 1000 entries. The "default" list, once built, gets it at the front (newest first). On an
     * exception the stored list is kept (an empty one is created if none exists) and then written.
     */
    public synchronized void storeSuggestion(ESuggestionModel suggestionModel) {
        try {
            remove(suggestionModel, storedCachedSuggestions);
            suggestionModel.addToCustomMap("fromCache", "true");
            storedCachedSuggestions.add(suggestionModel);
            // Adding a 1001st entry drops the oldest one at index 0.
            if (storedCachedSuggestions.size() > 1000) {
                storedCachedSuggestions.remove(0);
            }
            List<ESuggestionModel> suggestionModels = datasourceCacheMap.get("default");
            if (suggestionModels != null) {
                remove(suggestionModel, suggestionModels);
                suggestionModels.add(0, suggestionModel);
            }
        } catch (Exception e) {
            Log.e(TAG_LOG, "Could not store suggestion: " + name, e);
            if (storedCachedSuggestions == null) {
                storedCachedSuggestions = new LinkedList<>();
            }
        }
        storedCacheSuggestions();
    }

    public synchronized void removeStoredSuggestion(ESuggestionModel suggestionModel) {
        // The file is rewritten only when an entry was actually removed.
        if (remove(suggestionModel, storedCachedSuggestions)) {
            storedCacheSuggestions();
        }
        List<ESuggestionModel> suggestionModels = datasourceCacheMap.get("default");
        if (suggestionModels != null) {
            remove(suggestionModel, suggestionModels);
        }
    }

    public void setSuggestionViewUpdateHandler(SuggestionViewUpdateHandler suggestionViewUpdateHandler) {
        this.suggestionViewUpdateHandler = suggestionViewUpdateHandler;
    }

    /**
     * If set, used to fetch from server the objects that populate the local cache;
     * If not set, the cache stays empty
     * Can be changed on the fly so no need to recreate or retrieve the store instance as they are unique
     *
     * @param cacheFilter The filter to use for populating the local store
     */
    public void setCacheFilter(FilterModel cacheFilter) {
        this.cacheFilter = cacheFilter;
    }

    /**
     * Get the cached filter
     */
    public FilterModel getCacheFilter() {
        return cacheFilter;
    }

    /**
     * If set, filter on server for results, if not set no server search is done
     * Can be changed on the fly so no need to recreate or retrieve the store instance as they are unique
     *
     * @param serverFilter The filter to use for searching in the server
     */
    public void setServerFilter(FilterModel serverFilter) {
        this.serverFilter = serverFilter;
    }

    /**
     * The server filter set
     */
    public FilterModel getServerFilter() {
        return serverFilter;
    }

    public EArrayAdapter getAdapter() {
        // Until an update or search succeeds, each call returns a new empty adapter.
        return this.adapter == null ? getEmptyAdapter(context) : this.adapter;
    }

    public static EArrayAdapter getEmptyAdapter(final Context context) {
        EArrayAdapter adapterModels = new SuggestionArrayAdapter(context, R.layout.custom_suggestion_view, new ArrayList<ESuggestionModel>(), null);
        return adapterModels;
    }

    /**
     * Force a recreation of the store cache (eg: when store was populated after it was instantiated)
     *
     * @param callback the callback to notify when the update was done and UI may be setup
     */
    public void updateCache(final DataUpdateCallback callback) {
        updateCache(null, callback);
    }

    /**
     * Force a recreation of the store cache (eg: when store was populated after it was instantiated)
     *
     * @param callback the callback to notify when the update was done and UI may be setup
     */
    public void updateCache(final String datasourceId, final DataUpdateCallback callback) {

        // Empties the current adapter so stale rows are not shown while reloading.
        if (this.adapter != null) {
            this.adapter.clear();
            this.adapter.notifyDataSetChanged();
        }

        Log.i("tag", "Getting suggestions for: " + datasourceId);

        // With no cache filter, the callback fires at once with an empty, non-partial list.
        if (cacheFilter == null) {
            cachedSuggestions = new LinkedList<>();
            callback.onUpdate(cachedSuggestions, false);
        } else {
            List<ESuggestionModel> cachedList = cacheMap.get(name);
            Long setTimeMillis = cacheSetTimeMap.get(name);
            // Refetch when no list or timestamp exists, or when it has expired. For example, a
            // list set at time T is refetched once now > T + 12h.
            if (cachedList == null || setTimeMillis == null || new Date().getTime() > (setTimeMillis + EXPIRATION_TIME)) {

                // This changes the caller's FilterModel: the doc filter is reset and the size is
                // fixed at 1000 per fetch.
                cacheFilter.setDocFilter(new DocFilter());
                cacheFilter.setSize(1000);

                IDatastoreEndpoint datastore = EBaseAppContext.getDSEndpoint(context);
                ((EBaseServiceEndpoint) datastore).setLoadingShower(null);
                datastore.getEntities(cacheFilter, new NAsyncCallback<ObjectModelList>() {
                    @Override
                    public void onSuccess(ObjectModelList resultList, String operationName) {
                        cachedSuggestions = new Utils.ObjectListExtractor<ESuggestionModel>().extract(resultList);
                        // If extraction yields null, the callback is never called.
                        if (cachedSuggestions == null) {
                            return;
                        }

                        if (suggestionDataBuild != null) {
                            cachedSuggestions = suggestionDataBuild.buildSuggestionsData(cachedSuggestions);
                        }

                        for (ESuggestionModel suggestionModel : cachedSuggestions) {
                            suggestionModel.setCached(true);
                        }

                        // datasourceCacheMap is only added to, never cleared. Entries from earlier
                        // fetches stay, and the key check prevents duplicates.
                        createFilteredDatasourceSuggestions();

                        //Update cache and send result

                        cacheMap.put(name, new LinkedList<ESuggestionModel>(cachedSuggestions));
                        // The shared cache holds a copy, so later changes to this store's list
                        // don't alter it.
                        cacheSetTimeMap.put(name, new Date().getTime());

                        List<ESuggestionModel> cachedListTmp = extractSuggestionsByDatasource(datasourceId);

                        // The adapter and the callback receive the same copy, separate from the
                        // datasource lists.
                        LinkedList<ESuggestionModel> result = new LinkedList<ESuggestionModel>(cachedListTmp);

                        SuggestionArrayAdapter modelsAdapter = new SuggestionArrayAdapter(context, R.layout.custom_suggestion_view, result, suggestionViewUpdateHandler);
                        SuggestionStore.this.adapter = modelsAdapter;
                        callback.onUpdate(result, false);
                    }
                });
            } else {
                // Unlike the fetch path, this shares the cached list instance itself.
                cachedSuggestions = cachedList;
                createFilteredDatasourceSuggestions();

                List<ESuggestionModel> cachedListTmp = extractSuggestionsByDatasource(datasourceId);

                // Here the adapter and the callback each get their own copy.
                SuggestionArrayAdapter modelsAdapter = new SuggestionArrayAdapter(context, R.layout.custom_suggestion_view, new LinkedList<ESuggestionModel>(cachedListTmp), suggestionViewUpdateHandler);
                SuggestionStore.this.adapter = modelsAdapter;
                callback.onUpdate(new LinkedList<ESuggestionModel>(cachedListTmp), false);
            }
        }
    }

    public List<ESuggestionModel> getCachedSuggestions() {
        // Returns null only when nothing is stored and no cache has been loaded.
        List<ESuggestionModel> cachedList = extractSuggestionsByDatasource(null);
        if (cachedList != null) {
            return new LinkedList<ESuggestionModel>(cachedList);
        }
        return null;
    }

    public List<ESuggestionModel> getCachedSuggestions(String datasourceId) {
        List<ESuggestionModel> cachedList = extractSuggestionsByDatasource(datasourceId);
        if (cachedList != null) {
            return new LinkedList<ESuggestionModel>(cachedList);
        }
        return null;
    }

    /**
     * Builds one list per datasource, in cache order. Suggestions without datasources appear in
     * none of these lists.
     */
    private void createFilteredDatasourceSuggestions() {
        if (this.cachedSuggestions == null) {
            return;
        }

        for (ESuggestionModel suggestionModel : cachedSuggestions) {
            List<String> datasources = suggestionModel.getDatasources();
            if (Utils.isListEmpty(datasources)) {
                continue;
            }
            for (String datasource : datasources) {
                List<ESuggestionModel> suggestionModels = datasourceCacheMap.get(datasource);
                if (suggestionModels == null) {
                    suggestionModels = new LinkedList<ESuggestionModel>();
                    datasourceCacheMap.put(datasource, suggestionModels);
                }
                if (!contains(suggestionModel, suggestionModels)) {
                    suggestionModels.add(suggestionModel);
                }
            }
        }
    }

    private List<ESuggestionModel> extractSuggestionsByDatasource(String datasourceId) {
        if (datasourceId == null) {
            //Build the default list from the stored suggestions, and keep it for prepending searches
            List<ESuggestionModel> suggestionModels = datasourceCacheMap.get("default");
            if (suggestionModels == null) {
                suggestionModels = addToCacheSuggestions(storedCachedSuggestions, true, false);
                datasourceCacheMap.put("default", suggestionModels);
            }
            return suggestionModels;
        }
        List<ESuggestionModel> cachedSuggestions = datasourceCacheMap.get(datasourceId);
        // An unknown datasource gets a new empty list that is not stored.
        return cachedSuggestions == null ? new LinkedList<ESuggestionModel>() : cachedSuggestions;
    }

    /**
     * Filters the store for a provided value
     * Note: Provide a callback to get a callback when the adapter was updated with the results
     *
     * @param text     The text to search for
     * @param callback The callback that is notified when the update is done
     */
    public void filter(String text, final DataUpdateCallback callback) {
        // Empty text starts no request and never invokes the callback.
        if (Utils.isEmpty(text)) {
            return;
        }

        // Without a server filter, searching does nothing.
        if (this.serverFilter != null) {
            if (pendingRequestHandler != null) {
                // The previous request is invalidated so its late response is dropped and cannot
                // overwrite newer results.
                pendingRequestHandler.invalidateCurrent();
            }
            pendingRequestHandler = new PendingRequestHandler(this);
            pendingRequestHandler.execute(text, callback);
        }
    }

    protected ESuggestionModel convert(ObjectModel model) {
        ESuggestionModel suggestionModel = new ESuggestionModel();
        suggestionModel.setSuggestionEntityName(model.getClass().getName());
        suggestionModel.setSuggestionType(ESuggestionModel.TYPE_OBJECT);
        suggestionModel.setKey(model.getKey());
        suggestionModel.setCreationTime(new Date());
        suggestionModel.setImageLink(model.getImageLink());
        suggestionModel.setThumbImageLink(model.getThumbImageLink());
        suggestionModel.setTitle(model.getVisualId());
        suggestionModel.setCustomDataMap(model.getCustomDataMap());
        suggestionModel.setReservedDataMap(model.getReservedDataMap());
        return suggestionModel;
    }

    /**
     * Adds the objects of the list to the cache without updating Adapter content
     * List is order-persistant (iteration will return elements in the same order as the input list)
     *
     * @param results        The objects to add to the cache
     * @param cacheIsPrepend If the objects should be added at the start of the list
     * @param checkExisting  If the result array should check for existing items into the array
     */
    private List<ESuggestionModel> addToCacheSuggestions(List<ESuggestionModel> results, boolean cacheIsPrepend, boolean checkExisting) {
        // Empty input returns a copy of the cache list (null if there is none).
        if (Utils.isListEmpty(results)) {
            return cachedSuggestions == null ? null : new ArrayList<ESuggestionModel>(cachedSuggestions);
        }

        List<ESuggestionModel> suggestionModelList = cachedSuggestions == null ? new ArrayList<ESuggestionModel>() : new ArrayList<>(cachedSuggestions);

        for (ESuggestionModel aResult : results) {

            // Keys are checked against cachedSuggestions, not the working list. New keys are added
            // directly. Existing ones are first removed, then re-added at the same end. For
            // example, cache [A,B] and results [B,C] appended give [A,B,C].
            if (!contains(aResult, cachedSuggestions) && checkExisting) {
                if (cacheIsPrepend) {
                    suggestionModelList.add(0, aResult);
                } else {
                    suggestionModelList.add(aResult);
                }
            } else {
                remove(aResult, suggestionModelList);

                if (cacheIsPrepend) {
                    suggestionModelList.add(0, aResult);
                } else {
                    suggestionModelList.add(aResult);
                }
            }
        }

        return suggestionModelList;
    }

    private boolean contains(ESuggestionModel currentObject, List<ESuggestionModel> list) {
        if (list == null) return false;
        for (ESuggestionModel object : list) {
            // Entries without a key never match.
            if (object.getKey() != null && object.getKey().equals(currentObject.getKey())) {
                return true;
            }
        }

        return false;
    }

    private boolean remove(ESuggestionModel currentObject, List<ESuggestionModel> list) {
        if (list == null || currentObject == null) {
            return false;
        }

        int index = -1;
        int i = 0;
        for (ESuggestionModel object : list) {
            if (object == null) continue;
            // Null entries are skipped, but list entries must have a non-null key. Only the first
            // match is removed.
            if (object.getKey().equals(currentObject.getKey())) {
                index = i;
                break;
            }
            i++;
        }
        if (index >= 0) {
            list.remove(index);
            return true;
        }
        return false;
    }

    private boolean containsByType(ESuggestionModel currentObject, List<ESuggestionModel> list) {
        for (ESuggestionModel object : list) {
            if (object.getTitle().equals(currentObject.getTitle())) {
                if (currentObject.getReferenceType() != null && currentObject.getReferenceType().equals(object.getReferenceType())) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Interface to notify of the suggestions filtered results
     */
    public interface DataUpdateCallback {
        /**
         * Called when the filtering was done
         *
         * @param results The objects matching the filter
         * @param partial true if the server search returned results
         */
        void onUpdate(List<ESuggestionModel> results, boolean partial);
    }

    public interface SuggestionDataBuild {
        List<ESuggestionModel> buildSuggestionsData(List<ESuggestionModel> suggestionModelList);
    }

    /**
     * Class to handle pending requests for a store;
     * New filter should invalidate the old filter so that no filter overlap is done on AutocompleteTextView or the like
     */
    private class PendingRequestHandler {
        /**
         * Cleared by invalidateCurrent, which turns any later response into a no-op.
         */
        private SuggestionStore store;

        public PendingRequestHandler(SuggestionStore store) {
            this.store = store;
        }

        public void invalidateCurrent() {
            store = null;
        }

        public void handle(ObjectModelList resultList, DataUpdateCallback callback) {
            // Read once so an invalidation during handling doesn't switch the store midway.
            SuggestionStore currentStore = store;
            if (currentStore != null) {
                currentStore.handleRequestResponse(resultList, callback);
            }
        }

        public void execute(String searchText, final DataUpdateCallback callback) {
            if (store == null) {
                return;
            }


            isRequesting = true;

            // This changes the shared server filter: each search asks for at most 10 results.
            serverFilter.setSearchText(searchText);
            serverFilter.setDocFilter(new DocFilter());
            serverFilter.setSize(10);

            IDatastoreEndpoint datastore = EBaseAppContext.getDSEndpoint(context);
            datastore.getEntities(serverFilter, new NAsyncCallback<ObjectModelList>() {
                @Override
                public void onSuccess(ObjectModelList resultList, String operationName) {
                    // Routed through handle so the response of an invalidated request is ignored.
                    handle(resultList, callback);
                }

                @Override
                public void onFailure(Throwable caught, String operationName) {
                    isRequesting = false;
                    super.onFailure(caught, operationName);
                }
            });

        }
    }

    private void handleRequestResponse(ObjectModelList resultList, DataUpdateCallback updateCallback) {
        // When the response is rejected, the callback is not invoked.
        if (!EAndroidUtils.handleObjectModelListResponse(context, resultList)) {
            return;
        }

        List<ObjectModel> objectList = new Utils.ObjectListExtractor<ObjectModel>().extract(resultList);
        // "Partial" here means the server returned at least one object.
        boolean hasMoreResults = !Utils.isListEmpty(objectList);
        List<ESuggestionModel> suggestionModelList = new LinkedList<>();
        for (ObjectModel object : objectList) {
            suggestionModelList.add(convert(object));
        }

        // Server results go after the cached items. Results whose key is already cached move to
        // the end.
        List<ESuggestionModel> cache = addToCacheSuggestions(suggestionModelList, false, true);

        List<String> tagList = new ArrayList<>();

        // The adapter and the callback share this same list instance.
        SuggestionArrayAdapter modelsAdapter = new SuggestionArrayAdapter(context, R.layout.custom_suggestion_view, cache, suggestionViewUpdateHandler);
        SuggestionStore.this.adapter = modelsAdapter;
        updateCallback.onUpdate(cache, hasMoreResults);
    }
}
