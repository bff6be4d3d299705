/*
 * Applies the chosen yearly income option directly: it sets the label and info.yearIncome, then
 * saves the whole record.
 */
package cn.com.dalrelix.JinKuAgency.fragment.fuctions;

import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetOptionListRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.SingleItemSelectDialog;

class CustomersPartEditFragment$YearIncomeSelectListener implements SingleItemSelectDialog.OnItemSelectedListener {
    final CustomersPartEditFragment fragment;

    CustomersPartEditFragment$YearIncomeSelectListener(CustomersPartEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(Object item) {
        applyYearIncome((GetOptionListRecevier.Option) item);
    }

    public void applyYearIncome(final GetOptionListRecevier.Option optionSelected) {
        // Set here instead of through updateFieldAndSave, since saveCustomerInfo records no
        // pending field and the update response would leave the label as it was.
        fragment.text_userinfo_person_yearIncome.setText(optionSelected.text);
        fragment.info.yearIncome = optionSelected.text;
        fragment.saveCustomerInfo();
    }
}
