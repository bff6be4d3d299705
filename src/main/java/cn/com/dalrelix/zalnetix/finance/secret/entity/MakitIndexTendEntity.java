/*
 * One point of an index trend: a price date with its closing value, persisted through the
 * annotated DAO.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity;

import de.greenrobot.dao.table.SQLiteLinkTable;

import java.io.Serializable;
import java.util.Date;

@SQLiteLinkTable(dao = "cn.com.dalrelix.zalnetix.finance.secret.dao.MakitIndexTendEntityDao")
public class MakitIndexTendEntity implements Serializable {

	public Date priceDate;
	/**
	 * Held as a boxed Float, unlike the Double prices in MakitIndexEntity, so it can be null and
	 * uses a narrower type.
	 */
	public Float close;

	public MakitIndexTendEntity() {
	}

	public MakitIndexTendEntity(Date priceDate, Float close) {
		this.priceDate = priceDate;
		this.close = close;
	}

	public Date getPriceDate() {
		return priceDate;
	}

	public void setPriceDate(Date priceDate) {
		this.priceDate = priceDate;
	}

	public Float getClose() {
		return close;
	}

	public void setClose(Float close) {
		this.close = close;
	}
}
