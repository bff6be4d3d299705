package cn.com.dalrelix.zalnetix.finance.secret.fuction.workspaces;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.zalnetix.finance.secret.entity.JoleControlModel;
import cn.com.dalrelix.zalnetix.productor.entity.MdlPdtCommonEntity;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseListAdapter;
import unnamed.ProductAdapter;
import unnamed.SwipeableProductAdapter;

/**
 * 建议中的产品: all suggested products of the advisor in EXTRA_KEY_STRING. The advisor's
 * own list is swipeable (set on top, edit the reason, remove).
 */
public class SuggestProductsFragment extends FinanceSecretFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout root = SuggestProductsWrapperFragment.section(this, "推荐产品", null);
		root.setBackgroundColor(0xFFFFFFFF);
		@SuppressWarnings("unchecked")
		List<MdlPdtCommonEntity> products = (List<MdlPdtCommonEntity>) getArguments().getSerializable("EXTRA_KEY_SERIALIZABLE");
		if (products == null)
			products = new ArrayList<MdlPdtCommonEntity>();
		JoleControlModel model = FinanceSecretApplication.getmApplication().getJoleControlModel();
		boolean own = model != null && model.getCurrentUser() != null
				&& TextUtils.equals("" + model.getCurrentUser().id, getArguments().getString("EXTRA_KEY_STRING"));
		BaseListAdapter<MdlPdtCommonEntity> adapter = own ? new SwipeableProductAdapter(rootActivity, products) : new ProductAdapter(rootActivity, products);
		ListView list = new ListView(rootActivity);
		list.setAdapter(adapter);
		list.setOnItemClickListener(adapter);
		root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		return root;
	}
}
