/*
 * Carries one monitored word's row, with the names of its unit and plan beside their ids, as
 * public mutable fields filled only by the constructor; userId is the one boxed field and may be
 * null.
 */
package com.zenletor.e.services.kernel.entity;

public class MoniWordEntity {

	public String showWord;
	public String unitName;
	public String planName;
	public int wordStat;
	public double bid;
	public int wMatch;
	public int showqStat;
	public double clks;
	public double paySum;
	public double shows;
	public double trans;
	public double avgPrice;
	public double clkRate;
	public double showPay;
	public String wUrl;
	public int winfoId;
	public int wordId;
	public int unitId;
	public int planId;
	public Integer userId;
	public double unitBid;
	public int pauseStat;
	public String shadowWurl;
	public String wCtrl;

	/**
	 * The 24 parameters are stored in the order given with no checks; seven doubles from clks to
	 * showPay sit side by side, so swapping two of them still compiles, and here paySum precedes
	 * shows, the reverse of FolderEntity.
	 */
	public MoniWordEntity(String showWord, String unitName, String planName, int wordStat,
			double bid, int wMatch, int showqStat, double clks,
			double paySum, double shows, double trans, double avgPrice,
			double clkRate, double showPay, String wUrl, int winfoId,
			int wordId, int unitId, int planId, Integer userId,
			double unitBid, int pauseStat, String shadowWurl, String wCtrl) {
		this.showWord = showWord;
		this.unitName = unitName;
		this.planName = planName;
		this.wordStat = wordStat;
		this.bid = bid;
		this.wMatch = wMatch;
		this.showqStat = showqStat;
		this.clks = clks;
		this.paySum = paySum;
		this.shows = shows;
		this.trans = trans;
		this.avgPrice = avgPrice;
		this.clkRate = clkRate;
		this.showPay = showPay;
		this.wUrl = wUrl;
		this.winfoId = winfoId;
		this.wordId = wordId;
		this.unitId = unitId;
		this.planId = planId;
		this.userId = userId;
		this.unitBid = unitBid;
		this.pauseStat = pauseStat;
		this.shadowWurl = shadowWurl;
		this.wCtrl = wCtrl;
	}
}
