/*
 * Base RecyclerView adapter in which header views fill the first adapter positions and entities
 * follow. Every entity index is the adapter position minus headers.size(). Subclasses supply the
 * row layout, the holder, a string key per entity and the binding. The shared base binding handles
 * the optional checkbox, date and star views, plus row click and long-click callbacks. The adapter
 * also keeps checkbox state and the last bound row view per position, and supports drag reordering
 * and swipe dismissal through ItemTouchHelper. Deletion goes through the datasource endpoint, then
 * the entity is removed from the list, the EDatasource cache and lastResultsCache, and registered
 * DataRemovedListeners are told.
 */
package ro.alvatra.androidlib.views;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import biz.talrenor.platform.generic.shared.ResponseInfo;
import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.entities.ObjectModel;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import ro.alvatra.androidlib.EAndroidUtils;
import ro.alvatra.androidlib.EDatasource;
import ro.alvatra.androidlib.EDialogUtils;
import ro.alvatra.androidlib.NAsyncCallback;
import ro.alvatra.androidlib.OnStartDragListener;
import ro.alvatra.androidlib.R;
import ro.alvatra.androidlib.base.DataRemovedListener;
import ro.alvatra.androidlib.base.DateTextView;
import ro.alvatra.androidlib.base.EBaseAppContext;
import ro.alvatra.androidlib.base.EBaseViewHolder;
import ro.alvatra.androidlib.base.EListViewLongRowListener;
import ro.alvatra.androidlib.base.EListViewRowListener;
import ro.alvatra.androidlib.endpoints.LoadingProgressType;
import ro.alvatra.androidlib.i18n.Ei18n;
import ro.alvatra.androidlib.listeners.CompositeDataRemovedListener;
import ro.alvatra.androidlib.utils.LayoutParamsUtils;

public abstract class EBaseListViewAdapter<O, H extends EBaseViewHolder<O>> extends RecyclerView.Adapter implements
        ItemTouchHelperAdapter {

    /**
     * Reserved view type for header positions. getEntityViewType must not return this value, or
     * onCreateViewHolder would build a header container for an entity row.
     */
    public static final int TYPE_HEADER = 9999;
    public static final int TYPE_ITEM = 0;
    protected final String TAG = getClass().getSimpleName();
    /**
     * Formatter built with the default locale, so month names follow the device language.
     */
    protected DateFormat dateFormat = new SimpleDateFormat("d MMM yyyy");
    protected Context context;

    private int screenWidth = 0;
    private int screenHeight = 0;

    /**
     * Fan-out point: every listener added through addDataRemoveListener is told when
     * removeFromList drops an entity.
     */
    private CompositeDataRemovedListener compositeDataRemovedListener = new CompositeDataRemovedListener();

    private AdapterItemTouchListener adapterItemTouchListener;
    private OnStartDragListener dragStartListener;
    private ItemTouchHelper itemTouchHelper;

    /**
     * Always the adapter's own copy. The constructor and setEntities copy the given list, while
     * getEntities hands out this same list, so edits made through it change the adapter directly.
     */
    private ArrayList<O> entities;
    /**
     * Result lists keyed by string. removeFromCache strips a deleted entity from each list here.
     */
    private Map<String, List<O>> lastResultsCache = new HashMap<>();
    private LayoutInflater inflater;
    private boolean showStar = true;
    private boolean showCheckbox = true;
    private EListViewRowListener rowListener;
    private EListViewLongRowListener longClickListener;
    private View.OnTouchListener touchListener;
    private View.OnClickListener additionalCheckListner;
    /**
     * Background applied to each entity row on every bind. A value below 0 skips setting the
     * background.
     */
    private int listItemBackRes = R.drawable.listitem_background;
    private boolean fullMatchHeaders = true;
    /**
     * Keyed by adapter position, headers included, not by entity key. onItemMove and onItemDismiss
     * do not shift these entries.
     */
    private Map<Integer, Boolean> checkedMap;
    /**
     * Adapter position mapped to the view last bound there. checkListener uses it to mark the row
     * selected.
     */
    private Map<Integer, View> rowViewsMap;
    private ArrayList<View> headers;

    public EBaseListViewAdapter(Context context, List<O> list) {
        // A null list becomes an empty one, so getEntities never returns null after construction.
        entities = new ArrayList<O>(list == null ? new ArrayList<O>() : list);
        this.context = context;
        this.inflater = LayoutInflater.from(context);

        checkedMap = new HashMap<Integer, Boolean>();
        rowViewsMap = new HashMap<Integer, View>();
        headers = new ArrayList<View>();

        // grab the screen size
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // This reaches the window manager by casting the context to Activity, so the adapter must
        // be constructed with an Activity context or the cast throws.
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }

    public EBaseListViewAdapter(Context context) {
        this(context, new LinkedList<O>());
    }

    public void addDataRemoveListener(DataRemovedListener listener) {
        compositeDataRemovedListener.registerListener(listener);
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public Map<String, List<O>> getLastResultsCache() {
        return lastResultsCache;
    }

    public void setLastResultsCache(Map<String, List<O>> lastResultsCache) {
        this.lastResultsCache = lastResultsCache;
    }

    /**
     * Replaces any existing headers with this single view.
     */
    public void setHeader(View headerView) {
        headers.clear();
        headers.add(headerView);
    }

    public void clearHeaders() {
        headers.clear();
    }

    public void addHeader(View headerView) {
        headers.add(headerView);
    }

    /**
     * Inflated with no parent, so the layout root's own layout parameters are not applied here.
     * setHeaderView later assigns match or wrap parameters.
     */
    public View addHeader(int layout) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View headerView = inflater.inflate(layout, null);
        headers.add(headerView);
        return headerView;
    }

    public View setHeader(int layout) {
        headers.clear();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View headerView = inflater.inflate(layout, null);
        headers.add(headerView);
        return headerView;
    }

    public List<View> getHeaders() {
        return headers;
    }

    public void setFullMatchHeaders(boolean fullMatchHeaders) {
        this.fullMatchHeaders = fullMatchHeaders;
    }

    public boolean isFullMatchHeaders() {
        return fullMatchHeaders;
    }

    public void setLongClickListener(EListViewLongRowListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    public void setRowListener(EListViewRowListener rowListener) {
        this.rowListener = rowListener;
    }

    public EListViewRowListener getRowListener() {
        return rowListener;
    }

    public void setTouchListener(View.OnTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    public View.OnTouchListener getTouchListener() {
        return touchListener;
    }

    public Context getContext() {
        return context;
    }

    protected LayoutInflater getLayoutInflater() {
        return inflater;
    }

    public int getListItemBackgroundResource() {
        return listItemBackRes;
    }

    public void setListItemBackgroundResource(int res) {
        listItemBackRes = res;
    }

    public void setAdapterItemTouchListener(AdapterItemTouchListener adapterItemTouchListener) {
        this.adapterItemTouchListener = adapterItemTouchListener;
    }


    public AdapterItemTouchListener getAdapterItemTouchListener() {
        return adapterItemTouchListener;
    }

    public boolean showStar() {
        return showStar;
    }

    public void setShowStar(boolean show) {
        showStar = show;
    }

    public boolean showCheckbox() {
        return showCheckbox;
    }

    public void setShowCheckbox(boolean show) {
        showCheckbox = show;
    }

    @Override
    public int getItemCount() {
        // Headers are counted as items. For example, 2 headers and 5 entities give 7 positions:
        // 0–1 are headers and 2–6 are entities 0–4.
        return getEntities().size() + headers.size();
    }

    public List<O> getEntities() {
        return entities;
    }

    /**
     * Swaps in a copy without notifying, so the caller has to trigger a refresh afterwards.
     */
    public void setEntities(List<O> list) {
        this.entities = list == null ? new ArrayList<O>() : new ArrayList<O>(list);
    }

    /**
     * Linear scan comparing getKey results. It returns the first match, or null if none. getKey
     * must return non-null for every stored entity, since equals is called on it.
     */
    public O getEntity(String key) {
        for (O e : getEntities()) {
            if (getKey(e).equals(key)) {
                return e;
            }
        }
        return null;
    }

    // replaces an object if in the list
    public boolean setEntity(O entity) {
        int pos = 0;
        for (O e : getEntities()) {
            if (getKey(e).equals(getKey(entity))) {
                getEntities().set(pos, entity);
                return true;
            }
            pos++;
        }

        return false;
    }

    public boolean hasEntity(O entity) {
        for (O e : getEntities()) {
            if (getKey(e).equals(getKey(entity))) {
                return true;
            }
        }
        return false;
    }


    /**
     * Positions never toggled count as unchecked.
     */
    public boolean isItemChecked(int position) {
        return checkedMap.get(position) == null ? false : checkedMap.get(position);
    }

    /**
     * The ItemTouchHelper is created and attached only on the first enabling call. Later calls
     * reuse it even when given another RecyclerView. Disabling only drops dragStartListener, so
     * drag handles stop starting drags.
     */
    public void setDragDropReorderEnable(boolean reorder, RecyclerView rv) {
        if (reorder) {
            if (itemTouchHelper == null) {
                SimpleItemTouchHelperCallback callback = new SimpleItemTouchHelperCallback(this);
                itemTouchHelper = new ItemTouchHelper(callback);
                itemTouchHelper.attachToRecyclerView(rv);
            }
            dragStartListener = new OnStartDragListener() {
                @Override
                public void onStartDrag(RecyclerView.ViewHolder holder) {
                    itemTouchHelper.startDrag(holder);
                }
            };
        } else {
            dragStartListener = null;
        }
    }

    /**
     * Starts a drag on ACTION_DOWN only while reordering is enabled. Returning false leaves the
     * event unconsumed, so the handle's other touch handling still runs.
     */
    protected void bindDragDropHandle(View handle, final RecyclerView.ViewHolder holder) {
        handle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN && dragStartListener != null) {
                    dragStartListener.onStartDrag(holder);
                }
                return false;
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Each header position gets an empty RelativeLayout. The real header view is placed into
        // it at bind time.
        if (viewType == TYPE_HEADER) {
            return new VHHeader(new RelativeLayout(getContext()));
        }

        H holder;

        // create a new view
        View v = null;
        int id = getRowLayoutId(viewType);
        v = inflater.inflate(id, viewGroup, false);

        holder = createAdapterHolder(v, viewType);
        // Always true for a non-null holder, since H extends EBaseViewHolder. It links the holder
        // back to this adapter.
        if (holder instanceof EBaseViewHolder) {
            ((EBaseViewHolder<O>) holder).setAdapter(this);
        }

        // Tags the row view with a map from layout id to holder.
        Map<Integer, EBaseViewHolder<O>> map = new HashMap<Integer, EBaseViewHolder<O>>();
        map.put(id, holder);

        v.setTag(map);

        if (touchListener != null) {
            v.setOnTouchListener(touchListener);
        }
        return holder;
    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Header positions map straight to the header list index, since headers occupy the first
        // positions.
        if (holder instanceof EBaseListViewAdapter.VHHeader) {
            VHHeader header = (VHHeader) holder;
            View headerView = getHeaderView(position);
            header.setHeaderView(headerView);
            return;
        } else if (holder instanceof EBaseViewHolder) {

            EBaseViewHolder<O> viewHolder = (EBaseViewHolder<O>) holder;

            final View convertView = holder.itemView;

            // The latest view bound at each position is kept. checkListener later marks that
            // view selected.
            if (rowViewsMap.get(position) != viewHolder.itemView) {
                rowViewsMap.put(position, viewHolder.itemView);
            }

            final O entity = getItem(position);

            // Restores this position's check state before binding, with unset positions shown
            // unchecked.
            if (viewHolder.checkBox != null && showCheckbox) {
                viewHolder.checkBox.setTag(position);
                viewHolder.checkBox.setChecked(checkedMap.get(position) == null ? false : checkedMap.get(position));
            }

            // The entity is set on the holder even when null, but updateBaseHolder skips the
            // subclass binding for null entities.
            viewHolder.setObject(entity);
            updateBaseHolder((H) viewHolder, entity);

            if (listItemBackRes > -1) {
                holder.itemView.setBackgroundResource(listItemBackRes);
            }

            // checkbox
            int checkId = getCheckBoxId();
            // The found view is cast and used without a null check, so any id returned by
            // getCheckBoxId must name a CheckBox present in every row layout. The tag carries the
            // adapter position for checkListener.
            if (checkId >= 0 && showCheckbox) {
                CheckBox check = (CheckBox) convertView.findViewById(checkId);
                check.setVisibility(View.VISIBLE);
                viewHolder.checkBox = check;
                check.setTag(position);
                viewHolder.checkBox.setOnClickListener(checkListener);
            }

            // date
            int dateId = getDateBoxId();
            if (dateId >= 0) {
                DateTextView date = (DateTextView) convertView.findViewById(dateId);
                viewHolder.date = date;
            } else {
                viewHolder.date = null;
            }

            // star
            int starId = getStarId();
            // The star is shown only when an id is given and showStar is on. Otherwise a star left
            // on a recycled holder is hidden.
            if (starId >= 0 && showStar) {
                Star star = (Star) convertView.findViewById(starId);
                viewHolder.star = star;
                if (star != null) {
                    star.setVisibility(View.VISIBLE);
                }
            } else if (viewHolder.star != null) {
                viewHolder.star.setVisibility(View.GONE);
            }

            // The position is captured at bind time and reported as an entity index. For example,
            // with 1 header, adapter position 3 reports index 2.
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (rowListener != null) {
                        rowListener.onObjectSelected(entity, position - headers.size(), convertView);
                    }
                }
            });

            convertView.setLongClickable(true);
            convertView.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    if (longClickListener != null) {
                        longClickListener.onLongPress(entity, position - headers.size());
                    }
                    // Returning false leaves the long press unconsumed, so the normal click
                    // handling can still follow.
                    return false;
                }
            });
        }
    }

    /**
     * Receives an adapter position. It removes entity position - headers.size() but notifies and
     * forwards the unshifted adapter position.
     */
    @Override
    public void onItemDismiss(int position) {
        getEntities().remove(position - headers.size());
        notifyItemRemoved(position);
        if (getAdapterItemTouchListener() != null) {
            getAdapterItemTouchListener().onItemDismiss(position);
        }
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        List<O> results = getEntities();
        // Removal happens before insertion, using header-adjusted indexes. For example, with 1
        // header, a move from 2 to 4 takes entity 1 out and reinserts it at entity index 3.
        results.add(toPosition - headers.size(), results.remove(fromPosition - headers.size()));
        notifyItemMoved(fromPosition, toPosition);
        if (getAdapterItemTouchListener() != null) {
            getAdapterItemTouchListener().onItemMove(fromPosition, toPosition);
        }
    }

    /**
     * A ClassCastException from the subclass binding is logged with the entity's class name rather
     * than thrown, leaving that row partly bound.
     */
    public void updateBaseHolder(H holder, O entity) {
        if (entity == null) {
            return;
        }

        try {
            updateHolder(holder, entity);
        } catch (ClassCastException e) {
            Log.e(TAG, "Class cast error! " + entity.getClass().getName());
        }

    }

    public void setRowCheckListener(View.OnClickListener onCheckListener) {
        this.additionalCheckListner = onCheckListener;
    }

    /**
     * Stores the new state under the position held in the checkbox tag, calls the extra listener,
     * then marks the row selected. onBindViewHolder records the row in rowViewsMap before
     * attaching this listener, so the lookup finds a view.
     */
    private View.OnClickListener checkListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CheckBox cb = (CheckBox) v;
            checkedMap.put((Integer) v.getTag(), cb.isChecked());

            if (additionalCheckListner != null) {
                additionalCheckListner.onClick(v);
            }

            rowViewsMap.get((Integer) v.getTag()).setSelected(cb.isChecked());
        }
    };

    protected int getRowLayoutId(int viewType) {
        return getDefaultRowLayoutId();
    }

    /**
     * With confirm set, the delete request is sent only from the dialog's confirming button.
     * Otherwise it is sent at once.
     */
    public void deleteEntity(final ObjectModel entity, boolean confirm, final NAsyncCallback<ResponseInfo> callback) {
        if (confirm) {
            EDialogUtils.showCancelDialog(context, Ei18n.CONSTANTS.Delete(), Ei18n
                            .CONSTANTS.AreYouSureDelete(),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            requestDelete(entity, callback);
                        }
                    });
        } else {
            requestDelete(entity, callback);
        }
    }

    /**
     * Removes every entity sharing the key, clears the EDatasource cache for the entity's class
     * name, refreshes the whole list, then cleans lastResultsCache. The listener call casts the
     * entity to ObjectModel, so O must be an ObjectModel type.
     */
    public void removeFromList(O entity) {
        Iterator<O> iterator = getEntities().iterator();
        while (iterator.hasNext()) {
            O e = iterator.next();
            if (getKey(e).equals(getKey(entity))) {
                iterator.remove();
            }
        }
        EDatasource.clearCache(entity.getClass().getName());
        notifyDataSetChanged();
        removeFromCache(entity);
        compositeDataRemovedListener.onDataRemoved(Utils.createList((ObjectModel) entity));
    }


    /**
     * Asks the endpoint to delete by key under a modal progress. Local removal happens only when
     * handleResponseInfo accepts the response. The caller's callback receives the result either
     * way, and a failure shows an error dialog before forwarding.
     */
    private void requestDelete(final ObjectModel entity, final NAsyncCallback<ResponseInfo> callback) {
        EBaseAppContext.getDSEndpoint(context).delete(Utils.createList(entity.getKey()), entity
                        .getClass().getName(), LoadingProgressType
                        .MODAL_PROGRESS,
                new NAsyncCallback<ResponseInfo>() {

                    @Override
                    public void onSuccess(ResponseInfo result, String timestamp) {
                        if (EAndroidUtils.handleResponseInfo(getContext(), result)) {
                            removeFromList((O) entity);
                        }
                        if (callback != null) {
                            callback.onSuccess(result, timestamp);
                        }
                    }

                    @Override
                    public void onFailure(Throwable caught, String message) {
                        EDialogUtils.showErrorDialog(context, "This information cannot" +
                                " be deleted at this time. Please try again later...");
                        if (callback != null) {
                            callback.onFailure(caught, message);
                        }
                    }
                });
    }

    /**
     * A null cache is skipped. In each cached list only the first entity with a matching key is
     * removed, then the scan moves to the next list.
     */
    private void removeFromCache(O entity) {
        Map<String, List<O>> map = getLastResultsCache();
        if (map == null) {
            return;
        }
        for (List<O> list : map.values()) {
            Iterator<O> iterator = list.iterator();
            while (iterator.hasNext()) {
                O e = iterator.next();
                if (getKey(e).equals(getKey(entity))) {
                    iterator.remove();
                    break;
                }
            }
        }


    }

    /**
     * Marked non-recyclable so each header container keeps its own header view, instead of being
     * reused at another position.
     */
    class VHHeader extends RecyclerView.ViewHolder {
        private RelativeLayout container;

        public VHHeader(RelativeLayout v) {
            super(v);
            this.container = v;
            if (fullMatchHeaders) {
                container.setLayoutParams(LayoutParamsUtils.createBasicParams());
            } else {
                container.setLayoutParams(LayoutParamsUtils.createWrapParams());
            }

            this.setIsRecyclable(false);
        }

        /**
         * The header is first detached from any earlier parent, which is assumed to be a
         * RelativeLayout container. This is needed because a view with a parent cannot be added
         * again. The container is then cleared, so it holds exactly this header.
         */
        public void setHeaderView(View headerView) {

            if (headerView.getParent() != null) {
                RelativeLayout rl = (RelativeLayout) headerView.getParent();
                rl.removeAllViews();
            }

            if (headerView.getParent() != container) {
                container.removeAllViews();
            }
            if (fullMatchHeaders) {
                headerView.setLayoutParams(LayoutParamsUtils.createBasicParams());
            } else {
                headerView.setLayoutParams(LayoutParamsUtils.createWrapParams());
            }
            container.addView(headerView);
        }
    }

    /**
     * Header positions take priority; the rest ask the subclass, so one adapter can mix entity row
     * layouts.
     */
    @Override
    public int getItemViewType(int position) {
        if (isPositionHeader(position)) return TYPE_HEADER;

        return getEntityViewType(getItem(position));
    }

    protected int getEntityViewType(O object) {
        return TYPE_ITEM;
    }

    private boolean isPositionHeader(int position) {
        return position < headers.size();
    }

    private O getItem(int position) {
        return getEntities().get(position - headers.size());
    }

    private View getHeaderView(int position) {
        if (position < headers.size()) return headers.get(position);
        return null;
    }


    /**
     * Sorts the internal list in place; with refresh false the caller must notify the
     * RecyclerView.
     */
    public void sort(Comparator<O> comparator, boolean refresh) {
        if (getEntities() == null) {
            return;
        }
        Collections.sort(getEntities(), comparator);
        if (refresh) {
            notifyDataSetChanged();
        }
    }

    public abstract H createDefaultHolder(View v);

    protected H createAdapterHolder(View v, int viewType) {
        return createDefaultHolder(v);
    }

    /**
     * With stable ids turned on, the position itself serves as the id, so ids follow positions,
     * not entities.
     */
    @Override
    public long getItemId(int position) {
        if (hasStableIds()) {
            return position;
        }
        return super.getItemId(position);
    }

    public abstract int getDefaultRowLayoutId();

    public abstract String getKey(O entity);

    public abstract void updateHolder(H holder, O item);

    /**
     * The three id hooks return -1 by default, meaning no such view; subclasses override them to
     * enable the checkbox, date or star handling in onBindViewHolder.
     */
    public int getCheckBoxId() {
        return -1;
    }

    public int getDateBoxId() {
        return -1;
    }

    public int getStarId() {
        return -1;
    }
}
