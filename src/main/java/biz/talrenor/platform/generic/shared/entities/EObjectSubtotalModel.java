/*
 * Stores a subtotal per object and activity as a row of the ObjectSubtotal fat table, with one
 * value per day kept as "day<>value" strings in a single list column. addDailyActivity writes
 * those entries, getValueForDay parses them back, and generateUnicId joins the object and activity
 * fields with the same delimiter.
 */
package biz.talrenor.platform.generic.shared.entities;

import biz.talrenor.platform.generic.shared.annotations.FatTableEntityName;
import biz.talrenor.platform.generic.shared.annotations.PersistenceName;
import biz.talrenor.platform.generic.shared.annotations.Persistent;

import java.util.LinkedList;
import java.util.List;

@FatTableEntityName(name = "ObjectSubtotal")
public class EObjectSubtotalModel extends EObjectModel {
    public static final String ACTIVITY_NAME = "activityName";
    public static final int REZOLUTION_DAYS = 0;
    public static final int REZOLUTION_WEEKS = 1;
    public static final int REZOLUTION_MONTHS = 2;
    public static final int REZOLUTION_YEARS = 3;
    /**
     * Separates the parts of each daily entry and of the unique id; split reads it as a regex,
     * which matches these two characters literally.
     */
    public static final String DELIM = "<>";
    @PersistenceName(columnName = "string1")
    @Persistent
    private String objectBec;
    @PersistenceName(columnName = "string2")
    @Persistent
    private String activityName;
    @PersistenceName(columnName = "list1")
    @Persistent
    private List<String> dailyActivities;

    public List<String> getDailyActivities() {
        return dailyActivities;
    }

    public void setDailyActivities(List<String> dailyActivities) {
        this.dailyActivities = dailyActivities;
    }

    public String getObjectBec() {
        return objectBec;
    }

    public void setObjectBec(String objectBec) {
        this.objectBec = objectBec;
    }

    /**
     * For objectBec "A" and activityName "B" the id is "A<>B"; a null field is written as "null".
     */
    @Override
    public String generateUnicId() {
        return getObjectBec() + DELIM + getActivityName();
    }

    /**
     * Keeps one entry per day: with "d1<>2.0" stored, adding ("d1", 3.0) removes that string and
     * appends "d1<>3.0"; with no entry for the day, the removal matches nothing and the new entry
     * is simply appended.
     */
    public void addDailyActivity(String dateFrom, Double value) {
        if (dailyActivities == null) {
            dailyActivities = new LinkedList<String>();
            String item = dateFrom + DELIM + value;
            dailyActivities.add(item);
        } else {
            String oldItem = dateFrom + DELIM + getValueForDay(dateFrom);
            String newItem = dateFrom + DELIM + value;
            dailyActivities.remove(oldItem);
            dailyActivities.add(newItem);
        }
    }

    public Double getValueForDay(String date) {
        if (dailyActivities == null) {
            return null;
        }
        for (String activity : dailyActivities) {
            // Matches by prefix, so the first entry whose text begins with the given day string is
            // the one returned.
            if (activity.startsWith(date)) {
                String[] splitedItem = activity.split(DELIM);
                return Double.parseDouble(splitedItem[1]);
            }
        }
        return null;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }
}
