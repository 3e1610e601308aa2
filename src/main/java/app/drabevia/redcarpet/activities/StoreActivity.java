/*
 * Lists store covers and manifests under two tabs, each swapping the list's filter set between
 * all, saved and bought items. The starting tab comes from the tabPosition extra; that extra and
 * the default filter index are removed once setup is done. Selecting a tab resets the list to its
 * first filter and rebuilds the options menu so its filter entries match the new set.
 */
package app.drabevia.redcarpet.activities;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.Menu;

import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.i18n.RCi18n;
import app.drabevia.redcarpet.views.RCViewTabLayout;
import app.drabevia.redcarpet.views.StoreListView;

import biz.talrenor.platform.generic.shared.FilterModel;
import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.redcarpet.shared.ECoverTemplateModel;
import biz.talrenor.redcarpet.shared.RCManifestModel;

import java.util.List;

import ro.alvatra.androidlib.base.FilterSelectionListener;

public class StoreActivity extends RedCarpetBaseActivity {

	public static final String TAB_POSITION_EXTRA = "tabPosition";

	public static final int INDEX_TAB_COVERS = 0;
	public static final int INDEX_TAB_MANIFESTS = 1;

	private StoreListView storeListView;

	@Override
	protected void onRedCarpetCreate(Bundle savedInstanceState) {
		setTitle("Covers");
		getBaseActionBar().setDisplayHomeAsUpEnabled(true);
		loadButtomNavBar(-1);
		storeListView = new StoreListView(this);
		storeListView.setRememberSelectedFilter(false);
		storeListView.setFilterSelectionListener(new FilterSelectionListener() {
			@Override
			public void onFilterSelected(int index, FilterModel filter) {
				setTitle(filter.getFilterLabelName());
			}
		});

		// Defaults to the covers tab when the extra is absent; any value other than
		// INDEX_TAB_COVERS picks the manifest filters.
		int initSelectedTab = getIntent().getIntExtra(TAB_POSITION_EXTRA, 0);
		// Makes the first filter of the chosen set the initial one while initListComponent runs;
		// clearInitialIntentData removes it afterwards.
		getIntent().putExtra("biz.talrenor.eps.DefaultFilterIndex", 0);
		List<FilterModel> listViewFilters = initSelectedTab == INDEX_TAB_COVERS ? createCoversFilters() : createManifestsFilters();
		initListComponent(storeListView, listViewFilters, false);

		RCViewTabLayout tabLayout = new RCViewTabLayout(getContext(), createFilters());
		tabLayout.loadView(storeListView);
		tabLayout.selectTab(initSelectedTab);
		tabLayout.addOnTabSelectedListener(tabsListener);
		loadMainView(tabLayout);
		setActivityBackground(R.color.rcBackgroundLigthGrey);
		clearInitialIntentData();
		invalidateOptionsMenu();
	}

	private void clearInitialIntentData() {
		getIntent().removeExtra("biz.talrenor.eps.DefaultFilterIndex");
		getIntent().removeExtra(TAB_POSITION_EXTRA);
	}

	/**
	 * Though declared after onRedCarpetCreate, this field initializer runs in the constructor, so
	 * it is set before onRedCarpetCreate attaches it.
	 */
	private TabLayout.OnTabSelectedListener tabsListener = new TabLayout.OnTabSelectedListener() {
		@Override
		public void onTabSelected(TabLayout.Tab tab) {
			selectTab(tab);
		}

		@Override
		public void onTabUnselected(TabLayout.Tab tab) {
		}

		@Override
		public void onTabReselected(TabLayout.Tab tab) {
			selectTab(tab);
		}

		// Reselecting the current tab also resets its filters to index 0. The expanded search view
		// is collapsed first, and invalidateOptionsMenu makes onCreateOptionsMenu run again
		// against the new filters.
		public void selectTab(TabLayout.Tab tab) {
			getSupportActionBar().collapseActionView();
			if (tab.getPosition() == INDEX_TAB_COVERS) {
				resetFilters(storeListView, createCoversFilters(),0);
			} else {
				resetFilters(storeListView, createManifestsFilters(),0);
			}
			invalidateOptionsMenu();
		}
	};

	@SuppressWarnings("unchecked")
	private List<FilterModel> createFilters() {
		return Utils.createList(
				new FilterModel(ECoverTemplateModel.class.getName(), "biz.talrenor.redcarpet.server.datasources.RedCarpetDatasource<>getCoversAll", RCi18n.CONSTANTS.Covers(), INDEX_TAB_COVERS+""),
				new FilterModel(RCManifestModel.class.getName(), "biz.talrenor.redcarpet.server.datasources.RedCarpetDatasource<>getManifestsAll", RCi18n.CONSTANTS.Manifests(), INDEX_TAB_MANIFESTS+"")
		);
	}

	@SuppressWarnings("unchecked")
	private List<FilterModel> createCoversFilters() {
		return Utils.createList(
				new FilterModel(ECoverTemplateModel.class.getName(), "biz.talrenor.redcarpet.server.datasources.RedCarpetDatasource<>getCoversAll", RCi18n.CONSTANTS.all(), "0"),
				new FilterModel(ECoverTemplateModel.class.getName(), "biz.talrenor.redcarpet.server.datasources.RedCarpetDatasource<>getStarredObjects", RCi18n.CONSTANTS.saved(), "1"),
				new FilterModel(ECoverTemplateModel.class.getName(), "biz.talrenor.redcarpet.server.datasources.RedCarpetDatasource<>getCoversBought", RCi18n.CONSTANTS.bought(), "2")
		);
	}

	@SuppressWarnings("unchecked")
	private List<FilterModel> createManifestsFilters() {
		return Utils.createList(
				new FilterModel(RCManifestModel.class.getName(), "biz.talrenor.redcarpet.server.datasources.RedCarpetDatasource<>getManifestsAll", RCi18n.CONSTANTS.allManifests(), "0"),
				new FilterModel(RCManifestModel.class.getName(), "biz.talrenor.redcarpet.server.datasources.RedCarpetDatasource<>getStarredObjects", RCi18n.CONSTANTS.saved(), "1"),
				new FilterModel(RCManifestModel.class.getName(), "biz.talrenor.redcarpet.server.datasources.RedCarpetDatasource<>getManifestsBought", RCi18n.CONSTANTS.bought(),"2")
		);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		addSearchViewMenuItem(menu);
		storeListView.enableOptionsMenuFilters(menu);
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
