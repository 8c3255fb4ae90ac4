/*
 * Carries one keyword's row as public mutable fields set by the constructor; Example takes winfoId
 * for the modify request, showWord as a pool task and unitId for the word lookup, while userId is
 * the only boxed, nullable field.
 */
package com.zenletor.e.services.kernel.entity;

public class WordEntity {

	public int wordId;
	public int winfoId;
	public int wordStat;
	public int pauseStat;
	public int activeStat;
	public int unitId;
	public int planId;
	public Integer userId;
	public String showWord;
	public String unitName;
	public String planName;
	public int wMatch;
	public int showqStat;
	public double bid;
	public double unitBid;
	public double clks;
	public double paySum;
	public double shows;
	public double trans;
	public double avgPrice;
	public double clkRate;
	public double showPay;
	public String wUrl;
	public String wCtrl;
	public String offlineReason;

	/**
	 * The 25 parameters lead with eight ids and states, then names, then numbers; adjacent
	 * same-typed parameters such as bid and unitBid or the seven doubles after them can be swapped
	 * in a call without any compile error, and offlineReason comes last.
	 */
	public WordEntity(int wordId, int winfoId, int wordStat, int pauseStat,
			int activeStat, int unitId, int planId, Integer userId,
			String showWord, String unitName, String planName, int wMatch,
			int showqStat, double bid, double unitBid, double clks,
			double paySum, double shows, double trans, double avgPrice,
			double clkRate, double showPay, String wUrl, String wCtrl,
			String offlineReason) {
		this.wordId = wordId;
		this.winfoId = winfoId;
		this.wordStat = wordStat;
		this.pauseStat = pauseStat;
		this.activeStat = activeStat;
		this.unitId = unitId;
		this.planId = planId;
		this.userId = userId;
		this.showWord = showWord;
		this.unitName = unitName;
		this.planName = planName;
		this.wMatch = wMatch;
		this.showqStat = showqStat;
		this.bid = bid;
		this.unitBid = unitBid;
		this.clks = clks;
		this.paySum = paySum;
		this.shows = shows;
		this.trans = trans;
		this.avgPrice = avgPrice;
		this.clkRate = clkRate;
		this.showPay = showPay;
		this.wUrl = wUrl;
		this.wCtrl = wCtrl;
		this.offlineReason = offlineReason;
	}
}
