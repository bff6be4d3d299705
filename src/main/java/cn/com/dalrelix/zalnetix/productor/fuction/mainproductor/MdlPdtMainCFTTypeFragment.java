/*
 * Shows one type of financing product in a pull-to-refresh list and loads it from a network
 * receiver ten rows at a time. onCreateView picks the source type, item layout and adapter from
 * whether a choose listener was set and whether the type is BP. onViewCreated wires the load-more
 * footer, the refresh handler and the adapter, then sends the first request once the list has been
 * measured. Every request goes through netGetProductList, which saves its filter values in fields
 * so that refresh, retry and load-more can send them again. onResponse replaces or appends rows
 * according to operationType, and filter choices come back through onActivityResult into
 * resultData.
 */
package cn.com.dalrelix.zalnetix.productor.fuction.mainproductor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.entity.CurrentPlatformModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.JoleControlModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.productor.MdlPdtPluginsViewIndependFactory.MdlPdtPluginsViewIndependDefault;
import cn.com.dalrelix.zalnetix.productor.contrants.MdlPdtDataOperationType;
import cn.com.dalrelix.zalnetix.productor.contrants.MdlPdtSource;
import cn.com.dalrelix.zalnetix.productor.contrants.MdlPdtSourceInterface;
import cn.com.dalrelix.zalnetix.productor.contrants.MdlPdtType;
import cn.com.dalrelix.zalnetix.productor.contrants.MdlPdtType.MdlPdtSourceType;
import cn.com.dalrelix.zalnetix.productor.entity.MdlPdtCommonEntityInerface;
import cn.com.dalrelix.zalnetix.productor.entity.MdlPdtSearchConditionsMap;
import cn.com.dalrelix.zalnetix.productor.entity.MdlPdtTextLineRepairAdapterListener;
import cn.com.dalrelix.zalnetix.productor.fragment.common.MdlPdtMainAbsListFragment;
import cn.com.dalrelix.zalnetix.productor.fuction.mainproductor.adapter.MdlPdtMainBankFinancingTypeListAdapt;
import cn.com.dalrelix.zalnetix.productor.fuction.mainproductor.adapter.MdlPdtMainTypeListAdapt;
import cn.com.dalrelix.zalnetix.productor.fuction.mainproductor.chooseproductor.MdlPdtMainChooseLayoutListener;
import cn.com.dalrelix.zalnetix.productor.net.list.MdlpdtBankProductorNetRecevier;
import cn.com.dalrelix.zalnetix.productor.util.MdlPdtInitHelper;
import cn.com.dalrelix.zalnetix.productor.view.common.MdlPdtLoadMore2View;
import cn.com.dalrelix.zalnetix.productor.view.common.item.empty.MdlPdtBaseEmptyView;
import cn.com.dalrelix.zalnetix.productor.view.common.item.empty.MdlPdtBaseErrorView;
import cn.com.dalrelix.zalnetix.productor.view.common.item.empty.MdlPdtBaseLodingView;
import cn.com.dalrelix.zalnetix.productor.view.common.item.empty.MdlPdtListEmptyView;
import cn.com.dalrelix.zalnetix.productor.view.common.item.empty.MdlPdtListErrorView;
import cn.com.dalrelix.zalnetix.productor.view.common.item.empty.MdlPdtListLoadingView;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.ptr.PtrClassicFrameLayout;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.ptr.PtrFrameLayout;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.ptr.PtrHandler;
import cn.com.dalrelix.zalnetix.sdk.widget.textview.listtext.TextLineRepairHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import unnamed.PreferenceStore;
import unnamed.ViewHelper;

public class MdlPdtMainCFTTypeFragment extends MdlPdtMainAbsListFragment implements View.OnClickListener, MdlPdtTextLineRepairAdapterListener {

	@InV(name = "frame")
	PtrClassicFrameLayout frame;

	@InV(name = "listview")
	ListView listview;

	@InV(name = "empty")
	FrameLayout empty;

	@InV(name = "loading")
	FrameLayout loading;

	@InV(name = "error")
	FrameLayout error;

	@InV(name = "ikown", on = true)
	Button ikown;

	@InV(name = "abcFrameLayout")
	FrameLayout abcFrameLayout;

	/**
	 * The same adapter object is the list adapter, the item click listener and repairListener.
	 */
	MdlPdtMainTypeListAdapt adapter;
	
	/**
	 * Read only in onCreateView, so setChooseListener has to be called before the view is created;
	 * while it is null the Main source type is used.
	 */
	MdlPdtMainChooseLayoutListener chooseListener;

	MdlPdtLoadMore2View loadMoreView;

	/**
	 * Clear makes the next request start at row 0 and makes its response replace datas. onResponse
	 * switches to ADD after handling a Clear response, so later pages are appended.
	 */
	MdlPdtDataOperationType operationType;

	/**
	 * Backing list handed to the adapter; onResponse changes it in place and then calls
	 * notifyDataSetChanged.
	 */
	List<MdlPdtCommonEntityInerface> datas = new ArrayList<MdlPdtCommonEntityInerface>();

	MdlPdtSourceInterface sourceType;

	/**
	 * Filter choices from the choose screen. It stays null until a result with request code 1000
	 * arrives, and while it is null, refresh and initNetGetProductor send the default filters.
	 */
	HashMap<String, Object[]> resultData;

	/**
	 * Set by pull-to-refresh so that the next request skips the loading view; netGetProductList
	 * clears it again.
	 */
	boolean isAutoRefresh = false;

	/**
	 * 参数
	 */
	int bankType, productTerm, rate, breakeven, investmentThreshold;
	/**
	 * Together with the int fields above, holds the filters of the last request, written by
	 * netGetProductList and sent again on refresh, retry and load-more.
	 */
	String requestFrom;

	MdlPdtType currentType;
	/**
	 * Sizes title text for the chosen item layout; its width is set in the pre-draw callback once
	 * the list has been measured.
	 */
	public TextLineRepairHelper<String> textRepairHelper = null;

	private int position;

	public MdlPdtMainCFTTypeFragment() {

	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// getArguments() must be non-null here, and "type" must hold an MdlPdtType, because
		// currentType is read without a null check in onCreateView.
		this.position = getArguments().getInt("position", 0);
		this.currentType = (MdlPdtType) getArguments().getSerializable("type");
	}

	MdlPdtTextLineRepairAdapterListener repairListener;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.mdl_pdt_mainlayout_main_mf, container, false);

		if (this.chooseListener == null) {
			sourceType = MdlPdtSource.getSourceType(MdlPdtSourceType.Main);
			// BP rows use the bank financing item view name, and every other type uses the other
			// financing name.
			sourceType.setOnlyOnePageValue(currentType == MdlPdtType.BP ? "MdlPdtMainCFTTypeBankFinancingItemView" : "MdlPdtMainCFTTypeOtherFinancingItemView");
		} else {
			sourceType = MdlPdtSource.getSourceType(this.chooseListener.getSourceType());
			sourceType.setOnlyOnePageValue(currentType == MdlPdtType.BP ? "MdlPdtMainCFTTypeBankFinancingItemView" : "MdlPdtMainCFTTypeOtherFinancingItemView");
			// With a choose listener present, the Default_Choose view is used when no single page
			// view is found.
			sourceType.setNotFindOnlyPageDefault(MdlPdtPluginsViewIndependDefault.Default_Choose);
		}

		MdlPdtMainBankFinancingTypeListAdapt adapter = new MdlPdtMainBankFinancingTypeListAdapt(datas, attachActivity, sourceType);
		if (this.chooseListener == null) {
			// The layout is one of four, chosen by whether there is a listener and whether the
			// type is BP; every branch measures R.id.tvTitle.
			if (currentType == MdlPdtType.BP) {
				textRepairHelper = new TextLineRepairHelper<String>(attachActivity, R.layout.mdl_pdt_adapter_mainlayout_item_bankfinancing, R.id.tvTitle, 0, 2);
			} else {
				textRepairHelper = new TextLineRepairHelper<String>(attachActivity, R.layout.mdl_pdt_adapter_mainlayout_item_otherfinancing, R.id.tvTitle, 0, 2);
			}
		}else {
			if (currentType == MdlPdtType.BP) {
				textRepairHelper = new TextLineRepairHelper<String>(attachActivity, R.layout.mdl_pdt_adapter_mainlayout_item_bankfinancing_listener, R.id.tvTitle, 0, 2);
			} else {
				textRepairHelper = new TextLineRepairHelper<String>(attachActivity, R.layout.mdl_pdt_adapter_mainlayout_item_otherfinancing_listener, R.id.tvTitle, 0, 2);
			}
		}
		adapter.setChooseListener(this.chooseListener);
		
		adapter.setRepairAdapterListener(this);
		adapter.setListview(listview);
		this.adapter = adapter;
		this.repairListener = adapter;

		return root;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// A page size of 10 matches the recordNum of 10 sent in each request.
		MdlPdtLoadMore2View loadMoreView = new MdlPdtLoadMore2View(10, attachActivity, listview, this);
		this.loadMoreView = loadMoreView;
		this.loadMoreView.setPtrframe(frame);
		this.listview.addFooterView(loadMoreView.loadRealView());

		MdlPdtInitHelper.initFrmeRefreshControl(this, frame, new PtrHandler() {

			@Override
			public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
				// Hides the refresh indicator after 5000 ms whether or not a response has come.
				frame.postDelayed(new Runnable() {

					@Override
					public void run() {
						ViewHelper.stopRefresh(frame);
					}
				}, 5000);
				isAutoRefresh = true;
				// With no filter choices yet, the defaults are sent; otherwise the stored filters
				// are sent again with Clear, so the list reloads from row 0.
				if (resultData == null) {
					initNetGetProductor();
				} else {
					operationType = MdlPdtDataOperationType.Clear;
					MdlPdtMainCFTTypeFragment.this.netGetProductList(bankType, productTerm, rate, breakeven, investmentThreshold, requestFrom);
				}
			}

			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
				return true;
			}
		});

		if (this.repairListener != null) {
			this.repairListener.setListview(listview);
		}
		listview.setAdapter(adapter);

		// The list width is only known after measuring, so the helper is sized and the first
		// request sent just before the first draw. The listener removes itself so that this runs
		// once, and returning false skips that one frame.
		listview.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

			@Override
			public boolean onPreDraw() {
				listview.getViewTreeObserver().removeOnPreDrawListener(this);
				if (textRepairHelper != null) {
					textRepairHelper.initLayout(listview.getMeasuredWidth() - listview.getPaddingLeft() - listview.getPaddingRight());
				}
				initNetGetProductor();
				return false;
			}
		});

		// On any platform other than FinancialPlanner, PF shows a tip overlay with item clicks
		// turned off until "PF_tips" is stored as "true". Clicking ikown stores it and turns item
		// clicks back on.
		if (currentType == MdlPdtType.PF) {
			if (FinanceSecretApplication.getmApplication().getCurrentPlatform() != CurrentPlatformModel.FinancialPlanner) {
				if (!("" + PreferenceStore.getInstance(rootActivity).get("PF_tips", "false")).equals("true")) {
					abcFrameLayout.requestDisallowInterceptTouchEvent(true);
					abcFrameLayout.setVisibility(View.VISIBLE);
					listview.setOnItemClickListener(null);
				} else {
					listview.setOnItemClickListener(adapter);
				}
			} else {
				listview.setOnItemClickListener(adapter);
			}
		} else {
			listview.setOnItemClickListener(adapter);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Always resets to Clear. Without filter choices, it takes each default from
	 * MdlPdtSearchConditionsMap, looking up the bank type by the type's description, and takes
	 * requestFrom from the source type params.
	 */
	protected void initNetGetProductor() {
		operationType = MdlPdtDataOperationType.Clear;
		if (resultData == null) {
			String pEntityType = sourceType.getSourceType().getParams();
			String des = currentType.getDescrible();
			netGetProductList(MdlPdtSearchConditionsMap.getDefaultType(MdlPdtSearchConditionsMap.bankType, des), MdlPdtSearchConditionsMap.getDefaultType(MdlPdtSearchConditionsMap.productTermType), MdlPdtSearchConditionsMap.getDefaultType(MdlPdtSearchConditionsMap.bankRateType), MdlPdtSearchConditionsMap.getDefaultType(MdlPdtSearchConditionsMap.breakevenType), MdlPdtSearchConditionsMap.getDefaultType(MdlPdtSearchConditionsMap.investmentThresholdType), pEntityType);
		} else {
			netGetProductList(bankType, productTerm, rate, breakeven, investmentThreshold, requestFrom);
		}
	}

	/**
	 * Shows the loading view unless a pull-to-refresh started this request. It saves the filters,
	 * builds the request and returns at once; the result arrives later in onResponse.
	 */
	final synchronized void netGetProductList(int bankType, int productTerm, int rate, int breakeven, int investmentThreshold, String requestFrom) {
		if (!isAutoRefresh) {
			this.doLodingViewShowControl();
		}
		isAutoRefresh = false;
		// doAutoResult runs only while the adapter has no rows.
		if (adapter != null && adapter.getCount() == 0) {
			this.doAutoResult();
		}

		this.bankType = bankType;
		this.productTerm = productTerm;
		this.rate = rate;
		this.breakeven = breakeven;
		this.investmentThreshold = investmentThreshold;
		this.requestFrom = requestFrom;

		// userId stays -1 when there is no current user, and neither user field is sent while the
		// user is UNLOGIN.
		Long userId = -1L;
		FinanceSecretApplication application = FinanceSecretApplication
				.getmApplication();
		JoleControlModel jole = application
				.getJoleControlModel();
		UserModel currentUser = jole.getCurrentUser();
		if (currentUser != null) {
			userId = currentUser.getId();
		}
		String userType = ViewHelper.getRegisterTypeLabel();

		CommonSender sender = new CommonSender();
		if (jole.jole != JoleControlModel.Jole.UNLOGIN) {
			sender.put("userId", userId);
			sender.put("userType", userType);
		}
		
		sender.put("recordNum", 10);
		// startNum is the current row count, used for paging. For example, with 20 rows shown a
		// load-more sends 20, while Clear overrides it to 0.
		sender.put("startNum", adapter.getCount());
		if (this.operationType == MdlPdtDataOperationType.Clear) {
			sender.put("startNum", 0);
		}
		sender.put("bankType", bankType);
		sender.put("productTerm", productTerm);
		sender.put("rate", rate);
		sender.put("breakeven", breakeven);
		sender.put("investmentThreshold", investmentThreshold);
		sender.put("requestFrom", requestFrom);

		String fingerPrint = RootApplication.getFingerPrint();

		BeanRequest<CommonSender> vc_request = new BeanRequest<CommonSender>(
				sender);
		// The request code carries the device fingerprint from RootApplication.
		vc_request.code = fingerPrint;

		MdlpdtBankProductorNetRecevier recevier = new MdlpdtBankProductorNetRecevier();
		// This fragment is the callback, so the reply comes back through onResponse.
		recevier.netGetBanksInfoList(attachActivity, vc_request, this);
	}

	@Override
	public synchronized <T> void onResponse(int request, String error, T response) {
		super.onResponse(request, error, response);
		// Handles only replies to GetBanksInfoList that carry the receiver itself; every other
		// reply gets only the superclass handling.
		if (request == MdlpdtBankProductorNetRecevier.GetBanksInfoList && response instanceof MdlpdtBankProductorNetRecevier) {
			MdlpdtBankProductorNetRecevier recevier = (MdlpdtBankProductorNetRecevier) response;
			// An empty page after Clear empties the list, shows the empty view and removes the
			// loader. An empty page after ADD marks loading as finished and hides the error and
			// empty views if the list has no rows.
			if (recevier.datas == null || recevier.datas.size() < 1) {
				if (operationType == MdlPdtDataOperationType.Clear) {
					this.operationType = MdlPdtDataOperationType.ADD;
					MdlPdtMainCFTTypeFragment.this.datas.clear();
					adapter.notifyDataSetChanged();
					this.mdlEmptyView.showEmptyView();
					loadMoreView.setLayoutNoLoader();
				} else {
					if (adapter.getCount() == 0) {
						this.mdlErrorView.hideErrorView();
						this.mdlEmptyView.hideEmptyView();
					}
					loadMoreView.setLoadOver();
				}
			} else {
				if (operationType == MdlPdtDataOperationType.Clear) {
					this.operationType = MdlPdtDataOperationType.ADD;
					MdlPdtMainCFTTypeFragment.this.datas.clear();
				}
				MdlPdtMainCFTTypeFragment.this.datas.addAll(recevier.datas);
				adapter.notifyDataSetChanged();
				// A full page of 10 means more may exist. With 7 rows returned, for example, the
				// footer switches to load over.
				if (recevier.datas.size() >= 10) {
					loadMoreView.setLoadNormal();
				} else {
					loadMoreView.setLoadOver();
				}
				this.mdlLodingView.hideLodingView();
			}
		}
	}

	@Override
	public void onErrorRefresh() {
		// Retries with the saved filters and the current operationType, so a failed Clear stays a
		// Clear.
		netGetProductList(bankType, productTerm, rate, breakeven, investmentThreshold, requestFrom);
	}

	@Override
	public void onClick(View v) {
		final int id = v.getId();
		if (id == loadMoreView.getOperationId()) {
			// Disabling the footer for 100 ms swallows a quick second tap that would send a
			// duplicate page request.
			ViewHelper.disableForMillis(v, 100);
			this.operationType = MdlPdtDataOperationType.ADD;
			netGetProductList(bankType, productTerm, rate, breakeven, investmentThreshold, requestFrom);
		} else if (id == R.id.ikown) {
			abcFrameLayout.setVisibility(View.GONE);
			PreferenceStore.getInstance(rootActivity).put("PF_tips", "true");
			listview.setOnItemClickListener(adapter);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1000) {
			if (resultCode == Activity.RESULT_OK && data != null) {
				this.operationType = MdlPdtDataOperationType.Clear;
				String pEntityType = sourceType.getSourceType().getParams();
				String des = currentType.getDescrible();
				// The bank type is always this type's default; of the chosen items, only the four
				// keys below are read, and any key that is missing leaves its filter at 0.
				int bankType = MdlPdtSearchConditionsMap.getDefaultType(MdlPdtSearchConditionsMap.bankType, des);

				int mProductTerm = 0;
				int mRate = 0;
				int mBreakeven = 0;
				int mInvestmentThreshold = 0;

				resultData = (HashMap<String, Object[]>) data.getSerializableExtra("chooseResult");
				Set<String> itemKeys = resultData.keySet();
				for (String itemKey : itemKeys) {
					if ("BP\u4ea7\u54c1\u671f\u9650".equals(itemKey)) {
						// The first element of the stored array is turned into a string and
						// parsed, so it must print as an integer or Integer.valueOf throws
						// NumberFormatException.
						int type1 = Integer.valueOf("" + resultData.get(itemKey)[0]);
						mProductTerm = MdlPdtSearchConditionsMap.getDefaultType(MdlPdtSearchConditionsMap.productTermType, MdlPdtSearchConditionsMap.chooseProductTermType, type1);
					}
					if ("BP\u9884\u671f\u6536\u76ca\u7387".equals(itemKey)) {
						int type1 = Integer.valueOf("" + resultData.get(itemKey)[0]);
						mRate = MdlPdtSearchConditionsMap.getDefaultType(MdlPdtSearchConditionsMap.bankRateType, MdlPdtSearchConditionsMap.chooseBankRateType, type1);
					}
					if ("BP\u4fdd\u672c\u6027\u8d28".equals(itemKey)) {
						int type1 = Integer.valueOf("" + resultData.get(itemKey)[0]);
						mBreakeven = MdlPdtSearchConditionsMap.getDefaultType(MdlPdtSearchConditionsMap.breakevenType, MdlPdtSearchConditionsMap.chooseBreakevenType, type1);
					}
					if ("BP\u8d77\u8d2d\u91d1\u989d".equals(itemKey)) {
						int type1 = Integer.valueOf("" + resultData.get(itemKey)[0]);
						mInvestmentThreshold = MdlPdtSearchConditionsMap.getDefaultType(MdlPdtSearchConditionsMap.investmentThresholdType, MdlPdtSearchConditionsMap.chooseInvestmentThresholdType, type1);
					}
				}
				// requestFrom comes from the source type params, as it does in
				// initNetGetProductor.
				netGetProductList(bankType, mProductTerm, mRate, mBreakeven, mInvestmentThreshold, pEntityType);
			}
		} else if (requestCode == 3030) {
			if (resultCode == Activity.RESULT_OK && data != null) {
				adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void setListview(ListView listview) {

	}

	/**
	 * Returns the inherited view if it is already set; otherwise it builds a new one over the
	 * error frame each time it is called.
	 */
	@Override
	public MdlPdtBaseErrorView getMdlErrorView() {
		if (mdlErrorView != null) {
			return mdlErrorView;
		}
		return new MdlPdtListErrorView(error, adapter, attachActivity, this);
	}

	@Override
	public MdlPdtBaseEmptyView getMdlEmptyView() {
		if (mdlEmptyView != null) {
			return mdlEmptyView;
		}
		return new MdlPdtListEmptyView(empty, adapter, attachActivity);
	}

	@Override
	public MdlPdtBaseLodingView getMdlLoadingView() {
		if (mdlLodingView != null) {
			return mdlLodingView;
		}
		return new MdlPdtListLoadingView(loading, adapter, attachActivity);
	}

	public final int getPosition() {
		return position;
	}
	
	public final MdlPdtType getCurrentType() {
		return currentType;
	}

	public HashMap<String, Object[]> getChooseResult() {
		return this.resultData;
	}

	public void setChooseListener(MdlPdtMainChooseLayoutListener chooseListener) {
		this.chooseListener = chooseListener;
	}

	@Override
	public <T> TextLineRepairHelper<T> getTextRepairHelper() {
		return (TextLineRepairHelper<T>) textRepairHelper;
	}

	/**
	 * True only for BP after filter choices exist and some filter differs from its default. For
	 * example, if the default bank type equals bankType and the other four fields are 0, it
	 * returns false.
	 */
	public boolean isHasChooseParams() {
		if (this.resultData == null) {
			return false;
		}
		if (currentType != MdlPdtType.BP) {
			return false;
		}
		
		String des = currentType.getDescrible();
		int pType = MdlPdtSearchConditionsMap.getDefaultType(MdlPdtSearchConditionsMap.bankType, des);
		// Both sides are compared as strings, and the default also counts as matching when it is
		// followed by a comma.
		if (!("" + pType).equals("" + this.bankType) && !(("" + pType + ",")).equals("" + this.bankType)) {
			return true;
		}
		if (this.productTerm != 0) {
			return true;
		}
		if (this.rate != 0) {
			return true;
		}
		if (this.breakeven != 0) {
			return true;
		}
		if (this.investmentThreshold != 0) {
			return true;
		}

		return false;
	}

}
