/*
 * Describes one search filter field for a user interface. It holds the field id, a control type
 * code from the TYPE_ constants, the allowed values and translation ids for its name and
 * description. It also holds the entity class and filter method names it applies to. It carries
 * data only, and its setters store values as given without checks.
 */
package biz.talrenor.platform.generic.shared;

import java.util.List;

public class SearchFilterOption implements ISearchFilterOption
{
  /**
   * Type codes 1 to 7 are stored in type; setType accepts any int, so a value outside this range
   * is kept as is.
   */
  public final static int TYPE_TEXTBOX = 1;
  public final static int TYPE_SELECTBOX = 2;
  public final static int TYPE_COMBOBOX_SUGGESTION = 3;
  public final static int TYPE_COMBOBOX_OPTION = 4;
  public final static int TYPE_DATE = 5;
  public final static int TYPE_NUMBER = 6;
  public final static int TYPE_CHECK_WORDS_ORDER = 7;
  
	public SearchFilterOption() {}
	
	private String fieldId;
    private int type;
    private List<String> values;
    private String nameTranslateId;
	private String descriptionTranslateId;

	private String entityClassName;
	private List<String> filterMethodNames;
	
	public String getFieldId() { return fieldId; }
	public void setFieldId(String filterFieldId) { this.fieldId = filterFieldId; }

	public int getType() { return type; }
	public void setType(int type) { this.type = type; }

	public List<String> getValues() { return values; }
	/**
	 * Stores the list reference, so later changes to the caller's list show up here too.
	 */
	public void setValues(List<String> values) { this.values = values; }
	
	public String getNameTranslateId() { return nameTranslateId; }
	public void setNameTranslateId(String nameTranslateId) { this.nameTranslateId = nameTranslateId; }
	
	public String getDescriptionTranslateId() { return descriptionTranslateId; }
	public void setDescriptionTranslateId(String descriptionTranslateId) { 
      this.descriptionTranslateId = descriptionTranslateId; }
	
	public List<String> getFilterMethodNames() { return filterMethodNames; }
	public void setFilterMethodNames(List<String> filterMethodNames) { 
      this.filterMethodNames = filterMethodNames; }
	
	public String getEntityClassName() { return entityClassName; }
	public void setEntityClassName(String entityClassName) { 
      this.entityClassName = entityClassName; }
	
	public String toString(){
      // Includes every field; the lists print through their own toString.
      return "SearchFilterOption [fieldId="+fieldId+", type="+type+", values="+ values+", nameTranslateId="+nameTranslateId+", descriptionTranslateId="+descriptionTranslateId+"" + 
          ", filterMethodNames="+filterMethodNames+", entityClassName="+entityClassName+"]";
	}
}
