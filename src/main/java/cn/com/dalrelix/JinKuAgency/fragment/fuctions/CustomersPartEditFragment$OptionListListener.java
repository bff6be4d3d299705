/*
 * Network callback for one option-list request. It keeps the list type it asked for and whether to
 * open that list's dialog. It then stores the response's datas into the fragment's matching list.
 */
package cn.com.dalrelix.JinKuAgency.fragment.fuctions;

import android.text.TextUtils;

import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetOptionListRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;

class CustomersPartEditFragment$OptionListListener extends NetResopnseImplListener {
    final CustomersPartEditFragment fragment;

    final String type;

    /**
     * True when the user tapped a row whose list was empty, so the dialog should open as soon as
     * the data arrives; the initial preloads pass false.
     */
    final boolean showAfter;

    CustomersPartEditFragment$OptionListListener(CustomersPartEditFragment fragment, final String type, final boolean showAfter) {
        super();
        this.fragment = fragment;
        this.type = type;
        this.showAfter = showAfter;
    }

    @Override
    public <T> void onResponse(int requesType, String responeCode, T response) {
        super.onResponse(requesType, responeCode, response);
        final GetOptionListRecevier result = (GetOptionListRecevier) response;
        // type is compared with the GetOptionListRecevier constants; a type that matches none of
        // them leaves every list unchanged and opens nothing.
        if (TextUtils.equals(type, GetOptionListRecevier.TYPE_RISK_PROFILE)) {
            fragment.mRiskProfileItems = result.datas;
            if (showAfter) {
                fragment.showRiskProfileDialog();
            }
        } else if (TextUtils.equals(type, GetOptionListRecevier.TYPE_REFERENCE_ASSETS)) {
            fragment.mReferenceAssetsItems = result.datas;
            if (showAfter) {
                fragment.showReferenceAssetsDialog();
            }
        } else if (TextUtils.equals(type, GetOptionListRecevier.TYPE_YEAR_INCOME)) {
            fragment.mYearIncomeItems = result.datas;
            if (showAfter) {
                fragment.showYearIncomeDialog();
            }
        } else if (TextUtils.equals(type, GetOptionListRecevier.TYPE_Invest_Preference)) {
            fragment.mInvestPreferenceItems = result.datas;
            if (showAfter) {
                fragment.showInvestPreferenceDialog();
            }
        }
    }
}
