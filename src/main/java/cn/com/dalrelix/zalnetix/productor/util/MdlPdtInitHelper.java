/*
 * Static helpers that fill product list item views from a product entity and set up
 * pull-to-refresh. initCommonData and initDefaultItemData look up child TextViews by id through
 * ViewHolder's cache, skip any that are absent, and fill them from the entity and its ext string
 * map. Both send rate strings through doRate, which uses doDataChange to choose between numeric
 * percent formatting and showing the raw text. Search matches in the title are tinted by
 * doTextMatchColor, and getExtDomain and setExtDomain read and write the ext map behind null
 * guards.
 */
package cn.com.dalrelix.zalnetix.productor.util;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.productor.contrants.MdlPdtType.MdlPdtMFType;
import cn.com.dalrelix.zalnetix.productor.entity.MdlPdtCommonEntityInerface;
import cn.com.dalrelix.zalnetix.productor.fragment.common.MdlPdtMainAbsListFragment;
import cn.com.dalrelix.zalnetix.productor.fuction.mainproductor.manager.MdlPdtMainTypeManager;
import cn.com.dalrelix.zalnetix.productor.view.common.item.MdlPdtAbsComposedItemView;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.intector.ViewHolder;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.ptr.PtrClassicFrameLayout;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.ptr.PtrDefaultHandler;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.ptr.PtrFrameLayout;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.ptr.PtrHandler;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import unnamed.CommonUtils;
import unnamed.ViewHelper;
import unnamed.ViewUtils;

public class MdlPdtInitHelper {

	/**
	 * Only CurrencyFund gets the seven-day annualized label; every other type, null included, gets
	 * the past-year return label.
	 */
	public static void initFundRateName(TextView view, MdlPdtMFType type) {
		if (type == MdlPdtMFType.CurrencyFund) {
			view.setText("七日年化");
		} else {
			view.setText("近一年收益");
		}
	}

	/**
	 * The overloads below all delegate to the six-argument form, using null for itemView and false
	 * for other and bigRate where these are omitted.
	 */
	public static void initCommonData(View view, MdlPdtCommonEntityInerface model) {
		initCommonData(null, view, false, model, false);
	}

	public static void initCommonData(MdlPdtAbsComposedItemView itemView, View view, MdlPdtCommonEntityInerface model) {
		initCommonData(itemView, view, false, model, false);
	}

	public static void initCommonData(View view, MdlPdtCommonEntityInerface model, boolean bigRate) {
		initCommonData(null, view, false, model, bigRate);
	}

	public static void initCommonData(MdlPdtAbsComposedItemView itemView, View view, MdlPdtCommonEntityInerface model, boolean bigRate) {
		initCommonData(itemView, view, false, model, bigRate);
	}

	public static void initCommonData(MdlPdtAbsComposedItemView itemView, View view, boolean other, MdlPdtCommonEntityInerface model) {
		initCommonData(itemView, view, other, model, false);
	}

	/**
	 * Each child view is optional, and a missing id is skipped. Search highlighting runs only when
	 * itemView's list item manager is a MdlPdtMainTypeManager with a non-empty current search. It
	 * must come after the name is set, because doTextMatchColor reads the text back from the view.
	 */
	public static void initCommonData(MdlPdtAbsComposedItemView itemView, View view, boolean other, MdlPdtCommonEntityInerface model, boolean bigRate) {
		TextView nameView = ViewHolder.findCachedView(view, R.id.tvTitle);
		TextView codeView = ViewHolder.findCachedView(view, R.id.tvCode);
		TextView rateView = ViewHolder.findCachedView(view, R.id.tvOneYearRewardRate);
		TextView rateNameView = ViewHolder.findCachedView(view, R.id.tvOneYearRewardRateName);
		if(nameView != null) {
			ViewHelper.setTextOrEmpty(nameView, model.getProductName());
			if(itemView != null && itemView.getListItemManager() != null && itemView.getListItemManager() instanceof MdlPdtMainTypeManager) {
				String mk = ((MdlPdtMainTypeManager)itemView.getListItemManager()).getCurrentSearch();
				if(mk != null && !"".equals(mk)) {
					doTextMatchColor(nameView, mk);
				}
			}
		}
		if(codeView != null) ViewHelper.setTextOrEmpty(codeView, model.getSedolNumberOrTerm());
		if(rateView != null) {
			doRate(rateView, model.getRate(), other, bigRate);
		}
		if(rateNameView != null) ViewHelper.setTextOrEmpty(rateNameView, model.getRateName());
		// The code view is made visible first, so a GONE left by an earlier bind of the same view
		// is undone before the bank-product check below.
		ViewUtils.setVisibility(codeView, View.VISIBLE);
		// For type BP the code slot shows ext's bankName instead; with no ext map or an empty
		// bankName the slot is hidden.
		if(TextUtils.equals(model.getType(), "BP")) {	// 银行产品  隐藏刷选的编号，修改为银行名称
			Map<String, String> ext = model.getExt();
			if(ext == null || TextUtils.isEmpty(ext.get("bankName"))) ViewUtils.setVisibility(codeView, View.GONE);
			else ViewHelper.setTextOrEmpty(codeView, ext.get("bankName"));
		}
	}

	/**
	 * model.getExt() must be non-null, since it is read here without a check. The contents of the
	 * second column and the threshold column depend on product source and fund flags, and that
	 * column's title defaults to the three-year return label.
	 */
	public static void initDefaultItemData(MdlPdtAbsComposedItemView itemView, View view, MdlPdtCommonEntityInerface model) {
		//base info
		TextView typeView = ViewHolder.findCachedView(view, R.id.tvType);
		TextView subTypeView = ViewHolder.findCachedView(view, R.id.tvSubType);
		TextView codeView = ViewHolder.findCachedView(view, R.id.tvCode);
		TextView threeYearRewardRate = ViewHolder.findCachedView(view, R.id.tvThreeYearRewardRate);
		TextView threeYearRewardRateName = ViewHolder.findCachedView(view, R.id.tvThreeYearRewardRateName);
		TextView beginValue = ViewHolder.findCachedView(view, R.id.tvOtherTipsValue);
		TextView beginValueType = ViewHolder.findCachedView(view, R.id.tvOtherTips);
		TextView oneYearRewardRate = ViewHolder.findCachedView(view, R.id.tvOneYearRewardRate);
		TextView oneYearRewardRateName = ViewHolder.findCachedView(view, R.id.tvOneYearRewardRateName);
		// These start visible; only the BP check at the end hides anything, and only the subtype
		// and code views.
		ViewUtils.setVisibility(threeYearRewardRate, View.VISIBLE);
		ViewUtils.setVisibility(threeYearRewardRateName, View.VISIBLE);
		ViewUtils.setVisibility(beginValue, View.VISIBLE);
		ViewUtils.setVisibility(beginValueType, View.VISIBLE);
		String c36 = model.getExt().get("return_36m");
		String current_str = model.getExt().get("totalDistribution");
		String begin = model.getExt().get("investmentThreshold");
		String title = "近三年收益";
		// Source 2 shows term, investment threshold and expected return from ext, with -- in place
		// of any empty value.
		if(model.getProductSource() == 2) {
			String period = model.getExt().get("productTerm");
			String duringString = "投资期限";
			ViewUtils.setTextValue(threeYearRewardRate, TextUtils.isEmpty(period) ? "--" : period);
			title = duringString;
			ViewUtils.setTextValue(beginValue, TextUtils.isEmpty(begin) ? "--" : begin);
			ViewUtils.setTextValue(beginValueType, "投资门槛");
			ViewUtils.setTextValue(oneYearRewardRateName, "预期收益");
			if(oneYearRewardRate != null) {
				String val = model.getExt().get("expectedYearReturn");
				ViewHelper.setTextOrEmpty(oneYearRewardRate, TextUtils.isEmpty(val) ? "--" : val);
			}
			if(oneYearRewardRateName != null) {
				ViewHelper.setTextOrEmpty(oneYearRewardRateName, "预期收益");
			}
		} else {
			if(threeYearRewardRate != null) {
				// 是否为万份收益，为空时视为否
				if(TextUtils.equals(model.getExt().get("isMoneyFund"), "true")) {
					ViewUtils.setTextValue(threeYearRewardRate, current_str);
					title = "万份收益";
					// Money funds and bank products draw the rate large, with a small percent
					// sign.
					if(oneYearRewardRate != null) doRate(oneYearRewardRate, model.getRate(), true, true);
					if(oneYearRewardRateName != null) {
						ViewHelper.setTextOrEmpty(oneYearRewardRateName, model.getRateName());
					}
				} else if(TextUtils.equals(model.getType(), "BP")) {
					// Bank products show the term from getSedolNumberOrTerm in the second column.
					ViewUtils.setTextValue(threeYearRewardRate, model.getSedolNumberOrTerm());
					title = "期限";
					if(oneYearRewardRate != null) doRate(oneYearRewardRate, model.getRate(), true, true);
					if(oneYearRewardRateName != null) {
						ViewHelper.setTextOrEmpty(oneYearRewardRateName, model.getRateName());
					}
				} else {
					// Other products show ext's 36-month return as it is stored.
					ViewUtils.setTextValue(threeYearRewardRate, c36);
				}
			}
		}
		if(threeYearRewardRateName != null) {
			ViewHelper.setTextOrEmpty(threeYearRewardRateName, title);
		}
		if(typeView != null) ViewHelper.setTextOrEmpty(typeView, model.getTypeName());
		if(subTypeView != null) ViewHelper.setTextOrEmpty(subTypeView, model.getExt().get("subTypeName"));
		// A non-empty threshold that does not start with 0.00 switches the label to the minimum
		// purchase label for every source. For example, 1000 is shown, while 0.00 or 0.00元 leaves
		// the earlier text in place.
		if((!TextUtils.isEmpty(begin) && !begin.matches("^0\\.00.*$"))) {
			ViewUtils.setVisibility(beginValue, View.VISIBLE);
			ViewUtils.setVisibility(beginValueType, View.VISIBLE);
			ViewUtils.setTextValue(beginValue, begin);
			ViewUtils.setTextValue(beginValueType, "起购金额");
		}
		if(TextUtils.equals(model.getType(), "BP")) {	// 银行产品
			ViewUtils.setVisibility(subTypeView, View.GONE);
			ViewUtils.setVisibility(codeView, View.GONE);
		} else {
			ViewUtils.setVisibility(subTypeView, View.VISIBLE);
			ViewUtils.setVisibility(codeView, View.VISIBLE);
		}
	}
	
	/**
	 * The three-argument form keeps the current text size.
	 */
	public static void doRate(TextView view, String rate, boolean other) {
		doRate(view, rate, other, false);
	}

	/**
	 * When big is set, the size becomes 19 before anything else. A null or empty rate, or the
	 * literal --, shows -- in grey. A numeric rate, with or without a trailing %, is formatted
	 * through CommonUtils.formatMoney and followed by a percent sign, shrunk by two nested small
	 * tags when other is true. Negative values use ui2_text_41a899 and all others use
	 * ui2_text_ed6d4a.
	 */
	public static void doRate(TextView view, String rate, boolean other, boolean big) {
		if(big) {view.setTextSize(19);}
		if(rate != null && !"".equals(rate)) {
			if("--".equals(rate)) {
				ViewHelper.setTextOrEmpty(view, "--");
				view.setTextColor(RootApplication.getRootApplication().getResources().getColor(R.color.ui2_text_999999));
			} else {
				Float value = doDataChange(rate);
				// Non-numeric text is shown verbatim. When big is set, text of ten or more
				// characters drops to size 15 (for example a 12-character label), while shorter
				// text stays at 19.
				if(value == null) {
					if(big) {
						if((""+rate).length() >= 10) {
							view.setTextSize(15);
						} else {
							view.setTextSize(19);
						}
					}
					view.setTextColor(RootApplication.getRootApplication().getResources().getColor(R.color.ui2_text_ed6d4a));
					// Text starts in the highlight color and turns grey only if it parses with the
					// yyyy-MM-dd pattern; a parse failure is swallowed and the highlight color
					// stays.
					try {
						// 日期值显示为灰色
						new SimpleDateFormat("yyyy-MM-dd").parse(rate);
						view.setTextColor(RootApplication.getRootApplication().getResources().getColor(R.color.ui2_text_999999));
					} catch (Exception e) {
					}
					ViewHelper.setTextOrEmpty(view, rate);
				} else {
					if(value < 0) view.setTextColor(RootApplication.getRootApplication().getResources().getColor(R.color.ui2_text_41a899));
					else view.setTextColor(RootApplication.getRootApplication().getResources().getColor(R.color.ui2_text_ed6d4a));
					if(other) {
						view.setText(Html.fromHtml(CommonUtils.formatMoney(Double.valueOf(value)) + "<small><small>%</small></small>"));
					} else {
						view.setText(Html.fromHtml(CommonUtils.formatMoney(Double.valueOf(value)) + "%"));
					}
				}
			}
		}else {
			ViewHelper.setTextOrEmpty(view, "--");
			view.setTextColor(RootApplication.getRootApplication().getResources().getColor(R.color.ui2_text_999999));
		}
	}
	
	/**
	 * 数字转化
	 */
	public static Float doDataChange(String data) {
		Float value = null;
		String str = data.trim();
		// The trimmed text is tried as a float, then again with one trailing % removed: " 12.5% "
		// gives 12.5, and "abc" gives null. data must be non-null, because trim is called on it.
		try {
			value = Float.valueOf(str);
		} catch (Exception e) {
			if(str.endsWith("%")) {
				try {
					value = Float.valueOf(str.substring(0, str.length() - 1));
				} catch (Exception e2) {
					value = null;
				}
			}
		}
		return value;
	}

	
	/**
	 * Only the first occurrence of key is tinted, with an orange foreground span; for text ABAB
	 * and key B, index 1 to 2 is colored. An empty key or text, or no match, leaves the view
	 * unchanged.
	 */
	public static void doTextMatchColor(TextView view, String key) {
		String str = view.getText().toString();
		if(key == null || "".equals(key) || "".equals(str)) {
			return;
		}
		SpannableStringBuilder style = new SpannableStringBuilder(view.getText().toString());
		int start = str.indexOf(key);
		if (start == -1) {
			return;
		}
		style.setSpan(new ForegroundColorSpan(Color.parseColor("#ff700d")), start, start + key.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		view.setText(style);
	}
	
	/**
	 * Binds the frame's last-update time to dto and ignores horizontal drags. The installed
	 * handler passes refresh start on to handler when it is non-null, but decides whether a pull
	 * is possible with the default content check, so the caller's own checkCanDoRefresh is never
	 * consulted.
	 */
	public static void initFrmeRefreshControl(Object dto, PtrClassicFrameLayout frame, final PtrHandler handler) {
		frame.setLastUpdateTimeRelateObject(dto);
		frame.disableWhenHorizontalMove(true);
		frame.setPtrHandler(new PtrHandler() {
			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				if (handler != null)
					handler.onRefreshBegin(frame);
			}
			@SuppressLint("NewApi")
			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
				return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
			}
		});
		// A dto that is a MdlPdtMainAbsListFragment also registers the frame for automatic
		// refresh.
		if(dto instanceof MdlPdtMainAbsListFragment) ((MdlPdtMainAbsListFragment)dto).regitAutoRefreshControl(frame); 
	}

	/**
	 * Returns null for a null item, a null ext map or a missing key; otherwise returns the stored
	 * value.
	 */
	public static String getExtDomain(MdlPdtCommonEntityInerface item, String key) {
		if(item == null) return null;
		if(item.getExt() == null) return null;
		if(item.getExt().get(key) == null) return null;
		return item.getExt().get(key);
	}
	
	/**
	 * 写入扩展字段，扩展 Map 为空时先创建
	 */
	public static void setExtDomain(MdlPdtCommonEntityInerface item, String key, String value) {
		if(item == null) return;
		if(item.getExt() == null) item.setExt(new HashMap<String, String>());
		// An existing value for key is overwritten, and a null item is ignored.
		item.getExt().put(key, value);
	}
}
