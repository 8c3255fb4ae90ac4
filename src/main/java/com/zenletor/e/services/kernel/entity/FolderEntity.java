/*
 * Holds one folder's row as public fields, set once by the constructor in parameter order; userId
 * is a boxed Integer and can be null, unlike the int fields.
 */
package com.zenletor.e.services.kernel.entity;

public class FolderEntity {

	public int folderId;
	public Integer userId;
	public String folderName;
	public int fStat;
	public int moniWordCount;
	public double clks;
	public double shows;
	public double paySum;

	/**
	 * Arguments are stored unchanged with no checks; note that shows comes before paySum here.
	 */
	public FolderEntity(int folderId, Integer userId, String folderName, int fStat,
			int moniWordCount, double clks, double shows, double paySum) {
		this.folderId = folderId;
		this.userId = userId;
		this.folderName = folderName;
		this.fStat = fStat;
		this.moniWordCount = moniWordCount;
		this.clks = clks;
		this.shows = shows;
		this.paySum = paySum;
	}
}
