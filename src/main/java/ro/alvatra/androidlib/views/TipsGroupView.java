/*
 * Builds a screen of filter tabs (All, Tips, News) above a RecyclerView of tip group rows. The tab
 * position picks one of three builders, which read tipsSync and replace the adapter's whole list
 * with new TipGroupModel rows. The constructor finds the tab strip and list, adds the three tabs
 * and their handler, attaches the adapter, and only then selects the first tab. Those steps assume
 * the layout from getLayoutInflationId is already in place, since findViewById is called on this
 * view.
 */
package ro.alvatra.androidlib.views;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import biz.talrenor.platform.generic.shared.FilterModel;
import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.entities.ETipModel;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import ro.alvatra.androidlib.BaseTipsSync;
import ro.alvatra.androidlib.R;
import ro.alvatra.androidlib.base.EBaseLinearView;
import ro.alvatra.androidlib.base.EListViewRowListener;
import ro.alvatra.androidlib.i18n.Ei18n;
import ro.alvatra.androidlib.utils.MoreMenuItem;

public class TipsGroupView extends EBaseLinearView {

    private EListFilterTabs filterTabs;
    private RecyclerView recyclerView;

    private TipGroupsAdapter tipGroupsAdapter;

    private BaseTipsSync tipsSync;
    private List<? extends MoreMenuItem> moreMenuItems;

    public TipsGroupView(Context context, BaseTipsSync tipsSync, final List<? extends MoreMenuItem> moreMenuItems) {
        super(context);
        this.tipsSync = tipsSync;
        this.moreMenuItems = moreMenuItems;
        tipGroupsAdapter = new TipGroupsAdapter(getContext(), tipsSync);
        filterTabs = (EListFilterTabs) findViewById(R.id.filtersTabsList);
        recyclerView = (RecyclerView) findViewById(R.id.listView);

        List<FilterModel> preData = new ArrayList<FilterModel>();
        // The string values "0" to "2" go along with the tabs, but the handler picks a list by tab
        // position, so the order of these adds sets which tab shows which list.
        preData.add(new FilterModel(TipGroupsAdapter.TipGroupModel.class.getName(), "-", Ei18n.CONSTANTS.All(), "0"));
        preData.add(new FilterModel(TipGroupsAdapter.TipGroupModel.class.getName(), "-", Ei18n.CONSTANTS.Tips(), "1"));
        preData.add(new FilterModel(TipGroupsAdapter.TipGroupModel.class.getName(), "-", Ei18n.CONSTANTS.news(), "2"));

        filterTabs.setData(preData);

        filterTabs.setSelectHandler(new EListViewRowListener<FilterModel>() {
            @Override
            public void onObjectSelected(FilterModel filterModel, int position, View v) {
                // Positions outside 0 to 2 match no branch and leave the list unchanged.
                if (position == 0) {
                    showAll();
                } else if (position == 1) {
                    showTips();
                } else if (position == 2) {
                    showNews();
                }
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(tipGroupsAdapter);

        // Called last, after the adapter is attached, so that choosing a tab has a list to fill.
        filterTabs.selectFilter(0);
    }

    /**
     * Lists every tip that canSeeTip allows as its own row. category stays null and tip is set, so
     * the adapter opens the tip directly and uses its read state for the "new" label.
     */
    private void showAll() {
        List<TipGroupsAdapter.TipGroupModel> data = new LinkedList<TipGroupsAdapter.TipGroupModel>();
        for (ETipModel tip : tipsSync.getTipsList()) {
            if (tipsSync.canSeeTip(tip)) {
                TipGroupsAdapter.TipGroupModel tipGroupModel = new TipGroupsAdapter.TipGroupModel();
                tipGroupModel.setKey(tip.getKey());
                tipGroupModel.name = tip.getTitle();
                tipGroupModel.description = tip.getDescription();
                tipGroupModel.setImageLink(tip.getImageLink());
                tipGroupModel.tip = tip;
                tipGroupModel.category = null;
                data.add(tipGroupModel);
            }
        }
        // The whole list is replaced and the RecyclerView is told to redraw it all; there is no
        // per-item diff.
        tipGroupsAdapter.setEntities(data);
        tipGroupsAdapter.notifyDataSetChanged();
    }

    /**
     * Makes one row per menu item whose key has a non-empty list in the full reference tips map.
     * Items with a null or empty list are skipped. These rows leave tip null and set category to
     * "Tip", so a tap opens the tips for the menu item key.
     */
    private void showTips() {
        List<TipGroupsAdapter.TipGroupModel> data = new LinkedList<TipGroupsAdapter.TipGroupModel>();
        for (MoreMenuItem moreMenuItem : moreMenuItems) {
            List<ETipModel> tips = tipsSync.getFullRefTipsMap().get(moreMenuItem.getKey());
            if (!Utils.isListEmpty(tips)) {
                TipGroupsAdapter.TipGroupModel tipGroupModel = new TipGroupsAdapter.TipGroupModel();
                tipGroupModel.setKey(moreMenuItem.getKey());
                tipGroupModel.name = moreMenuItem.name;
                // Example: three tips give "3 tips" and one tip gives "1 tip". The words are fixed
                // English and not from Ei18n.
                tipGroupModel.description = tips.size() + " " + (tips.size() == 1 ? "tip" : "tips");
                tipGroupModel.setImageLink(moreMenuItem.imagePath);
                tipGroupModel.category = "Tip";
                data.add(tipGroupModel);
            }
        }
        tipGroupsAdapter.setEntities(data);
        tipGroupsAdapter.notifyDataSetChanged();
    }

    /**
     * Same row shape as showAll, but only for the "News" category and still filtered by canSeeTip.
     */
    private void showNews() {
        List<TipGroupsAdapter.TipGroupModel> data = new LinkedList<TipGroupsAdapter.TipGroupModel>();
        for (ETipModel tip : tipsSync.getCategoryTips("News")) {
            if (tipsSync.canSeeTip(tip)) {
                TipGroupsAdapter.TipGroupModel tipGroupModel = new TipGroupsAdapter.TipGroupModel();
                tipGroupModel.setKey(tip.getKey());
                tipGroupModel.name = tip.getTitle();
                tipGroupModel.description = tip.getDescription();
                tipGroupModel.setImageLink(tip.getImageLink());
                tipGroupModel.tip = tip;
                tipGroupModel.category = null;
                data.add(tipGroupModel);
            }
        }
        tipGroupsAdapter.setEntities(data);
        tipGroupsAdapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutInflationId() {
        return R.layout.tips_group_view;
    }

    /**
     * Rebinds the current rows without rebuilding them, so the "new" labels pick up read state
     * that changed in tipsSync.
     */
    public void refreshDataChange() {
        tipGroupsAdapter.notifyDataSetChanged();
    }

}
