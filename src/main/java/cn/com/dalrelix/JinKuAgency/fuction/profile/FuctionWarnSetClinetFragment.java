/*
 * Shows a paged list of account warnings for the logged-in user, with pull-to-refresh, a load-more
 * footer, adding through a customer picker and deleting by long press. initViews wires the list
 * and refresh frame, then triggers an automatic refresh whose handler sets operationType to Clear
 * and calls loadWarnList. Results come back in onResponse, which replaces or appends listDatas
 * depending on that flag. Adding goes through openCustomerSelect, onActivityResult and addWarn,
 * and a successful add schedules another refresh so the list reloads from the start.
 */
package cn.com.dalrelix.JinKuAgency.fuction.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.com.dalrelix.JinKuAgency.GroupFinanceSecretFragment;
import cn.com.dalrelix.JinKuAgency.R;
import cn.com.dalrelix.JinKuAgency.activity.GroupFinanceSecretTopControlActivity;
import cn.com.dalrelix.JinKuAgency.entity.ClientWarningSetEntity;
import cn.com.dalrelix.JinKuAgency.entity.helper.WarningType;
import cn.com.dalrelix.JinKuAgency.entity.net.receive.ClientWarningSetInfoNetRecevier;
import cn.com.dalrelix.JinKuAgency.entity.net.receive.GroupEmptyCommonLoginedNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.entity.ClientCustomerEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.JoleControlModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.DataOperationType;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.login.LoginByVerifyCodeActivity;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.finance.secret.widget.LoadMore2View;
import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.DialogResultListener;
import cn.com.dalrelix.zalnetix.finance.secret.widget.view.ErrorContrainerView;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.ptr.PtrClassicFrameLayout;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.ptr.PtrDefaultHandler;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.ptr.PtrFrameLayout;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.ptr.PtrHandler;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClientWarningAdapter;
import unnamed.DialogHelper;
import unnamed.IntentKeys;
import unnamed.ViewHelper;
import unnamed.ViewInjector2;

public class FuctionWarnSetClinetFragment extends GroupFinanceSecretFragment implements
		 View.OnClickListener,OnItemClickListener,OnItemLongClickListener{
	@InV(id=R.id.rotate_header_list_view_frame)
	PtrClassicFrameLayout rotate_header_list_view_frame;
	@InV(id=R.id.list)
	ListView list;
	@InV(id=R.id.layout_null_info)
	RelativeLayout layout_null_info;
	@InV(id=R.id.error_item)
	FrameLayout error_item;
	@InV(id=R.id.btn_select_customer,on=true)
	Button btn_select_customer;
	
	/**
	 * Adapter over listDatas; every change to that list is followed by notifyDataSetChanged so the
	 * rows update.
	 */
	ClientWarningAdapter adapt;
	List<ClientWarningSetEntity> listDatas = new ArrayList<ClientWarningSetEntity>();
	/**
	 * Decides how the next successful page is applied: Clear replaces listDatas and then flips
	 * back to ADD, while ADD appends to what is already shown.
	 */
	DataOperationType operationType;

	LoadMore2View loadMoreView;
	/**
	 * Request codes that let onActivityResult tell the customer-picker result apart from the
	 * edit-screen result.
	 */
	public static final int requestSelectClinet = 0x4E5;
	public static final int requestSetClinet = 0x4E6;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(2131427598, container,false);
	}
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ViewInjector2.getInstance().inject(this, view);
		initViews();
	}
	private void initViews(){
		// Starts as ADD; the first automatic refresh switches it to Clear before loading.
		operationType = DataOperationType.ADD;
		// The 10 passed here matches the recordNum of 10 requested per page in loadWarnList.
		loadMoreView =new LoadMore2View(10, rootActivity, list, this);
		list.setDivider(null);
		adapt = new ClientWarningAdapter(rootActivity, listDatas);
		// The footer is added before setAdapter, which older ListView versions require.
		list.addFooterView(loadMoreView.loadRealView());
		loadMoreView.setPtrframe(rotate_header_list_view_frame);
		// Blocks focus on row children so focusable widgets inside a row do not swallow the item
		// click and long-click events.
		list.setDescendantFocusability(ListView.FOCUS_BLOCK_DESCENDANTS);
		list.setAdapter(adapt);
		list.setOnItemClickListener(this);
		list.setOnItemLongClickListener(this);
		rotate_header_list_view_frame.setLastUpdateTimeRelateObject(this);
		rotate_header_list_view_frame.disableWhenHorizontalMove(true);
		rotate_header_list_view_frame.setPtrHandler(new PtrHandler() {
			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
				return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
			}
			@Override
			public void onRefreshBegin(final PtrFrameLayout frame) {
				operationType =DataOperationType.Clear;
				loadWarnList();
				// Stops the refresh header after 5 seconds in any case, so it cannot spin forever
				// when no response arrives or loadWarnList returns early.
				rotate_header_list_view_frame.postDelayed(new Runnable() {
					@Override
					public void run() {
						ViewHelper.stopRefresh(rotate_header_list_view_frame);
					}
				}, 5000);
			}
		});
		// The short delay lets the layout settle before the refresh header is pulled
		// programmatically.
		rotate_header_list_view_frame.postDelayed(new Runnable() {
			@Override
			public void run() {
				rotate_header_list_view_frame.autoRefresh();
			}
		}, 200);
		setErrorContrainerView(new ErrorContrainerView(error_item, adapt, rootActivity, this));		
		}
	/**
	 * Builds one page request: recordNum is 10 and startNum is the adapter's current count, or 0
	 * under Clear. For example, with 20 entries loaded and ADD, startNum is 20 and the server is
	 * asked for entries 20 to 29. The response is routed back to this fragment's onResponse or
	 * error callbacks.
	 */
	final synchronized void loadWarnList(){
		UserModel userModel = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
		// Without a current user nothing is sent, and only the 5-second timer stops a running
		// refresh.
		if (userModel==null)return;
		Long userId = userModel.getId();
		String userTypeString = ViewHelper.getRegisterTypeLabel();
		CommonSender commonSender = new CommonSender();
		commonSender.setParam("userId", userId);
		commonSender.setParam("userType", userTypeString);
		commonSender.setParam("recordNum", 10);
		commonSender.setParam("startNum", adapt.getCount());
		if (operationType==DataOperationType.Clear) {
			commonSender.setParam("startNum", 0);
		}
		String methodNameString = RootApplication.getFingerPrint();
		BeanLoginedRequest createRequestByUrl = new BeanLoginedRequest<CommonSender>(commonSender);
		createRequestByUrl.code = methodNameString;
		ClientWarningSetInfoNetRecevier recevier = new ClientWarningSetInfoNetRecevier();
		recevier.netGetAccountAlertInfo(rootActivity, createRequestByUrl, this);
		}
	/**
	 * For the list request, the empty view appears only when nothing has been loaded yet, so a
	 * failed page keeps earlier entries visible; for the add request, only a toast is shown.
	 */
	@Override
	public void onErrorResponse(int id, String methodName, VolleyError error) {
		super.onErrorResponse(id, methodName, error);
		if (id == ClientWarningSetInfoNetRecevier.requestGetAccountAlertInfo) {//获取客户信息
			if (adapt.getCount()==0) {
				layout_null_info.setVisibility(View.VISIBLE);
			}
			loadMoreView.setLoadFailed();
			ViewHelper.stopRefresh(rotate_header_list_view_frame);
		}
		else if (id == GroupEmptyCommonLoginedNetRecevier.requestGetAddAlert) {
			toast(rootActivity, RootApplication.getRootApplication().getResources().getString(2131624230));
		}

	}
	@Override
	public <T> void onResponseCheckFailed(int id, int disableType, String methodName, T data) {
		super.onResponseCheckFailed(id, disableType, methodName, data);
		// Unlike onErrorResponse, a failed check does not show the empty view.
		if (id == ClientWarningSetInfoNetRecevier.requestGetAccountAlertInfo && data instanceof ClientWarningSetInfoNetRecevier) {
			loadMoreView.setLoadFailed();
			ViewHelper.stopRefresh(rotate_header_list_view_frame);
		}
		else if (id == GroupEmptyCommonLoginedNetRecevier.requestGetAddAlert && data instanceof GroupEmptyCommonLoginedNetRecevier) {
			toast(rootActivity, RootApplication.getRootApplication().getResources().getString(2131624230));
		}
	}
	/**
	 * A non-empty page under Clear empties listDatas first, then appends. A full page of 10 leaves
	 * the footer ready for more, and a shorter one marks loading as over. An empty result keeps
	 * the old entries and leaves operationType unchanged, so a Clear stays pending for the next
	 * load.
	 */
	@Override
	public <T> void onResponse(int id, String methodName, T data) {
		super.onResponse(id, methodName, data);
		if (id == ClientWarningSetInfoNetRecevier.requestGetAccountAlertInfo && data instanceof ClientWarningSetInfoNetRecevier) {
			layout_null_info.setVisibility(View.GONE);
			ClientWarningSetInfoNetRecevier netRecevier = (ClientWarningSetInfoNetRecevier) data;
			if (netRecevier.datas!=null&&netRecevier.datas.size()>=1) {
				if (operationType==DataOperationType.Clear) {
					operationType = DataOperationType.ADD;
					listDatas.clear();
				}
					listDatas.addAll(netRecevier.datas);
				adapt.notifyDataSetChanged();
				if (netRecevier.datas.size()>=10) {
					loadMoreView.setLoadNormal();
				}else {
					loadMoreView.setLoadOver();
				}
			}else {
				if (listDatas.size()==0) {
					layout_null_info.setVisibility(View.VISIBLE);
				}
				loadMoreView.setLoadOver();
			}
		}
		else if (id == GroupEmptyCommonLoginedNetRecevier.requestGetAddAlert && data instanceof GroupEmptyCommonLoginedNetRecevier) {
			// A successful add triggers a full refresh instead of inserting the new entry locally.
			rotate_header_list_view_frame.postDelayed(new Runnable() {
				@Override
				public void run() {
					rotate_header_list_view_frame.autoRefresh();
				}
			}, 200);
		}
	}
	@Override
	public void onClick(View v) {
		// Users who are not logged in are sent to the login screen, and no click is handled for
		// them.
		if (FinanceSecretApplication.getmApplication().getJoleControlModel()==null||
				FinanceSecretApplication.getmApplication().getJoleControlModel().jole ==JoleControlModel.Jole.UNLOGIN) {
			startActivity(new Intent(rootActivity, LoginByVerifyCodeActivity.class));
			return;
		}
		int id = v.getId();
		ViewHelper.disableBriefly(v);
		// The footer click appends the next page.
		if (id ==loadMoreView.getOperationId()) {
			operationType = DataOperationType.ADD;
			loadWarnList();
		}
		else if (id == R.id.btn_select_customer) {
			openCustomerSelect();
		}
	}
	private void openCustomerSelect () {
		Intent intent = new Intent(rootActivity,GroupFinanceSecretTopControlActivity.class);
		intent.putExtra("cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretContranst.FRAGMENT_INDEX", 26);
		// The picker result comes back to onActivityResult under requestSelectClinet.
		startActivityForResult(intent, requestSelectClinet);
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The id, not the position, is used as the index into listDatas, and the footer reports an
		// id of -1.
		if (listDatas==null||position>listDatas.size())return;
		if (id==-1) {
			return;
		}
		ClientWarningSetEntity financialConsultEntity = listDatas.get((int) id);
		Intent intent = new Intent(rootActivity,GroupFinanceSecretTopControlActivity.class);
		// The selected entity travels serialized in the bundle; any non-null data returned under
		// requestSetClinet triggers a refresh.
		intent.putExtra("cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretContranst.FRAGMENT_INDEX", 28);
		Bundle bundle = new Bundle();
		bundle.putSerializable("FuctionWarnSetClinetDataFragment_NESSARY_PARAMS", financialConsultEntity);
		intent.putExtras(bundle);
		startActivityForResult(intent, requestSetClinet);
	}
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, final int positon, final long id) {
		// the load-more footer has no entry behind it
		if (id==-1) {
			// Returning true consumes the long press, so no item click follows it.
			return true;
		}
		final ClientWarningSetEntity entity = listDatas.get((int)id);
		// The dialog listener passes the captured entity and id on to deleteWarn.
		DialogHelper.showDeleteDialog(rootActivity, 2131689905,new DialogResultListener() {
			@Override
			public void onResultSelect(boolean isConfirmCommand) {
				super.onResultSelect(isConfirmCommand);
				deleteWarn(entity,positon,id);
			}
		}, RootApplication.getRootApplication().getResources().getString(2131624345));
		return true;
	}
	/**
	 * Sends the entity's clientId as warningIds with its own listener, so the response never
	 * reaches this fragment's onResponse. On success the entry at index id is removed locally
	 * without reloading the page.
	 */
	final void deleteWarn(ClientWarningSetEntity entityPar,final int positon,final long id){
	UserModel userModel = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
	if (userModel==null)return;
	Long userId = userModel.getId();
	String userTypeString = ViewHelper.getRegisterTypeLabel();
	CommonSender commonSender = new CommonSender();
	commonSender.setParam("userId", userId);
	commonSender.setParam("userType", userTypeString);
	commonSender.setParam("warningIds", entityPar.clientId);
	commonSender.setParam("warningType",WarningType.ACCOUNT);
	String methodNameString = RootApplication.getFingerPrint();
	BeanLoginedRequest createRequestByUrl = new BeanLoginedRequest<CommonSender>(commonSender);
	createRequestByUrl.code = methodNameString;
	GroupEmptyCommonLoginedNetRecevier recevier = new GroupEmptyCommonLoginedNetRecevier();
	recevier.netGetDeleteAlert(rootActivity, createRequestByUrl, new NetResopnseImplListener() {
		@Override
		public <T> void onResponse(int requestId, String methodName, T data) {
			if (data!=null&&data instanceof GroupEmptyCommonLoginedNetRecevier&&requestId == GroupEmptyCommonLoginedNetRecevier.requestGetDeleteAlert) {
				listDatas.remove((int)id);
				adapt.notifyDataSetChanged();
			}			
		}
	});
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A picked customer is added only when both the entity and its id are present.
		if (requestCode ==requestSelectClinet&&data!=null) {
			ClientCustomerEntity entity =(ClientCustomerEntity) data.getSerializableExtra(IntentKeys.CLIENT_CUSTOMER);
			if (entity!=null&&entity.id!=null) {
				addWarn(entity);
			}
		}
		else if (requestCode ==requestSetClinet&&data!=null) {
			rotate_header_list_view_frame.postDelayed(new Runnable() {
				@Override
				public void run() {
					rotate_header_list_view_frame.autoRefresh();
				}
			}, 200);
		}	
	}
	/**
	 * Sends the picked customer's id as warningIds with this fragment as the listener, so its
	 * success and failure are handled under requestGetAddAlert in onResponse and the error
	 * callbacks.
	 */
	private synchronized void addWarn(ClientCustomerEntity entity){
	UserModel userModel = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
	if (userModel==null)return;
	Long userId = userModel.getId();
	String userTypeString = ViewHelper.getRegisterTypeLabel();
	CommonSender commonSender = new CommonSender();
	commonSender.setParam("userId", userId);
	commonSender.setParam("userType", userTypeString);
	commonSender.setParam("warningIds", entity.id);
	commonSender.setParam("warningType",WarningType.ACCOUNT.getName());
	String methodNameString = RootApplication.getFingerPrint();
	BeanLoginedRequest createRequestByUrl = new BeanLoginedRequest<CommonSender>(commonSender);
	createRequestByUrl.code = methodNameString;
	GroupEmptyCommonLoginedNetRecevier recevier = new GroupEmptyCommonLoginedNetRecevier();
	recevier.requestGetAddAlert(rootActivity, createRequestByUrl, this);
	}
	@Override
	public void onErrorRefresh() {
		// Reloads using whatever operationType is current, then lets the base class handle its own
		// part.
		loadWarnList();
		super.onErrorRefresh();
	}
	@Override
	public boolean shouldCheckLogin() {
		return true;
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
