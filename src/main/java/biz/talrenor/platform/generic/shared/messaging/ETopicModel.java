/*
 * Holds a messaging topic as a persistent entity whose fields are stored in generic columns named
 * by the FIELD_ constants, under the entity name Topic. Subscribers and unsubscribers are each
 * kept as a single comma-joined string. The read methods split that string into a list. The add
 * and remove methods follow a read, change and write-back cycle, so the stored string is rebuilt
 * after every change. addSubscriber also clears the user from the unsubscribers string before
 * adding them, so the two strings change together.
 */
package biz.talrenor.platform.generic.shared.messaging;

import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.annotations.FatTableEntityName;
import biz.talrenor.platform.generic.shared.annotations.PersistenceName;
import biz.talrenor.platform.generic.shared.annotations.PersistenceType;
import biz.talrenor.platform.generic.shared.annotations.Persistent;
import biz.talrenor.platform.generic.shared.annotations.ToKeyWordsList;
import biz.talrenor.platform.generic.shared.entities.EObjectModel;

import java.util.LinkedList;
import java.util.List;

@FatTableEntityName(name = "Topic")
public class ETopicModel extends EObjectModel {

    /**
     * Values for topicType; setTopicType accepts any string and nothing in this class checks it
     * against these two.
     */
    public static final String TYPE_DEDICATED = "dedicated";
    public static final String TYPE_GROUP = "group";

    /**
     * Values for entries of messageTypes, which is stored in the list1 column.
     */
    public static final String MESSAGE_TYPE_EMAIL = "Email";
    public static final String MESSAGE_TYPE_SMS = "SMS";

    /**
     * Column names that each persistent field binds to through PersistenceName; the prefix of each
     * name matches the columnType declared on its field, for example string3 for topicType with
     * column type string.
     */
    public static final String FIELD_NAME = "string1";
    public static final String FIELD_DESCRIPTION = "string2";
    public static final String FIELD_TYPE = "string3";
    public static final String FIELD_PRIVACY = "string4";
    public static final String FIELD_GROUP_FILTER_METHOD = "string5";
    public static final String FIELD_GROUP_FILTER_SEARCH_TEXT = "string6";
    public static final String FIELD_GROUP_FILTER_ENTITY_NAME = "string7";

    public static final String FIELD_SENDINGMODES = "list1";
    public static final String FIELD_SAVED_SEARCHES = "list2";

    public static final String FIELD_ISSUBSCRIBABLE = "boolean1";
    public static final String FIELD_ISUNSUBSCRIBABLE = "boolean2";

    /**
     * The text1 and text2 columns hold the comma-joined strings that readSubscribers and
     * readUnsubscribers split into lists.
     */
    public static final String FIELD_SUBSCRIBERS = "text1";
    public static final String FIELD_UNSUBSCRIBERS = "text2";
    public static final String FIELD_DEDICATED_RECEIVERS = "text3";

    @Persistent
    @PersistenceName(columnName = FIELD_NAME)
    @PersistenceType(columnType = "string")
    @ToKeyWordsList(inclusionType = 3)
    private String name;

    @Persistent
    @PersistenceName(columnName = FIELD_DESCRIPTION)
    @PersistenceType(columnType = "string")
    @ToKeyWordsList(inclusionType = 3)
    private String description;

    @Persistent
    @PersistenceName(columnName = FIELD_TYPE)
    @PersistenceType(columnType = "string")
    @ToKeyWordsList(inclusionType = 3)
    private String topicType;

    @Persistent
    @PersistenceName(columnName = FIELD_PRIVACY)
    @PersistenceType(columnType = "string")
    @ToKeyWordsList(inclusionType = 3)
    private String privacy;
    @Persistent
    @PersistenceName(columnName = FIELD_ISSUBSCRIBABLE)
    @PersistenceType(columnType = "boolean")
    @ToKeyWordsList(inclusionType = 2)
    private boolean isSubscribable;
    @Persistent
    @PersistenceName(columnName = FIELD_ISUNSUBSCRIBABLE)
    @PersistenceType(columnType = "boolean")
    @ToKeyWordsList(inclusionType = 2)
    private boolean isUnsubscribable;


    /**
     * Comma-joined usernames; change it through addSubscriber and removeSubscriber to keep entries
     * unique, since setSubscribers stores whatever string it is given.
     */
    @Persistent
    @PersistenceName(columnName = FIELD_SUBSCRIBERS)
    @PersistenceType(columnType = "text")
    @ToKeyWordsList(inclusionType = 2)
    private String subscribers;
    /**
     * Comma-joined usernames, maintained by addUnsubscriber, removeUnsubscriber and addSubscriber.
     */
    @Persistent
    @PersistenceName(columnName = FIELD_UNSUBSCRIBERS)
    @PersistenceType(columnType = "text")
    @ToKeyWordsList(inclusionType = 2)
    private String unsubscribers;

    /**
     * Sending modes, expected to hold MESSAGE_TYPE_EMAIL or MESSAGE_TYPE_SMS values; the getter
     * returns the field's own list reference, so edits made through it change the topic.
     */
    @Persistent
    @PersistenceName(columnName = FIELD_SENDINGMODES)
    @ToKeyWordsList(inclusionType = 3)
    private List<String> messageTypes;

    @Persistent
    @PersistenceName(columnName = FIELD_DEDICATED_RECEIVERS)
    @PersistenceType(columnType = "text")
    @ToKeyWordsList(inclusionType = 2)
    private String dedicatedReceivers;

    /**
     * Unlike the neighbouring group filter fields, this one carries no ToKeyWordsList annotation.
     */
    @Persistent
    @PersistenceName(columnName = FIELD_GROUP_FILTER_SEARCH_TEXT)
    @PersistenceType(columnType = "string")
    private String groupFilterSearchText;

    @Persistent
    @PersistenceName(columnName = FIELD_GROUP_FILTER_ENTITY_NAME)
    @PersistenceType(columnType = "string")
    @ToKeyWordsList(inclusionType = 2)
    private String groupFilterEntityName;
    @Persistent
    @PersistenceName(columnName = FIELD_GROUP_FILTER_METHOD)
    @PersistenceType(columnType = "string")
    @ToKeyWordsList(inclusionType = 2)
    private String groupFilterMethod;

    @Persistent
    @PersistenceName(columnName = FIELD_SAVED_SEARCHES)
    @ToKeyWordsList(inclusionType = 3)
    private List<String> savedSearches;

    public List<String> getSavedSearches() {
        return savedSearches;
    }

    public void setSavedSearches(List<String> savedSearches) {
        this.savedSearches = savedSearches;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTopicType() {
        return topicType;
    }

    public void setTopicType(String topicType) {
        this.topicType = topicType;
    }

    public String getPrivacy() {
        return privacy;
    }

    public void setPrivacy(String privacy) {
        this.privacy = privacy;
    }

    public boolean isSubscribable() {
        return isSubscribable;
    }

    public void setSubscribable(boolean isSubscribable) {
        this.isSubscribable = isSubscribable;
    }

    public boolean isUnsubscribable() {
        return isUnsubscribable;
    }

    public void setUnsubscribable(boolean isUnsubscribable) {
        this.isUnsubscribable = isUnsubscribable;
    }

    public String getSubscribers() {
        return subscribers;
    }

    public void setSubscribers(String subscribers) {
        this.subscribers = subscribers;
    }

    public String getUnsubscribers() {
        return unsubscribers;
    }

    public void setUnsubscribers(String unsubscribers) {
        this.unsubscribers = unsubscribers;
    }

    public List<String> getMessageTypes() {
        return messageTypes;
    }

    public void setMessageTypes(List<String> messageTypes) {
        this.messageTypes = messageTypes;
    }

    public String getDedicatedReceivers() {
        return dedicatedReceivers;
    }

    public void setDedicatedReceivers(String dedicatedReceivers) {
        this.dedicatedReceivers = dedicatedReceivers;
    }

    public String getGroupFilterSearchText() {
        return groupFilterSearchText;
    }

    public void setGroupFilterSearchText(String groupFilterSearchText) {
        this.groupFilterSearchText = groupFilterSearchText;
    }

    public String getGroupFilterEntityName() {
        return groupFilterEntityName;
    }

    public void setGroupFilterEntityName(String groupFilterEntityName) {
        this.groupFilterEntityName = groupFilterEntityName;
    }

    public String getGroupFilterMethod() {
        return groupFilterMethod;
    }

    public void setGroupFilterMethod(String groupFilterMethod) {
        this.groupFilterMethod = groupFilterMethod;
    }

    @Override
    public String toString() {

        // Includes only name, description, type and the two raw user strings; the other fields are
        // left out.
        return "ETopicModel [name=" + this.name + ", description=" + this.description + ", type=" + this.topicType
                + ", subscribers=" + this.subscribers + ", unsubscribers=" + this.unsubscribers + "]";
    }

    /**
     * Splits a stored comma-joined string into a list; a null string, which is the state of a
     * field that was never set, yields a new empty LinkedList without calling Utils.
     */
    private List<String> stringToStringList(String stringists) {
        if (stringists == null) {
            return new LinkedList<String>();
        }
        return Utils.convertStringToStringList(stringists, ",");
    }

    /**
     * Inverse of stringToStringList with the same comma separator, used to write a changed list
     * back into its field.
     */
    private String stringListToString(List<String> stringlist) {
        return Utils.convertStringListToString(stringlist, ",");
    }

    /**
     * Parses the stored string on each call; the add and remove methods below change this parsed
     * list and then write it back, because the field holds the string, not the list.
     */
    public List<String> readSubscribers() {
        return stringToStringList(subscribers);
    }

    public List<String> readUnsubscribers() {
        return stringToStringList(unsubscribers);
    }

    /**
     * Removes the first occurrence of username when it is present; an absent name leaves the list
     * as it is. The caller must write the list back for the removal to reach the field.
     */
    private void removeUserFromList(String username, List<String> lists) {
        if (lists == null) {
            lists = new LinkedList<String>();
        }
        if (lists.contains(username)) {
            lists.remove(username);
        }
    }

    /**
     * Appends username only when it is not already present, which keeps names added through this
     * class unique; for example adding u1 to [u1, u2] leaves [u1, u2].
     */
    private void addUserToList(String username, List<String> lists) {
        if ((lists == null) && (lists == null)) {
            lists = new LinkedList<String>();
        }
        if (!lists.contains(username)) {
            lists.add(username);
        }
    }

    /**
     * Example: with subscribers [u1] and unsubscribers [u2], addSubscriber(u2) writes
     * unsubscribers [] and subscribers [u1, u2], and a second call changes neither. Reading
     * subscribers before removeUnsubscriber runs is fine because that call touches only
     * unsubscribers.
     */
    public void addSubscriber(String username) {
        List<String> lists = this.readSubscribers();
        this.removeUnsubscriber(username);
        this.addUserToList(username, lists);
        this.subscribers = this.stringListToString(lists);
    }

    /**
     * Adds the user to unsubscribers only; unlike addSubscriber it leaves the subscribers string
     * as it is, so removing the user from subscribers takes a separate removeSubscriber call.
     */
    public void addUnsubscriber(String username) {
        List<String> lists = this.readUnsubscribers();
        this.addUserToList(username, lists);
        this.unsubscribers = this.stringListToString(lists);
    }

    /**
     * Reads, removes and writes back; removing a user who is not on the list still rewrites the
     * field from the parsed list.
     */
    public void removeSubscriber(String username) {
        List<String> lists = this.readSubscribers();
        this.removeUserFromList(username, lists);
        this.subscribers = this.stringListToString(lists);
    }

    /**
     * Also called by addSubscriber, so a user who subscribes is no longer recorded as an
     * unsubscriber.
     */
    public void removeUnsubscriber(String username) {
        List<String> lists = this.readUnsubscribers();
        this.removeUserFromList(username, lists);
        this.unsubscribers = this.stringListToString(lists);
    }

    @Override
    public String getVisualId() {
        // Uses the name as the visual id, so a topic whose name was never set returns null.
        return this.getName();
    }
}
