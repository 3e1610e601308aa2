/*
 * Models a document publication on top of EPublicationModel. It adds a category list without
 * duplicates, an id built from creation time and owner, and a way to pull a document number out of
 * the title. The status and type constants hold the allowed text values, and the two static lists
 * keep the validation and availability sets in declared order. updateDocNumber acts only while no
 * number is set, so a number set explicitly is not replaced by title parsing.
 */
package biz.talrenor.platform.generic.shared.entities;

import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.annotations.FatTableEntityName;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.util.LinkedList;
import java.util.List;

@FatTableEntityName(name = "Document")
public class EDocumentModel extends EPublicationModel implements IsSerializable{
	
	public final static String CUSTOM_DATA_FIELD_ARCHIVED = "archived";
	
	public static final String LABEL_TYPE = "type";
	public static final String LABEL_SUBTYPE = "subtype";
	public static final String LABEL_CATEGORY = "category";
	
	public static final String LABEL_OBJECT_KEY = "objectKey";
	public static final String LABEL_OBJECT_TYPE = "entityType";
	
	public static final String NO_NAME = "noname";
	public static final String NO_USER = "nouser";

	public static final String STATUS_NOT_UPLOADED = "not_uploaded";
	public static final String STATUS_UPLOADED = "uploaded";
	public static final String STATUS_SENT = "Sent";
	
	public static final String STATUS_DEFAULT = "default";
	public static final String STATUS_VALID = "valid";
	public static final String STATUS_INVALID = "invalid";
	public static final String STATUS_IRRELEVANT = "irrelevant";
	public static final List<String> VALIDATION_STATUSES_LIST = Utils.createList(new String[] {STATUS_DEFAULT, STATUS_VALID, STATUS_INVALID, STATUS_IRRELEVANT});
	
	public static final String STATUS_CURRENT = "currentdoc";
	public static final String STATUS_OLD = "obsoletedoc";
	public static final List<String> AVAILABILITY_STATUSES_LIST = Utils.createList(new String[] {STATUS_CURRENT, STATUS_OLD});
	
	public static final String DOCUMENT_TYPE_CONTRACT = "Contract";
	public static final String DOCUMENT_TYPE_INVOICE = "Invoice";
	public static final String DOCUMENT_TYPE_ORDER = "Order";

	public static final String DOCUMENT_SUBTYPE_CLIENT = "Client";
	
	/**
	 * Joins the subtype and the partial text with ", " as separator through
	 * Utils.createSplitterString.
	 */
	@Override
	public String getVisualId() {
		return Utils.createSplitterString(", ", new String[] {getDocumentSubType(), getPartialText()});
	}
	
	private List<String> categories;
	
	public EDocumentModel() {
	}
	
	/**
	 * title must be a String or null; any other object fails the cast before the parent
	 * constructor runs.
	 */
	public EDocumentModel(String objectKey, String objectBec, Object title, String href, String docType, String docSubType) {
		super(objectKey, objectBec, (String) title, href, docType, docSubType);
	}
	
	/**
	 * Concatenates the creation time in milliseconds with the owner as rendered by
	 * Utils.createNotNullString, with no separator between the two parts.
	 */
	@Override
	public String generateUnicId() {
		return Long.toString(getCreationTime().getTime()) + Utils.createNotNullString(getOwner());
	}

	/**
	 * A null category is ignored, the list is created on first use, and a category already present
	 * is not added again; setCategories bypasses all of these checks.
	 */
	public void addCategory(String category) {
		if (category == null) {
			return;
		}
		if (categories == null) {
			categories = new LinkedList<String>();
		}
		if (!categories.contains(category)) {
			categories.add(category);
		}
	}

	public List<String> getCategories() {
		return categories;
	}

	public void setCategories(List<String> categories) {
		this.categories = categories;
	}
	
	@Override
	public String toString() {
		return "EDocumentModel [categories=" + categories + ", getObjectKey()=" + getObjectKey() + ", getObjectBec()=" + getObjectBec() + ", getDownloadLink()=" + getDownloadLink()
				+ ", getTitle()=" + getTitle() + ", getHref()=" + getHref() + ", getDocumentType()=" + getDocumentType() + "; " + getDocumentSubType() + ", getCategory()=" + getCategory() + "; statuses = " + getStatuses() + "]";
	}
	
	/**
	 * Takes the text between "-no" and the next "-" in the title. For "report-no42-final", "-no"
	 * is at 6 and the next dash at 11, so docNo becomes "42". A title without "-no", or with no
	 * dash after it, leaves docNo unset, and "a-no-x" yields the empty string.
	 */
	public void updateDocNumber() {
		if (Utils.isEmpty(getDocNo())) {
			if (getTitle() == null) {
				return;
			}
			int index = getTitle().indexOf("-no");
			if (index < 0) {
				return;
			}
			
			int cindex = getTitle().indexOf("-", index + 1);
			if (cindex < 0) {
				return;
			}
			setDocNo(getTitle().substring(index + 3, cindex));
			
		}
	}
	
}
