/*
 * Shows the current user's customers in a pull-to-refresh list and sends the chosen customer to a
 * follow-up screen picked by the "planning_type" argument. Cached customers from the local store
 * are shown first. An empty cache or a pull gesture starts a network fetch. Both paths end in
 * showCustomers, which fills the adapter and toggles the empty hint. A row tap or a newly created
 * customer sets select and goes through handleSelection, while the confirm button returns the
 * adapter's last chosen entry straight to the calling activity. Events received on the main thread
 * can reload the list from either source.
 */
package cn.com.dalrelix.JinKuAgency.fragment.fuctions;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.dalrelix.JinKuAgency.GroupFinanceSecretFragment;
import cn.com.dalrelix.JinKuAgency.R;
import cn.com.dalrelix.JinKuAgency.activity.GroupFinanceSecretTopControlActivity;
import cn.com.dalrelix.JinKuAgency.activity.GroupSearchControlActivity;
import cn.com.dalrelix.JinKuAgency.entity.helper.SearchType;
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
import cn.com.dalrelix.zalnetix.finance.secret.entity.JoleControlModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.JoleControlModel.Jole;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.ClientCustomerNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.ClientReviewsRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.CommonSenderFactory;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.FianceExaminatiosGetInfoNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.event.ClientNeedFreshFromBaseDataRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.event.ClientNeedFreshFromNetRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.financing.WealthExamNewActivity;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.login.LoginByVerifyCodeActivity;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.finance.secret.widget.view.ErrorContrainerView;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.RootEvent;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;
import cn.com.dalrelix.zalnetix.sdk.network.NetType;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.ptr.PtrClassicFrameLayout;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.ptr.PtrDefaultHandler;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.ptr.PtrFrameLayout;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClientCustomerAdapter2;
import unnamed.ClientCustomerManager;
import unnamed.ClientCustomerService;
import unnamed.ViewInjector2;

/**
 * 选择客户
 */
public class FinanceCustomerSelectFragment extends
		GroupFinanceSecretFragment implements View.OnClickListener,AdapterView.OnItemClickListener {
	/**
	 * Intent extra key used both to send a chosen customer back to the caller and to read the
	 * customer returned by the create-customer page.
	 */
	public static final String Option_result="FinanceCustomerSelectFragment_Option_result";
	ClientCustomerAdapter2 adapter;
	ErrorContrainerView error;
	
	@InV(id=R.id.fragment_planning_creat_add,on=true) LinearLayout fragment_planning_creat_add;
	
	@InV(id=R.id.title)  TextView title;/*标题*/
	@InV(id=R.id.profole_return,on=true) LinearLayout profole_return;/*返回按钮*/
	@InV(id=R.id.profile_ok,on=true) TextView profile_ok;
	
	
	@InV(name="error_item") FrameLayout error_item;
	
	@InV(id=R.id.layout_null_info) RelativeLayout layout_null_info;
	@InV(id=R.id.no_result_content)  TextView no_result_content;/*空提示*/
	@InV(id=R.id.ptr_frame) PtrClassicFrameLayout mPtrFrame;
	@InV(id=R.id.listview) ListView stickyList;
	@InV(id=R.id.searchLayout) LinearLayout searchLayout;
	@InV(id=R.id.searchButton,on=true) Button searchButton;
	
	
	/**
	 * A fragment-level field; the event handler below works only with its own parameter.
	 */
	RootEvent event = null;
	/**
	 * Allows only one automatic refresh after an empty result, so an empty server answer cannot
	 * trigger refreshes forever.
	 */
	public boolean isInit = true;
	/**
	 * Customer currently being acted on, set by a row tap or by a create-customer result before
	 * handleSelection runs.
	 */
	ClientCustomerEntity select = null;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.activity_choice_finance_client_base_info, container, false);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Injection must run before initViews, because initViews reads the annotated fields and
		// would find them null otherwise.
		ViewInjector2.getInstance().inject(this, view);
		
		initViews();
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
	@Override
	public void onEventMainThread(RootEvent event) {
		super.onEventMainThread(event);
		
		// ClientNeedFreshFromBaseDataRootEvent rereads the local cache, and
		// ClientNeedFreshFromNetRootEvent goes to the server.
		if(event != null){
			if(event instanceof ClientNeedFreshFromBaseDataRootEvent){
				loadCachedCustomers();
			}
			
			if(event instanceof ClientNeedFreshFromNetRootEvent){
				requestCustomers();
			}
		}
	}
	
	/**
	 * 显示空列表的提示信息并设置跳转到创建客户页的点击操作
	 * @param tv
	 */
	private void showEmptyHint(TextView tv){
		//设置提示文字
		tv.setText("您还没有客户， ");
		//最后拼上一段可点击的文字
		SpannableString ss = new SpannableString("点击创建");
		// The span covers the whole "点击创建" string, so the full link text is clickable.
		ss.setSpan(new ClickableSpan() {
			
			// After the first tap the custom green is no longer applied, so the span falls back to
			// the colour set by the base class, while the underline stays.
			private boolean clicked = false;
			
			@Override
			public void updateDrawState(TextPaint ds) {
				super.updateDrawState(ds);
				if(!clicked){
					ds.setColor(RootApplication.getRootApplication().getResources().getColor(R.color.moxie_green_week));
				}
				ds.setUnderlineText(true);
			}
			
			@Override
			public void onClick(View v) {
				//未登录时打开登录页，否则打开创建客户页
				clicked = true;
				// A null role model counts as logged out, so the login page opens instead of the
				// create page.
				if(FinanceSecretApplication.getmApplication().getJoleControlModel()==null
						||FinanceSecretApplication.getmApplication().getJoleControlModel().jole==Jole.UNLOGIN){
		            	startActivity(new Intent(rootActivity, LoginByVerifyCodeActivity.class));
		            }else{
		            	openCreateCustomer();
		            }
			}
		}, 0, "点击创建".length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
		// A transparent highlight hides the press background, and LinkMovementMethod is needed for
		// the ClickableSpan to receive taps at all.
		tv.setHighlightColor(Color.TRANSPARENT);
		tv.append(ss);
		tv.setMovementMethod(LinkMovementMethod.getInstance());
	}
	
	
	/**
	 * Values handled by handleSelection are -1, -2, 0, 1, 2, 3 and Integer.MIN_VALUE. Any other
	 * value makes a selection do nothing.
	 */
	private int mType;//规划类型，决定选好客户之后的跳转
	private void initViews(){
		
		title.setText("选择客户");
		// With no "planning_type" argument this becomes Integer.MIN_VALUE, which handleSelection
		// treats as "return the customer to the caller".
		mType=getArguments().getInt("planning_type",Integer.MIN_VALUE);
		
		View headerView2 = LayoutInflater.from(rootActivity).inflate(R.layout.head_group_finance_follow_mybirth_header, null, false);
		ViewInjector2.getInstance().inject(this, headerView2);
		
		List<ClientCustomerEntity> group = new ArrayList<ClientCustomerEntity>();
		// The adapter starts with an empty list and is refilled later through setItems by
		// showCustomers.
		adapter = new ClientCustomerAdapter2(rootActivity, group,profile_ok);
		
        // Blocking descendant focus lets row taps reach onItemClick even when rows hold focusable
        // children.
        stickyList.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        stickyList.setAdapter(adapter);
        stickyList.setOnItemClickListener(this);
        
        mPtrFrame.setLastUpdateTimeRelateObject(this);
        mPtrFrame.disableWhenHorizontalMove(true);
        mPtrFrame.setPtrHandler(new PtrHandler() {
			
			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				//下拉刷新
				requestCustomers();
				
				// Fallback that closes the spinner after 3000 ms if the network callback has not
				// already done it through showCustomers.
				mPtrFrame.postDelayed(new Runnable(){
					
					@Override
					public void run() {
						if(mPtrFrame.isRefreshing()){
							mPtrFrame.refreshComplete();
						}
						
					}
					
				}, 3000);
			}
			
			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content,
					View header) {
				// Allows the pull only when the list is scrolled to its top.
				return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
			}
		});
 
        error = new ErrorContrainerView(error_item, adapter, rootActivity, this);
        setErrorContrainerView(error);
        
        showEmptyHint(no_result_content);
        
        // Filling the list ends this setup. If the cache is empty, this leads to autoRefresh, then
        // onRefreshBegin, then requestCustomers.
        loadCachedCustomers();
	}
	
	
	/**
	 * 先从本地库加载缓存，显示，让用户不要等待
	 */
	private void loadCachedCustomers(){
		// getCurrentUser is called on the model without a null check of its own, unlike the login
		// check in the empty-hint click handler.
		JoleControlModel model = FinanceSecretApplication.getmApplication().getJoleControlModel();
		UserModel currentUser = model.getCurrentUser();
		if (currentUser != null) {
			Long userId = currentUser.getId();
			List<ClientCustomerEntity>  cachedClients = ClientCustomerManager.getInstance().listClients(userId);
			// Both a null and an empty cache count as "nothing cached" and fall through to a
			// network refresh.
			if(cachedClients!=null&&cachedClients.size()!=0){
				showCustomers(cachedClients);
			}else{
				//刷新
				mPtrFrame.autoRefresh();
			}
		}
	}
	
	final void requestCustomers(){
		JoleControlModel model = FinanceSecretApplication.getmApplication().getJoleControlModel();
		if (model.getCurrentUser() != null) {
			ClientCustomerService service = ClientCustomerManager.getInstance();
			
			NetResopnseImplListener loadClientListener = new NetResopnseImplListener() {

				@Override
				public <T> void onResponse(int status_code, String desc,
						T response) {
					// The generic response is cast to ClientCustomerNetRecevier, and its datas
					// list goes straight to showCustomers.
					List<ClientCustomerEntity> datas = ((ClientCustomerNetRecevier) response)
							.datas;
					showCustomers(datas);
				}

			};
			
			service.refreshClients(rootActivity, model.getCurrentUser().id, loadClientListener, false);
		}
	}
	
	protected void showCustomers(List<ClientCustomerEntity> datas){
		// Ends the pull-to-refresh animation whether data came from the cache or the network.
		if (mPtrFrame.isRefreshing()) {
			mPtrFrame.refreshComplete();
		} 
		
		if (datas.size() > 0) {
			
			adapter.setItems(datas);
		} else {
			adapter.setItems(datas);
			
			// Example: the first empty result calls autoRefresh and clears isInit. If the refresh
			// also returns empty, no further refresh happens and only the empty hint shows.
			if (isInit) {
				//刷新
				mPtrFrame.autoRefresh();
				isInit = false;
			}
		}
		
		// Visibility depends on what the adapter now holds, not on datas. Zero items shows the
		// create hint and hides the confirm button, which cannot be tapped while invisible.
		if (adapter.getCount() == 0) {
			//没有客户，显示创建客户的文字
			layout_null_info.setVisibility(View.VISIBLE);
			profile_ok.setVisibility(View.INVISIBLE);
		} else {
			layout_null_info.setVisibility(View.GONE);
			profile_ok.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public void onConnect(NetType type) {
		super.onConnect(type);
	}
	
	@Override
	public void onDisConnect() {
		super.onDisConnect();
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fragment_planning_creat_add:
			//创建客户
			openCreateCustomer();
			break;
		case R.id.profole_return:
			closePage();
			break;
		case R.id.profile_ok:
			returnSelectedClient();
			break;
		case R.id.searchButton:
            openSearch();
			break;
		default:
			break;
		}
	}
	
	final void openCreateCustomer(){
		Intent intent = new Intent(rootActivity, GroupFinanceSecretTopControlActivity.class);
		// Asks the hosting activity for fragment index 38 and passes this class's name as the
		// entry marker. Request code 1000 is matched in onActivityResult.
		intent.putExtra("cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretContranst.FRAGMENT_INDEX", 38);
		intent.putExtra("Options_Params_Comein", FinanceCustomerSelectFragment.class.getCanonicalName());
		startActivityForResult(intent, 1000);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful create-customer page is handled. A newly created customer is processed
		// as if its row had been tapped.
		if(requestCode==1000&&resultCode==Activity.RESULT_OK){
			if(data!=null){
				ClientCustomerEntity entity=(ClientCustomerEntity)data.getSerializableExtra(Option_result);
			    if(entity!=null){
			    	this.select = entity;
			    	handleSelection();
			    }
			}
		}
	}
	
	private void returnSelectedClient(){
		// -1 means no row has been chosen yet, so the confirm button does nothing.
		long lastId = adapter.getLastId();
		if(lastId==-1){
			return ;
		}
		
		// The adapter's last id is used as a list position to pick the entry returned to the
		// caller.
		ClientCustomerEntity entity=adapter.getItems().get(Long.valueOf(lastId).intValue());
		
		Intent intent = new Intent();
		intent.putExtra(Option_result, entity);
		rootActivity.setResult(Activity.RESULT_OK, intent);
		rootActivity.finish();
	}
	
	private void handleSelection(){
		if (select == null) {
			toast(rootActivity, "请选择客户");
			return;
		} 
		
		// The branch checks the selected customer's financial data on the server. If data,
		// financial data and report are all present, the report opens and this page closes 2000 ms
		// later. Otherwise the wealth exam opens.
		if(mType==-1){
			CommonSender commonSender = CommonSenderFactory.createCommonSender();
			// The request is tagged with the device fingerprint from RootApplication.
			commonSender.setParam("clientId", select.id);
			String finger = RootApplication.getFingerPrint();
      	  	BeanRequest<CommonSender> beanRequest = new BeanRequest<CommonSender>(commonSender);
      	  	beanRequest.code = finger;
      	  	new FianceExaminatiosGetInfoNetRecevier().netGetFinancialDataByClientId(this.rootActivity, beanRequest, new NetResopnseImplListener() {
      	  		
      	  		@Override
			     public <T> void onResponse(int status_code, String desc, T response) {
      	  			super.onResponse(status_code, desc, response);
      	  			FianceExaminatiosGetInfoNetRecevier fianceExaminatiosGetInfoNetRecevier=(FianceExaminatiosGetInfoNetRecevier)response;
      	  			if(fianceExaminatiosGetInfoNetRecevier.datas!=null
      	  				&&fianceExaminatiosGetInfoNetRecevier.datas.financialData!=null
      	  				&&fianceExaminatiosGetInfoNetRecevier.datas.financialReport!=null){
      	  				openFinanceReport(fianceExaminatiosGetInfoNetRecevier.datas);
      	  				getView().postDelayed(new Runnable() {
								@Override
								public void run() {
									rootActivity.finish();
									
								}
							}, 2000);
      	  			}else{
      	  				openWealthExam();
      	  			rootActivity.finish();
      	  			}
      	  		}
			});
		}else if (mType == -2) {
			/*
			 * 查看此客户的风险报告。
			 * 如果客户已有风险评测结果，就打开风险评测报告，
			 * 否则打开风险评测的答题页
			 */
			checkRiskQuestions(select.id);
		}else if (mType == 0) {
			// Forwards the string and boolean extras this fragment received and opens fragment
			// index 6 with the customer's id and entity.
			Intent intent = new Intent(getActivity(), FuctionsFinanceSecretTopControlActivity.class);
			intent.putExtra("EXTRA_KEY_STRING", getArguments().getString("EXTRA_KEY_STRING", ""));
			intent.putExtra("EXTRA_KEY_BOOLEAN", getArguments().getBoolean("EXTRA_KEY_BOOLEAN", false));
			intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 6);
			intent.putExtra("FRAGMENT_CliectId", select.id);
			intent.putExtra("FRAGMENT_CliectEntity", select);
			startActivity(intent);
			rootActivity.finish();
		}else if (mType == 1) {
			Intent intent = new Intent(rootActivity,EduPlanningActivity.class);
			// Education, living and insurance planning get the client id as a String, unlike the
			// other branches, which pass the raw id.
			intent.putExtra("PARAMS_KEY_CLIENT_ID", String.valueOf(select.id));
			intent.putExtra("PARAMS_KEY_CLIENT_ENTITY", select);
			startActivity(intent);
			rootActivity.finish();
		}else if (mType == 2) {
			Intent intent = new Intent(rootActivity,LivePlanningActivity.class);
			intent.putExtra("PARAMS_KEY_CLIENT_ID", String.valueOf(select.id));
			intent.putExtra("PARAMS_KEY_CLIENT_ENTITY", select);
			startActivity(intent);
			rootActivity.finish();
		}else if (mType == 3) {
			Intent intent = new Intent(rootActivity,InsurancePlanningActivity.class);
			intent.putExtra("PARAMS_KEY_CLIENT_ID", String.valueOf(select.id));
			intent.putExtra("PARAMS_KEY_CLIENT_ENTITY", select);
			startActivity(intent);
			rootActivity.finish();
		} else if (mType == Integer.MIN_VALUE) {
			//从某个地方使用选择客户功能，这里直接选择完客户之后返回给调用方
			
			Intent intent = new Intent();
			intent.putExtra(Option_result, select);
			rootActivity.setResult(Activity.RESULT_OK, intent);
			rootActivity.finish();
		}
	}
	
	private void checkRiskQuestions(Long clientId){
		// With no logged-in user the request is skipped and nothing opens.
		if(FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser() == null){
			return;
		}
		
		String finger = RootApplication.getFingerPrint();
		
		CommonSender commonSender = CommonSenderFactory.createCommonSender();
		commonSender.setParam("clientId", clientId);
		BeanLoginedRequest<CommonSender> beanLoginedRequest = new BeanLoginedRequest<CommonSender>(commonSender);
		beanLoginedRequest.code = finger;
		new ClientReviewsRecevier().netGetRiskQuestions(this.rootActivity, beanLoginedRequest, new NetResopnseImplListener(){

			@Override
			public <T> void onResponse(int status_code, String desc, T response) {
				super.onResponse(status_code, desc, response);
				// The response is cast to ClientReviewsRecevier, and its datas are passed on with
				// the client id captured from the enclosing method.
				ClientReviewsRecevier reviewsRecevier = (ClientReviewsRecevier)response;
				openRiskReport(reviewsRecevier.datas,clientId);
			}
			
		});
	}
	
	final void openRiskReport(ClientReviewsEntity reviewsEntity,Long clientId){
		// A non-empty riskProfile means the questionnaire was already answered. Both null and ""
		// lead to the questionnaire page.
		if (reviewsEntity.riskProfile != null && !"".equals(reviewsEntity.riskProfile)) {
			/*
			 * 如果有risk profile，问卷已答
			 */
			H5Bean reviewsH5Bean = new H5Bean("", "风险评测报告", reviewsEntity.riskShareUrl);
			reviewsH5Bean.shareTitle = "风险评测报告";
			reviewsH5Bean.shareDescription = "风险评测报告";
			reviewsH5Bean.shareUrl = reviewsEntity.riskShareUrl;
			reviewsH5Bean.isShowShare = true;
			reviewsH5Bean.editable = true;
			reviewsH5Bean.editText = "重新评测";
			// The H5 page gets a shareable report plus a "重新评测" action. Fragment index 3128 and
			// the review data in the bundle configure that action.
			reviewsH5Bean.cls = FuctionsFinanceSecretTopControlActivity.class;
			
			Intent intent = new Intent(rootActivity, CommonH5Activity.class);
			intent.putExtra("EXTRA_KEY_SERIALIZABLE", reviewsH5Bean);
			Bundle bundle = new Bundle();
			bundle.putInt("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX",
					3128);
			bundle.putSerializable("FinaceReviewsFragment_NESSARY_PARAMS",reviewsEntity);
			bundle.putLong("FinaceReviewsFragment_NESSARY_PARAMS_ClientId",clientId);
			intent.putExtras(bundle);
			// Here this page stays open, while the questionnaire branch below finishes it.
			startActivity(intent);
		} else {
			/*
			 * 如果没有，去答题页
			 */
			Intent intent = new Intent(rootActivity,FuctionsFinanceSecretTopControlActivity.class);
			intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 3128);
			Bundle bundle = new Bundle();
			bundle.putSerializable("FinaceReviewsFragment_NESSARY_PARAMS",reviewsEntity);
			bundle.putLong("FinaceReviewsFragment_NESSARY_PARAMS_ClientId",clientId);
			intent.putExtras(bundle);
			rootActivity.startActivity(intent);
			rootActivity.finish();
		}
	}
	
	
	
	
	/**
	 * Reads select, so it must only be called after a customer has been chosen. It closes this
	 * page after starting the exam.
	 */
	final void openWealthExam(){
		Intent intent = new Intent(getActivity(), WealthExamNewActivity.class);
		intent.putExtra("FinaceExaminationActivity_CliectId",
				select.id);
		intent.putExtra("WealthExamNewActivity_FRAGMENT_CliectName",select.fullName);
		startActivity(intent);
		rootActivity.finish();
	}
	
	
	
	/**
	 * Opens fragment index 7 with the full exam info under "Report_Key" and leaves closing this
	 * page to the caller.
	 */
	private void openFinanceReport(FinaceExminaAllInfoEntity info){
		Intent intent = new Intent(rootActivity, FuctionsFinanceSecretTopControlActivity.class);
		intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX",
				7);
		intent.putExtra("Report_Key", info);
		startActivity(intent);
	}
	
	private void closePage() {
		
		rootActivity.finish();
		
	}
	
	private void openSearch() {
		
		Intent intent = new Intent(rootActivity,
                GroupSearchControlActivity.class);
		// Opens the search fragment in customer-for-planning mode. It starts normally, not for
		// result, so onActivityResult does not see its outcome.
		intent.putExtra("cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretContranst.FRAGMENT_INDEX", GroupSearchControlActivity.searchFragment);
	     Bundle mBundle0 = new Bundle();
         mBundle0.putSerializable(
                 "CommonRefreshFragment_OPeration",
                 SearchType.CustomerForPlanning);
         intent.putExtras(mBundle0);
         rootActivity.startActivity(intent);
		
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

	@Override
	public boolean shouldCheckLogin() {
		// Asks the base fragment to require a logged-in user for this page.
		return true;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// A tap acts at once: the row's entity becomes select, and handleSelection navigates
		// according to mType.
		select = (ClientCustomerEntity) adapter.getItem(position);
		handleSelection();
	}

}
