/*
 * Defines the option labels for product search filters and turns a chosen label or position into
 * an option index. Each filter has a choose array, a second array of labels and a map from each
 * label of the second array to its position there. The getDefaultType overloads pick a map by
 * comparing the given array by identity with the second arrays and return the mapped index. They
 * return 0 when nothing matches.
 */
package cn.com.dalrelix.zalnetix.productor.entity;

import java.util.HashMap;
import java.util.Map;

public class MdlPdtSearchConditionsMap {

	// ======= 基金 ===========
	
	public static final String[] chooseFundType = new String[] {
		"不限",
		"股票型",
		"货币型",
		"债券型",
		"混合型"
	}; 
	
	/**
	 * Its positions are the values fundTypeMap stores; chooseFundType holds the first five labels
	 * in the same order, so its positions match here, and the last two labels exist only in this
	 * array.
	 */
	public static final String[] fundType = new String[] {
		"不限",
		"股票型",
		"货币型",
		"债券型",
		"混合型",
		"最佳基金",
		"最新基金"
	};
	
	/**
	 * Filled in the instance initializer of an anonymous HashMap subclass while the class
	 * initializes, so fundType must be declared above it or the loop would read null. Because
	 * index is 0, each label maps to its own position: the third label, 货币型, gets 2. A repeated
	 * label would keep only its last position.
	 */
	@SuppressWarnings("serial")
	public static final Map<String, Integer> fundTypeMap = new HashMap<String, Integer>() {
            {
            	Integer index = 0;
                for (int i = 0; i < fundType.length; i++) {
                    put(fundType[i], (index + i));
                }
            }
        };
		
	/**
	 * Lists five stars first while starType lists one star first, so a position here is not the
	 * same position in starType; the three-argument getDefaultType bridges them through the label.
	 */
	public static final String[] chooseStarType = new String[] {
		"不限",
		"五星", 
		"四星",
		"三星",
		"二星",
		"一星" 
	};
	
	public static final String[] starType = new String[] {
		"不限", 
		"一星",
		"二星", 
		"三星",
		"四星",
		"五星", 
	};
	
	/**
	 * Built like fundTypeMap, so each star label maps to its star count, for example 三星 to 3, and
	 * 不限 maps to 0.
	 */
	@SuppressWarnings("serial")
	public static final Map<String, Integer> starTypeMap = new HashMap<String, Integer>() {
            {
            	Integer index = 0;
                for (int i = 0; i < starType.length; i++) {
                    put(starType[i], (index + i));
                }
            }
        };
	
	public static final String[] chooseOneYearEaringType = new String[] {
		"不限", 
		"5%以下", 
		"5%~10%", 
		"10%~25%",
		"25%~50%",
		"50%-100%",
		"100%以上"
	};
	
	public static final String[] oneYearEaringType = new String[] {
		"不限", 
		"5%以下", 
		"5%~10%", 
		"10%~25%",
		"25%~50%",
		"50%-100%",
		"100%以上"
	};
	
	@SuppressWarnings("serial")
	public static final Map<String, Integer> oneYearEaringTypeeMap = new HashMap<String, Integer>() {
            {
            	Integer index = 0;
                for (int i = 0; i < oneYearEaringType.length; i++) {
                    put(oneYearEaringType[i], (index + i));
                }
            }
        };
	
		
	public static final String[] choosefluctuationType = new String[] {
		"不限", 
		"高",
		"中高",
		"中低",
		"低" 
	};
	
	public static final String[] fluctuationType = new String[] {
		"不限", 
		"高",
		"中高",
		"中低",
		"低" 
	};
	
	@SuppressWarnings("serial")
	public static final Map<String, Integer> fluctuationTypeMap = new HashMap<String, Integer>() {
            {
            	Integer index = 0;
                for (int i = 0; i < fluctuationType.length; i++) {
                    put(fluctuationType[i], (index + i));
                }
            }
        };
	
	// ======= 产品筛选分类 ===========
	
	// 储蓄产品(产品筛选入口)
	public static final String[] chooseBankType = new String[] {
		"银行理财",
		"私募基金",
		"信托",
		"固收理财", 
		"票据理财" 
	};

	// 储蓄产品（全部产品列表）
	public static final String[] bankType = new String[] {
		"银行理财",
		"私募基金",
		"信托",
		"固收理财", 
		"票据理财" 
	};
	
	/**
	 * Unlike the other filters, bankType has no 不限 entry, so 0 here stands for the first product
	 * kind, 银行理财, and the fallback 0 of getDefaultType also selects it.
	 */
	@SuppressWarnings("serial")
	public static final Map<String, Integer> bankTypeMap = new HashMap<String, Integer>() {
            {
                Integer index = 0;
                for (int i = 0; i < bankType.length; i++) {
                    put(bankType[i], (index + i));
                }
            }
        };
	
	// 储蓄产品
	public static final String[] chooseProductTermType = new String[] {
		"不限",
		"7天", 
		"8-14天", 
		"15-30天",
		"31-90天",
		"91-180天",
		"180-365天",
		"365天+"
	};
	
	// 储蓄产品
	public static final String[] productTermType = new String[] {
		"不限",
		"7天", 
		"8-14天", 
		"15-30天",
		"31-90天",
		"91-180天",
		"180-365天",
		"365天+"
	};
	
	@SuppressWarnings("serial")
	public static final Map<String, Integer> productTermTypeMap = new HashMap<String, Integer>() {
            {
            	Integer index = 0;
                for (int i = 0; i < productTermType.length; i++) {
                    put(productTermType[i], (index + i));
                }
            }
        };

	// 储蓄产品
	public static final String[] chooseBankRateType = new String[] {
		"不限",
		"4.5%以下", 
		"4.5%-5.5%", 
		"5.5%-8%",
		"8%以上"
	};
	
	// 储蓄产品
	public static final String[] bankRateType = new String[] {
		"不限",
		"4.5%以下", 
		"4.5%-5.5%", 
		"5.5%-8%",
		"8%以上"
	};
	
	@SuppressWarnings("serial")
	public static final Map<String, Integer> bankRateTypeMap = new HashMap<String, Integer>() {
            {
            	Integer index = 0;
                for (int i = 0; i < bankRateType.length; i++) {
                    put(bankRateType[i], (index + i));
                }
            }
        };

	public static final String[] chooseBreakevenType = new String[] {
		"不限",
		"保本", 
		"非保本"
	};
	
	public static final String[] breakevenType = new String[] {
		"不限",
		"保本", 
		"非保本"
	};
	
	@SuppressWarnings("serial")
	public static final Map<String, Integer> breakevenTypeMap = new HashMap<String, Integer>() {
            {
            	Integer index = 0;
                for (int i = 0; i < breakevenType.length; i++) {
                    put(breakevenType[i], (index + i));
                }
            }
        };
	
	
	public static final String[] chooseInvestmentThresholdType = new String[] {
		"不限",
		"5万以下", 
		"5-50万", 
		"50-500万",
		"500万+"
	};
	
	public static final String[] investmentThresholdType = new String[] {
		"不限",
		"5万以下", 
		"5-50万", 
		"50-500万",
		"500万+"
	};
	
	@SuppressWarnings("serial")
	public static final Map<String, Integer> investmentThresholdTypeMap = new HashMap<String, Integer>() {
            {
            	Integer index = 0;
                for (int i = 0; i < investmentThresholdType.length; i++) {
                    put(investmentThresholdType[i], (index + i));
                }
            }
        };
	
	
	// ================= default
	public static Integer getDefaultType(String[] typeArray) {
		// Delegates with position 0. Every map here gives its first label 0, and an unmatched
		// array also gives 0, so the result is 0.
		return getDefaultType(typeArray, 0);
	}
	
	/**
	 * Matches typeArray by reference, not contents, so a copied array with the same labels falls
	 * through to 0. The label at index is looked up in that array's map, which gives back index
	 * itself: productTermType with 3 yields 3. Because of the && order, index is only read from
	 * the matching array, and an index outside it throws ArrayIndexOutOfBoundsException.
	 */
	public static Integer getDefaultType(String[] typeArray, int index) {
		
		if (typeArray == bankType && bankTypeMap.get(bankType[index]) != null) {
			return  bankTypeMap.get(bankType[index]);
		}else if (typeArray == productTermType && productTermTypeMap.get(productTermType[index]) != null) {
			return  productTermTypeMap.get(productTermType[index]);
		}else if (typeArray == bankRateType && bankRateTypeMap.get(bankRateType[index]) != null) {
			return  bankRateTypeMap.get(bankRateType[index]);
		}else if (typeArray == breakevenType && breakevenTypeMap.get(breakevenType[index]) != null) {
			return  breakevenTypeMap.get(breakevenType[index]);
		}else if (typeArray == investmentThresholdType && investmentThresholdTypeMap.get(investmentThresholdType[index]) != null) {
			return  investmentThresholdTypeMap.get(investmentThresholdType[index]);
		}else if (typeArray == fundType && fundTypeMap.get(fundType[index]) != null) {
			return  fundTypeMap.get(fundType[index]);
		}else if (typeArray == starType && starTypeMap.get(starType[index]) != null) {
			return  starTypeMap.get(starType[index]);
		}else if (typeArray == oneYearEaringType && oneYearEaringTypeeMap.get(oneYearEaringType[index]) != null) {
			return  oneYearEaringTypeeMap.get(oneYearEaringType[index]);
		}else if (typeArray == fluctuationType && fluctuationTypeMap.get(fluctuationType[index]) != null) {
			return  fluctuationTypeMap.get(fluctuationType[index]);
		}else{
			return  0;
		}
	}
	
	/**
	 * Looks up chooseType in the map of the array matched by reference. A label missing from that
	 * map, a null label or an unmatched array returns 0, the same value as the first option, so a
	 * miss looks like choosing it. For starType, 五星 gives 5.
	 */
	public static Integer getDefaultType(String[] typeArray, String chooseType) {
		
		if (typeArray == bankType && bankTypeMap.get(chooseType) != null) {
			return  bankTypeMap.get(chooseType);
		}else if (typeArray == productTermType && productTermTypeMap.get(chooseType) != null) {
			return  productTermTypeMap.get(chooseType);
		}else if (typeArray == bankRateType && bankRateTypeMap.get(chooseType) != null) {
			return  bankRateTypeMap.get(chooseType);
		}else if (typeArray == breakevenType && breakevenTypeMap.get(chooseType) != null) {
			return  breakevenTypeMap.get(chooseType);
		}else if (typeArray == investmentThresholdType && investmentThresholdTypeMap.get(chooseType) != null) {
			return  investmentThresholdTypeMap.get(chooseType);
		}else if (typeArray == fundType && fundTypeMap.get(chooseType) != null) {
			return  fundTypeMap.get(chooseType);
		}else if (typeArray == starType && starTypeMap.get(chooseType) != null) {
			return  starTypeMap.get(chooseType);
		}else if (typeArray == oneYearEaringType && oneYearEaringTypeeMap.get(chooseType) != null) {
			return  oneYearEaringTypeeMap.get(chooseType);
		}else if (typeArray == fluctuationType && fluctuationTypeMap.get(chooseType) != null) {
			return  fluctuationTypeMap.get(chooseType);
		}else{
			return  0;
		}
	}
	
	/**
	 * Reads the label at viewState from the choose array and maps it into typeArray's positions:
	 * starType, chooseStarType and 1 pick 五星 and return 5, not 1. viewState must lie inside
	 * chooseArray, and the Integer result is never null, so unboxing to int cannot meet null.
	 */
	public static int getDefaultType(String[] typeArray, String [] chooseArray, int viewState) {
		return getDefaultType(typeArray, chooseArray[viewState]);
	}	
}
