package cn.com.dalrelix.JinKuAgency.entity;

import java.io.Serializable;

/**
 * 有预约的日期（/api/Appointment/GetAppointmentDate 的一项）。代码里还没有读取它的字段。
 */
public class ReservationEntity implements Serializable {
}
