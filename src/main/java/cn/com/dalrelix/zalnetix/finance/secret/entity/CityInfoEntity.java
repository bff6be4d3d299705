package cn.com.dalrelix.zalnetix.finance.secret.entity;

import de.greenrobot.dao.table.SQLiteLinkTable;

import java.io.Serializable;

/**
 * 城市, kept locally for the city pickers
 */
@SQLiteLinkTable(dao = "cn.com.dalrelix.zalnetix.finance.secret.dao.CityInfoEntityDao")
public class CityInfoEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	public Long id;
	public Integer cityId;
	public String cityName;
	/**
	 * 全拼, 简拼
	 */
	public String Spelling;
	public String Abbreviation;
	/**
	 * "Y" 为热门城市
	 */
	public String isHot;
	public Integer orderNum;

	public CityInfoEntity() {
	}

	public Integer getCityId() {
		return cityId;
	}

	public String getCityName() {
		return cityName;
	}

	public String getSpelling() {
		return Spelling;
	}
}
