/*
 * Holds one bonus entry (id, category, category level, name and a String map of extra data) and
 * converts it to and from a single text line. objectToString and stringToObject work as a pair.
 * The first writes five items in a fixed order through Utils; the second reads them back by
 * position. The item order and the "<spf>"/"<spe>" separators must therefore stay the same in both
 * methods.
 */
package biz.talrenor.platform.generic.shared.entities;

import biz.talrenor.platform.generic.shared.Utils;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class EMLMBonusModel extends EObjectModel {
	
	public static final String CATEGORY_CLIENT_SALES_BONUS = "ClientSales";
	public static final String CATEGORY_UNILEVEL_BONUS = "UniLevel";
	public static final String CATEGORY_ADVANCEMENT_BONUS = "Advancement";
	public static final String CATEGORY_GENERATION_BONUS = "Generation";
	public static final String CATEGORY_QUATERLY_BONUS = "QuaterlyBonus";	
	/**
	 * CATEGORY_LIST is a public, mutable LinkedList that the static block fills once with the five
	 * category constants, in declaration order.
	 */
	public static List<String> CATEGORY_LIST = new LinkedList<String>();
	
	static {
		CATEGORY_LIST.add(CATEGORY_CLIENT_SALES_BONUS);
		CATEGORY_LIST.add(CATEGORY_UNILEVEL_BONUS);
		CATEGORY_LIST.add(CATEGORY_ADVANCEMENT_BONUS);
		CATEGORY_LIST.add(CATEGORY_GENERATION_BONUS);
		CATEGORY_LIST.add(CATEGORY_QUATERLY_BONUS);
	}
	
	private Map<String, String> additionalData;
	private String id, category, categoryLevel, name;
	
	public Map<String, String> getAdditionalData() {
		return additionalData;
	}
	public void setAdditionalData(Map<String, String> additionalData) {
		this.additionalData = additionalData;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getCategory() {
		return category;
	}
	public void setCategory(String category) {
		this.category = category;
	}
	public void setCategoryLevel(String categoryLevel) {
		this.categoryLevel = categoryLevel;
	}
	public String getCategoryLevel() {
		return categoryLevel;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getName() {
		return name;
	}
	
	public static String objectToString(EMLMBonusModel obj) {
		List<String> row = new LinkedList<String>();
		row.add(obj.getId());
		row.add(obj.getCategory());
		row.add(obj.getCategoryLevel());
		row.add(obj.getName());
		// additionalData is encoded with "<spf>" and "<spe>" as separators, and an empty result is
		// written as "NA" so the fifth item always has content.
		String params = Utils.encodeStringParams(obj.getAdditionalData(), "<spf>", "<spe>");
		row.add(Utils.isEmpty(params)?"NA":params);
		return Utils.convertStringListToString(row);
	}
	public static EMLMBonusModel stringToObject(String textList) {
		EMLMBonusModel obj = new EMLMBonusModel();
		
		// An empty input returns a new object with every field null rather than raising an error.
		if(Utils.isEmpty(textList)) {
			return obj;
		}

		List<String> list = Utils.convertStringToStringList(textList, true);
		// Fewer than five items raises a RuntimeException that includes the input text; any items
		// after the fifth are ignored.
		if(list.size() < 5) {
			throw new RuntimeException("Invalid text to convert to mlm bonus entry: " + textList);
		}
		obj.setId( list.get(0) );		
		obj.setCategory( list.get(1) );
		obj.setCategoryLevel( list.get(2) );
		obj.setName( list.get(3) );
		Map<String, String> tmpMap = new HashMap<String, String>();  
		// "NA" becomes an empty HashMap rather than null, so an entry written without extra data
		// reads back with a map that has no entries.
		obj.setAdditionalData( "NA".equals(list.get(4)) ? tmpMap : Utils.decodeStringParams(list.get(4), "<spf>", "<spe>") );
		return obj;
	}
	@Override
	public String toString() {
		return "EMLMBonusModel [id=" + id + ", category=" + category + ", categoryLevel=" + categoryLevel + ", name="
				+ name + ", additionalData=" + additionalData + "]\n";
	}

}
