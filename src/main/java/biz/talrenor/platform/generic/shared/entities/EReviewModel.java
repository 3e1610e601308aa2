/*
 * Holds a review entity: a title, a body and tags mapped onto the generic columns string1, string2
 * and string3, plus a persistent reference to the object the review is attached to. The class adds
 * only accessors and a toString. Status reporting comes from the inherited readStatus.
 */
package biz.talrenor.platform.generic.shared.entities;

import biz.talrenor.platform.generic.shared.annotations.FatTableEntityName;
import biz.talrenor.platform.generic.shared.annotations.PersistenceName;
import biz.talrenor.platform.generic.shared.annotations.PersistenceType;
import biz.talrenor.platform.generic.shared.annotations.Persistent;
import biz.talrenor.platform.generic.shared.annotations.ToKeyWordsList;

@FatTableEntityName(name="Review")
public class EReviewModel extends EObjectModel{
	
	/**
	 * Status strings for a review. This class does not read them itself; toString reports status
	 * only through readStatus.
	 */
	public final static String STATUS_GOOD = "good";
	public final static String STATUS_BAD = "bad";
	public final static String RESERVED_FIELD_GOOD_REVIEWS_NO = "goodReviewsNo";
	public final static String RESERVED_FIELD_BAD_REVIEWS_NO = "badReviewsNo";
	public final static String RESERVED_FIELD_REVIEWS_NO = "reviewsNo";
	
	/**
	 * Marked Persistent without a PersistenceName, unlike the three text fields, so it has no
	 * explicit column mapping here.
	 */
	@Persistent
	private String attachedObject;
	
	@PersistenceName(columnName="string1")
	@PersistenceType(columnType = "string")
	@Persistent
	@ToKeyWordsList(inclusionType = 3)
	private String title;
	
	@PersistenceName(columnName="string2")
	@PersistenceType(columnType = "text")
	@Persistent
	@ToKeyWordsList(inclusionType = 3)
	private String body;
	
	@PersistenceName(columnName="string3")
	@PersistenceType(columnType = "string")
	@Persistent
	@ToKeyWordsList(inclusionType = 3)
	private String tags;
	
	/**
	 * These must match the columnName values on title, body and tags. Changing a column without
	 * its constant would make the two diverge.
	 */
	public final static String FIELD_TITLE ="string1";
	public final static String FIELD_BODY ="string2";
	public final static String FIELD_TAGS ="string3";
	
	
	
	
	public String getAttachedObject() {
		return attachedObject;
	}
	public void setAttachedObject(String attachedObject) {
		this.attachedObject = attachedObject;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getBody() {
		return body;
	}
	public void setBody(String body) {
		this.body = body;
	}
	public String getTags() {
		return tags;
	}
	public void setTags(String tags) {
		this.tags = tags;
	}
	
	
	@Override
	public String toString() {
		return "EReviewModel [title=" + title + ", body=" + body + ", tags="
				+ tags + "Status: "+ readStatus()+"]\n";
	}
	
	
	

	
}
