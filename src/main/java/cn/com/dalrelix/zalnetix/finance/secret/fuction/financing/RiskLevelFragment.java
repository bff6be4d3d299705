/*
 * Shows a client's risk-level choice, the suggested asset allocation for that level as a pie
 * chart, and a return/volatility table, then passes the collected plan inputs on to the next
 * planning step. After view injection, initPage fills corgePlanEntity from the fragment arguments
 * and the current user, wires the listeners, and starts requests for the risk-type descriptions,
 * the client's stored risk profile and the client's risk questionnaire. The client-profile
 * response selects a level in drawableStepView. That selection's listener records tagString and
 * requests the allocation for that level, whose response fills the chart and the table. A request
 * failure or cancellation with request code 223 falls back to a platform-dependent default level.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.financing;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.zalnetix.finance.secret.FuctionsFinanceSecretContranst;
import cn.com.dalrelix.zalnetix.finance.secret.activity.FuctionsFinanceSecretSecondControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.activity.FuctionsFinanceSecretTopControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.ClientReviewsEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.CurrentPlatformModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.FinaceBaseDataEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.FinancialPlanCorgeEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.RistAssessInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.ChangeCustomerPlanOpRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.ClearHirstoryPageRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.RiskProfileType;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.ClientReviewsRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.ClientRistTypeNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.CommonSenderFactory;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetRiskTypeNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetRiskTypeNetRecevier.RiskType;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.RistAssaseNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.finance.secret.widget.PieChartCircleCharacterLayout;
import cn.com.dalrelix.zalnetix.finance.secret.widget.RiskTypeTipsDialog;
import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.RiskHistoryTipsDialog;
import cn.com.dalrelix.zalnetix.finance.secret.widget.view.DrawableStepView;
import cn.com.dalrelix.zalnetix.finance.secret.widget.view.DrawableStepView.DrawableStepItem;
import cn.com.dalrelix.zalnetix.finance.secret.widget.view.DrawableStepView.OnSelectedChangeListener;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.RootEvent;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;
import cn.com.dalrelix.zalnetix.sdk.widget.listview.CustomListView;
import cn.com.dalrelix.zalnetix.sdk.widget.scrollview.ScrollListenerView;
import cn.com.dalrelix.zalnetix.sdk.widget.scrollview.ScrollListenerView.OnScrollListener;

import com.android.volley.VolleyError;
import com.github.mikephil.charting.charts.PieChart;

import java.util.ArrayList;
import java.util.List;

import unnamed.CommonUtils;
import unnamed.PieLegendAdapter;
import unnamed.PieLegendItem;
import unnamed.ViewHelper;
import unnamed.ViewInjector2;

/**
 * 风险评估
 */
public class RiskLevelFragment extends FinanceSecretFragment implements OnClickListener,OnScrollListener{
	public static final String FRAGMENT_CliectEntity = "FRAGMENT_CliectEntity";
	/**
	 * Argument key for the client id; initPage reads it with getLong, so a missing key gives 0.
	 */
	public static final String FRAGMENT_CliectId = "FRAGMENT_CliectId";

	/**
	 * Request code for openNextStep's startActivityForResult; onActivityResult only reads the
	 * returned entity when this code and RESULT_OK both match.
	 */
	public static final int REQUEST_CODE_INPUT_PARAMS = 1211;
	public static final String PARAMS_KEY_ANSWER_RESULT = "PARAMS_KEY_ANSWER_RESULT";
	@InV(name = "profole_return", on = false)	LinearLayout profole_return;
	@InV(name = "title", on = false)	TextView title;
	@InV(name = "rist_next", on = false)	Button rist_next;
	/**
	 * Views marked on = true (this one, tvFengXianPingCe, vRiskTypeTips) are handled in onClick
	 * without a setOnClickListener call in initPage.
	 */
	@InV(name = "anniu_xiala", on = true)	ImageView anniu_xiala;
	@InV(name = "rick_firse", on = false)	TextView rick_firse;

	@InV(name = "num1", on = false)	TextView num1; 
	@InV(name = "num2", on = false)	TextView num2;
	@InV(name = "bodongList", on = false)	CustomListView bodongList;
	@InV(name = "contrLines", on = false)	View contrLines;

	@InV(name = "chart", on = false)	 PieChart chart;
	@InV(name = "rist_break", on = false)RadioGroup rist_break;
	@InV(name = "bodonglayout",on = false)FrameLayout bodonglayout;
	@InV(name = "chartLayout",on = false)PieChartCircleCharacterLayout chartLayout;
	@InV(name = "vSlider", on = false)View vSlider;
	@InV(name = "drawableStepView", on = false)DrawableStepView drawableStepView;
	/**
	 * Plan entity handed back by the next step in onActivityResult; it stays null until then and
	 * is forwarded again as EXTRA_KEY_SERIALIZABLE on the next openNextStep.
	 */
	private FinancialPlanCorgeEntity mCorgeEntity;
	/**
	 * Latest allocation rows for the selected level, kept as an ArrayList so openNextStep can put
	 * it in the bundle as Serializable.
	 */
	private ArrayList<RistAssessInfoEntity> mRistAssessInfoEntities;
	private Long cliectId;
	
	
	@InV(name = "tvFengXianPingCe", on = true)TextView tvFengXianPingCe;
	
	@InV(name = "vRiskTypeTips", on = true)View vRiskTypeTips;
	
	@InV(name = "scrollView", on = false)ScrollListenerView scrollView;
	@InV(name = "vTopIndicator", on = false)View vTopIndicator;
	@InV(name = "vTop", on = false)View vTop;
	
	@InV(name = "vHistoryTipsParent", on = false)View vHistoryTipsParent;
	@InV(name = "vHistoryTips", on = false)View vHistoryTips;
	@InV(name = "tvHistoryTips", on = false)TextView tvHistoryTips;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_risk_assessment, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Injection must come before initPage, which dereferences the injected views.
		ViewInjector2.getInstance().inject(this, view, R.id.class);
		initPage();
	}

	/**
	 * Plan inputs accumulated across this screen (client, user, chosen risk profile,
	 * useModelPortfolio) and sent to the next step.
	 */
	FinancialPlanCorgeEntity corgePlanEntity = new FinancialPlanCorgeEntity();
	
	private void initPage() {
		UserModel mUserModel =  FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
		// Without a logged-in user, nothing is wired or requested, so the page stays empty and its
		// buttons have no listeners.
		if(null == mUserModel){
			return;
		}	

		cliectId = getArguments().getLong(FRAGMENT_CliectId);
		
		// intValue truncates the long client id to an int for the entity, while the requests below
		// send the full Long.
		corgePlanEntity.clientId = cliectId.intValue();
		corgePlanEntity.userId = mUserModel.id.intValue(); 
		corgePlanEntity.userType = ViewHelper.getRegisterTypeLabel();
		corgePlanEntity.proposalName = getArguments().getString("EXTRA_KEY_STRING","");
		corgePlanEntity.isChoiceMode = getArguments().getBoolean("EXTRA_KEY_BOOLEAN",false);
		
		StringBuilder _sbStringBuilder = new StringBuilder();
		_sbStringBuilder.append("智能理财规划");

		title.setText(_sbStringBuilder.toString());
		// Planners get a different title, and the solution label is changed on both vTop and
		// vTopIndicator so the pinned bar and its placeholder read the same.
		if (isPlannerLogin()) {
			title.setText("理财规划");
			((TextView)vTop.findViewById(R.id.tvSolution)).setText("生成方案");
			((TextView)vTopIndicator.findViewById(R.id.tvSolution)).setText("生成方案");
		}

		profole_return.setOnClickListener(this);
		rist_next.setOnClickListener(this);
		
		scrollView.setOnScrollListener(this);
	    // Any layout pass puts vTop back at its layout position, so the pin computed in onScroll
	    // is reapplied after every global layout.
	    scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {

	    	public void onGlobalLayout() {
				onScroll(0, scrollView.getScrollY(), 0, 0);
			}
	    });
	    
	    drawableStepView.setOnSelectedChangeListener(new OnSelectedChangeListener() {
			
			public void onSelected(DrawableStepItem selectedItem, int selectedIndex) {
				// tagString doubles as the "a level is chosen" flag checked by onClick and
				// onErrorResponse.
				tagString = selectedItem.title;
				corgePlanEntity.riskProfile = tagString;
				requestAllocationByRisk(tagString);
				
				LayoutParams params = (LayoutParams)vSlider.getLayoutParams();
				// selectedIndex is used directly as an x position, and half the slider width is
				// subtracted to centre it; for example, 240 with a 40-pixel slider gives
				// leftMargin 220.
				params.leftMargin = selectedIndex - vSlider.getWidth()/2;
				vSlider.setLayoutParams(params);
			}
		});
	    
	    vHistoryTipsParent.setVisibility(View.VISIBLE);
	    vHistoryTips.setOnClickListener(this);
		chartLayout.setShowAllTotal(false);
		chartLayout.initPieView("建议大类资产配置比例","资产分布比例","建议资产","配置比例");
		chartLayout.setShowChartTitle(true);
		// Toggling once at start flips the list from its layout-defined visibility and sets the
		// arrow icon to match.
		toggleVolatilityList();
		loadRiskTypes();
		requestAssetAllocationByClient();
		// 请求评测数据
		loadRiskQuestions();
	}
	
	List<RiskType> mRiskTypes;
	
	/**
	 * Fetches the risk-type descriptions into mRiskTypes for the tips dialog; until they arrive,
	 * or if the list is empty, tapping vRiskTypeTips shows nothing.
	 */
	private void loadRiskTypes() {
		CommonSender commonSender = CommonSenderFactory.createCommonSender();
		GetRiskTypeNetRecevier _GetRiskTypeNetRecevier = new GetRiskTypeNetRecevier();
		_GetRiskTypeNetRecevier.netDo(rootActivity, commonSender, new NetResopnseImplListener() {
			@Override
			public <T> void onResponse(int requestCode, String resopnse, T result) {
				super.onResponse(requestCode, resopnse, result);
				GetRiskTypeNetRecevier _GetRiskTypeNetRecevier = (GetRiskTypeNetRecevier) result;
				mRiskTypes = _GetRiskTypeNetRecevier.datas;
			}
		});
	}
	
	/**
	 * Chooses the fallback level by platform: planners select the "BLC" step, client-side users
	 * check the balanced radio button, and any other platform throws IllegalAccessError.
	 */
	private void selectDefaultRisk(){
		CurrentPlatformModel _CurrentPlatformModel = FinanceSecretApplication.getmApplication().getCurrentPlatform();
		
		if (_CurrentPlatformModel == CurrentPlatformModel.FinancialPlanner) {
			selectDefaultLevel();
		} else if (_CurrentPlatformModel == CurrentPlatformModel.FinancialRequirePerson) {
			checkBalanceOption();
		} else {
			throw new IllegalAccessError("应该是永远不可调用的代码处");
		}
		
	}
	
	// 选中 平衡类型
	private void checkBalanceOption() {
		rist_break.check(R.id.rist_balance);
	}
	
	// 选中默认类型
	private void selectDefaultLevel() {
		// 默认选中风险等级 平衡型, BLC
		drawableStepView.select("BLC");
	}
	
	/**
	 * 查询 客户的个人风险等级
	 */
	private void requestAssetAllocationByClient() {
		// Asks the server for the client's stored risk profile; the response arrives in this
		// fragment's onResponse, whose second branch selects that profile.
		UserModel mUserModel =  FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
		if(null == mUserModel){
			return;
		}	
		
		CommonSender sender = new CommonSender();

		String userType = ViewHelper.getRegisterTypeLabel();

		sender.setParam("clientId", cliectId);
		sender.setParam("userId", mUserModel.id);
		sender.setParam("userType", userType);
		
		String fingerPrint = RootApplication.getFingerPrint();
		BeanLoginedRequest<CommonSender> mBeanLoginedRequest = new BeanLoginedRequest<CommonSender>(sender);
		mBeanLoginedRequest.code=fingerPrint;
		
		ClientRistTypeNetRecevier _ClientRistTypeNetRecevier = new ClientRistTypeNetRecevier();
		_ClientRistTypeNetRecevier.netGetAssetAllocationByClientId(rootActivity, mBeanLoginedRequest, this);
	}

	
	@Override
	public void onErrorResponse(int requestCode, String resopnse, VolleyError error) {
		super.onErrorResponse(requestCode, resopnse, error);
		// A failure with code 223 falls back to the platform default risk only while no risk
		// level has been selected yet.
		if (requestCode == 223 && tagString == null) {
			// 网络错误，需要默认选中风险等级：平衡型
			selectDefaultRisk();
			return;
		}
	}
	
	@Override
	public void onCancelResponse(int requestCode,String resopnse) {
		super.onCancelResponse(requestCode,resopnse);
		// 网络错误，需要默认选中风险等级：平衡型
		if (requestCode == 223) {
			selectDefaultRisk();return;
		}
	}
	
	/**
	 * Requests the allocation rows for one risk profile; only the profile goes in the parameters,
	 * and the user lookup is just an early-return guard.
	 */
	private void requestAllocationByRisk(String riskProfile) {
		UserModel mUserModel =  FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
		if(null == mUserModel){
			return;
		}		
		CommonSender sender = new CommonSender();
		sender.put("riskProfile", riskProfile);
		String fingerPrint = RootApplication.getFingerPrint();
		BeanLoginedRequest<CommonSender> mBeanLoginedRequest = new BeanLoginedRequest<CommonSender>(sender);
		mBeanLoginedRequest.code=fingerPrint;
		RistAssaseNetRecevier ristAssaseNetRecevier = new RistAssaseNetRecevier();
		ristAssaseNetRecevier.netGetAssetAllocationData(rootActivity, mBeanLoginedRequest, this);

	}
	
	@Override
	public <T> void onResponse(int requestCode, String resopnse, T result) {
		super.onResponse(requestCode, resopnse, result);
		// Both requests report to this one method, so each branch checks the request code and the
		// receiver type before casting.
		if (requestCode == RistAssaseNetRecevier.requestGetAssetAllocationData && result instanceof RistAssaseNetRecevier) {
			RistAssaseNetRecevier ristAssaseNetRecevier = (RistAssaseNetRecevier) result;
			if (ristAssaseNetRecevier.datas == null) {
				return;
			}
			mRistAssessInfoEntities = ristAssaseNetRecevier.datas;
			if(mRistAssessInfoEntities.size() >= 1){
				// useModelPortfolio comes from the first row only; openNextStep refuses to
				// continue while it is still null.
				corgePlanEntity.useModelPortfolio = mRistAssessInfoEntities.get(0).getUseModelPortfolio();
			}
			
			showAllocationChart(mRistAssessInfoEntities);
			showVolatilityList(mRistAssessInfoEntities);
		}else if((requestCode == ClientRistTypeNetRecevier.requestGetAssetAllocationByClientId && (result instanceof ClientRistTypeNetRecevier))) {
			ClientRistTypeNetRecevier _ClientRistTypeNetRecevier = (ClientRistTypeNetRecevier) result;
			if(_ClientRistTypeNetRecevier.datas == null) {
				return;
			}
			List<RistAssessInfoEntity> datas = _ClientRistTypeNetRecevier.datas;
			
			// Only the second of these checks can trigger, since null datas already returned
			// above; an empty list shows a toast and leaves the level unselected.
			if(null == datas || datas.size() < 1) {
				toast(rootActivity, "requestGetAssetAllocationByClientId is error");
				return;
			}
			String riskProfile = _ClientRistTypeNetRecevier.datas.get(0).riskProfile;
			selectRiskProfile(riskProfile);
		}
	}

	/**
	 * Builds the table with a grey header row (key "-1") followed by one row per entry except the
	 * last; the last entry's return and volatility go to num1 and num2 as the headline figures
	 * instead.
	 */
	private void showVolatilityList(List<RistAssessInfoEntity> datas) {
		if (datas.size() > 0) {
			List<PieLegendItem> items = new ArrayList<PieLegendItem>();
			
			PieLegendItem headItem = new PieLegendItem();
			headItem.key = "-1";
			headItem.color = Color.rgb(102, 102, 102); 
			headItem.label = "";
			headItem.value2 = "年化波动率(%)";
			headItem.value1 = "年化收益率(%)";
			items.add(headItem);
			
			for (int i = 0; i < datas.size(); i++) {
				PieLegendItem item = new PieLegendItem();
				item.key = "" + i;
				// Colours cycle through the palette by index, so with five colours row 5 reuses
				// colour 0, matching the chart slices, which use the same palette order.
				item.color = FuctionsFinanceSecretContranst.alternateChartColors[i % FuctionsFinanceSecretContranst.alternateChartColors.length];
				RistAssessInfoEntity finaceBaseDataEntity = datas.get(i);
				item.label = finaceBaseDataEntity.assetTypeName;
				// Server values are fractions, so 0.125 becomes 12.5 before formatting.
				item.value2 = "" + CommonUtils.formatMoney((double) (finaceBaseDataEntity.annVol * 100));
				item.value1 = "" + CommonUtils.formatMoney((double) (finaceBaseDataEntity.annMeanRet * 100));

				if (i == datas.size() - 1) {
					// Any failure writing the headline figures is swallowed, so the table is still
					// shown.
					try {
						ViewHelper.setPercentText(num1,CommonUtils.formatMoney((double) (finaceBaseDataEntity.annMeanRet * 100)) + "%");
						ViewHelper.setPercentText(num2,CommonUtils.formatMoney((double) (finaceBaseDataEntity.annVol * 100)) + "%");
					} catch (Exception e) {}
				} else {
					items.add(item);
				}
			}
			PieLegendAdapter piedapter = new PieLegendAdapter(rootActivity, items);
			bodongList.setAdapter(piedapter);
			bodonglayout.setVisibility(View.VISIBLE);
		} else {
			bodonglayout.setVisibility(View.GONE);
		}

	}
	
	/**
	 * 通过服务器返回，来选择风险等级
	 * @param key
	 */
	private void selectRiskProfile(String key) {
		// The key is the server's riskProfile string; selecting it goes through drawableStepView
		// and its OnSelectedChangeListener set in initPage.
		drawableStepView.select(key);
	}

	/**
	 * Charts every allocation row except the last, matching the table, which also leaves the last
	 * row out of its list.
	 */
	private void showAllocationChart(List<RistAssessInfoEntity> datas) {
		List<FinaceBaseDataEntity> cEntities = new ArrayList<FinaceBaseDataEntity>();
		for (int i = 0; i < datas.size(); i++) {
			// The fraction is scaled to a percent and passed as a float string, so 0.25 becomes
			// "25.0".
			FinaceBaseDataEntity entity = new FinaceBaseDataEntity(datas.get(i).getAssetTypeName(), "" + ((Double) (datas.get(i).getAssetAllocPer() * 100)).floatValue());
			if (i != datas.size() - 1) {
				cEntities.add(entity);
			}
		}
		chartLayout.setColors(FuctionsFinanceSecretContranst.alternateChartColors);

		chartLayout.setTwoPoint(true);
		chartLayout.reFinaceBaseDataEntityFreshChart(cEntities,"建议资产分布比例分布图");
	}
	

	/**
	 * Title of the selected risk step; null until drawableStepView reports a selection.
	 */
	String tagString;
	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Back is handled before the selection check so the page can always be left.
		if (id == R.id.profole_return) {
			getActivity().finish();
			return ;
		}
		// Every other click, including the toggle and both tip dialogs, is blocked with a toast
		// until a risk level is selected.
		if (tagString == null || "".equals(tagString)) {
			toast(rootActivity, RootApplication.getRootApplication().getResources().getString(R.string.fragment_risk_please_select));
			return;
		}
		
		if (id == R.id.rist_next) {
			openNextStep();
		} else if (id == R.id.anniu_xiala) {
			toggleVolatilityList();
		} else if (id == R.id.tvFengXianPingCe) {
			// mReviewsEntity is still null if the questionnaire request has not returned yet, and
			// it is passed on as it is.
			openReviews(mReviewsEntity);
		} else if (id == R.id.vRiskTypeTips) {
			if (mRiskTypes != null && mRiskTypes.size() > 0) {
				RiskTypeTipsDialog riskTypeTipsDialog = new RiskTypeTipsDialog(rootActivity, mRiskTypes);
				riskTypeTipsDialog.show();
			}
		}else if(id == R.id.vHistoryTips) {
			RiskHistoryTipsDialog mRiskHistoryTipsDialog = new RiskHistoryTipsDialog(rootActivity);
			mRiskHistoryTipsDialog.show();
		}
	}

	/**
	 * Hiding scrolls back to the top; showing scrolls down by the list's measured height to bring
	 * it into view. Both scrolls are posted 32 ms later so the visibility change has been laid out
	 * and measured first.
	 */
	private void toggleVolatilityList() {
		if (bodongList.getVisibility() == View.VISIBLE) {
			bodongList.setVisibility(View.GONE);
			contrLines.setVisibility(View.GONE);
			anniu_xiala.setImageResource(R.drawable.anniu_xiala);
			bodongList.postDelayed(new Runnable() {
				
				public void run() {
					scrollView.smoothScrollTo(0,0);
				}
			}, 32);
		} else {
			bodongList.setVisibility(View.VISIBLE);
			anniu_xiala.setImageResource(R.drawable.anniu_shouqi);
			contrLines.setVisibility(View.VISIBLE);
			bodongList.postDelayed(new Runnable() {
				public void run() {
					scrollView.smoothScrollBy(0, bodongList.getMeasuredHeight());
				}
			}, 32);
		}
	}


	ClientReviewsEntity mReviewsEntity;
	
	/**
	 * Loads the client's risk questionnaire into mReviewsEntity; a response with null datas keeps
	 * the previous value.
	 */
	private void loadRiskQuestions() {

		UserModel mUserModel =  FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
		if(null == mUserModel){
			return;
		}			
		
		String userType = ViewHelper.getRegisterTypeLabel();
		String fingerPrint = RootApplication.getFingerPrint();
		CommonSender mCommonSender = new CommonSender();
		mCommonSender.setParam("clientId", cliectId);
		mCommonSender.setParam("userId", mUserModel.id);
		mCommonSender.setParam("userType", userType);
		BeanLoginedRequest<CommonSender> mBeanLoginedRequest = new BeanLoginedRequest<CommonSender>(mCommonSender);
		mBeanLoginedRequest.code = fingerPrint;
		ClientReviewsRecevier mClientReviewsRecevier = new ClientReviewsRecevier();
		mClientReviewsRecevier.netGetRiskQuestions(rootActivity, mBeanLoginedRequest, new NetResopnseImplListener() {

			@Override
			public <T> void onResponse(int requestCode, String resopnse, T result) {
				super.onResponse(requestCode, resopnse, result);
				ClientReviewsRecevier mClientReviewsRecevier = (ClientReviewsRecevier)result;
				if(null != mClientReviewsRecevier.datas){
					mReviewsEntity = mClientReviewsRecevier.datas;
				}
			}
		});
	}
	/**
	 * Opens the review page through the top control activity, choosing the fragment by index 3128
	 * and passing the questionnaire and the client id.
	 */
	private void openReviews(ClientReviewsEntity entity) {
		
		Intent intent = new Intent(rootActivity, FuctionsFinanceSecretTopControlActivity.class);
		intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 3128);
		Bundle b = new Bundle();
		b.putSerializable("FinaceReviewsFragment_NESSARY_PARAMS", entity);
		b.putLong("FinaceReviewsFragment_NESSARY_PARAMS_ClientId", cliectId);
		intent.putExtras(b);
		rootActivity.startActivity(intent);
	}
	
	@Override
	public void onEventMainThread(RootEvent rootRevient) {
		super.onEventMainThread(rootRevient);
		// A plan-change event re-requests the client's stored profile, which selects the level
		// again and so refreshes the allocation.
		if (rootRevient instanceof ChangeCustomerPlanOpRootEvent) {
			String contents = ((ChangeCustomerPlanOpRootEvent) rootRevient).contents;
			requestAssetAllocationByClient();
		}else if (rootRevient instanceof ClearHirstoryPageRootEvent) {
			rootActivity.finish();
		}
	}
	
	private void openNextStep() {
		Intent intent = new Intent(getActivity(), FuctionsFinanceSecretSecondControlActivity.class);
		intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 1101);
		Bundle b = new Bundle();
		
		// With no level recorded in the entity, the balanced profile's description is used.
		if(null == corgePlanEntity.riskProfile){
			corgePlanEntity.riskProfile = RiskProfileType.BLC.getDescrible();
		}
		
		// Client-side users never use the model portfolio, so this check can only fail for
		// planners whose allocation response has not set the value.
		if(FinanceSecretApplication.getmApplication().getCurrentPlatform() == CurrentPlatformModel.FinancialRequirePerson){
			corgePlanEntity.useModelPortfolio = false;
		}
		
		if(corgePlanEntity.useModelPortfolio == null) {
			toast(rootActivity, RootApplication.getRootApplication().getResources().getString(R.string.fragment_risk_please_select_failed));
			return;
		}
		
		b.putSerializable("TreasurePredictionFragment_NESSARY_PARAMS", corgePlanEntity);
        // mCorgeEntity is null on the first pass and carries the entity from the previous round
        // trip afterwards.
        b.putSerializable("EXTRA_KEY_SERIALIZABLE",mCorgeEntity);
        b.putSerializable("EXTRA_KEY_SERIALIZABLE1",mRistAssessInfoEntities);
		intent.putExtras(b);
		startActivityForResult(intent,REQUEST_CODE_INPUT_PARAMS);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if ((resultCode == Activity.RESULT_OK) && (requestCode == REQUEST_CODE_INPUT_PARAMS)) {

			// This assumes a non-null result Intent whenever the result is OK.
			mCorgeEntity = (FinancialPlanCorgeEntity) data.getSerializableExtra("EXTRA_KEY_SERIALIZABLE");
			
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onScroll(int l, int t, int oldL, int oldT) {
		// 顶部栏不随滚动移到指示位置之上
		int maxTop = Math.max(t, vTopIndicator.getTop());
		vTop.layout(0, maxTop, vTop.getWidth(), maxTop+vTop.getHeight());
	
	}
}
