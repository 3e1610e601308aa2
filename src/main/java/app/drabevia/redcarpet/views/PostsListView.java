/*
 * Shows posts through a PostsAdapter fed by an EDatasource and plays video in the row nearest the
 * middle as the user scrolls. Each scroll hands a check to a timer; the check finds the center row
 * and, if it differs from currentCenterView, holds a PostDefaultView and the auto-play preference
 * is on, calls checkAndPlayVideo on it. A data update clears currentCenterView so the same row can
 * trigger again. The filter constructor queries posts with size 10, and switchAdapter toggles the
 * grid layout.
 */
package app.drabevia.redcarpet.views;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.RCClientPreferences;

import biz.talrenor.platform.generic.shared.FilterModel;
import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.entities.EPostPhotoModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModel;

import java.util.List;

import ro.alvatra.androidlib.EDatasource;
import ro.alvatra.androidlib.base.DataUpdateListener;
import ro.alvatra.androidlib.base.SelfResetTimer;
import ro.alvatra.androidlib.views.EListView;

public class PostsListView extends EListView<EPostPhotoModel> {
	private PostsAdapter postAdapter;
	private String filterParameter;
	private String filterMethod;

	public PostsListView(final Context context, AttributeSet attrs) {
		super(context, attrs);
		postAdapter = new PostsAdapter(context);
		setDataAdapter(postAdapter);
		setDatasource(new EDatasource(context));

		addDataUpdateListener(new DataUpdateListener() {
			@Override
			public void onDataUpdate(List<ObjectModel> list) {
				currentCenterView = null;
			}
		});

		getListView().addOnScrollListener(new RecyclerView.OnScrollListener() {
			private SelfResetTimer timer = new SelfResetTimer();

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				timer.run(new Runnable() {
					@Override
					public void run() {
						View centerView = calculateCenterView();
						// Returns when no row is centered or the centered row is the one already
						// handled, so one row triggers playback at most once until the center
						// changes.
						if (centerView == null || currentCenterView == centerView)
							return;
						currentCenterView = centerView;
						View view = currentCenterView.findViewById(R.id.postDefaultView);
						if (view != null && view instanceof PostDefaultView && RCClientPreferences.autoPlayVideos()) {
							((PostDefaultView) view).checkAndPlayVideo();
						}
					}
				}, 300);
			}

			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
			}

		});
	}

	public PostsAdapter getPostAdapter() {
		return postAdapter;
	}

	public PostsListView(Context context, String filterParameter, String filterMethod) {
		// Chains to the layout constructor with null attributes so the adapter and datasource
		// exist, then sets both filter fields before createFilters reads them.
		this(context, (AttributeSet) null);
		this.filterMethod = filterMethod;
		this.filterParameter = filterParameter;
		setFilters(createFilters(), null);
	}

	private List<FilterModel> createFilters() {
		FilterModel filter = new FilterModel(EPostPhotoModel.class.getName(), filterMethod, "Get object posts", "0");
		filter.setFilterParameter(filterParameter);
		filter.setSize(10);
		return Utils.createList(filter);
	}

	private View currentCenterView = null;

	public void switchAdapter(boolean isGrid, boolean updateData) {
		// Grid mode passes 3 as the second argument and list mode 1; without updateData, rows
		// already shown keep their old type until rebound.
		setGridMode(isGrid, isGrid ? 3 : 1);
		getPostAdapter().setGridMode(isGrid);
		if (updateData) {
			getPostAdapter().notifyDataSetChanged();
		}
	}
}
