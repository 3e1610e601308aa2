/*
 * Gives a DocFilter subclass the same starting state as its parent, set again in its own
 * constructor.
 */
package biz.talrenor.platform.generic.shared;

import java.util.LinkedList;

public class DriveFilter extends DocFilter {
	public DriveFilter() {
		super();
		setCurrentPosition(-1);
		setForward(true);
		// Replaces the list built by super() with a new one that holds a single null.
		previousLinkList = new LinkedList<String>();
		previousLinkList.add(null);
	}
}
