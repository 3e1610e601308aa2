/*
 * Computes a member's bonus payout from title and bonus definitions kept as serialized strings in
 * a settings map. getPaymentValue resolves the payment title, then each bonus id in that title's
 * bonus map, and sums the per-bonus values through BigDecimalOperations. calculateBonusValue picks
 * the client sales, uni-level or generation rule by the bonus category. The class has no fields,
 * and get() builds a new instance on each call.
 */
package biz.talrenor.platform.generic.shared;

import biz.talrenor.platform.generic.shared.entities.EMLMBonusModel;
import biz.talrenor.platform.generic.shared.entities.EMLMMemberModel;
import biz.talrenor.platform.generic.shared.entities.EMLMTitleModel;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class MLMBonusCalculationUtils {
	
	public static MLMBonusCalculationUtils get() {
		return new MLMBonusCalculationUtils();
	}
	
	/**
	 * Negative results are error codes, not amounts: -1 when the title is not found, -2 when it
	 * has no bonus map, -3 when a listed bonus id has no setting. The -3 return happens at the
	 * first missing bonus, discarding the partial sum.
	 */
	public double getPaymentValue(EMLMMemberModel userModel, String paymentTitleId, Map<String, String> cpSettings) {
		MLMModelUtils mlmmu = MLMModelUtils.get();
		EMLMTitleModel paymentTitle = mlmmu.getTitleSettingModel(paymentTitleId, cpSettings);
		
		if (paymentTitle == null) {
			return -1d;
		}
		Map<String, String> paymentTitleBonuses = paymentTitle.getBonusesMap();
		
		//for each bonus from payment title, including CSB,
		//add its value if the member is active,
		//or just consider client sales bonuses otherwise
		
		if (paymentTitleBonuses == null) {
			return -2d;
		}
		Double ret = 0d;
		for (Map.Entry<String, String> entrySet : paymentTitleBonuses.entrySet()) {
			String bonusId = entrySet.getKey();
			EMLMBonusModel bonusSetting = mlmmu.getBonusSettingModel(bonusId, cpSettings);
			if (bonusSetting == null) {
				return -3d;
			}
			if (userModel.isActive()) {
				ret = BigDecimalOperations.sum(ret, calculateBonusValue(userModel, bonusSetting, paymentTitle));
			} else {
				if ("ClientSales"
						.equals(bonusSetting.getCategory())) {
					ret = BigDecimalOperations.sum(ret, calculateBonusValue(userModel, bonusSetting, paymentTitle));
				}
			}
		}
		return ret;
	}
	
	/**
	 * Builds the list of PV thresholds from the bonus's additionalData keys, sorts it, then adds
	 * one commission for each client whose volume is not null. A null client map gives 0.
	 */
	public double calculateCSB(EMLMBonusModel bonusSettings, EMLMMemberModel userModel) {
		if (bonusSettings == null) {
			return 0d;
		}
		final Map<String, String> additionalData = bonusSettings.getAdditionalData();
		
		double ret = 0;

		List<Double> minimumPV = new LinkedList<Double>();
		for (Map.Entry<String, String> purchaseMargin : additionalData
				.entrySet()) {
			if (purchaseMargin.getKey() != null) {
				minimumPV.add(ParserUtils.toDouble(purchaseMargin.getKey(), 0d));
			}
		}
		// Ascending order is required because the commission step takes the first threshold above
		// the client's PV.
		Collections.sort(minimumPV, new Comparator<Double>() {
			@Override
			public int compare(Double o1, Double o2) {
				return o1.compareTo(o2);
			}
		});
		Map<String, Double> clientsValues = userModel.getClientVolumeMap();
		//clients are:clientId, clientVolume (PV)
		if (clientsValues != null) {
			for (Map.Entry<String, Double> clientEntry : clientsValues
					.entrySet()) {
				if (clientEntry.getValue() != null) {
					ret = BigDecimalOperations.sum(ret, calculateCSBCommission(
							minimumPV, clientEntry.getValue(), bonusSettings));
				}
			}
		}
		return ret;

	}

	/**
	 * Takes the smallest threshold strictly greater than clientPV and applies the percentage
	 * stored under it. With thresholds 100 at 5% and 500 at 10%, a PV of 80 picks 100 and earns 80
	 * * 5 / 100 = 4, and a PV of 300 picks 500 and earns 30.
	 */
	private double calculateCSBCommission(List<Double> minimumPV, double clientPV, EMLMBonusModel csbModel) {
		// Rebuilt from additionalData on every call, so once per client.
		final Map<Double, Double> marginsPercentage = new HashMap<Double, Double>();
		for (Map.Entry<String, String> pc : csbModel.getAdditionalData().entrySet()) {
			marginsPercentage.put(ParserUtils.toDouble(pc.getKey()), ParserUtils.toDouble(pc.getValue()));
		}
		if (minimumPV == null) {
			return -1d;
		}
		// A PV at or above every threshold keeps the highest threshold. An empty threshold list
		// throws here.
		double minimumPVMargin = minimumPV.get(minimumPV.size() - 1);
		for (int i = 0; i < minimumPV.size(); i++) {
			if (clientPV < minimumPV.get(i)) {
				minimumPVMargin = minimumPV.get(i);
				break;
			}
		}
		// A chosen threshold of 0 gives a rate of 0 without a map lookup.
		double percentage = (minimumPVMargin != 0) ? marginsPercentage
				.get(minimumPVMargin) : 0;
		return (clientPV * percentage) / 100;
	}

	/**
	 * Resolves the bonus and title by id from cpSettings, then hands them to the category
	 * dispatch.
	 */
	public double calculateBonusValue(EMLMMemberModel userModel, String bonusId, String titleId, Map<String, String> cpSettings) {
		
		MLMModelUtils mlmmu = MLMModelUtils.get();
		EMLMBonusModel bonusSettings = mlmmu.getBonusSettingModel(bonusId, cpSettings);
		EMLMTitleModel titleSettings = mlmmu.getTitleSettingModel(titleId, cpSettings);
		
		return calculateBonusValue(userModel, bonusSettings, titleSettings);
	}
	
	/**
	 * Category matching is exact and case-sensitive; any category other than the three checked
	 * yields 0.
	 */
	private double calculateBonusValue(EMLMMemberModel userModel, EMLMBonusModel bonusSettings, EMLMTitleModel titleSettings) {
		
		if ("ClientSales".equals(bonusSettings.getCategory())) {
			return calculateCSB(bonusSettings, userModel);
		}
		
		if ("UniLevel".equals(bonusSettings.getCategory())) {
			return calculateUniLevelBonus(userModel, bonusSettings, titleSettings);
		}
		
		if ("Generation".equals(bonusSettings.getCategory())) {
			return calculateGenerationBonus(userModel, bonusSettings, titleSettings);
		}
		
		//TODO other bonus types
		return 0;
	}

	/**
	 * Takes the volume at the bonus's category level from the member's generations map and the
	 * title's percentage for this bonus id, then divides their product by 100: 1250 at 4 gives 50.
	 * A level with no volume earns 0.
	 */
	private double calculateGenerationBonus(EMLMMemberModel userModel, EMLMBonusModel bonusSettings, EMLMTitleModel titleSettings) {
		Double levelBV = userModel.getGenerationsVolumeMap().get(bonusSettings.getCategoryLevel());
		if(levelBV == null) {
			return 0;
		}
		double percentage = ParserUtils.toDouble(titleSettings.getBonusesMap().get(bonusSettings.getId()));
		return BigDecimalOperations.divide(2, BigDecimalOperations.multiply(levelBV, percentage), 100d);
	}
	
	/**
	 * Same formula as the generation bonus, but the volume comes from the member's per-level map.
	 */
	private double calculateUniLevelBonus(EMLMMemberModel userModel, EMLMBonusModel bonusSettings, EMLMTitleModel titleSettings) {
		Double levelBV = userModel.getLevelsVolumeMap().get(bonusSettings.getCategoryLevel());
		if(levelBV == null) {
			return 0;
		}
		double percentage = ParserUtils.toDouble(titleSettings.getBonusesMap().get(bonusSettings.getId()));
		return BigDecimalOperations.divide(2, BigDecimalOperations.multiply(levelBV, percentage), 100d);
	}
	
}
