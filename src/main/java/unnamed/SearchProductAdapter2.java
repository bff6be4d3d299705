/*
 * Backs the quick product search result list, building each row from a SearchProductEntity with a
 * layout chosen by the search mode and product type. getItemViewType picks the layout and getView
 * sends the row to the matching builder, which fills title, id or term, yield and divider,
 * highlights the search keyword, and shows a collect icon for investors or an add-to-library icon
 * for other platforms. An icon click goes through onClick, which opens the login screen when
 * logged out and otherwise sends a request whose response flips the entity's flag and redraws the
 * list. A row click opens the product detail page through ProductorJumpController.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.control.ProductorJumpController;
import cn.com.dalrelix.zalnetix.finance.secret.entity.CurrentPlatformModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.JoleControlModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.SearchProductEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.ChangeProductorInfoRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.ProductType;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.ProductorsLayoutType;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.SearchProductorsType;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.CollectProductNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.login.LoginByVerifyCodeActivity;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.intector.ViewHolder;

import java.util.List;

/**
 * 快速检索在页面展示产品的分类基础数据
 * 
 */
public class SearchProductAdapter2 extends BaseAdapter implements
		android.view.View.OnClickListener, AdapterView.OnItemClickListener {
	/**
	 * Used to inflate rows, read string resources, start the login screen and send the network
	 * requests.
	 */
	private Context context;
	/**
	 * The list shown, read on every call; getItems returns this same list object.
	 */
	private List<SearchProductEntity> items;
	/**
	 * Fixed for the adapter's life; it decides whether all rows share one fund layout or each
	 * row's product type decides.
	 */
	private SearchProductorsType searchType;
	/**
	 * Colored in every row title by highlightKeyword; null or empty turns highlighting off.
	 */
	String keyword;

	/**
	 * getCount reads the list directly, so a null list makes it throw.
	 */
	public SearchProductAdapter2(Context context, SearchProductorsType searchType, List<SearchProductEntity> items, String keyword) {
		this.context = context;
		this.items = items;
		this.searchType = searchType;
		this.keyword = keyword;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	/**
	 * The id is the position itself, which onItemClick and onClick rely on to index items.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// One view type per ProductorsLayoutType constant, so every ordinal getItemViewType
		// returns is below this count.
		return ProductorsLayoutType.values().length;
	}

	@Override
	public int getItemViewType(int position) {
		ProductorsLayoutType layoutType;

		// searchType must not be null, since switching on a null enum throws NullPointerException.
		switch (searchType) {
		case BestFundSearch:
			// In best fund and new fund search every row uses that mode's layout, whatever its
			// product type.
			layoutType = ProductorsLayoutType.ProductorBeskFunds;
			break;
		case NewFundsSearch:
			layoutType = ProductorsLayoutType.ProductorNewFunds;
			break;
		default:
			// Otherwise the row's own type decides: BP gives the bank layout, any other known type
			// the fund layout, and a null entity or null type the fallback layout.
			SearchProductEntity productEntity = items.get(position);
			if (productEntity != null && productEntity.productType != null) {
				if (ProductType.getProductType(productEntity.productType) == ProductType.BP) {
					layoutType = ProductorsLayoutType.ProductorBanks;
				} else {
					layoutType = ProductorsLayoutType.ProductorFunds;
				}
			} else {
				layoutType = ProductorsLayoutType.OthersProducts;
			}
			break;
		}
		// The ordinal is what the list uses to keep recycled views apart, so convertView always
		// comes from a row of the same layout.
		return layoutType.ordinal();
	}

	/**
	 * Get entities.
	 */
	public List<SearchProductEntity> getItems() {
		return items;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		// The type is recomputed from getItemViewType, so the builder chosen here matches the
		// layout the list recycled for this position.
		ProductorsLayoutType entityType = ProductorsLayoutType
				.getCurrentSearchProductorsType(getItemViewType(position));
		switch (entityType) {
		case ProductorBanks:
			view = getBankView(position, convertView, parent);
			break;
		case ProductorFunds:
			view = getFundView(position, convertView, parent);
			break;
		case ProductorBeskFunds:
			view = getBestFundView(position, convertView, parent);
			break;
		case ProductorNewFunds:
			view = getNewFundView(position, convertView, parent);
			break;
		default:
			// Fallback rows get a fresh empty View each time; convertView is not reused for them.
			view = new View(context);
			break;
		}
		return view;
	}

	private View getNewFundView(int position, View convertView, ViewGroup parent) {
		// A non-null convertView already has this layout because view types keep layouts apart, so
		// only a missing view is inflated.
		View view = convertView;
		if (null == view)
			view = LayoutInflater.from(context).inflate(
					R.layout.item_search_products_new_fund, null);
		TextView product_title = ViewHolder.findCachedView(view,
				R.id.product_title);// 产品名称
		TextView product_id = ViewHolder.findCachedView(view, R.id.product_id); // 产品
		TextView lanucherdate = ViewHolder.findCachedView(view,
				R.id.lanucherdate); // 更新日期
		ImageView select_img = ViewHolder.findCachedView(view, R.id.select_img);// 收藏
		ImageView select_add_img = ViewHolder.findCachedView(view,
				R.id.select_add_img); // 添加到指标库
		View item_line = ViewHolder.findCachedView(view, R.id.view_line);
		// Only the last row hides its divider; with 5 items only position 4 does. Both branches
		// are needed because a recycled view keeps the visibility of the row it showed before.
		if (position == items.size() - 1) {
			item_line.setVisibility(View.GONE);
		} else {
			item_line.setVisibility(View.VISIBLE);
		}
		ViewHelper.setTextOrEmpty(product_title, items.get(position).productName);
		ViewHelper.setAnyText(lanucherdate, items.get(position).launchDate);
		ViewHelper.setTextOrEmpty(product_id, items.get(position).productId);

		// 判断是否是投资者
		if (FinanceSecretApplication.getmApplication().getCurrentPlatform()
				== CurrentPlatformModel.FinancialRequirePerson) {
			// Investors see only the collect icon; every other platform sees only the library icon
			// in the else branch.
			select_img.setVisibility(View.VISIBLE); // 展示收藏
			select_add_img.setVisibility(View.GONE);
			updateCollectIcon(items.get(position).isCollection, select_img);
			// The position tag lets onClick find the entity. The state tag holds the flag, or
			// null when the flag is null, and the response callback reads it to decide the toggle.
			select_img.setTag(R.string.search_key_colloect_position, position);
			select_img.setTag(R.string.search_key_colloect, items.get(position).isCollection);
		} else {
			select_img.setVisibility(View.GONE);
			select_add_img.setVisibility(View.VISIBLE); // 展示指标库
			updateLibraryIcon(items.get(position).isProductLibility,
					select_add_img);
			select_add_img.setTag(R.string.search_key_colloect_position,
					position);
			select_add_img.setTag(R.string.search_key_colloect, items.get(position).isProductLibility);
		}
		// Both icons get this adapter as listener, but only the visible one can be clicked, and
		// onClick picks the request from the platform again.
		select_img.setOnClickListener(this);
		select_add_img.setOnClickListener(this);
		// 改变产品的某个字体颜色
		highlightKeyword(product_title, keyword);
		// Runs after the title text is set, since highlightKeyword reads the text now in the view.
		return view;
	}

	/**
	 * 最佳基金处理
	 * 
	 * @param position
	 * @param convertView
	 * @param parent
	 * @return
	 */
	private View getBestFundView(int position, View convertView, ViewGroup parent) {
		// Same flow as getNewFundView, with yield text and a rank badge in place of the launch
		// date.
		View view = convertView;
		if (null == view)
			view = LayoutInflater.from(context).inflate(
					R.layout.item_search_products_best_fund, null);
		TextView product_title = ViewHolder.findCachedView(view,
				R.id.product_title);
		TextView product_id = ViewHolder.findCachedView(view, R.id.product_id);
		TextView oneyeare_earnings = ViewHolder.findCachedView(view,
				R.id.oneyeare_earnings);
		ImageView select_add_img = ViewHolder.findCachedView(view,
				R.id.select_add_img);
		ImageView select_img = ViewHolder.findCachedView(view, R.id.select_img);
		TextView text_ranking = ViewHolder
				.findCachedView(view, R.id.text_ranking);
		RelativeLayout layout_ranking = ViewHolder.findCachedView(view,
				R.id.layout_ranking);
		View item_line = ViewHolder.findCachedView(view, R.id.view_line);
		if (position == items.size() - 1) {
			item_line.setVisibility(View.GONE);
		} else {
			item_line.setVisibility(View.VISIBLE);
		}
		ViewHelper.setTextOrEmpty(product_title, items.get(position).productName);
		// setRateText fills the earnings text for every row; the asset type block below can change
		// it afterwards.
		YieldTextUtils.setRateText(context, oneyeare_earnings, items.get(position).getAnnualRate());
		ViewHelper.setTextOrEmpty(product_id, items.get(position).productId);

		// 判断是否是投资者
		if (FinanceSecretApplication.getmApplication().getCurrentPlatform()
				== CurrentPlatformModel.FinancialRequirePerson) {
			select_img.setVisibility(View.VISIBLE); // 展示收藏
			select_add_img.setVisibility(View.GONE);
			updateCollectIcon(items.get(position).isCollection, select_img);
			select_img.setTag(R.string.search_key_colloect_position, position);
			select_img.setTag(R.string.search_key_colloect, items.get(position).isCollection);
		} else {
			select_img.setVisibility(View.GONE);
			select_add_img.setVisibility(View.VISIBLE); // 展示指标库
			updateLibraryIcon(items.get(position).isProductLibility,
					select_add_img);
			select_add_img.setTag(R.string.search_key_colloect_position,
					position);
			select_add_img.setTag(R.string.search_key_colloect, items.get(position).isProductLibility);
		}
		select_img.setOnClickListener(this);
		select_add_img.setOnClickListener(this);
		// 处理第几个问题
		setRankingStyle(layout_ranking, position, text_ranking);
		// 改变产品的某个字体颜色
		highlightKeyword(product_title, keyword);

		// The title view is looked up here because only the asset type call needs it.
		TextView titleView = ViewHolder.findCachedView(view, R.id.oneyeare_name);
		// Rows without an asset type keep the plain setRateText result; with one,
		// setYieldColoredText runs last on the same view, so whatever it sets wins.
		if (items.get(position).assetType != null) {
			YieldTextUtils.setYieldColoredText(context, oneyeare_earnings, titleView, items.get(position).getAnnualRate(),
					items.get(position).getReturn_3m(), items.get(position).getAssetType(),
					items.get(position).getAnnualRate(), items.get(position).getReturn_3m_text());
		}
		return view;
	}

	/**
	 * 设置排名靠前的三个产品显示(最佳产品，代销产品)
	 * @param layout_ranking
	 * @param position
	 * @param rankTextView
	 */
	private void setRankingStyle(RelativeLayout layout_ranking, int position,
			TextView rankTextView) {
		// 判断最佳产品 和 代销产品进行显示
		if (items.size() >= 2) {
			// With two or more items the first three rows get fixed badges with the number hidden;
			// from the fourth row on a general background shows the 1-based rank, e.g. position 3
			// shows 4.
			layout_ranking.setVisibility(View.VISIBLE);
			if (position == 0) {
				layout_ranking
						.setBackgroundResource(R.drawable.fragment_plan_one);
				rankTextView.setVisibility(View.GONE);
			} else if (position == 1) {
				layout_ranking
						.setBackgroundResource(R.drawable.fragment_plan_two);
				rankTextView.setVisibility(View.GONE);
			} else if (position == 2) {
				layout_ranking
						.setBackgroundResource(R.drawable.fragment_plan_three);
				rankTextView.setVisibility(View.GONE);
			} else {
				layout_ranking
						.setBackgroundResource(R.drawable.fragment_best_gral);
				rankTextView.setVisibility(View.VISIBLE);
				// Concatenation with an empty string turns the int into its text.
				rankTextView.setText("" + (position + 1));
			}
		} else if (items.size() == 0) {
			// An empty list still sets the first badge and hides the number.
			layout_ranking
					.setBackgroundResource(R.drawable.fragment_plan_one);
			rankTextView.setVisibility(View.GONE);
		} else if (items.size() == 1) {
			if (position == 0) {
				// A single item gets the first badge.
				layout_ranking
						.setBackgroundResource(R.drawable.fragment_plan_one);
				rankTextView.setVisibility(View.GONE);
			} else if (position == 1) {
				layout_ranking
						.setBackgroundResource(R.drawable.fragment_plan_two);
				rankTextView.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 银行理财产品数据填充
	 * 
	 * @param position
	 * @param convertView
	 * @param parent
	 * @return
	 */
	private View getBankView(int position, View convertView, ViewGroup parent) {
		// Same flow as the fund builders, except the second line shows the term instead of the
		// product id.
		View view = convertView;
		if (null == view)
			view = LayoutInflater.from(context).inflate(
					R.layout.item_search_products_banks, null);
		TextView product_title = ViewHolder.findCachedView(view,
				R.id.product_title);
		TextView product_id = ViewHolder.findCachedView(view, R.id.product_id);
		TextView oneyeare_earnings = ViewHolder.findCachedView(view,
				R.id.oneyeare_earnings);
		TextView text_earing_dsc = ViewHolder.findCachedView(view, R.id.text_earing_dsc);
		ImageView select_add_img = ViewHolder.findCachedView(view,
				R.id.select_add_img);
		ImageView select_img = ViewHolder.findCachedView(view, R.id.select_img);
		View item_line = ViewHolder.findCachedView(view, R.id.view_line);

		if (position == items.size() - 1) {
			item_line.setVisibility(View.GONE);
		} else {
			item_line.setVisibility(View.VISIBLE);
		}

		ViewHelper.setTextOrEmpty(product_title, items.get(position).productName);
		YieldTextUtils.setRateText(context, oneyeare_earnings, items.get(position).getAnnualRate());
		// The yearly earning label is taken from string resources only when the product type
		// string is exactly BP.
		if ("BP".equals(items.get(position).productType)) {
			text_earing_dsc.setText(context.getResources().getString(
					R.string.fragment_fund_year_earning));
		}
		// A term of 90 shows as 90天.
		ViewHelper.setTextOrEmpty(product_id, items.get(position).productTerm + "天");

		// 判断是否是投资者
		if (FinanceSecretApplication.getmApplication().getCurrentPlatform()
				== CurrentPlatformModel.FinancialRequirePerson) {
			select_img.setVisibility(View.VISIBLE); // 展示收藏
			select_add_img.setVisibility(View.GONE);
			updateCollectIcon(items.get(position).isCollection, select_img);
			select_img.setTag(R.string.search_key_colloect_position, position);
			select_img.setTag(R.string.search_key_colloect, items.get(position).isCollection);
		} else {
			select_img.setVisibility(View.GONE);
			select_add_img.setVisibility(View.VISIBLE); // 展示指标库
			updateLibraryIcon(items.get(position).isProductLibility,
					select_add_img);
			select_add_img.setTag(R.string.search_key_colloect_position,
					position);
			select_add_img.setTag(R.string.search_key_colloect, items.get(position).isProductLibility);
		}
		select_img.setOnClickListener(this);
		select_add_img.setOnClickListener(this);
		// 改变产品的某个字体颜色
		highlightKeyword(product_title, keyword);
		return view;
	}

	/**
	 * 基金数据填充
	 * 
	 * @param position
	 * @param convertView
	 * @param parent
	 * @return
	 */
	private View getFundView(int position, View convertView, ViewGroup parent) {
		// Plain fund row: like getBestFundView without the rank badge.
		View view = convertView;
		if (null == view)
			view = LayoutInflater.from(context).inflate(
					R.layout.item_search_products_fund, null);

		TextView product_title = ViewHolder.findCachedView(view,
				R.id.product_title);
		TextView product_id = ViewHolder.findCachedView(view, R.id.product_id);
		TextView oneyeare_earnings = ViewHolder.findCachedView(view,
				R.id.oneyeare_earnings);
		ImageView select_add_img = ViewHolder.findCachedView(view,
				R.id.select_add_img);
		ImageView select_img = ViewHolder.findCachedView(view, R.id.select_img);
		View item_line = ViewHolder.findCachedView(view, R.id.view_line);
		if (position == items.size() - 1) {
			item_line.setVisibility(View.GONE);
		} else {
			item_line.setVisibility(View.VISIBLE);
		}

		// The title is set before highlightKeyword runs, so the keyword search sees the current
		// product name.
		ViewHelper.setTextOrEmpty(product_title, items.get(position).productName);
		YieldTextUtils.setRateText(context, oneyeare_earnings, items.get(position).getAnnualRate());

		ViewHelper.setTextOrEmpty(product_id, items.get(position).productId);

		// 判断是否是投资者
		if (FinanceSecretApplication.getmApplication().getCurrentPlatform()
				== CurrentPlatformModel.FinancialRequirePerson) {
			select_img.setVisibility(View.VISIBLE); // 展示收藏
			select_add_img.setVisibility(View.GONE);
			updateCollectIcon(items.get(position).isCollection, select_img);
			select_img.setTag(R.string.search_key_colloect_position, position);
			select_img.setTag(R.string.search_key_colloect, items.get(position).isCollection);
		} else {
			select_img.setVisibility(View.GONE);
			select_add_img.setVisibility(View.VISIBLE); // 展示指标库
			updateLibraryIcon(items.get(position).isProductLibility,
					select_add_img);
			select_add_img.setTag(R.string.search_key_colloect_position,
					position);
			select_add_img.setTag(R.string.search_key_colloect, items.get(position).isProductLibility);
		}
		select_img.setOnClickListener(this);
		select_add_img.setOnClickListener(this);
		// 改变产品的某个字体颜色
		highlightKeyword(product_title, keyword);

		// As in getBestFundView, the asset type call gets the title view next to the yield.
		TextView nameView = ViewHolder.findCachedView(view, R.id.oneyeare_name);
		if (items.get(position).assetType != null) {
			YieldTextUtils.setYieldColoredText(context, oneyeare_earnings,nameView, items.get(position).getAnnualRate(),
					items.get(position).getReturn_3m(), items.get(position).getAssetType(),
					items.get(position).getAnnualRate(), items.get(position).getReturn_3m_text());
		}
		return view;
	}

	/***
	 * 改变部分字体的状态
	 * 
	 * @param textView
	 * @param keyword
	 */
	public void highlightKeyword(TextView textView, String keyword) {
		// Reads the text already in the view, so the caller must set the title first.
		String text = textView.getText().toString();
		// Nothing changes for a null or empty keyword or an empty title.
		if (keyword == null || "".equals(keyword) || "".equals(text)) {
			return;
		}
		// Built from the plain string, so spans already on the view are not carried over and only
		// this color remains.
		SpannableStringBuilder builder = new SpannableStringBuilder(textView
				.getText().toString());
		// indexOf is case-sensitive and finds only the first match; for title Growth Growth Fund
		// and keyword Growth, start is 0 and end 6, so only the first word is colored.
		int start = text.indexOf(keyword);
		if (start == -1) {
			return;
		}
		int end = start + keyword.length();
		ForegroundColorSpan span = new ForegroundColorSpan(
				Color.parseColor("#ff700d"));// 需要处理的部分
		// EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge from taking the color.
		builder.setSpan(span, start, end,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// 设置处理部分
		textView.setText(builder);
	}

	/**
	 * 收藏或取消收藏产品
	 * 
	 * @param productId
	 *            //产品ID
	 * @param v
	 */
	private void requestCollect(String productId, final View v,
			final SearchProductEntity entity) {
		// With no current user the method returns silently, so the icon and entity stay as they
		// are.
		UserModel model = FinanceSecretApplication.getmApplication()
				.getJoleControlModel().getCurrentUser();
		if (model == null) {
			return;
		}
		Long userId = model.getId();
		String usertype = ViewHelper.getRegisterTypeLabel();
		CommonSender sender = new CommonSender();
		// The server gets user id, register type label and product id; the device fingerprint
		// rides in the request's code field.
		sender.put("userId", userId);
		sender.put("userType", usertype);
		sender.put("awbProductId", productId);
		String code = RootApplication.getFingerPrint();
		BeanLoginedRequest<CommonSender> entityRequest = new BeanLoginedRequest<CommonSender>(
				sender);
		entityRequest.code = code;
		new CollectProductNetRecevier().netGetProductCollection(context,
				entityRequest, new NetResopnseImplListener() {
					// The response handler does not look at xh, msg or result: it broadcasts a
					// ChangeProductorInfoRootEvent with the product id, then flips the flag.
					@Override
					public <T> void onResponse(int xh, String msg, T result) {

						// 点击投资者时
						RootApplication.getRootApplication()
								.sendRootEvent(
										new ChangeProductorInfoRootEvent(
												entity.productId));
						// 更改图标的状态
						String isCollec = "" + v.getTag(R.string.search_key_colloect);
						if (isCollec == null) {
							return;
						}
						if (v instanceof ImageView) {
							if ("true".equals(isCollec)) {
								entity.setIsCollection(false);
							} else {
								entity.setIsCollection(true);
							}
							// Redrawing rebinds rows, so updateCollectIcon and the state tag pick
							// up the flipped entity flag.
							notifyDataSetChanged();
						}

					}
				});

	}

	/**
	 * 添加到理财机构指标库
	 * 
	 * @param productId
	 * @param v
	 */
	private void requestAddToLibrary(String productId, final View v,
			final SearchProductEntity entity) {
		// Same request and response flow as requestCollect, but it adds to the library and flips
		// isProductLibility.
		UserModel model = FinanceSecretApplication.getmApplication()
				.getJoleControlModel().getCurrentUser();
		if (model == null) {
			return;
		}
		Long userId = model.getId();
		String usertype = ViewHelper.getRegisterTypeLabel();
		CommonSender sender = new CommonSender();
		sender.put("userId", userId);
		sender.put("userType", usertype);
		sender.put("awbProductId", productId);
		String code = RootApplication.getFingerPrint();
		BeanLoginedRequest<CommonSender> entityRequest = new BeanLoginedRequest<CommonSender>(
				sender);
		entityRequest.code = code;
		new CollectProductNetRecevier().netAddToProductLibilary(context,
				entityRequest, new NetResopnseImplListener() {
					@Override
					public <T> void onResponse(int xh, String msg, T result) {
						// 点击理财机构时
						RootApplication.getRootApplication()
								.sendRootEvent(
										new ChangeProductorInfoRootEvent(
												entity.productId));
						// As in requestCollect, a tag of true clears the flag and any other value,
						// null included, sets it.
						String isAddTo = "" + v.getTag(R.string.search_key_colloect);
						if (isAddTo == null) {
							return;
						}

						if (v instanceof ImageView) {
							if ("true".equals(isAddTo)) {
								entity.setIsProductLibility(false);
							} else {
								entity.setIsProductLibility(true);
							}
							notifyDataSetChanged();
						}
					}
				});
	}

	/**
	 * 在用户选择item跳转详情页面
	 * 
	 * @param entry
	 * @param view
	 * @param position
	 * @param id
	 */
	@Override
	public void onItemClick(AdapterView<?> entry, View view, int position, long id) {
		// An id of -1 is ignored before it is used as an index.
		if (id == -1) {
			return;
		}
		// Because getItemId returns the position, the id indexes items directly.
		long pos = Long.valueOf(id);
		SearchProductEntity entity = items.get((int)pos);
		// Null items and items without a product type cannot be routed to a detail page, so the
		// click is ignored.
		if (entity == null || entity.productType == null) {
			return;
		}
		// The product type and id alone decide which detail page opens.
		ProductorJumpController jumpController = new ProductorJumpController(
				context);
		jumpController
				.jumpToProductDetail(entity.productType, entity.productId);
		return;
	}

	/**
	 * 对产品进行收藏或加入指标库
	 * @param view
	 */
	@Override
	public void onClick(View view) {
        // 当用户没有登陆的情况，跳转到登录页面
        if (FinanceSecretApplication.getmApplication().getJoleControlModel() == null ||
                FinanceSecretApplication.getmApplication().getJoleControlModel().jole == JoleControlModel.Jole.UNLOGIN) {
            // With no role model or an UNLOGIN role, the verification-code login screen opens and
            // no request is sent.
            Intent goLoginIntent = new Intent(context, LoginByVerifyCodeActivity.class);
            context.startActivity(goLoginIntent);
            return;
        }

		//获取收藏动作位置
		Integer numtag = (Integer)view.getTag(R.string.search_key_colloect_position);
		if (numtag == null) {
			return;
		}
		// getItemId returns the position unchanged, so this equals numtag.
		long tag = getItemId(numtag);
		if (tag == -1) {
			return;
		}
		SearchProductEntity productEntity = items.get((int)tag);
		// 判断是投资者还是理财机构
		if (FinanceSecretApplication.getmApplication().getCurrentPlatform()
				== CurrentPlatformModel.FinancialRequirePerson) {
			// Investors collect; the else branch adds to the library, matching the branch in the
			// row builders that chose the visible icon.
			requestCollect(productEntity.productId, view, productEntity);
		} else {
			requestAddToLibrary(productEntity.productId, view, productEntity);
		}
	}

	/**
	 * 更改收藏按钮的图片
	 * @param isCollection	是否已收藏
	 * @param imageView
	 */
	private void updateCollectIcon(Boolean isCollection, ImageView imageView) {
		// A null flag counts as not collected and shows the normal icon.
		if (isCollection != null && isCollection) {
			imageView
					.setImageResource(R.drawable.fragmnet_select_product_notice_press);
		} else {
			imageView
					.setImageResource(R.drawable.fragmnet_select_product_notice_nomerl);
		}
	}

	/**
	 * 更改加入指标库图标
	 * @param toLibrary	是否已经加入指标库
	 * @param imageView
	 */
	private void updateLibraryIcon(Boolean toLibrary, ImageView imageView) {
		// A null flag counts as not in the library, as in updateCollectIcon.
		if (toLibrary != null && toLibrary) {
			imageView
					.setImageResource(R.drawable.fragment_add_to_library_list_onclic);
		} else {
			imageView
					.setImageResource(R.drawable.fragment_add_to_library_list_nomerl);
		}
	}
}
