/*
 * Describes a named counter as a persisted entity under the table name "Counter". Its description,
 * name, numeric value and objectBec are mapped by annotation onto generic columns, and it is
 * marked IsSerializable for GWT RPC. The name is also the unique id, so counters are told apart by
 * name alone.
 */
package biz.talrenor.platform.generic.shared.entities;

import biz.talrenor.platform.generic.shared.annotations.FatTableEntityName;
import biz.talrenor.platform.generic.shared.annotations.PersistenceName;
import biz.talrenor.platform.generic.shared.annotations.PersistenceType;
import biz.talrenor.platform.generic.shared.annotations.Persistent;
import biz.talrenor.platform.generic.shared.annotations.ToKeyWordsList;

import com.google.gwt.user.client.rpc.IsSerializable;

@FatTableEntityName(name="Counter")
public class ECounterModel extends EObjectModel implements IsSerializable {

    /**
     * These column names are public so other code can refer to the same columns. FIELD_NAME is
     * name1, which does not follow the stringN pattern used for the description.
     */
    public static final String FIELD_DESCRIPTION = "string1";
    public static final String FIELD_NAME        = "name1";
    public static final String FIELD_VALUE       = "double1";
    public static final String FIELD_OBJECTBEC   = "long1";


    @PersistenceName(columnName=FIELD_DESCRIPTION)
    @ToKeyWordsList(inclusionType=3)
    @Persistent
    @PersistenceType(columnType="string")
    private String description;

    @PersistenceName(columnName=FIELD_NAME)
    @ToKeyWordsList(inclusionType=3)
    @Persistent
    @PersistenceType(columnType="string")
    private String name;

    @PersistenceName(columnName=FIELD_VALUE)
    @ToKeyWordsList(inclusionType=3)
    @Persistent
    private Double value;

    @PersistenceName(columnName=FIELD_OBJECTBEC)
    @ToKeyWordsList(inclusionType=3)
    @Persistent
    private Long objectBec;

    /**
     * This method generates unicId for the objects of this
     * type.
     */
    @Override
    public String generateUnicId() {
        // The counter's name is its id, so two counters with the same name share one id, and a
        // null name gives a null id.
        return getName();
    }

    
    /**
     * @return the description
     */
    public String getDescription() {
        return description;
    }

    /**
     * @param description the description to set
     */
    public void setDescription(final String description) {
        this.description = description;
    }

    /**
     * @return the value
     */
    public Double getValue() {
        return value;
    }

    /**
     * @param value the value to set
     */
    public void setValue(final Double value) {
        this.value = value;
    }

    /**
     * @return the objectBec
     */
    public Long getObjectBec() {
        return objectBec;
    }

    /**
     * @param objectBec the objectBec to set
     */
    public void setObjectBec(final Long objectBec) {
        this.objectBec = objectBec;
    }

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name the name to set
     */
    public void setName(final String name) {
        this.name = name;
    }


    @Override
    public String toString() {
        // The description is left out of this text.
        return "ECounterModel [value=" + value + ", objectBec=" + objectBec +
               ", name=" + name + "]\n";
    }

    
}
