package cn.com.dalrelix.zalnetix.productor.contrants;

import cn.com.dalrelix.zalnetix.productor.MdlPdtPluginsViewIndependFactory.MdlPdtPluginsViewIndependDefault;
import cn.com.dalrelix.zalnetix.productor.contrants.MdlPdtType.MdlPdtSourceType;

/**
 * 产品列表来源：每次获取都是新的配置，页面可以各自修改
 */
public class MdlPdtSource implements MdlPdtSourceInterface {

	private static final long serialVersionUID = 1L;

	private final MdlPdtSourceType sourceType;

	private String onlyOnePageValue;

	private transient MdlPdtOnlyKeyGenerateListener onlyKeyGenerateListener;

	private MdlPdtPluginsViewIndependDefault notFindOnlyPageDefault;

	private MdlPdtSource(MdlPdtSourceType sourceType) {
		this.sourceType = sourceType;
	}

	public static MdlPdtSourceInterface getSourceType(MdlPdtSourceType sourceType) {
		return new MdlPdtSource(sourceType);
	}

	@Override
	public String getDescrible() {
		return sourceType.getDescrible();
	}

	@Override
	public MdlPdtSourceType getSourceType() {
		return sourceType;
	}

	@Override
	public String getOnlyOnePageValue() {
		return onlyOnePageValue;
	}

	@Override
	public void setOnlyOnePageValue(String onlyOnePageValue) {
		this.onlyOnePageValue = onlyOnePageValue;
	}

	@Override
	public MdlPdtOnlyKeyGenerateListener getOnlyKeyGenerateListener() {
		return onlyKeyGenerateListener;
	}

	@Override
	public void setOnlyKeyGenerateListener(MdlPdtOnlyKeyGenerateListener listener) {
		this.onlyKeyGenerateListener = listener;
	}

	@Override
	public MdlPdtPluginsViewIndependDefault getNotFindOnlyPageDefault() {
		return notFindOnlyPageDefault;
	}

	@Override
	public void setNotFindOnlyPageDefault(MdlPdtPluginsViewIndependDefault notFindOnlyPageDefault) {
		this.notFindOnlyPageDefault = notFindOnlyPageDefault;
	}
}
