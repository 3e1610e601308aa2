/*
 * Defines the method keys of the public datasource, a list of keys, and a lookup that turns some
 * public keys into keys of other datasources. The lookup builds a fresh local map on each call, so
 * nothing is shared between calls.
 */
package biz.talrenor.platform.generic.shared.datasource;

import biz.talrenor.platform.generic.shared.ParserUtils;
import biz.talrenor.platform.generic.shared.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PublicDatasourceConstants {
    public static final String PUBLIC_DATASOURCE_ID = "biz.talrenor.platform.generic.server.mobile.datasources.PublicDatasource";

    public static final String GET_JSP_DOC = PUBLIC_DATASOURCE_ID + "<>getJSPDoc";
    public static final String GET_LAW = PUBLIC_DATASOURCE_ID + "<>getLaw";
    public static final String GET_OFF_PUB_DOC = PUBLIC_DATASOURCE_ID + "<>getOffPubDoc";
    public static final String GET_COURTCASE = PUBLIC_DATASOURCE_ID + "<>getCourtcase";

    public static final String GET_SOCIAL_PROFILE_BY_BEC = PUBLIC_DATASOURCE_ID + "<>getSocialProfileByBec";

    public static final String GET_POST = PUBLIC_DATASOURCE_ID + "<>getPost";
    public static final String GET_USER = PUBLIC_DATASOURCE_ID + "<>getUser";
    public static final String GET_EVENT = PUBLIC_DATASOURCE_ID + "<>getEvent";
    public static final String GET_BRAND = PUBLIC_DATASOURCE_ID + "<>getBrand";
    public static final String GET_PLACE = PUBLIC_DATASOURCE_ID + "<>getPlace";

    /**
     * Seven keys drawn from three constant classes; GET_POST, GET_USER, GET_EVENT, GET_BRAND and
     * GET_PLACE are not among them.
     */
    public static final List<String> LIST = Utils.createList(GET_SOCIAL_PROFILE_BY_BEC, MobileDatasourceConstants.USER_STATS, PostPhotoDatasourceConstants.USER_POSTS, GET_JSP_DOC, GET_LAW, GET_OFF_PUB_DOC, GET_COURTCASE);

    public static String getPublicMappedDatasource(String url) {
        // Only four public keys have entries; GET_COURTCASE and GET_LAW both map to
        // "LegislationDataSource<>getEObjectByKey".
        Map<String, String> map = new HashMap<>();
        map.put(GET_COURTCASE, "LegislationDataSource<>getEObjectByKey");
        map.put(GET_JSP_DOC, "JSPDataSource<>getDocument");
        map.put(GET_LAW, "LegislationDataSource<>getEObjectByKey");
        map.put(GET_OFF_PUB_DOC, OffPubDataSourceConstants.METHOD_OFFPUB_GETDOCUMENT);
        // For a key without an entry, such as GET_POST, HashMap.get yields null, and that null
        // goes to ParserUtils.toNonEmptyString together with the original url.
        return ParserUtils.toNonEmptyString(map.get(url), url);
    }
}
