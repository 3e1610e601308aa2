/*
 * Describes one rank in a chain of titles, where each title names its successor through
 * nextTitleId and carries the volume, line and qualified-line conditions a member must meet to
 * hold it. objectToString and stringToObject convert a title to and from a 12-token list, with
 * each map packed into a single token. isHigher walks the successor chain and supports
 * sortTitleList and checkQualifiedLinesCondition. calculateMemberCurrentTitle climbs the chain
 * from the first title of the list for as long as checkTitleConditions passes. Each of these
 * lookups uses a map from title id to title, built from the caller's list.
 */
package biz.talrenor.platform.generic.shared.entities;

import biz.talrenor.platform.generic.shared.ParserUtils;
import biz.talrenor.platform.generic.shared.Utils;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class EMLMTitleModel extends EObjectModel {
	
	/**
	 * Category values stored as plain text in category; nothing in this class reads or compares
	 * them.
	 */
	public final static String CATEGORY_CLIENT = "Client";
	public final static String CATEGORY_ASSOCIATE = "Associate";
	public final static String CATEGORY_MEMBER = "Member";
	public final static String CATEGORY_PARTNER = "Partner";
	
	private String id;
	private String name;
	/**
	 * Id of the next higher title. A null or empty id ends the climb in
	 * calculateMemberCurrentTitle, while isHigher stops only on null or on an id missing from the
	 * map.
	 */
	private String nextTitleId;
	private Double nodeVolumeCondition;
	/**
	 * Total downline volume required. When maxLineDownlineVolumeCondition is above 0, this is
	 * compared with the sum of capped per-line volumes instead of the member's plain downline
	 * volume.
	 */
	private Double donwlineVolumeCondition;
	/**
	 * Cap on how much one line may add towards the downline condition; a value of 0 or less turns
	 * the cap off.
	 */
	private Double maxLineDownlineVolumeCondition;
	private Integer activeLinesNumberCondition;
	private String category;
	private String categoryLevel;
	/**
	 * Maps a title id to how many of the member's lines must be at that title or above it.
	 */
	private Map<String, Integer> qualifiedLinesCondition;
	/**
	 * Key/value pairs kept through serialization only; the title checks here never read them.
	 */
	private Map<String, String> bonusesMap;
	private Integer qualifiedClients;
	
	/**
	 * Token count written by objectToString and required by stringToObject: id, name, next id,
	 * four numeric conditions, category, level, the two packed maps and qualified clients.
	 */
	public static int MAX_TOKENS = 12;
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getNextTitleId() {
		return nextTitleId;
	}
	public void setNextTitleId(String nextTitleId) {
		this.nextTitleId = nextTitleId;
	}
	public Double getNodeVolumeCondition() {
		return nodeVolumeCondition;
	}
	public void setNodeVolumeCondition(Double nodeVolumeCondition) {
		this.nodeVolumeCondition = nodeVolumeCondition;
	}
	public Double getDonwlineVolumeCondition() {
		return donwlineVolumeCondition;
	}
	public void setDonwlineVolumeCondition(Double donwlineVolumeCondition) {
		this.donwlineVolumeCondition = donwlineVolumeCondition;
	}
	public Double getMaxLineDownlineVolumeCondition() {
		return maxLineDownlineVolumeCondition;
	}
	public void setMaxLineDownlineVolumeCondition(
			Double maxLineDownlineVolumeCondition) {
		this.maxLineDownlineVolumeCondition = maxLineDownlineVolumeCondition;
	}
	public Integer getActiveLinesNumberCondition() {
		return activeLinesNumberCondition;
	}
	public void setActiveLinesNumberCondition(Integer activeLinesNumberCondition) {
		this.activeLinesNumberCondition = activeLinesNumberCondition;
	}
	public String getCategory() {
		return category;
	}
	public void setCategory(String category) {
		this.category = category;
	}
	public Map<String, Integer> getQualifiedLinesCondition() {
		return qualifiedLinesCondition;
	}
	public void setQualifiedLinesCondition(
			Map<String, Integer> qualifiedLinesCondition) {
		this.qualifiedLinesCondition = qualifiedLinesCondition;
	}
	public void setBonusesMap(Map<String, String> bonusesMap) {
		this.bonusesMap = bonusesMap;
	}
	public Map<String, String> getBonusesMap() {
		return bonusesMap;
	}
	public String getCategoryLevel() {
		return categoryLevel;
	}
	public void setCategoryLevel(String categoryLevel) {
		this.categoryLevel = categoryLevel;
	}
	public Integer getQualifiedClients() {
		return qualifiedClients;
	}
	public void setQualifiedClients(Integer qualifiedClients) {
		this.qualifiedClients = qualifiedClients;
	}
	
	/**
	 * Writes null as "0" so the numeric tokens always parse back. Other values use their string
	 * form, so a Double of 1500 becomes "1500.0".
	 */
	private static void addNumberToList (List<String> list, Object data) {
		if (data == null) {
			list.add("0");
		} else {
			list.add(data + "");
		}
	}
	
	/**
	 * Token order here must match the indexes read in stringToObject. Each map is packed as
	 * key<qls>value<qle> per entry, in the map's iteration order, so {T2=1, T3=2} becomes the
	 * single token "T2<qls>1<qle>T3<qls>2<qle>". A null or empty map becomes "NA".
	 */
	public static String objectToString(EMLMTitleModel data) {
		List<String> list = new LinkedList<String>();
		list.add(data.getId());
		list.add(data.getName());
		list.add(data.getNextTitleId());
		addNumberToList(list, data.getNodeVolumeCondition());
		addNumberToList(list, data.getDonwlineVolumeCondition());
		addNumberToList(list, data.getMaxLineDownlineVolumeCondition());
		addNumberToList(list, data.getActiveLinesNumberCondition());
		list.add(data.getCategory());
		list.add(data.getCategoryLevel());
		
		String qualifiedLinesMap;
		String bonusesMap = "NA";
		if (data.getQualifiedLinesCondition() != null) {
			qualifiedLinesMap = (data.getQualifiedLinesCondition().isEmpty() ? "NA" : "");
			for (Entry<String, Integer> tmp : data.getQualifiedLinesCondition().entrySet())
				qualifiedLinesMap += (tmp.getKey() + "<qls>" + tmp.getValue() + "<qle>");
		} else 
			qualifiedLinesMap = "NA";
		list.add(qualifiedLinesMap);
		
		if (data.getBonusesMap() != null) {
			bonusesMap = (data.getBonusesMap().isEmpty() ? "NA" : "");
			for (Entry<String, String> tmp : data.getBonusesMap().entrySet())
				bonusesMap += (tmp.getKey() + "<qls>" + tmp.getValue() + "<qle>");
		}
		list.add(bonusesMap);
		
		addNumberToList(list, data.getQualifiedClients());
		
		return Utils.convertStringListToString(list);
	}
	
	/**
	 * Empty input yields a model whose fields are all null, and fewer than MAX_TOKENS tokens
	 * throws. Numbers that fail to parse default to 0. Both maps come back as non-null HashMaps,
	 * so a map that was null when written reads back as empty rather than null.
	 */
	public static EMLMTitleModel stringToObject(String data) {
		EMLMTitleModel result = new EMLMTitleModel();
		if (Utils.isEmpty(data))
			return result;
		List<String> list = Utils.convertStringToStringList(data, true);
		if (list.size() < MAX_TOKENS)
			throw new RuntimeException("Invalid text received for mlm title conversion");
		result.setId(list.get(0));
		result.setName(list.get(1));
		result.setNextTitleId(list.get(2));
		result.setNodeVolumeCondition(ParserUtils.toDouble(list.get(3), 0.0));
		result.setDonwlineVolumeCondition(ParserUtils.toDouble(list.get(4), 0.0));
		result.setMaxLineDownlineVolumeCondition(ParserUtils.toDouble(list.get(5), 0.0));
		result.setActiveLinesNumberCondition(ParserUtils.toInt(list.get(6), 0));
		result.setCategory(list.get(7));
		result.setCategoryLevel(list.get(8));
		
		Map<String, Integer> qualifiedLinesMap = new HashMap<String, Integer>();
		String qualifiedLinesDetails = list.get(9);
		// Segments without exactly one <qls>, such as "T2" alone, are dropped silently, and a
		// count that fails to parse becomes 0.
		if (!"NA".equals(qualifiedLinesDetails)) {
			String[] tokens = qualifiedLinesDetails.split("<qle>");
			for (String tmp : tokens) {
				if (tmp.trim().length() > 0) {
					String[] data2 = tmp.split("<qls>");
					if (data2.length == 2) 
						qualifiedLinesMap.put(data2[0], ParserUtils.toInt(data2[1], 0));
				}
			}
		}
		result.setQualifiedLinesCondition(qualifiedLinesMap);
		
		Map<String, String> bonusesMap = new HashMap<String, String>();
		String bonusesDetails = list.get(10);
		if (!"NA".equals(bonusesDetails)) {
			String[] tokens = bonusesDetails.split("<qle>");
			for (String tmp : tokens) {
				if (tmp.trim().length() > 0) {
					String[] data2 = tmp.split("<qls>");
					if (data2.length == 2) 
						bonusesMap.put(data2[0], data2[1]);
				}
			}
		}
		result.setBonusesMap(bonusesMap);
		
		result.setQualifiedClients(ParserUtils.toInt(list.get(11), 0));
		
		return result;
	}
	
	/**
	 * Sorts in place, placing m1 after m2 whenever isHigher(m1, m2) holds; a null list is left
	 * alone. For a chain A->B->C, isHigher(C, A) is true because A does not follow C, and
	 * isHigher(A, C) is false, so the order becomes A, B, C.
	 */
	public static void sortTitleList(List<EMLMTitleModel> titles) {
		if (titles == null)
			return;
		final Map<String, EMLMTitleModel> titlesMap = new HashMap<String, EMLMTitleModel>();
		for (EMLMTitleModel tmp : titles)
			titlesMap.put(tmp.getId(), tmp);
		Collections.sort(titles, new Comparator<EMLMTitleModel>() {
			@Override
			public int compare(EMLMTitleModel m1, EMLMTitleModel m2) {
				return isHigher(titlesMap, m1.getId(), m2.getId()) ? 1 : -1;
			}
		});
	}
	
	/**
	 * Returns the last title reached by following nextTitleId links from allTitles.get(0) while
	 * each title's conditions hold, or null when the first title already fails. The walk starts at
	 * element 0, so any title ranked below it is never tried, and an empty list throws. With
	 * A->B->C and a member who meets A and B but not C, the result is B.
	 */
	public static EMLMTitleModel calculateMemberCurrentTitle(List<EMLMTitleModel> allTitles, EMLMMemberModel memberDetails) {
		Map<String, EMLMTitleModel> allTitlesMap = new HashMap<String, EMLMTitleModel>();
		for (EMLMTitleModel tmp : allTitles)
			allTitlesMap.put(tmp.getId(), tmp);
		EMLMTitleModel result = null;
		EMLMTitleModel currentTitle = allTitles.get(0);
		// walk the title chain while the member meets each title's conditions
		while (currentTitle != null && checkTitleConditions(currentTitle, memberDetails, allTitlesMap)) {
			result = currentTitle;
			// An empty or null next id ends the climb at the current title.
			if (Utils.isEmpty(result.getNextTitleId()))
				currentTitle = null;
			else
				currentTitle = allTitlesMap.get(result.getNextTitleId());
		}
		return result;
	}
	
	/**
	 * Returns false at the first failed condition, checking node volume and active lines first.
	 * The numeric conditions are unboxed here, so each must be set; stringToObject fills them with
	 * 0 by default.
	 */
	private static boolean checkTitleConditions(EMLMTitleModel title, EMLMMemberModel memberDetails, Map<String, EMLMTitleModel> allTitlesMap) {
		if (memberDetails.getNodeVolume() < title.getNodeVolumeCondition()
				|| memberDetails.getActiveLinesNumber() < title.getActiveLinesNumberCondition())
			return false;
		if (title.getQualifiedLinesCondition() != null && !title.getQualifiedLinesCondition().isEmpty()) { // check QL condition
			if (!checkQualifiedLinesCondition(allTitlesMap, memberDetails.getQualifiedLinesMap(), title.getQualifiedLinesCondition()))
				return false;
		}
		if (title.getMaxLineDownlineVolumeCondition() <= 0) { // check common DV (no max Line DV)
			if (memberDetails.getDownlineVolume() < title.getDonwlineVolumeCondition())
				return false;
		} else { // check max Line DV
			double totalValidDV = 0;
			for (Entry<String, String> tmp : memberDetails.getLineVolumeMap().entrySet()) {
				if (tmp != null && tmp.getValue() != null) { // skip null lines here
					double value = ParserUtils.toDouble(tmp.getValue(), 0.0);
					// Each line adds at most the cap. With a cap of 500 and lines of 800, 300 and
					// 200, the total is 500 + 300 + 200 = 1000, which meets a downline condition
					// of 1000 but not one of 1200.
					totalValidDV += (value > title.getMaxLineDownlineVolumeCondition() ? title.getMaxLineDownlineVolumeCondition() : value); 
				}
			}
			if (totalValidDV < title.getDonwlineVolumeCondition())
				return false;
		}
		return true;
	}
	
	/**
	 * Expands required and owned lines into one entry per line, then lets each owned line cancel
	 * one requirement at or below its title; the condition holds only if no requirement is left.
	 * Every id in both maps must be a key of allTitlesMap, because get(...).getId() is called on
	 * the result. Member counts are strings, and a count that fails to parse adds no lines.
	 */
	private static boolean checkQualifiedLinesCondition(final Map<String, EMLMTitleModel> allTitlesMap, Map<String, String> qualifiedLinesOfMember, Map<String, Integer> qualifiedLinesCondition) {
		List<String> qualifiedLinesMapExpanded = new LinkedList<String>();
		// A requirement of {T2=2, T3=1} expands to [T2, T2, T3].
		for (Entry<String, Integer> tmp : qualifiedLinesCondition.entrySet()) {
			for (int i = 0; i < tmp.getValue(); i++)
				qualifiedLinesMapExpanded.add(tmp.getKey());
		}
		List<String> qualifiedLinesOfMemberExpanded = new LinkedList<String>();
		for (Entry<String, String> tmp : qualifiedLinesOfMember.entrySet()) {
			int count = ParserUtils.toInt(tmp.getValue(), 0);
			for (int i = 0; i < count; i++)
				qualifiedLinesOfMemberExpanded.add(tmp.getKey());
		}
		// Requirements and member lines are sorted lowest first, so a member line is spent on the
		// lowest requirement it meets. For example, with {T2=1, T3=1} required and {T3=2} owned, the
		// first T3 cancels T2 and the second cancels T3.
		Comparator<String> titleOrder = new Comparator<String>() {
			@Override
			public int compare(String o1, String o2) {
				// Null ids sort before anything else.
				if (o1 == null || o2 == null)
					return -1;
				if (o1.equals(o2))
					return 0;
				if (isHigher(allTitlesMap, allTitlesMap.get(o1).getId(), o2))
					return 1;
				return -1;
			}
		};
		Collections.sort(qualifiedLinesMapExpanded, titleOrder);
		Collections.sort(qualifiedLinesOfMemberExpanded, titleOrder);
		for (String tmp : qualifiedLinesOfMemberExpanded) {
			for (int i = 0; i < qualifiedLinesMapExpanded.size(); i++) {
				// isHigher is true when the required title does not follow the owned one,
				// including when both are the same title. For a chain T2->T3->T4, an owned T3
				// therefore meets a T2 or T3 requirement but not a T4 one.
				if (isHigher(allTitlesMap, allTitlesMap.get(tmp).getId(), qualifiedLinesMapExpanded.get(i))) {
					qualifiedLinesMapExpanded.remove(i);
					break; // as we check per title and not per specific lines
				}
			}
		}
		return qualifiedLinesMapExpanded.size() > 0 ? false : true;
	}
	
	/**
	 * Returns false when title1 is unknown or when title2 lies on title1's chain of successors,
	 * and true otherwise. A title therefore counts as higher than itself and than any id its chain
	 * never reaches. The walk stops at a null next id or at an id missing from the map.
	 */
	public static boolean isHigher(Map<String, EMLMTitleModel> allTitlesMap, String title1, String title2) {
		EMLMTitleModel firstTitle = allTitlesMap.get(title1);
		if (firstTitle == null)
			return false;
		String nextTitle = firstTitle.getNextTitleId();
		while (nextTitle != null) {
			if (title2.equals(nextTitle))
				return false;
			EMLMTitleModel nextTitleDetails = allTitlesMap.get(nextTitle);
			nextTitle = (nextTitleDetails == null) ? null : nextTitleDetails.getNextTitleId();
		}
		return true; // second title is not among the titles following the first one
	}
	
	@Override
	public String toString() {
		// Debug text listing every field and ending in a newline, so titles printed in sequence
		// appear one per line.
		return "Title " + getId() + "; Name: " + getName() + "; NexID: " + getNextTitleId() + "; CCV: " + nodeVolumeCondition 
				+ "; DV: "  + donwlineVolumeCondition + "(" + maxLineDownlineVolumeCondition + ")" + "; Lines: " + activeLinesNumberCondition
				+ "; QClients: " + qualifiedClients + "; Categ: " + category + "(" + categoryLevel + ")" + "; QLines: " + qualifiedLinesCondition
				+ "; Bonuses: " + bonusesMap + "\n";
	}
}
