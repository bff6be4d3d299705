package cn.com.dalrelix.zalnetix.finance.secret.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * 市场资讯: an article shown on the home page and in the information list, opened at url
 */
public class MakitInfomationEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	public String title;
	public String content;
	public String url;
	public String imageUrl;
	public Date createTime;

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getUrl() {
		return url;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public Date getCreateTime() {
		return createTime;
	}
}
