package biz.talrenor.platform.generic.shared.entities;

import biz.talrenor.platform.generic.shared.annotations.PersistenceName;
import biz.talrenor.platform.generic.shared.annotations.PersistenceType;
import biz.talrenor.platform.generic.shared.annotations.Persistent;
import biz.talrenor.platform.generic.shared.annotations.ToKeyWordsList;

public class EXchangeRateCurrencyModel extends EObjectModel {

	/**
	 * The value of source for rates marked as coming from the ECB.
	 */
	public static final String SOURCE_ECB = "ECB";

	// fields
	public static final String FIELD_SOURCE = "string1";
	/**
	 * Fields map to generic columns by these public names, which queries can reuse. Changing a
	 * constant moves where its field is stored.
	 */
	public static final String FIELD_BASE_CURRENCY = "string2";
	public static final String FIELD_EXCHANGE_CURRENCY = "string3";
	public static final String FIELD_EXCHANGE_RATE = "double1";
	public static final String FIELD_DAY = "string4";

	public EXchangeRateCurrencyModel() {

	}

	@PersistenceName(columnName = FIELD_SOURCE)
	@PersistenceType(columnType = "string")
	@Persistent
	@ToKeyWordsList(inclusionType = 2)
	private String source;

	@PersistenceName(columnName = FIELD_BASE_CURRENCY)
	@PersistenceType(columnType = "string")
	@Persistent
	@ToKeyWordsList(inclusionType = 2)
	private String baseCurrency;

	@PersistenceName(columnName = FIELD_EXCHANGE_CURRENCY)
	@PersistenceType(columnType = "string")
	@Persistent
	@ToKeyWordsList(inclusionType = 2)
	private String exchangeCurrency;

	/**
	 * A primitive double, so an unset rate reads 0.0, not null. A stored 0.0 cannot be told apart
	 * from a missing rate.
	 */
	@PersistenceName(columnName = FIELD_EXCHANGE_RATE)
	@PersistenceType(columnType = "string")
	@Persistent
	@ToKeyWordsList(inclusionType = 2)
	private double exchangeRate;

	/**
	 * The day is kept as a plain string. Nothing in this class parses or checks its format, so
	 * callers must agree on one.
	 */
	@PersistenceName(columnName = FIELD_DAY)
	@PersistenceType(columnType = "string")
	@Persistent
	@ToKeyWordsList(inclusionType = 2)
	private String day;

	/**
	 * Gets the source
	 *
	 * @return the source
	 */
	public String getSource() {
		return source;
	}

	/**
	 * Sets the source
	 *
	 * @param source
	 *            the source to set
	 */
	public void setSource(String source) {
		this.source = source;
	}

	/**
	 * Gets the baseCurrency
	 *
	 * @return the baseCurrency
	 */
	public String getBaseCurrency() {
		return baseCurrency;
	}

	/**
	 * Sets the baseCurrency
	 *
	 * @param baseCurrency
	 *            the baseCurrency to set
	 */
	public void setBaseCurrency(String baseCurrency) {
		this.baseCurrency = baseCurrency;
	}

	/**
	 * Gets the exchangeCurrency
	 *
	 * @return the exchangeCurrency
	 */
	public String getExchangeCurrency() {
		return exchangeCurrency;
	}

	/**
	 * Sets the exchangeCurrency
	 *
	 * @param exchangeCurrency
	 *            the exchangeCurrency to set
	 */
	public void setExchangeCurrency(String exchangeCurrency) {
		this.exchangeCurrency = exchangeCurrency;
	}

	/**
	 * Gets the exchangeRate
	 *
	 * @return the exchangeRate
	 */
	public double getExchangeRate() {
		return exchangeRate;
	}

	/**
	 * Sets the exchangeRate
	 *
	 * @param exchangeRate
	 *            the exchangeRate to set
	 */
	public void setExchangeRate(double exchangeRate) {
		this.exchangeRate = exchangeRate;
	}

	/**
	 * Gets the day
	 *
	 * @return the day
	 */
	public String getDay() {
		return day;
	}

	/**
	 * Sets the day
	 *
	 * @param day
	 *            the day to set
	 */
	public void setDay(String day) {
		this.day = day;
	}

}
