/*
 * Gathers the string keys for the DataSource source. Each key is the id below, the separator <>,
 * and a method name, so METHOD_GET_DOCUMENT holds DataSource<>getDocument.
 */
package biz.talrenor.platform.generic.shared.datasource;

/** <b>DataSourceConstants</b>
 * Declarative part of DataSource
 */
public class DataSourceConstants {

    /**
     * Every key in this class is built from this prefix. Because it is a compile-time constant, it
     * and each key are inlined into the classes that read them, so a change here needs those
     * classes recompiled.
     */
    public static final String DEFAULT_DATASOURCEID = "DataSource";

    public static final String METHOD_SUPER_ALL = DEFAULT_DATASOURCEID + "<>getSuperAllEObjects";

    public static final String METHOD_GET_CURRENT_SITE_WEBOBJECTS = DEFAULT_DATASOURCEID + "<>getCurentSiteWebObjects";
    public static final String METHOD_GET_CURRENT_SITE_WEBOBJECTS_NEW = DEFAULT_DATASOURCEID + "<>getCurrentSiteWebObjectsNew";
    public static final String METHOD_GET_SPECIFIED_GROUP_OBJECTS = DEFAULT_DATASOURCEID + "<>getSpecifiedObjectsFromGroupWithAssoc";
    public static final String METHOD_GET_SPECIFIED_GROUP_OBJECTS_WITHOUT_ASSOC = DEFAULT_DATASOURCEID + "<>getSpecifiedObjectsFromGroup";

    public static final String METHOD_ALL_CHILDREN = DEFAULT_DATASOURCEID + "<>getEObjectChildren";
    public static final String METHOD_ALL_PARENTS = DEFAULT_DATASOURCEID + "<>getEObjectParents";
    public static final String METHOD_GET_DOCUMENT = DEFAULT_DATASOURCEID + "<>getDocument";
    public static final String METHOD_ALL_WITH_ANCESTOR= DEFAULT_DATASOURCEID + "<>getFilteredEObjectsWithAncestor";
    public static final String METHOD_STARRED_WITH_ANCESTOR= DEFAULT_DATASOURCEID + "<>getStarredEObjectsWithAncestor";
    public static final String METHOD_NOTIFICATIONS_FOR_KEY= DEFAULT_DATASOURCEID + "<>getNotificationsForKey";

    public static final String METHOD_ALL_FT_EOBJECTS= DEFAULT_DATASOURCEID + "<>getAllFTEntities";
    public static final String METHOD_GET_STARRED_DOCUMENT = DEFAULT_DATASOURCEID + "<>getStarredDocument";
    /**
     * Holds the same string as METHOD_SUPER_ALL, so the two keys compare equal.
     */
    public static final String METHOD_GET_SUPERALL = DEFAULT_DATASOURCEID + "<>getSuperAllEObjects";


}
