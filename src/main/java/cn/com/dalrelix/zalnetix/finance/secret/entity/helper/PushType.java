/*
 * Enumerates push message types keyed by the numeric strings "0" through "10", plus Null keyed by
 * "-1" as an error marker. getPushType turns a received type string back into a constant.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity.helper;

/**
 * 消息推送类型
 * 
 */
public enum PushType
{
	Null("-1", "错误的推送类型"), BecomeOwner("0", "申请成为客户专属理财师"), CustomerAgree(
			"1", "客户同意理财师专属申请"), CustomerUnAgree("2", "客户拒绝理财师专属申请"), CustomerReversion(
			"3", "客户预约理财师"), CustomerAddByZhuDong("4", "客户主动添加专属添加理财师"), CustomerAddByConsult(
			"5", "客户通过咨询主动添加专属添加理财师"), CustomerAddByReversion("6",
					"客户通过预约主动添加专属添加理财师"), CancelAdvisor("7", "客户取消专属理财师"), AdvisorAccessAppointment("8",
							"理财师接受预约"), AdvisorRefuseAppointment("9", "理财师拒绝预约"), Feedback(
									"10", "反馈有回复了");

	final String type;
	final String describle;

	private PushType(String type, String describle)
	{
		this.type = type;
		this.describle = describle;
	}

	public String getType()
	{
		return type;
	}

	public String getDescrible()
	{
		return describle;
	}

	/**
	 * 推送类型
	 * 
	 * @param type
	 * @return
	 */
	public static PushType getPushType(String type)
	{
		for (PushType pushType : PushType.values())
		{
			if (pushType.getType().equals(type)) return pushType;
		}
		// Matching is exact on the string, so "03" or " 3" does not match "3". Anything unmatched,
		// including null, yields the Null constant rather than a null reference.
		return PushType.Null;
	}

}
