/*
 * Maps two-letter asset codes to enum constants, each holding the code and a Chinese label.
 * getProductType turns a code back into a constant by exact, case-sensitive match.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity.helper;

/**
 * 资产适用风险偏好
 * 
 * 
 */
public enum AssetType {
	EQ("EQ", "股票型"), FI("FI", "债券型"), MM("MM", "货币型"), AA("AA", "配置型"), DE("DE",
			"衍生工具基金"), HD("HD", "对冲"), OR("OR", "其他"), RE("RE", "房地产"), TT("TT", "总和");

	final String type;
	final String describle;

	private AssetType(String type, String describle) {
		this.type = type;
		this.describle = describle;
	}

	public String getType() {
		return type;
	}

	public String getDescrible() {
		return describle;
	}

	public static AssetType getProductType(String type) {
		for (AssetType productType : AssetType.values()) {
			if (productType.getType().equals(type))
				return productType;
		}
		// Any code that matches no constant, including null, falls back to MM, so this lookup
		// never returns null.
		return AssetType.MM;
	}

}
