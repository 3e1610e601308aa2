/*
 * Binds post models to one of three row kinds: a grid thumbnail with a play icon while gridMode is
 * on, a going-to row when the post has a going-to date, or a default post view otherwise.
 * getEntityViewType picks the type, getRowLayoutId and createAdapterHolder map that same type to a
 * layout and a holder, and updateHolder dispatches on the holder's class to fill it. Every default
 * post view made by createDefaultHolder stays in playersList until destroyAdapter releases it. The
 * constructor also builds a cache-backed ExoPlayer data source factory.
 */
package app.drabevia.redcarpet.views;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.RedCarpetContext;

import biz.talrenor.platform.generic.shared.ResponseInfo;
import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.entities.EPostPhotoModel;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.List;

import ro.alvatra.androidlib.EAndroidUtils;
import ro.alvatra.androidlib.EImageUtils;
import ro.alvatra.androidlib.NAsyncCallback;
import ro.alvatra.androidlib.views.EntityListViewAdapter;
import ro.alvatra.androidlib.views.EntityRowViewHolder;

public class PostsAdapter extends EntityListViewAdapter<EPostPhotoModel> {
	/**
	 * Shared static formatters: one gives weekday, month and two-digit day, the full one adds a
	 * bar and 24-hour time, and the last gives the time alone.
	 */
	public static SimpleDateFormat goignToFormatter = new SimpleDateFormat("EEE, MMM dd");
	public static SimpleDateFormat fullDateFormatter = new SimpleDateFormat("EEE, MMM dd | HH:mm");
	public static SimpleDateFormat timeDateFormatter = new SimpleDateFormat("HH:mm");
	public static final int NOW_PERIOD_HOURS = 6;
	/**
	 * The three type values are distinct because the same int selects both the row layout and the
	 * holder class.
	 */
	private static int VIEW_TYPE_GOING_TO = 2;
	private static int VIEW_TYPE_GRID = 3;
	private static int VIEW_TYPE_POST = 1;
	private DataSource.Factory dataSourceFactory;
	private String brandName;
	private TrackSelector trackSelector = new DefaultTrackSelector();
	private boolean displayTagsOnPostView = false;
	/**
	 * Read on each getEntityViewType call, so flipping it only changes rows that are rebound;
	 * PostsListView.switchAdapter notifies the adapter for that.
	 */
	public boolean gridMode = false;

	/**
	 * Holds every PostDefaultView created by createDefaultHolder so destroyAdapter can call
	 * destroyView on each; it only grows until that call.
	 */
	private List<PostDefaultView> playersList;

	public PostsAdapter(Context context) {
		super(context);
		// A plain source factory identified by the rcapp user agent is built first and then
		// wrapped as the upstream of a cache factory over the app's ExoPlayer cache, so reads go
		// through that cache.
		dataSourceFactory = new DefaultDataSourceFactory(getContext(), Util.getUserAgent(getContext(), "rcapp"));
		dataSourceFactory = new CacheDataSourceFactory(RedCarpetContext.getExoPlayerCache(getContext()), dataSourceFactory);
		playersList = new LinkedList<>();
	}

	private static class PostGridHolder extends EntityRowViewHolder {
		ImageView iconPlay;
		ImageView image;

		public PostGridHolder(View row) {
			super(row);
		}
	}

	private static class PostHolder extends EntityRowViewHolder<EPostPhotoModel> {

		public PostDefaultView postDefaultView;

		public PostHolder(View row) {
			super(row);
		}
	}
	private static class PostShareGoingToHolder extends EntityRowViewHolder<EPostPhotoModel> {
		public PostShareGoingToView postShareGoingToView;

		public PostShareGoingToHolder(View row) {
			super(row);
		}
	}

	public EntityRowViewHolder createGridPostHolder(View row) {
		PostGridHolder h = new PostGridHolder(row);
		h.iconPlay = (ImageView) row.findViewById(R.id.videoPlay);
		h.image = (ImageView) row.findViewById(R.id.image);
		return h;
	}

	public EntityRowViewHolder createGoingToPostHolder(View row) {
		final PostShareGoingToHolder h = new PostShareGoingToHolder(row);
		h.postShareGoingToView = (PostShareGoingToView) row.findViewById(R.id.postShareGoingToView);
		//set init model for PostShareGoingToView
		h.postShareGoingToView.setObject(h.getObject());
		// The callback reads h.getObject() when it fires, not when the holder is made, so it
		// removes whatever post the recycled holder shows at that moment, and only when
		// handleResponseInfo returns true.
		h.postShareGoingToView.setDeleteCallback(new NAsyncCallback<ResponseInfo>() {
			@Override
			public void onSuccess(ResponseInfo resultObject, String statusDetails) {
				if (EAndroidUtils.handleResponseInfo(getContext(), resultObject)) {
					removeFromList(h.getObject());
				}
			}
		});
		return h;
	}

	public void setGridMode(boolean gridMode) {
		this.gridMode = gridMode;
	}

	@Override
	public EntityRowViewHolder createDefaultHolder(View row) {
		final PostHolder h = new PostHolder(row);
		h.postDefaultView = (PostDefaultView) row.findViewById(R.id.postDefaultView);
		playersList.add(h.postDefaultView);
		//set init model for PostDefaultView
		h.postDefaultView.setObject(h.getObject());
		// The brand name is copied only when the holder is made, so setBrandName must be called
		// before rows are created for them to get it.
		h.postDefaultView.setBrandName(brandName);
		h.postDefaultView.setDeleteCallback(new NAsyncCallback<ResponseInfo>() {
			@Override
			public void onSuccess(ResponseInfo resultObject, String statusDetails) {
				if (EAndroidUtils.handleResponseInfo(getContext(), resultObject)) {
					removeFromList(h.getObject());
				}
			}
		});
		return h;
	}

	/**
	 * Calls destroyView on every tracked default view, then empties the list; a second call finds
	 * nothing to do.
	 */
	public void destroyAdapter() {
		for (PostDefaultView view : playersList) {
			view.destroyView();
		}
		playersList.clear();
	}

	public void setDisplayTagsOnPostView(boolean displayTagsOnPostView) {
		this.displayTagsOnPostView = displayTagsOnPostView;
	}

	/**
	 * Set the brand name if appropriate.
	 *
	 * @param brandName
	 */
	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	/**
	 * Any type other than grid or going-to, including VIEW_TYPE_POST, gets the default post row.
	 */
	@Override
	protected int getRowLayoutId(int entityType) {
		if (entityType == VIEW_TYPE_GRID) {
			return R.layout.rc_gallery_simple_item;
		} else if (entityType == VIEW_TYPE_GOING_TO) {
			return R.layout.rc_post_going_to_row;
		} else {
			return R.layout.rc_post_default_row;
		}
	}

	@Override
	protected int getEntityViewType(EPostPhotoModel entity) {
		// Grid mode wins over the post's data: with gridMode on, a post that has a going-to date
		// still gets type 3, the grid row.
		if (gridMode) {
			return VIEW_TYPE_GRID;
		}
		if (entity.getGoingToDate() != null) {
			return VIEW_TYPE_GOING_TO;
		}
		return VIEW_TYPE_POST;
	}

	@Override
	protected EntityRowViewHolder<EPostPhotoModel> createAdapterHolder(View row, int entityType) {
		// Type 1 gets the default holder, type 3 the grid holder, and every other value the
		// going-to holder.
		if (entityType == VIEW_TYPE_GRID) {
			return createGridPostHolder(row);
		} else if (entityType == VIEW_TYPE_POST) {
			return createDefaultHolder(row);
		} else {
			return createGoingToPostHolder(row);
		}
	}

	@Override
	public int getDefaultRowLayoutId() {
		return R.layout.rc_post_default_row;
	}

	@Override
	public int getCheckBoxId() {
		return -1;
	}

	@Override
	public int getStarId() {
		return R.id.star_widget;
	}

	@Override
	public void updateHolder(EntityRowViewHolder h, EPostPhotoModel post) {
		setListItemBackgroundResource(-1);
		// Dispatch is by holder class; a holder of none of the three classes is left unchanged.
		if (h instanceof PostGridHolder) {
			updateGridHolder(h, post);
		} else if (h instanceof PostShareGoingToHolder) {
			updatePostShareGoingToHolder(h, post);
		} else if (h instanceof PostHolder) {
			updatePostHolder(h, post);
		}
	}

	public void updateGridHolder(EntityRowViewHolder h, EPostPhotoModel post) {
		PostGridHolder holder = (PostGridHolder) h;

		EImageUtils.loadImage(getContext(), holder.image, post.getThumbnailOrImage());

		// The play icon is shown only for a non-empty videoUrl custom value and set to GONE
		// otherwise, so a recycled row never keeps the icon of its previous post.
		String videoUrl = post.getCustomDataMap().get("videoUrl");
		if (!Utils.isEmpty(videoUrl)) {
			holder.iconPlay.setVisibility(View.VISIBLE);
		} else {
			holder.iconPlay.setVisibility(View.GONE);
		}
	}

	public void updatePostShareGoingToHolder(EntityRowViewHolder h, EPostPhotoModel post) {
		final PostShareGoingToHolder holder = (PostShareGoingToHolder) h;
		// The view gets the new post before updateView so it redraws for this post rather than the
		// one it last showed.
		holder.postShareGoingToView.setObject(post);
		holder.postShareGoingToView.updateView();
	}

	public void updatePostHolder(EntityRowViewHolder h, EPostPhotoModel post) {
		final PostHolder holder = (PostHolder) h;
		holder.postDefaultView.setObject(post);
		// The tags flag is pushed on every bind, so a change to it appears as rows are rebound.
		holder.postDefaultView.setDisplayTagsOnPostView(displayTagsOnPostView);
		holder.postDefaultView.updateView();
	}
}
