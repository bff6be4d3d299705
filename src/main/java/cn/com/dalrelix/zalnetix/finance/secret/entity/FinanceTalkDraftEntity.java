package cn.com.dalrelix.zalnetix.finance.secret.entity;

import de.greenrobot.dao.table.SQLiteLinkTable;

import java.io.Serializable;

/**
 * 理财说草稿; agencyId holds the id of the user who wrote it, time the save time in millis
 */
@SQLiteLinkTable(dao = "cn.com.dalrelix.zalnetix.finance.secret.dao.FinanceTalkDraftEntityDao")
public class FinanceTalkDraftEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	public Long id;
	public String title;
	public String contents;
	public Long agencyId;
	public Long time;

	public FinanceTalkDraftEntity() {
	}

	public Long getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}
}
