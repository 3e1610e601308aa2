package app.drabevia.redcarpet.views;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import app.drabevia.redcarpet.R;

import biz.talrenor.platform.generic.shared.FilterModel;

import java.util.List;

import ro.alvatra.androidlib.base.EBaseLinearView;

/**
 * Tab layout view with a content container below the tabs.
 */
public class RCViewTabLayout extends EBaseLinearView {
    private LinearLayout container;
    private TabLayout tabLayout;
    private AppBarLayout appBarLayout;

    /**
     * @param context the context of the application
     * @param listFilters the list of filters contained in the tab layout
     */
    public RCViewTabLayout(Context context, List<FilterModel> listFilters) {
        super(context);
        init(listFilters);
    }

    /**
     * @param context
     * the context of the application
     */
    public RCViewTabLayout(Context context) {
        super(context);
        init(null);
    }

    /**
     * @param context
     * the context of the application
     * @param attrs
     * the XML attributes of the view
     */
    public RCViewTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(null);
    }

    /**
     * Replaces all tabs with one tab per filter, in list order, so tab positions match list
     * indexes. A null list leaves no tabs.
     */
    public void setFilters(List<FilterModel> filters) {
        tabLayout.removeAllTabs();
        if(filters!=null)
        for (FilterModel filter : filters) {
            TabLayout.Tab tab = tabLayout.newTab().setText(filter.getFilterLabelName());
            tabLayout.addTab(tab);
        }
    }

    @Override
    public int getLayoutInflationId() {
        return R.layout.rc_home_tab_layout;
    }
    /**
     * init the layout view
     * @param listFilters is the list of filters added to be displayed
     *  in the view
     */
    private void init(List<FilterModel> listFilters) {
        // Constructors without a filter list pass null, so the layout has no tabs until setFilters
        // is called.
        container = (LinearLayout) findViewById(R.id.container);
        appBarLayout = (AppBarLayout)findViewById(R.id.tabanim_appbar);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        if(listFilters!=null)
        for (FilterModel filter : listFilters) {
            TabLayout.Tab tab = tabLayout.newTab().setText(filter.getFilterLabelName());
            tabLayout.addTab(tab);
        }

        // Tabs share the full width equally.
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
    }

    public TabLayout getTabLayout() {
        return tabLayout;
    }

    /**
     * @return the tab currently selected from the layout
     */
    public TabLayout.Tab getSelectedTab() {
        // Returns null when no tab is selected, since TabLayout reports position -1 and getTabAt
        // returns null for it.
        return tabLayout.getTabAt(tabLayout.getSelectedTabPosition());
    }

    /**
     * expands the app bar layout
     */
    public void showTabBars() {
        appBarLayout.setExpanded(true);
    }

    /**
     * @param tabNo
     * selects the tab on the position received as param,
     * or the first tab if there is none at that position
     */
    public void selectTab(int tabNo) {
        // An out-of-range position falls back to the first tab. With no tabs at all, tab 0 is also
        // null and select() throws.
        if (tabLayout.getTabAt(tabNo) == null)
            tabNo = 0;
        tabLayout.getTabAt(tabNo).select();
    }

    public void addOnTabSelectedListener(TabLayout.OnTabSelectedListener onTabSelectedListener) {
        tabLayout.addOnTabSelectedListener(onTabSelectedListener);
    }

    public void removeOnTabSelectedListener(TabLayout.OnTabSelectedListener onTabSelectedListener) {
        tabLayout.removeOnTabSelectedListener(onTabSelectedListener);
    }

    /**
     * @param v
     * add the content of the layout
     * and removes all the previous views from the layout
     *
     */
    public void loadView(View v) {
        /* check if there is a previous parent assigned */
        if (v.getParent() != null)
            ((LinearLayout) v.getParent()).removeView(v);
        // The detach above is required because addView throws IllegalStateException for a view
        // that still has a parent. It also assumes that parent is a LinearLayout, or the cast
        // fails. After this, the container holds only v.
        container.removeAllViews();
        container.addView(v);
    }


}
