/*
 * Builds a customer search form with three selectors, sends the chosen conditions to the search
 * service and opens the results. onViewCreated injects the named views, fills the area and
 * preference grids from fixed label arrays, and then requests the reference-asset options, whose
 * selector ReferenceAssetsListener adds later. Picking the last area cell opens a city picker, and
 * its result rewrites the last entry of targetsArea. The commit button gathers the selections into
 * a CommonSender. The reply arrives in onResponse, which opens the results screen or shows a
 * toast.
 */
package cn.com.dalrelix.JinKuAgency.fragment.fuctions;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dalrelix.JinKuAgency.GroupFinanceSecretFragment;
import cn.com.dalrelix.JinKuAgency.R;
import cn.com.dalrelix.JinKuAgency.activity.GroupFinanceSecretTopControlActivity;
import cn.com.dalrelix.JinKuAgency.activity.GroupSearchControlActivity;
import cn.com.dalrelix.JinKuAgency.entity.helper.SearchType;
import cn.com.dalrelix.JinKuAgency.entity.net.receive.SearchClientNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.activity.FuctionsFinanceSecretTopControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.CityInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.CommonSenderFactory;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetOptionListRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetOptionListRecevier.Option;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.finance.secret.widget.view.SelectOptionView;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;

import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import unnamed.SelectOptionAdapter;
import unnamed.ViewHelper;
import unnamed.ViewInjector2;

public class CustomersSearchConditionFragment extends GroupFinanceSecretFragment implements View.OnClickListener {

	public static final String Option_result = "CustomersSearchConditionFragment_Option_result";

	/**
	 * Argument keys for int[] arrays of preselected indexes: the first for the reference-asset
	 * selector, the second for the preference selector.
	 */
	public static final String Option_result_targets = "CustomersSearchConditionFragment_Option_result_targets";
	public static final String Option_result_targetslove = "CustomersSearchConditionFragment_Option_result_targetslove";

	/**
	 * Selection keys from areaView index this array directly. Its last entry is overwritten with a
	 * picked city name, so submitSearch sends that name for the last cell.
	 */
	String[] targetsArea = new String[] { "全部", "北京市", "上海市", "广州市", "深圳市", "杭州市", "重庆市",
			"武汉市", "更多" };

	/**
	 * Selection keys from layout2View index this array when the preference parameter is built.
	 */
	String[] targetslove = new String[] { "股票", "债券", "基金", "银行理财", "保险", "其他" };

	SelectOptionView areaView;
	SelectOptionAdapter areaBaseAdapter;

	/**
	 * Both stay null until ReferenceAssetsListener receives the option list.
	 */
	SelectOptionAdapter<GetOptionListRecevier.Option> targetBaseAdapter;
	List<GetOptionListRecevier.Option> targets;

	SelectOptionAdapter layout2BaseAdapter;
	SelectOptionView layout2View;

	SelectOptionView targetView;

	@InV(name = "layoutArea")
	FrameLayout layoutArea;

	@InV(name = "layout1")
	FrameLayout layout1;

	@InV(name = "layout2")
	FrameLayout layout2;

	@InV(name = "commit", on = true)
	TextView commit;

	@InV(name = "title")
	TextView title;

	@InV(name = "vReferenceAssets")
	View vReferenceAssets;
	@InV(name = "profole_return", on = true)
	LinearLayout profole_return;
	@InV(name = "searchButton", on = true)
	Button searchButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(2131427730,
				container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Injection must run before setupViews, because it fills every @InV field by name,
		// including searchRange further down. The three fields marked on = true are the ids that
		// onClick handles.
		ViewInjector2.getInstance().inject(this, view, R.id.class);

		setupViews();

		// The request runs after the local selectors exist. Its reply appends the reference-asset
		// selector to layout1 later.
		loadReferenceAssets();

	}

	@Override
	public boolean shouldCheckLogin() {
		return true;
	}

	@SuppressWarnings("unchecked")
	private void setupViews() {

		title.setText("按条件搜索客户");

		// A null array means no preselection, in which case initSelectView is skipped below.
		int[] targetLove = (int[]) getArguments().getSerializable(
				Option_result_targetslove);
		vReferenceAssets.setVisibility(View.GONE);

		// 地区信息
		areaView = new SelectOptionView(rootActivity, 1, 3);

		areaBaseAdapter = new SelectOptionAdapter(rootActivity,
				targetsArea, 1);

		areaView.setBaseAdapter(areaBaseAdapter);
		areaView.setOnResurtListener(new CustomersSearchConditionFragment$AreaResultListener(this));

		View realareaView = areaView.loadRealView();

		layoutArea.addView(realareaView);

		layout2View = new SelectOptionView(rootActivity,
				targetslove.length, 3);
		layout2BaseAdapter = new SelectOptionAdapter(rootActivity,
				targetslove, 1);

		layout2View.setBaseAdapter(layout2BaseAdapter);

		layout2View.setCorgeInit(targetLove);

		View layout2RealView = layout2View.loadRealView();

		layout2.addView(layout2RealView);

		if (targetLove != null) {
			layout2View.initSelectView(layout2BaseAdapter);
		}
		
		UserModel user = FinanceSecretApplication.getmApplication()
				.getJoleControlModel().getCurrentUser();
		// The range notice is shown only when a user with a city name is present; otherwise it is
		// hidden.
		if (user != null && user.cityName != null ) {
			searchRange.setText("系统只筛选" + user.cityName+"地区的客户");
			searchRange.setVisibility(View.VISIBLE);
		} else {
			searchRange.setVisibility(View.GONE);
		}

	}
	@InV(name = "searchRange")
	TextView searchRange;

	/**
	 * Opens the city picker with request code 1, so its result is handled by case 1 in
	 * onActivityResult.
	 */
	final void openTopControl() {

		Intent intent = new Intent(rootActivity,
				FuctionsFinanceSecretTopControlActivity.class);
		intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX",
				108);
		startActivityForResult(intent, 1);

	}

	private void loadReferenceAssets() {

		CommonSender sender = CommonSenderFactory.createCommonSender();

		sender.setParam("typeName", "ReferenceAssets");
		GetOptionListRecevier request = new GetOptionListRecevier();

		request.netDo(rootActivity, sender,
				new CustomersSearchConditionFragment$ReferenceAssetsListener(this));
	}

	@Override
	public void onClick(View view) {

		// Every click first disables the clicked view for 1000 ms through ViewHelper, before the
		// action runs.
		ViewHelper.disableForMillis(view, 1000);

		switch (view.getId()) {

		case R.id.profole_return:

			getActivity().finish();

			break;

		case R.id.searchButton:
		openSearchControl();
		break;
		case R.id.commit:

			submitSearch();

			break;
		}

	}


	/**
	 * 跳转到客户搜索页面。
	 **/
	private void openSearchControl(){
		Intent intent = new Intent(rootActivity, GroupSearchControlActivity.class);
		intent.putExtra("cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretContranst.FRAGMENT_INDEX",GroupSearchControlActivity.searchFragment);
		Bundle arguments = new Bundle();
		SearchType type = SearchType.Customer;
		// The chosen search type travels in the extras under the CommonRefreshFragment_OPeration
		// key.
		type.setNumber(1);
		arguments.putSerializable("CommonRefreshFragment_OPeration",type);
		intent.putExtras(arguments);
		rootActivity.startActivity(intent);
	}
	
	private String targetString;
	private String loverString;
	private String areaString;
	/**
	 * 提交查询的条件
	 */
	private void submitSearch() {
		//收集搜索条件
		HashMap<Integer, View> areas = areaView.getSelectView();
		
		// 参考资产选项在网络返回前尚未创建
		HashMap<Integer, View> targets = targetView != null ? targetView.getSelectView() : null;
		
		HashMap<Integer, View> lover = layout2View.getSelectView();
		
		UserModel currentUser=FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
		
		// Without a logged-in user, no search is sent and the click does nothing further.
		if(currentUser==null){
			return;
		}
		
		CommonSender sender=new CommonSender();
		sender.setParam("userId", currentUser.id);
		// onResponse passes these two strings to the results screen, so they are cleared before
		// each new search.
		this.targetString = null;
		this.loverString = null;
				
		if(targets!=null&&targets.size()>0){
			Set<Integer> keys=targets.keySet();
			Iterator<Integer> it=keys.iterator();
			// Only the first key from the selection map is used, so at most one reference asset is
			// sent, in its string form.
			if(it.hasNext()){
				Integer key=it.next();
				sender.setParam("referenceAssets",this.targets.get(key).toString());
				targetString=this.targets.get(key).toString();
			}
		}
		
		if(areas!=null&&areas.size()>0){
			String areaString="";
			if(areas.size()>0){
				Set<Integer> keys=areas.keySet();
				Iterator<Integer> it=keys.iterator();
				while(it.hasNext()){
					Integer key=it.next();
					// Names are joined in the map's iteration order. For example, keys 1 and 2
					// build two city names each followed by a comma, and trimSuffix then drops the
					// final comma.
					areaString+=targetsArea[key]+",";
				}
				areaString=trimSuffix(areaString,",");
			}
			
			// The city parameter is set only when the joined text is not empty.
			if(!"".equals(areaString)){
				sender.setParam("city",areaString);
				this.areaString = areaString;
			}
			
		}
		
		if(lover!=null){
			String loveString="";
			if(lover.size()>0){
				Set<Integer> keys=lover.keySet();
				Iterator<Integer> it=keys.iterator();
				while(it.hasNext()){
					Integer key=it.next();
					loveString+=targetslove[key]+",";
				}
				loveString=trimSuffix(loveString,",");
			}
			if(!"".equals(loveString)){
				sender.setParam("preference", loveString);
				this.loverString = loveString;
			}
		}
		
		// Fixed values sent with every search.
		sender.setParam("recordNum",100);
		sender.setParam("startNum",0);
		
		
		String code=RootApplication.getFingerPrint();
		// The fingerprint code goes on the logged-in request wrapper. The fragment is the
		// listener, so the reply reaches onResponse or onErrorResponse, which handle only
		// REQUEST_CODE_1.
		BeanLoginedRequest<CommonSender> tBeanLoginedRequest=new BeanLoginedRequest<CommonSender>(sender);
		tBeanLoginedRequest.code = code;
		SearchClientNetRecevier searchClient=new SearchClientNetRecevier();
		searchClient.netSearchClientByCondition(rootActivity,tBeanLoginedRequest,this);
	}


	@Override
	public <T> void onResponse(int requestCode, String url, T object) {
		super.onResponse(requestCode, url, object);
		if (object instanceof SearchClientNetRecevier) {
			SearchClientNetRecevier result = (SearchClientNetRecevier) object;
			switch (requestCode) {
			case REQUEST_CODE_1://按条件搜索客户
				// The results screen opens only for a non-null list with at least one customer; an
				// empty or null list shows a toast instead.
				if(result.datas!=null&&result.datas.size()>=1){
					Intent intent=new Intent(rootActivity, GroupFinanceSecretTopControlActivity.class);
					intent.putExtra("cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretContranst.FRAGMENT_INDEX", 53);
					// The whole result is handed over together with the reference-asset and
					// preference strings built in submitSearch.
					intent.putExtra(CustomersSearchResultFragment.NESSARY_PRAMAS,result);
					
					intent.putExtra(CustomersSearchResultFragment.NESSARY_targer,targetString);
					intent.putExtra(CustomersSearchResultFragment.NESSARY_lover,loverString);
					
					
					rootActivity.startActivity(intent);
				}else{
					toast(rootActivity, "没有符合该条件的客户");
				}
				
				break;
			default:
				break;
			}
		}
	}
	
	@Override
	public <T> void onResponseCheckFailed(int requestCode, int retCode,
			String url, T object) {
		super.onResponseCheckFailed(requestCode, retCode, url, object);
		
	}
	
	@Override
	public void onErrorResponse(int requestCode, String url, VolleyError error) {
		super.onErrorResponse(requestCode, url, error);
				
		switch (requestCode) {
		// A network failure of the search shows a toast; other request codes are only passed to
		// the base class.
		case REQUEST_CODE_1://搜索客户失败
			toast(rootActivity, "网络连接异常！");
			break;
		default:
			break;
		}
	}
		
	
	/**
	 * 去除字符串后面特定字段 
	 */
	private String trimSuffix(String modifyStr,String trimStr){
		// Removes one trailing occurrence. For example, "a,b," with "," gives "a,b", while a
		// string without the suffix, including an empty one, is returned unchanged.
		if(modifyStr.endsWith(trimStr)){
			return modifyStr.substring(0,modifyStr.length()-trimStr.length());
		}else{
			return modifyStr;
		}
	}
	
	

	/**
	 * onResponse and onErrorResponse compare request codes against this value to recognise the
	 * condition search.
	 */
	private final int REQUEST_CODE_1=108;//按条件搜索客户
	
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
		case 1:
			// On any result other than RESULT_OK, such as a cancel, every area selection is
			// cleared, including the last cell that opened the picker.
			if (resultCode == rootActivity.RESULT_OK) {
				if (data != null) {
					CityInfoEntity temp = (CityInfoEntity) data
							.getSerializableExtra("Select_SelectCityFragment_Result");
					if (temp != null && !"".equals(temp)) {

						// The city name replaces the last label, so the next submitSearch sends it
						// as part of the city parameter.
						targetsArea[targetsArea.length - 1] = temp.cityName;

						areaBaseAdapter.notifyDataSetChanged();

						// The selected cell for the last position is taken from the selection map,
						// and its label is updated at once.
						TextView selectItem = (TextView) areaView
								.getSelectView()
								.get((targetsArea.length - 1))
								.findViewById(R.id.tSelectItem);
						selectItem.setText(temp.cityName);
					}
				}
			} else {
				areaView.clearAllSelect();
			}

			break;
		}

	}

}
