/*
 * Lets the user pick a client, then opens the planning, diagnosis or risk screen that matches the
 * planning type passed in the fragment arguments. Both the customer-select screen and the
 * create-client screen are started with request code 100, and both return the client through
 * onActivityResult, which stores it in select and enables the start button. startPlanning branches
 * on mType. Type -1 fetches existing financial data and opens either a report or the wealth exam.
 * Type -2 fetches risk questions and opens either the questionnaire or an H5 report. Types 0 to 3
 * open their planning activity directly. Most branches finish the host activity after launching
 * the next screen.
 */
package cn.com.dalrelix.JinKuAgency.fragment.fuctions;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dalrelix.JinKuAgency.GroupFinanceSecretFragment;
import cn.com.dalrelix.JinKuAgency.R;
import cn.com.dalrelix.JinKuAgency.activity.GroupFinanceSecretTopControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.activity.FuctionsFinanceSecretTopControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.activity.functions.CommonH5Activity;
import cn.com.dalrelix.zalnetix.finance.secret.activity.functions.EduPlanningActivity;
import cn.com.dalrelix.zalnetix.finance.secret.activity.functions.InsurancePlanningActivity;
import cn.com.dalrelix.zalnetix.finance.secret.activity.functions.LivePlanningActivity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.ClientCustomerEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.ClientReviewsEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.FinaceExminaAllInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.H5Bean;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.ClientReviewsRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.CommonSenderFactory;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.FianceExaminatiosGetInfoNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.financing.WealthExamNewActivity;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;

import unnamed.ViewInjector2;

public class UI2_FinancePlanningEnterFragment extends GroupFinanceSecretFragment implements View.OnClickListener {

	/**
	 * Start button; it stays disabled until onActivityResult receives a client.
	 */
	@InV(id = R.id.fragment_creat, on = true) Button fragment_creat;
	@InV(id = R.id.profole_return, on = true) LinearLayout profole_return;
	@InV(id = R.id.title) TextView title;
	@InV(id = R.id.client_content) TextView client_content;
	@InV(id = R.id.client_desc)TextView client_desc;
	@InV(id = R.id.client_add, on = true) ImageView client_add;
	@InV(id = R.id.client_del , on = true) ImageView client_del;
	@InV(id=R.id.tvCreateCustomer,on=true) TextView tvCreateCustomer;
	/*mType:1教育规划、2生命规划、3保险规划、0理财规划、-1财务诊断、-2风险测评*/
	private int mType;


	/**
	 * Chosen client, null until onActivityResult stores one and null again after clearSelect;
	 * every branch of startPlanning reads its id.
	 */
	ClientCustomerEntity select = null;

	@Override
	public boolean shouldCheckLogin() {
		return true;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.ui2_agency_planning_enter_fragment, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ViewInjector2.getInstance().inject(this, view);
		initViews();
	}
	
	private void initViews(){
		// clearSelect does not disable this button again, so startPlanning still has to check
		// select for null itself.
		fragment_creat.setEnabled(false);
		title.setText("选择客户");
		// Defaults to 1, education planning, when the key is absent; the fragment must be created
		// with an arguments bundle or this line throws.
		mType = getArguments().getInt("planning_type", 1); // 规划类型
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.profole_return:
				finishPage();
				break;
			case R.id.fragment_creat:
				startPlanning();
				break;
			case R.id.client_del:
				clearSelect();
				break;
			case R.id.client_add:
				openCreateClient();
				break;
			case R.id.tvCreateCustomer:
				openCustomerSelect();
				break;
		}
	}
	private void openCustomerSelect(){
		Intent intent = new Intent(rootActivity, GroupFinanceSecretTopControlActivity.class);
		// The host activity reads this index to decide which screen to show; the chosen client
		// comes back under request code 100.
		intent.putExtra("cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretContranst.FRAGMENT_INDEX", 38);
		intent.putExtra("Options_Params_Comein",FinanceCustomerSelectFragment.class.getCanonicalName());
		// Shares request code 100 with openCreateClient, so onActivityResult handles both results
		// the same way and reads the same result key.
		startActivityForResult(intent, 100);
	}
	private void startPlanning() {
		if(select == null) {
			toast(rootActivity, "请选择客户");
			return;
		}
		// 财务诊断
		if(mType == -1) {
			// The diagnosis request sends only the client id, plus the device fingerprint as the
			// request code.
			CommonSender sender = CommonSenderFactory.createCommonSender();
			sender.setParam("clientId", select.id);

			String code = RootApplication.getFingerPrint();
			BeanRequest<CommonSender> req = new BeanRequest<CommonSender>(sender);
			req.code = code;
			FianceExaminatiosGetInfoNetRecevier rev = new FianceExaminatiosGetInfoNetRecevier();
			rev.netGetFinancialDataByClientId(rootActivity, req, new NetResopnseImplListener(){
	            public <T> void onResponse(int code, String message, T datas) {
	            	super.onResponse(code, message, datas);
	            	final FianceExaminatiosGetInfoNetRecevier result = (FianceExaminatiosGetInfoNetRecevier)datas;
	            	// A report counts as existing only when the payload, its financialData and its
	            	// financialReport are all non-null; otherwise the user is sent to the wealth
	            	// exam.
	            	if(result.datas != null && result.datas.financialData != null && result.datas.financialReport != null) {
	            		openReport(result.datas);
	            		// getView() returns null once this fragment's view is gone, for example if
	            		// the response arrives late; the host is then finished at once instead of
	            		// after the delay.
	            		View view = getView();
	            		if (view == null) {
	            			rootActivity.finish();
	            			return;
	            		}
	            		// The host activity stays open for 2000 ms after the report activity is
	            		// started, then finishes.
	            		view.postDelayed(new Runnable() {
							
							@Override
							public void run() {
								rootActivity.finish();
								
							}
						}, 2000);
	            	} else {
	            		startWealthExam();
	            		rootActivity.finish();
	            	}
	            }
	        });
		}else if(mType == -2){
			/**此处为财务理财模块 跳转到风控测试**/
			requestRiskQuestions(select.id);
		}else if(mType == 0) {
			/**此处为财务理财模块 跳转到理财规划**/
			Intent intent = new Intent(getActivity(), FuctionsFinanceSecretTopControlActivity.class);
			intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 6);
			// Type 0 passes the id as a Long, while types 1 to 3 pass it as a String under a
			// different key; select.id must be non-null for the unboxing here.
			intent.putExtra("FRAGMENT_CliectId", Long.valueOf(select.id.longValue()));
			intent.putExtra("FRAGMENT_CliectEntity", select);
			startActivity(intent);
			rootActivity.finish();
		} else if(mType == 1) {
			// 教育规划
			Intent intent = new Intent(rootActivity, EduPlanningActivity.class);
			// Each of the three planning activities receives the same two extras, the id as text
			// and the whole client entity.
			intent.putExtra("PARAMS_KEY_CLIENT_ID", String.valueOf(select.id));
			intent.putExtra("PARAMS_KEY_CLIENT_ENTITY", select);
			startActivity(intent);
			rootActivity.finish();
		} else if(mType == 2) {
			// 生命规划
			Intent intent = new Intent(rootActivity, LivePlanningActivity.class);
			intent.putExtra("PARAMS_KEY_CLIENT_ID", String.valueOf(select.id));
			intent.putExtra("PARAMS_KEY_CLIENT_ENTITY", select);
			startActivity(intent);
			rootActivity.finish();
		} else if(mType == 3) {
			// 保险规划
			Intent intent = new Intent(rootActivity, InsurancePlanningActivity.class);
			intent.putExtra("PARAMS_KEY_CLIENT_ID", String.valueOf(select.id));
			intent.putExtra("PARAMS_KEY_CLIENT_ENTITY", select);
			startActivity(intent);
			rootActivity.finish();
		}
	}


	private void requestRiskQuestions(final Long clientId){
		// Returns silently when no user is logged in, so pressing start has no visible effect in
		// that case.
		if(FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser() == null) {
			return;
		}
		String code = RootApplication.getFingerPrint();
		CommonSender sender = CommonSenderFactory.createCommonSender();
		sender.setParam("clientId", clientId);
		BeanLoginedRequest<CommonSender> be = new BeanLoginedRequest<CommonSender>(sender);
		be.code = code;
		ClientReviewsRecevier rucr = new ClientReviewsRecevier();
		rucr.netGetRiskQuestions(rootActivity,be, new NetResopnseImplListener(){
            @Override
            public <T> void onResponse(int code, String message, T datas) {
                super.onResponse(code, message, datas);
                final ClientReviewsRecevier result = (ClientReviewsRecevier) datas;
                // datas is passed on without a null check, and showRiskReport reads its fields
                // straight away.
                showRiskReport(result.datas, clientId);
            }
        });
	}

	final void showRiskReport(ClientReviewsEntity entity , Long clientId){
		// A null or empty riskProfile sends the user to host screen 3128 with the fetched entity
		// and the client id. Any other value opens the shared H5 report instead.
		if(entity.riskProfile == null || "".equals(entity.riskProfile)){
			Intent intent  = new Intent(rootActivity, FuctionsFinanceSecretTopControlActivity.class);
			intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 3128);
			Bundle bundle = new Bundle();
			bundle.putSerializable("FinaceReviewsFragment_NESSARY_PARAMS", entity);
			bundle.putLong("FinaceReviewsFragment_NESSARY_PARAMS_ClientId", clientId);
			intent.putExtras(bundle);
			rootActivity.startActivity(intent);
			rootActivity.finish();
			return;
		}
		// The bean shows the report page from riskShareUrl with sharing and an edit action
		// labelled "重新评测" enabled; cls names the activity linked to that action.
		H5Bean shareEntity = new H5Bean("", "风险评测报告", entity.riskShareUrl);
		shareEntity.shareTitle = "风险评测报告";
		shareEntity.shareDescription = "风险评测报告";
		shareEntity.shareUrl = entity.riskShareUrl;
		shareEntity.isShowShare = true;
		shareEntity.editable = true;
		shareEntity.editText = "重新评测";
		shareEntity.cls = FuctionsFinanceSecretTopControlActivity.class;

		Intent intent = new Intent(rootActivity, CommonH5Activity.class);
		intent.putExtra("EXTRA_KEY_SERIALIZABLE", shareEntity);

		// Carries the same screen index, entity and client id as the questionnaire branch above.
		Bundle bundle = new Bundle();
		bundle.putInt("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 3128);
		bundle.putSerializable("FinaceReviewsFragment_NESSARY_PARAMS", entity);
		bundle.putLong("FinaceReviewsFragment_NESSARY_PARAMS_ClientId", clientId);
		intent.putExtras(bundle);

		// Unlike the questionnaire branch, this path does not finish rootActivity, so the picker
		// stays behind the report.
		startActivity(intent);
	}

	/**
	 * Opens the wealth exam with the selected client's id and full name, then finishes the host;
	 * it is reached only when no complete financial report exists.
	 */
	final void startWealthExam() {
		Intent intent = new Intent(getActivity(), WealthExamNewActivity.class);
		intent.putExtra("FinaceExaminationActivity_CliectId", select.id);
		intent.putExtra("WealthExamNewActivity_FRAGMENT_CliectName", select.fullName);
		startActivity(intent);
		rootActivity.finish();
	}

	private void openReport(FinaceExminaAllInfoEntity entity) {
		Intent intent = new Intent(rootActivity, FuctionsFinanceSecretTopControlActivity.class);
		// Screen 7 receives the whole fetched entity under Report_Key; the caller decides when the
		// host activity finishes.
		intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 7);
		intent.putExtra("Report_Key", entity);
		startActivity(intent);
	}

	private void openCreateClient() {
		Intent intent = new Intent(rootActivity, GroupFinanceSecretTopControlActivity.class);
		// Index 43 opens client creation; the new client returns under the same result key as a
		// selection, so it becomes select directly.
		intent.putExtra("cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretContranst.FRAGMENT_INDEX", 43);
		startActivityForResult(intent, 100);
		
	}
	
	/**
	 * Hides the delete icon and empties the name, but leaves the start button enabled.
	 */
	private void clearSelect() {
		select = null;
		client_content.setText("");
		client_del.setVisibility(View.GONE);
	}
	
	private void finishPage() {
		rootActivity.finish();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Handles only request 100 with RESULT_OK and a non-null Intent; any other result leaves
		// the current selection unchanged.
		if (resultCode == Activity.RESULT_OK && requestCode == 100 && data !=null) {
			ClientCustomerEntity _select;
			_select = (ClientCustomerEntity) data.getSerializableExtra("FinanceCustomerSelectFragment_Option_result");
			// A missing extra keeps the previous client, so a cancelled or empty selection never
			// clears select.
			if(_select != null) {
				select = _select;
				client_content.setText(select.fullName);
                fragment_creat.setEnabled(true);
			}
		}
	}
}
