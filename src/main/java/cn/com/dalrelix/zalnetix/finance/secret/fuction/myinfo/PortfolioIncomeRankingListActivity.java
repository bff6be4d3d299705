/*
 * Shows a paged list of portfolio return rankings, filtered by risk profile and sorted by a chosen
 * key. Two drop-down popups set the tvType and tvOrder labels. Text watchers on those labels
 * update currentType (the order click listener sets currentOrder first) and call startClearLoad.
 * Both startClearLoad and startAddLoad go through initRefreshView, which builds the request from
 * pageSize, currentType and currentOrder. onResponse hands the rows to showRankings, which clears
 * the adapter on a fresh load before appending.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.myinfo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.CommonFinanceSecretActivity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.RiskProfileType;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.CommonSenderFactory;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.FindAdvisorAndProductNetRecevier.AdvisorAndProductRecommandedEntity.RevenueListBean;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetAllIndividualModelRankRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.widget.dialog.ShowPopupWindow;

import java.util.HashMap;
import java.util.List;

import unnamed.OrderLabelAdapter;
import unnamed.PortfolioRankingAdapter;

/**
 * 描述:组合排行榜
 */
public class PortfolioIncomeRankingListActivity extends CommonFinanceSecretActivity implements View.OnClickListener  {
	/**
	 * Used both as the requested page size and to work out the next page number from the rows
	 * already loaded.
	 */
	private int pageSize = 10;
	
	private PortfolioRankingAdapter mAdapter;
	private ListView mListView;
	/**
	 * Package-private so the listener and watcher classes can read and set them directly.
	 */
	TextView tvType, tvOrder;
	private View vOrder, vType;
	/**
	 * Each popup is created on its first open and reused afterwards.
	 */
	ShowPopupWindow typeWindow,orderWindow;
	//当前风险偏好
	RiskProfileType currentType = RiskProfileType.PRS;
	//当前的排序规则
	String currentOrder = "return_3m";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_portfolio_income_rangking_list);
		showTitle("组合收益排行");
	}
	
	@Override
	public ListView getListView() {
		return mListView;
	}
	
	@Override
	public int getPageSize() {
		return pageSize;
	}
	
	@Override
	public void initView() {
		mListView = (ListView) findViewById(R.id.lv);
		tvType = (TextView) findViewById(R.id.tvType);
		vType = findViewById(R.id.vType);
		tvOrder = (TextView) findViewById(R.id.tvOrder);
		vOrder = findViewById(R.id.vOrder);
		// The adapter starts with a null list and also acts as the list's item click listener.
		mAdapter = new PortfolioRankingAdapter(this, null);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(mAdapter);
	}
	
	@Override
	public void initData() {
		// When needLogin() is false, the PRS default is replaced by the current user's risk
		// profile and its description is shown in tvType.
		if(!needLogin()){
			currentType = RiskProfileType.getRiskProfileType(getCurrentUser2().riskProfile);
			tvType.setText(currentType.getDescrible());
		}
		// The first request uses whatever currentType and currentOrder hold at this point.
		initRefreshView();
	}
	
	@Override
	public void initListeners() {
		vType.setOnClickListener(this);
		tvType.addTextChangedListener(new PortfolioIncomeRankingListActivity$TypeTextWatcher(this));
		
		vOrder.setOnClickListener(this);
		tvOrder.addTextChangedListener(new PortfolioIncomeRankingListActivity$OrderTextWatcher(this));
	}
	
	/**
	 * 初始化刷新加载数据
	 */
	private void initRefreshView() {
		CommonSender sender = CommonSenderFactory.createCommonSender();
		// 0 表示从第一页重新加载
		if (mLoadDataOperationType == 0) {
			sender.setParam("pageIndex", 1);
		} else {
			// Appending asks for the page after the loaded rows; with pageSize 10 and 20 rows,
			// this is 20 / 10 + 1 = 3. Integer division means 25 rows also gives 3.
			sender.setParam("pageIndex", mAdapter.getCount() / pageSize + 1);
		}
		sender.setParam("pageSize", pageSize);
		// The server receives the type code from getType(), not the description shown in tvType.
		sender.setParam("riskProfile", currentType.getType());
		sender.setParam("order", currentOrder);		
		// The reply is delivered to this activity's onResponse or error callbacks.
		new GetAllIndividualModelRankRecevier().netDo(rootActivity, sender, this);
	}
	
	@Override
	public void startClearLoad() {
		// super runs before initRefreshView, so any state it sets is in place before
		// mLoadDataOperationType is read.
		super.startClearLoad();
		initRefreshView();
	}
	
	@Override
	public void startAddLoad() {
		super.startAddLoad();
		initRefreshView();
	}
	
	@Override
	public <T> void onResponse(int requestId, String requestText, T response) {
		super.onResponse(requestId, requestText, response);
		// Only ranking replies are shown; other responses go only to super.
		if(response instanceof GetAllIndividualModelRankRecevier){
			showRankings(((GetAllIndividualModelRankRecevier) response).datas);
		}
		
	}
	
	private void showRankings(List<RevenueListBean> list){
		// Operation type 0 is a fresh load, so old rows are dropped; any other value appends the
		// new page after the existing rows.
		if (mLoadDataOperationType == 0) {
			mAdapter.getItems().clear();
		}
		mAdapter.addAll(list);
	}
	
	@Override
	public void onClick(View v) {
		// Both drop-down triggers share this handler and are told apart by view id.
		if(v.getId() == R.id.vType){
			showTypeWindow();
		}else if(v.getId() == R.id.vOrder){
			showOrderWindow();
		}
	}
	
	/**
	 * 风险偏好选择
	 */
	private void showTypeWindow() {
		// A new layout is inflated on every call, but it is used only when the window is first
		// created; later opens show the existing window with its original layout.
		View layout = LayoutInflater.from(rootActivity).inflate(R.layout.layout_popup_risk_type, null);
		if (typeWindow == null) {
			typeWindow = new ShowPopupWindow(rootActivity, layout);
			typeWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
			RadioGroup rg = (RadioGroup) layout.findViewById(R.id.rg);
			rg.setOnCheckedChangeListener(new PortfolioIncomeRankingListActivity$TypeCheckedChangeListener(this));
			typeWindow.setInputMethodMode(ShowPopupWindow.INPUT_METHOD_NEEDED);
			typeWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			typeWindow.setFocusable(true);
			typeWindow.setOnDismissListener(new PortfolioIncomeRankingListActivity$TypeWindowDismissListener(this));
		}
		
		// The popup opens anchored below the type label.
		typeWindow.showAsDropDown(tvType);
	}
	
	/**
	 * Holds the same key-to-label pairs as the arrays in showOrderWindow; the instance is a
	 * LinkedHashMap, so insertion order is kept.
	 */
	private HashMap<String,String> orderItems = new PortfolioIncomeRankingListActivity$OrderItemsMap(this);
	
	/**
	 * 排序类型
	 */
	private void showOrderWindow() {
		// Index i of orderKeys must match index i of orderLabels, because the click listener reads
		// both arrays by the tapped position.
		final String[] orderKeys = new String[]{"return_3m", "return_1m", "return_Inception"};
		final String[] orderLabels = new String[]{"近3月收益", "近1月收益", "创建以来收益"};
		
		View layout = rootActivity.getLayoutInflater().inflate(R.layout.layout_popup_order_type, null);
		if (orderWindow == null) {
			orderWindow = new ShowPopupWindow(rootActivity, layout);
			orderWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
			ListView lv = (ListView) layout.findViewById(R.id.layout_listview);
			lv.setAdapter(new OrderLabelAdapter(this, orderLabels));
			// The listener keeps the arrays from this first call, since later calls skip this
			// block.
			lv.setOnItemClickListener(new PortfolioIncomeRankingListActivity$OrderItemClickListener(this, orderLabels, orderKeys));
			orderWindow.setInputMethodMode(ShowPopupWindow.INPUT_METHOD_NEEDED);
			orderWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			orderWindow.setFocusable(true);
			orderWindow.setOnDismissListener(new PortfolioIncomeRankingListActivity$OrderWindowDismissListener(this));
		}
		
		// The popup opens anchored below the order label.
		orderWindow.showAsDropDown(tvOrder);
	}

}
