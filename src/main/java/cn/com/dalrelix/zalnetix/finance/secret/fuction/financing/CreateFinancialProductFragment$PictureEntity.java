/*
 * Serializable holder that pairs a picture's source URI with the local cache URI used for display
 * and upload, and keeps a reference to the fragment it was created for.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.financing;

import java.io.Serializable;

@SuppressWarnings("serial")
public class CreateFinancialProductFragment$PictureEntity implements
		Serializable {
	final CreateFinancialProductFragment fragment;
	/** 原始图片 */
	public String originUri;
	/** 显示图片 */
	public String cacheUri;

	public CreateFinancialProductFragment$PictureEntity(final CreateFinancialProductFragment fragment,
			final String originUri, final String cacheUri) {
		super();
		this.fragment = fragment;
		this.originUri = originUri;
		this.cacheUri = cacheUri;
	}
}
