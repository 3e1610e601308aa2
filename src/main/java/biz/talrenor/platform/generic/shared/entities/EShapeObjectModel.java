/*
 * Persisted shape record that places an object or user on a location. It holds a type, a linked
 * object key, two visual ids, top-left coordinates, a size, a round flag and two string lists.
 * Each field maps to a generic column through the FIELD_* constants or literal names, and the
 * class exposes only getters and setters.
 */
package biz.talrenor.platform.generic.shared.entities;

import biz.talrenor.platform.generic.shared.annotations.FatTableEntityName;
import biz.talrenor.platform.generic.shared.annotations.PersistenceName;
import biz.talrenor.platform.generic.shared.annotations.PersistenceType;
import biz.talrenor.platform.generic.shared.annotations.Persistent;
import biz.talrenor.platform.generic.shared.annotations.ToKeyWordsList;

import java.util.List;

/**
 * Object presentation shape.
 */
@FatTableEntityName(name = "ShapeObject")
public class EShapeObjectModel extends EObjectModel
{
    /**
     * Shape type values; nothing here checks shapeType against them.
     */
    public static final String TYPE_OBJECT = "Object";

    public static final String TYPE_USER = "User";

    /**
     * Lists User first, then Object. final fixes only the array reference; its items can still be
     * reassigned.
     */
    public static final String[] SHPAE_TYPES = new String[] { TYPE_USER, TYPE_OBJECT };

    /**
     * The annotations refer to FIELD_* constants declared at the end of the class; that forward
     * use compiles because they are compile-time constants.
     */
    @PersistenceName(columnName = FIELD_SHAPE_TYPE)
    @PersistenceType(columnType = "string")
    @Persistent
    @ToKeyWordsList(inclusionType = 3)
    private String shapeType;

    /**
     * Stored in a key column, unlike the string ids below.
     */
    @PersistenceName(columnName = FIELD_OBJECT_KEY)
    @PersistenceType(columnType = "key")
    @Persistent
    @ToKeyWordsList(inclusionType = 2)
    private String objectKey;

    @PersistenceName(columnName = FIELD_OBJECT_VISUAL_ID)
    @PersistenceType(columnType = "string")
    @Persistent
    @ToKeyWordsList(inclusionType = 3)
    private String objectVisualId;

    @PersistenceName(columnName = FIELD_OBJECT_SEC_VISUAL_ID)
    @PersistenceType(columnType = "string")
    @Persistent
    @ToKeyWordsList(inclusionType = 3)
    private String objectSecVisualId;

    /**
     * Id of location where this object may be allocated.
     */
    @PersistenceName(columnName = FIELD_LOCATION_ID)
    @PersistenceType(columnType = "string")
    @Persistent
    @ToKeyWordsList(inclusionType = 3)
    private String locationId;

    /**
     * Top-left x coordinate origin.
     */
    @PersistenceName(columnName = FIELD_X)
    @PersistenceType(columnType = "integer")
    @Persistent
    @ToKeyWordsList(inclusionType = 2)
    private Integer locationX;

    /**
     * Top-left y coordinate origin of shape
     */
    @PersistenceName(columnName = FIELD_Y)
    @PersistenceType(columnType = "integer")
    @Persistent
    @ToKeyWordsList(inclusionType = 2)
    private Integer locationY;

    /**
     * Shape w-h.
     */
    @PersistenceName(columnName = "integer4")
    @PersistenceType(columnType = "integer")
    @Persistent
    @ToKeyWordsList(inclusionType = 2)
    private Integer width;
    /**
     * Height goes to integer3 while width above uses integer4. Both are written as literals that
     * equal FIELD_HEIGHT and FIELD_WIDTH, so the literals and the constants must change together.
     */
    @PersistenceName(columnName = "integer3")
    @PersistenceType(columnType = "integer")
    @Persistent
    @ToKeyWordsList(inclusionType = 2)
    private Integer height;

    /**
     * Will hold information about if shape is about circle.
     */
    @PersistenceName(columnName = FIELD_OBJECT_ROUND)
    @PersistenceType(columnType = "boolean")
    @Persistent
    @ToKeyWordsList(inclusionType = 3)
    private boolean round;

    /**
     * Points of the shape.
     */
    @PersistenceName(columnName = FIELD_POINTS_LIST)
    @Persistent
    private List<String> pointsLeftTop;

    /**
     * Shape assigned values.
     */
    @PersistenceName(columnName = FIELD_POINTS_VALUES_LIST)
    @Persistent
    private List<String> pointsAssigendValues;

    public String getShapeType()
    {
        return shapeType;
    }

    public void setShapeType(String shapeType)
    {
        this.shapeType = shapeType;
    }

    public String getObjectKey()
    {
        return objectKey;
    }

    public void setObjectKey(String objectKey)
    {
        this.objectKey = objectKey;
    }

    public String getObjectVisualId()
    {
        return objectVisualId;
    }

    public void setObjectVisualId(String objectVisualId)
    {
        this.objectVisualId = objectVisualId;
    }

    public String getObjectSecVisualId()
    {
        return objectSecVisualId;
    }

    public void setObjectSecVisualId(String objectSecVisualId)
    {
        this.objectSecVisualId = objectSecVisualId;
    }

    public String getLocationId()
    {
        return locationId;
    }

    public void setLocationId(String locationId)
    {
        this.locationId = locationId;
    }

    public Integer getLocationX()
    {
        return locationX;
    }

    public void setLocationX(Integer locationX)
    {
        this.locationX = locationX;
    }

    public Integer getLocationY()
    {
        return locationY;
    }

    public void setLocationY(Integer locationY)
    {
        this.locationY = locationY;
    }

    public Integer getWidth()
    {
        return width;
    }

    public void setWidth(Integer width)
    {
        this.width = width;
    }

    public Integer getHeight()
    {
        return height;
    }

    public void setHeight(Integer height)
    {
        this.height = height;
    }

    /**
     * round is a primitive, so a shape that was never set reads as not round, while the Integer
     * position and size getters return null in that case.
     */
    public boolean isRound()
    {
        return round;
    }

    public void setRound(boolean round)
    {
        this.round = round;
    }

    public List<String> getPointsLeftTop()
    {
        return pointsLeftTop;
    }

    public void setPointsLeftTop(List<String> pointsLeftTop)
    {
        this.pointsLeftTop = pointsLeftTop;
    }

    public List<String> getPointsAssigendValues()
    {
        return pointsAssigendValues;
    }

    public void setPointsAssigendValues(List<String> pointsAssigendValues)
    {
        this.pointsAssigendValues = pointsAssigendValues;
    }

    /**
     * Generic column names used by the annotations above; changing one changes the column that
     * field is stored in.
     */
    public static final String FIELD_SHAPE_TYPE = "string1";

    public static final String FIELD_OBJECT_KEY = "key1";

    public static final String FIELD_OBJECT_VISUAL_ID = "string2";

    public static final String FIELD_OBJECT_SEC_VISUAL_ID = "string3";

    public static final String FIELD_LOCATION_ID = "string4";

    public static final String FIELD_X = "integer1";

    public static final String FIELD_Y = "integer2";

    /**
     * Width is integer4 and height integer3, the reverse of their declaration order.
     */
    public static final String FIELD_WIDTH = "integer4";

    public static final String FIELD_HEIGHT = "integer3";

    public static final String FIELD_OBJECT_ROUND = "boolean1";

    /**
     * List columns holding the point strings and their assigned values.
     */
    public static final String FIELD_POINTS_LIST = "list1";

    public static final String FIELD_POINTS_VALUES_LIST = "list2";
}
