/*
 * Binds event models to list rows. Each row shows the event image, the start day, month and time,
 * the name, the location name and the distance, plus two toggles that record whether the signed-in
 * user is going or interested. createDefaultHolder looks up the row's views once into an
 * EventHolder, and updateHolder refills that holder every time the row is bound to an event. A
 * toggle change is sent to the server as a setUserEventInterest action. On success the clicked
 * model's going and interested lists are edited locally and an entity update event is sent.
 * Checking either toggle clears the other one.
 */
package app.drabevia.redcarpet.views;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.RCUtils;
import app.drabevia.redcarpet.i18n.RCi18n;
import app.drabevia.redcarpet.location.RCLocationRegisterUtils;

import biz.talrenor.platform.generic.shared.ActionRequest;
import biz.talrenor.platform.generic.shared.ActionResponse;
import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.entities.ELocationEventModel;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

import ro.alvatra.androidlib.EAndroidUtils;
import ro.alvatra.androidlib.EImageUtils;
import ro.alvatra.androidlib.NAsyncCallback;
import ro.alvatra.androidlib.SessionManager;
import ro.alvatra.androidlib.base.EBaseAppContext;
import ro.alvatra.androidlib.views.EntityListViewAdapter;
import ro.alvatra.androidlib.views.EntityRowViewHolder;

public class EventListAdapter extends EntityListViewAdapter<ELocationEventModel> {

	/**
	 * These three formatters are shared by every row. They give a two-digit day of month, an
	 * abbreviated month name and a 12-hour time with an AM/PM marker, so a 19:05 start shows as
	 * "07:05PM".
	 */
	private static final DateFormat formatDay = new SimpleDateFormat("dd");
	private static final DateFormat formatMonth = new SimpleDateFormat("MMM");
	private static final DateFormat formatTime = new SimpleDateFormat("hh:mma");

	public EventListAdapter(Context context) {
		super(context);
	}

	@Override
	public EntityRowViewHolder createDefaultHolder(View convertView) {
		final EventHolder h = new EventHolder(convertView);
		h.eventImage = (ImageView) convertView.findViewById(R.id.eventImage);
		h.eventDateMonth = (TextView) convertView.findViewById(R.id.eventDateMonth);
		h.eventDateDay = (TextView) convertView.findViewById(R.id.eventDateDay);
		h.eventDescription = (TextView) convertView.findViewById(R.id.eventDescription);
		h.eventLocationName = (TextView) convertView.findViewById(R.id.eventLocationName);
		h.eventTitle = (TextView) convertView.findViewById(R.id.eventTitle);
		h.eventTimeframe = (TextView) convertView.findViewById(R.id.eventTimeframe);
		h.ratingView = (RCRatingView) convertView.findViewById(R.id.ratingWidget);
		h.locationDistance = (TextView) convertView.findViewById(R.id.locationDistance);

		h.toggleGoing = (ToggleButton) convertView.findViewById(R.id.toggleGoing);
		h.toggleIntersted = (ToggleButton) convertView.findViewById(R.id.toggleInterested);

		// The on and off texts are the same label, so the caption never changes and only the
		// checked state shows the user's choice.
		h.toggleIntersted.setTextOn(RCi18n.CONSTANTS.interested());
		h.toggleIntersted.setTextOff(RCi18n.CONSTANTS.interested());

		h.toggleGoing.setTextOn(RCi18n.CONSTANTS.going());
		h.toggleGoing.setTextOff(RCi18n.CONSTANTS.going());

		return h;
	}

	@Override
	public void updateHolder(EntityRowViewHolder holder, final ELocationEventModel event) {

		setListItemBackgroundResource(R.drawable.event_loc_item_background);

		final EventHolder h = (EventHolder) holder;

		// setChecked fires whatever listener is attached. The listeners from the row's previous
		// binding are therefore detached first, so restoring the state of a reused row does not
		// send a request for the old event.
		h.toggleGoing.setOnCheckedChangeListener(null);
		h.toggleIntersted.setOnCheckedChangeListener(null);

		// The user counts as going when their email is in the event's going list. A null list
		// counts as not going.
		if (event.getGoing() != null && event.getGoing().contains(SessionManager.getUserProfile().getEmail())) {
			h.toggleGoing.setChecked(true);
		} else {
			h.toggleGoing.setChecked(false);
		}

		if (event.getInterested() != null && event.getInterested().contains(SessionManager.getUserProfile().getEmail())) {
			h.toggleIntersted.setChecked(true);
		} else {
			h.toggleIntersted.setChecked(false);
		}

		// The listeners read the event from the holder through h.getObject() at click time, not
		// from the captured parameter. The value is pinned in clicked, so the async callback edits
		// that same model even if the row is rebound before the response arrives.
		h.interestedListener = new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {

				//uncheck going without triggering its listener
				h.toggleGoing.setOnCheckedChangeListener(null);
				h.toggleGoing.setChecked(false);
				// Reattaching goingListener here, and interestedListener in the mirror listener,
				// depends on both fields being assigned before either listener is attached below.
				h.toggleGoing.setOnCheckedChangeListener(h.goingListener);

				//add this in the server
				ActionRequest request = new ActionRequest("setUserEventInterest");
				final ELocationEventModel clicked = (ELocationEventModel) h.getObject();
				request.addParam("keyParam", h.getObject().getKey());
				// Checking the toggle sends type "interested" and unchecking it sends
				// "not_interested".
				if (isChecked) {
					request.addParam("type", "interested");
				} else {
					request.addParam("type", "not_interested");
				}


				EBaseAppContext.getDSEndpoint(EventListAdapter.this.getContext()).executeAction(request, new NAsyncCallback<ActionResponse>() {
					@Override
					public void onSuccess(ActionResponse result, String callId) {
						// The local lists change only when handleResponseInfo returns true.
						// Otherwise the model stays as it was, while the toggles keep their new
						// state.
						if (EAndroidUtils.handleResponseInfo(EventListAdapter.this.getContext(), result.getResponseInfo())) {
							//update locally
							ELocationEventModel object = clicked;
							if (isChecked) {
								// The return value of addToListIfNeeded is stored back, so the
								// model holds whatever list that method returns. Becoming
								// interested also removes the user from the going list, which
								// matches the going toggle cleared above.
								object.setInterested(RCUtils.addToListIfNeeded(SessionManager.getUserProfile().getEmail(),
										object.getInterested()));
								RCUtils.removeFromList(SessionManager.getUserProfile().getEmail(),
										object.getGoing());
							} else {
								RCUtils.removeFromList(SessionManager.getUserProfile().getEmail(),
										object.getInterested());
							}
							EAndroidUtils.sendEntityUpdateEvent(EventListAdapter.this.getContext(), object);
						}
					}
				});
			}
		};

		h.goingListener = new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {

				//uncheck interested without triggering its listener
				h.toggleIntersted.setOnCheckedChangeListener(null);
				h.toggleIntersted.setChecked(false);
				h.toggleIntersted.setOnCheckedChangeListener(h.interestedListener);

				//add this in the server
				ActionRequest request = new ActionRequest("setUserEventInterest");
				final ELocationEventModel clicked = (ELocationEventModel) h.getObject();
				request.addParam("keyParam", h.getObject().getKey());
				if (isChecked) {
					request.addParam("type", "going");
				} else {
					// Unchecking going sends the same "not_interested" type that the interested
					// toggle sends when it is unchecked.
					request.addParam("type", "not_interested");
				}

				EBaseAppContext.getDSEndpoint(EventListAdapter.this.getContext()).executeAction(request, new NAsyncCallback<ActionResponse>() {
					@Override
					public void onSuccess(ActionResponse result, String callId) {
						if (EAndroidUtils.handleResponseInfo(EventListAdapter.this.getContext(), result.getResponseInfo())) {
							//update locally
							ELocationEventModel object = clicked;
							// This mirrors the interested callback. Going adds the user to the
							// going list and drops them from the interested list; unchecking only
							// removes them from the going list.
							if (isChecked) {
								object.setGoing(RCUtils.addToListIfNeeded(SessionManager.getUserProfile().getEmail(),
										object.getGoing()));
								RCUtils.removeFromList(SessionManager.getUserProfile().getEmail(),
										object.getInterested());
							} else {
								RCUtils.removeFromList(SessionManager.getUserProfile().getEmail(),
										object.getGoing());
							}
							EAndroidUtils.sendEntityUpdateEvent(EventListAdapter.this.getContext(), object);
						}
					}
				});
			}
		};

		// The listeners are attached only after the checked states above are set, so binding a row
		// never sends a request by itself.
		h.toggleGoing.setOnCheckedChangeListener(h.goingListener);
		h.toggleIntersted.setOnCheckedChangeListener(h.interestedListener);

		String imageLink = event.getImageLink();
		EImageUtils.loadImage(getContext(), h.eventImage, imageLink, R.mipmap.missing_event);

		String dateDay = formatDay.format(event.getStartDate());
		String dateMonth = formatMonth.format(event.getStartDate());
		String dateTime = formatTime.format(event.getStartDate());
		formatTime.format(event.getEndDate());

		h.eventTimeframe.setText(dateTime);

		h.eventTitle.setText(event.getName());
		h.eventLocationName.setText(Utils.createNotNullString(event.getLocationName()));
		h.eventLocationName.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping the location name opens the location view for this event's location key.
				RCUtils.startLocationViewActivity(EventListAdapter.this.context, event.getLocationKey());
			}
		});
		h.eventDateDay.setText(dateDay);
		h.eventDateMonth.setText(dateMonth);

		// Distance labels work like this: 850.7 gives "850m" because the int cast truncates,
		// exactly 1000 still gives "1000m", 1534 gives "1.53km", and 20000 or more gives "20km +".
		double distance = RCLocationRegisterUtils.getDistance(getContext(), event.getLatitude(), event.getLongitude());

		String distanceText;
		// The negated test catches negative values and NaN alike, because every comparison with
		// NaN is false. Both cases show "n/a".
		if (!(distance >= 0)) {
			distanceText = "n/a";
		} else if (distance <= 1000) {
			distanceText = "" + (int) distance + "m";
		} else {
			if (distance > 1000 && distance < 20000) {
				distance = distance / 1000d;
				distanceText = String.format("%.02f", distance) + "km";
			} else {
				distanceText = "20km +";
			}
		}

		h.locationDistance.setText(distanceText);
	}

	/**
	 * Caches the row's child views and the two listeners built for its current binding, so the
	 * next updateHolder call can detach them.
	 */
	private class EventHolder extends EntityRowViewHolder {

		public EventHolder(View convertView) {
			super(convertView);
		}

		ImageView eventImage;
		TextView eventDateDay;
		TextView eventDateMonth;
		TextView eventTitle;
		TextView eventDescription;
		TextView eventLocationName;
		TextView eventTimeframe;
		RCRatingView ratingView;
		TextView locationDistance;

		CompoundButton.OnCheckedChangeListener interestedListener;
		CompoundButton.OnCheckedChangeListener goingListener;
		ToggleButton toggleGoing;
		ToggleButton toggleIntersted;

	}

	@Override
	public int getDefaultRowLayoutId() {
		return R.layout.rc_event_row;
	}

	@Override
	public int getCheckBoxId() {
		return -1;
	}

	@Override
	public int getStarId() {
		return -1;
	}

}
