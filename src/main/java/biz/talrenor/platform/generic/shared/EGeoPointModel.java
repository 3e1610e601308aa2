/*
 * Holds a latitude and longitude pair and converts points to and from text in which each point is
 * written as "lat,lng" followed by the "<s>" separator. The list toString writes that form, and
 * toGeoPointList splits on the separator and parses each piece with toGeoPoint.
 */
package biz.talrenor.platform.generic.shared;

import biz.talrenor.platform.generic.shared.entities.EObjectModel;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.util.LinkedList;
import java.util.List;

public class EGeoPointModel extends EObjectModel implements IsSerializable {

	private double longitude;
	private double latitude;
	
	public EGeoPointModel() {
		
	}
	
	public EGeoPointModel(double latitude, double longitude) {
		setLatitude(latitude);
		setLongitude(longitude);
	}
	
	/**
	 * Double.parseDouble throws NumberFormatException for non-numeric text, and toGeoPoint does
	 * not catch it.
	 */
	public EGeoPointModel(String latitude, String longitude) {
		this(Double.parseDouble(latitude), Double.parseDouble(longitude));
	}
	
	public double getLongitude() {
		return longitude;
	}
	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}
	public double getLatitude() {
		return latitude;
	}
	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}
	
	public static String toString(EGeoPointModel e) {
		return e.getLatitude() + "," + e.getLongitude();
	}

	public static String toString(List<EGeoPointModel> e) {
		if (e == null) return null;
		String s = "";
		for (EGeoPointModel epm : e) {
			// Every point, the last included, is followed by "<s>": two points give
			// "1.5,2.5<s>3.0,4.0<s>", and an empty list gives "".
			s += toString(epm) + "<s>";
		}
		return s;
	}

	public static List<EGeoPointModel> toGeoPointList(String s) {
		if (s == null) return null;
		List<EGeoPointModel> list = new LinkedList<EGeoPointModel>();
		// String.split drops the trailing empty piece after the last separator; blank pieces and
		// pieces without exactly two comma parts are skipped.
		String[] rows = s.split("<s>");
		for (String r : rows) {
			EGeoPointModel model = toGeoPoint(r);
			if (model == null) {
				continue;
			}
			list.add(model);
		}
		return list;
	}
	
	public static EGeoPointModel toGeoPoint(String s) {
		if (s == null || s.trim().length() == 0) {
			return null;
		}
		String[] numbers = s.split(",");
		if (numbers.length != 2) {
			return null;
		}
		return new EGeoPointModel(numbers[0], numbers[1]);
	}
	
}
