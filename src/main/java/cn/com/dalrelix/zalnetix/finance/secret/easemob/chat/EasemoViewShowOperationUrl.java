/*
 * An empty serializable class with only a fixed version id.
 */
package cn.com.dalrelix.zalnetix.finance.secret.easemob.chat;

import java.io.Serializable;

public class EasemoViewShowOperationUrl implements Serializable{
	
	private static final long serialVersionUID = -2113161517828373671L;
}
