/*
 * Serializable wrapper around a list of consultation contacts; the list is null until assigned.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity;

import java.io.Serializable;
import java.util.List;

public class ChatContactsList implements Serializable {
	private static final long serialVersionUID = 1L;
	
	public List<ConsultationContactsEntity> consultationMsg;
}
