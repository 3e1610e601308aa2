/*
 * Describes a career as a persisted entity stored under the table name "Career", with each field
 * mapped by annotation onto a generic numbered column and given a search name. Three text fields
 * (name, short name, category) and two income amounts are held, read and written through plain
 * accessors. The name alone serves as the object's unique id.
 */
package biz.talrenor.platform.generic.shared.entities;

import biz.talrenor.platform.generic.shared.annotations.FatTableEntityName;
import biz.talrenor.platform.generic.shared.annotations.PersistenceName;
import biz.talrenor.platform.generic.shared.annotations.PersistenceType;
import biz.talrenor.platform.generic.shared.annotations.Persistent;
import biz.talrenor.platform.generic.shared.annotations.ToKeyWordsList;

@FatTableEntityName(name="Career")
@SuppressWarnings("hiding")
public class ECareerModel extends EObjectModel {

    /**
     * Each constant is used as the columnName of one field below, so changing a constant changes
     * the column that field is mapped to. The category uses string3 even though it is declared
     * last, so column order does not follow field order.
     */
    private static final String FIELD_NAME                  = "string1";
    private static final String FIELD_SHORTNAME             = "string2";
    private static final String FIELD_CATEGORY              = "string3";
    private static final String FIELD_PERSONAL_INCOME       = "float1";
    private static final String FIELD_GROUP_INCOME          = "float2";

    @PersistenceName(columnName=FIELD_NAME,searchName="name")
    @ToKeyWordsList(inclusionType=3)
    @Persistent
    @PersistenceType(columnType="string")
    private String name;
    
    @PersistenceName(columnName=FIELD_SHORTNAME,searchName="shortName")
    @ToKeyWordsList(inclusionType=3)
    @Persistent
    @PersistenceType(columnType="string")
    private String shortName;

    /**
     * Both income fields use inclusionType 2, while every string field here uses 3.
     */
    @PersistenceName(columnName=FIELD_PERSONAL_INCOME,searchName="personalIncome")
    @Persistent
    @ToKeyWordsList(inclusionType=2)
    private Double personalIncome;
    
    @PersistenceName(columnName=FIELD_GROUP_INCOME,searchName="groupIncome")
    @Persistent
    @ToKeyWordsList(inclusionType=2)
    private Double groupIncome;

    @PersistenceName(columnName=FIELD_CATEGORY,searchName="category")
    @ToKeyWordsList(inclusionType=3)
    @Persistent
    @PersistenceType(columnType="string")
    private String category;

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

    
    /**
     * @return the shortName
     */
    public String getShortName() {
        return shortName;
    }

    /**
     * @param shortName the shortName to set
     */
    public void setShortName(final String shortName) {
        this.shortName = shortName;
    }

    /**
     * @return the personalIncome
     */
    public Double getPersonalIncome() {
        return personalIncome;
    }

    /**
     * @param personalIncome the personalIncome to set
     */
    public void setPersonalIncome(final Double personalIncome) {
        this.personalIncome = personalIncome;
    }

    /**
     * @return the groupIncome
     */
    public Double getGroupIncome() {
        return groupIncome;
    }

    /**
     * @param groupIncome the groupIncome to set
     */
    public void setGroupIncome(final Double groupIncome) {
        this.groupIncome = groupIncome;
    }

    /**
     * @return the category
     */
    public String getCategory() {
        return category;
    }

    /**
     * @param category the category to set
     */
    public void setCategory(final String category) {
        this.category = category;
    }

    /**
     * This method generates unicId for the objects of this
     * type.
     */
    @Override
    public String generateUnicId() {
        // Two careers with the same name get the same id, and a null name gives a null id.
        return getName();
    }
    
    @Override
    public String toString() {
        // The category is left out of this text.
        return "\nECareerModel [name=" + name + ", shortName=" + shortName +
               ", personalIncome=" + personalIncome + ", groupIncome=" +
               groupIncome + "]";
    }
}
