/*
 * Reads a member's titles, bonuses and volumes and works out what is still needed to reach the
 * next payment title. Title and bonus definitions are found on each call by parsing the strings in
 * the "mlmTitlesList" or "mlmBonusesList" setting until an id matches; nothing is cached. The
 * requirement methods go from the payment title to its nextTitleId and subtract the member's
 * current figures from that title's conditions, with safeSubtract counting a null on either side
 * as 0. get() builds a new stateless instance each time.
 */
package biz.talrenor.platform.generic.shared;

import biz.talrenor.platform.generic.shared.entities.EMLMBonusModel;
import biz.talrenor.platform.generic.shared.entities.EMLMMemberModel;
import biz.talrenor.platform.generic.shared.entities.EMLMTitleModel;
import biz.talrenor.platform.generic.shared.entities.ESettingModel;

import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class MLMModelUtils {

	public String getPaymentTitleName(EMLMMemberModel userModel, Map<String, String> cpSettings) {
		final EMLMTitleModel paymentTitle = getPaymentTitle(userModel, cpSettings);
		return (paymentTitle == null)? null : paymentTitle.getName();
	}

	public String getCarrerTitleName(EMLMMemberModel userModel, Map<String, String> cpSettings) {
		final EMLMTitleModel paymentTitle = getCarrerTitle(userModel, cpSettings);
		return (paymentTitle == null)? null : paymentTitle.getName();
	}

	public String getPaymentTitleShort(EMLMMemberModel userModel) {
		return (userModel == null)? null : userModel.getPaymentTitle();
	}
	
	public Date getEnrollDate(EMLMMemberModel userModel) {
		return userModel.getEnrolled();
	}
	public String getCareerTitleShort(EMLMMemberModel userModel) {
		return (userModel == null)? null : userModel.getCareerTitle();
	}

	/**
	 * Parent's level minus the selected member's level, so 5 and 2 give 3.
	 */
	public int getLevel(EMLMMemberModel selectedUserModel, EMLMMemberModel parent) {
		return safeSubtract(parent.getLevel() , selectedUserModel.getLevel());
	}
	
	public int getLine(EMLMMemberModel withLine) {
		return withLine.getLine();
	}

	public Double getMemberPersonalVolume(EMLMMemberModel user) {
		return user.getPersonalVolume();
	}
	
	public String getNextPaymentTitleName(EMLMMemberModel user, Map<String, String> cpSettings) {
		EMLMTitleModel current = getPaymentTitle(user, cpSettings);
		if (current == null) {
			return null;
		} 
		EMLMTitleModel next = getTitleSettingModel(current.getNextTitleId(), cpSettings);
		return (next == null)? null : next.getName();
	}

	public EMLMTitleModel getNextPaymentTitle(EMLMMemberModel userModel, Map<String, String> cpSettings) {
		EMLMTitleModel paymentTitle = getPaymentTitle(userModel, cpSettings);
		if (paymentTitle == null) {
			return null;
		}
		EMLMTitleModel nextTitle = getTitleSettingModel(
															paymentTitle.getNextTitleId(), cpSettings);
		return nextTitle;
	}
	
	public EMLMTitleModel getPaymentTitle(EMLMMemberModel userModel, Map<String, String> cpSettings) {
		EMLMTitleModel ret = getTitleSettingModel(userModel.getPaymentTitle(), cpSettings);
		return ret;
	}
	
	public EMLMTitleModel getCarrerTitle(EMLMMemberModel userModel, Map<String, String> cpSettings) {
		return getTitleSettingModel(userModel.getCareerTitle(), cpSettings);
	}	

	/**
	 * Returns null for a null id or null settings, and also when no entry matches. When ids
	 * repeat, the first match in list order wins.
	 */
	public EMLMTitleModel getTitleSettingModel(String titleId, Map<String, String> cpSettings) {
		if(titleId == null || cpSettings == null) {
			return null;
		}
		List<String> titleModels = ESettingModel.getListValues("mlmTitlesList", cpSettings);
		for (String str : titleModels) {
			EMLMTitleModel titleModel = EMLMTitleModel.stringToObject(str);
			if (titleId.equals(titleModel.getId())) {
				return titleModel;
			}
		}
		return null;
	}

	public EMLMBonusModel getBonusSettingModel(String bonusId, Map<String, String> cpSettings) {
		if(bonusId == null || cpSettings == null) {
			return null;
		}
		List<String> bonusModels = ESettingModel.getListValues("mlmBonusesList", cpSettings);
		for (String str : bonusModels) {
			EMLMBonusModel bonusModel = EMLMBonusModel.stringToObject(str);
			if (bonusId.equals(bonusModel.getId())) {
				return bonusModel;
			}
		}
		return null;
	}
	
	public List<EMLMTitleModel> toTitleModelList(List<String> source) {
		final List<EMLMTitleModel> ret = new LinkedList<EMLMTitleModel>();
		for (String item : source) {
			ret.add(EMLMTitleModel.stringToObject(item));
		}
		return ret;
	}

	public List<EMLMBonusModel> toBonusesModelList(List<String> source) {
		final List<EMLMBonusModel> ret = new LinkedList<EMLMBonusModel>();
		for (String item : source) {
			ret.add(EMLMBonusModel.stringToObject(item));
		}
		return ret;
	}

	/**
	 * Returns the current moment; the member is not read.
	 */
	public Date readIncomeToBePayedDate(EMLMMemberModel userModel) {
		return new Date();
	}
	
	/**
	 * Sums the bonus map's values with plain double addition; each value is unboxed without a null
	 * check, so the map and every value must be present.
	 */
	public Double readIncomeToBePayed(EMLMMemberModel selectedUserModel) {
		Double ret = 0d;
		for (Map.Entry<String, Double> bonus : selectedUserModel.getBonusesMap().entrySet()) {
			ret += bonus.getValue();
		}
		return ret;
	}
	
	/**
	 * Node volume still needed for the next title: its condition minus the member's node volume. A
	 * negative result means the condition is already exceeded. The member must have a resolvable
	 * next payment title.
	 */
	public Double getAdditionalRequirementCCV(EMLMMemberModel userModel,
			Map<String, String> cpSettings) {
		EMLMTitleModel nextTitle = getNextPaymentTitle(userModel, cpSettings);
		return  safeSubtract(nextTitle.getNodeVolumeCondition(), userModel.getNodeVolume());
	}

	/**
	 * Same subtraction for active lines: needing 3 with 1 active gives 2.
	 */
	public Integer getAdditionalRequirementActiveLines(EMLMMemberModel userModel,
			Map<String, String> cpSettings) {
		EMLMTitleModel nextTitle = getNextPaymentTitle(userModel, cpSettings);
		return safeSubtract(nextTitle.getActiveLinesNumberCondition() , userModel.getActiveLinesNumber());
	}

	/**
	 * When the next title sets a per-line cap above 0, each line counts at most up to that cap.
	 * Lines of 800, 300 and 50 with a cap of 500 count 850, so a condition of 1000 leaves 150.
	 * Without a cap, the member's total downline volume is used.
	 */
	public Double getAdditionalRequirementDV(EMLMMemberModel userModel,
			Map<String, String> cpSettings) {
		EMLMTitleModel nextTitle = getNextPaymentTitle(userModel, cpSettings);
		double downlineVolume;
		if (nextTitle.getMaxLineDownlineVolumeCondition() <= 0) {
			downlineVolume = userModel.getDownlineVolume();
		} else {
			downlineVolume = 0d;
			for (Map.Entry<String, String> line : userModel.getLineVolumeMap()
					.entrySet()) {
				if (line.getValue() != null) {
					double value = ParserUtils.toDouble(line.getValue(), 0d);
					if (value > nextTitle.getMaxLineDownlineVolumeCondition()) {
						value = nextTitle.getMaxLineDownlineVolumeCondition();
					}
					downlineVolume = downlineVolume + value;
				}
			}
		}
		
		return safeSubtract(nextTitle.getDonwlineVolumeCondition(), downlineVolume);
	}
	
	private int safeSubtract(Integer i1, Integer i2) {
		i1 = (i1 == null)? 0 : i1;
		i2 = (i2 == null)? 0 : i2;
		return i1.intValue() - i2.intValue();
	}

	private double safeSubtract(Double d1, Double d2) {
		d1 = (d1 == null)? 0 : d1;
		d2 = (d2 == null)? 0 : d2;
		return d1.doubleValue() - d2.doubleValue();
	}

	public static MLMModelUtils get() {
		return new MLMModelUtils();
	}

	/**
	 * Recalculates from the settings, unlike the one-argument overload, and passes through
	 * negative error codes.
	 */
	public double getPaymentValue(EMLMMemberModel userModel, String paymentTitleId, Map<String, String> cpSettings) {
		return MLMBonusCalculationUtils.get().getPaymentValue(userModel, paymentTitleId, cpSettings);
	}
	
	/**
	 * Sums bonus amounts already stored on the member rather than recalculating. An inactive
	 * member gets only the "CSB" entry, or 0 if it is absent; an active one gets the total of all
	 * non-null entries, or 0 for a null map.
	 */
	public double getPaymentValue(EMLMMemberModel userModel) {
		//TODO add list for further bonuses (?)
		final Map<String, Double> bonuses = userModel.getBonusesMap();
		Double ret = 0d;
		if (!userModel.isActive()) {
			Double csb = (bonuses == null)? null : bonuses.get("CSB");
			return (csb == null)? 0 : csb;
		} else {
			if (bonuses != null) {
				for (Map.Entry<String, Double> entry : bonuses.entrySet()) {
					if (entry.getValue() != null) {
						ret += entry.getValue();
					}
				}
			}
		}
		return ret;
	}

	/**
	 * Lists the qualified-line titles still missing for the next payment title, one entry per
	 * missing line. Required counts and the member's held counts, which are parsed as ints, are
	 * each expanded into lists with that many copies of the title id. For example, required {A: 2}
	 * with held {B: "1"}, where B is higher than A, leaves [A].
	 */
	public List<String> getAdditionalRequirementQualifiedLines(EMLMMemberModel userModel, Map<String, String> cpSettings) {
		EMLMTitleModel nextTitle = getNextPaymentTitle(userModel, cpSettings);
		if (nextTitle == null) {
			return new LinkedList<String>();
		}
		final Map<String, Integer> qualifiedLinesCondition = nextTitle.getQualifiedLinesCondition();
		final Map<String, String> activeLinesMap = userModel.getQualifiedLinesMap();
		
		final Map<String, EMLMTitleModel> titlesSettingsMap = new HashMap<String, EMLMTitleModel>();
		// Title index by id, built once per call so isHigher and the lookup below avoid
		// re-parsing.
		List<String> titleModels = ESettingModel.getListValues("mlmTitlesList", cpSettings);
		for (String str : titleModels) {
			EMLMTitleModel titleModel = EMLMTitleModel.stringToObject(str);
			titlesSettingsMap.put(titleModel.getId(), titleModel);
		}
		
		List<String> additional = new LinkedList<String>();
		for (Map.Entry<String, Integer> entry : qualifiedLinesCondition.entrySet()) {
			for (int i = 0; i < entry.getValue(); i++ ) {
				additional.add(entry.getKey());
			}
		}
		
		List<String> active = new LinkedList<String>();
		for (Map.Entry<String, String> entry : activeLinesMap.entrySet()) {
			int number = ParserUtils.toInt(entry.getValue(), 0);
			for (int i = 0; i < number; i++ ) {
				active.add(entry.getKey());
			}			
		}
		
		// each active line covers the first required title it is higher than
		for (String activeTitleId : active) {
			for (int i = 0; i < additional.size(); i++) {
				// Each held title id must exist in the settings list. Removing at i and breaking
				// at once keeps the loop index valid.
				if (EMLMTitleModel.isHigher(titlesSettingsMap, titlesSettingsMap.get(activeTitleId).getId(), additional.get(i))) {
					additional.remove(i);
					break;
				}
			}
		}
		return additional;
	}
	
}
