/*
 * Builds ESuggestionModel entries from entity models and from free text. It also maps between the
 * short reference labels it writes, such as "Contact", "Place" and "Product", and full entity
 * class names. Each from* method for an entity starts from createWithDefaultFields, which fills
 * the shared fields, then sets title, subtitle, keyword text and a label. getObjectClassName and
 * getReferenceType translate labels and class names both ways, so a label set here must stay in
 * step with those two methods.
 */
package biz.talrenor.platform.generic.shared;

import biz.talrenor.platform.generic.shared.entities.EBrandModel;
import biz.talrenor.platform.generic.shared.entities.EContactGroupModel;
import biz.talrenor.platform.generic.shared.entities.EContactModel;
import biz.talrenor.platform.generic.shared.entities.ELocationEventModel;
import biz.talrenor.platform.generic.shared.entities.ELocationModel;
import biz.talrenor.platform.generic.shared.entities.EObjectModel;
import biz.talrenor.platform.generic.shared.entities.EPhotoItemModel;
import biz.talrenor.platform.generic.shared.entities.ESuggestionModel;

import java.util.Date;

public class EObjectSuggestionConvertor {

	/**
	 * Key and reference key both take the object's key, and both types start as TYPE_OBJECT; the
	 * entity methods then replace the reference type with their own label.
	 */
	protected static ESuggestionModel createWithDefaultFields(EObjectModel eobject) {
		ESuggestionModel ret = new ESuggestionModel();
		ret.setSuggestionType(ESuggestionModel.TYPE_OBJECT);
		ret.setKey(eobject.getKey());
		ret.setReferenceKey(eobject.getKey());
		ret.setCreationTime(eobject.getCreationTime());
		ret.setImageLink(eobject.getImageLink());
		ret.setThumbImageLink(eobject.getThumbImageLink());
		ret.setReferenceType(ESuggestionModel.TYPE_OBJECT);
		ret.setCustomDataMap(eobject.getCustomDataMap());
		ret.setReservedDataMap(eobject.getReservedDataMap());
		return ret;
	}
	
	public static ESuggestionModel fromContact(EContactModel c) {
		ESuggestionModel ret = createWithDefaultFields(c);
		ret.setTitle(c.readNickname());
		ret.setSubtitle(c.getName());
		ret.setKeywordsText(c.getName() + " " + c.readNickname());
		ret.setReferenceType("Contact");
		return ret;
	}

	public static ESuggestionModel fromPlace(ELocationModel c) {
		ESuggestionModel ret = createWithDefaultFields(c);
		ret.setTitle(c.getName());
		ret.setSubtitle(c.getDescription());
		ret.setKeywordsText(c.getName() + " " + c.getDescription());
		ret.setReferenceType("Place");
		return ret;
	}

	public static ESuggestionModel fromEvent(ELocationEventModel c) {
		ESuggestionModel ret = createWithDefaultFields(c);
		ret.setTitle(c.getName());
		ret.setSubtitle(c.getDescription());
		ret.setKeywordsText(c.getName() + " " + c.getDescription());
		ret.setReferenceType("Event");
		return ret;
	}

	public static ESuggestionModel fromBrand(EBrandModel c) {
		ESuggestionModel ret = createWithDefaultFields(c);
		ret.setTitle(c.getName());
		ret.setSubtitle(c.getDescription());
		ret.setKeywordsText(c.getName() + " " + c.getDescription());
		ret.setReferenceType("Brand");
		return ret;
	}

	/**
	 * Produces a text suggestion labelled "Tag" whose keyword text is just the name and which sets
	 * no subtitle; "Tag" has no entry in getObjectClassName, so it maps back to null.
	 */
	public static ESuggestionModel fromBrand(EBrandModel c, boolean convertToTag) {
		ESuggestionModel ret = createWithDefaultFields(c);
		ret.setSuggestionType(ESuggestionModel.TYPE_TEXT);
		ret.setTitle(c.getName());
		ret.setKeywordsText(ret.getTitle());
		ret.setReferenceType("Tag");
		return ret;
	}

	public static ESuggestionModel fromProduct(EPhotoItemModel c) {
		ESuggestionModel ret = createWithDefaultFields(c);
		ret.setTitle(c.getName());
		ret.setSubtitle(c.getCategory() + " " + c.getBrand());
		// String concatenation turns a null name, description, category or brand into the text
		// "null" in the subtitle and keywords.
		ret.setKeywordsText(c.getName() + " " + c.getDescription() + " " + c.getCategory() + " " + c.getBrand());
		ret.setReferenceType("Product");
		return ret;
	}
	
	/**
	 * The key and title are both the text, the creation time is the moment of the call, and
	 * customer becomes the suggestion entity name; no reference key or reference type is set.
	 */
	public static ESuggestionModel fromText(String t, String customer) {
		ESuggestionModel ret = fromText(t);
		ret.setSuggestionEntityName(customer);
		ret.setTitle(t);
		return ret;
	}
	
	private static ESuggestionModel fromText(String t) {
		ESuggestionModel ret = new ESuggestionModel();
		ret.setSuggestionType(ESuggestionModel.TYPE_TEXT);
		ret.setKey(t);
		ret.setCreationTime(new Date());
		return ret;
	}

	/**
	 * Matching is exact and case-sensitive, and any other label or null returns null; "Group" maps
	 * to EContactGroupModel, though no method here writes that label.
	 */
	public static String getObjectClassName(String referenceClass) {
		if ("Place".equals(referenceClass)) {
			return ELocationModel.class.getName();
		}
		if ("Contact".equals(referenceClass)) {
			return EContactModel.class.getName();
		}
		if ("Brand".equals(referenceClass)) {
			return EBrandModel.class.getName();
		}
		if ("Event".equals(referenceClass)) {
			return ELocationEventModel.class.getName();
		}
		if ("Group".equals(referenceClass)) {
			return EContactGroupModel.class.getName();
		}
		if ("Product".equals(referenceClass)) {
			return EPhotoItemModel.class.getName();
		}
		return null;
	}

	/**
	 * Compares against fully qualified names from Class.getName, reversing getObjectClassName:
	 * ELocationModel's name gives "Place", which maps back to the same name.
	 */
	public static String getReferenceType(String objectType) {
		if (EContactModel.class.getName().equals(objectType)) {
			return "Contact";
		} else
		if (ELocationModel.class.getName().equals(objectType)) {
			return "Place";
		} else
		if (ELocationEventModel.class.getName().equals(objectType)) {
			return "Event";
		} else
		if (EBrandModel.class.getName().equals(objectType)) {
			return "Brand";
		}
		if (EContactGroupModel.class.getName().equals(objectType)) {
			return "Group";
		}
		if (EPhotoItemModel.class.getName().equals(objectType)) {
			return "Product";
		}
		return null;
	}
	
}
