/*
 * Carries one plan's row as public mutable fields, all set by the constructor; Example reads
 * planId to ask for the plan's units and prints planName; userId is a boxed Integer that may be
 * null.
 */
package com.zenletor.e.services.kernel.entity;

public class PlanEntity {

	public int planId;
	public Integer userId;
	public int allIpBlackCnt;
	public int pauseStat;
	public int planStat;
	public double trans;
	public double avgPrice;
	public double cproPrice;
	public double clks;
	public double showPay;
	public String wBudget;
	public String planName;
	public String wRegion;
	public double paySum;
	public double clkRate;
	public int cproStat;
	public int showProb;
	public int allNegativeCnt;
	public double shows;

	/**
	 * The 19 arguments are copied as given; wBudget, planName and wRegion are three adjacent
	 * Strings, so a call that swaps them still compiles and stores wrong values silently.
	 */
	public PlanEntity(int planId, Integer userId, int allIpBlackCnt, int pauseStat,
			int planStat, double trans, double avgPrice, double cproPrice,
			double clks, double showPay, String wBudget, String planName,
			String wRegion, double paySum, double clkRate, int cproStat,
			int showProb, int allNegativeCnt, double shows) {
		this.planId = planId;
		this.userId = userId;
		this.allIpBlackCnt = allIpBlackCnt;
		this.pauseStat = pauseStat;
		this.planStat = planStat;
		this.trans = trans;
		this.avgPrice = avgPrice;
		this.cproPrice = cproPrice;
		this.clks = clks;
		this.showPay = showPay;
		this.wBudget = wBudget;
		this.planName = planName;
		this.wRegion = wRegion;
		this.paySum = paySum;
		this.clkRate = clkRate;
		this.cproStat = cproStat;
		this.showProb = showProb;
		this.allNegativeCnt = allNegativeCnt;
		this.shows = shows;
	}
}
