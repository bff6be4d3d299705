/*
 * Shows the current user's followed products as one list with no paging; when the role is UNLOGIN
 * only the title changes to the recommended-products string. onViewCreated binds the views, shows
 * a wait dialog and sends one request for up to 20 items. The reply callbacks dismiss that dialog
 * and either append the rows to infos or reveal the empty page. A retry from the error container
 * sends the same request again without showing the dialog.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.homepage;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.zalnetix.finance.secret.entity.AttationProductEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.JoleControlModel.Jole;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.AttationFroductRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.finance.secret.widget.view.ErrorContrainerView;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;

import unnamed.AttationProductAdapter;
import unnamed.DialogFactory;
import unnamed.ViewHelper;
import unnamed.ViewInjector2;

public class MyFocusProductsFragment extends FinanceSecretFragment implements
		OnClickListener {

	@InV(name = "layout_ptoducts_listview")
	ListView layout_ptoducts_listview;

	@InV(name = "title")
	TextView title;

	@InV(name = "profole_return")
	LinearLayout profole_return;

	@InV(name = "layout_null_pager")
	RelativeLayout layout_null_pager;

	@InV(name = "error_item")
	FrameLayout error_item;
	private AttationProductAdapter adapt;
	/**
	 * The list handed to the adapter. onResponse appends to it and then notifies the adapter.
	 */
	private List<AttationProductEntity> infos = new ArrayList<AttationProductEntity>();
	boolean isComminHome = false;
	/**
	 * User id sent with the request. It stays 0 when no user has been found, and keeps the last id
	 * read if the user later becomes null, because it is only assigned for a non-null user.
	 */
	private Long idLong = 0L;
	/**
	 * Created and shown in onViewCreated; the reply handlers call dismiss on it.
	 */
	private Dialog dialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_accation_product,
				container, false);
		return root;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ViewInjector2.getInstance().inject(this, view, R.id.class);
		initView();
		// The dialog has to exist before the request is sent, because the reply handlers dismiss
		// it unconditionally.
		dialog = DialogFactory.createWaitDialog(getActivity());
		dialog.show();
		requestAttentionProducts();
	}

	private void initView() {
		// The role check picks the title only; the request sent afterwards is the same either way.
		if (FinanceSecretApplication.getmApplication().getJoleControlModel().jole == Jole.UNLOGIN) {
			title.setText(RootApplication.getRootApplication().getResources()
					.getString(R.string.fragment_homepage_recommend_product));
		} else {
			title.setText(RootApplication.getRootApplication().getResources()
					.getString(R.string.fragment_homepage_attation_product));
		}
		profole_return.setOnClickListener(this);
		adapt = new AttationProductAdapter(rootActivity, infos);
		layout_ptoducts_listview.setAdapter(adapt);
		layout_ptoducts_listview.setOnItemClickListener(adapt);
		setErrorContrainerView(new ErrorContrainerView(error_item, adapt,
				rootActivity, this));
	}

	/**
	 * Every call asks for the same window, startNum 0 and accountNum 20, so there is never a
	 * second page. userType comes from ViewHelper.getRegisterTypeLabel.
	 */
	private void requestAttentionProducts() {
		UserModel user = FinanceSecretApplication.getmApplication()
				.getJoleControlModel().getCurrentUser();
		CommonSender map = new CommonSender();
		String userType = ViewHelper.getRegisterTypeLabel();
		if (user != null) {
			idLong = user.getId();
		}
		map.put("startNum", 0);
		map.put("accountNum", 20);
		map.put("userId", idLong);
		map.put("userType", userType);
		String fingerPrint = RootApplication.getFingerPrint();
		BeanRequest paper = new BeanRequest(map);
		paper.code = fingerPrint;
		new AttationFroductRecevier().netGetAttentionProductList(rootActivity,
				paper, this);
	}

	@Override
	public void onErrorResponse(int requestId, String url, VolleyError error) {
		super.onErrorResponse(requestId, url, error);
		// 906: request id of the attention product list
		if (requestId == AttationFroductRecevier.requestGetAttentionProductList) {
			// A transport failure shows the empty page whatever the list already holds, and then
			// closes the wait dialog.
			layout_null_pager.setVisibility(View.VISIBLE);
			dialog.dismiss();
			if (adapt.getCount() == 0) {
				layout_null_pager.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public <T> void onResponse(int requestId, String url, T receiver) {
		super.onResponse(requestId, url, receiver);
		// Rows are appended to infos without clearing, so a repeated successful request adds its
		// items after those already shown. An empty reply keeps the current rows and shows the
		// empty page only when the adapter has nothing.
		if (requestId == AttationFroductRecevier.requestGetAttentionProductList
				&& receiver instanceof AttationFroductRecevier) {
			AttationFroductRecevier result = (AttationFroductRecevier) receiver;
			dialog.dismiss();
			if (result.datas == null || result.datas.size() <= 0) {
				if (adapt.getCount() == 0) {
					layout_null_pager.setVisibility(View.VISIBLE);
				}
				return;
			}
			;
			layout_null_pager.setVisibility(View.GONE);
			infos.addAll(result.datas);
			adapt.notifyDataSetChanged();
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Only the back control is handled; it closes the hosting activity.
		if (id == R.id.profole_return) {
			getActivity().finish();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onErrorRefresh() {
		// Retry repeats the request directly. The wait dialog is not shown again, so dismiss in
		// the reply handlers acts on a dialog that is already closed.
		requestAttentionProducts();
		super.onErrorRefresh();
	}

}
