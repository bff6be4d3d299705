/*
 * Joins the multi-select dialog's checked items with commas, shows the result, stores it as
 * productInterest and saves the record.
 */
package cn.com.dalrelix.JinKuAgency.fragment.fuctions;

import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.MutilSelectItemsDialog;

import java.util.List;

class CustomersPartEditFragment$ProductInterestSelectListener implements MutilSelectItemsDialog.OnSelectedListener {
    final CustomersPartEditFragment fragment;

    CustomersPartEditFragment$ProductInterestSelectListener(CustomersPartEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelected(List<MutilSelectItemsDialog.Item> selectedItems) {
        StringBuilder sb = new StringBuilder();
        for (MutilSelectItemsDialog.Item item : selectedItems) {
            sb.append(item.content);
            sb.append(",");
        }
        // Drops the trailing comma: items Funds and Bonds build Funds,Bonds, which becomes
        // Funds,Bonds.
        String content = sb.substring(0, sb.length() - 1);
        // The label is set here because saveCustomerInfo leaves no pending field for the response
        // handler.
        fragment.productsOfInterest.setText(content);
        fragment.info.productInterest = content;
        fragment.saveCustomerInfo();
    }
}
