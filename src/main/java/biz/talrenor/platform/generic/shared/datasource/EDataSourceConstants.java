/*
 * Holds the keys for the EDataSource source, each made of its id, <> and a method name, together
 * with a size default and three plain labels. EFTSDataSourceConstants.getEDataSourceMethod maps
 * many EFTS keys onto the keys here.
 */
package biz.talrenor.platform.generic.shared.datasource;

/** <b>EDataSourceConstants</b>
 * Declarative DataSourcePart
 */
public class EDataSourceConstants {

    public static final String EDATASOURCEID = "EDataSource";

    public static final int DEFAULT_MAX_SIZE = 100;

    public static final String METHOD_GET_FTS = EDATASOURCEID + "<>getFTSEObjects";
    public static final String METHOD_ALL = EDATASOURCEID + "<>getAllEObjects";
    public static final String METHOD_ALL_WITH_ASSOC = EDATASOURCEID + "<>getAllWithAssoc";
    /**
     * Target of two entries in EFTSDataSourceConstants.getEDataSourceMethod, for METHOD_GET_BY_KEY
     * and METHOD_GET_EOBJECT_BY_KEY there.
     */
    public static final String METHOD_GET_EOBJECT_BY_KEY = EDATASOURCEID + "<>getEObjectByKey";
    public static final String METHOD_ASSOCIATED_EOBJECTS = EDATASOURCEID + "<>getAssociatedEObjects";
    public static final String METHOD_REVISIONS = EDATASOURCEID + "<>getRevisions";
    public static final String METHOD_GET_GROUP_EOBJECTS = EDATASOURCEID + "<>getGroupEObjects";
    public static final String METHOD_GET_MY_EOBJECTS = EDATASOURCEID + "<>getMyEObjects";
    public static final String METHOD_GET_DOMAIN_EOBJECTS = EDATASOURCEID + "<>getDomainEObjects";
    public static final String METHOD_GET_COUNTERS_FOR_ASSOC = EDATASOURCEID + "<>getCountersForAssoc";
    public static final String METHOD_GET_EOBJECT_GROUP_BY_ASSOC = EDATASOURCEID + "<>getEObjectParentGroupByAssoc";
    public static final String METHOD_GET_EOBJECT_DOMAIN_BY_ASSOC = EDATASOURCEID + "<>getEObjectDomainByAssoc";
    /**
     * These three labels carry no prefix or separator, so unlike the other strings here they are
     * not method keys.
     */
    public static final String LABEL_PARENT_ASSOCIATION_KEY  = "parentAssocKey";
    public static final String LABEL_ASSOCIATION_TYPE = "associationType";
    public static final String LABEL_PARENT_ASSOCIATION_CLASSNAME = "parentAssocClassName";

    public static final String EAWSDATASOURCEID = "EAWSDatasource";

    /**
     * Built on EAWSDATASOURCEID, not EDATASOURCEID, so it holds EAWSDatasource<>getDocuments.
     */
    public static final String DOCUMENTS = EAWSDATASOURCEID + "<>getDocuments";
    /**
     * Differs from DataSourceConstants.METHOD_GET_DOCUMENT only in its prefix.
     */
    public static final String METHOD_GET_DOCUMENT = EDATASOURCEID + "<>getDocument";
    public static final String METHOD_STARRED_DOCUMENTS = EDATASOURCEID + "<>getStarredDocuments";
    public static final String METHOD_STARRED = EDATASOURCEID + "<>getStarredEObjects";

}
