/*
 * Collects a client's financial figures on four pager pages (property, debt, income, cost) and
 * submits them for an examination that ends on a report screen. On startup, onCreate requires a
 * client id. initViews then builds a blank entity and the pager and requests the list of financial
 * types. Once the types arrive, loadSavedInfo restores a locally stored snapshot when nobody is
 * logged in, or otherwise asks the server for saved data. The shared info entity is handed to the
 * page fragments through ExaminationController calls. Submitting starts an animation screen for
 * result, and a report in that result opens the report screen and closes this one; the confirm
 * button stays disabled until loading settles.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.financing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragmentActivity;
import cn.com.dalrelix.zalnetix.finance.secret.activity.FuctionsFinanceSecretAnimationControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.activity.FuctionsFinanceSecretTopControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.CurrentPlatformModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.FinaceExaminationEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.FinaceExminaAllInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.FinaceReportEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.ChangeCustomerPlanOpRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.ClearHirstoryPageRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.UpdateHomePagerRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.UpdateWelthExamRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.CommonSenderFactory;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.FianceExaminatiosGetInfoNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.FianceExaminatiosInfoNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetFinancialTypeNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetFinancialTypeNetRecevier.FinancialType;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.GsonFormat;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.RootEvent;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;
import cn.com.dalrelix.zalnetix.sdk.widget.scrollview.ScrollListenerView.OnScrollListener;
import cn.com.dalrelix.zalnetix.sdk.widget.viewpager.ControlScrollViewPager;

import com.android.volley.VolleyError;

import java.util.List;

import unnamed.CommonUtils;
import unnamed.ExaminationController;
import unnamed.FinancingPagerAdapter;
import unnamed.PreferenceStore;
import unnamed.ViewHelper;
import unnamed.ViewInjector2;

public class WealthExamNewActivity extends
		FinanceSecretFragmentActivity implements
		OnPageChangeListener, OnClickListener,
		OnCheckedChangeListener, OnScrollListener {
	
	/**
	 * Request code used by submitInfo when starting the animation screen; onActivityResult matches
	 * it to handle the returned report.
	 */
	public static final int goResport = 7521;

	/**
	 * These view fields are filled by ViewInjector2 in onCreate, using each InV name, so they are
	 * null before inject runs.
	 */
	@InV(name = "title")
	TextView title;
	@InV(name = "profole_return")
	LinearLayout profole_return;
	@InV(name = "tvConfirm")
	TextView tvConfirm;
	// fragment_cost_text
	@InV(name = "fragment_cost_text")
	TextView	fragment_cost_text;
	@InV(name = "rg")
	RadioGroup rg;
	@InV(name = "fragment_property_text")
	TextView fragment_property_text;
	@InV(name = "fragment_debt_text")
	TextView fragment_debt_text;
	@InV(name = "fragment_incom_text")
	TextView fragment_incom_text;
	@InV(name = "mViewPager")
	ControlScrollViewPager mViewPager;

	/**
	 * Request code for a result that carries an edited entity under change_data_Result and an
	 * optional shouldExeZhenDuan flag, both read in onActivityResult.
	 */
	public final static int change_data = 1;
	public static final String change_data_Result = "change_data_Result";
	/**
	 * Intent extra key for the client id; onCreate refuses to continue without it.
	 */
	public static final String FRAGMENT_CliectId = "FinaceExaminationActivity_CliectId";
	public static final String FRAGMENT_CliectName = "WealthExamNewActivity_FRAGMENT_CliectName";

	/**
	 * Financial type list from the server, null until handleFinancialTypesResponse runs; it is
	 * reattached to every entity that replaces info.
	 */
	private List<FinancialType> mFinancialTypeList;
	private Long clientId;
	/**
	 * User id sent with requests; it stays 0 when there is no current user.
	 */
	private Long idLong = 0l;
	/**
	 * Shared entity replaced by restore, server load and edit results; syncAndGetInfo, submitInfo
	 * and handleInfoResponse touch it under the activity lock.
	 */
	public volatile FinaceExaminationEntity info;
	/**
	 * Last report received by handleReportResponse.
	 */
	public FinaceExminaAllInfoEntity reportInfo;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view=getLayoutInflater().inflate(R.layout.fragment_profile_finance_examination_new, null);
		setContentView(view);
		ViewInjector2.getInstance().inject(this, view, R.id.class);
		// The default of -1 means the extra was absent, and that case throws, so the screen never
		// runs without a client id.
		clientId = getIntent().getLongExtra(FRAGMENT_CliectId, -1L);
		if (clientId == -1) {
			throw new IllegalAccessError("clientId不能够为-1");
		}
		FinanceSecretApplication.getmApplication()
				.getJoleControlModel().getCurrentUser();
		initViews();
	}

	private void initViews() {
		// Blank placeholder, so handleFinancialTypesResponse and the fragments have a non-null
		// entity before any data is loaded.
		info=new FinaceExaminationEntity(0L, 0L, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, "");
		title.setText(RootApplication.getRootApplication().getResources().getString(R.string.fragment_mannage_finace_examination));
		profole_return.setOnClickListener(this);
		tvConfirm.setOnClickListener(this);
		// Any nonzero status disables confirm; it stays off until loading finishes or fails.
		setConfirmEnabled(4);
		mViewPager.setAdapter(new FinancingPagerAdapter(
				getSupportFragmentManager(), rootActivity));
		mViewPager.setOnPageChangeListener(this);
		// With four pages, a limit of 4 keeps every page fragment alive, so the loops over
		// getFragments can reach all of them.
		mViewPager.setOffscreenPageLimit(4);
		mViewPager.setScrollable(true);
		rg.setOnCheckedChangeListener(this);
		// Checking the first button fires onCheckedChanged, which bolds it and shows page 0.
		rg.check(R.id.radio_property);
		// Saved data is loaded only after the types arrive, in handleFinancialTypesResponse.
		loadFinancialTypes();
	}
	private void loadFinancialTypes() {
		GetFinancialTypeNetRecevier recevier=new GetFinancialTypeNetRecevier();
		CommonSender commonSender = CommonSenderFactory.createCommonSender();
		// The reply comes back through onResponse under GetFinancialTypeNetRecevier.requestCode.
		recevier.netDo(rootActivity, commonSender, WealthExamNewActivity.this);
	}

	private void loadSavedInfo() {
		UserModel user = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
		// With no logged-in user, data comes from the JSON snapshot that onActivityResult stores
		// under the same preference key.
		if (user == null) {
			final String jsonStr = (String) PreferenceStore.getInstance(rootActivity).get("FinaceExminaAllInfoEntity", "");
			if (CommonUtils.isNotEmpty(jsonStr)) {
				FinaceExminaAllInfoEntity exminaAllInfoEntity = GsonFormat.getGsonInstance().fromJson(jsonStr, FinaceExminaAllInfoEntity.class);
				// A snapshot without financial data counts as no data, and confirm is enabled at
				// once.
				if(exminaAllInfoEntity != null && exminaAllInfoEntity.financialData != null){
					info=exminaAllInfoEntity.financialData;
					info.setFinancialTypes(mFinancialTypeList);
				} else{
					setConfirmEnabled(0);
				}
			} else{
				setConfirmEnabled(0);
			}
			// The 200 ms delay gives the pager time to create its fragments before page 0 is
			// filled; Throwable is caught so confirm is still enabled if the refresh fails.
			mViewPager.postDelayed(new Runnable() {
				@Override
				public void run() {
					try {
						refreshPage(0);
					} catch (Throwable e) {
						e.printStackTrace();
					}
					setConfirmEnabled(0);
				}
			}, 200);
		} else {
			requestInfoFromServer();
		}
	}

	/**
	 * Status 0 enables the confirm view; every other value disables it.
	 */
	private void setConfirmEnabled(int status) {
		if (status == 0) {
			tvConfirm.setEnabled(true);
		} else {
			tvConfirm.setEnabled(false);
		}
	}

	private void requestInfoFromServer() {
		UserModel user = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
		if (user != null) {
			idLong = user.id;
		}
		final String finger = RootApplication.getFingerPrint();
		FianceExaminatiosGetInfoNetRecevier recevier = new FianceExaminatiosGetInfoNetRecevier();
		CommonSender sender = new CommonSender();
		// A planner sends the intent's client id plus its own user id; every other platform sends
		// the user id as the clientId.
		if(FinanceSecretApplication.getmApplication().getCurrentPlatform() == CurrentPlatformModel.FinancialPlanner){//投资顾问
			sender.setParam("clientId", clientId);
			sender.setParam("userId", idLong);
		}else{//理财用户
			sender.setParam("clientId", idLong);
		}
		BeanRequest<CommonSender> beanRequest = new BeanRequest<CommonSender>(sender);
		beanRequest.code = finger;
		// The reply arrives through onResponse under requestGetFinancialDataByClientId; the error,
		// cancel and check-failed callbacks re-enable confirm for it.
		recevier.netGetFinancialDataByClientId(rootActivity, beanRequest, this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.profile_ok || id == R.id.tvConfirm) {
			ViewHelper.disableBriefly(v);
			submitInfo();
		} else if (id == R.id.profole_return) {
			finish();
		}
	}
	/**
	 * Gives info to every attached fragment through onStart, then returns the entity under the
	 * activity lock.
	 */
	public FinaceExaminationEntity syncAndGetInfo() {
		pushInfoToFragments();
		synchronized (this) {
			return info;
		}
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK is handled; the outer case falls through into default, which just breaks.
		switch (resultCode) {
		case Activity.RESULT_OK:
			switch (requestCode) {
			case change_data:
				if (null == data){
					return;
				}
				Bundle bundle = data.getExtras();
				// When the flag is true, submission runs straight after the fragments are
				// refreshed with the returned entity.
				boolean shouldExeZhenDuan = data.getBooleanExtra("shouldExeZhenDuan", false);
				info = (FinaceExaminationEntity) bundle.getSerializable(change_data_Result);
				
				// The type list is put back on the returned entity, the same as for every other
				// replacement.
				info.setFinancialTypes(mFinancialTypeList);
				// onRetry reaches every controller fragment, including detached ones, unlike
				// pushInfoToFragments.
				refreshFragmentsAfterChange();
				
				if(shouldExeZhenDuan){
					submitInfo();
				}
				break;
			case goResport:
				if (null == data){
					return;
				}
				FinaceExminaAllInfoEntity reportEntity = (FinaceExminaAllInfoEntity) data.getSerializableExtra("AnimationResult");
				// For a report result, the home and history events are sent, the report is stamped
				// with the client id and current info, and openReportActivity closes this screen.
				if(reportEntity != null && info!=null){
					final UpdateHomePagerRootEvent updateEvent = new UpdateHomePagerRootEvent((getClass().getCanonicalName()));
					FinaceReportEntity financialReport = reportEntity.financialReport;
					sendEvent(updateEvent);
					sendEvent(new ClearHirstoryPageRootEvent());
					financialReport.id=clientId;
					reportEntity.financialData=info;
					openReportActivity(reportEntity);
					UserModel currentUser = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
					CurrentPlatformModel platform = FinanceSecretApplication.getmApplication().getCurrentPlatform();
					// Only an anonymous user on the requesting-person platform gets the report
					// saved, under the key loadSavedInfo reads on the next launch.
					if(currentUser == null && platform == CurrentPlatformModel.FinancialRequirePerson){
						/**
						 * 保存在本地
						 */
						final String jsonStr = GsonFormat.getGsonInstance().toJson(reportEntity);
						PreferenceStore.getInstance(rootActivity).put("FinaceExminaAllInfoEntity",jsonStr);
					} 
				}
				break;
				
			}
		default:
			break;
		}
	}
	private void submitInfo() {
		// Holding the lock keeps handleInfoResponse from swapping info mid-submission.
		synchronized (this) {
			pushInfoToFragments();
			/**
			 * 验证数据
			 */
			boolean isHadData = false;
			// At least one type value must parse to a positive number: values "", "0", "1500" pass
			// because of 1500, while all zero or blank shows the toast and stops.
			for (FinancialType financialType : info.getFinancialTypes()) {
				String value = financialType.getValue().trim();
				if(!TextUtils.isEmpty(value) && Double.parseDouble(value)>0){
					isHadData = true;
					break;
				}
			}
			if(!isHadData){
				toast(rootActivity, "请输入财富数据");
				return;
			}
			final String finger = RootApplication.getFingerPrint();
			CurrentPlatformModel currentPlatform = FinanceSecretApplication.getmApplication().getCurrentPlatform();
			// A planner stamps the client id, its own user id and "advisor"; a requesting person
			// stamps the client id and "client"; other platforms add neither.
			if(currentPlatform == CurrentPlatformModel.FinancialPlanner){//理财顾问
				UserModel currentUser = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
				if (currentUser != null) {
					idLong = currentUser.id;
				}
				info.setClientId(clientId);
				info.setUserId(idLong);
				info.setVersionType("advisor");
			}else if(currentPlatform == CurrentPlatformModel.FinancialRequirePerson){//理财需求者
				info.setClientId(clientId);
				info.setVersionType("client");
			}
			BeanRequest<FinaceExaminationEntity> entity = new BeanRequest<FinaceExaminationEntity>(
					info);
			entity.code = finger;
			// The animation screen gets a fragment index, the wrapped request, the client id and
			// the raw entity; its result returns to onActivityResult as goResport.
			Intent intent = new Intent(rootActivity,
					FuctionsFinanceSecretAnimationControlActivity.class);
			intent.putExtra(
					"cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX",
					3114);
			intent.putExtra(
					"AnimationFragment_Nessary",
					entity);
			intent.putExtra("AnimationFragment_CliectId", clientId);
			intent.putExtra(
					"AnimationFragment_FinaceExaminationEntity_Nessary",
					info);
			rootActivity.startActivityForResult(intent, goResport);
			overridePendingTransition(R.anim.sdk_delete_dialog_alpha,
					R.anim.sdk_delete_dialog_alpha_exit);
		}
	}
	@Override
	public <T> void onResponse(int sessionId, String key, T reponse) {
		// Routes each reply by session id to its handler; unknown ids are ignored.
		switch (sessionId) {
		case FianceExaminatiosInfoNetRecevier.requestGetFinancialHealthReport:
			handleReportResponse(sessionId, key, reponse);
			break;
		case FianceExaminatiosGetInfoNetRecevier.requestGetFinancialDataByClientId:
			handleInfoResponse(sessionId, key, reponse);
			break;
		case GetFinancialTypeNetRecevier.requestCode:
			handleFinancialTypesResponse(reponse);
			break;
		default:
			break;
		}
	}
	/**
	 * Stores the types, puts them on the current entity and only then starts loadSavedInfo, so
	 * saved data is never loaded before the type list.
	 */
	private <T> void handleFinancialTypesResponse(final T reponse) {
		this.mFinancialTypeList = ((GetFinancialTypeNetRecevier) reponse).datas;
		info.setFinancialTypes(mFinancialTypeList);
		loadSavedInfo();
	}
	@Override
	public void onErrorResponse(int sessionId, String key, VolleyError error) {
		super.onErrorResponse(sessionId, key, error);
		switch (sessionId) {
		case FianceExaminatiosGetInfoNetRecevier.requestGetFinancialDataByClientId:
			setConfirmEnabled(0);
			break;
		}
	}

	@Override
	public void onCancelResponse(int sessionId, String key) {
		super.onCancelResponse(sessionId, key);
		switch (sessionId) {
		case FianceExaminatiosGetInfoNetRecevier.requestGetFinancialDataByClientId:
			setConfirmEnabled(0);
			break;
		}
	}

	@Override
	public <T> void onResponseCheckFailed(int sessionId, int state,
			String message, T data) {
		super.onResponseCheckFailed(sessionId, state, message, data);
		switch (sessionId) {
		case FianceExaminatiosGetInfoNetRecevier.requestGetFinancialDataByClientId:
			setConfirmEnabled(0);
			break;
		}
	}
	/**
	 * Needs both the matching type and the matching session id. Non-null data sends a plan-change
	 * event, stamps the client id and opens the report screen; server financial data is replaced
	 * by the local info. Null data shows an error toast.
	 */
	private <T> void handleReportResponse(int sessionId, String key,T reponse) {
		if (reponse instanceof FianceExaminatiosInfoNetRecevier
				&& sessionId == FianceExaminatiosInfoNetRecevier.requestGetFinancialHealthReport) {
			FianceExaminatiosInfoNetRecevier response = (FianceExaminatiosInfoNetRecevier) reponse;
			if (response.datas != null) {
				final ChangeCustomerPlanOpRootEvent rootEvent = new ChangeCustomerPlanOpRootEvent();
				FinanceSecretApplication.getmApplication().sendRootEvent(rootEvent);
				reportInfo = response.datas;
				reportInfo.financialReport.id=clientId;
				if(response.datas.financialData != null){
					reportInfo.financialData=info;
				}
				openReportActivity(reportInfo);
				} else {
				toast(rootActivity, RootApplication.getRootApplication().getResources().getString(R.string.fragment_getreport_error));
			}
		}
	}
	private <T> void handleInfoResponse(int sessionId, String key,
			T reponse) {
		if (reponse instanceof FianceExaminatiosGetInfoNetRecevier
				&& sessionId == FianceExaminatiosGetInfoNetRecevier.requestGetFinancialDataByClientId) {
			FianceExaminatiosGetInfoNetRecevier response = (FianceExaminatiosGetInfoNetRecevier) reponse;
			// 从服务器取到数据
			if (response.datas != null
					&& response.datas.financialData != null) {
				synchronized (this) {
					info = response.datas.financialData;
					info.setFinancialTypes(mFinancialTypeList);
				}
			}
			mViewPager.postDelayed(new Runnable() {
				@Override
				public void run() {
					refreshPage(0);
				}
			}, 200);
		}
	}

	/**
	 * Calls onStart(info) on each attached controller fragment.
	 */
	private void pushInfoToFragments() {
		List<Fragment> fragments = getSupportFragmentManager().getFragments();
		for (int i = 0; i < fragments.size(); i++) {
			Fragment fragment = fragments.get(i);
			if (fragment instanceof ExaminationController
					&& !fragment.isDetached()) {
				ExaminationController controller = (ExaminationController) fragment;
				controller.onStart(info);
			}
		}
	}

	private void refreshFragmentsAfterChange() {
		List<Fragment> fragments = getSupportFragmentManager().getFragments();
		for (int i = 0; i < fragments.size(); i++) {
			Fragment fragment = fragments.get(i);
			if (fragment instanceof ExaminationController) {
				ExaminationController controller = (ExaminationController) fragment;
				controller.onRetry(info);
			}
		}
	}

	/**
	 * Maps the page index to a fragment class, e.g. 2 to NewIncomFragment; any other index matches
	 * no fragment and only re-enables confirm. Only attached controllers that are not canceled get
	 * onFinish(info).
	 */
	final void refreshPage(int currentItem) {
		String className = "";
		if (currentItem == 0) {
			className = NewPropertyFragment.class.getCanonicalName();
		} else if (currentItem == 1) {
			className = NewDebtFragment.class.getCanonicalName();
		} else if (currentItem == 2) {
			className = NewIncomFragment.class.getCanonicalName();
		} else if (currentItem == 3) {
			className = NewCostFragment.class.getCanonicalName();
		}
		List<Fragment> fragments = getSupportFragmentManager().getFragments();
		for (int i = 0; i < fragments.size(); i++) {
			Fragment fragment = fragments.get(i);
			if (fragment.getClass().getCanonicalName().equals(className)
					&& !fragment.isDetached()) {
				if (fragment instanceof ExaminationController
						&& info != null) {
					ExaminationController controller = (ExaminationController) fragment;
					if(!controller.isCanceled()){
						controller.onFinish(info);
					}
				}
			}
		}
		setConfirmEnabled(0);
	}
	/**
	 * Index 7 with the report under Report_Key opens the report screen; finish keeps back
	 * navigation from returning here.
	 */
	private void openReportActivity(FinaceExminaAllInfoEntity reportInfo) {
		Intent goReport = new Intent(rootActivity,
				FuctionsFinanceSecretTopControlActivity.class);
		goReport.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 7);
		goReport.putExtra("Report_Key",reportInfo);
		startActivity(goReport);
		finish();
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		switch (position) {
		case 0:
			rg.check(R.id.radio_property);
			break;
		case 1:
			rg.check(R.id.radio_debt);
			break;
		case 2:
			rg.check(R.id.radio_income);
			break;
		case 3:
			rg.check(R.id.radio_cost);
			break;
		default:
			break;
		}
		refreshPage(position);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		for (int i = 0, len = group.getChildCount(); i < len; i++) {
			View view = group.getChildAt(i);
			if (view instanceof RadioButton) {
				TextPaint paint = ((RadioButton) view).getPaint();
				paint.setFakeBoldText(view.getId() == checkedId);
			}
		}
		if (checkedId == R.id.radio_property) {
			mViewPager.setCurrentItem(0);
		} else if (checkedId == R.id.radio_debt) {
			mViewPager.setCurrentItem(1);
		} else if (checkedId == R.id.radio_income) {
			mViewPager.setCurrentItem(2);
		} else if (checkedId == R.id.radio_cost) {
			mViewPager.setCurrentItem(3);
		}
	}

	@Override
	public void onEventMainThread(RootEvent event) {
		super.onEventMainThread(event);
		if(event instanceof UpdateWelthExamRootEvent){
			List<Fragment> fragments = getSupportFragmentManager().getFragments();
			for (int i = 0; i < fragments.size(); i++) {
				Fragment fragment = fragments.get(i);
				if (!fragment.isDetached()
						&& fragment instanceof ExaminationController && info != null) {
					ExaminationController controller = (ExaminationController) fragment;
					controller.reset();
				}
			}
		}
	}

	@Override
	public void onScroll(int l, int t, int oldl, int oldt) {
	}
}
