/*
 * Shows FilterModel tabs in a horizontal RecyclerView, one card per filter, drawn by the inner
 * adapter. The index in selected drives the highlight, together with the selected filter of an
 * optional linked EListView. setSelectHandler installs the row listener that turns taps into
 * selection, a redraw and a scroll. After each data update, the linked list's listener copies that
 * list's selected index back into selected. Every scroll is posted to run later on the UI thread.
 */
package ro.alvatra.androidlib.views;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import biz.talrenor.platform.generic.shared.FilterModel;
import biz.talrenor.platform.generic.shared.ParserUtils;
import biz.talrenor.platform.generic.shared.entities.ObjectModel;

import java.util.LinkedList;
import java.util.List;

import ro.alvatra.androidlib.EAndroidUtils;
import ro.alvatra.androidlib.EImageUtils;
import ro.alvatra.androidlib.R;
import ro.alvatra.androidlib.base.DataUpdateListener;
import ro.alvatra.androidlib.base.EBaseViewHolder;
import ro.alvatra.androidlib.base.EListViewRowListener;

public class EListFilterTabs extends RecyclerView {
    private FilterTabsAdaptor filterTabsAdaptor;
    private EListView linkListView;
    /**
     * Adapter position of the highlighted tab, or -1 for none. Tab taps set it, and so do data
     * updates of the linked list.
     */
    private int selected = -1;
    /**
     * On each data update of the linked list, copies that list's selected filter index and redraws
     * every tab, so both views agree on the selection.
     */
    private DataUpdateListener selectionSyncListener = new DataUpdateListener() {

        @Override
        public void onDataUpdate(List<ObjectModel> entities) {
            if(linkListView != null) {
                selected = linkListView.getSelectedFilterIndex();
                filterTabsAdaptor.notifyDataSetChanged();
            }
        }
    };

    public EListFilterTabs(Context context) {
        super(context);
        init();
    }

    public EListFilterTabs(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EListFilterTabs(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Detaches the sync listener from the previous list so that list stops driving these tabs. The
     * remove-then-add on the new list keeps the listener registered there exactly once.
     */
    public void setLinkListView(EListView listView) {
        if(linkListView != null) {
            linkListView.removeDataUpdateListener(selectionSyncListener);
        }
        linkListView = listView;
        if(linkListView != null) {
            linkListView.removeDataUpdateListener(selectionSyncListener);
            linkListView.addDataUpdateListener(selectionSyncListener);
        }
    }

    private void init() {
        // Lays the tabs out in one horizontal row, not reversed. The adapter starts with an empty
        // list until setData is called.
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(manager);
        filterTabsAdaptor = new FilterTabsAdaptor(getContext());
        setAdapter(filterTabsAdaptor);
    }

    /**
     * Needs a linked list to be set, because it reads the selected index from that list and not
     * from selected.
     */
    public void showSelectedFilter() {
        int i = linkListView.getSelectedFilterIndex();
        smoothScrollToPosition(i);
    }

    /**
     * The wrapper first records the tapped position and redraws, so the highlight moves before the
     * caller's listener runs. It then scrolls to the tab. The listener must not be null, since
     * every tap calls it.
     */
    public void setSelectHandler(final EListViewRowListener<FilterModel> listener) {
        filterTabsAdaptor.setRowListener(new EListViewRowListener<FilterModel>() {
            @Override
            public void onObjectSelected(FilterModel object, int position, View view) {
                select(object, position, view);
            }

            public void select(FilterModel object, int position, View view) {
                selected = position;
                filterTabsAdaptor.notifyDataSetChanged();
                listener.onObjectSelected(object, position, view);
                smoothScrollToPosition(position);
            }
        });
    }

    /**
     * Does nothing until setSelectHandler has installed a row listener. Otherwise it selects the
     * tab at position with a null view and mirrors the index into the linked list. A position
     * outside the entities makes List.get throw.
     */
    public void selectFilter(int position) {
        if(filterTabsAdaptor.getRowListener() != null) {
            FilterModel filterModel = filterTabsAdaptor.getEntities().get(position);
            filterTabsAdaptor.getRowListener().onObjectSelected(filterModel, position, null);
            if(linkListView != null) {
                linkListView.selectFilter(position);
            }
        }
    }

    /**
     * Linear search by label that returns the index of the first match, so duplicate labels
     * resolve to the earliest tab. Returns -1 if no tab matches, and filterName must be non-null.
     */
    private int getFilterPositionByName(String filterName) {
        int pos = 0;
        for(FilterModel filter : filterTabsAdaptor.getEntities()) {
            if(filterName.equals(filter.getFilterLabelName())) {
                return pos;
            }
            pos++;
        }
        return -1;
    }

    /**
     * The scroll is posted so it runs after pending work such as a notifyDataSetChanged layout
     * pass. Calling super directly stops this override from posting again.
     */
    @Override
    public void smoothScrollToPosition(final int position) {
        // the scroll is posted to run later on the UI thread
        post(new Runnable() {
            public void run() {
                EListFilterTabs.super.smoothScrollToPosition(position);
            }
        });
    }

    /**
     * Replaces all entities and redraws every tab. selected is not reset, so it keeps pointing at
     * the same index in the new list.
     */
    public void setData(List<FilterModel> filters) {
        filterTabsAdaptor.setEntities(filters);
        filterTabsAdaptor.notifyDataSetChanged();
    }

    public FilterTabsAdaptor getFilterTabsAdaptor() {
        return filterTabsAdaptor;
    }


    public class FilterTabsAdaptor extends EBaseListViewAdapter<FilterModel, FilterTabHolder> {
        public FilterTabsAdaptor(Context context) {
            super(context, new LinkedList<FilterModel>());
            setFullMatchHeaders(false);
        }

        @Override
        public FilterTabHolder createDefaultHolder(View view) {
            return new FilterTabHolder(view);
        }

        @Override
        public int getDefaultRowLayoutId() {
            return R.layout.e_tab_filter_item;
        }

        @Override
        public String getKey(FilterModel filterModel) {
            // The key joins the method name and the label. For example, method "byType" with label
            // "All" gives "byTypeAll".
            return filterModel.getFilterMethodName() + filterModel.getFilterLabelName();
        }

        @Override
        public void updateHolder(FilterTabHolder holder, FilterModel filter) {

            // Icons starting with "http" load remotely. Any other name is looked up as a mipmap,
            // then as a drawable, and the icon is hidden when neither gives a positive id.
            if(filter.getIcon() != null) {
                holder.icon.setVisibility(View.VISIBLE);
                if(filter.getIcon().startsWith("http")) {
                    EImageUtils.loadImage(getContext(), holder.icon, filter.getIcon());
                } else {
                    int resId = EAndroidUtils.getResourceId(context, filter.getIcon(), "mipmap");
                    if(resId <= 0) {
                        resId = EAndroidUtils.getResourceId(context, filter.getIcon(), "drawable");
                    }
                    if(resId > 0) {
                        holder.icon.setImageResource(resId);
                    } else {
                        holder.icon.setVisibility(View.GONE);
                    }
                }
            } else {
                holder.icon.setVisibility(View.GONE);
            }

            holder.text.setText(filter.getFilterLabelName());

            // && binds tighter than ||. A tab is highlighted when it matches the linked list's
            // selected label, or when the position of its label equals selected, and the second
            // test applies even with no linked list.
            if(linkListView != null && filter.getFilterLabelName()
                    .equals(linkListView.getSelectedFilter().getFilterLabelName()) || getFilterPositionByName(filter.getFilterLabelName()) == selected) {
                holder.text.setTextColor(getResources().getColor(R.color.brightGrey));
                holder.card.setCardBackgroundColor(EAndroidUtils.getColorFromAttr(getContext(), R.attr.colorPrimary));
                holder.icon.setColorFilter(Color.argb(211, 255, 255, 255));
            } else {
                holder.text.setTextColor(Color.GRAY);
                holder.icon.setColorFilter(Color.argb(255, 99, 99, 99));
                holder.card.setCardBackgroundColor(getResources().getColor(R.color.white));
            }

            // A negative label id hides the tab and gives it 0x0 layout params so it takes no
            // room. The else branch restores size and visibility, because holders are recycled
            // between tabs.
            if(ParserUtils.toInt(filter.getFilterLabelID()) < 0) {
                holder.itemView.setVisibility(GONE);
                holder.itemView.setLayoutParams(new LinearLayout.LayoutParams(0,0));
            } else {
                holder.itemView.setVisibility(VISIBLE);
                holder.itemView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
        }
    }

    /**
     * Caches the icon, text and card views of one tab row so updateHolder does not look them up
     * again.
     */
    private class FilterTabHolder extends EBaseViewHolder<FilterModel> {
        ImageView icon;
        TextView text;
        CardView card;

        public FilterTabHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.filterIcon);
            text = (TextView) itemView.findViewById(R.id.filterText);
            card = (CardView) itemView.findViewById(R.id.card);
        }
    }
}
