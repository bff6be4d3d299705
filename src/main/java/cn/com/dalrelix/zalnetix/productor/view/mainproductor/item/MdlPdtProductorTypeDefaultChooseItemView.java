/*
 * Renders one product row in a list of choosable products and handles its clicks and checkbox.
 * initItemViewData stores the entity and position, then onViewCreated reads them, so it must run
 * first. onViewCreated fills shared fields, then shows one of two field sets: insurance fields for
 * type "IS", or return fields for the rest. It also syncs the checkbox with the adapter's map of
 * chosen products. A row click either opens a web page, requests insurance detail over the network
 * and then opens a detail screen, or hands off to the jump controller.
 */
package cn.com.dalrelix.zalnetix.productor.view.mainproductor.item;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.activity.FuctionsFinanceSecretTopControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.activity.functions.CommonH5Activity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.H5Bean;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.CommonSenderFactory;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetReleaseInsuranceProductDetailNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetReleaseInsuranceProductDetailNetRecevier.InsuranceProductDetailEntity;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.productor.entity.MdlPdtCommonEntityInerface;
import cn.com.dalrelix.zalnetix.productor.fuction.mainproductor.chooseproductor.MdlPdtMainChooseLayoutListener;
import cn.com.dalrelix.zalnetix.productor.net.control.MdlPdtProductorJumpController;
import cn.com.dalrelix.zalnetix.productor.util.MdlPdtInitHelper;
import cn.com.dalrelix.zalnetix.productor.view.common.item.MdlPdtAbsComposedItemView;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;
import cn.com.dalrelix.zalnetix.sdk.intector.ViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.NetUtil;
import unnamed.ViewUtils;

public class MdlPdtProductorTypeDefaultChooseItemView extends MdlPdtAbsComposedItemView {
	/**
	 * Set by initItemViewData and read directly by onViewCreated and onItemClickView, so both need
	 * it assigned first.
	 */
	MdlPdtCommonEntityInerface entity;
	/**
	 * Row index, passed on to the checkbox click listener.
	 */
	int position;

	/**
	 * Reassigned in onViewCreated from the cached view lookup, but only once both the listener and
	 * the chosen map are present.
	 */
	@InV(name = "select_box")
	CheckBox select_box;

	/** 展示对比选择理由的 */
	boolean showChoiceReasons = false;

	/**
	 * Kept from the previous bind unless the current adapter implements the listener interface.
	 */
	MdlPdtMainChooseLayoutListener chooseLayoutListener;
	
	/**
	 * Chosen products keyed by product id; a row's checkbox is checked exactly when its id is a
	 * key here.
	 */
	HashMap<String, MdlPdtCommonEntityInerface> hasChooseProductors;
	
	@Override
	public void initItemViewData(int position, MdlPdtCommonEntityInerface data) {
		this.position = position;
		this.entity = data;
	}

	@Override
	public View onCreateView() {
		// The view is inflated without a parent and is not attached here; the caller attaches the
		// returned root.
		View root = inflater.inflate(R.layout.mdl_pdt_adapter_mainlayout_default_choose, null, false);
		return root;
	}

	@Override
	public void onViewCreated(View convertView) {
		MdlPdtInitHelper.initCommonData(this, convertView, entity);
		
		TextView tvOneYearRewardRate = (TextView) ViewHolder.findCachedView(convertView, R.id.tvOneYearRewardRate);
		TextView tvOneYearRewardRateName = (TextView) ViewHolder.findCachedView(convertView,R.id.tvOneYearRewardRateName);

		// 近1年收益设置
		ViewUtils.setText(tvOneYearRewardRateName, "近一年收益");

		// Used without a null check, so every entity reaching this method must have a non-null ext
		// map.
		Map<String,String> extMap = entity.getExt();

		// 近一年收益
		ViewUtils.setText(tvOneYearRewardRate, extMap.get("return_12m"));

		MdlPdtInitHelper.initDefaultItemData(this, convertView, entity);

		// 保险界面元素
		View vIsParent = ViewHolder.findCachedView(convertView, R.id.vIsParent);
		TextView tvThreeYearRewardRate = (TextView) ViewHolder.findCachedView(convertView, R.id.tvThreeYearRewardRate);
		TextView tvThreeYearRewardRateName = (TextView) ViewHolder.findCachedView(convertView, R.id.tvThreeYearRewardRateName);
		TextView tvOtherTipsValue = (TextView) ViewHolder.findCachedView(convertView, R.id.tvOtherTipsValue);
		TextView tvOtherTips = (TextView) ViewHolder.findCachedView(convertView, R.id.tvOtherTips);
		TextView tvCode = (TextView) ViewHolder.findCachedView(convertView, R.id.tvCode);
		TextView tvSubTypeView = (TextView) ViewHolder.findCachedView(convertView, R.id.tvSubType);
		
		// Product source 2 is checked before type, so a source-2 product of type "IS" still gets
		// the return fields and hides the insurance block, code and sub type. Each branch sets
		// visibility both ways, so a reused row does not keep the previous row's layout.
		if(entity.getProductSource()==2){
			ViewUtils.setVisibility(vIsParent, View.GONE);
			ViewUtils.setVisibility(tvSubTypeView, View.GONE);
			ViewUtils.setVisibility(tvCode, View.GONE);
			ViewUtils.setVisibility(tvThreeYearRewardRate, View.VISIBLE);
			ViewUtils.setVisibility(tvThreeYearRewardRateName, View.VISIBLE);
			ViewUtils.setVisibility(tvOtherTipsValue, View.VISIBLE);
			ViewUtils.setVisibility(tvOtherTips, View.VISIBLE);
			ViewUtils.setVisibility(tvOneYearRewardRate, View.VISIBLE);
			ViewUtils.setVisibility(tvOneYearRewardRateName, View.VISIBLE);
		}else if(TextUtils.equals(entity.getType(), "IS")){
			ViewUtils.setVisibility(vIsParent, View.VISIBLE);
			ViewUtils.setVisibility(tvThreeYearRewardRate, View.GONE);
			ViewUtils.setVisibility(tvThreeYearRewardRateName, View.GONE);
			ViewUtils.setVisibility(tvOtherTipsValue, View.GONE);
			ViewUtils.setVisibility(tvOtherTips, View.GONE);
			ViewUtils.setVisibility(tvOneYearRewardRate, View.GONE);
			ViewUtils.setVisibility(tvOneYearRewardRateName, View.GONE);
			TextView tvPeriodOfInsuranceValue = (TextView) ViewHolder.findCachedView(convertView, R.id.tvPeriodOfInsuranceValue);
			TextView tvAgeValue = (TextView) ViewHolder.findCachedView(convertView, R.id.tvAgeValue);

			TextView tvAgeName = (TextView) ViewHolder.findCachedView(convertView, R.id.tvAgeName);

			// 保险界面元素初始化操作
			/** 保险期限、保险类型、保险保额 */
			ViewUtils.setText(tvPeriodOfInsuranceValue, extMap.get("insurancePeriod"));
			ViewUtils.setText(tvAgeValue, extMap.get("insuranceCoverage"));
			// In this layout tvCode shows the supplier name and tvSubType shows the insurance type
			// description.
			ViewUtils.setText(tvCode, extMap.get("insuranceSupplierName"));
			ViewUtils.setText(tvSubTypeView, extMap.get("insuranceTypeDes"));

			/** PRI 类型时隐藏【被保险者年龄】 */
			if (TextUtils.equals(extMap.get("insuranceType"), "PRI")) {
				ViewUtils.setVisibility(tvAgeValue, View.GONE);
				ViewUtils.setVisibility(tvAgeName, View.GONE);
			} else {
				ViewUtils.setVisibility(tvAgeValue, View.VISIBLE);
				ViewUtils.setVisibility(tvAgeName, View.VISIBLE);
			}
		}else{
			ViewUtils.setVisibility(vIsParent, View.GONE);
			ViewUtils.setVisibility(tvThreeYearRewardRate, View.VISIBLE);
			ViewUtils.setVisibility(tvThreeYearRewardRateName, View.VISIBLE);
			ViewUtils.setVisibility(tvOtherTipsValue, View.VISIBLE);
			ViewUtils.setVisibility(tvOtherTips, View.VISIBLE);
			ViewUtils.setVisibility(tvOneYearRewardRate, View.VISIBLE);
			ViewUtils.setVisibility(tvOneYearRewardRateName, View.VISIBLE);
		}

		
		if(manager.getBaseAdapter() instanceof MdlPdtMainChooseLayoutListener){
			chooseLayoutListener = (MdlPdtMainChooseLayoutListener)manager.getBaseAdapter();
		}
		// Without a listener or map the method returns early, so the checkbox keeps its state and
		// click listener from the previous bind.
		if(chooseLayoutListener == null){
			return;
		}
		// 根据已选产品设置选择框状态
		hasChooseProductors = chooseLayoutListener.getHasChooseProductors();
		if(hasChooseProductors == null){
			return;
		}
		
		select_box = (CheckBox) ViewHolder.findCachedView(convertView, R.id.select_box);
		// Set in both directions because the view may be reused for another product.
		if (hasChooseProductors.containsKey(entity.getId())) {
			select_box.setChecked(true);
		} else {
			select_box.setChecked(false);
		}

		// A click listener is used, so the setChecked calls above do not trigger it. A new
		// listener is created on each bind so it captures this row's position and id.
		select_box.setOnClickListener(new
				MyCheckBoxChangedListener(chooseLayoutListener, hasChooseProductors, position, entity.getId(), entity, attachActivity));

	}

	@Override
	public void onItemClickView(int position, long itemId) {
		// Source 2 opens productUrl in the web activity with sharing off. Type "IS" first fetches
		// detail over the network. Every other product goes to MdlPdtProductorJumpController.
		if(entity.getProductSource() == 2){
			H5Bean h5bean = new H5Bean("", entity.getProductName(),  entity.getProductUrl());
			h5bean.isShowShare =false;
			attachActivity.startActivity(new Intent(attachActivity, CommonH5Activity.class).putExtra("EXTRA_KEY_SERIALIZABLE", h5bean));
		}else {
			// 保险类产品跳转不同
			if(TextUtils.equals(entity.getType(), "IS")){
				netGetProductDetail();
			}else{
				new MdlPdtProductorJumpController(attachActivity, entity).goToPage();
			}
		}
	}

	/**
	 * Long clicks are deliberately ignored for this row type.
	 */
	@Override
	public void onItemLongClick(List<MdlPdtCommonEntityInerface> data,
			int position, long itemId) {

	}

	public void setShowChoiceReasons(boolean showChoiceReasons) {
		this.showChoiceReasons = showChoiceReasons;
	}
	/**
	 * 网络请求产品详情
	 */
	private void netGetProductDetail(){
		// clientId is removed from the default parameters, and the product is identified by its id
		// and type.
		CommonSender commonSender = CommonSenderFactory.createCommonSender();
		commonSender.removeParam("clientId");
		commonSender.setParam("productId", entity.getId());
		commonSender.setParam("productType",entity.getType());
		new GetReleaseInsuranceProductDetailNetRecevier().netDo(attachActivity, commonSender, new NetResopnseImplListener(){
			@Override
			public <T> void onResponse(int errorCode, String msg, T response) {
				// The parent handler runs before the response is cast and used.
				super.onResponse(errorCode, msg, response);
				GetReleaseInsuranceProductDetailNetRecevier netRec = (GetReleaseInsuranceProductDetailNetRecevier)response;
				InsuranceProductDetailEntity resultInfoEntity = netRec.datas;
				List<String> imgUrls =  resultInfoEntity.getIntroduceImgs();
				// A null list is skipped. Otherwise each entry is treated as a path and replaced
				// in place with a full http URI on the fixed host, so the entity passed to
				// toProductDetail carries absolute image URLs.
				if(imgUrls != null){
					for(int i=0; i<imgUrls.size();i++){
						imgUrls.set(i, NetUtil.createUri("http", "www.productserver.example/webapi",-1, "" + imgUrls.get(i), null, null).toString());
					}
				}
				toProductDetail(resultInfoEntity);
			}
		});
		
	}
	/**
	 * Opens the container activity with a fragment index extra and the detail entity under the
	 * same serializable key that the web page path uses.
	 */
	final void toProductDetail(GetReleaseInsuranceProductDetailNetRecevier.InsuranceProductDetailEntity productDetail){
		Intent intent = new Intent(attachActivity, FuctionsFinanceSecretTopControlActivity.class);
		intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 3145);
		intent.putExtra("EXTRA_KEY_SERIALIZABLE", productDetail);
		attachActivity.startActivity(intent);
	}

}
