package cn.com.dalrelix.zalnetix.finance.secret.fuction.workspaces;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetFinanceStudioNetRecevier;

import java.util.ArrayList;
import java.util.List;

import unnamed.FinanceTalkAdapter;

/**
 * 理财说 on an advisor's page: the posts in EXTRA_KEY_SERIALIZABLE, each opening its preview, and
 * "更多" for all the advisor's posts (FinanceTalkActivity for the advisor id in EXTRA_KEY_STRING).
 */
public class WorkSpaceFinanceTalkFragment extends FinanceSecretFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout root = SuggestProductsWrapperFragment.section(this, "理财说", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(rootActivity, FinanceTalkActivity.class)
						.putExtra("EXTRA_KEY_STRING", getArguments().getString("EXTRA_KEY_STRING")));
			}
		});
		@SuppressWarnings("unchecked")
		List<GetFinanceStudioNetRecevier.GetFinanceStudioEntity.FinancialCaseBean> cases =
				(List<GetFinanceStudioNetRecevier.GetFinanceStudioEntity.FinancialCaseBean>) getArguments().getSerializable("EXTRA_KEY_SERIALIZABLE");
		SuggestProductsWrapperFragment.fillRows(root, new FinanceTalkAdapter(rootActivity,
				cases == null ? new ArrayList<GetFinanceStudioNetRecevier.GetFinanceStudioEntity.FinancialCaseBean>() : cases));
		return root;
	}
}
