/*
 * Describes a popup tied to a page element: its HTML text, the id of the referenced element, two
 * integer offsets, arrow settings and direction, and a set of boolean flags. Each field is mapped
 * by annotations to a generic column named by one of the FIELD_ constants, such as "string1" or
 * "boolean3", and is marked for the keyword list. getVisualId lets the referenced element id stand
 * in for the parent's visual id.
 */
package biz.talrenor.platform.generic.shared.entities;

import biz.talrenor.platform.generic.shared.annotations.PersistenceName;
import biz.talrenor.platform.generic.shared.annotations.PersistenceType;
import biz.talrenor.platform.generic.shared.annotations.Persistent;
import biz.talrenor.platform.generic.shared.annotations.ToKeyWordsList;

public class EAnchorPopupModel extends EObjectModel
{
    /**
     * The two string texts, htmlText and refferenceElementId, use inclusionType 1 for the keyword
     * list, while every other field uses 0.
     */
    @PersistenceName(columnName = FIELD_HTMLTEXT)
    @PersistenceType(columnType = "string")
    @Persistent
    @ToKeyWordsList(inclusionType = 1)
    private String               htmlText;

	@PersistenceName(columnName = FIELD_REFFELEMENTID)
	@PersistenceType(columnType = "string")
	@Persistent
	@ToKeyWordsList(inclusionType = 1)
	private String               refferenceElementId;
	
    /**
     * The two integer offsets are stored in columns integer1 and integer2.
     */
    @PersistenceName(columnName = FIELD_LEFT)
    @PersistenceType(columnType = "integer")
    @Persistent
    @ToKeyWordsList(inclusionType = 0)
    private int                  leftRefference;
    
    @PersistenceName(columnName = FIELD_TOP)
    @PersistenceType(columnType = "integer")
    @Persistent
    @ToKeyWordsList(inclusionType = 0)
    private int                  topRefference;
    
    @PersistenceName(columnName = FIELD_SMALL_ARROW)
    @PersistenceType(columnType = "boolean")
    @Persistent
    @ToKeyWordsList(inclusionType = 0)
    private boolean              smallArrow;
    
    @PersistenceName(columnName = FIELD_ALIGN_LEFT_TOP)
    @PersistenceType(columnType = "boolean")
    @Persistent
    @ToKeyWordsList(inclusionType = 0)
    private boolean              alignLeftOrTop;
    
    
    @PersistenceName(columnName = FIELD_EXTEND_WIDTH)
    @PersistenceType(columnType = "boolean")
    @Persistent
    @ToKeyWordsList(inclusionType = 0)
    private boolean              extendWidth;
    
    /**
     * Stored under FIELD_SHOULD_DISPLAY, which is column boolean3.
     */
    @PersistenceName(columnName = FIELD_SHOULD_DISPLAY)
    @PersistenceType(columnType = "boolean")
    @Persistent
    @ToKeyWordsList(inclusionType = 0)
    private boolean              active;
    
    /**
     * Stored under FIELD_ARROW_VISIBLE, which is column boolean5.
     */
    @PersistenceName(columnName = FIELD_ARROW_VISIBLE)
    @PersistenceType(columnType = "boolean")
    @Persistent
    @ToKeyWordsList(inclusionType = 0)
    private boolean              hideArrow;
    
	/**
	 * A free string that nothing here checks against any fixed set of values.
	 */
	@PersistenceName(columnName = FIELD_ARROW_DIR)
	@PersistenceType(columnType = "string")
	@Persistent
	@ToKeyWordsList(inclusionType = 0)
	private String        		 arrowDir;

    @PersistenceName(columnName = FIELD_OVERRIDE_ANCHORING)
    @PersistenceType(columnType = "boolean")
    @Persistent
    @ToKeyWordsList(inclusionType = 0)
    private boolean        		 overrideAnchoringPosition;
    
    /**
     * Set to false explicitly, which is the same as the Java default for boolean.
     */
    @PersistenceName(columnName = FIELD_REGISTERED_ONLY)
    @PersistenceType(columnType = "boolean")
    @Persistent
    @ToKeyWordsList(inclusionType = 0)
    private boolean        		 registeredOnly = false;
    
    public EAnchorPopupModel() {}

    public String getArrowDir() {
		return arrowDir;
	}

	public void setArrowDir(String arrowDir) {
		this.arrowDir = arrowDir;
	}

	public int getLeftRefference()
    {
        return leftRefference;
    }
    
    public void setLeftRefference(int leftRefference)
    {
        this.leftRefference = leftRefference;
    }
    
    public int getTopRefference()
    {
        return topRefference;
    }
    
    public void setTopRefference(int topRefference)
    {
        this.topRefference = topRefference;
    }
    
    public String getHtmlText()
    {
        return htmlText;
    }
    
    public void setHtmlText(String htmlText)
    {
        this.htmlText = htmlText;
    }
    
    public boolean isSmallArrow()
    {
        return smallArrow;
    }
    
    public void setSmallArrow(boolean arrowActive)
    {
        this.smallArrow = arrowActive;
    }
    
    public boolean isAlignLeftOrTop()
    {
        return alignLeftOrTop;
    }
    
    public void setAlignLeftOrTop(boolean alignLeftOrTop)
    {
        this.alignLeftOrTop = alignLeftOrTop;
    }
    
    /**
     * These are the column names the annotations above use. Within this class, boolean1 to
     * boolean7, integer1 and integer2, and string1 to string3 are taken, so a new persisted field
     * needs an index not listed here. The annotations can refer to these constants before their
     * declaration because they are compile-time constants.
     */
    public static final String FIELD_HTMLTEXT 				= "string1";   
    public static final String FIELD_REFFELEMENTID 			= "string2";   
    public static final String FIELD_SMALL_ARROW 			= "boolean1";   
    public static final String FIELD_ALIGN_LEFT_TOP			= "boolean2";   
    public static final String FIELD_SHOULD_DISPLAY 		= "boolean3";   
    public static final String FIELD_EXTEND_WIDTH 			= "boolean4";
    public static final String FIELD_ARROW_VISIBLE			= "boolean5";
    public static final String FIELD_OVERRIDE_ANCHORING		= "boolean6";
    public static final String FIELD_REGISTERED_ONLY		= "boolean7";
    public static final String FIELD_LEFT 					= "integer1";
    public static final String FIELD_TOP					= "integer2";
    public static final String FIELD_ARROW_DIR 				= "string3";
    
    public String getRefferenceElementId()
    {
        return refferenceElementId;
    }
    
    public void setRefferenceElementId(String refferenceElementId)
    {
        this.refferenceElementId = refferenceElementId;
    }
    
    public boolean isActive()
    {
        return active;
    }
    
    public void setActive(boolean active)
    {
        this.active = active;
    }
    
    public boolean isOverrideAnchoringPosition()
	{
		return overrideAnchoringPosition;
	}

	public void setOverrideAnchoringPosition(boolean overrideAnchoringPosition)
	{
		this.overrideAnchoringPosition = overrideAnchoringPosition;
	}

	public boolean isHideArrow()
	{
		return hideArrow;
	}

	public void setHideArrow(boolean hideArrow)
	{
		this.hideArrow = hideArrow;
	}
	
    public boolean isExtendWidth()
    {
        return extendWidth;
    }
    
    public void setExtendWidth(boolean extendWidth)
    {
        this.extendWidth = extendWidth;
    }

    public boolean isRegisteredOnly()
	{
		return registeredOnly;
	}

	public void setRegisteredOnly(boolean registeredOnly)
	{
		this.registeredOnly = registeredOnly;
	}

	/**
	 * Returns the reference element id whenever it is not null, even if it is empty, and otherwise
	 * defers to the EObjectModel visual id.
	 */
	@Override
	public String getVisualId()
	{
		return (getRefferenceElementId() != null) ? getRefferenceElementId() : super.getVisualId();
	}
}
