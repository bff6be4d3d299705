/*
 * Persists a plan entry holding a display name, a target client count and a picture reference,
 * linked by string to its DAO class. Fields are public with matching getters and setters. The
 * id-only and empty constructors leave the rest null, and the four-argument constructor sets all
 * fields in declaration order.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity;

import de.greenrobot.dao.table.SQLiteLinkTable;

import java.io.Serializable;

/**
 * 精彩策划entity
 * 
 */
@SQLiteLinkTable(dao = "cn.com.dalrelix.zalnetix.finance.secret.dao.BestPlanInfoEntityDao")
public class BestPlanInfoEntity implements Serializable {

	public Long id;
	// 传递服务接口
	public String fullName; // 名称
	public Integer clientNum; // 目标客户数
	public String userPic; // 客户头像

	public BestPlanInfoEntity() {
	}

	public BestPlanInfoEntity(Long id) {
		this.id = id;
	}

	public BestPlanInfoEntity(Long id, String fullName, Integer clientNum,
			String userPic) {
		this.id = id;
		this.fullName = fullName;
		this.clientNum = clientNum;
		this.userPic = userPic;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getFullName() {
		return fullName;
	}

	public void setFullName(String fullName) {
		this.fullName = fullName;
	}

	public Integer getClientNum() {
		return clientNum;
	}

	public void setClientNum(Integer clientNum) {
		this.clientNum = clientNum;
	}

	public String getUserPic() {
		return userPic;
	}

	public void setUserPic(String userPic) {
		this.userPic = userPic;
	}

}
