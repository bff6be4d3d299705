package cn.com.dalrelix.JinKuAgency.entity;

/**
 * 理财师汇总页的一行：名称、带单位的数值和左边的图标
 */
public class AdvisorSummaryItemModel {
	public String name;
	public String number;
	/** 图标的drawable资源，0表示没有 */
	public int labelUri;
}
