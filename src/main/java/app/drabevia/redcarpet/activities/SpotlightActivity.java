/*
 * Shows public posted photos in a two-column paged grid and opens the public wall on a tapped
 * photo. The photos from the tapped one onward pass to the wall through the static
 * AsymmetricGalleryView.wallScrollableData. When the wall returns RESULT_OK, mergeData splices
 * that list and the wall's paging filter back into the grid. The grid then scrolls near the
 * returned position and briefly dims that cell.
 */
package app.drabevia.redcarpet.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.RCUtils;
import app.drabevia.redcarpet.model.RCActivityResultConstants;
import app.drabevia.redcarpet.views.AsymmetricGalleryView;
import app.drabevia.redcarpet.views.PostsListView;
import app.drabevia.redcarpet.views.SpotlightAdapter;

import biz.talrenor.platform.generic.shared.FilterModel;
import biz.talrenor.platform.generic.shared.entities.EPostPhotoModel;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import ro.alvatra.androidlib.base.EListViewRowListener;
import ro.alvatra.androidlib.base.EUIEventsTrackManager;

public class SpotlightActivity extends RedCarpetBaseActivity {

	private PostsListView postsListView;
	private SpotlightAdapter spotlightAdapter;

	@Override
	protected void onRedCarpetCreate(Bundle savedInstanceState) {
		getBaseActionBar().setDisplayHomeAsUpEnabled(true);
		loadButtomNavBar(1);
		// The string names the server datasource and method that supply the posts, loaded 30 per
		// page into a 2-column grid.
		postsListView = new PostsListView(getContext(), null, "biz.talrenor.platform.generic.server.core.advanced.datasource.PostPhotoDatasource<>getPublicPostedPhoto");
		postsListView.setPageSize(30);
		postsListView.setGridMode(true, 2);
		spotlightAdapter = new SpotlightAdapter(getContext());
		postsListView.setDataAdapter(spotlightAdapter);
		postsListView.setRowListener(new EListViewRowListener<EPostPhotoModel>() {

			@Override
			public void onObjectSelected(EPostPhotoModel obj, int position, final View selectedWidget) {
				// Copies the loaded items from the tapped position to the end, e.g. tapping
				// position 3 of 10 loaded items gives a 7-item list headed by the tapped photo;
				// mergeData reads this static list back later.
				LinkedList<EPostPhotoModel> temporaryList = new LinkedList<EPostPhotoModel>();
				int counter = 0;
				for (Object object : postsListView.getData()) {
					if (counter >= position) {
						temporaryList.add((EPostPhotoModel) object);
					}
					counter++;
				}
				AsymmetricGalleryView.wallScrollableData = temporaryList;
				// The request code is what onActivityResult matches on; the title is also the
				// search text passed to search below.
				RCUtils.startPublicWallActivity(getContext(), obj, postsListView.getSelectedFilter(), getTitle().toString(), RCActivityResultConstants.START_WALL_ACTIVITY_FROM_SPOTLIGHT);
				EUIEventsTrackManager.getInstance().track("viewPost", new String[]{"owner", "key"}, new String[]{obj.getOwner() , obj.getKey()});

			}
		});
		initListComponent(postsListView, postsListView.getFilters(), false, true);

		postsListView.search(getTitle().toString());
		loadMainView(postsListView);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == RCActivityResultConstants.START_WALL_ACTIVITY_FROM_SPOTLIGHT) {
			if (resultCode == Activity.RESULT_OK) {
				// -1 when no position is sent. newPosition counts grid items before the wall list,
				// so with 5 before it and position 3 the photo sits at 8 and the scroll target is
				// 8 / 1 + 2 = 10, clamped to 0 if negative.
				final int position = data.getIntExtra("position", -1);
				final int newPosition = mergeData(AsymmetricGalleryView.wallScrollableData, AsymmetricGalleryView.lastScrollFilter);
				int viewedItem = (newPosition + position) / 1 + 2;
				//Set recycler view to scroll position
				postsListView.getListView().scrollToPosition(viewedItem > 0 ? viewedItem : 0);

				//Fade this one
				new Handler().postDelayed(new Runnable() {
					public void run() {
						fadeView(newPosition+position);
					}
				}, 400);

			}
		}
	}

	/**
	 * Keeps adapter items before the one whose key matches the wall list's first item, appends the
	 * whole wall list and returns how many were kept. Adapter A,B,C,D and wall C,D,E,F give
	 * A,B,C,D,E,F and return 2; with no match every adapter item is kept and its size returned.
	 * get(0) needs a non-empty list.
	 */
	public int mergeData(List<EPostPhotoModel> wallScrollableData,
						 FilterModel lastScrollFilter) {
		// The grid's filter takes the wall's offset and doc filter so paging continues after the
		// wall's data.
		postsListView.getSelectedFilter().setOffset(lastScrollFilter.getOffset());
		postsListView.getSelectedFilter().setDocFilter(lastScrollFilter.getDocFilter());
		EPostPhotoModel gridViewCurrentFirstElem = wallScrollableData.get(0);
		List<EPostPhotoModel> entities = new LinkedList<EPostPhotoModel>();
		int counter = 0;
		for (EPostPhotoModel postPhotoModel : spotlightAdapter.getEntities()) {
			if (postPhotoModel.getKey().equals(gridViewCurrentFirstElem.getKey())) {
				break;
			} else {
				entities.add(postPhotoModel);
			}
			counter++;
		}
		for (EPostPhotoModel entity : wallScrollableData) {
			entities.add(entity);
		}
		List<EPostPhotoModel> entitiesCopy = new ArrayList<EPostPhotoModel>();
		for(int i=0;i<entities.size();i++){
			entitiesCopy.add(entities.get(i));
		}
		spotlightAdapter.setEntities(entitiesCopy);
		spotlightAdapter.notifyDataSetChanged();
		// previousTotal becomes the merged count and loadingNew is cleared, so the next
		// scroll-triggered load starts from this list's size.
		postsListView.getLoadPageScroll().previousTotal = spotlightAdapter.getItemCount();
		postsListView.getLoadPageScroll().loadingNew = false;

		return  counter;
	}

	/**
	 * Does nothing when the cell isn't laid out; otherwise blacks the frame, fades it to 0.4 alpha
	 * over 400 ms, then fades back and clears the background.
	 */
	public void fadeView(int viewedItem) {
		View relView = postsListView.getListView().getLayoutManager().findViewByPosition(viewedItem); //The position of your grid item in the corresponding recycler view holder
		if (relView == null) return;
		View vv = relView.findViewById(R.id.postFrameLayout);
		final View imageView = vv;
		imageView.setBackgroundColor(getResources().getColor(R.color.black));
		AlphaAnimation alpha = new AlphaAnimation(1, 0.4f);
		alpha.setDuration(400);
		alpha.setFillAfter(true); // Tell it to persist after the animation ends
		alpha.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				AlphaAnimation alphaB = new AlphaAnimation(0.4f, 1);
				alphaB.setDuration(400);
				alphaB.setFillAfter(true); // Tell it to persist after the animation ends
				imageView.startAnimation(alphaB);
				imageView.setBackgroundColor(getResources().getColor(R.color.transparent));
			}
		});
		imageView.startAnimation(alpha);
	}
}
