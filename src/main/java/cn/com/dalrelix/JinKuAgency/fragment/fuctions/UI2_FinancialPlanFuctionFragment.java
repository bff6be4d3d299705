/*
 * Shows one client's progress through three planning steps (financial health check, risk
 * assessment, investment portfolio) and opens the matching screen for each step. Setup validates
 * the client passed in the arguments, then starts a pull-to-refresh load of that client's
 * completion info. The response fills in the step indicators and unlocks the action buttons. Each
 * button sends its own request, and onResponse routes every reply by receiver type and method code
 * to the screen it should open. The "proposalCompletion" preference is reset to "0" on setup and
 * read back on each completion reply to decide step three.
 */
package cn.com.dalrelix.JinKuAgency.fragment.fuctions;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dalrelix.JinKuAgency.GroupFinanceSecretFragment;
import cn.com.dalrelix.JinKuAgency.R;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.activity.FuctionsFinanceSecretTopControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.activity.functions.CommonH5Activity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.ClientCompletionInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.ClientCustomerEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.ClientReviewsEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.FinaceExminaAllInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.H5Bean;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.ChangeCustomerPlanOpRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.ClientCompletionInfoNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.ClientReviewsRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.FianceExaminatiosGetInfoNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.financing.WealthExamNewActivity;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.DialogResultListener;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.RootEvent;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.ptr.PtrClassicFrameLayout;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.ptr.PtrDefaultHandler;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.ptr.PtrFrameLayout;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.ptr.PtrHandler;

import com.nineoldandroids.view.ViewPropertyAnimator;

import unnamed.CommonUtils;
import unnamed.DialogHelper;
import unnamed.PreferenceStore;
import unnamed.ViewHelper;
import unnamed.ViewInjector2;

public class UI2_FinancialPlanFuctionFragment extends GroupFinanceSecretFragment implements View.OnClickListener {

	/**
	 * Argument key for the ClientCustomerEntity this screen works on; setupView throws if nothing
	 * is stored under it.
	 */
	public static String NESSARY_PRAMAS = "GuiHuaFuctionFragment_NESSARY_PRAMAS";
	

	@InV(id = R.id.title)
	protected TextView title;

	@InV(id = R.id.profole_return,on=true)
	protected LinearLayout profole_return;
	
	RootEvent event = null;

	/**
	 * Each step has an image, a connecting line and a state label, and setStepCompleted restyles
	 * the three together.
	 */
	@InV(id=R.id.buzou1_img )
	ImageView buzou1_img ;
	@InV(id=R.id.buzou2_img )
	ImageView buzou2_img ;
	@InV(id=R.id.buzou3_img )
	ImageView buzou3_img ;
	
	@InV(id=R.id.buzou1_line )
	View buzou1_line ;
	@InV(id=R.id.buzou2_line )
	View buzou2_line ;
	@InV(id=R.id.buzou3_line )
	View buzou3_line ;
	
	@InV(id=R.id.buzou1_state )
	TextView buzou1_state ;
	@InV(id=R.id.buzou2_state )
	TextView buzou2_state ;
	@InV(id=R.id.buzou3_state )
	TextView buzou3_state ;
	
	/**
	 * 体检信息
	 */
	@InV(id=R.id.caifutijian_context )
	TextView caifutijian_context ;
	/**
	 * 体检信息时间
	 */
	@InV(id=R.id.caifutijian_time_context )
	TextView caifutijian_time_context ;
	
	/**
	 * 风险评测
	 */
	@InV(id=R.id.fengxianpingce_text )
	TextView fengxianpingce_text ;
	
	
	/**
	 * 我的投资组合
	 */
	@InV(id =R.id.button_mannage_finance,on=true)
	LinearLayout button_mannage_finance;
	
	/**
	 * 风险评测按钮
	 */
	@InV(id =R.id.button_risk_evaluating,on=true)
	LinearLayout button_risk_evaluating;
	
	/**
	 * 体检按钮
	 */
	@InV(id =R.id.button_wealth_check,on=true)
	LinearLayout button_wealth_check;
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View fragmentView = inflater.inflate(R.layout.ui2_fragment_finace_plan, container, false);
		return fragmentView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Injection must run before setupView, which dereferences injected fields such as title,
		// zhegai and mPtrFrame.
		ViewInjector2.getInstance().inject(this, view);

		setupView();
	}
	
	@Override
	public boolean shouldCheckLogin() {
		return true;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
	}
	
	@InV(id=R.id.zhegai)
	LinearLayout zhegai;
	
	/**
	 * Set only in setupView; every request and intent reads its id without a null check, so they
	 * rely on setup having finished.
	 */
	ClientCustomerEntity currentEntity;
	private void setupView() {
		title.setText(RootApplication.getRootApplication().getResources().getString(R.string.wealth_plan_modle3_title));
		ClientCustomerEntity serializable = (ClientCustomerEntity) getArguments().getSerializable(NESSARY_PRAMAS);
		// Runs on every view setup, so step three starts as not done until the stored value is
		// changed to something other than "0".
		PreferenceStore.getInstance(rootActivity).putValue("proposalCompletion", "0");
		
		// Fades the overlay to fully transparent over 500 ms.
		ViewPropertyAnimator.animate(zhegai).setDuration(500).alpha(0);
		
		// The preference write and fade above have already happened when this error is thrown.
		if(serializable==null){
			throw new IllegalAccessError("ClientCustomerEntity 不能为空");
		}
		
		currentEntity = serializable;
		
		mPtrFrame.setLastUpdateTimeRelateObject(this);
		mPtrFrame.disableWhenHorizontalMove(true);
		// A refresh sends the completion request; onResponse ends the refresh only when data
		// arrives, so the delayed check closes the spinner after 3000 ms if no usable reply has
		// come.
		mPtrFrame.setPtrHandler(new PtrHandler() {
			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				requestCompletionInfo();
				mPtrFrame.postDelayed(new Runnable() {
					@Override
					public void run() {
						if(mPtrFrame.isRefreshing()){
							mPtrFrame.refreshComplete();
						}
					}
				}, 3000);
				
			}

			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
				// Pulling is allowed only when the default check says the content can be pulled
				// down.
				return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
			}
		});
		
		// The first load goes through the same refresh path, so the spinner shows and
		// onRefreshBegin sends the request.
		mPtrFrame.postDelayed(new Runnable() {
			@Override
			public void run() {
				mPtrFrame.autoRefresh();
			}
		}, 100);
	}
	
	@InV(id=R.id.mPtrFrame)
	PtrClassicFrameLayout mPtrFrame;
	
	@Override
	public void onEventMainThread(RootEvent event) {
		super.onEventMainThread(event);
		// A plan change elsewhere reloads the completion info the same way as the first load.
		if (event != null && event instanceof ChangeCustomerPlanOpRootEvent) {
			mPtrFrame.postDelayed(new Runnable() {
				@Override
				public void run() {
					mPtrFrame.autoRefresh();
				}
			}, 100);
		}
	}

	
	
	/**
	 * Without a logged-in user, clientId and userId are left out but the request is still sent
	 * with userType only; the reply comes back to onResponse.
	 */
	final void requestCompletionInfo() {
		UserModel currentUser = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
		String code = RootApplication.getFingerPrint();
		CommonSender sender = new CommonSender();
		if(currentUser!=null){
			sender.setParam("clientId", currentEntity.id);
			sender.setParam("userId", currentUser.id);
		}
		sender.setParam("userType",ViewHelper.getRegisterTypeLabel());
		BeanRequest<CommonSender> request = new BeanRequest<CommonSender>(sender);
		request.code = code;
		new ClientCompletionInfoNetRecevier().netGetClientCompletionInfo(rootActivity, request, this);
	}

	@Override
	public <T> void onResponse(int method, String url, T o) {
		
		// Replies are matched on both the receiver class and its method constant, so a reply of
		// one type with another method code is ignored.
		if (o instanceof ClientCompletionInfoNetRecevier&& method == ClientCompletionInfoNetRecevier.requestGetClientCompletionInfo) {
			ClientCompletionInfoNetRecevier md = (ClientCompletionInfoNetRecevier) o;
			if (md.datas != null) {
				entity = md.datas;
				try {
					// The server's proposalCompletion is replaced by the local flag: stored "0"
					// gives 0, any other string gives 1, e.g. "1" gives 1 and step three is marked
					// done. If reading or casting fails, the server value is kept.
					String str = (String) PreferenceStore.getInstance(rootActivity).getValue("proposalCompletion", "0");
					
					if("0".equals(str)){
						entity.proposalCompletion =0;
					}else{
						entity.proposalCompletion =1;
					}
				}catch (Exception e) {
				}
				showCompletionInfo(entity);
				// Buttons unlock only after the first reply with data; nothing here sets the flag
				// back to false.
				isEnableOperation=true;

				if (mPtrFrame.isRefreshing())
					mPtrFrame.refreshComplete();
			}
			
		}else if (o instanceof ClientReviewsRecevier && method == ClientReviewsRecevier.requestGetRiskQuestions){
			ClientReviewsRecevier md = (ClientReviewsRecevier) o;
			if (md.datas != null) {
				openRiskReport(md.datas);
			}
			
		} else if (o instanceof FianceExaminatiosGetInfoNetRecevier
				&& method == FianceExaminatiosGetInfoNetRecevier.requestGetFinancialDataByClientId) {
			FianceExaminatiosGetInfoNetRecevier md = (FianceExaminatiosGetInfoNetRecevier) o;
			// Opens the report only when both financialData and financialReport are present;
			// otherwise starts a new exam for the client.
			if (md.datas != null && md.datas.financialData != null && md.datas.financialReport!=null) {
				openFinanceReport(md.datas);
			} else {
				if(currentEntity==null)return;
				openWealthExam();
			}
		}
	}

	/**
	 * Puts back the prompt text and hides the exam date line.
	 */
	private void showHealthPlaceholder(int userNumber){
		caifutijian_context.setText("掌控财务健康数据");
		caifutijian_time_context.setVisibility(View.GONE);
	}
	/**
	 * Steps are only ever marked done here, never reset, so a later refresh with lower completion
	 * leaves an earlier done state showing.
	 */
	private void showCompletionInfo(ClientCompletionInfoEntity entity) {
		if(entity==null)return;
		try {

			// Needs exactly 100 plus a non-empty description; for example fundsCompletion 99 shows
			// the prompt instead.
			if (entity !=null && entity.fundsCompletion == 100
					&& CommonUtils.isNotEmpty(entity.getHealthDescription())) {
				markStepDone(1);
				ViewHelper.setTextOrEmpty(caifutijian_context, "财务状况："+entity.getHealthDescription());
				caifutijian_time_context.setVisibility(View.VISIBLE);
				ViewHelper.setTextOrEmpty(caifutijian_time_context, "体检日期："+entity.getHealthDate());
				
			} else {
				showHealthPlaceholder(entity.getUserNumber());
			}
			if (entity !=null && entity.riskCompletion == 100
					&& CommonUtils.isNotEmpty(entity.getRiskProfileName())) {
				markStepDone(2);
				ViewHelper.setTextOrEmpty(fengxianpingce_text, "风险偏好："+entity.getRiskProfileName());	
			} else {
				ViewHelper.setTextOrEmpty(fengxianpingce_text, "评测风险偏好");
			}

			// Uses the value set from the local preference in onResponse, not the server's.
			if (entity !=null && entity.proposalCompletion > 0) {
				markStepDone(3);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Opens the host activity at fragment index 7 and passes the whole exam result as the report.
	 */
	private void openFinanceReport(FinaceExminaAllInfoEntity datas) {
		Intent intent = new Intent(rootActivity,
				FuctionsFinanceSecretTopControlActivity.class);
		intent.putExtra(
				"cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX",
				7);
		intent.putExtra("Report_Key", datas);
		startActivity(intent);
	}

	private void openRiskReport(ClientReviewsEntity datas) {
		// With a risk profile, an H5 page of the share URL opens with sharing and a retake action,
		// and the bundle lets it reach fragment 3128. Without one, the host activity opens at 3128
		// directly. Both pass the review data and client id.
		if (datas.riskProfile != null && !"".equals(datas.riskProfile)) {
			H5Bean bean = new H5Bean("", "风险评测报告", datas.riskShareUrl);
			bean.shareTitle = "风险评测报告";
			bean.shareDescription = "风险评测报告";
			bean.shareUrl = datas.riskShareUrl;
			bean.isShowShare = true;
			bean.editable = true;
			bean.editText = "重新评测";
			bean.cls = FuctionsFinanceSecretTopControlActivity.class;
			Intent intent = new Intent(rootActivity, CommonH5Activity.class);
			intent.putExtra("EXTRA_KEY_SERIALIZABLE", bean);
			Bundle bundle = new Bundle();
			bundle.putInt("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 3128);
			bundle.putSerializable("FinaceReviewsFragment_NESSARY_PARAMS", datas);
			bundle.putLong("FinaceReviewsFragment_NESSARY_PARAMS_ClientId", currentEntity.id);
			intent.putExtras(bundle);
			startActivity(intent);
		} else {
			Intent intent = new Intent(rootActivity, FuctionsFinanceSecretTopControlActivity.class);
			intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 3128);
			Bundle bundle = new Bundle();
			bundle.putSerializable("FinaceReviewsFragment_NESSARY_PARAMS", datas);
			bundle.putLong("FinaceReviewsFragment_NESSARY_PARAMS_ClientId", currentEntity.id);
			intent.putExtras(bundle);
			rootActivity.startActivity(intent);
		}
	}

	/**
	 * Latest completion info; it stays null until the first reply with data, which confirmExit
	 * uses to skip the dialog.
	 */
	ClientCompletionInfoEntity entity;

	public boolean isEnableOperation=false;
	private Long idLong = 0L;
	
	@Override
	public void onClick(View v) {
		// Back is handled before the data check, so the screen can be left even when loading
		// failed.
		int vId = v.getId();
		
		
		if(vId==R.id.profole_return){
			confirmExit();
			return;
		}
		
		
		if(!isEnableOperation){
			toast(rootActivity, "网络数据获取异常，请稍候再试，或刷新看下！");
			return;
		}
		
		switch (v.getId()) {

		case R.id.button_mannage_finance:
			openPlanPage();
			break;

		case R.id.button_risk_evaluating:
			requestRiskQuestions();
			break;
		case R.id.profole_return:
            confirmExit();
			break;

		case R.id.button_wealth_check:
			requestFinancialData();
			break;

		default:
			break;
		}
	}

	/**
	 * Returns without notice when no user is logged in; the reply opens the risk report or
	 * assessment in onResponse.
	 */
	private void requestRiskQuestions() {
		UserModel currentUser = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
		if(currentUser==null)return;
		String userType=ViewHelper.getRegisterTypeLabel();
		String code = RootApplication.getFingerPrint();
		CommonSender sender = new CommonSender();
		sender.setParam("clientId", currentEntity.id);
		sender.setParam("userId", currentUser.id);
		sender.setParam("userType", userType);
		BeanLoginedRequest<CommonSender> request = new BeanLoginedRequest<CommonSender>(sender);
		request.code = code;
		new ClientReviewsRecevier().netGetRiskQuestions(rootActivity, request, this);
		
	}

	/**
	 * Opens the host activity at fragment index 6 for this client.
	 */
	private void openPlanPage() {
		Intent intent = new Intent(getActivity(),FuctionsFinanceSecretTopControlActivity.class);
		intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX",
						6);
		intent.putExtra(
				"FRAGMENT_CliectId",
				currentEntity.id);
		startActivity(intent);
	}

	/**
	 * Unlike the other two requests, this one uses put instead of setParam and sends no userType;
	 * it also returns silently without a user.
	 */
	private void requestFinancialData() {
		UserModel currentUser = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
		if(currentUser==null)return;
		CommonSender mACRequestSender = new CommonSender();
		mACRequestSender.put("userId", currentUser.id);
		mACRequestSender.put("clientId", currentEntity.id);
		String sig = RootApplication.getFingerPrint();
		BeanLoginedRequest<CommonSender> beanrequest = new BeanLoginedRequest<CommonSender>(
				mACRequestSender);
		beanrequest.code = sig;
		new FianceExaminatiosGetInfoNetRecevier().netGetFinancialDataByClientId(
				rootActivity, beanrequest, this);
	}

	/**
	 * 新财务诊断
	 */
	private void openWealthExam() {
		
		// Appending "" turns a null fullName into the text "null" rather than passing null.
		Intent intent = new Intent(rootActivity,WealthExamNewActivity.class);
		intent.putExtra("FinaceExaminationActivity_CliectId" , currentEntity.id);
		intent.putExtra("WealthExamNewActivity_FRAGMENT_CliectName" , currentEntity.fullName+"");
		rootActivity.startActivity(intent); 
	}

	/**
	 * With no data the screen closes at once. A proposalCompletion of zero or less asks whether to
	 * give up creating the portfolio and closes only on yes. Any positive value closes without
	 * asking.
	 */
	private void confirmExit() {
		if(entity==null){
			rootActivity.finish();
			return;
		}
		
			if(entity.proposalCompletion==0||entity.proposalCompletion<0){
				DialogHelper.showHintDialog(rootActivity, 2131689905,
						"是否放弃创建投资组合？", new DialogResultListener() {
							@Override
							public void onResultSelect(boolean yes) {
								if (yes) {
									rootActivity.finish();
								}
							}
						}, "确定", "取消");
				}else{
					rootActivity.finish();
				}
	}

	@Override
	public void onDetach() {
		
		super.onDetach();
	}


	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		
		super.onDestroy();
	}

	/**
	 * Maps step numbers 1 to 3 to their indicator views; any other number changes nothing.
	 */
	private void markStepDone(int num) {
		if (num == 1) {
			setStepCompleted(buzou1_img,buzou1_state,buzou1_line);
		} else if (num == 2) {
			setStepCompleted(buzou2_img,buzou2_state,buzou2_line);
		}else if (num == 3) {
			setStepCompleted(buzou3_img,buzou3_state,buzou3_line);
		}
	}
	
	/**
	 * Shows the done icon and the "completed" label, and colours the label and line with the same
	 * colour resource.
	 */
	private void setStepCompleted(ImageView buzouImg,TextView buzouState,View buzouLine){
		buzouImg.setImageResource(R.drawable.btn_ok);
		buzouState.setText("已完成");
		buzouState.setTextColor(rootActivity.getResources().getColor(R.color.start_animation_bg_color));
		buzouLine.setBackgroundColor(rootActivity.getResources().getColor(R.color.start_animation_bg_color));
	}
	
}
