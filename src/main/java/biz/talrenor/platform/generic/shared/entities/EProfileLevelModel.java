/*
 * Describes one profile level: id, name, balance, trades, an automatic-promotion flag, the id of
 * the next level and a minimum deposit. objectToString and stringToObject convert a level to and
 * from one line through the Utils list helpers. Both use the fixed order id, name, balance,
 * trades, automatic promotion, next level id, minimum deposit, so they must change together.
 */
package biz.talrenor.platform.generic.shared.entities;

import biz.talrenor.platform.generic.shared.ParserUtils;
import biz.talrenor.platform.generic.shared.Utils;

import java.util.LinkedList;
import java.util.List;

public class EProfileLevelModel extends EObjectModel
{
	private String id;
	private String name;
	private double balance;
	private int trades;
	private boolean automaticPromotion;
	private String nextLevelID;
	private double minDeposit;
	
	public double getMinDeposit()
	{
		return minDeposit;
	}

	public void setMinDeposit(double minDeposit)
	{
		this.minDeposit = minDeposit;
	}

	public String getId()
	{
		return id;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public double getBalance()
	{
		return balance;
	}

	public void setBalance(double balance)
	{
		this.balance = balance;
	}

	public int getTrades()
	{
		return trades;
	}

	public void setTrades(int trades)
	{
		this.trades = trades;
	}

	public boolean isAutomaticPromotion()
	{
		return automaticPromotion;
	}

	public void setAutomaticPromotion(boolean automaticPromotion)
	{
		this.automaticPromotion = automaticPromotion;
	}

	public String getNextLevelID()
	{
		return nextLevelID;
	}

	public void setNextLevelID(String nextLevelID)
	{
		this.nextLevelID = nextLevelID;
	}
	
	/**
	 * Numbers and the flag are written as Java's default text; for example, a balance of 250
	 * becomes 250.0 and the flag becomes true or false.
	 */
	public static String objectToString(EProfileLevelModel mlm)
	{
		List<String> list = new LinkedList<String>();
		list.add(mlm.getId());
		list.add(mlm.getName());
		list.add(mlm.getBalance() + "");
		list.add(mlm.getTrades() + "");
		list.add(mlm.isAutomaticPromotion() + "");
		// A null next level is written as the text null; stringToObject reads that text back as null.
		list.add(mlm.getNextLevelID() + "");
		list.add(mlm.getMinDeposit() + "");
		
		return Utils.convertStringListToString(list);
	}
	
	public static EProfileLevelModel stringToObject(String mlmLine)
	{
		EProfileLevelModel mlm = new EProfileLevelModel();
		// An empty line gives a level with every field at its default instead of an error.
		if (Utils.isEmpty(mlmLine))
			return mlm;
		
		List<String> list = Utils.convertStringToStringList(mlmLine, true);
		// The first five fields are required, and fewer raise a RuntimeException. The next level
		// id and minimum deposit are optional, so lines with five or six fields still load and
		// leave the missing fields at null or 0.0.
		if (list.size() < 5)
			throw new RuntimeException("Invalid text to convert to mlm bonus entry: " + mlmLine);
		
		mlm.setId(list.get(0));
		mlm.setName(list.get(1));
		mlm.setBalance(ParserUtils.toDouble(list.get(2)));
		mlm.setTrades(ParserUtils.toInt(list.get(3)));
		mlm.setAutomaticPromotion(ParserUtils.toBoolean(list.get(4)));
		if (list.size() > 5 && !"null".equals(list.get(5)))
			mlm.setNextLevelID(list.get(5));
		if (list.size() > 6)
			mlm.setMinDeposit(ParserUtils.toDouble(list.get(6)));
		
		return mlm;
	}
}
