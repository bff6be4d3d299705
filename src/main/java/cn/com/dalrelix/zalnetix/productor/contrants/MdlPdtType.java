package cn.com.dalrelix.zalnetix.productor.contrants;

/**
 * 产品类型：type 为产品类型代码，describle 为产品类型名称（列表标签、筛选条件和实体 type 字段都用名称）
 */
public enum MdlPdtType {

	BP("BP", "银行理财"), PF("PF", "私募基金"), TR("TR", "信托"), FI("FI", "固收理财"), BOE("BOE", "票据理财"), MF("MF", "基金"), Default("Default", "其他");

	private final String type;
	private final String describle;

	private MdlPdtType(String type, String describle) {
		this.type = type;
		this.describle = describle;
	}

	public String getType() {
		return type;
	}

	public String getDescrible() {
		return describle;
	}

	/**
	 * 按名称或代码查找，找不到时为 Default
	 */
	public static MdlPdtType getMdlPdtType(String value) {
		for (MdlPdtType mdlPdtType : values()) {
			if (mdlPdtType.describle.equals(value) || mdlPdtType.type.equals(value))
				return mdlPdtType;
		}
		return Default;
	}

	public static MdlPdtType[] getAllMdlPdtType() {
		return values();
	}

	/**
	 * 基金类型：subType 为基金子类型代码，describle 为基金类型名称
	 */
	public enum MdlPdtMFType {

		BestFund("BestFund", "最佳基金"), AllOver("AllOver", "不限"), StockFund("StockFund", "股票型"), BondFund("BondFund", "债券型"), HybridFund("HybridFund", "混合型"), CurrencyFund("CurrencyFund", "货币型"), NewFunds("NewFunds", "最新基金"), DerivativesFund("DerivativesFund", "衍生品"), HedgeFund("HedgeFund", "对冲基金"), RealEstateFund("RealEstateFund", "房地产基金"), OthersFund("OthersFund", "其他基金");

		private final String subType;
		private final String describle;

		private MdlPdtMFType(String subType, String describle) {
			this.subType = subType;
			this.describle = describle;
		}

		public String getSubType() {
			return subType;
		}

		public String getDescrible() {
			return describle;
		}

		/**
		 * 按子类型代码或名称查找，找不到时为 null
		 */
		public static MdlPdtMFType getMdlPdtMFType(String value) {
			for (MdlPdtMFType mfType : values()) {
				if (mfType.subType.equals(value) || mfType.describle.equals(value))
					return mfType;
			}
			return null;
		}

		public static MdlPdtMFType[] getAllMFType() {
			return values();
		}
	}

	/**
	 * 货币型基金的二级类型
	 */
	public enum MdlPdtSecondMMType {

		CurrencyMM("CurrencyMM", "货币市场"), CurrencyFund("CurrencyFund", "货币型基金");

		private final String subType;
		private final String describle;

		private MdlPdtSecondMMType(String subType, String describle) {
			this.subType = subType;
			this.describle = describle;
		}

		public String getSubType() {
			return subType;
		}

		public String getDescrible() {
			return describle;
		}

		/**
		 * 找不到时为 CurrencyMM
		 */
		public static MdlPdtSecondMMType getMdlPdtSecondMMType(String subType) {
			for (MdlPdtSecondMMType mmType : values()) {
				if (mmType.subType.equals(subType))
					return mmType;
			}
			return CurrencyMM;
		}
	}

	/**
	 * 债券型基金的二级类型
	 */
	public enum MdlPdtSecondFIType {

		BondFI("BondFI", "债券型"), ShortBondFI("ShortBondFI", "短期理财债券型");

		private final String subType;
		private final String describle;

		private MdlPdtSecondFIType(String subType, String describle) {
			this.subType = subType;
			this.describle = describle;
		}

		public String getSubType() {
			return subType;
		}

		public String getDescrible() {
			return describle;
		}

		/**
		 * 找不到时为 BondFI
		 */
		public static MdlPdtSecondFIType getMdlPdtSecondFIType(String subType) {
			for (MdlPdtSecondFIType fiType : values()) {
				if (fiType.subType.equals(subType))
					return fiType;
			}
			return BondFI;
		}
	}

	/**
	 * 产品列表的来源：describle 用于生成列表项的唯一标识，params 为请求中的 requestFrom
	 */
	public enum MdlPdtSourceType {

		Main("main", "1"), Main_Search("main.search", "2"), MyLibrary("my.library", "3"), InvestModel("invest.model", "4"), FinanceingPlan("financeing.plan", "5"), Default_Person_BestPDT("default.person.bestpdt", "6"), Default_Has_Select("default.has.select", "7");

		private final String describle;
		private final String params;

		private MdlPdtSourceType(String describle, String params) {
			this.describle = describle;
			this.params = params;
		}

		public String getDescrible() {
			return describle;
		}

		public String getParams() {
			return params;
		}
	}
}
