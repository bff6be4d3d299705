/*
 * Serializable holder for a custom chat message's id, url, title, content and type, all public and
 * set directly.
 */
package cn.com.dalrelix.zalnetix.finance.secret.easemob.conversation;

import java.io.Serializable;

/**
 * 自定义消息的内容实体
 */
public class EasemobConversionTextEntity implements Serializable {

	private static final long serialVersionUID = 1L;
	public long id;
	public String url;
	public String title;
	public String content;
	public int type;
}
