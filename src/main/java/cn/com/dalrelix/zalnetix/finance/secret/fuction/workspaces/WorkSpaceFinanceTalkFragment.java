package cn.com.dalrelix.zalnetix.finance.secret.fuction.workspaces;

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
 * 理财说 on an advisor's page: the posts in EXTRA_KEY_SERIALIZABLE, each opening its preview.
 */
public class WorkSpaceFinanceTalkFragment extends FinanceSecretFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout root = SuggestProductsWrapperFragment.section(this, "理财说", null);
		@SuppressWarnings("unchecked")
		List<GetFinanceStudioNetRecevier.GetFinanceStudioEntity.FinancialCaseBean> cases =
				(List<GetFinanceStudioNetRecevier.GetFinanceStudioEntity.FinancialCaseBean>) getArguments().getSerializable("EXTRA_KEY_SERIALIZABLE");
		SuggestProductsWrapperFragment.fillRows(root, new FinanceTalkAdapter(rootActivity,
				cases == null ? new ArrayList<GetFinanceStudioNetRecevier.GetFinanceStudioEntity.FinancialCaseBean>() : cases));
		return root;
	}
}
