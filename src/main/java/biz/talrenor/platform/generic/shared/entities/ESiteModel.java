/*
 * Holds a site's record: a domain key, a presentation page template and two string lists, one of
 * URLs and one of module IDs. Each field is mapped through annotations to a generic column name.
 * The class implements GWT's IsSerializable, so instances can travel over GWT RPC.
 */
package biz.talrenor.platform.generic.shared.entities;

import biz.talrenor.platform.generic.shared.annotations.FatTableEntityName;
import biz.talrenor.platform.generic.shared.annotations.PersistenceName;
import biz.talrenor.platform.generic.shared.annotations.PersistenceType;
import biz.talrenor.platform.generic.shared.annotations.Persistent;
import biz.talrenor.platform.generic.shared.annotations.ToKeyWordsList;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.util.List;

@FatTableEntityName(name = "Site")
public class ESiteModel extends EObjectModel implements IsSerializable {

    /**
     * The annotations below use these constants as their column names, so each mapping is written
     * once and other code can refer to the same public names.
     */
    public static final String FIELD_DOMAIN_KEY = "key1";
    public static final String FIELD_URLS = "list1";
    public static final String FIELD_MODULE_IDS = "list2";
    public static final String FIELD_PRESENTATION_PAGE_TEMPL = "string1";

    @PersistenceName(columnName = FIELD_DOMAIN_KEY)
    @PersistenceType(columnType = "key")
    @Persistent
    @ToKeyWordsList(inclusionType = 2)
    private String domainKey;

    @PersistenceName(columnName = FIELD_PRESENTATION_PAGE_TEMPL)
    @PersistenceType(columnType = "string")
    @Persistent
    @ToKeyWordsList(inclusionType = 3)
    private String presentationPageTemplate = "";

    /**
     * Both list fields start as null and, unlike the string fields, carry no PersistenceType
     * annotation.
     */
    @PersistenceName(columnName = FIELD_URLS)
    @Persistent
    @ToKeyWordsList(inclusionType = 3)
    private List<String> accessURLs = null;

    @PersistenceName(columnName = FIELD_MODULE_IDS)
    @Persistent
    @ToKeyWordsList(inclusionType = 3)
    private List<String> availableModulesIDs = null;

    public String getPresentationPageTemplate() {
        return presentationPageTemplate;
    }

    public void setPresentationPageTemplate(String presentationPageTemplate) {
        this.presentationPageTemplate = presentationPageTemplate;
    }

    public String getDomainKey() {
        return domainKey;
    }

    public void setDomainKey(String domainKey) {
        this.domainKey = domainKey;
    }

    public List<String> getAccessURLs() {
        return accessURLs;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show through the
     * getter; the same holds for setAvailableModulesIDs.
     */
    public void setAccessURLs(List<String> accessURLs) {
        this.accessURLs = accessURLs;
    }

    public List<String> getAvailableModulesIDs() {
        return availableModulesIDs;
    }

    public void setAvailableModulesIDs(List<String> availableModulesIDs) {
        this.availableModulesIDs = availableModulesIDs;
    }

}
