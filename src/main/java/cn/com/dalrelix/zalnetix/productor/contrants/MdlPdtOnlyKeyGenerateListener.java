package cn.com.dalrelix.zalnetix.productor.contrants;

import cn.com.dalrelix.zalnetix.productor.entity.MdlPdtCommonEntityInerface;

/**
 * 由页面自己生成列表项显示层的唯一标识，返回 null 时按默认规则生成
 */
public interface MdlPdtOnlyKeyGenerateListener {

	public String getOnlyKey(MdlPdtSourceInterface pdtTypeSource, MdlPdtCommonEntityInerface mdlPdtCommonEntityInerface);
}
