/*
 * Single-choice callback for the reference assets list: the chosen option's text is saved through
 * updateFieldAndSave as referenceAssets.
 */
package cn.com.dalrelix.JinKuAgency.fragment.fuctions;

import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetOptionListRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.SingleItemSelectDialog;

class CustomersPartEditFragment$ReferenceAssetsSelectListener implements SingleItemSelectDialog.OnItemSelectedListener {
    final CustomersPartEditFragment fragment;

    CustomersPartEditFragment$ReferenceAssetsSelectListener(CustomersPartEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(Object item) {
        // The dialog passes Object; the cast holds because showReferenceAssetsDialog builds the
        // dialog over mReferenceAssetsItems.
        applyReferenceAssets((GetOptionListRecevier.Option) item);
    }

    public void applyReferenceAssets(final GetOptionListRecevier.Option optionSelected) {
        // The label text_userinfo_person_referenceAssets changes only after the update response
        // arrives.
        fragment.updateFieldAndSave(fragment.text_userinfo_person_referenceAssets, "referenceAssets", optionSelected.text);
    }
}
