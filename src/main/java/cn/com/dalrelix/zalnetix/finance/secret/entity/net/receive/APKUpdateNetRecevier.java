package cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive;

import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractUnLoginNetRecevier;

/**
 * Update-check response that needs no login. The parsed payload lands in datas.
 */
public class APKUpdateNetRecevier extends AbstractUnLoginNetRecevier{

	private static final long serialVersionUID = 5413036754089518899L;
	
	public APKUpdateNetRecevier$APKUpdateRecever datas;

}
