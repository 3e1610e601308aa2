/*
 * Supplies the parameter labels and sort values used when building full-text search queries, the
 * keys for the EFTSDataSource source, and a lookup that translates an EFTS key into the matching
 * EDataSource or DataSource key. The keys follow the same id, <>, method-name form as the other
 * constant classes, which is what lets getEDataSourceMethod pair them by exact string. Keys the
 * lookup does not list translate to null.
 */
package biz.talrenor.platform.generic.shared.datasource;

import java.util.HashMap;
import java.util.Map;

/** <b>EFTSDataSourceConstants</b>
 * Constants, Needed while building fts querries
 */
@SuppressWarnings({"JavaDoc"})
public class EFTSDataSourceConstants {

  //Search extensions
  public static final String LABEL_FIELD_NAME = "fieldName";
  public static final String LABEL_APPEND_SEARCH_TEXT = "addSearchText";
  public static final String EFTSDATASOURCEID = "EFTSDataSource";
  // Holds sortBy, a different string from LABEL_SORT_FIELD further down.
  public static final String SEARCH_SORT_BY_FIELD = "sortBy";
  // Values for a sort direction, written in lowercase as desc and asc.
  public static final String SORT_DESCENDING = "desc"; //NOSONAR
  public static final String SORT_ASCENDING = "asc";   //NOSONAR

  //GeoSpatial
  public static final String LABEL_LATITUDE = "latitude";
  public static final String LABEL_LONGITUDE = "longitude";
  public static final String LABEL_DISTANCE = "distance";
  public static final String LABEL_ONLY_SHARED = "onlyShared";
  public static final String LABEL_TIMEZONE_OFFSET = "tzOffset";
  public static final String LABEL_TYPE = "type";
  public static final String LABEL_START_DATE = "startDate";
  public static final String LABEL_END_DATE = "endDate";

  public static final String LABEL_ADDITIONAL_QUERY_STRING = "additionalQuery";

  //Sorting
  public static final String LABEL_SORT_FIELD = "sortField";
  public static final String LABEL_SORT_ORDER = "sortOrder";

  // None of these three keys appears in getEDataSourceMethod, so each translates to null.
  public static final String METHOD_GET_OBJECT_SHARED_MODEL = EFTSDATASOURCEID + "<>getObjectSharedModel";
  public static final String METHOD_GET_EOBJECTS_BY_BEC = EFTSDATASOURCEID + "<>getByBecList";
  public static final String METHOD_GET_LOCATION_PROXIMITY_OBJECTS = EFTSDATASOURCEID + "<>getLocationProximityEObjects";

  // Both this key and METHOD_GET_EOBJECT_BY_KEY translate to
  // EDataSourceConstants.METHOD_GET_EOBJECT_BY_KEY.
  public static final String METHOD_GET_BY_KEY = EFTSDATASOURCEID + "<>getByKey";

  public static final String METHOD_ALL = EFTSDATASOURCEID + "<>getAllEObjects";
  public static final String METHOD_ALL_WITH_ASSOC = EFTSDATASOURCEID + "<>getAllWithAssoc";
  public static final String METHOD_GET_EOBJECT_BY_KEY = EFTSDATASOURCEID + "<>getEObjectByKey";
  // This key, METHOD_GET_COUNTERS_FOR_ASSOC and METHOD_GET_EOBJECT_BY_CUSTOMID are all missing
  // from the lookup, so each translates to null.
  public static final String METHOD_ASSOCIATED_EOBJECTS = EFTSDATASOURCEID + "<>getAssociatedEObjects";
  public static final String METHOD_GET_GROUP_EOBJECTS = EFTSDATASOURCEID + "<>getGroupEObjects";
  public static final String METHOD_GET_MY_EOBJECTS = EFTSDATASOURCEID + "<>getMyEObjects";
  public static final String METHOD_GET_DOMAIN_EOBJECTS = EFTSDATASOURCEID + "<>getDomainEObjects";
  public static final String METHOD_GET_COUNTERS_FOR_ASSOC = EFTSDATASOURCEID + "<>getCountersForAssoc";
  public static final String METHOD_GET_EOBJECT_GROUP_BY_ASSOC = EFTSDATASOURCEID + "<>getEObjectParentGroupByAssoc";
  public static final String METHOD_GET_EOBJECT_DOMAIN_BY_ASSOC = EFTSDATASOURCEID + "<>getEObjectDomainByAssoc";
  public static final String METHOD_STARRED_DOCUMENTS = EFTSDATASOURCEID + "<>getStarredDocuments";
  public static final String METHOD_STARRED = EFTSDATASOURCEID + "<>getStarredEObjects";
  public static final String METHOD_GET_EOBJECT_BY_CUSTOMID = EFTSDATASOURCEID + "<>getEObjectByCustomID";
  // Ends in getSuperAll, yet translates to DataSource<>getSuperAllEObjects, which has both a
  // different prefix and a different method name.
  public static final String METHOD_SUPERALL = EFTSDATASOURCEID + "<>getSuperAll";

  // Builds a map from twelve EFTS keys to their counterparts and returns the entry for
  // customMethod by exact string match. For EFTSDataSource<>getAllEObjects it returns
  // EDataSource<>getAllEObjects; for an unlisted key or null it returns null, since HashMap.get
  // finds no entry.
  public static String getEDataSourceMethod(String customMethod) {
     // The map is rebuilt on every call, so calls share no state.
     Map<String, String> replacementMap = new HashMap<String, String>();
    replacementMap.put(EFTSDataSourceConstants.METHOD_GET_BY_KEY, EDataSourceConstants.METHOD_GET_EOBJECT_BY_KEY);
    replacementMap.put(EFTSDataSourceConstants.METHOD_ALL, EDataSourceConstants.METHOD_ALL);
    // The only entry whose target comes from DataSourceConstants instead of EDataSourceConstants.
    replacementMap.put(EFTSDataSourceConstants.METHOD_SUPERALL, DataSourceConstants.METHOD_SUPER_ALL);
    replacementMap.put(EFTSDataSourceConstants.METHOD_STARRED, EDataSourceConstants.METHOD_STARRED);
    replacementMap.put(EFTSDataSourceConstants.METHOD_GET_EOBJECT_BY_KEY, EDataSourceConstants.METHOD_GET_EOBJECT_BY_KEY);
    replacementMap.put(EFTSDataSourceConstants.METHOD_STARRED_DOCUMENTS, EDataSourceConstants.METHOD_STARRED_DOCUMENTS);
    replacementMap.put(EFTSDataSourceConstants.METHOD_GET_MY_EOBJECTS, EDataSourceConstants.METHOD_GET_MY_EOBJECTS);
    replacementMap.put(EFTSDataSourceConstants.METHOD_GET_DOMAIN_EOBJECTS, EDataSourceConstants.METHOD_GET_DOMAIN_EOBJECTS);
    replacementMap.put(EFTSDataSourceConstants.METHOD_GET_GROUP_EOBJECTS, EDataSourceConstants.METHOD_GET_GROUP_EOBJECTS);
    replacementMap.put(EFTSDataSourceConstants.METHOD_GET_EOBJECT_GROUP_BY_ASSOC, EDataSourceConstants.METHOD_GET_EOBJECT_GROUP_BY_ASSOC);
    replacementMap.put(EFTSDataSourceConstants.METHOD_GET_EOBJECT_DOMAIN_BY_ASSOC, EDataSourceConstants.METHOD_GET_EOBJECT_DOMAIN_BY_ASSOC);
    replacementMap.put(EFTSDataSourceConstants.METHOD_ALL_WITH_ASSOC, EDataSourceConstants.METHOD_ALL_WITH_ASSOC);
    return replacementMap.get(customMethod);
  }
}
