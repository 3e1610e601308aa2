/*
 * Holds one pending withdrawal action: its type, amount, currency, attached key and comment. It
 * also converts lists of these actions to and from a compact text form, with records joined by ';'
 * and fields by ','. On write, toString(list) drops zero-amount actions and formats each one with
 * toString(model). On read, toObjectsList splits on ';', parses each part with toObject, and skips
 * any part that fails or has a zero amount. The key also carries the creation time, because
 * toObject parses it as epoch milliseconds. calculatePendingRefunded totals the amounts of a
 * parsed list.
 */
package biz.talrenor.platform.generic.shared.entities;

import biz.talrenor.platform.generic.shared.BigDecimalOperations;
import biz.talrenor.platform.generic.shared.ParserUtils;
import biz.talrenor.platform.generic.shared.Utils;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class EPendingWithdrawalActionModel extends EObjectModel {
	private String type;
	private String attachedKey;
	private String comment;
	private double amount;
	private String currency;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getAttachedKey() {
		return attachedKey;
	}

	public void setAttachedKey(String attachedKey) {
		this.attachedKey = attachedKey;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public double getAmount() {
		return amount;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	/**
	 * Field order is key, type, amount, currency, attachedKey, comment, owner, and it must match
	 * toObject. Commas and semicolons in the comment are written as spaces; the other fields must
	 * not contain ',' or ';', or the record no longer splits into seven fields.
	 */
	public static String toString(EPendingWithdrawalActionModel m) {
		String type = m.getType();
		String commentString = m.getComment() == null ? null : m.getComment().replace(',', ' ').replace(';', ' ');
		// An empty comment is stored as the placeholder na, so its field is never blank. toObject
		// does not translate the placeholder back, so the read comment is the literal text na.
		if(Utils.isEmpty(commentString)) {
			commentString = "na";
		}
		String attachedKeyString = m.getAttachedKey();
		// A null attached key is also written as na and comes back as the text na, not null.
		if(attachedKeyString == null) {
			attachedKeyString = "na";
		}
		// The amount is written with Java's default double text, so 12.5 becomes "12.5".
		String amountString = m.getAmount() + "";
		String currencyString = m.getCurrency();

		return Utils.createSplitterString(",", new String[] {m.getKey(), type, amountString, currencyString, attachedKeyString, commentString, m.getOwner()});
	}

	public static String toString(List<EPendingWithdrawalActionModel> list) {
		List<String> objectStringList = new LinkedList<String>();
		for(EPendingWithdrawalActionModel av: list) {
			// Zero-amount actions are never written. toObjectsList skips them again on read.
			if(av.getAmount() == 0) {
				continue;
			}
			objectStringList.add(EPendingWithdrawalActionModel.toString(av));
		}
		return Utils.createSplitterString(";", objectStringList);
	}

	public static EPendingWithdrawalActionModel toObject(String objectString) {
		if(Utils.isEmpty(objectString)) {
			return null;
		}
		List<String> objectFields = Utils.convertStringToStringList(objectString, ",");
		// A record must split into exactly seven fields. Any other count throws, and toObjectsList
		// catches that and skips the record.
		if(objectFields.size() != 7)
			throw new RuntimeException("Invalid text to convert pending withdrawal action model to!");

		EPendingWithdrawalActionModel result = new EPendingWithdrawalActionModel();
		result.setKey(objectFields.get(0));
		// The key must be a decimal count of milliseconds. A non-numeric key makes Long.parseLong
		// throw NumberFormatException, which also only skips the record in toObjectsList.
		result.setCreationTime(new Date(Long.parseLong(result.getKey())));
		result.setType(objectFields.get(1));
		result.setAmount(ParserUtils.toDouble(objectFields.get(2)));
		result.setCurrency(objectFields.get(3));
		result.setAttachedKey(objectFields.get(4));
		result.setComment(objectFields.get(5));
		result.setOwner(objectFields.get(6));

		return result;
	}

	/**
	 * Null input gives an empty list. Empty segments, zero amounts and records that fail to parse
	 * are skipped.
	 */
	public static List<EPendingWithdrawalActionModel> toObjectsList(String pendingWithdrawalList) {
		try {
			if(pendingWithdrawalList == null) {
				return new LinkedList<EPendingWithdrawalActionModel>();
			}
			List<EPendingWithdrawalActionModel> result = new LinkedList<EPendingWithdrawalActionModel>();
			// Empty segments such as the middle one in "a;;b" reach toObject as "" and come back
			// null, so they are skipped below.
			String[] parts = pendingWithdrawalList.split(";");
			for(String s: parts) {
				EPendingWithdrawalActionModel av;
				try {
					av = EPendingWithdrawalActionModel.toObject(s);
				}catch(Exception e) {
					continue;
				}
				if(av == null) {
					continue;
				}
				if(av.getAmount() == 0) {
					continue;
				}
				result.add(av);
			}
			return result;
		}catch(Exception e) {
			return new LinkedList<EPendingWithdrawalActionModel>();
		}
	}

	/**
	 * Adds the amounts one by one with BigDecimalOperations.sum; for example, amounts 10 and 2.5
	 * give 12.5. A null list gives 0.
	 */
	public static double calculatePendingRefunded(List<EPendingWithdrawalActionModel> list) {
		if(list == null)
			return 0;
		double totalPending = 0;
		for(EPendingWithdrawalActionModel action: list) {
			totalPending = BigDecimalOperations.sum(totalPending, action.getAmount());
		}
		return totalPending;	
	}
}
