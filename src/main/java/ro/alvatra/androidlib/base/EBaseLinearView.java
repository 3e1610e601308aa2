/*
 * Base for LinearLayout views that inflate their own layout from a resource id given by the
 * subclass, record the screen size when built, and pass loading indicators on to the hosting
 * EBaseActionActivity. The swipe helpers find a SwipeRefreshLayout by a fixed id. When an app bar
 * is also present, pull-to-refresh is allowed only while the bar is fully expanded. The view's
 * context must be an Activity, because the constructor casts it.
 */
package ro.alvatra.androidlib.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import ro.alvatra.androidlib.R;
import ro.alvatra.androidlib.ShowsLoading;

public abstract class EBaseLinearView<O> extends LinearLayout implements ShowsLoading {

	protected final String TAG_LOG = getClass().getSimpleName();

	private int screenWidth = 0, screenHeight = 0;
	private AppBarLayout appBarLayout;

	public EBaseLinearView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// An id of zero or less skips inflation. The call runs before the subclass constructor
		// body, so an override must not rely on subclass fields.
		if (this.getLayoutInflationId() > 0) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			inflater.inflate(getLayoutInflationId(), this, true);
		}

		// Throws ClassCastException for a non-Activity context; the size is read once here and is
		// not refreshed later.
		DisplayMetrics metrics = new DisplayMetrics();
		((Activity) this.getContext()).getWindowManager().getDefaultDisplay()
				.getMetrics(metrics);
		this.screenWidth = metrics.widthPixels;
		this.screenHeight = metrics.heightPixels;
	}

	public EBaseLinearView(Context contex) {
		this(contex, null);
	}

	public abstract int getLayoutInflationId();

	/**
	 * Requires the context to be an AppCompatActivity, or the cast throws.
	 */
	public AppCompatActivity getActivity() {
		return (AppCompatActivity) super.getContext();
	}

	protected String stringById(int id) {
		return getContext().getString(id);
	}

	@Override
	public void onShowLoading(boolean b) {
		// A host that is not an EBaseActionActivity only gets a log line; nothing is shown.
		if (this.getContext() instanceof EBaseActionActivity) {
			((EBaseActionActivity) this.getContext()).onShowLoading(b);
		} else {
			Log.i(TAG_LOG, "Context is not an EBaseActionActivity: "
					+ this.getContext().getClass().getName());
		}
	}

	public void onShowModalLoading(boolean b) {
		if (this.getContext() instanceof EBaseActionActivity) {
			((EBaseActionActivity) this.getContext()).showModalLoader(b);
		} else {
			Log.i(TAG_LOG, "Context is not an EBaseActionActivity: "
					+ this.getContext().getClass().getName());
		}
	}

	/**
	 * Apply the listener for swipe to refresh event
	 * 
	 * @param refreshListener
	 */
	protected void setSwipeListener(SwipeRefreshLayout.OnRefreshListener refreshListener) {
		// Both lookups may return null when the inflated layout lacks these ids, hence the later
		// checks.
		final SwipeRefreshLayout srl = (SwipeRefreshLayout) this
				.findViewById(R.id.elist_swiperefresh);

		this.appBarLayout = (AppBarLayout) this.findViewById(R.id.appbarLayout);
		if (this.appBarLayout != null) {
			this.appBarLayout
					.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
						@Override
						public void onOffsetChanged(AppBarLayout layout, int verticalOffset) {
							if (srl != null) {
								// Offset 0 means the bar is fully expanded; collapsing gives a
								// negative offset such as -48, which disables refresh so the pull
								// gesture does not fire mid-scroll.
								srl.setEnabled((verticalOffset == 0));
							}
						}
					});
		}
		if (srl != null) {
			srl.setOnRefreshListener(refreshListener);
		}
	}

	protected void setSwipeRefreshEnabled(final boolean b) {
		final SwipeRefreshLayout srl = (SwipeRefreshLayout) this
				.findViewById(R.id.elist_swiperefresh);
		// Unlike setSwipeRefreshing, this has no null check, so the layout must contain
		// elist_swiperefresh.
		srl.setEnabled(b);
	}

	protected void setSwipeRefreshing(final boolean b) {
		final SwipeRefreshLayout mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.elist_swiperefresh);
		if (mSwipeRefreshLayout != null) {
			mSwipeRefreshLayout.setRefreshing(b);
		}
	}

	public int getScreenWidth() {
		return screenWidth;
	}

	public int getScreenHeight() {
		return screenHeight;
	}

	public void destroyView() {
	}

	/**
	 * Default returns false; subclasses can override it.
	 */
	public boolean onActivityResult_2(int requestCode, int resultCode,
			Intent data) {
		return false;
	}
}
