/*
 * Carries an update reply for calls made without login; the reply lands in datas as an
 * APKUpdateRecever holding version, package, upgrade and checksum fields.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive;

import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractUnLoginNetRecevier;

public class APKUpdateNetRecevier extends AbstractUnLoginNetRecevier{

	private static final long serialVersionUID = 5413036754089518899L;
	
	public APKUpdateRecever datas;

	public static class APKUpdateRecever{
	
		public float versionNo;
		public String apkUrl;
		public String apkName;
		public boolean forcedUpgrade;
		/**
		 * Boxed Float, unlike the primitive versionNo, so it can be null where versionNo defaults
		 * to zero.
		 */
		public Float minUpgradeVersionNo;
		public String updateContent;
		public String apkMd5;
	}
}
