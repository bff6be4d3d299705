package cn.com.dalrelix.zalnetix.finance.secret.entity;

import de.greenrobot.dao.table.SQLiteLinkTable;

import java.io.Serializable;
import java.util.Date;

/**
 * 机构数据最后修改时间, compared with the server's to decide whether the agencies are loaded again
 */
@SQLiteLinkTable(dao = "cn.com.dalrelix.zalnetix.finance.secret.dao.AgencyLastModifyDateEntityDao")
public class AgencyLastModifyDateEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	public Long id;
	public Date lastModifyDate;
}
