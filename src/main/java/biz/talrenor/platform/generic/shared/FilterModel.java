/*
 * A serializable description of one query against an entity class: the filter method and
 * parameter, the display label and ID, the search text, the paging window (offset, size,
 * maxResults) and a few display and notification flags. It implements GWT's IsSerializable as well
 * as java.io.Serializable, so it can be sent over GWT RPC and also stored or sent with Java
 * serialization. The two transient fields are left out of serialization, equality, hashing and
 * toString. cloneInstance is the copy path, and createSubFilter builds on it to make a variant
 * with a new label, search text and group. compareTo orders models by label ID alone.
 */
package biz.talrenor.platform.generic.shared;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.io.Serializable;

public class FilterModel implements IsSerializable, Serializable, Comparable<FilterModel> {
  private static final long serialVersionUID = 3070841044877818191L;

  public static final String OVERRIDE_FILTER_METHOD = "overrideFilterMethod";
  public static final String OVERRIDE_FILTER_ENTITYNAME = "overrideFilterEntityName";
  public static final String OVERRIDE_FILTER_PARAM_KEY = "overrideFilterParamKey";
  
  /**
   * Both transient fields stay null after deserialization. cloneInstance copies staticFilter as a
   * shared reference and does not copy objectRetrieveOverride, so a clone always starts with no
   * override.
   */
  private transient ObjectRetrieveOverride objectRetrieveOverride;
  private transient StaticDataFilter staticFilter;
  private String appId;
  private String entityClassName;
  private String filterMethodName;
  private String filterLabelName;
  private String filterLabelID;
  private String filterParameter;
  private String searchText;
  
  /**
   * Defaults for a new model: matching does not require exact word order, paging starts at offset
   * 0 with 25 rows per page, and maxResults is 1000. withActionNotification below starts true.
   */
  private boolean wordsExactOrder = false;
  private boolean publicSearch;
  private int offset = 0;
  private int size = 25;
  private int maxResults = 1000;
  private Labels labels;
  private DocFilter docFilter;
  private String moduleId;
  private String icon;
  private String group;
  private boolean withActionNotification = true;
  /**
   * A public mutable field. cloneInstance copies it, but equals, equalsStrain, hashCode and
   * toString ignore it, so two models that differ only here are equal.
   */
  public int QueryID = 0;

  public FilterModel() {

  }

  /**
   * Sets only the four given fields. All other fields keep their declared defaults, for example
   * size 25.
   */
  public FilterModel(String entityClassName, String filterMethodName, String labelName, String labelId) {
    this.entityClassName = entityClassName;
    this.filterMethodName = filterMethodName;
    this.filterLabelName = labelName;
    this.filterLabelID = labelId;
  }

  /**
   * The single label string becomes both the label name and the label ID, so compareTo orders
   * models built this way by their label text.
   */
  public FilterModel(String filterLabel, String entityClass) {
    this.entityClassName = entityClass;
    this.filterLabelName = filterLabel;
    this.filterLabelID = filterLabel;
  }

  public String getFilterLabelID() {
    return filterLabelID;
  }

  public void setFilterLabelID(String filterLabelID) {
    this.filterLabelID = filterLabelID;
  }

  public String getFilterLabelName() {
    return filterLabelName;
  }

  public void setFilterLabelName(String filterLabelName) {
    this.filterLabelName = filterLabelName;
  }

  public String getGroup() {
    return group;
  }

  public void setGroup(String group) {
    this.group = group;
  }

  public StaticDataFilter getStaticFilter() {
    return staticFilter;
  }
  
  public void setStaticFilter(StaticDataFilter staticFilter) {
    this.staticFilter = staticFilter;
  }
  
  public ObjectRetrieveOverride getObjectRetrieveOverride() {
    return objectRetrieveOverride;
  }
  
  public void setObjectRetrieveOverride(ObjectRetrieveOverride objectRetrieveOverride) {
    this.objectRetrieveOverride = objectRetrieveOverride;
  }
  
  public String getEntityClassName() {
    return entityClassName;
  }

  public String getSearchText() {
    return searchText;
  }

  public int getOffset() {
    return offset;
  }

  public int getSize() {
    return size;
  }

  public void setEntityClassName(String classname) {
    this.entityClassName = classname;
  }

  public void setSearchText(String text) {
    this.searchText = text;
  }

  public void setOffset(int offset) {
    this.offset = offset;
  }

  public void setSize(int size) {
    this.size = size;
  }

  public boolean isWordsExactOrder() {
    return wordsExactOrder;
  }

  public void setWordsExactOrder(boolean wordsExactOrder) {
    this.wordsExactOrder = wordsExactOrder;
  }

  public Labels getLabels() {
    return labels;
  }

  public void setLabels(Labels labels) {
    this.labels = labels;
  }

  public int getMaxResults() {
    return maxResults;
  }

  public void setMaxResults(int maxResults) {
    this.maxResults = maxResults;
  }

  public boolean isPublicSearch() {
    return publicSearch;
  }

  public void setPublicSearch(boolean publicSearch) {
    this.publicSearch = publicSearch;
  }

  public String getFilterMethodName() {
    return filterMethodName;
  }

  public void setFilterMethodName(String filterMethodName) {
    this.filterMethodName = filterMethodName;
  }

  public String getFilterParameter() {
    return filterParameter;
  }

  public void setFilterParameter(String filterParameter) {
    this.filterParameter = filterParameter;
  }

  public String getAppId() {
    return appId;
  }

  public void setAppId(String appId) {
    this.appId = appId;
  }

  public DocFilter getDocFilter() {
    return docFilter;
  }

  public void setDocFilter(DocFilter docFilter) {
    this.docFilter = docFilter;
  }

  public String getModuleId() {
    return moduleId;
  }

  public void setModuleId(String moduleId) {
    this.moduleId = moduleId;
  }
  
  public boolean isWithActionNotification() {
    return withActionNotification;
  }

  public void setWithActionNotification(boolean withActionNotification) {
    this.withActionNotification = withActionNotification;
  }

  public void setIcon(String icon) {
    this.icon = icon;    
  }

  public String getIcon() {
    return icon;
  }

  /**
   * Builds a new model through its setters, field by field.
   */
  public FilterModel cloneInstance() {
    final FilterModel rv = new FilterModel();
    rv.setAppId(this.appId);
    // docFilter is deep-copied through its own cloneInstance. A null docFilter stays null instead
    // of failing.
    rv.setDocFilter(this.docFilter == null ? null : this.docFilter.cloneInstance());
    rv.setEntityClassName(this.entityClassName);
    rv.setFilterLabelID(this.filterLabelID);
    rv.setFilterLabelName(this.filterLabelName);
    rv.setFilterMethodName(this.filterMethodName);
    rv.setFilterParameter(this.filterParameter);
    rv.setGroup(this.group);
    rv.setIcon(this.icon);
    // labels gets a new Labels built by its copy constructor, so the clone has its own Labels
    // object rather than sharing the source's.
    rv.setLabels(this.labels != null ? new Labels(this.labels) : null);
    rv.setMaxResults(this.maxResults);
    rv.setModuleId(this.moduleId);
    rv.setOffset(this.offset);
    rv.setPublicSearch(this.publicSearch);
    rv.setSearchText(this.searchText);
    rv.setSize(this.size);
    // staticFilter is assigned as the same reference, so the clone and the source share one
    // StaticDataFilter.
    rv.setStaticFilter(this.staticFilter);
    rv.setWordsExactOrder(this.wordsExactOrder);
    rv.setWithActionNotification(this.withActionNotification);
    rv.QueryID = this.QueryID;
    return rv;
  }

  /**
   * Covers the same fields that equals compares, which keeps the two consistent. Null fields add
   * 0, and each boolean adds 1231 or 1237 in the same way as Boolean.hashCode.
   */
  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    result = prime * result + ((appId == null) ? 0 : appId.hashCode());
    result = prime * result + ((docFilter == null) ? 0 : docFilter.hashCode());
    result = prime * result + ((entityClassName == null) ? 0 : entityClassName.hashCode());
    result = prime * result + ((filterLabelID == null) ? 0 : filterLabelID.hashCode());
    result = prime * result + ((filterLabelName == null) ? 0 : filterLabelName.hashCode());
    result = prime * result + ((filterMethodName == null) ? 0 : filterMethodName.hashCode());
    result = prime * result + ((filterParameter == null) ? 0 : filterParameter.hashCode());
    result = prime * result + ((group == null) ? 0 : group.hashCode());
    result = prime * result + ((icon == null) ? 0 : icon.hashCode());
    result = prime * result + ((labels == null) ? 0 : labels.hashCode());
    result = prime * result + maxResults;
    result = prime * result + ((moduleId == null) ? 0 : moduleId.hashCode());
    result = prime * result + offset;
    result = prime * result + (publicSearch ? 1231 : 1237);
    result = prime * result + ((searchText == null) ? 0 : searchText.hashCode());
    result = prime * result + size;
    result = prime * result + (withActionNotification ? 1231 : 1237);
    result = prime * result + (wordsExactOrder ? 1231 : 1237);
    return result;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj)
      return true;
    if (obj == null)
      return false;
    // Requires the exact same runtime class, so an instance of a subclass never equals a plain
    // FilterModel even when all fields match.
    if (getClass() != obj.getClass())
      return false;
    FilterModel other = (FilterModel) obj;
    if (appId == null) {
      if (other.appId != null)
        return false;
    } else if (!appId.equals(other.appId))
      return false;
    if (docFilter == null) {
      if (other.docFilter != null)
        return false;
    } else if (!docFilter.equals(other.docFilter))
      return false;
    if (entityClassName == null) {
      if (other.entityClassName != null)
        return false;
    } else if (!entityClassName.equals(other.entityClassName))
      return false;
    if (filterLabelID == null) {
      if (other.filterLabelID != null)
        return false;
    } else if (!filterLabelID.equals(other.filterLabelID))
      return false;
    if (filterLabelName == null) {
      if (other.filterLabelName != null)
        return false;
    } else if (!filterLabelName.equals(other.filterLabelName))
      return false;
    if (filterMethodName == null) {
      if (other.filterMethodName != null)
        return false;
    } else if (!filterMethodName.equals(other.filterMethodName))
      return false;
    if (filterParameter == null) {
      if (other.filterParameter != null)
        return false;
    } else if (!filterParameter.equals(other.filterParameter))
      return false;
    if (group == null) {
      if (other.group != null)
        return false;
    } else if (!group.equals(other.group))
      return false;
    if (icon == null) {
      if (other.icon != null)
        return false;
    } else if (!icon.equals(other.icon))
      return false;
    if (labels == null) {
      if (other.labels != null)
        return false;
    } else if (!labels.equals(other.labels))
      return false;
    if (maxResults != other.maxResults)
      return false;
    if (moduleId == null) {
      if (other.moduleId != null)
        return false;
    } else if (!moduleId.equals(other.moduleId))
      return false;
    if (offset != other.offset)
      return false;
    if (publicSearch != other.publicSearch)
      return false;
    if (searchText == null) {
      if (other.searchText != null)
        return false;
    } else if (!searchText.equals(other.searchText))
      return false;
    if (size != other.size)
      return false;
    if (withActionNotification != other.withActionNotification)
      return false;
    if (wordsExactOrder != other.wordsExactOrder)
      return false;
    return true;
  }

  /**
   * Compares the same fields as equals except offset and docFilter. Two pages of one query, for
   * example offset 0 and offset 25, therefore match here. hashCode still includes offset, so
   * objects that match only here can have different hash codes and should not be looked up by this
   * method in hash-based collections.
   */
  public boolean equalsStrain(Object obj) {
    if (this == obj)
      return true;
    if (obj == null)
      return false;
    if (getClass() != obj.getClass())
      return false;
    FilterModel other = (FilterModel) obj;
    if (appId == null) {
      if (other.appId != null)
        return false;
    } else if (!appId.equals(other.appId))
      return false;
    if (entityClassName == null) {
      if (other.entityClassName != null)
        return false;
    } else if (!entityClassName.equals(other.entityClassName))
      return false;
    if (filterLabelID == null) {
      if (other.filterLabelID != null)
        return false;
    } else if (!filterLabelID.equals(other.filterLabelID))
      return false;
    if (filterLabelName == null) {
      if (other.filterLabelName != null)
        return false;
    } else if (!filterLabelName.equals(other.filterLabelName))
      return false;
    if (filterMethodName == null) {
      if (other.filterMethodName != null)
        return false;
    } else if (!filterMethodName.equals(other.filterMethodName))
      return false;
    if (filterParameter == null) {
      if (other.filterParameter != null)
        return false;
    } else if (!filterParameter.equals(other.filterParameter))
      return false;
    if (group == null) {
      if (other.group != null)
        return false;
    } else if (!group.equals(other.group))
      return false;
    if (icon == null) {
      if (other.icon != null)
        return false;
    } else if (!icon.equals(other.icon))
      return false;
    if (labels == null) {
      if (other.labels != null)
        return false;
    } else if (!labels.equals(other.labels))
      return false;
    if (maxResults != other.maxResults)
      return false;
    if (moduleId == null) {
      if (other.moduleId != null)
        return false;
    } else if (!moduleId.equals(other.moduleId))
      return false;
    if (publicSearch != other.publicSearch)
      return false;
    if (searchText == null) {
      if (other.searchText != null)
        return false;
    } else if (!searchText.equals(other.searchText))
      return false;
    if (size != other.size)
      return false;
    if (withActionNotification != other.withActionNotification)
      return false;
    if (wordsExactOrder != other.wordsExactOrder)
      return false;
    return true;
  }

  /**
   * Returns null when the source model is null. Otherwise it starts from a full clone, so paging,
   * entity, method, parameter and label ID all carry over.
   */
  public static FilterModel createSubFilter(FilterModel filterModel, String filterLabel, String parameter, String group) {
    if (filterModel == null)
      return null;
    FilterModel subfilter = filterModel.cloneInstance();
    // The given parameter becomes the search text, not filterParameter. For example,
    // createSubFilter(m, "Open", "status:open", "State") yields a clone of m with searchText
    // "status:open", label name "Open" and group "State", while the clone's label ID is still m's.
    subfilter.setSearchText(parameter);
    subfilter.setFilterLabelName(filterLabel);
    subfilter.setGroup(group);
    return subfilter;
  }

  /**
   * A null label ID sorts before any non-null one, and two null label IDs compare as 0.
   */
  @Override
  public int compareTo(FilterModel o) {
    if (getFilterLabelID() == null)
      return o.getFilterLabelID() == null ? 0 : -1;
    if (o.getFilterLabelID() == null)
      return 1;
    // Non-null IDs use String natural order, which is case-sensitive, so "B" sorts before "a".
    // Models with equal IDs compare as 0 even when equals finds other differences, so a TreeSet
    // keeps only one of them.
    return getFilterLabelID().compareTo(o.getFilterLabelID());
  }

  @Override
  public String toString() {
    // Lists every field that equals compares. QueryID and the two transient fields are not shown.
    return "FilterModel [entityClassName=" + entityClassName + ", filterMethodName=" + filterMethodName + ", filterLabelName=" + filterLabelName
            + ", filterLabelID=" + filterLabelID + ", filterParameter=" + filterParameter + ", appId=" + appId + ", searchText=" + searchText
            + ", wordsExactOrder=" + wordsExactOrder + ", publicSearch=" + publicSearch + ", offset=" + offset + ", size=" + size + ", labels=" + labels
            + ", maxResults=" + maxResults + ", docFilter=" + docFilter + ", moduleId=" + moduleId + ", icon=" + icon + ", group=" + group
            + ", withActionNotification=" + withActionNotification + "]";
  }

}
