/*
 * Names currency codes and lists the codes counted as portfolio currencies, which are filled in
 * when the class loads. isFiatCurrency treats any other code as fiat.
 */
package biz.talrenor.platform.generic.shared;

import java.util.LinkedList;
import java.util.List;

public class CurrencyConstants {
	public static final String EUR = "EUR";
	public static final String USD = "USD";
	public static final String RON = "RON";
	public static final String GBP = "GBP";
	public static final String RUB = "RUB";

	public static final String BTC = "BTC";
	public static final String ETH = "ETH";
	public static final String RCC = "RCC";
	
	public static final String BTCUSD = "BTCUSD";
	public static final String ETHUSD = "ETHUSD";
	
	public static final int BTC_PRICE_DIGITS = 8;
	public static final int BTC_AMOUNT_DIGITS = 6;
	
	/**
	 * Public and mutable, so adding to or removing from it changes what isFiatCurrency returns.
	 */
	public static final List<String> portfolioCurrencies = new LinkedList<String>(); 
	static {
		portfolioCurrencies.add(BTC);
		portfolioCurrencies.add(ETH);
		portfolioCurrencies.add(RCC);
	}
	
	/**
	 * Matches exactly and is case-sensitive, so "btc", unknown codes and null all count as fiat.
	 */
	public static final boolean isFiatCurrency(String currency) {
		return !portfolioCurrencies.contains(currency);
	}
}
