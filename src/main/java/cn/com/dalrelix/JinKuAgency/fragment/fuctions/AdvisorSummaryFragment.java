/*
 * Shows a four-row summary for the current user: client count, potential-client count, total
 * assets and average assets per client. After the views are injected, initViews binds adaptList to
 * the adapter and at once calls loadAdvisorSummary. That method posts a request keyed by the user
 * id, with this fragment as the callback. onResponse clears adaptList, rebuilds the rows through
 * buildItemModel and tells the adapter to redraw. onErrorResponse shows the null-info layout
 * instead.
 */
package cn.com.dalrelix.JinKuAgency.fragment.fuctions;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dalrelix.JinKuAgency.GroupFinanceSecretFragment;
import cn.com.dalrelix.JinKuAgency.R;
import cn.com.dalrelix.JinKuAgency.entity.AdvisorSummaryEntity;
import cn.com.dalrelix.JinKuAgency.entity.AdvisorSummaryEntity.AdvisorEntity;
import cn.com.dalrelix.JinKuAgency.entity.AdvisorSummaryItemModel;
import cn.com.dalrelix.JinKuAgency.entity.net.receive.AdvisorSummaryNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.finance.secret.widget.view.ErrorContrainerView;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;
import cn.com.dalrelix.zalnetix.sdk.widget.listview.stone.LinearListView;

import com.android.volley.VolleyError;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import unnamed.AdvisorSummaryAdapter;
import unnamed.CommonUtils;
import unnamed.ViewInjector2;

public class AdvisorSummaryFragment extends GroupFinanceSecretFragment implements View.OnClickListener {

	@InV(id=R.id.content_list)
	LinearListView content_list;
	@InV(id=R.id.layout_null_info)
	LinearLayout layout_null_info;
	@InV(id = R.id.title)
	TextView title;

	AdvisorSummaryAdapter mAdapter;
	/**
	 * This is the same list instance handed to the adapter in initViews; onResponse clears and
	 * refills this instance in place and then calls notifyDataSetChanged.
	 */
	List<AdvisorSummaryItemModel> adaptList = new ArrayList<>();//用于显示的集合类
	@InV(id = R.id.error_item)
	FrameLayout error_item;

	// 无内容
	@InV(id = R.id.advisor_NONE)
	LinearLayout advisor_NONE;
	@InV(id = R.id.advisor_NONE_title)
	TextView advisor_NONE_title;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.financesecret_fragment_fuctions_quotelist, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ViewInjector2.getInstance().inject(this, view);
		// initViews reads fields that the inject call just filled, so it must stay after
		// injection. Because it also starts the load, every view creation triggers a fresh fetch.
		initViews();
	}

	/**
	 * Only sets advisor_NONE to VISIBLE, and only when there is no adapter or it reports zero
	 * rows; this method never hides it again.
	 */
	public void showEmptyState() {
		if (mAdapter == null || mAdapter.getCount() == 0) {
			// 显示无内容
			advisor_NONE.setVisibility(View.VISIBLE);
		}
	}

	private void initViews() {
		title.setText(RootApplication.getRootApplication().getResources().getString(R.string.brief_pandect));
		advisor_NONE_title.setText(RootApplication.getRootApplication().getResources().getString(R.string.brief_pandect));
		mAdapter = new AdvisorSummaryAdapter(rootActivity, adaptList);
		content_list.setAdapter(mAdapter);
		// The error container gets the adapter and this fragment; a retry from it reaches
		// onErrorRefresh, which reloads the summary.
		setErrorContrainerView(new ErrorContrainerView(error_item, mAdapter,
				rootActivity, this));

		loadAdvisorSummary();
	}

	/**
	 * 加载顾问汇总数据
	 */
	public synchronized void loadAdvisorSummary() {
		// With no current user the method returns before sending anything, so neither onResponse
		// nor onErrorResponse runs and the list keeps whatever it already shows.
		UserModel um = FinanceSecretApplication.getmApplication()
				.getJoleControlModel().getCurrentUser();
		if (um == null) {
			return;
		}
		Long userId = um.getId();
		CommonSender sendData = new CommonSender();
		sendData.setParam("userId", userId);
		// The fingerprint travels as the request code, the same way the search requests in this
		// package build theirs.
		String code = RootApplication.getFingerPrint();
		BeanLoginedRequest request = new BeanLoginedRequest(sendData);
		request.code = code;
		// The result arrives later through this fragment's onResponse or onErrorResponse, because
		// the fragment is passed as the listener.
		new AdvisorSummaryNetRecevier().netGetAdvisorSummary(rootActivity, request,
				this);

	}

	@Override
	public void onErrorResponse(int requestType, String code,
			VolleyError error) {
		layout_null_info.setVisibility(View.VISIBLE);
		super.onErrorResponse(requestType, code, error);
	}

	@Override
	public <T> void onResponse(int requestType, String code, T data) {
		((ManageAssetsFragment) getParentFragment()).hideError();
		super.onResponse(requestType, code, data);
		layout_null_info.setVisibility(View.GONE);
		// The list is cleared before the request type is checked, so a response of any type
		// empties the backing data, and only the matching branch below refills it.
		adaptList.clear();
		if (data instanceof AdvisorSummaryNetRecevier
				&& requestType == AdvisorSummaryNetRecevier.requestGetAdvisorSummary) {
			AdvisorSummaryNetRecevier reObj = ((AdvisorSummaryNetRecevier) data);
			((ManageAssetsFragment) getParentFragment()).hideNullInfo();
			if (reObj != null && reObj.datas != null) {
				AdvisorSummaryEntity advisorsumEntity = reObj.datas;
				if (advisorsumEntity != null) {
					DecimalFormat formattor = new DecimalFormat("#,###,###.00");
					// The counts are joined with "" to become strings; buildItemModel then
					// regroups them with thousands separators.
					AdvisorSummaryItemModel model = buildItemModel(new AdvisorEntity(
							"客户总数", "" + advisorsumEntity.clientSum));
					adaptList.add(model);

					model = buildItemModel(new AdvisorEntity("潜在客户总数",
							"" + advisorsumEntity.proposalSum));
					adaptList.add(model);

					// totalAssets is already run through formatMoney before buildItemModel tries
					// to reparse it as a plain number.
					model = buildItemModel(new AdvisorEntity("顾问总资产",CommonUtils
							.formatMoney(Double.valueOf(advisorsumEntity.totalAssets))));
					adaptList.add(model);

					model = buildItemModel(new AdvisorEntity("平均每客户总资产",CommonUtils
							.formatMoney(Double.valueOf(advisorsumEntity.totalAssetsPerClient))));

					adaptList.add(model);
				
				}
				mAdapter.notifyDataSetChanged();
			}
			showEmptyState();
		}
	}

	private AdvisorSummaryItemModel buildItemModel(AdvisorEntity advisorEntity) {
		// A non-empty num is parsed and regrouped with whole-number grouping, e.g. "1234567"
		// becomes "1,234,567". Fractions are rounded away (DecimalFormat default half-even), so
		// "12.5" gives "12". Text that parseDouble rejects, such as "1,234.00", throws, and the
		// empty catch leaves num unchanged.
		if (advisorEntity.num != null && !advisorEntity.num.equals("")) {
			// 千分符
			DecimalFormat fnum = new DecimalFormat("#,###,###,###");
			try {
				String dd = fnum.format(Double.parseDouble(advisorEntity.num));
				// The formatted text overwrites num on the passed entity itself.
				advisorEntity.num = dd;
			} catch (Throwable e) {
			}
		}

		AdvisorSummaryItemModel model = new AdvisorSummaryItemModel();
		// type must be non-null or this equals call throws. Each branch matches one exact label,
		// copies it to name, adds 人 or 元 to the number (or uses "0人"/"0元" when num is empty) and
		// picks a label drawable.
		if (advisorEntity.type.equals("客户总数")) {
			model.name = advisorEntity.type;
			if (advisorEntity.num != null && !advisorEntity.num.equals("")) {
				model.number = advisorEntity.num+"人";
			} else {
				model.number = "0人";
			}
			model.labelUri = R.drawable.financesecret_advisor_summary_label1;
		} else if (advisorEntity.type.equals("潜在客户总数")) {
			model.name = advisorEntity.type;
			if (advisorEntity.num != null && !advisorEntity.num.equals("")) {
				model.number = advisorEntity.num+"人";
			} else {
				model.number = "0人";
			}
			model.labelUri = R.drawable.financesecret_advisor_summary_label2;
		} else if (advisorEntity.type.equals("顾问管理资产总数")) {
			model.name = advisorEntity.type;
			if (advisorEntity.num != null && !advisorEntity.num.equals("")) {
				model.number = advisorEntity.num+"元";
			} else {
				model.number = "0元";
			}
			model.labelUri = R.drawable.financesecret_advisor_summary_label3;
		} else if (advisorEntity.type.equals("平均每客户管理资产")) {
			model.name = advisorEntity.type;
			if (advisorEntity.num != null && !advisorEntity.num.equals("")) {
				model.number = advisorEntity.num+"元";
			} else {
				model.number = "0元";
			}
			model.labelUri = R.drawable.financesecret_advisor_summary_label5;
		}else if (advisorEntity.type.equals("顾问总资产")) {
			model.name = advisorEntity.type;
			if (advisorEntity.num != null && !advisorEntity.num.equals("")) {
				// A value that parsed above has no decimal point after whole-number grouping, so
				// ".00" is appended, e.g. "1,234,568" becomes "1,234,568.00元". Only text the parse
				// rejected can keep its own decimals here.
				if (!(advisorEntity.num + "").contains(".")) {
					advisorEntity.num = advisorEntity.num + ".00";
				}
				model.number = advisorEntity.num+"元";
			} else {
				model.number = "0元";
			}
			model.labelUri = R.drawable.financesecret_advisor_summary_label4;
		}else if (advisorEntity.type.equals("平均每客户总资产")) {
			model.name = advisorEntity.type;
			if (advisorEntity.num != null && !advisorEntity.num.equals("")) {
				if (!(advisorEntity.num + "").contains(".")) {
					advisorEntity.num = advisorEntity.num + ".00";
				}
				model.number = advisorEntity.num+"元";
			} else {
				model.number = "0元";
			}
			model.labelUri = R.drawable.financesecret_advisor_summary_label6;
		} else {
			// Any unmatched label still gets a row, with the 元 suffix and the label3 drawable.
			model.name = advisorEntity.type;
			if (advisorEntity.num != null && !advisorEntity.num.equals("")) {
				model.number = advisorEntity.num+"元";
			} else {
				model.number = "0元";
			}
			model.labelUri = R.drawable.financesecret_advisor_summary_label3;
		}
		return model;
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		// The switch has only a default case, so every click reaching this listener does nothing.
		switch (id) {

		default:
			break;
		}
	}

	@Override
	public void onDestroy() {

		super.onDestroy();
	}

	@Override
	public void onErrorRefresh() {
		// The summary is requested again before the base class handles the retry.
		loadAdvisorSummary();
		super.onErrorRefresh();
	}

	@Override
	public boolean shouldCheckLogin() {
		return true;
	}
}
