/*
 * Stores per-user activity statistics as the UserActivity entity, with three string-to-integer
 * maps kept as text columns plus a date string. updateMapFields parses the stored text into maps,
 * and updateTextFields writes the maps back as text, both through Utils.
 * updateCountersAndReturningMaps reads the two daily maps and rebuilds the week, month and
 * three-month maps and the eight totals in countersMap. It uses countersMap, and
 * dailyActivitiesMap when daily totals exist, without null checks, so they must already be set
 * when it runs.
 */
package biz.talrenor.platform.generic.shared.entities;

import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.annotations.FatTableEntityName;
import biz.talrenor.platform.generic.shared.annotations.PersistenceName;
import biz.talrenor.platform.generic.shared.annotations.PersistenceType;
import biz.talrenor.platform.generic.shared.annotations.Persistent;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

@FatTableEntityName(name = "UserActivity")
public class EUserActivityModel extends EObjectModel implements IsSerializable {

	private static final long serialVersionUID = 7381793252105371192L;

	public static final String COUNTER_TOTAL_WEEK = "totalWeek";
	public static final String COUNTER_TOTAL_MONTH = "totalMonth";
	public static final String COUNTER_TOTAL = "total";
	public static final String COUNTER_TOTAL_ACTIV_WEEK = "totalActivWeek";
	public static final String COUNTER_TOTAL_ACTIV_MONTH = "totalActivMonth";
	public static final String COUNTER_TOTAL_ACTIV = "totalActiv";

	public static final String COUNTER_TOTAL_3MONTH = "total3Month";
	public static final String COUNTER_TOTAL_ACTIV_3MONTH = "totalActiv3Month";
	/**
	 * Generic column names that the persistence annotations map these fields to: the three
	 * serialized maps go to text columns and the date goes to a string column.
	 */
	public static final String FIELD_COUNTERS = "text1";
	public static final String FIELD_DAILY_ACTIVITIES = "text2";
	public static final String FIELD_TOTAL_DAILY_ACTIVITIES = "text3";
	public static final String FIELD_DATE = "string1";
	// counters serialized as text, see updateTextFields / updateMapFields
	@PersistenceName(columnName = FIELD_COUNTERS)
	@PersistenceType(columnType = "text")
	@Persistent
	private String counters;
	/**
	 * Daily activity counts keyed by day as yyyy-MM-dd. This field has no persistence annotation
	 * and is stored only through its text form, dailyActivities.
	 */
	private Map<String, Integer> dailyActivitiesMap;

	@PersistenceName(columnName = FIELD_DAILY_ACTIVITIES)
	@PersistenceType(columnType = "text")
	@Persistent
	private String dailyActivities;

	// total activities of user for every day
	private Map<String, Integer> totalDailyActivitiesMap;
	@PersistenceName(columnName = FIELD_TOTAL_DAILY_ACTIVITIES)
	@PersistenceType(columnType = "text")
	@Persistent
	private String totalDailyActivities;

	@PersistenceName(columnName = FIELD_DATE)
	@PersistenceType(columnType = "string")
	@Persistent
	private String date;

	private Map<String, Integer> countersMap;
	/**
	 * Maps a dd-MM-yyyy day to that day's total within each window. They are rebuilt on every
	 * updateCountersAndReturningMaps call and are null before the first one.
	 */
	private Map<String, Integer> weekUserStatistics;
	private Map<String, Integer> monthUserStatistics;
	private Map<String, Integer> threeMonthUserStatistics;

	/**
	 * Same windows as the statistics maps, but each day holds the activity count from
	 * dailyActivitiesMap instead of the total.
	 */
	private Map<String, Integer> weekUserActivities;
	private Map<String, Integer> monthUserActivities;
	private Map<String, Integer> threeMonthUserActivities;

	public EUserActivityModel() {
		super();
	}

	public Map<String, Integer> getWeekUserActivities() {
		return weekUserActivities;
	}

	public Map<String, Integer> getWeekUserStatistics() {
		return weekUserStatistics;
	}

	public Map<String, Integer> getMonthUserStatistics() {
		return monthUserStatistics;
	}

	public Map<String, Integer> getThreeMonthUserStatistics() {
		return threeMonthUserStatistics;
	}

	public Map<String, Integer> getMonthUserActivities() {
		return monthUserActivities;
	}

	public Map<String, Integer> getThreeMonthUserActivities() {
		return threeMonthUserActivities;
	}

	public Map<String, Integer> getDailyActivitiesMap() {
		return dailyActivitiesMap;
	}

	public void setDailyActivitiesMap(Map<String, Integer> dailyActivitiesMap) {
		this.dailyActivitiesMap = dailyActivitiesMap;
	}

	public Map<String, Integer> getTotalDailyActivitiesMap() {
		return totalDailyActivitiesMap;
	}

	public void setTotalDailyActivitiesMap(
			Map<String, Integer> totalDailyActivitiesMap) {
		this.totalDailyActivitiesMap = totalDailyActivitiesMap;
	}

	public Map<String, Integer> getCountersMap() {
		return countersMap;
	}

	public void setCountersMap(Map<String, Integer> countersMap) {
		this.countersMap = countersMap;
	}

	public String getCounters() {
		return counters;
	}

	public void setCounters(String counters) {
		this.counters = counters;
	}

	public String getDailyActivities() {
		return dailyActivities;
	}

	public void setDailyActivities(String dailyActivities) {
		this.dailyActivities = dailyActivities;
	}

	public String getTotalDailyActivities() {
		return totalDailyActivities;
	}

	public void setTotalDailyActivities(String totalDailyActivities) {
		this.totalDailyActivities = totalDailyActivities;
	}

	@Override
	public String generateUnicId() {
		return getAppId() + "," + getOwner();
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	/**
	 * Serializes the three maps into their persisted text fields. Call it after the maps change so
	 * the stored text matches them.
	 */
	public void updateTextFields() {
		setDailyActivities(Utils.stringIntegerMapToString(getDailyActivitiesMap()));
		setTotalDailyActivities(Utils
				.stringIntegerMapToString(getTotalDailyActivitiesMap()));
		setCounters(Utils.stringIntegerMapToString(getCountersMap()));

	}

	public void updateMapFields() {
		setDailyActivitiesMap(Utils
				.stringToStringIntegerMap(getDailyActivities()));
		setTotalDailyActivitiesMap(Utils
				.stringToStringIntegerMap(getTotalDailyActivities()));
		setCountersMap(Utils.stringToStringIntegerMap(getCounters()));

	}

	/**
	 * Rebuilds the window maps and counters by stepping back one day at a time from yesterday
	 * until three months ago, counting a day missing from either daily map as 0.
	 */
	public void updateCountersAndReturningMaps() {
		// The six window maps are replaced before the null check below, so they end up empty
		// rather than stale when there are no daily totals.
		weekUserStatistics = new HashMap<String, Integer>();
		monthUserStatistics = new HashMap<String, Integer>();
		threeMonthUserStatistics = new HashMap<String, Integer>();
		weekUserActivities = new HashMap<String, Integer>();
		monthUserActivities = new HashMap<String, Integer>();
		threeMonthUserActivities = new HashMap<String, Integer>();

		// Without daily totals, every counter is set to 0 and dailyActivitiesMap is never read.
		if (totalDailyActivitiesMap == null) {
			countersMap.put(COUNTER_TOTAL, 0);
			countersMap.put(COUNTER_TOTAL_3MONTH, 0);
			countersMap.put(COUNTER_TOTAL_ACTIV, 0);
			countersMap.put(COUNTER_TOTAL_ACTIV_3MONTH, 0);
			countersMap.put(COUNTER_TOTAL_ACTIV_MONTH, 0);
			countersMap.put(COUNTER_TOTAL_ACTIV_WEEK, 0);
			countersMap.put(COUNTER_TOTAL_MONTH, 0);
			countersMap.put(COUNTER_TOTAL_WEEK, 0);

			return;
		}
		// init weekStartDate
		Date weekStartDate = new Date();
		// java.util.Date normalizes out-of-range fields, so subtracting 8 from the day of month
		// rolls back into the previous month when needed. The month subtractions below likewise
		// roll into the previous year.
		weekStartDate.setDate(weekStartDate.getDate() - 8);
		Date monthStartDate = new Date();
		monthStartDate.setMonth(monthStartDate.getMonth() - 1);

		Date tMonthStartDate = new Date();
		tMonthStartDate.setMonth(tMonthStartDate.getMonth() - 3);

		// Starts at yesterday at the current time of day, so today is never counted.
		Date actualParseDate = new Date();
		actualParseDate.setDate(actualParseDate.getDate() - 1);

		int totWeek = 0;
		int totActivWeek = 0;
		int totMonth = 0;
		int totActivMonth = 0;
		int totT3M = 0;
		int tmpTotal = 0;
		int totActivT3M = 0;
		int totActivTotal = 0;
		// walk back day by day from yesterday over the last three months
		for (; actualParseDate.after(tMonthStartDate); actualParseDate
				.setDate(actualParseDate.getDate() - 1)) {
			// Each day is formatted twice: the yyyy-MM-dd form looks up the daily maps and the
			// dd-MM-yyyy form keys the window maps.
			String tmpDateTo = Utils.getFormatedDate22(actualParseDate,
					"dd-MM-yyyy");
			String key = Utils.getFormatedDate22(actualParseDate, "yyyy-MM-dd");

			Integer activ = dailyActivitiesMap.get(key);
			if (activ == null) {
				activ = 0;
			}

			Integer total = totalDailyActivitiesMap.get(key);
			if (total == null) {
				total = 0;
			}
			// counting counters
			if (actualParseDate.after(weekStartDate)) {
				totWeek += total;
				totActivWeek += activ;
				weekUserStatistics.put(tmpDateTo, total);
				weekUserActivities.put(tmpDateTo, activ);
			}

			if (actualParseDate.after(monthStartDate)) {
				totMonth += total;
				totActivMonth += activ;
				monthUserStatistics.put(tmpDateTo, total);
				monthUserActivities.put(tmpDateTo, activ);
			}

			if (actualParseDate.after(tMonthStartDate)) {
				totT3M += total;
				totActivT3M += activ;
				threeMonthUserStatistics.put(tmpDateTo, total);
				threeMonthUserActivities.put(tmpDateTo, activ);
			}
			tmpTotal += total;
			totActivTotal += activ;

			// These puts are rewritten every day, so once the loop ends each counter holds its
			// full sum. For example, two days inside the week window with totals 3 and 2, and
			// nothing else, give totalWeek 5 and total 5.
			countersMap.put(COUNTER_TOTAL, tmpTotal);

			countersMap.put(COUNTER_TOTAL_3MONTH, totT3M);

			countersMap.put(COUNTER_TOTAL_ACTIV, totActivTotal);

			countersMap.put(COUNTER_TOTAL_ACTIV_3MONTH, totActivT3M);
			countersMap.put(COUNTER_TOTAL_ACTIV_MONTH, totActivMonth);
			countersMap.put(COUNTER_TOTAL_ACTIV_WEEK, totActivWeek);
			countersMap.put(COUNTER_TOTAL_MONTH, totMonth);
			countersMap.put(COUNTER_TOTAL_WEEK, totWeek);
		}
	}

	@Override
	public String toString() {

		return getOwner() + " ----\n" + countersMap + "\nDaily activ: "
				+ dailyActivitiesMap + "\nDailty total"
				+ totalDailyActivitiesMap + "Week:\n " + weekUserStatistics
				+ "\n" + weekUserActivities;
	}

	@Override
	public String getVisualId() {
		return getOwner();
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

}
