package cn.com.dalrelix.zalnetix.finance.secret.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * 预约: an appointment of an advisor (userId) with a client
 */
public class ReserAppointmentInfoEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	public Long appointmentId;
	public Integer userId;
	public Integer clientId;
	public String clientName;
	public String subject;
	public String callType;
	public String callTypeName;
	public Date startTime;
	public Date endTime;
	public String officeAddress;
	public String planDetails;
}
