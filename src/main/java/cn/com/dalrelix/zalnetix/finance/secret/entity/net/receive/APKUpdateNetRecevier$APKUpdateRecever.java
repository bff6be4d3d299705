/*
 * Top-level copy of the nested APKUpdateRecever type, with the same seven public fields and no
 * behaviour.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive;

public class APKUpdateNetRecevier$APKUpdateRecever{
	
	public float versionNo;
	public String apkUrl;
	public String apkName;
	public boolean forcedUpgrade;
	public Float minUpgradeVersionNo;
	public String updateContent;
	public String apkMd5;
}
