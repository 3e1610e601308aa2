/*
 * Holds paging state for walking through documents: the current, next and previous links, a
 * position, a direction, an optional folder id, and a list of earlier links. It implements both
 * the GWT IsSerializable marker and java.io.Serializable so it can be sent over GWT RPC and Java
 * serialization. cloneInstance, equals and hashCode all cover the same seven fields.
 */
package biz.talrenor.platform.generic.shared;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

public class DocFilter implements IsSerializable, Serializable {
	private String nextLink;
	private String prevLink;
	private String thisLink;
	/**
	 * The field initializers are overridden by the constructor, which sets the position to -1.
	 */
	private int currentPosition = 0;
	private String folderDocId = null;
	private boolean forward;
	/**
	 * Public and written directly by subclasses and cloneInstance. A new instance starts with one
	 * null entry, so its size is 1.
	 */
	public List<String> previousLinkList = new LinkedList<String>();

	/**
	 * A fresh instance has position -1, forward set to true, all links null and a list of [null].
	 * Two fresh instances are therefore equal.
	 */
	public DocFilter() {
		currentPosition = -1;
		nextLink = null;
		prevLink = null;
		thisLink = null;
		forward = true;
		previousLinkList = new LinkedList<String>();
		previousLinkList.add(null);
	}

	public String getThisLink() {
		return thisLink;
	}

	public void setThisLink(String thisLink) {
		this.thisLink = thisLink;
	}

	public String getNextLink() {
		return nextLink;
	}

	public void setNextLink(String nextLink) {
		this.nextLink = nextLink;
	}

	public String getPrevLink() {
		return prevLink;
	}

	public void setPrevLink(String prevLink) {
		this.prevLink = prevLink;
	}

	public boolean isForward() {
		return forward;
	}

	public void setForward(boolean forward) {
		this.forward = forward;
	}

	public int getCurrentPosition() {
		return currentPosition;
	}

	public void setCurrentPosition(int currentPosition) {
		this.currentPosition = currentPosition;
	}

	public String getFolderDocId() {
		return folderDocId;
	}

	public void setFolderDocId(String folderDocId) {
		this.folderDocId = folderDocId;
	}

	@Override
	public String toString() {
		// Leaves out prevLink, thisLink and the link list.
		return "DocFilter [nextLink=" + nextLink + ", currentPosition=" + currentPosition + ", folderDocId=" + folderDocId + ", forward=" + forward + "]";
	}

	/**
	 * Copies every field through its setter. The new instance's own [null] list is then replaced
	 * by the copy.
	 */
	public DocFilter cloneInstance() {
		DocFilter docFilter = new DocFilter();
		docFilter.setCurrentPosition(currentPosition);
		docFilter.setFolderDocId(folderDocId);
		docFilter.setForward(forward);
		docFilter.setNextLink(nextLink);
		docFilter.setPrevLink(prevLink);
		docFilter.setThisLink(thisLink);
		// The list is copied, not shared, so a change through one instance does not show in the
		// other.
		docFilter.previousLinkList = previousLinkList != null ? new LinkedList<String>(previousLinkList) : null;
		return docFilter;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		// Compares classes exactly, so a DocFilter is never equal to a DriveFilter even when their
		// fields match.
		if (o == null || getClass() != o.getClass())
			return false;

		DocFilter docFilter = (DocFilter) o;

		if (currentPosition != docFilter.currentPosition)
			return false;
		if (forward != docFilter.forward)
			return false;
		if (nextLink != null ? !nextLink.equals(docFilter.nextLink) : docFilter.nextLink != null)
			return false;
		if (prevLink != null ? !prevLink.equals(docFilter.prevLink) : docFilter.prevLink != null)
			return false;
		if (thisLink != null ? !thisLink.equals(docFilter.thisLink) : docFilter.thisLink != null)
			return false;
		if (folderDocId != null ? !folderDocId.equals(docFilter.folderDocId) : docFilter.folderDocId != null)
			return false;
		return previousLinkList != null ? previousLinkList.equals(docFilter.previousLinkList) : docFilter.previousLinkList == null;
	}

	/**
	 * Uses the same fields as equals with the usual multiplier of 31, so equal instances hash
	 * alike.
	 */
	@Override
	public int hashCode() {
		int result = nextLink != null ? nextLink.hashCode() : 0;
		result = 31 * result + (prevLink != null ? prevLink.hashCode() : 0);
		result = 31 * result + (thisLink != null ? thisLink.hashCode() : 0);
		result = 31 * result + currentPosition;
		result = 31 * result + (folderDocId != null ? folderDocId.hashCode() : 0);
		result = 31 * result + (forward ? 1 : 0);
		result = 31 * result + (previousLinkList != null ? previousLinkList.hashCode() : 0);
		return result;
	}
}
