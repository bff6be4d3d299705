/*
 * Fills product list rows and detail views with text built from product entities. Each method
 * looks up one cached child view of the given holder by id and writes a composed string into it.
 * Two methods build a short line from the term (sedolNumberOrTerm) and the "investmentThreshold"
 * entry of the ext map. The four background methods build an HTML block of labelled lines and
 * render it with Html.fromHtml into an AlignTextView. No state is kept between calls.
 */
package cn.com.dalrelix.zalnetix.productor.util;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.productor.entity.MdlPdtBOECommonEntity;
import cn.com.dalrelix.zalnetix.productor.entity.MdlPdtCommonEntity;
import cn.com.dalrelix.zalnetix.productor.entity.MdlPdtCommonEntityInerface;
import cn.com.dalrelix.zalnetix.productor.entity.MdlPdtFICommonEntity;
import cn.com.dalrelix.zalnetix.productor.entity.MdlPdtPFCommonEntity;
import cn.com.dalrelix.zalnetix.productor.entity.MdlPdtTRCommonEntity;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.intector.ViewHolder;
import cn.com.dalrelix.zalnetix.sdk.widget.textview.AlignTextView;

import unnamed.ViewHelper;

public class MdlPdtInitFinanceingHelper {
	
	/**
	 * Writes the threshold and term into the term_minInvestAmount view. With threshold "1000" and
	 * term "90天", the text is "1000起投  |  期限90天". With only the threshold it is "1000起投", and with
	 * only the term it is "期限90天". If both are missing, no branch runs and the view keeps its
	 * previous text.
	 */
	public static void initTermMinInvestThreshold(View viewHolder, MdlPdtCommonEntity product) {
		TextView content = (TextView) ViewHolder.findCachedView(viewHolder, R.id.term_minInvestAmount);
		
		if((content != null) && (content instanceof TextView)) {
			String term = product.sedolNumberOrTerm;
			String investmentThreshold = null;
			if(product.getExt() != null && product.getExt().get("investmentThreshold") != null)
				investmentThreshold = product.getExt().get("investmentThreshold");
			// Empty strings are turned into null here, so the three checks below only need null
			// tests. A missing ext map, a missing key and an empty value all end up as null.
			if("".equals(term))
				term = null;
			if("".equals(investmentThreshold))
				investmentThreshold = null;
			if(investmentThreshold != null && term != null)
				ViewHelper.setTextOrEmpty(content, investmentThreshold + "起投  |  期限" + term);
			
			if(investmentThreshold != null && term == null)
				ViewHelper.setTextOrEmpty(content, investmentThreshold + "起投");
			
			if(investmentThreshold == null && term != null)
				ViewHelper.setTextOrEmpty(content, "期限" + term);
		}
		
	}
	
	/**
	 * This list-row variant writes into left_bottom and puts the term first, with no label before
	 * it and "起购" after the threshold. Term "90天" with threshold "1000" gives "90天  |  1000起购". A
	 * term alone gives just "90天". If both are missing, the view is left untouched.
	 */
	public static void initTermMinInvestAmountForList(View viewHolder, MdlPdtCommonEntityInerface product){
		TextView content = (TextView) ViewHolder.findCachedView(viewHolder, R.id.left_bottom);
		if(content == null)
			return;
		
		String term = product.getSedolNumberOrTerm();
		String investmentThreshold = null;
		if(product.getExt() != null && product.getExt().get("investmentThreshold") != null)
			investmentThreshold = product.getExt().get("investmentThreshold");
		
		if("".equals(term))
			term = null;
		if("".equals(investmentThreshold))
			investmentThreshold = null;
		if(investmentThreshold != null && term != null)
			ViewHelper.setTextOrEmpty(content, term + "  |  " +investmentThreshold + "起购");
		
		if(investmentThreshold != null && term == null)
			ViewHelper.setTextOrEmpty(content, investmentThreshold + "起购");
		
		if(investmentThreshold == null && term != null)
			ViewHelper.setTextOrEmpty(content, "" + term);
		
	}
	
	/**
	 * Builds the detail block for a PF product into view one. Each non-null field adds a "label ：
	 * value<br/>" line in a fixed order: investScope, managementComp, fundManager,
	 * sedolNumberOrTerm, openDate, feeDescription, performanceDescription. The investScope value
	 * starts on its own line after its label. Only null is skipped, so an empty string still shows
	 * its label with nothing after it.
	 */
	public static void initPFProductorBackground(View viewHolder, MdlPdtPFCommonEntity product) {
		View layoutView = ViewHolder.findCachedView(viewHolder, R.id.one);
		if((layoutView != null) && (layoutView instanceof AlignTextView)) {
			AlignTextView layoutFeeLimit = (AlignTextView)layoutView;
			
			String rate = null;
			if(product.getRate() != null)
				rate = product.getRate();
			String rateName = null;
			if(product.getRateName() != null)
				rateName = product.getRateName();
			String sedolNumberOrTerm = null;
			if(product.sedolNumberOrTerm != null)
				sedolNumberOrTerm = product.sedolNumberOrTerm;
			String investScope = null;
			if(product.investScope != null)
				investScope = product.investScope;
			String managementComp = null;
			if(product.managementComp != null)
				managementComp = product.managementComp;
			String fundManager = null;
			if(product.fundManager != null)
				fundManager = product.fundManager;
			String openDate = null;
			if(product.openDate != null)
				openDate = product.openDate;
			String feeDescription = null;
			if(product.feeDescription != null)
				feeDescription = product.feeDescription;
			String performanceDescription = null;
			if(product.performanceDescription != null)
				performanceDescription = product.performanceDescription;
			
			String overAll = "";
			overAll = overAll 
					+ "" + ((investScope == null) ? "" : ("资金用途 ： <br/>" + investScope + "<br/>"))
					+ "" + ((managementComp == null) ? "" : ("资产管理人 ： " + managementComp + "<br/>"))
					+ "" + ((fundManager == null) ? "" : ("基金经理 ： " + fundManager + "<br/>"))
					+ "" + ((sedolNumberOrTerm == null) ? "" : ("封闭期限 ： " + sedolNumberOrTerm + "<br/>"))
					+ "" + ((openDate == null) ? "" : ("开放日 ： " + openDate + "<br/>"))
					+ "" + ((feeDescription == null) ? "" : ("费用说明 ： " + feeDescription + "<br/>"))
					+ "" + ((performanceDescription == null) ? "" : ("业绩报酬 ： " + performanceDescription + "<br/>"));
			
			// Only the last "<br/>" is cut, so the block does not end in a blank line;
			// "A<br/>B<br/>" becomes "A<br/>B". If every field is null, the string stays empty and
			// the view is set to empty text.
			if(overAll.endsWith("<br/>"))
				overAll = overAll.substring(0, overAll.length() - "<br/>".length());
			layoutFeeLimit.setText(Html.fromHtml(overAll));
		}
	}

	
	/**
	 * Builds the detail block for a TR product, also into view one. The order is productName,
	 * scale, investScope, repaymentSource, paymentType, sedolNumberOrTerm, feeDescription. As in
	 * the PF layout, the investScope value goes on the line after its label, and only null fields
	 * are left out.
	 */
	public static void initTRProductorBackground(View viewHolder, MdlPdtTRCommonEntity product) {
		View layoutView = ViewHolder.findCachedView(viewHolder, R.id.one);
		if((layoutView != null) && (layoutView instanceof AlignTextView)) {
			AlignTextView layoutFeeLimit = (AlignTextView)layoutView;
			
			String productName = null;
			if(product.getProductName() != null)
				productName = product.getProductName();
			String rate = null;
			if(product.getRate() != null)
				rate = product.getRate();
			String rateName = null;
			if(product.getRateName() != null)
				rateName = product.getRateName();
			String sedolNumberOrTerm = null;
			if(product.sedolNumberOrTerm != null)
				sedolNumberOrTerm = product.sedolNumberOrTerm;
			String scale = null;
			if(product.scale != null)
				scale = product.scale;
			String investScope = null;
			if(product.investScope != null)
				investScope = product.investScope;
			String repaymentSource = null;
			if(product.repaymentSource != null)
				repaymentSource = product.repaymentSource;
			String paymentType = null;
			if(product.paymentType != null)
				paymentType = product.paymentType;
			String feeDescription = null;
			if(product.feeDescription != null)
				feeDescription = product.feeDescription;
			
			String overAll = "";
			overAll = overAll 
					+ "" + ((productName == null) ? "" : ("项目名称 ： " + productName + "<br/>"))
					+ "" + ((scale == null) ? "" : ("信托规模 ： " + scale + "<br/>"))
					+ "" + ((investScope == null) ? "" : ("资金用途 ： <br/>" + investScope + "<br/>"))
					+ "" + ((repaymentSource == null) ? "" : ("还款来源 ： " + repaymentSource + "<br/>"))
					+ "" + ((paymentType == null) ? "" : ("付息方式 ： " + paymentType + "<br/>"))
					+ "" + ((sedolNumberOrTerm == null) ? "" : ("项目期限 ： " + sedolNumberOrTerm + "<br/>"))
					+ "" + ((feeDescription == null) ? "" : ("费用说明 ： " + feeDescription + "<br/>"));
			
			if(overAll.endsWith("<br/>"))
				overAll = overAll.substring(0, overAll.length() - "<br/>".length());
			layoutFeeLimit.setText(Html.fromHtml(overAll));
		}
	}

	
	/**
	 * Builds the FI block into view two. It has four lines in this order: interestDate,
	 * repaymentDate, scale, paymentType. The same trailing "<br/>" trim applies.
	 */
	public static void initFIProductorBackground(View viewHolder, MdlPdtFICommonEntity product) {
		View layoutView = ViewHolder.findCachedView(viewHolder, R.id.two);
		if((layoutView != null) && (layoutView instanceof AlignTextView)) {
			AlignTextView layoutFeeLimit = (AlignTextView)layoutView;
			
			String productName = null;
			if(product.getProductName() != null)
				productName = product.getProductName();
			String rate = null;
			if(product.getRate() != null)
				rate = product.getRate();
			String rateName = null;
			if(product.getRateName() != null)
				rateName = product.getRateName();
			String sedolNumberOrTerm = null;
			if(product.sedolNumberOrTerm != null)
				sedolNumberOrTerm = product.sedolNumberOrTerm;
			String interestDate = null;
			if(product.interestDate != null)
				interestDate = product.interestDate;
			String repaymentDate = null;
			if(product.repaymentDate != null)
				repaymentDate = product.repaymentDate;
			String scale = null;
			if(product.scale != null)
				scale = product.scale;
			String paymentType = null;
			if(product.paymentType != null)
				paymentType = product.paymentType;
			
			String overAll = "";
			overAll = overAll 
					+ "" + ((interestDate == null) ? "" : ("起息日 ： " + interestDate + "<br/>"))
					+ "" + ((repaymentDate == null) ? "" : ("还款日 ： " + repaymentDate + "<br/>"))
					+ "" + ((scale == null) ? "" : ("产品规模 ： " + scale + "<br/>"))
					+ "" + ((paymentType == null) ? "" : ("回款方式 ： " + paymentType + "<br/>"));
			
			if(overAll.endsWith("<br/>"))
				overAll = overAll.substring(0, overAll.length() - "<br/>".length());
			layoutFeeLimit.setText(Html.fromHtml(overAll));
		}
	}

	
	
	/**
	 * Builds the BOE block into view three from interestDate, repaymentDate, scale and
	 * producttype. The first two labels match the FI layout, but scale gets its own label here.
	 */
	public static void initBOEProductorBackground(View viewHolder, MdlPdtBOECommonEntity product) {
		View layoutView = ViewHolder.findCachedView(viewHolder, R.id.three);
		if((layoutView != null) && (layoutView instanceof AlignTextView)) {
			AlignTextView layoutFeeLimit = (AlignTextView)layoutView;
			
			String productName = null;
			if(product.getProductName() != null)
				productName = product.getProductName();
			String rate = null;
			if(product.getRate() != null)
				rate = product.getRate();
			String rateName = null;
			if(product.getRateName() != null)
				rateName = product.getRateName();
			String sedolNumberOrTerm = null;
			if(product.sedolNumberOrTerm != null)
				sedolNumberOrTerm = product.sedolNumberOrTerm;
			String interestDate = null;
			if(product.interestDate != null)
				interestDate = product.interestDate;
			String repaymentDate = null;
			if(product.repaymentDate != null)
				repaymentDate = product.repaymentDate;
			String scale = null;
			if(product.scale != null)
				scale = product.scale;
			String producttype = null;
			if(product.producttype != null)
				producttype = product.producttype;
			
			String overAll = "";
			overAll = overAll 
					+ "" + ((interestDate == null) ? "" : ("起息日 ： " + interestDate + "<br/>"))
					+ "" + ((repaymentDate == null) ? "" : ("还款日 ： " + repaymentDate + "<br/>"))
					+ "" + ((scale == null) ? "" : ("融资金额 ： " + scale + "<br/>"))
					+ "" + ((producttype == null) ? "" : ("产品类型 ： " + producttype + "<br/>"));
			
			if(overAll.endsWith("<br/>"))
				overAll = overAll.substring(0, overAll.length() - "<br/>".length());	
			layoutFeeLimit.setText(Html.fromHtml(overAll));
		}
	}
	
	/**
	 * Writes the term and threshold into left_bottom, joined by "  |  " and skipping whichever is
	 * null. Unlike initTermMinInvestAmountForList, it returns at once when ext is null and does
	 * not treat empty strings as missing. When ext is present and the view exists, it always
	 * writes, so with both parts absent the view gets "".
	 */
	public static void initTermAndBroken(View viewHolder, MdlPdtCommonEntityInerface product){
		if(product.getExt() == null)
			return;
		TextView leftBottom = (TextView) ViewHolder.findCachedView(viewHolder, R.id.left_bottom);
		boolean isBreakeven = "true".equals(product.getExt().get("isBreakeven"));
		String investmentThreshold = null;
		if(product.getExt().get("investmentThreshold") != null)
			investmentThreshold = product.getExt().get("investmentThreshold") + "起购";
		String term = null;
		if(product.getSedolNumberOrTerm() != null)
			term = product.getSedolNumberOrTerm();
		String overAll = "";
		// Each present part is appended with a trailing separator. For term "90天" and threshold
		// "1000" this gives "90天  |  1000起购  |  " before the trim.
		if(term != null)
			overAll += (term + "  |  ");
		if(investmentThreshold != null)
			overAll += (investmentThreshold + "  |  ");
		
		// The string ends with the separator, so lastIndexOf finds that final copy and only it is
		// removed; "90天  |  1000起购  |  " becomes "90天  |  1000起购".
		if(overAll.endsWith("  |  "))
			overAll = overAll.substring(0, overAll.lastIndexOf("  |  "));
		if(leftBottom != null)
			ViewHelper.setTextOrEmpty (leftBottom, overAll);
	}
}
