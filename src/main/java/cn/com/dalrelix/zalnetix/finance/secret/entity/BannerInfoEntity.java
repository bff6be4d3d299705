/*
 * Serializable banner record holding a title, image URL and link URL as public strings.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity;

import java.io.Serializable;

public class BannerInfoEntity implements Serializable {
	public String title;
	public String imgUrl;
	public String linkUrl;
}
