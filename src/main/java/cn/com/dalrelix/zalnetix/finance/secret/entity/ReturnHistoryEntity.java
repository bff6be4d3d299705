/*
 * One return row: a period label, a Double return figure and two Integer rank numbers, stored
 * under a nullable Long key for a named DAO.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity;

import de.greenrobot.dao.table.SQLiteLinkTable;

import java.io.Serializable;

@SQLiteLinkTable(dao = "cn.com.dalrelix.zalnetix.finance.secret.dao.ReturnHistoryEntityDao")
public class ReturnHistoryEntity implements Serializable  {

	public Long id;
	public String period;
	public Double returnValue;
	/**
	 * The two rank fields are stored independently; nothing here checks that currentRank lies
	 * between 1 and rankCount, and either may be null.
	 */
	public Integer currentRank;
	public Integer rankCount;

	public ReturnHistoryEntity() {
	}

	public ReturnHistoryEntity(Long id) {
		this.id = id;
	}

	/**
	 * Positional arguments; currentRank and rankCount are both Integer, so passing them in the
	 * wrong order compiles.
	 */
	public ReturnHistoryEntity(Long id, String period, Double returnValue, Integer currentRank, Integer rankCount) {
		this.id = id;
		this.period = period;
		this.returnValue = returnValue;
		this.currentRank = currentRank;
		this.rankCount = rankCount;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getPeriod() {
		return period;
	}

	public void setPeriod(String period) {
		this.period = period;
	}

	public Double getReturnValue() {
		return returnValue;
	}

	public void setReturnValue(Double returnValue) {
		this.returnValue = returnValue;
	}

	public Integer getCurrentRank() {
		return currentRank;
	}

	public void setCurrentRank(Integer currentRank) {
		this.currentRank = currentRank;
	}

	public Integer getRankCount() {
		return rankCount;
	}

	public void setRankCount(Integer rankCount) {
		this.rankCount = rankCount;
	}

}
