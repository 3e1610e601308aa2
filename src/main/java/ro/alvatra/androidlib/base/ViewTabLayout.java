/*
 * Shows a strip of tabs, one per filter label, above a container that holds one content view. Each
 * constructor looks up the container, app bar and tab strip by id and then builds tabs from the
 * list it was given. setFilters rebuilds the tabs later, callers react to taps through the
 * listener methods, and loadView swaps the content. Every method uses the views found in init, so
 * none works until a constructor has run.
 */
package ro.alvatra.androidlib.base;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import biz.talrenor.platform.generic.shared.FilterModel;

import java.util.List;

import ro.alvatra.androidlib.R;

public class ViewTabLayout extends EBaseLinearView {

    private LinearLayout container;
    private AppBarLayout appBarLayout;
    private TabLayout tabLayout;

    public ViewTabLayout(Context context, List<FilterModel> filterModelList) {
        super(context);
        init(filterModelList);
    }

    public ViewTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(null);
    }

    public ViewTabLayout(Context context) {
        super(context);
        init(null);
    }

    /**
     * The views with these ids must already be children of this view when init runs; otherwise
     * tabLayout is null and the calls below fail. A null list leaves zero tabs.
     */
    private void init(List<FilterModel> filterModelList) {
        container = (LinearLayout) findViewById(R.id.container);
        appBarLayout	= (AppBarLayout)	findViewById(R.id.tabanim_appbar);
        tabLayout 	= (TabLayout) 	findViewById(R.id.tabLayout);
        if (!(filterModelList == null)) {
            for (FilterModel filterModel : filterModelList) {

                TabLayout.Tab localTab = tabLayout.newTab().setText(filterModel.getFilterLabelName());
                tabLayout.addTab(localTab);
            }
        }

        // Fill gravity spreads the tabs over the full width; it is set only here and is kept
        // across later setFilters calls.
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

    }

    public void setFilters(List<FilterModel> filterModelList) {
        // Old tabs are cleared first so that repeated calls replace the tabs instead of appending
        // to them; a null list leaves the strip empty.
        tabLayout.removeAllTabs();
        if (!(filterModelList == null)) {
            for (FilterModel filterModel : filterModelList) {

                TabLayout.Tab localTab = tabLayout.newTab().setText(filterModel.getFilterLabelName());
                tabLayout.addTab(localTab);
            }
        }
    }

    public TabLayout getTabLayout() {
        return tabLayout;
    }

    /**
     * With no tab selected, getSelectedTabPosition gives -1 and getTabAt(-1) gives null, so
     * callers get null in that case.
     */
    public TabLayout.Tab getSelectedTab() {
        return tabLayout.getTabAt(tabLayout.getSelectedTabPosition());
    }

    @Override
    public int getLayoutInflationId() {
        return R.layout.filter_home_tab_layout;
    }

    public void showTabBars() {
        appBarLayout.setExpanded(true);
    }

    /**
     * An index with no tab falls back to the first tab; for example, selectTab(5) with three tabs
     * selects tab 0.
     */
    public void selectTab(int index) {
        if (tabLayout.getTabAt(index) == null) {
            index = 0;
        }
        tabLayout.getTabAt(index).select();
    }

    public void addOnTabSelectedListener(TabLayout.OnTabSelectedListener tabSelectedListener) {
        tabLayout.addOnTabSelectedListener(tabSelectedListener);
    }

    public void removeOnTabSelectedListener(TabLayout.OnTabSelectedListener tabSelectedListener) {
        tabLayout.removeOnTabSelectedListener(tabSelectedListener);
    }

    /**
     * A view can have only one parent, so it is detached from its old parent before it is added;
     * the container is then cleared so it holds just this view.
     */
    public void loadView(View view) {
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.removeAllViews();
        container.addView(view);
    }
}
