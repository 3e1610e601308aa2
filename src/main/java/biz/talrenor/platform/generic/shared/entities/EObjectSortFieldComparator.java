/*
 * Orders objects ascending by their sort string, casting each to EObjectModel, so other types
 * throw ClassCastException and a null sort throws NullPointerException.
 */
package biz.talrenor.platform.generic.shared.entities;

import java.util.Comparator;

public class EObjectSortFieldComparator implements Comparator<ObjectModel> {

	@Override
	public int compare(ObjectModel o1, ObjectModel o2) {
		EObjectModel n1 = (EObjectModel) o1;
		EObjectModel n2 = (EObjectModel) o2;
		if(n1.getPrivateSort().compareTo(n2.getPrivateSort())
				>0) return 1;
			if(n1.getPrivateSort().compareTo(n2.getPrivateSort())
				<0) return -1;
		return 0;
	}
}
