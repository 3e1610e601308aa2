/*
 * Image toggle showing one of two drawables, depending on whether an ObjectModel entity is starred
 * by the signed-in user. setEntityData binds the entity and its state without any remote call. A
 * click sends the flipped value to the data endpoint, then updates the local flag, the image and
 * the entity's starred fields, and notifies the StarListener. When the endpoint response is
 * accepted, an INTENT_STAR_UPDATE broadcast carries the new value.
 */
package ro.alvatra.androidlib.views;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import biz.talrenor.platform.generic.shared.ResponseInfo;
import biz.talrenor.platform.generic.shared.entities.ObjectModel;

import java.util.LinkedList;
import java.util.List;

import ro.alvatra.androidlib.EAndroidUtils;
import ro.alvatra.androidlib.NAsyncCallback;
import ro.alvatra.androidlib.R;
import ro.alvatra.androidlib.SessionManager;
import ro.alvatra.androidlib.base.EBaseAppContext;

/**
 * Star toggle that marks an entity as starred by the current user.
 */
public class Star extends AppCompatImageView {


	public static final String INTENT_STAR_UPDATE = "biz.talrenor.androidlib.StarUpdate";
	public static final String STAR_VALUE_EXTRA = "biz.talrenor.androidlib.StarValue";
	private boolean starred = false;

	private ObjectModel entity;
	private String entityKey;
	private String entityName;


	private int drawableStarWhite = R.drawable.star_white;
	private int drawableStarYellow = R.drawable.star_yellow;
	private StarListener starListener;


	public Star(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
		setImageResource(drawableStarWhite);
	}

	public void setStarListener(StarListener starListener) {
		this.starListener = starListener;
	}

	public StarListener getStarListener() {
		return starListener;
	}

	public Star(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
		setImageResource(drawableStarWhite);
	}

	public Star(Context context) {
		super(context);
		init();
		setImageResource(drawableStarWhite);
	}

	/**
	 * The starred drawable is the first argument; the image is refreshed at once for the current
	 * state.
	 */
	public void setDrawableStates(int drawableStarYellow, int drawableStarWhite) {
		this.drawableStarWhite = drawableStarWhite;
		this.drawableStarYellow = drawableStarYellow;
		setImageResource(starred ? this.drawableStarYellow : this.drawableStarWhite);
	}
	

	/**
	 * A null entity is ignored and the earlier binding stays. setStarred is used rather than star,
	 * so binding neither changes starredBy nor notifies the listener.
	 */
	public void setEntityData(ObjectModel _entity, boolean starred) {
		if (_entity==null)
			return;
		this.entityKey = _entity.getKey();
		this.entityName = _entity==null ? null : _entity.getClass().getName();
		this.entity = _entity;
		this.setStarred(starred);
	}

	private void star(boolean _starred) {
		star(_starred, false);
	}

	private void star (boolean _starred, boolean notify) {
		this.starEntity(_starred);
		this.setStarred(_starred);
		if (starListener != null && notify) {
			starListener.onStar(_starred);
		}
	}

	private void setStarred(boolean _starred) {
		starred = _starred;
		setImageResource( starred ? drawableStarYellow : drawableStarWhite);
	}
	
	/**
	 * Adding appends the user's email to starredBy, creating the list if it is missing. Removing
	 * drops the first matching email when a list exists. Without a bound entity the lists are not
	 * touched.
	 */
	protected void starEntity(boolean starred) {

		if (this.entity != null) {
			this.entity.setStarred(starred);
		}
		
		if (this.entity == null)
			return;
		if(starred ) { // ADD
			List<String> starredByList = getEntity().getStarredBy();
			if( starredByList == null ) {
				starredByList = new LinkedList<String>();
			}
			
			starredByList.add(SessionManager.getUserProfile().getEmail());
			getEntity().setStarredBy( starredByList );
		} else { // REMOVE
			List<String> starredByList = getEntity().getStarredBy();
			if( starredByList != null ) {
				starredByList.remove(SessionManager.getUserProfile().getEmail());
			}
		}
	}

	public boolean isStarred() {
		return starred;
	}

	/**
	 * The broadcast carries the requested value and is sent only when handleResponseInfo returns
	 * true.
	 */
	protected void executeStarEntity(final boolean star) {
		Log.i("Star", "Starring " + star + ": " + entityName + ", " + entityKey);

		EBaseAppContext.getDSEndpoint(getContext())
			.setStarred(entityName, entity, star, SessionManager.getUserProfile().getEmail(), new NAsyncCallback<ResponseInfo> () {

				@Override
				public void onSuccess(ResponseInfo responseInfo, String message) {
					if (EAndroidUtils.handleResponseInfo(Star.this.getContext(), responseInfo)) {
						Intent intent = new Intent(INTENT_STAR_UPDATE);
						intent.putExtra(STAR_VALUE_EXTRA, star);
						Star.this.getContext().sendBroadcast(intent);
					}
				}

        });
    }

	protected void init() {

            // Guest sessions get a disabled star, so clicks do not toggle it.
            setEnabled(!SessionManager.isGuest());
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Star.this.star();
                }
            });

    }

	/**
	 * Both calls read starred before it flips. If it is false, the endpoint is sent true, and the
	 * view then shows the yellow drawable and calls the listener with true.
	 */
	public void star() {
		executeStarEntity(!starred);
		this.star(!starred, true);
	}



	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
	}

	public String getEntityKey() {
		return entityKey;
	}

	public ObjectModel getEntity() {
		return entity;
	}

	public interface StarListener {
		void onStar (boolean starred);
	}

}
