/*
 * Shows one client's property entries in a list. After view injection and adapter setup, it reads
 * a client id from the arguments. An id of 0 shows the empty page at once; any other id sends a
 * product assets list request with the current user's id, a user type label and the device
 * fingerprint. The response appends entries to the shared datas list that backs the adapter and
 * toggles the empty page. Errors show the empty page, and the error container's refresh sends the
 * same request again.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.myinfo;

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
import cn.com.dalrelix.zalnetix.finance.secret.entity.ProperyInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.AllProperyNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.finance.secret.widget.view.ErrorContrainerView;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;

import unnamed.PropertyInfoAdapter;
import unnamed.ViewHelper;
import unnamed.ViewInjector2;

/**
 * 所有资产
 */
public class AllProperyListFragment extends FinanceSecretFragment implements OnClickListener {
	
	@InV(name="title")
	TextView title;
	@InV(name="profole_return")
	LinearLayout profole_return;
	@InV(name="layout_ptoducts_listview")
	ListView layout_ptoducts_listview;
	@InV(name="error_item")
	FrameLayout error_item;
	@InV(name="null_pager")
	RelativeLayout null_pager;
	/**
	 * This same list object is handed to the adapter in initViews, so adding to it and then
	 * calling notifyDataSetChanged is what updates the list view; entries are only added here,
	 * never removed.
	 */
	List<ProperyInfoEntity> datas=new ArrayList<ProperyInfoEntity>();
	PropertyInfoAdapter adapt;
	/**
	 * Argument key for the client id; callers must store it as a long for getLong to find it.
	 */
	public static final String FRAGMENT_CLIENT="client_id";
	private Long clienId;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_earnings_history, container, false);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Injection has to run before initViews, because initViews uses the annotated fields,
		// which stay null until injected.
		ViewInjector2.getInstance().inject(this, view, R.id.class);
		initViews();
		// getArguments() must not be null here; a missing key yields the default 0, which is
		// treated as "no client" and skips the request.
		clienId = getArguments().getLong(FRAGMENT_CLIENT, 0);
		if(clienId==0){
			null_pager.setVisibility(View.VISIBLE);
			return;
		}
		requestProductAssets();
	}
	
	@Override
	public void onClick(View v) {
		if(v.getId()==R.id.profole_return){
			getActivity().finish();
		}
	}

	private void requestProductAssets(){
		// With no current user the method returns without sending anything, so the empty page
		// keeps whatever visibility it had.
		UserModel uModel = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
		if (uModel == null) {
			return;
		}
		String type = ViewHelper.getRegisterTypeLabel();
		CommonSender cSender=new CommonSender();
		cSender.put("clientId", clienId);
		cSender.put("userId", uModel.id);
		cSender.put("userType", type);
		String finger=RootApplication.getFingerPrint();
		BeanLoginedRequest plr = new BeanLoginedRequest<CommonSender>(cSender);
		// The device fingerprint travels in the request's code field, alongside the sender's
		// parameters.
		plr.code = finger;
		AllProperyNetRecevier recevier=new AllProperyNetRecevier();
		recevier.netGetProductAssetsList(rootActivity, plr, this);
	}
	
	@Override
	public <T> void onResponse(int code, String message, T data) {
		super.onResponse(code, message, data);
		// Only this request's code with a receiver instance as data is handled; other codes reach
		// only the superclass.
		if(code==AllProperyNetRecevier.requestGetProductAssetsList&&data instanceof AllProperyNetRecevier){
			AllProperyNetRecevier recevier=(AllProperyNetRecevier) data;
			if(recevier.datas!=null&&recevier.datas.size()>0){
				null_pager.setVisibility(View.GONE);
				datas.addAll(recevier.datas);
				adapt.notifyDataSetChanged();
			}else{
				null_pager.setVisibility(View.VISIBLE);
			}
		}
	}
	
	@Override
	public void onErrorResponse(int code, String message, VolleyError error) {
		// Any error shows the empty page, even if the list already holds entries from an earlier
		// load.
		null_pager.setVisibility(View.VISIBLE);
		super.onErrorResponse(code, message, error);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	private void initViews() {
		title.setText(RootApplication.getRootApplication().getResources().getString(R.string.fragment_property_list));
		profole_return.setOnClickListener(this);
		adapt=new PropertyInfoAdapter(getActivity(), datas);
		layout_ptoducts_listview.setAdapter(adapt);
		// Passing this fragment and the adapter to the error container is what routes its refresh
		// action back into onErrorRefresh.
		ErrorContrainerView errorView = new ErrorContrainerView(error_item, adapt,rootActivity,this);
		setErrorContrainerView(errorView);
	}
	@Override
	public void onErrorRefresh() {
		// The request is reissued first, then the superclass runs its own refresh handling.
		requestProductAssets();
		super.onErrorRefresh();
	}
}
