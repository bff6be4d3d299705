/*
 * Shows one client's revenue history in a list. It reads a client id and a week flag from the
 * arguments. An id of 0 shows the empty page without a request; otherwise it sends a request whose
 * requestType is 2 for week mode and 1 otherwise. Responses append entries to the datas list that
 * backs the adapter and toggle the empty page. Errors show the empty page only when nothing is
 * listed yet, and the error container's refresh repeats the request.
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
import cn.com.dalrelix.zalnetix.finance.secret.entity.EaringHistoryInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.EaringHistoryNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.finance.secret.widget.view.ErrorContrainerView;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;

import unnamed.EarningHistoryAdapter;
import unnamed.ViewHelper;
import unnamed.ViewInjector2;

/**
 * 收益历史
 */
public class EaringsHistoryFragment extends FinanceSecretFragment implements OnClickListener {
	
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
	 * This list object is the adapter's backing list, so appending to it and notifying the adapter
	 * refreshes the view.
	 */
	List<EaringHistoryInfoEntity> datas=new ArrayList<EaringHistoryInfoEntity>();
	EarningHistoryAdapter adapt;
	public static final String FRAGMENT_CLIEND="client_id";
	private Long clienId;
	/**
	 * Public, and overwritten from the arguments in onViewCreated only when the client id is
	 * non-zero.
	 */
	public boolean isWeek=false;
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

		ViewInjector2.getInstance().inject(this, view, R.id.class);
		initViews();
		// getArguments() must not be null; a missing id becomes 0 and stops here with the empty
		// page shown.
		clienId = getArguments().getLong(FRAGMENT_CLIEND, 0);
		if(clienId==0){
			null_pager.setVisibility(View.VISIBLE);
			return;
		}
		// The "week" flag is read only after the id check; with id 0 it keeps its field value and
		// no request is made.
		isWeek=getArguments().getBoolean("week",false);
		requestEarningsHistory();
	}
	
	@Override
	public void onClick(View v) {
		if(v.getId()==R.id.profole_return){
			getActivity().finish();
		}
	}

	private void requestEarningsHistory(){
		UserModel uModel = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
		if (uModel == null) {
			return;
		}
		String type = ViewHelper.getRegisterTypeLabel();
		CommonSender cSender=new CommonSender();
		cSender.put("clientId", clienId);
		cSender.put("userId", uModel.id);
		cSender.put("userType", type);
		// The week flag maps to requestType 2 when set and to 1 otherwise; the server receives
		// only the number.
		if(isWeek){
			cSender.put("requestType", 2);
		}else{
			cSender.put("requestType", 1);
		}
		String finger=RootApplication.getFingerPrint();
		BeanLoginedRequest plr = new BeanLoginedRequest<CommonSender>(cSender);
		plr.code = finger;
		EaringHistoryNetRecevier recevier=new EaringHistoryNetRecevier();
		recevier.netGetRevenueHistory(rootActivity, plr, this);
	}
	
	@Override
	public <T> void onResponse(int code, String message, T data) {
		super.onResponse(code, message, data);
		// Only this request's code with a receiver instance as data is handled; other codes reach
		// only the superclass.
		if(code==EaringHistoryNetRecevier.requestGetRevenueHistory&&data instanceof EaringHistoryNetRecevier){
			EaringHistoryNetRecevier recevier=(EaringHistoryNetRecevier) data;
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
		// Without braces this condition governs only the next line, so the empty page appears only
		// when the adapter holds no rows, while super is always called. A failure after an earlier
		// successful load therefore leaves the list visible.
		if(adapt.getCount()==0)
		null_pager.setVisibility(View.VISIBLE);
		super.onErrorResponse(code, message, error);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	private void initViews() {
		title.setText(RootApplication.getRootApplication().getResources().getString(R.string.fragment_earings_history_title));
		profole_return.setOnClickListener(this);
		adapt=new EarningHistoryAdapter(getActivity(), datas);
		layout_ptoducts_listview.setAdapter(adapt);
		
		// The error container gets the adapter and this fragment, which is how its refresh reaches
		// onErrorRefresh.
		ErrorContrainerView errorView = new ErrorContrainerView(error_item, adapt,rootActivity,this);
		setErrorContrainerView(errorView);
	}
	
	@Override
	public void onErrorRefresh() {
		// The request is reissued before the superclass's refresh handling.
		requestEarningsHistory();
		super.onErrorRefresh();
	}
}
