/*
 * Shows events on a Google map. Each update fetches proximity events from the server, clears the
 * map and draws one marker per event. A marker-to-event map lets marker and info-window clicks
 * show the distance from the user's last saved location to that event. If a centered object is
 * set, the camera zooms to it, its info window opens and a circle with the event's radius is
 * drawn. The circle is bluish when the event came back in the fetched results and reddish when it
 * had to be added separately.
 */
package app.drabevia.redcarpet.views;

import android.content.Context;
import android.location.Location;
import android.util.AttributeSet;
import android.widget.TextView;

import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.RedCarpetContext;

import biz.talrenor.platform.generic.shared.FilterModel;
import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.entities.ELocationEventModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModelList;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ro.alvatra.androidlib.NAsyncCallback;
import ro.alvatra.androidlib.base.EBaseAppContext;

public class EventsMapView extends RCMapView<ELocationEventModel> {


	/**
	 * Rebuilt on every render; its keys are exactly the markers currently on the map.
	 */
	private Map<Marker, ELocationEventModel> eventMarkers = new HashMap<>();

	public EventsMapView(Context context) {
		super(context, null);
	}

	public EventsMapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * distanceTo returns meters, which are shown as kilometers with two decimals, so 1534.2 m
	 * becomes "1.53km". Without a saved location the label reads "n/a".
	 */
	protected void showDistanceTo(ELocationEventModel model) {
		Location eventLocation = new Location("gps");
		eventLocation.setLatitude(model.getLatitude());
		eventLocation.setLongitude(model.getLongitude());

		//get my location
		Location myLocation = RedCarpetContext.getLocationManager(getContext()).getLastSavedLocation();

		String distanceText = "n/a";
		if (myLocation != null) {
			float distance = eventLocation.distanceTo(myLocation);
			distanceText = String.format("%.02f", (distance / 1000.0)) + "km";
		}

		((TextView) findViewById(R.id.mapDistanceText)).setText("Distance: " + distanceText);

	}

	@Override
	public void onMapReady(GoogleMap map) {

		super.onMapReady(map);

		// Returning false keeps the map's default marker-click behavior of centering on the marker
		// and opening its info window, on top of updating the distance text.
		getGoogleMap().setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
			@Override
			public boolean onMarkerClick(Marker marker) {

				ELocationEventModel model = eventMarkers.get(marker);
				showDistanceTo(model);

				return false;
			}
		});

		getGoogleMap().setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
			@Override
			public void onInfoWindowClick(Marker marker) {
				ELocationEventModel model = eventMarkers.get(marker);
				showDistanceTo(model);
			}
		});


	}

	@Override
	public void updateMapObjects(ELocationEventModel currentLocation) {

		updateExistingEvents(currentLocation);

	}

	private void updateExistingEvents(final ELocationEventModel currentLocation) {

		// The filter names the full server method. Nothing from currentLocation is put into the
		// request.
		FilterModel filter = new FilterModel(ELocationEventModel.class.getName(),
				"biz.talrenor.redcarpet.server.datasources.RedCarpetDatasource<>getProximityEvents",
				"Get proximity events",
				"0");

		// Rendering runs in the callback, so the previous markers stay on the map until the
		// response arrives.
		EBaseAppContext.getDSEndpoint(getContext()).getEntities(filter, new NAsyncCallback<ObjectModelList>() {
			@Override
			public void onSuccess(ObjectModelList objectModelList, String callId) {
				List<ELocationEventModel> existingEvents = new Utils.ObjectListExtractor<ELocationEventModel>().extract(objectModelList);

				renderEvents(existingEvents);

			}
		});

	}

	private void renderEvents(List<ELocationEventModel> existingEvents) {
		// Clearing the map removes old markers and circles. eventMarkers is cleared at the same
		// time so it never refers to markers that are gone.
		getGoogleMap().clear();
		eventMarkers.clear();

		boolean found = false;
		for (ELocationEventModel locationEvent : existingEvents) {
			Marker marker = addEventMarker(locationEvent);
			// Events are matched by key. The centered event is therefore found even when the
			// fetched copy is a different object with the same key.
			if (getCenteredObject() != null && getCenteredObject().getKey().equals(locationEvent.getKey())) {
				found = true;

				marker.showInfoWindow();
				// Zoom level 14 is used both here and for the not-found case below.
				getGoogleMap().moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(
						locationEvent.getLatitude(), locationEvent.getLongitude()
				), 14));
				showDistanceTo(getCenteredObject());

				getGoogleMap().addCircle(new CircleOptions()
						.center(new LatLng(locationEvent.getLatitude(), locationEvent.getLongitude()))
						.radius(locationEvent.getRadius())
						.strokeColor(0x990044aa)
						.strokeWidth(1f)
						.fillColor(0x330044aa));


			}

		}

		// When the centered object is not among the fetched events, it still gets its own marker,
		// camera move, distance text and circle.
		if (getCenteredObject() != null && !found) {
			addEventMarker(getCenteredObject()).showInfoWindow();
			ELocationEventModel centeredObject = getCenteredObject();
			getGoogleMap().moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(
					centeredObject.getLatitude(), centeredObject.getLongitude()
			), 14));
			showDistanceTo(getCenteredObject());

			getGoogleMap().addCircle(new CircleOptions()
					.center(new LatLng(centeredObject.getLatitude(), centeredObject.getLongitude()))
					.radius(centeredObject.getRadius())
					.strokeColor(0x99aa0000)
					.strokeWidth(1f)
					.fillColor(0x33aa0000));

		}
	}

	private Marker addEventMarker(ELocationEventModel eventModel) {
		Marker marker = super.getGoogleMap().addMarker(new MarkerOptions().title(eventModel.getName()).position(new LatLng(
				eventModel.getLatitude(), eventModel.getLongitude()
		)).snippet(Utils.sliceAtMaxChars(eventModel.getDescription(), 44)));

		// Registering the marker lets both click listeners map it back to its event.
		eventMarkers.put(marker, eventModel);

		return marker;
	}


}
