/*
 * Holds one client's financial check-up input as boxed Integer amounts for assets, liabilities,
 * monthly income and monthly expenses, plus a version string and two Long ids, all public and also
 * reachable through plain getters and setters. setFinancialTypes ties these amounts to a list of
 * FinancialType items: it matches each item's type code against a declared field name by
 * reflection and copies that field's current value into the item as text. The amounts must
 * therefore be set before that call.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity;

import android.text.TextUtils;

import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetFinancialTypeNetRecevier;

import de.greenrobot.dao.table.SQLiteLinkTable;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

/**
 * The dao attribute names the linked DAO class as a plain string, which the compiler does not
 * check, so renaming that class means editing this text.
 */
@SQLiteLinkTable(dao = "cn.com.dalrelix.zalnetix.finance.secret.dao.FinaceExaminationEntityDao")
public class FinaceExaminationEntity implements Serializable {

	/**
	 * 用户ID
	 */
	public Long clientId;

	/**
	 * clientId个人用户id
	 */
	public Long userId;

	// 资产fnaAssets//基金 fnaAssets//基金 pptAssets//物业 oasAssets//其他 dptAssets//存款
	// sopAssets//股票保险保单 olnLiability//贷款 omlLiability//月负债 slrIncome//月薪收入
	// oicIncome//其他收入 hepExpense//房屋开销 resExpense//餐饮开销 mpmExpense//医疗开销
	// rexExpense//娱乐开销 lieExpense//人寿保险 olrExpense//其他开销 oexExpense//其他支出
	public Integer dptAssets;
	/**
	 * 股票保险保单
	 */
	public Integer sopAssets;
	/**
	 * 基金
	 */
	public Integer fnaAssets;
	/**
	 * 物业
	 */
	public Integer pptAssets;
	/**
	 * 其他资产
	 */
	public Integer oasAssets;
	/**
	 * 贷款
	 */
	public Integer olnLiability;
	/**
	 * 月负债
	 */
	public Integer omlLiability;
	/**
	 * 月薪收入
	 */
	public Integer slrIncome;
	/**
	 * 其他收入
	 */
	public Integer oicIncome;
	/**
	 * 房屋开销
	 */
	public Integer hepExpense;
	/**
	 * 餐饮开销
	 */
	public Integer resExpense;
	/**
	 * 医疗开销
	 */
	public Integer mpmExpense;
	/**
	 * 娱乐开销
	 */
	public Integer rexExpense;
	/**
	 * 人寿保险
	 */
	public Integer lieExpense;
	/**
	 * 其他日常开销
	 */
	public Integer olrExpense;
	/**
	 * 其他特殊开销
	 */
	public Integer oexExpense;

	/**
	 * 版本type
	 */
	public String versionType;


	/**
	 * No constructor assigns this field, so it stays null until setFinancialTypes runs; it then
	 * holds the very list passed in, whose items have had their values written.
	 */
	private List<GetFinancialTypeNetRecevier.FinancialType> financialTypes; //初始化所需数据

	/**
	 * Leaves every field null, so a later setFinancialTypes call leaves each item's value as it
	 * was.
	 */
	public FinaceExaminationEntity() {
	}

	/**
	 * Assigns all nineteen arguments positionally in field order; sixteen adjacent parameters are
	 * Integer amounts, so swapping two of them still compiles and stores each amount in the
	 * other's field, and financialTypes stays null.
	 */
	public FinaceExaminationEntity(Long clientId, Long userId, Integer dptAssets, Integer sopAssets, Integer fnaAssets, Integer pptAssets, Integer oasAssets,
								   Integer olnLiability, Integer omlLiability, Integer slrIncome, Integer oicIncome, Integer hepExpense, Integer resExpense,
								   Integer mpmExpense, Integer rexExpense, Integer lieExpense, Integer olrExpense, Integer oexExpense,String versionType) {
		super();
		this.clientId = clientId;
		this.userId = userId;
		this.dptAssets = dptAssets;
		this.sopAssets = sopAssets;
		this.fnaAssets = fnaAssets;
		this.pptAssets = pptAssets;
		this.oasAssets = oasAssets;
		this.olnLiability = olnLiability;
		this.omlLiability = omlLiability;
		this.slrIncome = slrIncome;
		this.oicIncome = oicIncome;
		this.hepExpense = hepExpense;
		this.resExpense = resExpense;
		this.mpmExpense = mpmExpense;
		this.rexExpense = rexExpense;
		this.lieExpense = lieExpense;
		this.olrExpense = olrExpense;
		this.oexExpense = oexExpense;
		this.versionType = versionType;
	}

	public Long getClientId() {
		return clientId;
	}

	public void setClientId(Long clientId) {
		this.clientId = clientId;
	}
	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}
	public Integer getDptAssets() {
		return dptAssets;
	}

	public void setDptAssets(Integer dptAssets) {
		this.dptAssets = dptAssets;
	}

	public Integer getSopAssets() {
		return sopAssets;
	}

	public void setSopAssets(Integer sopAssets) {
		this.sopAssets = sopAssets;
	}

	public Integer getFnaAssets() {
		return fnaAssets;
	}

	public void setFnaAssets(Integer fnaAssets) {
		this.fnaAssets = fnaAssets;
	}

	public Integer getPptAssets() {
		return pptAssets;
	}

	public void setPptAssets(Integer pptAssets) {
		this.pptAssets = pptAssets;
	}

	public Integer getOasAssets() {
		return oasAssets;
	}

	public void setOasAssets(Integer oasAssets) {
		this.oasAssets = oasAssets;
	}

	public Integer getOlnLiability() {
		return olnLiability;
	}

	public void setOlnLiability(Integer olnLiability) {
		this.olnLiability = olnLiability;
	}

	public Integer getOmlLiability() {
		return omlLiability;
	}

	public void setOmlLiability(Integer omlLiability) {
		this.omlLiability = omlLiability;
	}

	public Integer getSlrIncome() {
		return slrIncome;
	}

	public void setSlrIncome(Integer slrIncome) {
		this.slrIncome = slrIncome;
	}

	public Integer getOicIncome() {
		return oicIncome;
	}

	public void setOicIncome(Integer oicIncome) {
		this.oicIncome = oicIncome;
	}

	public Integer getHepExpense() {
		return hepExpense;
	}

	public void setHepExpense(Integer hepExpense) {
		this.hepExpense = hepExpense;
	}

	public Integer getResExpense() {
		return resExpense;
	}

	public void setResExpense(Integer resExpense) {
		this.resExpense = resExpense;
	}

	public Integer getMpmExpense() {
		return mpmExpense;
	}

	public void setMpmExpense(Integer mpmExpense) {
		this.mpmExpense = mpmExpense;
	}

	public Integer getRexExpense() {
		return rexExpense;
	}

	public void setRexExpense(Integer rexExpense) {
		this.rexExpense = rexExpense;
	}

	public Integer getLieExpense() {
		return lieExpense;
	}

	public void setLieExpense(Integer lieExpense) {
		this.lieExpense = lieExpense;
	}

	public Integer getOlrExpense() {
		return olrExpense;
	}

	public void setOlrExpense(Integer olrExpense) {
		this.olrExpense = olrExpense;
	}

	public Integer getOexExpense() {
		return oexExpense;
	}

	public void setOexExpense(Integer oexExpense) {
		this.oexExpense = oexExpense;
	}

	public String getVersionType() {
		return versionType;
	}

	public void setVersionType(String versionType) {
		this.versionType = versionType;
	}

	public List<GetFinancialTypeNetRecevier.FinancialType> getFinancialTypes() {
		return financialTypes;
	}

	public void setFinancialTypes(List<GetFinancialTypeNetRecevier.FinancialType> financialTypes) {
		// The list must not be null: the for-each sits outside the try, so a null list throws
		// before anything is stored.
		for (GetFinancialTypeNetRecevier.FinancialType type:financialTypes) {
			try {
			// Searches fields declared on the runtime class for one named exactly like the type
			// code, e.g. code "dptAssets" finds dptAssets; an unknown code throws
			// NoSuchFieldException, which is caught below, and that item is left unchanged.
			Field field = this.getClass().getDeclaredField(type.getTypeCode());

			if(TextUtils.equals(field.getName(),type.getTypeCode())){
				// Reads the field's current value, unboxes it and stores it as a decimal string,
				// e.g. dptAssets = 5000 gives "5000"; a null amount throws NullPointerException
				// and a non-Integer field such as clientId throws ClassCastException, both caught,
				// so that item keeps its old value and the loop goes on.
				type.setValue(""+((Integer) field.get(this)).intValue());
			}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Stored only after every item has been visited; later changes to the amount fields do not
		// reach the items until this setter runs again.
		this.financialTypes = financialTypes;
	}
}
