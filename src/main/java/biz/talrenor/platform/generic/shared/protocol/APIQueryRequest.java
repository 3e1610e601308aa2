package biz.talrenor.platform.generic.shared.protocol;

/**
 * Paged query over one entity: the query text, the entity name and the offset of the page.
 */
public class APIQueryRequest extends APIServiceRequest {
    private String entityName;
    private String query;
    private int offset = 0;

    public String getEntityName() {
        return entityName;
    }
    public String getQuery() {
        return query;
    }
    public int getOffset() {
        return offset;
    }
}
