/*
 * Shows ObjectModel entities in a RecyclerView and loads them page by page from a datasource,
 * steered by a list of FilterModel entries. A filter can be picked from an action-bar drop-down, a
 * navigation drawer, filter tabs, an options-menu dialog or a direct call. Every path ends in
 * onSelectFilter, which writes page size, search text and offset into that FilterModel, gives it
 * to the datasource and calls requestEntities. A PendingRequestHandler runs the request, and its
 * callback passes the ObjectModelList to handleRequestResponse. That method replaces the adapter
 * rows for offset 0, appends them for later offsets, and notifies the registered listeners.
 * LoadPageScrollListener or nextPage asks for further pages, gated by isRequesting and shouldStop;
 * setDataAdapter must run before a response arrives, and init attaches the paging listener.
 */
package ro.alvatra.androidlib.views;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import biz.talrenor.platform.generic.shared.DocFilter;
import biz.talrenor.platform.generic.shared.FilterModel;
import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.entities.ObjectModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModelList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

import ro.alvatra.androidlib.AbstractClientDatasource;
import ro.alvatra.androidlib.ClientDatasourceCallback;
import ro.alvatra.androidlib.EAndroidUtils;
import ro.alvatra.androidlib.EDatasource;
import ro.alvatra.androidlib.EDialogUtils;
import ro.alvatra.androidlib.R;
import ro.alvatra.androidlib.SessionManager;
import ro.alvatra.androidlib.base.DataUpdateFinalizedListener;
import ro.alvatra.androidlib.base.DataUpdateListener;
import ro.alvatra.androidlib.base.EBaseAppContext;
import ro.alvatra.androidlib.base.EBaseLinearView;
import ro.alvatra.androidlib.base.EBaseViewHolder;
import ro.alvatra.androidlib.base.EListViewLongRowListener;
import ro.alvatra.androidlib.base.EListViewRowListener;
import ro.alvatra.androidlib.base.FilterSelectionListener;
import ro.alvatra.androidlib.base.FiltersNavigator;
import ro.alvatra.androidlib.i18n.Ei18n;
import ro.alvatra.androidlib.listeners.CompositeDataUpdateFinalizedListener;
import ro.alvatra.androidlib.listeners.CompositeDataUpdateListener;
import ro.alvatra.androidlib.listeners.CompositeRecyclerOnScrollListener;

public class EListView<O extends ObjectModel>
    extends EBaseLinearView
    implements ActionBar.OnNavigationListener
{
    /**
     * Start of the preference key that holds the last selected filter index;
     * initLastFiltersPrefName appends a hash of the filter set and the user's email.
     */
    private static final String PREF_LAST_FILTER_PREFIX = "prefLastFilter_";

    private RecyclerView          listView;
    /**
     * Typed as LinearLayoutManager so both the grid manager (a subclass) and plain linear managers
     * fit; paging and visible-position lookups read whichever manager is current.
     */
    private LinearLayoutManager   mLayoutManager;
    private boolean               isGrid                              = false;
    private TextView              messagesView;
    private ProgressBar           loadingSpinner;
    /**
     * Positions in this list are the positions used by the drop-down, the drawer, the tabs and the
     * dialog, and selectedFilterIndex indexes into it.
     */
    private List<FilterModel>     filters;
    private ArrayAdapter          filtersDropDownAdapter;
    private EBaseListViewAdapter<O, ? extends EBaseViewHolder> listAdapter;
    private AbstractClientDatasource         datasource;
    private Comparator<O>         sortComparator;
    private boolean               removeDuplicates                    = false;
    private boolean               rememberSelectedFilter              = false;
    private FiltersNavigator      filterNav;
    private String                noResultsMessage                    = Ei18n.CONSTANTS.noResultsFound();
    private String                noDataRequestMessage                = "";
    private ActionBar             filterActionBar;
    /**
     * Handler of the most recent request; each new request invalidates it before replacing it, so
     * a late response from an older request is ignored.
     */
    private EListView<O>.PendingRequestHandler pendingRequestHandler;
    private EListView<O>.LoadPageScrollListener loadPageScroll                =
        new LoadPageScrollListener();
    /**
     * -1 means no filter is selected yet; getSelectedFilter then returns null and refresh falls
     * back to index 0.
     */
    private int                   selectedFilterIndex                 = -1;
    /**
     * Copied into the selected filter's size on each selection, so paging offsets move in steps of
     * this value (20 by default).
     */
    private int                   pageSize                            = 20;
    private EListViewRowListener  rowListener;
    private EListViewLongRowListener longClickListener;
    private View.OnTouchListener  touchListener;
    private boolean               rowClickEnabled                     = true;
    /**
     * One-shot flag read by onNavigationItemSelected, which always resets it to true, so
     * selectFilter(index, false) suppresses the request of only the next navigation callback.
     */
    private boolean               shouldRequestOnNavigationChange     = true;
    /**
     * Method name of the last requested filter; when a different one is requested the adapter is
     * emptied first, so rows of the old filter never show under the new one.
     */
    private String                lastSelectedFilter                  = null;
    private boolean               showNoResultsMessageWithHeaders     = false;
    private int                   defaultSelectionFilter              = 0;
    /**
     * True from requestEntities until a response or an error arrives; while set, scroll paging and
     * nextPage do nothing.
     */
    private boolean               isRequesting                        = false;
    private boolean               autoNextPage                        = true;
    private boolean               reverseOrder                        = false;
    private boolean               navFiltersVisible                   = true;
    private boolean               filterAsTabs                        = false;

    private CompositeRecyclerOnScrollListener compositeOnScrollListener       =
        new CompositeRecyclerOnScrollListener();
    private CompositeDataUpdateListener       compositeDataUpdateListener     =
        new CompositeDataUpdateListener();
    private CompositeDataUpdateFinalizedListener compositeDataUpdateFinalizedListener =
        new CompositeDataUpdateFinalizedListener();

    private BroadcastReceiver     searchIntentReceiver;
    private EListFilterTabs       filterTabsView;
    private boolean               hideFilterTabsOnSelect              = true;
    private FilterSelectionListener selectionListener;
    private View                  centerView;
    private boolean               autoScrollTopOnFirstPage            = true;
    public static final int       OPTION_ITEM_FILTER_ENTITIES         = 10003;
    private String                lastFilterPrefName;
    /**
     * Set once a response brings no entities or has a doc filter without a next link; nextPage
     * stops, and every first-page request clears it.
     */
    private boolean               shouldStop                          = false;
    private NestedScrollView      nestedScrollView;
    private SwipeRefreshLayout    mSwipeRefreshLayout;

    /**
     * Grid mode with this constructor gets three columns.
     */
    public EListView( Context context,
                      AttributeSet view,
                      boolean grid )
    {
        this( context, view, grid, 3 );
    }

    public EListView( Context context,
                      AttributeSet view )
    {
        this( context, view, false );
    }

    public EListView( Context context,
                      boolean grid )
    {
        this( context, null, grid );
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public EListView( Context context,
                      AttributeSet view,
                      boolean grid,
                      int columnNumber )
    {
        // The findViewById lookups below expect the views of the layout from getLayoutInflationId
        // to exist as soon as the super constructor returns.
        super( context, view );
        this.isGrid = grid;

        loadingSpinner = (ProgressBar)findViewById( R.id.loadingSpinner );
        // The spinner stays hidden until showLoadingSpinner(true) runs for a request.
        loadingSpinner.setVisibility( GONE );

        listView = (RecyclerView)findViewById( R.id.e_list_view_main );
        if( grid ) {
            mLayoutManager = new GridLayoutManager( context, columnNumber );
            listView.setLayoutManager( mLayoutManager );
        } else {
            mLayoutManager = new LinearLayoutManager( context );
            listView.setLayoutManager( mLayoutManager );
        }
        listView.setVisibility( View.VISIBLE );

        messagesView = (TextView)findViewById( R.id.e_list_messages );

        // Starts with an empty list so size checks work before setFilters or setNavFilters
        // supplies real filters.
        filters = new LinkedList<FilterModel>();
        // Default datasource; callers who need another one must call setDatasource before the
        // first request, since requests read this field when they start.
        setDatasource( new EDatasource( context ) );

        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById( R.id.elist_swiperefresh );
        // A pull gesture runs refresh(), which reloads the selected filter from offset 0 with its
        // datasource cache cleared and its search text kept.
        mSwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener(){
                    @Override
                    public void onRefresh(){
                        refresh();
                    }
                });
    }


    @Override
    public int getLayoutInflationId() {
        return R.layout.e_list_view;
    }


    public EListView( Context context ) {
        this( context, null, false );
    }
    /**
     * Installs a new horizontal or vertical LinearLayoutManager; because the paging listener reads
     * mLayoutManager on every scroll, it follows the new manager without re-registering.
     */
    public void setLinearLayoutHorizontal( boolean isLinearHorizontal ) {
        if( isLinearHorizontal ) {
            mLayoutManager = new LinearLayoutManager(
                    getContext(), LinearLayoutManager.HORIZONTAL, false
            );
            listView.setLayoutManager( mLayoutManager );
        } else {
            mLayoutManager = new LinearLayoutManager( getContext() );
            listView.setLayoutManager( mLayoutManager );
        }
    }
    /**
     * Skips the work only when a grid is requested, the view is already a grid and the span count
     * matches; for example setGridMode(true, 3) twice rebuilds once, while setGridMode(false, n)
     * always installs a fresh linear manager.
     */
    public void setGridMode( boolean isGrid, int columns ) {
        // Both the flag and the manager type are checked because setLinearLayoutHorizontal can
        // swap the manager without changing isGrid.
        if( isGrid == this.isGrid && ( mLayoutManager instanceof GridLayoutManager ) && ( ( (GridLayoutManager) mLayoutManager ).getSpanCount() == columns ) ){
            return;
        }
        if( isGrid ) {
            mLayoutManager = new GridLayoutManager( getContext(), columns );
            listView.setLayoutManager( mLayoutManager );
        } else {
            mLayoutManager = new LinearLayoutManager( getContext() );
            listView.setLayoutManager( mLayoutManager );
        }
        this.isGrid = isGrid;
    }
    public boolean isGrid() {
        return isGrid;
    }

    public LinearLayoutManager getRecyclerLayoutManager() {
        return mLayoutManager;
    }

    public boolean isPullToRefreshEnabled() {
        return mSwipeRefreshLayout.isEnabled();
    }

    public void setPullToRefreshEnabled( boolean enabled ) {
        mSwipeRefreshLayout.setEnabled( enabled );
    }

    public void setSortComparator( Comparator<O> sort ) {
        sortComparator = sort;
    }
    public Comparator<O> getSortComparator() {
        return sortComparator;
    }

    public void setRememberSelectedFilter( boolean remember ) {
        rememberSelectedFilter = remember;
    }

    public boolean isRememberSelectedFilter() {
        return rememberSelectedFilter;
    }

    public void setRemoveDuplicates( boolean remove ) {
        removeDuplicates = remove;
    }

    public boolean isRemoveDuplicates() {
        return removeDuplicates;
    }

    public void setNavFiltersVisible( boolean visible ) {
        navFiltersVisible = visible;
    }

    public boolean isNavFiltersVisible() {
        return navFiltersVisible;
    }

    public void setFilterTabsVisible( boolean visible ) {
        if( filterTabsView != null ) {
            filterTabsView.setVisibility( visible ? VISIBLE : GONE );
        }
    }
    public boolean isFilterTabsVisible() {
        return filterTabsView != null && filterTabsView.getVisibility() == VISIBLE;
    }
    public void setHideFilterTabsOnSelect( boolean hide ) {
        hideFilterTabsOnSelect = hide;
    }

    public boolean isHideFilterTabsOnSelect() {
        return hideFilterTabsOnSelect;
    }
    public EListFilterTabs getFilterTabsView() {
        return filterTabsView;
    }

    public void setFilters( List<FilterModel> filters ) {
        setFilters( filters, null );
    }

    public void setFilter( FilterModel filter ) {
        setFilters( Utils.createList( new FilterModel[]{ filter } ) );
    }

    /**
     * The preference key depends on the filter set, so it is rebuilt here; with an action bar the
     * drop-down is built, and selecting its default item may run onNavigationItemSelected and
     * start a request.
     */
    public void setFilters( List<FilterModel> filters, ActionBar filterActionBar ) {
        this.filters = filters;
        this.filterActionBar = filterActionBar;

        initLastFiltersPrefName();

        if( filterActionBar != null ) {
            setupNavigationSpinner();
        }
        updateFilterTabsIfNeeded();
    }

    /**
     * Filters are stored and tabs hidden before the navigator check, so a null navigator leaves
     * them in place and then throws NullPointerException.
     */
    public void setNavFilters( List<FilterModel> filters, FiltersNavigator filterNav ) {
        this.filters = filters;
        this.filterNav = filterNav;

        if( filterTabsView != null ) {
            filterTabsView.setVisibility( GONE );
        }

        initLastFiltersPrefName();

        if( this.filterNav == null ) {
            throw new NullPointerException( "Nav drawer is not set up!" );
        }
        setupNavDrawerFilters();

    }

    /**
     * Drawer clicks go through onNavigationItemSelected, so drawer and action-bar selections share
     * the same one-shot request flag.
     */
    private void setupNavDrawerFilters() {
        filterNav.setFilters( filters );
        filterNav.setFilterClickListener( new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick( AdapterView<?> parent, View view, int position, long id ) {
                onNavigationItemSelected( position, id );
            }
        } );
        // Tells the navigator its filters and click listener are ready, after both have been
        // handed over.
        filterNav.notifySetupComplete();
    }

    public void setNoDataRequestMessage( String msg ) {
        noDataRequestMessage = msg;
    }

    public String getNoDataRequestMessage() {
        return noDataRequestMessage;
    }

    /**
     * When the list is empty at this moment the new text is shown at once; otherwise it waits for
     * the next empty first page.
     */
    public void setNoResultsMessage( String msg ) {
        noResultsMessage = msg;
        if( Utils.isListEmpty( getData() ) ) {
            setListMessage( msg );
        }
    }

    /**
     * Does nothing without an adapter, so headers must be set after setDataAdapter.
     */
    public void setHeader( View header ) {
        if( getDataAdapter() != null ) {
            getDataAdapter().setHeader( header );
        }
    }

    public boolean isAutoNextPage() {
        return autoNextPage;
    }

    public void setAutoNextPage( boolean autoNextPage ) {
        this.autoNextPage = autoNextPage;
    }

    public void setAutoScrollTopOnFirstPage( boolean autoScrollTopOnFirstPage ) {
        this.autoScrollTopOnFirstPage = autoScrollTopOnFirstPage;
    }

    public void setReverseOrder( boolean reverseOrder ) {
        this.reverseOrder = reverseOrder;
    }

    public boolean isReverseOrder() {
        return reverseOrder;
    }

    /**
     * The listener is stored as well, so setDataAdapter can pass it to an adapter set later.
     */
    public void setListTouchListener( View.OnTouchListener listener ) {
        listView.setOnTouchListener( listener );
        touchListener = listener;
    }

    public String getListMessage() {
        // Appending an empty string turns the CharSequence from the TextView into a String.
        return messagesView.getText() + "";
    }

    /**
     * A null or empty text hides the message view; visibility is only changed when it differs, and
     * a non-empty text always replaces the shown one.
     */
    public void setListMessage( String messageText ) {
        if( Utils.isEmpty( messageText ) ) {
            if( messagesView.getVisibility() != GONE ) {
                messagesView.setText( "" );
                messagesView.setVisibility( GONE );
            }
        } else {
            if( messagesView.getVisibility() != VISIBLE ) {
                messagesView.setVisibility( VISIBLE );
            }
            messagesView.setText( messageText );
        }
    }

    public int getDefaultSelectionFilter() {
        return defaultSelectionFilter;
    }

    public void setDefaultSelectionFilter( int defaultSelectionFilter ) {
        this.defaultSelectionFilter = defaultSelectionFilter;
    }

    public void selectFilter( int index ) {
        selectFilter( index, true );
    }

    public void selectDefaultFilter() {
        selectDefaultFilter( true );
    }

    /**
     * Picks the remembered index when remembering is on and it is in range, else the default, else
     * 0; for example a remembered 5 with three filters and default 1 selects 1, and a stored -1
     * with default -2 selects 0.
     */
    public void selectDefaultFilter( boolean shouldRequest ) {
        long lastFilter = -1;

        if( rememberSelectedFilter ) {
            lastFilter = EBaseAppContext.get( getContext() ).Prefs.getLongValue( lastFilterPrefName, -1 );
        }

        if( lastFilter < 0 ) {
            lastFilter = getDefaultSelectionFilter();
        }

        // A remembered index can be stale when the filter list has shrunk, so it falls back to the
        // default; the default itself is not range-checked here.
        if( lastFilter >= getFilters().size() ) {
            lastFilter = getDefaultSelectionFilter();
        }

        if( lastFilter < 0 ) {
            lastFilter = 0;
        }

        selectFilter( (int)lastFilter, shouldRequest );
    }

    /**
     * Selects the first filter whose label id equals the argument and requests its data; with no
     * match nothing changes. The argument must be non-null.
     */
    public void selectFilterById( String filterLabelId ) {
        for( int i = 0; i < filters.size(); i++ ) {
            if( filterLabelId.equals( filters.get( i ).getFilterLabelID() ) ) {
                selectFilter( i );
                return;
            }
        }
    }

    /**
     * With an action bar or drawer the request comes from the navigation callback; when
     * shouldRequest is false that callback skips, so onSelectFilter is called directly to set up
     * the filter without a request.
     */
    public void selectFilter( int index, boolean shouldRequest ) {
        if( filterActionBar != null ) {
            // all will be handled in onNavigationItemSelected
            shouldRequestOnNavigationChange = shouldRequest;
            filterActionBar.setSelectedNavigationItem( index );
            selectedFilterIndex = index;
            if( !shouldRequest ) {
                onSelectFilter( index, 0, "", shouldRequest );
            }
        } else if( filterNav != null ) {
            shouldRequestOnNavigationChange = shouldRequest;
            selectedFilterIndex = index;

            filterNav.onSelectFilter( index );
            if( !shouldRequest ) {
                onSelectFilter( index, 0, "", shouldRequest );
            }
        } else {
            onSelectFilter( index, 0, "", shouldRequest );
        }

        // Tabs are hidden after a non-first tab is picked when hiding is on, and shown again when
        // index 0 is picked and the tab adapter has headers.
        if( filterTabsView != null ) {
            filterTabsView.getAdapter().notifyDataSetChanged();
            if( index > 0 && isHideFilterTabsOnSelect() ) {
                filterTabsView.setVisibility( GONE );
            }
            if( index == 0 && filterTabsView.getFilterTabsAdaptor().getHeaders().size() > 0 ) {
                filterTabsView.setVisibility( VISIBLE );
            }
        }

    }

    public int getFirstVisiblePosition() {
        return mLayoutManager.findFirstVisibleItemPosition();
    }

    public View getCenterView() {
        return centerView;
    }

    /**
     * Returns null without a parent or when this view's top is lower than a third of the parent's
     * height; otherwise it returns the first visible row or the one after it, and caches the
     * result in centerView.
     */
    public View calculateCenterView() {
        if( getParent() == null ) { return null; }

        // if the top of the list view is visible, then no item is at the center
        if( getTop() > ( (View)getParent() ).getHeight() / 3 ) {
            return null;
        }

        int firstIndex = getFirstVisiblePosition();
        View firstView = getVisibleView( firstIndex + 1 );
        // The second visible row wins when its top is above a third of the list height; with a 900
        // px list the threshold is 300, so a top of 250 picks it and 320 picks the first row.
        if( firstView == null || firstView.getTop() >= listView.getMeasuredHeight() / 3 ) {
            centerView = getVisibleView( firstIndex );
        } else {
            centerView = getVisibleView( firstIndex + 1 );
        }

        return centerView;
    }

    public View getVisibleView( int index ) {
        return mLayoutManager.findViewByPosition( index );
    }

    private void onSelectFilter( int selectedIndex, int offset, String searchText, boolean shouldRequest ) {
        onSelectFilter( selectedIndex, offset, searchText, shouldRequest, false );
    }

    /**
     * Records the index even when it is negative or there are no filters, but only a valid
     * selection is written into the filter model, passed to the datasource and reported to the
     * selection listener.
     */
    protected void onSelectFilter( int selectedIndex, int offset, String searchText, boolean shouldRequest, boolean deleteCache ) {
        selectedFilterIndex = selectedIndex;
        if( filters != null && filters.size() > 0 && selectedIndex >= 0 ) {
            FilterModel selectedFilter = filters.get( selectedIndex );
            selectedFilter.setSize( pageSize );
            selectedFilter.setSearchText( searchText );
            selectedFilter.setOffset( offset );

            datasource.setFilterModel( selectedFilter );

            Log.i( TAG_LOG, "Selecting filter: " + selectedFilter.getFilterLabelName() + ", " + selectedIndex + ", " + selectedFilter.getOffset() );

            if( selectionListener != null ) {
                selectionListener.onFilterSelected( selectedIndex, selectedFilter );
            }

            if( shouldRequest ) {
                // A filter without a method name has no data source call: the list is cleared, the
                // no-data message shown, and any pending request dropped so its response cannot
                // refill the list.
                if( selectedFilter.getFilterMethodName() == null ) { // no data request for this filter!
                    setListMessage( noDataRequestMessage );
                    clearData();
                    if( pendingRequestHandler != null ) {
                        pendingRequestHandler.invalidateCurrent();
                    }
                } else {
                    // Switching to a different method name empties the adapter before the request,
                    // while re-requesting the same method keeps the old rows visible until the
                    // response replaces them.
                    if( !selectedFilter.getFilterMethodName().equals( lastSelectedFilter ) ) {
                        if( listAdapter != null ) {
                            listAdapter.setEntities( new LinkedList<O>() );
                            listAdapter.notifyDataSetChanged();
                        }
                    }
                    lastSelectedFilter = selectedFilter.getFilterMethodName();
                    // The remembered index is written only when a request is made, so selections
                    // made with shouldRequest false are not stored.
                    if( rememberSelectedFilter ) {
                        EBaseAppContext.get( getContext() ).Prefs.writeLong( lastFilterPrefName, selectedIndex );
                    }
                    requestEntities( deleteCache );
                }
            }
        }
    }

    public RecyclerView getListView() {
        return listView;
    }

    /**
     * Applies the new size to every filter at once; onSelectFilter writes it again on each
     * selection.
     */
    public void setPageSize( int pageSize ) {
        this.pageSize = pageSize;
        for( int i = 0; i < filters.size(); i++ ) {
            filters.get( i ).setSize( this.pageSize );
        }
    }

    public int getPageSize() {
        return pageSize;
    }

    public boolean isRowClickEnabled() {
        return rowClickEnabled;
    }

    public void setRowClickEnabled( boolean rowClickEnabled ) {
        this.rowClickEnabled = rowClickEnabled;
    }


    /**
     * shouldShow decides per row whether the action dialog appears; onMenuItemSelected gets the
     * chosen action name and its index in the array that was passed in.
     */
    public static interface ContextActionsListener<O> {
        public boolean shouldShow( O object );
        public void onMenuItemSelected( String menuName,
                                        final int menuIndex, O object );
    }

    /**
     * The listener is kept in longClickListener so setDataAdapter installs it on any later
     * adapter; it is applied now only when an adapter already exists.
     */
    public void setLongPressActions( final String actionNames[],
                                     final ContextActionsListener<O> listener )
    {
        longClickListener = new EListViewLongRowListener() {
            @Override
            public void onLongPress( Object object, int rowIndex ) {
                final ObjectModel obj = (ObjectModel)object;
                // Rows are cast to O here, so the adapter's entities must be of the view's element
                // type.
                if( listener.shouldShow( (O)obj ) ) {
                    AlertDialog.Builder builder = new AlertDialog.Builder( getContext(),
                        EDialogUtils.getDialogsTheme( getContext() ) );
                    builder.setItems( actionNames, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick( DialogInterface dialog, final int which ) {
                            // which is the tapped position in the dialog, and that position
                            // indexes actionNames, so the name and index always match.
                            listener.onMenuItemSelected( actionNames[which], which, (O)obj );
                        }
                    } );
                    builder.show();
                }
            }
        };
        if( getDataAdapter() != null ) {
            getDataAdapter().setLongClickListener( longClickListener );
        }
    }

    /**
     * Same dialog flow as setLongPressActions, but for plain taps, and it is installed through
     * setRowListener only when an adapter exists when this is called.
     */
    public void setRowClickActions( final String actionNames[],
                                    final ContextActionsListener<O> listener )
    {
        EListViewRowListener rowClickListener = new EListViewRowListener() {
            @Override
            public void onObjectSelected( Object object, final int row, View view ) {
                final ObjectModel obj = (ObjectModel)object;
                if( listener.shouldShow( (O) obj ) ) {
                    AlertDialog.Builder builder = new AlertDialog.Builder( getContext(), EDialogUtils.getDialogsTheme( getContext() ) );
                    builder.setItems( actionNames, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick( DialogInterface dialog,
                            final int which ) {
                            listener.onMenuItemSelected( actionNames[which], which, (O) obj );
                        }
                    } );
                    builder.show();
                }
            }
        };
        if( getDataAdapter() != null ) {
            setRowListener( rowClickListener );
        }
    }

    /**
     * Labels are added in filter order, so a drop-down position equals the filter index passed to
     * onNavigationItemSelected.
     */
    private void setupNavigationSpinner() {
        List navigation = new LinkedList();
        for( int i = 0; i < filters.size(); i++ ) {
            navigation.add( filters.get( i ).getFilterLabelName() );
        }
        filtersDropDownAdapter = new ArrayAdapter( getContext(), R.layout.actionbar_spinner, navigation );
        filtersDropDownAdapter.setDropDownViewResource( R.layout.actionbar_spinner_dropdown );

        filterActionBar.setNavigationMode( ActionBar.NAVIGATION_MODE_LIST );
        filterActionBar.setListNavigationCallbacks( filtersDropDownAdapter, this );
        filterActionBar.setSelectedNavigationItem( defaultSelectionFilter );
    }

    /**
     * Without an adapter a new empty list is returned each time, so changes to it are not kept
     * anywhere.
     */
    public List<O> getData() {
        if( listAdapter == null ) {
            return new LinkedList<O>();
        }
        return listAdapter.getEntities();
    }

    /**
     * Returns null for any index outside the list, including the initial -1.
     */
    public FilterModel getSelectedFilter() {
        if( selectedFilterIndex < 0 || selectedFilterIndex >= filters.size() ) {
            return null;
        }
        if( filters == null || filters.size() == 0 ) {
            return null;
        }
        return filters.get( selectedFilterIndex );
    }

    public int getSelectedFilterIndex() {
        return selectedFilterIndex;
    }

    public List<FilterModel> getFilters() {
        return filters;
    }

    /**
     * Returns the position of the first filter whose method name equals the argument, skipping
     * filters with no method name, or -1 when none matches or there are no filters.
     */
    public int getFilterIndex( String filterMethodName ) {
        if( getFilters() == null ) {
            return -1;
        }
        int filterIndex = 0;
        for( FilterModel filter : getFilters() ) {
            if( filter.getFilterMethodName() != null && filter.getFilterMethodName().equals( filterMethodName ) ) {
                return filterIndex;
            }
            filterIndex++;
        }
        return -1;
    }

    /**
     * Walks the adapter's rows by position and keeps those the adapter reports as checked; it
     * needs an adapter to be set.
     */
    public List<O> getSelectedEntities() {
        List<O> selected = new LinkedList<O>();
        for( int i = 0; i < listAdapter.getEntities().size(); i++ ) {
            if( listAdapter.isItemChecked( i ) ) {
                selected.add( listAdapter.getEntities().get( i ) );
            }
        }
        return selected;
    }

    /**
     * Same walk as getSelectedEntities but collects the positions, which RowSelectionListener uses
     * to decide whether to show the action mode.
     */
    public List<Integer> getSelectedIndexes() {
        List<Integer> selected = new LinkedList<Integer>();
        for( int i = 0; i < listAdapter.getEntities().size(); i++ ) {
            if( listAdapter.isItemChecked( i ) ) {
                selected.add( i );
            }
        }
        return selected;
    }

    /**
     * The key is the prefix, the hash of all entity class and method names joined in order, and
     * the user's email when a profile exists; for filters (A, m1), (A, m2) the hashed text is
     * Am1Am2, so each user and filter set keeps its own stored index.
     */
    private void initLastFiltersPrefName() {
        String entityNames = "";
        for( FilterModel filterModel : getFilters() ) {
            entityNames += filterModel.getEntityClassName() + filterModel.getFilterMethodName();
        }
        String userName = "";
        if( SessionManager.getUserProfile() != null ) {
            userName = SessionManager.getUserProfile().getEmail();
        }
        lastFilterPrefName = PREF_LAST_FILTER_PREFIX + entityNames.hashCode() + userName;
    }

    public void init() {
        init( false );
    }

    /**
     * Attaches the paging scroll listener and, when tabs are asked for, creates the tab view once
     * and routes tab taps to selectFilter, so tab taps always request data.
     */
    public void init(final boolean filterAsTabs) {
        initLastFiltersPrefName();
        listView.addOnScrollListener( loadPageScroll );

        this.filterAsTabs = filterAsTabs;
        if( filterAsTabs && filterTabsView == null ) {
            filterTabsView = (EListFilterTabs)findViewById( R.id.filtersTabsList );
            filterTabsView.setLinkListView( this );
            filterTabsView.setSelectHandler( new EListViewRowListener<FilterModel>() {
                @Override
                public void onObjectSelected( FilterModel filter, int position, View view ) {
                    selectFilter( position );
                }
            } );
            updateFilterTabsIfNeeded();
        }
    }

    public boolean isFilterAsTabs() {
        return filterAsTabs;
    }

    /**
     * Tabs show when there is more than one filter or when the tab adapter has headers; a single
     * filter with no headers hides them.
     */
    private void updateFilterTabsIfNeeded() {
        if( filterTabsView != null && getFilters() != null ) {
            filterTabsView.setData( getFilters() );
            boolean hasTabs = false;
            if( filters != null && filters.size() > 1 ||
                ( filters != null
                    && filterTabsView.getFilterTabsAdaptor().getHeaders().size() > 0 ) )
            {
                hasTabs = true;
            }
            filterTabsView.setVisibility( hasTabs ? VISIBLE : GONE );
        }
    }

    /**
     * Adds a filter item, always shown in the action bar, only when there is more than one filter
     * to choose from; tapping it opens the single-choice dialog.
     */
    public void enableOptionsMenuFilters( Menu menu ) {
        if( getFilters().size() > 1 ) {
            MenuItem filterItem =
                menu.add( 0, OPTION_ITEM_FILTER_ENTITIES, 0,
                    "Filter" ).setOnMenuItemClickListener( new MenuItem.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick( MenuItem item ) {
                            showFiltersAsDialog();
                            return true;
                        }
                    } ).setIcon( R.drawable.ic_filter_white );
            filterItem.setShowAsAction( MenuItem.SHOW_AS_ACTION_ALWAYS );
        }
    }

    /**
     * The current index preselects the dialog choice, and the standard AlertDialog treats -1 as no
     * preselection; a tap selects that filter with a request and closes the dialog.
     */
    private void showFiltersAsDialog() {
        AlertDialog.Builder alert = new AlertDialog.Builder( getContext(), EDialogUtils.getDialogsTheme( getContext() ) );
        alert.setTitle( "" );

        String[] filtersNames = new String[getFilters().size()];
        int index = 0;
        for( FilterModel filter : getFilters() ) {
            filtersNames[index++] = filter.getFilterLabelName();
        }
        alert.setSingleChoiceItems( filtersNames,
            getSelectedFilterIndex(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick( DialogInterface dialog, int which ) {
                    selectFilter( which );
                    dialog.dismiss();
                }
            } );
        alert.show();
    }

    /**
     * Unregisters the search receiver only if one was registered.
     */
    public void terminate() {
        if( searchIntentReceiver != null ) {
            getContext().unregisterReceiver( searchIntentReceiver );
        }
    }

    /**
     * Setting the same adapter again returns early; a new adapter must be non-null and gets every
     * stored listener, so listeners set before the adapter still take effect.
     */
    public void setDataAdapter( EBaseListViewAdapter<O,? extends EBaseViewHolder> adapter ) {
        if( adapter == listAdapter ) {
            return;
        }
        Log.i( TAG_LOG, "Setting elist adapter: " + adapter.getClass().getName() );
        listAdapter = adapter;
        listView.setAdapter( listAdapter );

        adapter.setRowCheckListener( new RowSelectionListener() );
        adapter.setRowListener( rowListener );
        adapter.setLongClickListener( longClickListener );
        adapter.setTouchListener( touchListener );
    }

    public EBaseListViewAdapter<O,? extends EBaseViewHolder> getDataAdapter() {
        return listAdapter;
    }

    public void setSwipeToRefreshEnabled( boolean enabled ) {
        mSwipeRefreshLayout.setEnabled( enabled );
    }

    /**
     * The scroll runs 55 ms later through a Handler on the calling thread's looper, so this must
     * be called from a thread with a looper, such as the UI thread.
     */
    public void scrollTo( final int index ) {
        Handler h = new Handler();
        h.postDelayed( new Runnable() {
            public void run() {
                listView.smoothScrollToPosition( index );
            }
        }, 55 );
    }

    public void setDatasource( AbstractClientDatasource ds ) {
        datasource = ds;
    }

    /**
     * Looks up the rows cached under the key method-entity; a hit shows a copy of them and clears
     * the filter's search text, a miss reloads from offset 0 with a cleared search.
     */
    public void refreshFromCache() {
        if( listAdapter == null ) {
            return;
        }
        if( getSelectedFilter() == null ) {
            return;
        }
        // Same key format handleRequestResponse uses when it caches a first page fetched without
        // search text.
        String filterKey = getSelectedFilter().getFilterMethodName() + "-" + getSelectedFilter().getEntityClassName();
        List newData = (List)listAdapter.getLastResultsCache().get( filterKey );
        if( newData != null && listAdapter != null ) {
            setListMessage( null );
            listAdapter.setEntities( new LinkedList( newData ) );
            listAdapter.notifyDataSetChanged();
            if( newData.size() > 0 ) {
                listView.scrollToPosition( 0 );
            }
            getSelectedFilter().setSearchText( "" );
        } else {
            refresh( true, true );
        }
    }

    public void refresh() {
        refresh( true );
    }

    public void refresh( boolean deleteCache ) {
        refresh( deleteCache, false );
    }

    /**
     * Clamps the index into the filter list, for example -1 becomes 0 and 5 with three filters
     * becomes 2, so it needs at least one filter.
     */
    public void refresh( boolean deleteCache, boolean clearSearch ) {
        int selectedFilter = selectedFilterIndex < 0 ? 0 : selectedFilterIndex;
        if( selectedFilter >= filters.size() ) {
            selectedFilter = filters.size() - 1;
        }
        int offset = 0;
        // deleteCache only decides whether the stored offset is kept; onSelectFilter is called
        // with true, so the datasource cache is cleared on this path either way.
        if( !deleteCache && filters.get( selectedFilter ) != null ) {
            offset = filters.get( selectedFilter ).getOffset();
        }
        String filter = filters.get( selectedFilter ).getSearchText();
        String clearedFilter = clearSearch ? "" : filter;
        onSelectFilter( selectedFilter, offset, clearedFilter, true, true );
    }

    /**
     * Clears the adapter's list in place, then resets the filter's offset and replaces a non-null
     * doc filter with a new one, so the next request starts from the first page.
     */
    public void clearData() {
        if( getDataAdapter() == null || getDataAdapter().getEntities() == null ) {
            return;
        }
        getDataAdapter().getEntities().clear();
        getDataAdapter().notifyDataSetChanged();
        if( getSelectedFilter() != null ) {
            getSelectedFilter().setOffset( 0 );
            if( getSelectedFilter().getDocFilter() != null ) {
                getSelectedFilter().setDocFilter( new DocFilter() );
            }
        }
    }

    /**
     * Skips the scroll when there is no adapter or no rows to scroll to.
     */
    public void scrollTop() {
        if( getDataAdapter() == null || Utils.isListEmpty( getDataAdapter().getEntities() ) ) {
            return;
        }
        listView.scrollToPosition( 0 );
    }

    /**
     * Scrolls to the last entity position; with no adapter or no rows nothing happens.
     */
    public void scrollBottom() {
        if( getDataAdapter() == null || Utils.isListEmpty( getDataAdapter().getEntities() ) ) {
            return;
        }
        listView.scrollToPosition( getDataAdapter().getEntities().size() - 1 );
    }

    public EListView<O>.LoadPageScrollListener getLoadPageScroll() {
        return loadPageScroll;
    }

    /**
     * Endless-scroll listener that requests the next page when the user scrolls down close to the
     * end of the loaded rows.
     */
    public class LoadPageScrollListener
        extends RecyclerView.OnScrollListener
    {

        /**
         * Number of rows from the end at which the next page is requested.
         */
        private int visibleThreshold = 10;
        // The number of pages loaded so far
        private int currentPage = 0;
        // The total number of items in the dataset after the last load
        public  int previousTotal = 0;
        // True if we are still waiting for the last set of data to load.
        public boolean loadingNew = true;

        public LoadPageScrollListener() {

        }

        /**
         * Called on every first-page request; loadingNew starts true so the first rise in item
         * count is counted as page 1.
         */
        public void clear() {
            currentPage = 0;
            previousTotal = 0;
            loadingNew = true;
        }

        /**
         * With a page size of 20, the first load gives 20 items, so currentPage becomes 1;
         * scrolling down with the first visible item at 5 and the last at 11 gives 20 - 6 = 14 <=
         * 15, so offset 1 * 20 = 20 is requested.
         */
        @Override
        public void onScrolled( RecyclerView view,
                                int dx, int dy )
        {
            super.onScrolled( view, dx, dy );

            int firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();
            // This is last minus first, one less than the number of rows on screen, which moves
            // the trigger one row earlier.
            int visibleItemCount = mLayoutManager.findLastVisibleItemPosition() - mLayoutManager.findFirstVisibleItemPosition();
            int totalItemCount = mLayoutManager.getItemCount();

            // No paging when auto paging is off, no filter is selected, nothing is loaded yet or a
            // request is still running.
            if( !autoNextPage ) {
                return;
            }
            if( getSelectedFilter() == null ) {
                return;
            }
            if( getData().size() == 0 ) {
                return;
            }
            if( isRequesting ) {
                return;
            }

            // If it's still loading, we check to see if the dataset count has
            // changed, if so we conclude it has finished loading and update the current page
            // number and total item count.
            if( loadingNew && ( totalItemCount > previousTotal ) ) {
                loadingNew = false;
                previousTotal = totalItemCount;
                currentPage++;
            }

            // If it isn't currently loading, we check to see if we have breached
            // the visibleThreshold and need to reload more data.
            // If we do need to reload some more data, we request the next page.
            if( dy > 0 && !loadingNew && ( totalItemCount - visibleItemCount ) <=
                ( firstVisibleItem + visibleThreshold ) ) {
                int pageToLoad = currentPage;

                Log.i( TAG_LOG, "Requesting: page " + currentPage + "; totalItemCount " + totalItemCount + "; visibleItemCount " + visibleItemCount + "; firstVisibleItem " + firstVisibleItem );

                getSelectedFilter().setOffset( pageToLoad * getSelectedFilter().getSize() );
                requestEntities();
                loadingNew = true;
            }
        }

        @Override
        public void onScrollStateChanged( RecyclerView recyclerView, int newState ) {

        }
    }

    /**
     * isRequesting is cleared first so paging is not blocked when the response is rejected; a
     * rejected response only stops the pull-to-refresh indicator.
     */
    private void handleRequestResponse( ObjectModelList entities ) {
        Log.i( TAG_LOG, "Handling request..." );

        isRequesting = false;

        if( !EAndroidUtils.handleObjectModelListResponse( getContext(), entities ) ) { mSwipeRefreshLayout.setRefreshing( false ); return;}

        // An offset above 0 means the response is a later page, so rows are appended and duplicate
        // removal checks the rows already shown.
        boolean appendToList = getSelectedFilter().getOffset() > 0;
        List newEntities = removeDuplicatesIfNeeded( entities.getEntities(), appendToList );

        // Data listeners get the page after duplicate removal but before any reversal or sorting.
        compositeDataUpdateListener.onDataUpdate( newEntities );

        // The response's doc filter is stored on the filter so the next request and the stop check
        // can use it.
        getSelectedFilter().setDocFilter( entities.getDocFilter() );

        Log.i( TAG_LOG,
            "Verif new ent offset: " + getSelectedFilter().getOffset()
                + " ; size: " + newEntities.size()
                + " ; maxCount: " + entities.getListInfo().getMaxCount()
                + " / docFilter: " + entities.getDocFilter() );

        setListMessage( null );
        
        // An adapter must be set before any response arrives; otherwise this throws
        // NullPointerException.
        if (listAdapter == null) {
        	throw new NullPointerException("Adapter cannot be null: " + getClass().getName());
        }
        
        if( isReverseOrder() ) {
            // The page is reversed before it is added, so in reverse order the newest entity of
            // the page comes last.
            Collections.reverse( newEntities );
        }
        // A first page replaces all rows with a copy, is sorted, and shows the no-results message
        // when empty unless the adapter has headers and the option to show it with headers is off.
        if( getSelectedFilter().getOffset() == 0 ) {
            listAdapter.setEntities( new LinkedList( newEntities ) );
            sortAdapterIfNeeded();
            if( newEntities.size() == 0 ) {
                if( showNoResultsMessageWithHeaders
                    || getDataAdapter().getHeaders().size() == 0 ) {
                    setListMessage( noResultsMessage );
                }
            } else {
                if( autoScrollTopOnFirstPage ) {
                    listView.scrollToPosition( 0 );
                }
            }
            // Only unsearched first pages are cached, so refreshFromCache never shows search
            // results as the plain list.
            if( Utils.isEmpty( getSelectedFilter().getSearchText() ) ) {
                String filterKey =
                    getSelectedFilter().getFilterMethodName() + "-"
                        + getSelectedFilter().getEntityClassName();
                listAdapter.getLastResultsCache().put( filterKey, newEntities );
            }
            listAdapter.notifyDataSetChanged();
        } else {
            if( isReverseOrder() ) {
                // Older pages go right after the headers at the top; with one header and 20 new
                // rows they fill positions 1 to 20 and are not sorted.
                int headers = listAdapter.getHeaders().size();
                listAdapter.getEntities().addAll( headers, new LinkedList( newEntities ) );
                // notify only the inserted range so the current position is kept
                listAdapter.notifyItemRangeInserted( headers, newEntities.size() );
            } else {
                // Appended rows are re-sorted together with the existing ones, so the whole list
                // is redrawn.
                listAdapter.getEntities().addAll( new LinkedList( newEntities ) );
                sortAdapterIfNeeded();
                listAdapter.notifyDataSetChanged();
            }
        }

        // stop loading on pull to refresh!
        mSwipeRefreshLayout.setRefreshing( false );

        // Paging stops on an empty page or on a doc filter without a next link; a response without
        // a doc filter does not stop it by itself.
        if( newEntities.size() == 0 || ( entities.getDocFilter() != null && entities.getDocFilter().getNextLink() == null ) ) {
            shouldStop = true;
        }
        compositeDataUpdateFinalizedListener.onDataUpdateFinalized( newEntities );
    }

    /**
     * Compares entities by key equality; repeats inside the page are always dropped, and rows
     * already shown are dropped only when appending. With shown keys a, b and a page b, c, c, an
     * appended page keeps c while a first page keeps b, c.
     */
    private List<ObjectModel> removeDuplicatesIfNeeded( List<ObjectModel> entities,
                                                        boolean appendToList )
    {
        if( !removeDuplicates ) { return entities; }

        List<ObjectModel> filtered = new ArrayList<ObjectModel>();

        List existingEntities = getDataAdapter() == null ? null : getDataAdapter().getEntities();
        if( existingEntities == null ) {
            existingEntities = new LinkedList<>();
        }

        for( ObjectModel entity : entities ) {
            if( !isContainedInList( entity, filtered )
                && !( isContainedInList( entity, existingEntities ) && appendToList ) )
            {
                filtered.add( entity );
            }
        }

        return filtered;
    }

    /**
     * Linear scan by getKey().equals, so every entity key must be non-null.
     */
    private boolean isContainedInList( ObjectModel obj, List<ObjectModel> list ) {
        for( ObjectModel obj2 : list ) {
            if( obj2.getKey().equals( obj.getKey() ) ) { return true; }
        }
        return false;
    }

    private void requestEntities() {
        requestEntities( false );
    }

    /**
     * A first page resets the paging listener, the doc filter and the stop flag before the request
     * is sent.
     */
    private void requestEntities( boolean deleteCache ) {
        FilterModel selectedFilterModel = getSelectedFilter();
        Log.i( TAG_LOG, "Request with filter: " + selectedFilterModel.getOffset() + ", " +
                selectedFilterModel
                        .getSearchText() + ", " + selectedFilterModel.getFilterMethodName() + ", " +
            selectedFilterModel.getFilterLabelName() );

        // reset scroll if first page!
        if( selectedFilterModel.getOffset() == 0 ) {
            loadPageScroll.clear();
            selectedFilterModel.setDocFilter( new DocFilter() );
            shouldStop = false;
        }

        isRequesting = true;

        // cancel possible another request for this filter
        if( pendingRequestHandler != null ) {
            pendingRequestHandler.invalidateCurrent();
        }
        if( selectedFilterModel.getFilterMethodName() != null ) {
            pendingRequestHandler = new PendingRequestHandler( this );
            // The datasource cache is cleared for the filter model onSelectFilter just gave the
            // datasource, and only for EDatasource instances.
            if( deleteCache && datasource instanceof EDatasource ) {
                EDatasource.clearCache( datasource.getFilterModel() );
            }
            pendingRequestHandler.execute();
        }
    }

    /**
     * Holds the list until invalidated; once list is null, handle and both callbacks do nothing
     * except the swipe indicator reset in the error path.
     */
    private class PendingRequestHandler {
        private EListView list;

        public PendingRequestHandler( EListView theList ) {
            list = theList;
        }

        /**
         * Hides the spinner before dropping the reference, so a cancelled request does not leave
         * it showing.
         */
        public void invalidateCurrent() {
            if( list != null ) {
                list.showLoadingSpinner( false );
            }
            list = null;
        }

        public void handle( ObjectModelList entities ) {
            if( list != null ) {
                list.handleRequestResponse( entities );
            }
        }

        public void execute() {
            if( list == null ) { return; }

            // The spinner covers the list only when nothing is loaded yet; see showLoadingSpinner.
            list.showLoadingSpinner( true );

            list.datasource.retrieveObjects( new ClientDatasourceCallback() {

                // The spinner is hidden before the response is handled, so an empty first page
                // shows the list area and its message rather than the spinner.
                @Override
                public void onDataRetrieved( ObjectModelList response ) {
                    if( list != null ) {
                        list.showLoadingSpinner( false );
                    }
                    handle( response );
                }

                @Override
                public void onDataRetrieveError( Throwable caught ) {
                    if( list == null ) { return; }
                    list.showLoadingSpinner( false );
                    list.isRequesting = false;

                    // stop loading on pull to refresh!
                    mSwipeRefreshLayout.setRefreshing( false );
                }
            } );
        }

    };

    /**
     * Sorts only when a comparator was set; both full first pages and appended pages go through
     * here, but reverse-order pages do not.
     */
    private void sortAdapterIfNeeded() {
        if( sortComparator != null ) {
            listAdapter.sort( sortComparator, false );
        }
    }

    /**
     * Listeners added here receive each page after duplicate removal, before it reaches the
     * adapter.
     */
    public void addDataUpdateListener( DataUpdateListener listener ) {
        compositeDataUpdateListener.registerListener( listener );
    }

    public void removeDataUpdateListener( DataUpdateListener listener ) {
        compositeDataUpdateListener.removeListener( listener );
    }

    /**
     * Listeners added here run after the adapter is updated and the stop flag is set.
     */
    public void addDataUpdateFinalizedListener( DataUpdateFinalizedListener listener ) {
        compositeDataUpdateFinalizedListener.registerListener( listener );
    }

    public void removeDataUpdateFinalizedListener( DataUpdateFinalizedListener listener ) {
        compositeDataUpdateFinalizedListener.removeListener( listener );
    }

    public FilterSelectionListener getSelectionListener() {
        return selectionListener;
    }

    public void setFilterSelectionListener( FilterSelectionListener selectionListener ) {
        this.selectionListener = selectionListener;
    }

    /**
     * The listener is stored so setDataAdapter can pass it to an adapter set later, and applied
     * now if an adapter exists.
     */
    public void setRowListener( EListViewRowListener<O> theRowListener ) {
        Log.i( TAG_LOG, "Set row click listener" );
        this.rowListener = theRowListener;

        if( getDataAdapter() != null ) {
            getDataAdapter().setRowListener( theRowListener );
        }
    }

    /**
     * Requests the chosen filter from offset 0 with empty search text unless the flag was cleared
     * by selectFilter(index, false); the flag is then reset so later selections request again.
     */
    @Override
    public boolean onNavigationItemSelected( int itemPosition, long itemId ) {

        if( shouldRequestOnNavigationChange ) {
            onSelectFilter( itemPosition, 0, "", shouldRequestOnNavigationChange );
        }

        shouldRequestOnNavigationChange = true;

        return true;
    }

    /**
     * Sets the search text on the selected filter and reloads from offset 0, which requestEntities
     * treats as a first page; without a selection nothing happens. The datasource cache is not
     * cleared here.
     */
    public void search( String searchString ) {
        if( getSelectedFilter() != null ) {
            getSelectedFilter().setSearchText( searchString );
            getSelectedFilter().setOffset( 0 );
            requestEntities();
        }
    }

    /**
     * While loading with no rows, the message and the list are hidden and the spinner shown; when
     * rows exist the list stays visible during the request.
     */
    private void showLoadingSpinner( boolean loading ) {
        if( !loading ) {
            loadingSpinner.setVisibility( GONE );
            listView.setVisibility( VISIBLE );

        } else {
            if( getDataAdapter() == null || getData().size() == 0 ) {
                messagesView.setVisibility( GONE );
                listView.setVisibility( GONE );
                loadingSpinner.setVisibility( VISIBLE );
            } else {
                loadingSpinner.setVisibility( GONE );
                listView.setVisibility( VISIBLE );
            }
        }
    }

    /**
     * Needs a selected filter; a null search text comes back as a non-null string from the
     * utility.
     */
    public String getCurrentSearchText() {
        return Utils.createNotNullString( getSelectedFilter().getSearchText() );
    }

    /**
     * The label id of each filter is its index in the input arrays, and entries with a null method
     * are skipped, so methods m0, null, m2 give ids 0 and 2. filterLabels must be at least as long
     * as filterMethods.
     */
    public static List<FilterModel> createFilterList( String entityClassName, String[] filterLabels, String[] filterMethods ) {
        List<FilterModel> filterList = new LinkedList<FilterModel>();
        for( int i = 0; i < filterMethods.length; i++ ) {
            if( filterMethods[i] != null ) {
                filterList.add( new FilterModel( entityClassName, filterMethods[i], filterLabels[i], "" + i ) );
            }
        }
        return filterList;
    }

    /**
     * Same as the single-class version, but each filter takes its entity class from the array at
     * the same index.
     */
    public static List<FilterModel> createFilterList( String[] entityClassNames, String[] filterLabels, String[] filterMethods ) {
        List<FilterModel> filterList = new LinkedList<FilterModel>();
        for( int i = 0; i < filterMethods.length; i++ ) {
            if( filterMethods[i] != null ) {
                filterList.add( new FilterModel( entityClassNames[i], filterMethods[i], filterLabels[i], "" + i ) );
            }
        }
        return filterList;
    }

    public void setShowNoResultsMessageWithHeaders( boolean showNoResultsMessageWithHeaders ) {
        this.showNoResultsMessageWithHeaders = showNoResultsMessageWithHeaders;
    }

    // resizes a plain ListView so that all its rows fit without scrolling
    public static void setListViewHeightBasedOnChildren( ListView targetList ) {
        ListAdapter adapter = targetList.getAdapter();
        if( adapter == null ) {
            return;
        }

        // The width is at most the list's current width, so the list must already be laid out for
        // a useful measure.
        int desiredWidth = View.MeasureSpec.makeMeasureSpec( targetList.getWidth(), View.MeasureSpec.AT_MOST );
        View rowView = null;
        int totalHeight = 0;
        for( int i = 0; i < adapter.getCount(); i++ ) {
            // One row view is reused as the convert view for every position, and only the first
            // gets explicit layout params.
            rowView = adapter.getView( i, rowView, targetList );
            if( i == 0 ) {
                rowView.setLayoutParams( new AbsListView.LayoutParams( desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT ) );
            }
            rowView.measure( desiredWidth, View.MeasureSpec.UNSPECIFIED );
            totalHeight += rowView.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = targetList.getLayoutParams();
        // Height is the sum of the row heights plus one divider between each pair; three rows of
        // 50 px with 2 px dividers give 154 px.
        params.height = totalHeight + ( targetList.getDividerHeight() * ( adapter.getCount() - 1 ) );
        targetList.setLayoutParams( params );
        targetList.requestLayout();
    }


    /**
     * Simple header view that shows a single title text from its own layout.
     */
    public static class Header
        extends EBaseLinearView
    {

        private TextView title;

        public Header( Context context ) {
            super( context );

            title = (TextView)findViewById( R.id.list_header_title_text );
        }

        public void setText( String text ) {
            title.setText( text );
        }

        @Override
        public int getLayoutInflationId() {
            return R.layout.list_header;
        }

    }

    /**
     * Fallback contextual action bar with a single delete action; it is used when the hosting
     * activity does not implement ActionMode.Callback itself.
     */
    private class DefaultActionMode
        implements ActionMode.Callback
    {
        private static final int DELETE_ACTION = 101;

        @Override
        public boolean onActionItemClicked( ActionMode mode, MenuItem item ) {
            AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo)item.getMenuInfo();
            switch( item.getItemId() ) {
                case DELETE_ACTION:
                    Log.i( TAG_LOG, "Action delete!" );
                    deleteSelected();
                    return true;
                default:
                    return false;
            }
        }

        @Override
        public boolean onCreateActionMode( ActionMode mode, Menu menu ) {
            MenuInflater inflater = ( (Activity)getContext() ).getMenuInflater();
            inflater.inflate( R.menu.stub_menu, menu );
            // The delete action is added on top of the inflated menu and shown in the bar when
            // there is room.
            menu.add( Menu.NONE, DELETE_ACTION, Menu.NONE, Ei18n.CONSTANTS.Delete() )
                .setIcon( android.R.drawable.ic_menu_delete )
                .setShowAsAction( MenuItem.SHOW_AS_ACTION_IF_ROOM );
            return true;
        }

        @Override
        public void onDestroyActionMode( ActionMode mode ) {

        }

        @Override
        public boolean onPrepareActionMode( ActionMode mode, Menu menu ) {
            // Returning false tells the framework the menu was not changed when the mode is
            // prepared.
            return false;
        }
    }

    /**
     * Installed by setDataAdapter as the row check listener; each click recounts the checked rows
     * to start or finish the action mode.
     */
    private class RowSelectionListener
        implements View.OnClickListener
    {
        ActionMode.Callback defaultActionMode = new DefaultActionMode();
        ActionMode          actionMode;

        @Override
        public void onClick( View v ) {
            boolean showActions = false;
            if( getSelectedIndexes().size() > 0 ) {
                showActions = true;
            }
            Log.i( TAG_LOG, "Showing action context: " + getSelectedIndexes() );
            if( showActions ) {
                // The context must be an Activity; an activity that implements ActionMode.Callback
                // handles the actions itself, otherwise DefaultActionMode is used.
                Activity contextActivity = (Activity)getContext();
                if( contextActivity instanceof ActionMode.Callback ) {
                    Log.i( TAG_LOG, "Showing action context 2: " + showActions );
                    actionMode = contextActivity.startActionMode( (ActionMode.Callback)contextActivity );
                } else {
                    actionMode = contextActivity.startActionMode( defaultActionMode );
                }
            } else {
                // With no checked rows, the action mode started by this listener, if any, is
                // finished.
                if( actionMode != null ) {
                    actionMode.finish();
                }
            }
        }
    }

    private void deleteSelected() {

    }

    public boolean showFiltersInActionBar() {
        return false;
    }

    /**
     * Moves the offset forward by the page size, for example from 40 to 60 with size 20, and
     * requests it; it does nothing while a request runs or after paging has stopped.
     */
    public void nextPage() {
        FilterModel selectedFilter = getSelectedFilter();

        if( isRequesting ) { return; }
        if( shouldStop ) { return; }

        getSelectedFilter().setOffset( getSelectedFilter().getOffset() + getSelectedFilter().getSize() );
        requestEntities();
    }

    /**
     * Resets the scroll paging state, doc filter and stop flag, then requests offset 0 for the
     * selected filter, which must exist.
     */
    public void firstPage() {
        FilterModel selectedFilter = getSelectedFilter();
        
        loadPageScroll.clear();
        selectedFilter.setDocFilter( new DocFilter() );
        getSelectedFilter().setOffset( 0 );
        shouldStop = false;
        requestEntities();
        
    }
    public Drawable getDivier(){ return null;}
    public void setDivider( Drawable divider ){}
}
