package biz.talrenor.platform.generic.shared.messaging;

import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.annotations.PersistenceName;
import biz.talrenor.platform.generic.shared.annotations.PersistenceType;
import biz.talrenor.platform.generic.shared.annotations.Persistent;
import biz.talrenor.platform.generic.shared.annotations.ToKeyWordsList;
import biz.talrenor.platform.generic.shared.entities.EObjectModel;

/**
 * Shared base for the mail, private and sent message entities, which all persist these same
 * columns.
 */
public class EBaseMessageModel extends EObjectModel {

	
	/**
	 * Fields map onto the generic columns string1 to string5. Subclasses adding columns need other
	 * names, as EPrivateMessageModel does with stringA1 and stringA2.
	 */
	public static final String FIELD_TEXT = "string1";
	public static final String FIELD_TITLE = "string2";
	public static final String FIELD_CATEGORY = "string3";
	public static final String FIELD_NOTES = "string4";
	public static final String FIELD_TOPIC_NAME = "string5";
	
	
	/**
	 * searchName holds comma-separated aliases under which this column can be searched.
	 */
	@PersistenceName(columnName = FIELD_TEXT, searchName = "message,text")
    @PersistenceType(columnType = "text")
    @Persistent
    @ToKeyWordsList(inclusionType = 3)
    private String text;

	
	/**
	 * Aliases are matched as written, including "suject".
	 */
	@PersistenceName(columnName = FIELD_TITLE, searchName = "suject,title")
    @PersistenceType(columnType = "string")
    @Persistent
    @ToKeyWordsList(inclusionType = 3)
    private String title;
	
    @PersistenceName(columnName = FIELD_CATEGORY)
    @PersistenceType(columnType = "string")
    @Persistent
    @ToKeyWordsList(inclusionType = 3)
    private String category;
    
    
    
    @PersistenceName(columnName = FIELD_NOTES)
    @PersistenceType(columnType = "string")
    @Persistent
    @ToKeyWordsList(inclusionType = 3)
    private String notes;
    
    /**
     * stores topic information of the messages, this is used to hold per group received messages by topic
     */
    @PersistenceName(columnName = FIELD_TOPIC_NAME)
    @PersistenceType(columnType = "string")
    @Persistent
    @ToKeyWordsList(inclusionType = 3)
    private String topicName;
    
    
    
    
	/* (non-Javadoc)
	 * @see biz.talrenor.platform.generic.shared.entities.EObjectModel#getVisualId()
	 */
	@Override
	public String getVisualId() {

		// Joins title and category with ", ". For example, title "Invoice" and category "Billing"
		// give "Invoice, Billing".
		return Utils.createSplitterString(", ", new String[]{getTitle(), getCategory()});
	}

	
	
	/**
	 * @return the text
	 */
	public String getText() {
		return text;
	}


	/**
	 * @param text the text to set
	 */
	public void setText(String text) {
		this.text = text;
	}


	/**
	 * @return the title
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * @param title the title to set
	 */
	public void setTitle(String title) {
		this.title = title;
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
	public void setCategory(String category) {
		this.category = category;
	}

	/**
	 * @return the notes
	 */
	public String getNotes() {
		return notes;
	}

	/**
	 * @param notes the notes to set
	 */
	public void setNotes(String notes) {
		this.notes = notes;
	}



	/**
	 * @return the topicName
	 */
	public String getTopicName() {
		return topicName;
	}



	/**
	 * @param topicName the topicName to set
	 */
	public void setTopicName(String topicName) {
		this.topicName = topicName;
	}

}
