/*
 * Carries one unit's row, with the id and name of its plan, as public mutable fields set only by
 * the constructor; Example prints unitId and unitName.
 */
package com.zenletor.e.services.kernel.entity;

public class UnitEntity {

	public int unitId;
	public int planId;
	public Integer userId;
	public String unitName;
	public String planName;
	public int unitStat;
	public int pauseStat;
	public double unitBid;
	public double clks;
	public double shows;
	public double trans;
	public double paySum;
	public double avgPrice;
	public double clkRate;
	public double showPay;
	public int allNegativeCnt;

	/**
	 * Values are stored in parameter order with no checks; the doubles run clks, shows, trans,
	 * paySum, an order that differs from the other row classes.
	 */
	public UnitEntity(int unitId, int planId, Integer userId, String unitName,
			String planName, int unitStat, int pauseStat, double unitBid,
			double clks, double shows, double trans, double paySum,
			double avgPrice, double clkRate, double showPay, int allNegativeCnt) {
		this.unitId = unitId;
		this.planId = planId;
		this.userId = userId;
		this.unitName = unitName;
		this.planName = planName;
		this.unitStat = unitStat;
		this.pauseStat = pauseStat;
		this.unitBid = unitBid;
		this.clks = clks;
		this.shows = shows;
		this.trans = trans;
		this.paySum = paySum;
		this.avgPrice = avgPrice;
		this.clkRate = clkRate;
		this.showPay = showPay;
		this.allNegativeCnt = allNegativeCnt;
	}
}
