/*
 * Shows news for one category at a time, chosen from a horizontal tab strip built from the
 * category titles passed in the arguments, with pull-to-refresh and a load-more footer. The pages
 * loaded for each category are cached in mMapNews, so returning to a tab shows its cached rows
 * without a request. Switching tabs marks every request still outstanding as stale, so its answer
 * is dropped instead of landing in the new tab's list. operationType is a mode shared with the
 * response handler: Clear makes the next non-empty page replace both the rows and that category's
 * cache, and ADD appends.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.homepage;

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

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.zalnetix.finance.secret.entity.HomePersonEntity_UI2.NewsBean;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.DataOperationType;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetNewsListNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.finance.secret.widget.LoadMore2View;
import cn.com.dalrelix.zalnetix.finance.secret.widget.view.ErrorContrainerView;
import cn.com.dalrelix.zalnetix.finance.secret.widget.view.HorizontalScrollTabView;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.ptr.PtrClassicFrameLayout;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.ptr.PtrDefaultHandler;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.ptr.PtrFrameLayout;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.ptr.PtrHandler;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import unnamed.DensityUtil2;
import unnamed.HomeNewsAdapter;
import unnamed.ViewHelper;
import unnamed.ViewInjector2;

public class NewsListFragment extends FinanceSecretFragment implements
		OnClickListener, HorizontalScrollTabView.OnTabSelectedListener {

	public static final String USER_ID = "user_id";

	@InV(name = "layout_ptoducts_listview")
	ListView layout_ptoducts_listview;

	@InV(name = "title")
	TextView title;

	@InV(name = "rotate_header_list_view_frame")
	PtrClassicFrameLayout rotate_header_list_view_frame;

	/**
	 * Tapping this view scrolls the tab strip on to the next tab, through onClick.
	 */
	@InV(name = "vTagsMore", on = true)
	View vTagsMore;
	@InV(name = "tabView")
	HorizontalScrollTabView vTab;
	private ArrayList<String> categories;

	@InV(name = "profole_return")
	LinearLayout profole_return;

	@InV(name = "layout_null_info")
	RelativeLayout layout_null_info;

	@InV(name = "error_item")
	FrameLayout error_item;

	DataOperationType operationType;

	private HomeNewsAdapter adapt;

	LoadMore2View loadMoreView;
	
	private String mCategory;
	private int stary = 1;
	// News requests sent and not yet answered, and how many of those belong to a previous tab.
	private int mPendingRequests;
	private int mStaleResponses;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_news_list, container,
				false);
		return root;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ViewInjector2.getInstance().inject(this, view, R.id.class);
		initView();
	}

	private void initView() {
		profole_return.setOnClickListener(this);
		title.setText(getString(R.string.fragment_homepage_news));
		operationType = DataOperationType.ADD;
		layout_ptoducts_listview.setDividerHeight(DensityUtil2.dip2px(rootActivity, 1.0F));
		loadMoreView = new LoadMore2View(10, rootActivity, layout_ptoducts_listview, this);
		loadMoreView.setLayoutNoLoader();
		// The adapter starts with no data; rows arrive only through addAll, replaceAll and clear.
		adapt = new HomeNewsAdapter(rootActivity, null);
		layout_ptoducts_listview.addFooterView(loadMoreView.loadRealView());
		loadMoreView.setPtrframe(rotate_header_list_view_frame);
		layout_ptoducts_listview.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		layout_ptoducts_listview.setAdapter(adapt);
		layout_ptoducts_listview.setOnItemClickListener(adapt);
		rotate_header_list_view_frame.setLastUpdateTimeRelateObject(this);
		rotate_header_list_view_frame.disableWhenHorizontalMove(true);
		rotate_header_list_view_frame.setPtrHandler(new PtrHandler() {

			@Override
			public void onRefreshBegin(PtrFrameLayout ptr) {
				operationType = DataOperationType.Clear;
				requestNews();
				// The header is stopped after 3 seconds whether or not the request has been
				// answered by then.
				rotate_header_list_view_frame.postDelayed(new Runnable() {
					@Override
					public void run() {
						ViewHelper.stopRefresh(rotate_header_list_view_frame);
					}
				}, 3000);
			}

			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content,
					View header) {
				return PtrDefaultHandler.checkContentCanBePulledDown(frame,
						content, header);
			}
		});
		setErrorContrainerView(new ErrorContrainerView(error_item, adapt,
				rootActivity, this));
		
		// Category titles come from the fragment arguments under EXTRA_KEY_SERIALIZABLE. Tab
		// choices then reach onSelected, which sets mCategory before any request is sent.
		categories = (ArrayList<String>) getArguments().getSerializable(
						"EXTRA_KEY_SERIALIZABLE");
		vTab.setOnTabSelectedListener(this);
		vTab.setTitles(categories);
	}

	/**
	 * pageIndex comes from the rows shown, ceil(count / 10) + 1, and is sent as a double: 20 rows
	 * ask for page 3.0 and an empty list asks for 1.0. Clear overrides it with the integer 1. Each
	 * call raises mPendingRequests, which answered() lowers again.
	 */
	final void requestNews() {
		CommonSender map = new CommonSender();
		map.put("pageSize", 10);
		map.put("pageIndex", Math.ceil(adapt.getCount() * 1.00 / 10) + 1);
		if (operationType == DataOperationType.Clear) {
			map.put("pageIndex", 1);
		}
		map.put("category", mCategory);
		mPendingRequests++;
		new GetNewsListNetRecevier().netDo(rootActivity, map, this);
	}

	@Override
	public <T> void onResponse(int requestId, String url, T receiver) {
		super.onResponse(requestId, url, receiver);
		// No request id is checked here: every answer is counted by answered() first, and one
		// counted as stale returns before touching the list or the cache.
		if (answered()) {
			return;
		}
		GetNewsListNetRecevier receiver2 = (GetNewsListNetRecevier) receiver;
		if (receiver2.datas == null || receiver2.datas.size() < 1) {
			if (adapt.getCount() == 0) {
				layout_null_info.setVisibility(View.VISIBLE);
			}
			loadMoreView.setLoadOver();
			return;
		}
		layout_null_info.setVisibility(View.GONE);
		// Clear drops both the visible rows and this category's cache so the refreshed page starts
		// both afresh. An empty page returns above and never reaches this reset.
		if (operationType == DataOperationType.Clear) {
			operationType = DataOperationType.ADD;
			adapt.clear();
			if (mMapNews.containsKey(mCategory)) {
				mMapNews.remove(mCategory);
			}
		}
		// The page is filed under whichever tab is selected when it arrives, and it is cached
		// before it is added to the adapter.
		cacheNews(receiver2.datas);
		adapt.addAll(receiver2.datas);
		if (receiver2.datas.size() >= 10) {
			loadMoreView.setLoadNormal();
		} else {
			loadMoreView.setLoadOver();
		}
	}
	
	/**
	 * Per-category page cache keyed by tab title; LinkedHashMap keeps the categories in the order
	 * they were first loaded.
	 */
	HashMap<String, List<NewsBean>> mMapNews = new LinkedHashMap<String, List<NewsBean>>();
	/**
	 * The first page's list object itself becomes the cache entry, and later pages for that
	 * category are appended into it, so two pages of 10 leave one 20-item list.
	 */
	private void cacheNews(List<NewsBean> newsBeans) {
		final String category = mCategory;
		
		if (mMapNews.containsKey(category)) {
			List<NewsBean> newsBeans2 = mMapNews.get(category);
			newsBeans2.addAll(newsBeans);
		} else {
			mMapNews.put(category, newsBeans);
		}
	}

	@Override
	public <T> void onResponseCheckFailed(int requestId, int status, String url, T receiver) {
		super.onResponseCheckFailed(requestId, status, url, receiver);
		// A failed check still counts as an answer, which keeps mPendingRequests and
		// mStaleResponses in step with the requests sent.
		answered();
	}

	/** Counts a news request as answered; true when it was sent for a previous tab. */
	private boolean answered() {
		mPendingRequests--;
		// Answers are not matched to particular requests. After a tab switch, the first N answers
		// are treated as stale, where N is the count outstanding at the switch, so 2 pending
		// requests make the next 2 answers return true.
		if (mStaleResponses > 0) {
			mStaleResponses--;
			return true;
		}
		return false;
	}

	@Override
	public void onErrorResponse(int requestId, String url, VolleyError error) {
		super.onErrorResponse(requestId, url, error);
		// Errors only count the answer and show the empty view when nothing is listed; the footer
		// state is left unchanged.
		answered();
		if (adapt != null) {
			if (adapt.getCount() == 0) {
				layout_null_info.setVisibility(View.VISIBLE);
			}
		}
	}
	
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.profole_return) {
			getActivity().finish();
		} else if(id == vTagsMore.getId()){
			vTab.scrollToNext();
		} else if (id == loadMoreView.getOperationId()) {
			ViewHelper.disableBriefly(v);
			// A footer tap always appends, so operationType is reset to ADD before the next page
			// is computed from the current row count.
			operationType = DataOperationType.ADD;
			requestNews();
		}
	}

	@Override
	public void onErrorRefresh() {
		// Retry goes through the pull header's autoRefresh, the same path a manual pull takes.
		rotate_header_list_view_frame.autoRefresh();
		super.onErrorRefresh();
	}

	@Override
	public void onSelected(int position, String data, View view) {
		mCategory = data;
		// Every request still outstanding becomes stale, so late answers for the previous tab are
		// discarded.
		mStaleResponses = mPendingRequests;
		
		// The cache is used only when it holds at least one item. Otherwise the list is cleared
		// first, so the computed pageIndex is 1.0, unless operationType is still Clear, which also
		// yields 1.
		if (mMapNews.containsKey(mCategory) && mMapNews.get(mCategory).size() > 0) {
			adapt.replaceAll(mMapNews.get(mCategory));
		} else {
			adapt.clear();
			requestNews();
		}
	}

}
