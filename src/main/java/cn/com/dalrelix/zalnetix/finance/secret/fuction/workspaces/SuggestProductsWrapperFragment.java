package cn.com.dalrelix.zalnetix.finance.secret.fuction.workspaces;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.zalnetix.finance.secret.activity.FuctionsFinanceSecretTopControlActivity;
import cn.com.dalrelix.zalnetix.productor.entity.MdlPdtCommonEntity;

import java.util.ArrayList;
import java.util.List;

import unnamed.ProductAdapter;

/**
 * 推荐产品 on an advisor's page: the products in EXTRA_KEY_SERIALIZABLE, each opening its detail,
 * and "更多" for the full list (SuggestProductsFragment with the same arguments).
 */
public class SuggestProductsWrapperFragment extends FinanceSecretFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout root = section(this, "推荐产品", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(rootActivity, FuctionsFinanceSecretTopControlActivity.class)
						.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 3147)
						.putExtras(getArguments()));
			}
		});
		@SuppressWarnings("unchecked")
		List<MdlPdtCommonEntity> products = (List<MdlPdtCommonEntity>) getArguments().getSerializable("EXTRA_KEY_SERIALIZABLE");
		fillRows(root, new ProductAdapter(rootActivity, products == null ? new ArrayList<MdlPdtCommonEntity>() : products));
		return root;
	}

	/** A titled vertical section; more, when given, is the listener of its "更多" link. */
	static LinearLayout section(FinanceSecretFragment fragment, String title, View.OnClickListener more) {
		LinearLayout root = new LinearLayout(fragment.getActivity());
		root.setOrientation(LinearLayout.VERTICAL);
		LinearLayout header = new LinearLayout(fragment.getActivity());
		int pad = (int) (12 * fragment.getResources().getDisplayMetrics().density);
		header.setPadding(pad, pad, pad, pad);
		TextView titleView = new TextView(fragment.getActivity());
		titleView.setText(title);
		titleView.setTextColor(Color.rgb(51, 51, 51));
		header.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		if (more != null) {
			TextView moreView = new TextView(fragment.getActivity());
			moreView.setText("更多");
			moreView.setTextColor(Color.rgb(153, 153, 153));
			moreView.setOnClickListener(more);
			header.addView(moreView);
		}
		root.addView(header);
		return root;
	}

	/** One row per adapter item, in a plain layout (the section sits inside a scrolling page). */
	static <A extends BaseAdapter & AdapterView.OnItemClickListener> void fillRows(LinearLayout layout, final A adapter) {
		for (int i = 0; i < adapter.getCount(); i++) {
			final int position = i;
			View row = adapter.getView(i, null, layout);
			row.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					adapter.onItemClick(null, v, position, position);
				}
			});
			layout.addView(row);
		}
	}
}
