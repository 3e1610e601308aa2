/*
 * Request made of a domain value and a map of string parameters, with the PARAM_ constants as key
 * names for that map. params stays null until addParam or setParams is called, because addParam
 * creates the map lazily.
 */
package biz.talrenor.platform.generic.shared.protocol;

import java.util.HashMap;
import java.util.Map;

public class LambdaDataRequest {

    public static final String PARAM_ACTION="action";
    public static final String PARAM_LANG="lang";
    public static final String PARAM_KEY="key";
    public static final String PARAM_VALUE="value";
    public static final String PARAM_EXPIRE="expire";
    public static final String PARAM_EXPORT="export";



    private String domainBec;
    private Map<String, String> params;

    public String getDomainBec() {
        return domainBec;
    }
    public void setDomainBec(String domainBec) {
        this.domainBec = domainBec;
    }
    public Map<String, String> getParams() {
        return params;
    }
    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    @Override
    public String toString() {
        return "LambdaDataRequest [domainBec=" + domainBec + ", params="
                + params + "]";
    }

    /**
     * Creates a HashMap on first use and then stores the pair; a repeated key replaces the earlier
     * value.
     */
    public void addParam(String key, String value) {
        if(params==null){
            params = new HashMap<String, String>();
        }
        params.put(key, value);
    }

}
