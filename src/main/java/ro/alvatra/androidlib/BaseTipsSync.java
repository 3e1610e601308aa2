/*
 * Loads tips from the data source endpoint, filters them, and indexes them by reference id and by
 * category. It tracks which tips the current user has read as a per-user string set in the app
 * preferences. loadTips must run first, because it sets the per-user preference key. Until then
 * isTipRead reports every tip as read, and every mark method except markAsRead does nothing. The
 * load callback rebuilds four maps, unread tips and visible tips by reference and by category,
 * then passes copies of the unread maps and a count to the listener. The mark methods add tip keys
 * to the stored set and the query methods recheck it, so tips marked after loading drop out.
 */
package ro.alvatra.androidlib;

import android.content.Context;

import biz.talrenor.platform.generic.shared.FilterModel;
import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.datasource.MobileDatasourceConstants;
import biz.talrenor.platform.generic.shared.entities.ETipModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModelList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ro.alvatra.androidlib.base.EBaseAppContext;

public class BaseTipsSync {
    private Context context;

    /**
     * Every tip accepted by the last load, read or not; the startup methods scan this list.
     */
    private List<ETipModel> tipsList = new LinkedList<ETipModel>();
    /**
     * Unread tips at load time, grouped by reference id; it is also the monitor the synchronized
     * blocks use.
     */
    private Map<String, List<ETipModel>> refTipsMap = new HashMap<String, List<ETipModel>>();
    /**
     * Every tip the user can see, grouped by reference id, read or not; markAllAsRead draws on it.
     */
    private Map<String, List<ETipModel>> fullRefTipsMap = new HashMap<String, List<ETipModel>>();

    /**
     * Unread tips at load time, grouped by category.
     */
    private Map<String, List<ETipModel>> categoryTipsMap = new HashMap<String, List<ETipModel>>();
    /**
     * Every visible tip, grouped by category, read or not.
     */
    private Map<String, List<ETipModel>> fullCategoryTipsMap = new HashMap<String, List<ETipModel>>();

    /**
     * Decides only tips that list allowed user types, because tips without such a list are
     * accepted without calling it; here it accepts all.
     */
    protected boolean allowTip(ETipModel tipModel) {
        return true;
    }
    public BaseTipsSync(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void loadTips(TipsLoadedListener listener) {
        loadTips(null, listener);
    }
    public void loadTips(String filter, final TipsLoadedListener listener) {
        // The read-set key is built from the user's email and set before the request is sent.
        markedTipsKey = "readTipsList-"+SessionManager.getUserProfile().getEmail();
        String filterValue = filter == null ? MobileDatasourceConstants.TIPS_AVAILABLE : filter;
        // Requests up to 500 tips; a null filter means the TIPS_AVAILABLE filter.
        FilterModel filterModel = new FilterModel(ETipModel.class.getName(), filterValue, "Tips", "0");
        filterModel.setSize(500);
        EBaseAppContext.getDSEndpoint(getContext().getApplicationContext()).getEntities(filterModel, new NAsyncCallback<ObjectModelList>() {
            @Override
            public void onSuccess(ObjectModelList result, String redirectURL) {
                // Returning here leaves the previously loaded maps in place and never calls the
                // listener.
                if(SessionManager.getUserContact() == null) // nu avem ce goluri sa cautam in tips-urile anonimului
                    return;
                List<ETipModel> list = new Utils.ObjectListExtractor<ETipModel>().extract(result);
                List<ETipModel> listAccept = new ArrayList<ETipModel>();
                for (ETipModel tipModel : list) {
                    if(tipModel.getAllowedUserTypes()==null)
                        listAccept.add(tipModel);
                    else
                    if(allowTip(tipModel))
                        listAccept.add(tipModel);
                }
                BaseTipsSync.this.tipsList = listAccept;
                // The unread maps skip tips already read but do not apply canSeeTip; the full maps
                // below apply canSeeTip but keep tips that are read.
                Map<String, List<ETipModel>> refTipsMap = new HashMap<String, List<ETipModel>>();
                for (ETipModel tip : listAccept) {
                    boolean read = isTipRead(tip);
                    if(read)
                        continue;
                    String referenceID = tip.getReferenceID();
                    List<ETipModel> tipList = refTipsMap.get(referenceID);
                    if(tipList==null) {
                        tipList = new ArrayList<ETipModel>();
                        refTipsMap.put(referenceID, tipList);
                    }
                    tipList.add(tip);
                }
                BaseTipsSync.this.refTipsMap = refTipsMap;
                Map<String, List<ETipModel>> fullRefTipsMap = new HashMap<String, List<ETipModel>>();
                for (ETipModel tip : listAccept) {
                    boolean canSawe = canSeeTip(tip);
                    if(canSawe) {
                        String referenceID = tip.getReferenceID();
                        List<ETipModel> tipList = fullRefTipsMap.get(referenceID);
                        if(tipList==null) {
                            tipList = new ArrayList<ETipModel>();
                            fullRefTipsMap.put(referenceID, tipList);
                        }
                        tipList.add(tip);
                    }
                }
                BaseTipsSync.this.fullRefTipsMap = fullRefTipsMap;


                Map<String, List<ETipModel>> fullCategoryTipMap = new HashMap<String, List<ETipModel>>();
                for (ETipModel tip : listAccept) {
                    boolean canSawe = canSeeTip(tip);
                    if(canSawe) {
                        String cat = tip.getCategory();
                        List<ETipModel> tipList = fullCategoryTipMap.get(cat);
                        if(tipList==null) {
                            tipList = new ArrayList<ETipModel>();
                            fullCategoryTipMap.put(cat, tipList);
                        }
                        tipList.add(tip);
                    }
                }
                BaseTipsSync.this.fullCategoryTipsMap = fullCategoryTipMap;

                Map<String, List<ETipModel>> categoryTipsMap = new HashMap<String, List<ETipModel>>();
                for (ETipModel tip : listAccept) {
                    boolean read = isTipRead(tip);
                    if(read)
                        continue;
                    String category = tip.getCategory();
                    List<ETipModel> tipList = categoryTipsMap.get(category);
                    if(tipList==null) {
                        tipList = new ArrayList<ETipModel>();
                        categoryTipsMap.put(category, tipList);
                    }
                    tipList.add(tip);
                }
                BaseTipsSync.this.categoryTipsMap = categoryTipsMap;

                // Counts references, not tips: a reference counts once if any of its unread tips
                // has category "Tip". Example: reference A with two such tips and reference B with
                // one give 2.
                HashMap<String,List<ETipModel>> copy = new HashMap<String, List<ETipModel>>(refTipsMap);
                Set<Map.Entry<String, List<ETipModel>>> entries = copy.entrySet();
                int unreadTips = 0;
                for(Map.Entry<String, List<ETipModel>> entry : entries) {
                    for(ETipModel tip : entry.getValue()) {
                        if( "Tip".equals(tip.getCategory())) {
                            unreadTips++;
                            break;
                        }
                    }
                }
                // The listener gets new maps, but the lists inside them are the same lists this
                // object stores.
                listener.onTipsLoaded(copy, new HashMap<String, List<ETipModel>>(categoryTipsMap), unreadTips);
            }
        });

    }

    private String markedTipsKey;

    /**
     * A tip counts as read only if its key is in the stored set, and for developers and
     * "AppTester" users a testing tip never counts as read; before loadTips sets the key, every
     * tip counts as read.
     */
    public boolean isTipRead(ETipModel tip) {
        if(markedTipsKey == null) {
            return true;
        }
        boolean ret = true;
        synchronized (refTipsMap) {
            boolean isAdminOrTest = PermissionsLoader.isCurrentUserDev();
            if (!isAdminOrTest)
                isAdminOrTest = PermissionsLoader.userHasPermissionForAction("AppTester");

            // The stored set is read afresh on each call, so tips marked since the load are seen.
            Set<String> markedTips = new HashSet<String>(EBaseAppContext.get(context).Prefs.getStringSet(markedTipsKey, new HashSet<String>()));
            ret = ret && (!isAdminOrTest  || !tip.isTesting());
            ret = ret && markedTips.contains(tip.getKey());
        }
        return ret;
    }

    /**
     * Returns true if the current user may see the tip; testing tips are visible only to developers and testers.
     */
    public boolean canSeeTip(ETipModel tip) {
        boolean isAdminOrTest = PermissionsLoader.isCurrentUserDev();
        if (!isAdminOrTest)
            isAdminOrTest = PermissionsLoader.userHasPermissionForAction("AppTester");

        if(isAdminOrTest && tip.isTesting()) {
            return true;
        }
        return ! tip.isTesting();
    }


    /**
     * Adds the keys of every tip stored under tipRef in fullRefTipsMap, whether read or not, to
     * the stored set.
     */
    public void markAllAsRead(String tipRef) {
        if(markedTipsKey == null)
            return;
        synchronized (refTipsMap) {
            List<ETipModel> tips = fullRefTipsMap.get(tipRef);
            List<String> tipsKeys = new ArrayList<String>();
            for (ETipModel t : tips) {
                String tipKey = t.getKey();
                tipsKeys.add(tipKey);
            }
            EBaseAppContext.ContextPrefs prefs = EBaseAppContext.get(getContext()).Prefs;
            // Adds to a copy of the stored set and then writes the whole set back.
            Set<String> markedTips = new HashSet<String>(prefs.getStringSet(markedTipsKey, new HashSet<String>()));
            for (String tipKey : tipsKeys) {
                if(!markedTips.contains(tipKey))
                    markedTips.add(tipKey);
            }
            prefs.setStringSet(markedTipsKey, markedTips);
        }

    }

    /**
     * Works like markAllAsRead but by category; an unknown category changes nothing.
     */
    public void markCategoryAsRead(String category) {
        if(markedTipsKey == null) {
            return;
        }
        synchronized (refTipsMap) {
            List<ETipModel> tips = fullCategoryTipsMap.get(category);
            if(tips == null)
                return;
            List<String> tipsKeys = new ArrayList<String>();
            for (ETipModel t : tips) {
                String tipKey = t.getKey();
                tipsKeys.add(tipKey);
            }
            EBaseAppContext.ContextPrefs prefs = EBaseAppContext.get(getContext()).Prefs;
            Set<String> markedTips = new HashSet<String>(prefs.getStringSet(markedTipsKey, new HashSet<String>()));
            for (String tipKey : tipsKeys) {
                if(!markedTips.contains(tipKey))
                    markedTips.add(tipKey);
            }
            prefs.setStringSet(markedTipsKey, markedTips);
        }
    }
    /**
     * Marks the tips from the last load that have isAtStart set.
     */
    public void markStartupTipsAsRead() {
        if(markedTipsKey == null)
            return;
        synchronized (refTipsMap) {
            List<ETipModel> tips = tipsList;
            List<String> tipsKeys = new ArrayList<String>();
            for (ETipModel t : tips) {
                if (t.isAtStart()) {
                    String tipKey = t.getKey();
                    tipsKeys.add(tipKey);
                }
            }
            EBaseAppContext.ContextPrefs prefs = EBaseAppContext.get(getContext()).Prefs;
            Set<String> markedTips = new HashSet<String>(prefs.getStringSet(markedTipsKey, new HashSet<String>()));
            for (String tipKey : tipsKeys) {
                if(!markedTips.contains(tipKey))
                    markedTips.add(tipKey);
            }
            prefs.setStringSet(markedTipsKey, markedTips);
        }
    }

    /**
     * Unlike the other mark methods, this one works before loadTips by building the same per-user
     * key itself; with no user profile it does nothing.
     */
    public void markAsRead(String tipKey) {
        if(SessionManager.getUserProfile() == null )
            return;
        synchronized (refTipsMap) {
            String key = markedTipsKey != null ? markedTipsKey : "readTipsList-"+SessionManager.getUserProfile().getEmail();
            EBaseAppContext.ContextPrefs prefs = EBaseAppContext.get(getContext()).Prefs;
            Set<String> markedTips = new HashSet<String>(prefs.getStringSet(key, new HashSet<String>()));
            if(!markedTips.contains(tipKey))
                markedTips.add(tipKey);
            prefs.setStringSet(key, markedTips);
        }
    }

    /**
     * refTipsMap holds tips that were unread at load time, and each one is checked again, so a
     * reference whose tips have all been marked since returns false; an unknown id returns false.
     */
    public boolean referenceHasUnreadTip(String refernceID) {
        List<ETipModel> tips = refTipsMap.get(refernceID);
        boolean ret = false;
        if(tips == null)
            return false;
        for (ETipModel tip : tips) {
            if(!isTipRead(tip)) {
                    ret = true;
                break;
            }
        }
        return ret;
    }

    /**
     * Returns the category's unread tips, rechecked against the stored set; an unknown category
     * gives an empty list.
     */
    public List<ETipModel> getCategoryUnreadTips(String category) {
        List<ETipModel> unreadTips = new LinkedList<ETipModel>();
        List<ETipModel> tipList = categoryTipsMap.get(category);
        if(tipList!=null) {
            for (ETipModel tip : tipList) {
                if (!isTipRead(tip))
                    unreadTips.add(tip);
            }
        }
        return unreadTips;
    }

    /**
     * Scans the whole last-loaded list rather than the unread maps, keeping unread tips that have
     * isAtStart set.
     */
    public List<ETipModel> getStartupUnreadTips() {
        List<ETipModel> unreadTips = new LinkedList<ETipModel>();
        List<ETipModel> tipList = tipsList;
        if(tipList!=null) {
            for(ETipModel tip : tipList) {
                if (!isTipRead(tip) && tip.isAtStart()) {
                    unreadTips.add(tip);
                }
            }
        }
        return unreadTips;

    }

    /**
     * Returns the stored list itself, so changes made by the caller alter this object's data; an
     * unknown category gets a new empty list.
     */
    public List<ETipModel> getCategoryTips(String category) {
        List<ETipModel> list = fullCategoryTipsMap.get(category);
        if(list==null)
            list = new ArrayList<ETipModel>();
        return list;
    }
    /**
     * Receives the unread-by-reference map, the unread-by-category map and the number of
     * references that have an unread "Tip"-category tip.
     */
    public interface TipsLoadedListener {
        public void onTipsLoaded(Map<String, List<ETipModel>> refTipsMap, Map<String, List<ETipModel>> catTipsMap, int tipsCount);
    }


    public List<ETipModel> getTipsList() {
        return tipsList;
    }

    public Map<String, List<ETipModel>> getFullRefTipsMap() {
        return fullRefTipsMap;
    }

    public Map<String, List<ETipModel>> getRefTipsMap() {
        return refTipsMap;
    }

}
