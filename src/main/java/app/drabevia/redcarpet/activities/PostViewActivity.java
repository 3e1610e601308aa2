/*
 * Shows one post without paging: setupUIPager selects the current object, builds its view and
 * wraps it in a NestedScrollView. getMainView picks PostShareGoingToView when the post has a
 * going-to date and PostDefaultView otherwise, keeps that instance in postView and, on later
 * calls, only hands it the new object. A right swipe goes back unless it starts inside a view
 * tagged blockSwipeToBack or more than one model is loaded. A successful delete from the view
 * finishes with RESULT_OK.
 */
package app.drabevia.redcarpet.activities;

import android.os.Bundle;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v4.widget.NestedScrollView;
import android.view.MotionEvent;
import android.view.View;

import app.drabevia.redcarpet.RCClientPreferences;
import app.drabevia.redcarpet.RedCarpetContext;
import app.drabevia.redcarpet.i18n.RCi18n;
import app.drabevia.redcarpet.views.PostBaseView;
import app.drabevia.redcarpet.views.PostDefaultView;
import app.drabevia.redcarpet.views.PostShareGoingToView;

import biz.talrenor.platform.generic.shared.ResponseInfo;
import biz.talrenor.platform.generic.shared.entities.EPostPhotoModel;

import java.util.List;

import ro.alvatra.androidlib.EAndroidUtils;
import ro.alvatra.androidlib.NAsyncCallback;
import ro.alvatra.androidlib.SimpleSwipeGestureListener;
import ro.alvatra.androidlib.base.EUIEventsTrackManager;
import ro.alvatra.androidlib.utils.LayoutParamsUtils;

public class PostViewActivity extends RedCarpetBaseViewActivity<EPostPhotoModel, PostBaseView>
{
	private GestureDetectorCompat gestureDetector;
	private PostBaseView postView;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	@Override
	public Class getModelClass()
	{
		return EPostPhotoModel.class;
	}

	@Override
	public PostBaseView getMainView(EPostPhotoModel postPhotoModel, boolean refresh)
	{
		// The view type is chosen on the first call only; later calls reuse the same view.
		if (postView == null)
		{
			if (postPhotoModel.getGoingToDate() != null)
			{
				postView = new PostShareGoingToView(this, postPhotoModel);
			}
			else
			{
				postView = new PostDefaultView(this, postPhotoModel);
				((PostDefaultView) postView).setDisplayTagsOnPostView(RCClientPreferences.displayTagsOnPostViewPublic());
			}

			postView.setDeleteCallback(new NAsyncCallback<ResponseInfo>()
			{
				@Override
				public void onSuccess(ResponseInfo result, String tag)
				{
					if (EAndroidUtils.handleResponseInfo(getContext(), result))
					{
						setResult(RESULT_OK);
						finish();
					}
				}
			});
		}
		else
		{
			postView.setObject(postPhotoModel);
		}
		// Refresh redraws the view, starts video playback when the preference allows, and clears
		// notifications pointing at this post's key.
		if (refresh)
		{
			postView.updateView();
			if (postView instanceof PostDefaultView && RCClientPreferences.autoPlayVideos())
			{
				((PostDefaultView)postView).checkAndPlayVideo();
			}
			RedCarpetContext.getNotifier(this).cancelNotifications(getClass(), "REQUEST_ENTITY_KEY_EXTRA", postPhotoModel.getKey());
		}
		// Tracked on every call, including those without refresh.
		EUIEventsTrackManager.getInstance().track("viewPost", new String[]{
				"owner",
				"postKey"
		}, new String[]{
				postPhotoModel.getOwner(),
				postPhotoModel.getKey()
		});
		return postView;
	}

	@Override
	protected void prepare(Bundle savedInstanceState)
	{
		super.prepare(savedInstanceState);
		setWithShare(false);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Null when getMainView was never called.
		if (postView != null)
		{
			postView.destroyView();
		}
	}


	@Override
	protected void setupUIPager()
	{
		// disable pagination
		onObjectSelected(0, getCurrentObject());
		// Passing true fills the view and clears the post's notifications before it is shown.
		PostBaseView pv = getMainView(getCurrentObject(), true);
		NestedScrollView nestedScrollView = new NestedScrollView(getContext());
		nestedScrollView.setFillViewport(true);
		nestedScrollView.addView(pv);
		nestedScrollView.setLayoutParams(LayoutParamsUtils.createMatchParentParams());
		loadMainView(nestedScrollView);
		loadButtomNavBar(-1);
	}

	@Override
	public PostBaseView getCurrentView()
	{
		return postView;
	}

	@Override
	protected String getNotFoundMessage()
	{
		return RCi18n.CONSTANTS.postRemovedByUser();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		RedCarpetContext.get(this);

		// Redraws the view on each resume; skipped while no object is loaded.
		if (getCurrentObject() != null)
		{
			getCurrentView().updateView();
		}
	}

	@Override
	protected void onRedCarpetCreate(Bundle savedInstanceState)
	{
		// The detector exists only from here on, which is why dispatchTouchEvent checks it for
		// null.
		gestureDetector = new GestureDetectorCompat(this, new PostGestureListener());

	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev)
	{
		if (gestureDetector != null)
		{
			// Every touch is fed to the detector and then dispatched as usual, so swipe detection
			// does not take events away from child views.
			gestureDetector.onTouchEvent(ev);
		}
		return super.dispatchTouchEvent(ev);

	}


	private final class PostGestureListener extends SimpleSwipeGestureListener
	{
		@Override
		public void onSwipeRight(MotionEvent e1, MotionEvent e2)
		{
			// A swipe that starts inside any view tagged blockSwipeToBack is ignored.
			List<View> horizontalSwipeViews = EAndroidUtils.findViewsByTag(postView, "blockSwipeToBack");
			for (View view : horizontalSwipeViews)
			{
				if (EAndroidUtils.isViewWithin(view, (int) e1.getX(), (int) e1.getY()))
				{
					return;
				}
			}

			// Goes back only when at most one model is loaded; with several, or with no model
			// list, the swipe does nothing.
			if (getCurrentDataModel() != null && getCurrentDataModel().size() <= 1)
			{
				onBackPressed();
			}
		}
	}

}
