/*
 * Lists five risk-level investment templates (PRS, CSV, BLC, GRW, AGS) and shows the current
 * user's creation state for each. Loading goes through pull-to-refresh: init triggers an automatic
 * refresh after 100 ms, initNetDatas sends the request, and onResponse fills the info map, writes
 * each state text and sets isInitDatas. Taps on a template are refused until that has happened;
 * then a fully weighted template opens its existing portfolio and any other opens the input
 * fragment for that risk level. A ChangeAdvisorInvestTempRootEvent reloads the states.
 */
package cn.com.dalrelix.zalnetix.productor.fuction.mainproductor.invest;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.ChangeAdvisorInvestTempRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.RiskProfileType;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.productor.entity.MdlPdtInvestStateEntity;
import cn.com.dalrelix.zalnetix.productor.net.control.MdlPdtProductorInvestModelController;
import cn.com.dalrelix.zalnetix.productor.net.list.MdlpdtInvestTemplateStateNetRecevier;
import cn.com.dalrelix.zalnetix.productor.util.MdlPdtStartActivityHelper;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.RootEvent;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.ptr.PtrClassicFrameLayout;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.ptr.PtrDefaultHandler;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.ptr.PtrFrameLayout;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.ptr.PtrHandler;

import java.util.HashMap;

import unnamed.ViewHelper;
import unnamed.ViewInjector2;

/**
 * 策略模板中选择风险等级的页面
 */
@SuppressWarnings("unused")
public class MdlpdtInvestTemplateAllFragment extends FinanceSecretFragment
		implements View.OnClickListener {

	public static final String Option_params_Current_RiskProfileType = "AdvisorInvestTemplateAllFragment_Option_params_Current_RiskProfileType";
	@InV(name = "profole_return", on = true)
	LinearLayout profole_return;
	@InV(name = "title")
	TextView title;

	@InV(name = "investTemplate1", on = true)
	LinearLayout investTemplate1;
	@InV(name = "investTemplate2", on = true)
	LinearLayout investTemplate2;
	@InV(name = "investTemplate3", on = true)
	LinearLayout investTemplate3;
	@InV(name = "investTemplate4", on = true)
	LinearLayout investTemplate4;
	@InV(name = "investTemplate5", on = true)
	LinearLayout investTemplate5;
	
	@InV(name="text_1")
	TextView text_1;
	@InV(name="text_2")
	TextView text_2;
	@InV(name="text_3")
	TextView text_3;
	@InV(name="text_4")
	TextView text_4;
	@InV(name="text_5")
	TextView text_5;
	
	@InV(name="investTemplateState1")
	TextView investTemplateState1;
	
	@InV(name="investTemplateState2")
	TextView investTemplateState2;
	
	@InV(name="investTemplateState3")
	TextView investTemplateState3;
	
	@InV(name="investTemplateState4")
	TextView investTemplateState4;
	
	@InV(name="investTemplateState5")
	TextView investTemplateState5;
	
	
	/**
	 * Last template tapped; assigned in onClick just before doRiskProfileTypeSet.
	 */
	RiskProfileType currentRiskProfileType = null;
	@InV(name="rotate_header_list_view_frame")
	PtrClassicFrameLayout mPtrFrame;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.mdl_pdt_fragment_product_invest_template, container, false);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ViewInjector2.getInstance().inject(this, view, R.id.class);

		init();
	}
	
	@Override
	public void onEventMainThread(RootEvent event) {
		super.onEventMainThread(event);
		if (event == null) {
			return;
		}
		if (event instanceof ChangeAdvisorInvestTempRootEvent) {// 改变投资模板等级
			initNetDatas();
		}
	}

	private void init() {
		profole_return.setOnClickListener(this);
		title.setText(getResources().getString(
				R.string.fragment_invest_template));
		// This order fixes the mapping used later: rows 1 to 5 are PRS, CSV, BLC, GRW and AGS, in
		// onClick and onResponse as well.
		text_1.setText(RiskProfileType.PRS.getDescrible());
		text_2.setText(RiskProfileType.CSV.getDescrible());
		text_3.setText(RiskProfileType.BLC.getDescrible());
		text_4.setText(RiskProfileType.GRW.getDescrible());
		text_5.setText(RiskProfileType.AGS.getDescrible());
		
		
		mPtrFrame.setLastUpdateTimeRelateObject(this);
		mPtrFrame.disableWhenHorizontalMove(true);
		mPtrFrame.setPtrHandler(new PtrHandler() {

			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				initNetDatas();
				// The spinner is stopped after 3 seconds whether or not a response came;
				// onResponse may stop it earlier.
				mPtrFrame.postDelayed(new Runnable() {

					@Override
					public void run() {
						ViewHelper.stopRefresh(mPtrFrame);
					}}, 3000);
			}

			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame,
					View content, View header) {
				// A pull starts a refresh only when the default handler reports that the content
				// can be pulled down.
				return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
			}
		});
		// The first load starts by itself 100 ms after init, through the same handler as a manual
		// pull.
		mPtrFrame.postDelayed(new Runnable() {
			@Override
			public void run() {
				mPtrFrame.autoRefresh();
			}
		}, 100);
	}

	@Override
	public void onClick(View v) {
		// The tapped view is disabled for one second so a double tap cannot open two pages.
		ViewHelper.disableForMillis(v, 1000);
		int id = v.getId();
		if (id == R.id.profole_return) {
			doReturns();
		} else if (id == R.id.investTemplate1) {
			currentRiskProfileType = RiskProfileType.PRS;
			doRiskProfileTypeSet(currentRiskProfileType);
		} else if (id == R.id.investTemplate2) {
			currentRiskProfileType = RiskProfileType.CSV;			
			doRiskProfileTypeSet(currentRiskProfileType);
		} else if (id == R.id.investTemplate3) {
			currentRiskProfileType = RiskProfileType.BLC;			
			doRiskProfileTypeSet(currentRiskProfileType);
		} else if (id == R.id.investTemplate4) {
			currentRiskProfileType = RiskProfileType.GRW;
			doRiskProfileTypeSet(currentRiskProfileType);
		} else if (id == R.id.investTemplate5) {
			currentRiskProfileType = RiskProfileType.AGS;
			doRiskProfileTypeSet(currentRiskProfileType);
		}
	}
	
	//设置风险类型，去往填写界面
	
	private boolean isInitDatas = false;
	private void doRiskProfileTypeSet(RiskProfileType profileType){
		if(!isInitDatas) {
			toast(rootActivity, "页面初始化未完成，请刷新后重试");
			return;
		}
		
		// A level missing from every response so far has no entry, so its tap is refused like an
		// unfinished load.
		if(info.get(profileType) == null) {
			toast(rootActivity, "页面初始化未完成，请刷新后重试");
			return;
		}
		MdlPdtInvestStateEntity investStateEntity = info.get(profileType);
		// A sumWeight of exactly 100 means the template is full and opens its existing portfolio
		// for the current user; a null or e.g. 80 opens the input fragment to keep filling it.
		if(investStateEntity.sumWeight !=null && investStateEntity.sumWeight.intValue() == 100 ){//100%已经填满
			UserModel user = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
			// Without a logged-in user the tap does nothing.
			if(user == null) return;
			new MdlPdtProductorInvestModelController(rootActivity, investStateEntity.getId(), user.getId(), investStateEntity.getHasFund(), true).goToPage();
		}else{
			Bundle bundle = new Bundle();
			bundle.putSerializable("AdvisorInvestTemplateTypeInputFragment_NESSARY_PRAMAS", profileType);
			MdlPdtStartActivityHelper.startFragment(attachActivity, this, MdlpdtInvestTemplateTypeInputFragment.class, bundle);
		}
	}

	@Override
	public void onActivityResult(int fromControl, int resultCode, Intent data) {
		super.onActivityResult(fromControl, resultCode, data);
	}
	
	/**
	 * Requests the states for the current user, tagged with the client type label and the device
	 * fingerprint as code; the receiver answers through onResponse with this fragment as listener.
	 * With no user no request is sent and only the 3-second timer ends a running refresh.
	 */
	final void initNetDatas(){
		UserModel user = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
		if(user == null) return;
		Long id = user.id;
		String code = RootApplication.getFingerPrint();
		String clientId = ViewHelper.getRegisterTypeLabel();
		CommonSender sender = new CommonSender();
		sender.setParam("clientId", clientId);
		sender.setParam("userId", id);
		BeanLoginedRequest request = new BeanLoginedRequest(sender);
		request.code = code;
		new MdlpdtInvestTemplateStateNetRecevier().netGetIndividualModelPortfolioCreatedState(rootActivity, request, this);
	}
	
	
	/**
	 * Latest state per risk level. Entries are overwritten on each response but never removed, so
	 * a level left out of a later response keeps its older entry.
	 */
	public HashMap<RiskProfileType, MdlPdtInvestStateEntity> info = new HashMap<RiskProfileType, MdlPdtInvestStateEntity>();
	

	@Override
	public <T> void onResponse(int index, String message, T t) {
		super.onResponse(index, message, t);
		// Only the state response from this receiver is handled here; other results go to the
		// superclass alone.
		if(t instanceof MdlpdtInvestTemplateStateNetRecevier && index == MdlpdtInvestTemplateStateNetRecevier.requestGetIndividualModelPortfolioCreatedState){
			switch (index) {
			case MdlpdtInvestTemplateStateNetRecevier.requestGetIndividualModelPortfolioCreatedState:
				MdlpdtInvestTemplateStateNetRecevier recevier = (MdlpdtInvestTemplateStateNetRecevier)t;
				// A null or empty list leaves isInitDatas and info unchanged but still stops the
				// refresh.
				if(recevier.datas == null || recevier.datas.size() < 1) break;
				int size = recevier.datas.size();
				for(int index1 = 0 ; index1 < size ; index1++){
					MdlPdtInvestStateEntity entity = recevier.datas.get(index1);
					// An entry without riskProfile returns at once: later entries are not stored,
					// and isInitDatas and stopRefresh are skipped, leaving the timer to end the
					// refresh.
					if(entity.riskProfile == null) return;
					RiskProfileType type = RiskProfileType.getRiskProfileType(entity.riskProfile);
					info.put(type, entity);
					//做界面处理
					switch (type) {
					case AGS:
						ViewHelper.setTextOrEmpty(investTemplateState5 ,entity.createdState);
						break;
					case BLC:
						ViewHelper.setTextOrEmpty(investTemplateState3 ,entity.createdState);
						break;
					case CSV:
						ViewHelper.setTextOrEmpty(investTemplateState2 ,entity.createdState);
						break;
					case GRW:
						ViewHelper.setTextOrEmpty(investTemplateState4 ,entity.createdState);
						break;
					case PRS:
						ViewHelper.setTextOrEmpty(investTemplateState1 ,entity.createdState);
						break;
					default:
						break;
					}
				}
				isInitDatas = true;
				break;
			}
			ViewHelper.stopRefresh(mPtrFrame);
		}
	}

	/**
	 * Back simply finishes the host activity.
	 */
	private void doReturns(){
		rootActivity.finish();
	}
	

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
