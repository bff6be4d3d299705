package cn.com.dalrelix.zalnetix.productor.fuction.mainproductor.chooseproductor;

import cn.com.dalrelix.zalnetix.productor.contrants.MdlPdtType;
import cn.com.dalrelix.zalnetix.productor.entity.MdlPdtCommonEntityInerface;

import java.util.HashMap;

/**
 * 理财选择的的回调功能
 */
public interface MdlPdtMainChooseLayoutListener
{
	/**
	 * 整个页面都在等待选择的
	 */
	public HashMap<String, MdlPdtCommonEntityInerface> getHasChooseProductors();

	/**
	 * 调用资源类型
	 */
	public MdlPdtType.MdlPdtSourceType getSourceType();

	/**
	 * 已经选定的提示和影响UI变化
	 */
	public void doTipsHasCheck(int positin, String flag, MdlPdtCommonEntityInerface item, boolean checked);
}
