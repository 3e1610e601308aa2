/*
 * Sorts publication models newest date first; each argument is cast to EPublicationModel, so other
 * ObjectModel types throw ClassCastException.
 */
package biz.talrenor.platform.generic.shared.entities;

import java.util.Comparator;

public class EbasEntityDateComparator implements Comparator<ObjectModel> {

	@Override
	public int compare(ObjectModel o1, ObjectModel o2) {
		EPublicationModel p1 = (EPublicationModel) o1;
		EPublicationModel p2 = (EPublicationModel) o2;
		if (p1.getDate().before(p2.getDate())) {
			// An earlier p1 ranks after p2, which gives the descending order.
			return 1;
		}
		if (p1.getDate().after(p2.getDate())) {
			return -1;
		}

		return 0;
	}
}
