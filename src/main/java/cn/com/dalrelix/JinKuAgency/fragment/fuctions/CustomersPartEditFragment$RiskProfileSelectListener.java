package cn.com.dalrelix.JinKuAgency.fragment.fuctions;

import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.RiskProfileType;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetOptionListRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.SingleItemSelectDialog;

class CustomersPartEditFragment$RiskProfileSelectListener implements SingleItemSelectDialog.OnItemSelectedListener {
    final CustomersPartEditFragment fragment;

    CustomersPartEditFragment$RiskProfileSelectListener(CustomersPartEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(Object item) {
        applyRiskProfile((GetOptionListRecevier.Option) item);
    }

    public void applyRiskProfile(final GetOptionListRecevier.Option optionSelected) {
        // riskProfile is taken from the chosen option text, read before this save. An empty
        // label leaves riskProfile unchanged. The chosen option text is what gets saved as
        // riskProfileName.
        String image = "" + optionSelected.text;
        if (!"".equals(image))
            fragment.info.riskProfile = RiskProfileType.getRiskProfileDesc(image).getType();
        fragment.updateFieldAndSave(fragment.text_userinfo_person_riskPreference, "riskProfileName", optionSelected.text);
    }
}
