/*
 * Minimal entity for the "TreeNodeStoredData" table, marked @HasBEC(withBEC = false), holding one
 * contact key.
 */
package biz.talrenor.platform.generic.shared.entities;

import biz.talrenor.platform.generic.shared.annotations.FatTableEntityName;
import biz.talrenor.platform.generic.shared.annotations.HasBEC;

@FatTableEntityName(name = "TreeNodeStoredData")
@HasBEC(withBEC = false)
public class ETreeNodeStoredDataModel extends EObjectModel {
	
    /**
     * Set to null, so it names no column.
     */
    public static final String FIELD_ENTITY_KEY = null;
    
	private String contactKey;

    public ETreeNodeStoredDataModel() {

    }

    public String getContactKey() {

        return contactKey;

    }

    public void setContactKey(String contactKey) {

        this.contactKey = contactKey;

    }
}
