/*
 * Recomputes the calculator's earnings after each text change. It reads the amount, target and
 * month fields of FinancialCalculatorFragment with commas removed and stores them on the fragment.
 * It then either calls calculateEarningFor or shows 0.00 when any field is empty.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import cn.com.dalrelix.zalnetix.finance.secret.fuction.FinancialCalculatorFragment;

public class FinancialCalculatorWatcher implements
			TextWatcher {
	final FinancialCalculatorFragment fragment;

	public FinancialCalculatorWatcher(FinancialCalculatorFragment fragment) {
		super();
		this.fragment = fragment;
	}

	/**
	 * Only afterTextChanged does work; the other two callbacks are empty.
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
								  int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before,
							  int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		FinancialCalculatorFragment.setType(fragment, 1);

		fragment.investamount = CommonUtils.removeCommas(fragment.text_investamount
				.getTextOld().toString().trim());// 理财金额
		fragment.finance_tager = CommonUtils.removeCommas(fragment.text_finance_tager
				.getTextOld().toString().trim());// 目标收益
		fragment.cacl_month = CommonUtils.removeCommas(fragment.text_cacl_month
				.getTextOld().toString().trim());// 理财期限

		// 如果不为空，才计算收益，否则收益为0
		if (FinancialCalculatorFragment.getType(fragment) != 0 && CommonUtils.isNotEmpty(fragment.investamount)
				&& CommonUtils.isNotEmpty(fragment.finance_tager)
				&& CommonUtils.isNotEmpty(fragment.cacl_month)) {
			// Amount and target go through Integer.parseInt, so they must be whole numbers, e.g.
			// 10,000 becomes 10000. The month count may be fractional and is turned into years, so
			// 18 months gives 1.5.
			double earningRate = Integer.parseInt(fragment.finance_tager);// 目标收益
			double wealthAmount = Integer.parseInt(fragment.investamount);// 目标本金
			double year = Double.parseDouble(fragment.cacl_month) / 12;// 持续时问
			FinancialCalculatorFragment.calculateEarningFor(fragment, earningRate, wealthAmount, year);
		} else {
			ViewHelper.setTextOrEmpty(fragment.text_earing, "0.00");
		}
	}
}
