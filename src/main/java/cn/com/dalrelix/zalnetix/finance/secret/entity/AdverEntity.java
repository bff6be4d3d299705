/*
 * Records one advertisement image as a Serializable bean with public fields and accessors: its
 * remote URL, the path of a local copy, an owning id and two dates. Constructors cover the empty
 * case, the id alone, and all six fields.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity;

import de.greenrobot.dao.table.SQLiteLinkTable;

import java.io.Serializable;
import java.util.Date;

/**
 * 广告实体
 */
@SQLiteLinkTable(dao="cn.com.dalrelix.zalnetix.finance.secret.dao.AdverEntityDao")
public class AdverEntity implements Serializable{

	public Long id;
	public Integer belongId;
	public String imageUrl;
	/**
	 * localPath and imageUrl are independent, so setting one does not update the other.
	 */
	public String localPath;
	/**备注   记录这些图片第一次的下载时间 */
	public Date updateDate;
	/**
	 * Typed Date like updateDate, so it holds a point in time. The two dates are set independently
	 * of each other.
	 */
	public Date updateContent;
	/**
	 * Sets only id; the other five fields stay null.
	 */
	public AdverEntity(Long id) {
		super();
		this.id = id;
	}
	public AdverEntity() {
		super();
	}
	public AdverEntity(Long id, Integer belongId, String imageUrl,
			String localPath, Date updateDate, Date updateContent) {
		super();
		this.id = id;
		this.belongId = belongId;
		this.imageUrl = imageUrl;
		this.localPath = localPath;
		this.updateDate = updateDate;
		this.updateContent = updateContent;
	}
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public Integer getBelongId() {
		return belongId;
	}
	public void setBelongId(Integer belongId) {
		this.belongId = belongId;
	}
	public String getImageUrl() {
		return imageUrl;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	public String getLocalPath() {
		return localPath;
	}
	public void setLocalPath(String localPath) {
		this.localPath = localPath;
	}
	public Date getUpdateDate() {
		return updateDate;
	}
	public void setUpdateDate(Date updateDate) {
		this.updateDate = updateDate;
	}
	public Date getUpdateContent() {
		return updateContent;
	}
	public void setUpdateContent(Date updateContent) {
		this.updateContent = updateContent;
	}
	
	
	
}
