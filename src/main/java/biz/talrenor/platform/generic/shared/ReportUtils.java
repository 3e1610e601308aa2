/*
 * Converts a FilterModel to a flat string map and back using the FILTER_PARAM keys, so filter
 * settings can travel as string parameters. It also holds ReportConfig, a plain holder of a report
 * id and dates.
 */
package biz.talrenor.platform.generic.shared;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class ReportUtils
{
  public static final String FILTER_PARAM_MAX_RESULTS = "maxResults"; 
  public static final String FILTER_PARAM_FILTERMETHODNAME = "filterMethodName";
  public static final String FILTER_PARAM_FILTERPARAMETER = "filterParameter";
  public static final String FILTER_PARAM_SEARCHTEXT = "filterSearchText";
  public static final String FILTER_PARAM_NAME = "filterName";
  public static final String FILTER_PARAM_ENTITY_CLASS_NAME = "filterEntityClassName"; 
  public static final String FILTER_PARAM_APP_ID = "filterAppId";

  /** Creates a map of the filter parameters. */
  public static Map<String, String> filterModelToMap(FilterModel filter)
  {
    Map<String, String> m = new HashMap<String, String>();
    // The int maxResults is stored as decimal text, for example 50 becomes "50", which mapToFilter
    // parses back.
    m.put(FILTER_PARAM_MAX_RESULTS, filter.getMaxResults()+""); /*int*/
    m.put(FILTER_PARAM_FILTERMETHODNAME, filter.getFilterMethodName());
    m.put(FILTER_PARAM_FILTERPARAMETER, filter.getFilterParameter());
    m.put(FILTER_PARAM_SEARCHTEXT, filter.getSearchText());
    m.put(FILTER_PARAM_NAME, filter.getFilterLabelName());
    m.put(FILTER_PARAM_ENTITY_CLASS_NAME, filter.getEntityClassName());
    m.put(FILTER_PARAM_APP_ID, filter.getAppId());
    return m;
  }

  public static FilterModel mapToFilter(Map<String, String> map)
  {
    FilterModel m = new FilterModel();
            // Integer.parseInt throws NumberFormatException when this key is missing or not a
            // number, so the map must carry a valid maxResults; other missing keys just leave
            // nulls.
            m.setMaxResults(Integer.parseInt(map.get(FILTER_PARAM_MAX_RESULTS)));
            m.setFilterMethodName(map.get(FILTER_PARAM_FILTERMETHODNAME));
            m.setFilterParameter(map.get(FILTER_PARAM_FILTERPARAMETER));
            m.setSearchText(map.get(FILTER_PARAM_SEARCHTEXT));
            m.setFilterLabelName(map.get(FILTER_PARAM_NAME));
            m.setEntityClassName(map.get(FILTER_PARAM_ENTITY_CLASS_NAME));
            m.setAppId(map.get(FILTER_PARAM_APP_ID));
    return m;
  }
  /**
   * Mutable holder with public fields and no logic; every field starts as null.
   */
  public static class ReportConfig{ 
        public String id;
        public Date generateFrom, minStart, minEnd;
  
      }
}
