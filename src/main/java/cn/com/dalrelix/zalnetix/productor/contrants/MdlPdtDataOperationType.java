package cn.com.dalrelix.zalnetix.productor.contrants;

/**
 * 列表数据的操作方式：ADD 追加下一页，Clear 清空后重新加载
 */
public enum MdlPdtDataOperationType {
	ADD, Clear
}
