package cn.com.dalrelix.zalnetix.productor.contrants;

import java.io.Serializable;

import cn.com.dalrelix.zalnetix.productor.MdlPdtPluginsViewIndependFactory.MdlPdtPluginsViewIndependDefault;
import cn.com.dalrelix.zalnetix.productor.contrants.MdlPdtType.MdlPdtSourceType;

/**
 * 产品列表来源的配置：来源类型、唯一显示界面、唯一标识生成监听和找不到显示层时的默认值
 */
public interface MdlPdtSourceInterface extends Serializable {

	public String getDescrible();

	public MdlPdtSourceType getSourceType();

	public String getOnlyOnePageValue();

	public void setOnlyOnePageValue(String onlyOnePageValue);

	public MdlPdtOnlyKeyGenerateListener getOnlyKeyGenerateListener();

	public void setOnlyKeyGenerateListener(MdlPdtOnlyKeyGenerateListener listener);

	public MdlPdtPluginsViewIndependDefault getNotFindOnlyPageDefault();

	public void setNotFindOnlyPageDefault(MdlPdtPluginsViewIndependDefault notFindOnlyPageDefault);
}
