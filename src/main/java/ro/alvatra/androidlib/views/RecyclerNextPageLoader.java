/*
 * Loads a RecyclerView's data page by page as the user scrolls. onScrolled notices when a
 * requested page has arrived. When a forward scroll brings the end within visibleThreshold items,
 * it sets the filter's offset and calls request. request marks a load as in flight and hands off
 * to the subclass's requestEntities. handleResult clears that mark, and until it is called,
 * scrolling requests nothing.
 */
package ro.alvatra.androidlib.views;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import biz.talrenor.platform.generic.shared.DocFilter;
import biz.talrenor.platform.generic.shared.FilterModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModelList;

public abstract class RecyclerNextPageLoader extends RecyclerView.OnScrollListener{
    private RecyclerView recyclerView;
    private int visibleThreshold = 10;
    private int currentPage = 0;
    private int previousTotal = 0;
    /**
     * Starts true, so the first growth of the list counts as a page arriving. If a result adds no
     * items, it stays true and no further page is requested.
     */
    private boolean loadingNew = true;
    private boolean isRequesting = false;
    private FilterModel filter;

    public RecyclerNextPageLoader(RecyclerView recyclerView, FilterModel filter){
        this.recyclerView = recyclerView;
       this.filter = filter;
    }

    public FilterModel getFilter(){
        return filter;
    }

    /**
     * Restarts from offset 0 with a fresh DocFilter. The next growth of the list counts as page
     * one again.
     */
    public void clear(){
        currentPage = 0;
        previousTotal = 0;
        loadingNew = true;
        filter.setDocFilter(new DocFilter());
        filter.setOffset(0);
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        super.onScrolled(view, dx, dy);
        if (!isRequesting) {
            // The cast requires a LinearLayoutManager or one of its subclasses.
            LinearLayoutManager layoutManager = ((LinearLayoutManager) view.getLayoutManager());
            int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
            int visibleItemCount = layoutManager.findLastVisibleItemPosition() - layoutManager.findFirstVisibleItemPosition();
            int totalItemCount = layoutManager.getItemCount();
            // In vertical lists dy stands in for dx, so dx > 0 below means scrolling toward the
            // end in either orientation.
            if (layoutManager.getOrientation() !=LinearLayoutManager.HORIZONTAL ){
                dx = dy;
            }
            if (loadingNew && totalItemCount > previousTotal) {
                loadingNew = false;
                previousTotal = totalItemCount;
                currentPage++;
            }

            // Example with a page size of 20 after the first page: total 20, visible 8 and first
            // visible 5 give 12 <= 15, so the offset becomes 1 * 20 = 20.
            if (dx > 0 && (!loadingNew) && ( totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold)) {
                Log.i("RecyclerNextPageLoader", "Requesting: page " + currentPage + "; totalItemCount " + totalItemCount + "; visibleItemCount " + visibleItemCount + "; firstVisibleItem " + firstVisibleItem);
                filter.setOffset(currentPage * (filter.getSize()));
                request();
                loadingNew = true;
            }
        }
    }

    public void request(){
        isRequesting = true;
        requestEntities();
    }

    public abstract void requestEntities();

    /**
     * A subclass that overrides this must still clear isRequesting, or onScrolled stops requesting
     * pages.
     */
    public void handleResult(ObjectModelList result){
        isRequesting = false;
    }
}
