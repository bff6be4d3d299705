/*
 * Opens the alert editor for a tapped row. Rows with id -1 are ignored. Otherwise it starts the
 * third-level control activity with fragment index 1109 and the tapped entity under
 * "product_info", using request code 1. Code 1 matches the fragment's add_product_request, so a
 * RESULT_OK return reloads the list.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.myinfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.com.dalrelix.zalnetix.finance.secret.activity.FuctionsFinanceSecretThirdControlActivity;

import java.io.Serializable;

class ProductAlertListFragment$AlertClickListener implements AdapterView.OnItemClickListener {
	final ProductAlertListFragment fragment;

	ProductAlertListFragment$AlertClickListener(ProductAlertListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		if (id == -1) {
			return;
		}
		// 移动到产品提醒
		Intent intent = new Intent(fragment.rootActivity, FuctionsFinanceSecretThirdControlActivity.class);
		intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 1109);
		Bundle bundle = new Bundle();
		// position indexes the fragment's info list, which the alert adapter is built over.
		bundle.putSerializable("product_info", (Serializable) fragment.info.get(position));
		intent.putExtras(bundle);
		fragment.startActivityForResult(intent, 1);
	}
}
