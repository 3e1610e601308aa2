/*
 * Stores a domain's setup as persisted tuple lists and numbers. Counters, template files and PSP
 * entries each sit in an ETupleList looked up by the first element, next to costs, custom
 * settings, credit, loads and the domain key. Counters, templates and PSPs repeat one pattern. A
 * change method replaces the tuple for one key, an update method appends tuples built from model
 * objects, a read method rebuilds the model objects, and a getter looks up one key. Each list is
 * created on first write and set back to null by an update with no entries, and in that state the
 * readers return null rather than an empty list. Counter values are kept as decimal text and
 * parsed back to Long when read.
 */
package biz.talrenor.platform.generic.shared.entities;

import biz.talrenor.platform.generic.shared.annotations.FatTableEntityName;
import biz.talrenor.platform.generic.shared.annotations.PersistenceName;
import biz.talrenor.platform.generic.shared.annotations.PersistenceType;
import biz.talrenor.platform.generic.shared.annotations.Persistent;

import java.util.LinkedList;
import java.util.List;

@FatTableEntityName(name = "DomainSetup")
public class EDomainSetupModel extends EObjectModel {
	/**
	 * Counters and templates hold pairs and PSPs hold triples, as fixed by the ETupleList sizes
	 * used below.
	 */
	public final static String FIELD_COSTS = "tuple1";
	public final static String FIELD_COUNTERS_LIST = "tuple2";
	public final static String FIELD_PSPS = "tuple3";
	public final static String FIELD_TEMPLATES_LIST = "tuple4";
	public final static String FIELD_GOOGLE_APIS_CREDENTIALS = "tuple5";
	public final static String FIELD_CUSTOM_SETTINGS_LIST = "tuple6";
	
	public final static String FIELD_ALL_LOADS = "float1";
	public final static String FIELD_CURRENT_CREDIT = "float2";

	public final static String FIELD_DOMAINKEY = "key1";

	public final static String COUNTER_INVOICE = "Invoice";
	
	@Persistent
	@PersistenceName(columnName = EDomainSetupModel.FIELD_COSTS)
	@PersistenceType(columnType = "tupleList")
	private ETupleList costs;
	
	@Persistent
	@PersistenceName(columnName = EDomainSetupModel.FIELD_COUNTERS_LIST)
	@PersistenceType(columnType = "tupleList")
	private ETupleList counters;
	
	@Persistent
	@PersistenceName(columnName = EDomainSetupModel.FIELD_PSPS)
	@PersistenceType(columnType = "tupleList")
	private ETupleList psps;
	
	@Persistent
	@PersistenceName(columnName = EDomainSetupModel.FIELD_TEMPLATES_LIST)
	@PersistenceType(columnType = "tupleList")
	private ETupleList templateFiles;

	@Persistent
	@PersistenceName(columnName = EDomainSetupModel.FIELD_GOOGLE_APIS_CREDENTIALS)
	@PersistenceType(columnType = "tupleList")
	private ETupleList googleAPIsCredentials;
	
	@Persistent
	@PersistenceName(columnName = EDomainSetupModel.FIELD_CUSTOM_SETTINGS_LIST)
	@PersistenceType(columnType = "tupleList")
	private ETupleList customSettings;

	@Persistent
	@PersistenceName(columnName = EDomainSetupModel.FIELD_ALL_LOADS)
	@PersistenceType(columnType = "float")
	private Double allLoads;
	
	@Persistent
	@PersistenceName(columnName = EDomainSetupModel.FIELD_CURRENT_CREDIT)
	@PersistenceType(columnType = "float")
	private Double currentCredit;
	
	@Persistent
	@PersistenceName(columnName = EDomainSetupModel.FIELD_DOMAINKEY)
	@PersistenceType(columnType = "key")
	private String domainKey;
	
	/**
	 * Adds one to the named counter through the two-argument form.
	 */
	public Long increaseCounter(String counterName) {
		return increaseCounter(counterName, new Long(1));
	}
	
	/**
	 * Reads the current value, adds the increment and writes the sum back. With "Invoice" stored
	 * as 7 and an increment of 1, "8" is stored and 8 is returned. A missing counter starts at the
	 * increment itself. -1 is returned when the write fails, for example for a null name. A null
	 * increment throws a NullPointerException from unboxing before anything is written.
	 */
	public Long increaseCounter(String counterName, Long increment) {
		
		Long currentCounter = getCounter(counterName);
		Long newCounter = null;
		if (currentCounter == null) {
			newCounter = new Long(increment);
		}
		else {
			newCounter = new Long(currentCounter + increment);
		}
		boolean result = changeCounter(counterName, newCounter);
		
		if (result) {
			return new Long(newCounter);
		}
		else {
			return new Long(-1);
		}
	}
	
	/**
	 * Returns false instead of throwing: a null name or value raises a NullPointerException that
	 * is caught, printed and turned into false.
	 */
	public boolean changeCounter(String counterName, Long counterValue) {
		
		boolean result = true;
		
		try {
			if (counterName == null) {
				throw (new NullPointerException("Name parameter must not be null!"));
			}
			
			if (counterValue == null) {
				throw (new NullPointerException("Value parameter numst not be null"));
			}
			
			if (counters == null) {
				counters = new ETupleList(2);
			}
			
			// Tuples under this name are removed before the new pair is added, so the new value
			// takes the old one's place instead of sitting beside it.
			counters.removeTuples(counterName);
			counters.addTuple(counterName, "" +  counterValue);
		}
		catch (Exception exc) {
			result = false;
			exc.printStackTrace();
		}
		return result;
	}
	
	/**
	 * A null or empty list clears all counters. Otherwise the tuple from each model's asList is
	 * appended after the tuples already held, and models whose asList is null are skipped.
	 */
	public void updateCounters(List<EDomainCounterModel> countersNewList) {
		if ((countersNewList == null) || (countersNewList.size() == 0)) {
			counters = null;
			return;
		}
		
		if (counters == null) {
			counters = new ETupleList(2);
		}
		
		for (EDomainCounterModel counterNewModel: countersNewList) {
			List<String> counterList = counterNewModel.asList();
			if (counterList == null) {
				continue;
			}
			counters.addTuple(counterList);
		}
	}
	
	/**
	 * Returns null when no counter list exists. Empty tuples are skipped; element 0 is the name
	 * and element 1 is parsed as a long, so non-numeric text throws NumberFormatException.
	 */
	public List<EDomainCounterModel> readCounters() {
		if (this.counters == null) {
			return null;
		}
		
		List<EDomainCounterModel> result = new LinkedList<EDomainCounterModel>();
		
		for (int count = 0; count < counters.getListSize(); count++) {
			List<String> counterList = counters.getTupleAsList(count);
			if ((counterList == null) || (counterList.size() <= 0)) {
				continue;
			}
			result.add(new EDomainCounterModel(counterList.get(0), Long.parseLong(counterList.get(1))));
		}
		
		return result;
	}
	
	/**
	 * ESettingModel.TupleSerializer converts custom settings in both directions, and the update
	 * assigns a new stored list in place of the old one.
	 */
	public void updateCustomSettings(List<ESettingModel> list) {
		customSettings = ESettingModel.TupleSerializer.update(list);
	}
	
	public List<ESettingModel> readCustomSettings() {
		return ESettingModel.TupleSerializer.read(customSettings);
	}
	
	/**
	 * getbyKey yields String arrays, and element 1 of the first match holds the value text, parsed
	 * with new Long. A stored "12" gives 12, and a name with no tuple gives null.
	 */
	public Long getCounter(String counterName) {
		if (counters == null) {
			return null;
		}
		if (counterName == null) {
			return null;
		}
		List obtainedKeyValue = counters.getbyKey(counterName);
		if ((obtainedKeyValue == null) || (obtainedKeyValue.size() <= 0)) {
			return null;
		}
		
		//	1 is default index: value is key one
		return (new Long(((String[])obtainedKeyValue.get(0))[1]));
	}
	
	/**
	 * Same contract as changeCounter, for a file name and a path: a null argument makes the call
	 * return false, and the path takes the place of the tuple stored under that name.
	 */
	public boolean changeTemplate(String fileName, String filePath) {
		
		boolean result = true;
		
		try {
			if (fileName == null) {
				throw (new NullPointerException("Name parameter must not be null!"));
			}
			
			if (filePath == null) {
				throw (new NullPointerException("Title parameter must not be null"));
			}
			
			if (templateFiles == null) {
				templateFiles = new ETupleList(2);
			}
			
			templateFiles.removeTuples(fileName);
			templateFiles.addTuple(fileName, "" +  filePath);
		}
		catch (Exception exc) {
			result = false;
			exc.printStackTrace();
		}
		return result;
	}
	
	/**
	 * Mirrors updateCounters: a null or empty list clears the templates, otherwise each non-null
	 * tuple is appended.
	 */
	public void updateTemplates(List<EDomainTemplateModel> tempaltesNewList) {
		if ((tempaltesNewList == null) || (tempaltesNewList.size() == 0)) {
			templateFiles = null;
			return;
		}
		
		if (templateFiles == null) {
			templateFiles = new ETupleList(2);
		}
		
		for (EDomainTemplateModel templateNewModel: tempaltesNewList) {
			List<String> templateList = templateNewModel.asList();
			if (templateList == null) {
				continue;
			}
			templateFiles.addTuple(templateList);
		}
	}
	
	/**
	 * Builds one model per non-empty tuple from its first and second elements; returns null when
	 * no template list exists.
	 */
	public List<EDomainTemplateModel> readTemplateFiles() {
		if (this.templateFiles == null) {
			return null;
		}
		
		List<EDomainTemplateModel> result = new LinkedList<EDomainTemplateModel>();
		
		for (int count = 0; count < templateFiles.getListSize(); count++) {
			List<String> templateList = templateFiles.getTupleAsList(count);
			if ((templateList == null) || (templateList.size() <= 0)) {
				continue;
			}
			result.add(new EDomainTemplateModel(templateList.get(0), templateList.get(1)));
		}
		
		return result;
	}
	
	/**
	 * Returns the second element of the first tuple for the file name, which changeTemplate fills
	 * with its path argument.
	 */
	public String getTemplateTitle(String filaName) {
		if (templateFiles == null) {
			return null;
		}
		if (filaName == null) {
			return null;
		}
		List obtainedNameTitle = templateFiles.getbyKey(filaName);
		if ((obtainedNameTitle == null) || (obtainedNameTitle.size() <= 0)) {
			return null;
		}
		
		//	1 is default index: title should be value
		return (((String[])obtainedNameTitle.get(0))[1]);
	}

	/**
	 * secretKey is not checked, so a null secret is stored as given, while a null name or merchant
	 * key makes the call return false.
	 */
	public boolean changePSP(String pspName, String merchantKey, String secretKey) {

		boolean result = true;

		try {
			if (pspName == null) {
				throw (new NullPointerException("Name parameter must not be null!"));
			}

			if (merchantKey == null) {
				throw (new NullPointerException("MerchantKey parameter must not be null"));
			}

			if (psps == null) {
				psps = new ETupleList(3);
			}

			psps.removeTuples(pspName);
			psps.addTuple(pspName, merchantKey, secretKey);
		}
		catch (Exception exc) {
			result = false;
			exc.printStackTrace();
		}
		return result;
	}
	
	/**
	 * Same steps as updateCounters, with three-element tuples.
	 */
	public void updatePSPs(List<EPSPModel> psPsNewList) {
		if ((psPsNewList == null) || (psPsNewList.size() == 0)) {
			psps = null;
			return;
		}
		
		if (psps == null) {
			psps = new ETupleList(3);
		}
		
		for (EPSPModel psPsNewModel: psPsNewList) {
			List<String> psPsList = psPsNewModel.asList();
			if (psPsList == null) {
				continue;
			}
			psps.addTuple(psPsList);
		}
	}
	
	/**
	 * Each non-empty tuple supplies the name, the merchant key and the secret key, in that order.
	 */
	public List<EPSPModel> readPSPs() {
		if (this.psps == null) {
			return null;
		}
		
		List<EPSPModel> result = new LinkedList<EPSPModel>();
		
		for (int count = 0; count < psps.getListSize(); count++) {
			List<String> pspList = psps.getTupleAsList(count);
			if ((pspList == null) || (pspList.size() <= 0)) {
				continue;
			}
			result.add(new EPSPModel(pspList.get(0), pspList.get(1), pspList.get(2)));
		}
		
		return result;
	}

	/**
	 * Builds the model from elements 0 to 2 of the first tuple that matches the name.
	 */
	public EPSPModel getPSP(String pspName) {
		if (psps == null) {
			return null;
		}
		if (pspName == null) {
			return null;
		}
		List obtainedTuple = psps.getbyKey(pspName);
		if ((obtainedTuple == null) || (obtainedTuple.size() <= 0)) {
			return null;
		}
		
		return (new EPSPModel(((String[])obtainedTuple.get(0))[0], ((String[])obtainedTuple.get(0))[1], ((String[])obtainedTuple.get(0))[2]));
	}

	public ETupleList getCosts() {
		return costs;
	}

	public void setCosts(ETupleList costs) {
		this.costs = costs;
	}

	public double getAllLoads() {
		return allLoads;
	}

	public void setAllLoads(double allLoads) {
		this.allLoads = allLoads;
	}

	public double getCurrentCredit() {
		return currentCredit;
	}

	public void setCurrentCredit(double currentCredit) {
		this.currentCredit = currentCredit;
	}

	public String getDomainKey() {
		return domainKey;
	}

	public void setDomainKey(String domainKey) {
		this.domainKey = domainKey;
	}

	public ETupleList getCustomSettings() {
		return customSettings;
	}

	public void setCustomSettings(ETupleList customSettings) {
		this.customSettings = customSettings;
	}

	@Override
	public String toString() {
		return "EDomainSetupModel [costs=" + costs + ", allLoads=" + allLoads + ", currentCredit=" + currentCredit + "]";
	}
}
