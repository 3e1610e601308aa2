package biz.talrenor.platform.generic.shared.entities;

import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.annotations.FatTableEntityName;
import biz.talrenor.platform.generic.shared.annotations.PersistenceName;
import biz.talrenor.platform.generic.shared.annotations.PersistenceType;
import biz.talrenor.platform.generic.shared.annotations.Persistent;
import biz.talrenor.platform.generic.shared.annotations.ToKeyWordsList;

/**
 * RSS News Model
 * 
 */
@FatTableEntityName(name = "RssNews")
public class ERSSNewsModel extends EObjectModel {
    /**
     * Each field maps to a generic column of the "RssNews" table, and the numbers do not follow
     * field order (category is string2, title is string3). Changing a value points the field at
     * other stored data.
     */
    private static final String FIELD_PROVIDER_ID = "string1"; // news provider
                                                               // ID
    private static final String FIELD_TITLE = "string3"; // news title
    private static final String FIELD_DESCRIPTION = "string4"; // news
                                                               // description
    private static final String FIELD_LINK = "string5"; // news hyperlink
    private static final String FIELD_LANG = "string6"; // news language
    private static final String FIELD_CATEGORY = "string2"; // news category
    private static final String FIELD_PROVIDER_NAME = "string7"; // news
                                                                 // provider
                                                                 // name

    public final static String RESERVED_DATA_FIELD_NEWS_LEVEL = "number_newslevel";

    @PersistenceName(columnName = FIELD_TITLE)
    @PersistenceType(columnType = "string")
    @Persistent
    @ToKeyWordsList(inclusionType = 2)
    private String title; // news title

    /**
     * Only description uses the "text" column type; every other field here is "string".
     */
    @PersistenceName(columnName = FIELD_DESCRIPTION)
    @PersistenceType(columnType = "text")
    @Persistent
    @ToKeyWordsList(inclusionType = 2)
    private String description; // news description

    @PersistenceName(columnName = FIELD_LINK)
    @PersistenceType(columnType = "string")
    @Persistent
    @ToKeyWordsList(inclusionType = 2)
    private String link; // news hyperlink to allow redirect to web page

    @PersistenceName(columnName = FIELD_LANG)
    @PersistenceType(columnType = "string")
    @Persistent
    @ToKeyWordsList(inclusionType = 2)
    private String lang; // news language

    @PersistenceName(columnName = FIELD_PROVIDER_ID)
    @PersistenceType(columnType = "string")
    @Persistent
    @ToKeyWordsList(inclusionType = 2)
    private String providerID; // news provider ID

    @PersistenceName(columnName = FIELD_PROVIDER_NAME)
    @PersistenceType(columnType = "string")
    @Persistent
    @ToKeyWordsList(inclusionType = 2)
    private String providerName; // news provider name

    @PersistenceName(columnName = FIELD_CATEGORY)
    @PersistenceType(columnType = "string")
    @Persistent
    @ToKeyWordsList(inclusionType = 2)
    private String category; // news category

    /**
     * Get news title
     * 
     * @return
     */
    public String getTitle() {
        return title;
    }

    /**
     * Set news title
     * 
     * @param title
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Get news description
     * 
     * @return
     */
    public String getDescription() {
        return description;
    }

    /**
     * Set news description
     * 
     * @param description
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Get news hyperlink
     * 
     * @return
     */
    public String getLink() {
        return link;
    }

    /**
     * Set news hyperlink
     * 
     * @param link
     */
    public void setLink(String link) {
        this.link = link;
    }

    /**
     * Get news source language
     * 
     * @return
     */
    public String getLang() {
        return lang;
    }

    /**
     * Set news source language
     * 
     * @param lang
     */
    public void setLang(String lang) {
        this.lang = lang;
    }

    /**
     * Get news provider ID
     * 
     * @return
     */
    public String getProviderID() {
        return providerID;
    }

    /**
     * Set news provider ID
     * 
     * @param providerID
     */
    public void setProviderID(String providerID) {
        this.providerID = providerID;
    }

    /**
     * Get news provider name
     * 
     * @return
     */
    public String getProviderName() {
        return providerName;
    }

    /**
     * Set news provider name
     * 
     * @param providerName
     */
    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }

    /**
     * Get news category
     * 
     * @return
     */
    public String getCategory() {
        return category;
    }

    /**
     * Set news category
     * 
     * @param category
     */
    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * Builds an HTML fragment by plain concatenation. Null fields print as "null", and a null
     * model throws NullPointerException.
     */
    public static String toViewText(ERSSNewsModel model) {
        return "<br>\n<b>News: </b>" + model.getTitle()
                + "<br>\nLink: " + model.getLink()
                + "<br>\nImage link: " + model.getImageLink()
                + "<br>\nTime: " + model.getCreationTime() 
                + "<br>\nDesc: " + model.getDescription() 
                + "<br>\n<br>\n----<br>\n";
    }

    /**
     * The "<>"-joined order is providerID, title, description, link, lang, creation millis,
     * imageLink. Category and providerName are not written. A null creation time throws
     * NullPointerException.
     */
    public static String toText(ERSSNewsModel model) {
        return Utils.createSplitterString("<>", model.getProviderID(),
                model.getTitle(), model.getDescription(), model.getLink(),
                model.getLang(), model.getCreationTime().getTime(),
                model.getImageLink());
    }

    /**
     * The link serves as the unique id, so two items with the same link share an id. A null link
     * gives a null id.
     */
    @Override
    public String generateUnicId() {
        return getLink();
    }

    @Override
    public String toString() {
        return "ERSSNewsModel [provider=" + providerID + ", category="
                + category + ", title=" + title + ", description="
                + description + ", link=" + link + ", icon=" + getImageLink()
                + "; created: " + getCreationTime() + "]\n";
    }
}
