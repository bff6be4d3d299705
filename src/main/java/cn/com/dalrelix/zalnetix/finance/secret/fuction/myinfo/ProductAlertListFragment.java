/*
 * Lists the current user's product alert thresholds. After the views are injected, it wires the
 * list listeners and, if there is a current user with a non-zero id, loads the alerts. loadAlerts
 * and deleteAlert send BeanLoginedRequests carrying RootApplication.getFingerPrint() as code;
 * replies return to onResponse. A list reply replaces info and toggles the empty page, and a
 * delete reply removes the row at itempos, which the long-press dialog sets beforehand. The add
 * button opens a product picker, and returning with RESULT_OK from it or from the alert editor
 * reloads the list.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.myinfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.zalnetix.finance.secret.activity.FuctionsFinanceSecretSecondControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.ProductWeanInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.DelectProductWarnNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.ProductSetWranNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.finance.secret.widget.view.ErrorContrainerView;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;

import unnamed.ProductWarnAdapter;
import unnamed.ViewHelper;
import unnamed.ViewInjector2;

/**
 * 描述：产品阀值设置列表信息
 */
public class ProductAlertListFragment extends FinanceSecretFragment implements View.OnClickListener {
	
	/**
	 * Code 1 is also used by AlertClickListener when opening the alert editor, so both return
	 * paths reach the same reload case.
	 */
	private final static int add_product_request = 1;//选择产品
	private final static int set_productwern_request = 2;
	
	/**
	 * These fields are filled by ViewInjector2.inject in onViewCreated and must not be used before
	 * it runs.
	 */
	@InV(name = "layout_ptoducts_listview")
	ListView layout_ptoducts_listview;
	@InV(name = "null_pager")
	RelativeLayout null_pager;
	@InV(name = "btn_select_product")
	private Button btn_select_product;
	// 数据
	List<ProductWeanInfoEntity> info = new ArrayList<ProductWeanInfoEntity>();

	/**
	 * Built over info; code changes info and then calls notifyDataSetChanged.
	 */
	private ProductWarnAdapter adapt;
	/**
	 * Index of the row whose deletion is in progress, set by the delete dialog and read when the
	 * delete reply arrives.
	 */
	int itempos;
	/**
	 * Captured from the current user in onViewCreated; loadAlerts sends it as userId and the
	 * product picker receives it.
	 */
	private Long clientId;

	@InV(name = "error_item")
	FrameLayout error_item;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_product_warn, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Injection must come before initViews, which uses the injected fields.
		ViewInjector2.getInstance().inject(this,view, R.id.class);
		
		initViews();
		
		UserModel model = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
		// Without a current user the views stay wired, but nothing is loaded and clientId stays
		// null.
		if (model == null) {
			return;
		}
		
		clientId = model.id;
		
		// An id of 0 skips the first load.
		if (clientId != 0) {
			loadAlerts();
		}
	}
	
	/**
	 * 查询产品阈值设置信息
	 */
	@SuppressWarnings("unchecked")
	private void loadAlerts() {
		// The user check only guards the call; userId comes from the clientId field, not from this
		// model.
		UserModel model = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
		if (model == null) {
			return;
		}
		
		String userType = ViewHelper.getRegisterTypeLabel();
		CommonSender params = new CommonSender();
		params.put("userId", clientId);
		params.put("userType", userType);
		// The request always starts at the first record, and the reply replaces the whole list.
		params.put("startNum", 0);
		
		String finger = RootApplication.getFingerPrint();
		BeanLoginedRequest request = new BeanLoginedRequest(params);
		request.code = finger;
		// The reply arrives in onResponse, or in onErrorResponse on failure, under
		// requestGetSecurityAlertInfo.
		new ProductSetWranNetRecevier().netGetSecurityAlertInfo(rootActivity, request, this);
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		btn_select_product.setOnClickListener(this);
		adapt = new ProductWarnAdapter(getActivity(), info);
		layout_ptoducts_listview.setAdapter(adapt);
		layout_ptoducts_listview.setOnItemClickListener(new ProductAlertListFragment$AlertClickListener(this));
		layout_ptoducts_listview.setOnItemLongClickListener(new ProductAlertListFragment$AlertLongClickListener(this));
		
		// The error container wraps error_item and the adapter; its retry path ends in
		// onErrorRefresh, which reloads.
		setErrorContrainerView(new ErrorContrainerView(error_item, adapt, rootActivity, this));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK reloads; a cancelled picker or editor leaves the list as it is.
		if(resultCode == Activity.RESULT_OK){
			switch (requestCode) {
			case add_product_request:
				loadAlerts();;
				break;
			case set_productwern_request:
				loadAlerts();
				break;

			default:
				break;
			}
		}
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public <T> void onResponse(int requestId, String requestText, T response) {
		super.onResponse(requestId, requestText, response);
		// 1102: 查询阈值列表, 1202: 删除阈值
		if (requestId == ProductSetWranNetRecevier.requestGetSecurityAlertInfo && response instanceof ProductSetWranNetRecevier) {
			ProductSetWranNetRecevier recevier = (ProductSetWranNetRecevier) response;
			
			// The old rows and the empty page are cleared first, so a reply with, say, 0 rows
			// leaves info empty and shows null_pager again.
			info.clear();
			null_pager.setVisibility(View.GONE);
			if(recevier != null && recevier.datas != null && recevier.datas.size() > 0){
				this.info.addAll(recevier.datas);
				adapt.notifyDataSetChanged();
			}else{
				adapt.notifyDataSetChanged();
				null_pager.setVisibility(View.VISIBLE);
			}
		}else if (requestId == DelectProductWarnNetRecevier.requestGetGetDeleteAlert && response instanceof DelectProductWarnNetRecevier) {
			// The row is removed by the index the dialog recorded, not by its id.
			info.remove(itempos);
			adapt.notifyDataSetChanged();
		}
	}
	
	@Override
	public void onErrorResponse(int requestId, String requestText, VolleyError volleyError) {
		super.onErrorResponse(requestId, requestText, volleyError);
		// A failed list load shows the empty page only when the adapter has no rows; rows already
		// shown stay visible.
		if (requestId == ProductSetWranNetRecevier.requestGetSecurityAlertInfo && adapt.getCount() == 0) {
			null_pager.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 删除阀值警告
	 * @param weanid
	 */
	final void deleteAlert(String weanid) {
		UserModel model = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
		if (model == null) {
			return;
		}
		
		// The id is read from the model here, not from the clientId field.
		Long clientId = model.getId();
		String userType = ViewHelper.getRegisterTypeLabel();
		String warnType = "product";
		CommonSender params = new CommonSender();
		params.put("userType", userType);
		params.put("userId", clientId);
		// weanid is the product id that DeleteDialogListener passed in, and warningType is always
		// "product".
		params.put("warningIds", weanid);
		params.put("warningType", warnType);

		String finger = RootApplication.getFingerPrint();
		BeanLoginedRequest request = new BeanLoginedRequest(params);
		request.code = finger;
		new DelectProductWarnNetRecevier().netGetGetDeleteAlert(rootActivity, request, this);
	}
	
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_select_product) {
			openProductPicker();
		}
	}
	
	/**
	 * 添加产品阀值设置
	 */
	private void openProductPicker(){
		Intent intent = new Intent(rootActivity,	FuctionsFinanceSecretSecondControlActivity.class);
		// The picker is opened as fragment index 1104 with the client id, under
		// add_product_request.
		intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 1104);
		intent.putExtra("OptionalProductFragment_client", clientId);
		startActivityForResult(intent, add_product_request);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void onErrorRefresh() {
		// The reload request is sent before the superclass error-refresh handling runs.
		loadAlerts();
		super.onErrorRefresh();
	}
}
