/*
 * Renders one product row in a search result list and sends taps to a detail screen. The host
 * calls initItemViewData first to store the position and entity, then onCreateView inflates the
 * row and onViewCreated fills it. onViewCreated and onItemClickView both read the stored entity,
 * so the data call must come first. Rows of type "IS" show an insurance block and hide the
 * return-rate fields, and every other type does the reverse. Tapping an "IS" row fetches the
 * product detail over the network, rewrites its image paths and opens a host activity; other types
 * go through MdlPdtProductorJumpController.
 */
package cn.com.dalrelix.zalnetix.productor.view.mainproductor.item;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.activity.FuctionsFinanceSecretTopControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.CommonSenderFactory;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetReleaseInsuranceProductDetailNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetReleaseInsuranceProductDetailNetRecevier.InsuranceProductDetailEntity;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.productor.entity.MdlPdtCommonEntityInerface;
import cn.com.dalrelix.zalnetix.productor.net.control.MdlPdtProductorJumpController;
import cn.com.dalrelix.zalnetix.productor.util.MdlPdtInitHelper;
import cn.com.dalrelix.zalnetix.productor.view.common.item.MdlPdtAbsComposedItemView;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.intector.ViewHolder;

import java.util.List;
import java.util.Map;

import unnamed.NetUtil;
import unnamed.ViewUtils;

// 查询的分类
public class MdlPdtProductorTypeDefaultSearchItemView extends MdlPdtAbsComposedItemView{
	
	/**
	 * Set by initItemViewData and read by every later callback, so it is null until that call has
	 * run.
	 */
	MdlPdtCommonEntityInerface entity;
	int position;
	
	@Override
	public void initItemViewData(int position, MdlPdtCommonEntityInerface entity) {
		this.position = position;
		this.entity = entity;
	}
	
	@Override
	public View onCreateView(){
		// A null root with attach set to false returns the inflated tree on its own, not attached
		// to any parent.
		return inflater.inflate(R.layout.mdl_pdt_adapter_mainlayout_default_search, null, false);
	}
	
	@Override
	public void onViewCreated(View layout) {
		// Both helpers run before the visibility block below, so for any view that both touch, the
		// settings made below are the ones that last.
		MdlPdtInitHelper.initCommonData(this, layout, entity);
		
		TextView tvOneYearRewardRate = (TextView) ViewHolder.findCachedView(layout, R.id.tvOneYearRewardRate);
		TextView tvOneYearRewardRateName = (TextView) ViewHolder.findCachedView(layout, R.id.tvOneYearRewardRateName);
		ViewUtils.setText(tvOneYearRewardRateName, (CharSequence) "近一年收益");
		
		// The ext map holds product-specific string fields by key: "return_12m" for the return
		// rate and the insurance keys read in the "IS" branch.
		Map<String, String> map = entity.getExt();
		ViewUtils.setText(tvOneYearRewardRate, (CharSequence) map.get("return_12m"));
		
		MdlPdtInitHelper.initDefaultItemData(this, layout, entity);
		
		View vIsParent = ViewHolder.findCachedView(layout, R.id.vIsParent);
		
		TextView tvThreeYearRewardRate = (TextView) ViewHolder.findCachedView(layout, R.id.tvThreeYearRewardRate);
		TextView tvThreeYearRewardRateName = (TextView) ViewHolder.findCachedView(layout, R.id.tvThreeYearRewardRateName);
		TextView tvOtherTipsValue = (TextView) ViewHolder.findCachedView(layout, R.id.tvOtherTipsValue);
		TextView tvOtherTips = (TextView) ViewHolder.findCachedView(layout, R.id.tvOtherTips);
		TextView tvCode = (TextView) ViewHolder.findCachedView(layout, R.id.tvCode);
		TextView tvSubType = (TextView) ViewHolder.findCachedView(layout, R.id.tvSubType);
		
		// TextUtils.equals treats a null type as unequal, so a missing type takes the
		// non-insurance branch.
		if (TextUtils.equals(entity.getType(), "IS")){
			ViewUtils.setVisibility(vIsParent, View.VISIBLE);
			ViewUtils.setVisibility((View) tvThreeYearRewardRate, View.GONE);
			ViewUtils.setVisibility((View) tvThreeYearRewardRateName, View.GONE);
			ViewUtils.setVisibility((View) tvOtherTipsValue, View.GONE);
			ViewUtils.setVisibility((View) tvOtherTips, View.GONE);
			
			// For insurance rows the one-year return filled in above is hidden again, so its text
			// is set but not shown.
			ViewUtils.setVisibility((View) tvOneYearRewardRate, View.GONE);
			ViewUtils.setVisibility((View) tvOneYearRewardRateName, View.GONE);
			
			TextView tvPeriodOfInsuranceValue = (TextView) ViewHolder.findCachedView(layout, R.id.tvPeriodOfInsuranceValue);
			TextView tvAgeValue = (TextView) ViewHolder.findCachedView(layout, R.id.tvAgeValue);
			TextView tvAgeName = (TextView) ViewHolder.findCachedView(layout, R.id.tvAgeName);
			
			ViewUtils.setText(tvPeriodOfInsuranceValue, (CharSequence) map.get("insurancePeriod"));
			ViewUtils.setText(tvAgeValue, (CharSequence) map.get("insuranceCoverage"));
			
			// In insurance rows tvCode and tvSubType show the insurer name and the insurance type
			// description. In other rows this method leaves whatever the helpers wrote there.
			ViewUtils.setText(tvCode, (CharSequence) map.get("insuranceSupplierName"));
			ViewUtils.setText(tvSubType, (CharSequence) map.get("insuranceTypeDes"));
			// "PRI" hides the age fields, and any other value, including a missing key, shows
			// them. Both branches set visibility explicitly, so the result never depends on the
			// view's earlier state.
			if (TextUtils.equals(map.get("insuranceType"), "PRI")){
				ViewUtils.setVisibility((View) tvAgeValue, View.GONE);
				ViewUtils.setVisibility((View) tvAgeName, View.GONE);
			}else{
				ViewUtils.setVisibility((View) tvAgeValue, View.VISIBLE);
				ViewUtils.setVisibility((View) tvAgeName, View.VISIBLE);
				
			}
		}else{
			// Undoes every hide made in the insurance branch, bringing back the return-rate and
			// tips fields.
			ViewUtils.setVisibility(vIsParent, View.GONE);
			ViewUtils.setVisibility((View) tvThreeYearRewardRate, View.VISIBLE);
			ViewUtils.setVisibility((View) tvThreeYearRewardRateName, View.VISIBLE);
			ViewUtils.setVisibility((View) tvOtherTipsValue, View.VISIBLE);
			ViewUtils.setVisibility((View) tvOtherTips, View.VISIBLE);
			
			ViewUtils.setVisibility((View) tvOneYearRewardRate, View.VISIBLE);
			ViewUtils.setVisibility((View) tvOneYearRewardRateName, View.VISIBLE);
		}
	}
	
	@Override
	public void onItemClickView(int pos, long lID){
		// Uses the same type test as onViewCreated, so an "IS" row both shows and navigates as
		// insurance.
		if (TextUtils.equals(entity.getType(), "IS")){
			// 保险跳转详情
			netGetProductDetail();
		}else{
			// 其他
			new MdlPdtProductorJumpController(attachActivity, entity).goToPage();
		}
	}
	
	@Override
	public void onItemLongClick(List<MdlPdtCommonEntityInerface> teachers, int pos, long lID) {
		return;
	}
	
	/**
	 * Sends productId and productType from the stored entity. The screen opens only from inside
	 * the response callback, so nothing happens until a response arrives.
	 */
	private void netGetProductDetail(){
		CommonSender sender = CommonSenderFactory.createCommonSender();
		sender.removeParam("clientId");
		sender.setParam("productId", entity.getId());
		sender.setParam("productType", entity.getType());
		new GetReleaseInsuranceProductDetailNetRecevier().netDo(attachActivity, sender, new NetResopnseImplListener() {
			@Override
			public <T> void onResponse(int id, String message, T t) {
				// The base listener's handling runs first, before the response is cast to the
				// receiver and its datas read.
				super.onResponse(id, message, t);
				
				InsuranceProductDetailEntity detail = ((GetReleaseInsuranceProductDetailNetRecevier)t).datas;
				List<String> lists = detail.getIntroduceImgs();
				// A null image list skips the rewrite, and an empty list loops zero times.
				if (lists != null){
					
					int size = lists.size();
					for (int i = 0; i < size; i++){
						// Concatenating with "" turns a null element into the text "null" instead
						// of passing null on.
						String myString = "" + lists.get(i);
						// relative image paths become absolute URLs
						lists.set(i, NetUtil.createUri("http", "www.app.example/webapi", -1, myString , null, null).toString());
					}
				}
				// The detail goes on with its image list already replaced in place, element by
				// element.
				toProductDetail(detail);
			}
		});
	}
	
	/**
	 * The receiving activity must read the detail under the same "EXTRA_KEY_SERIALIZABLE" key and
	 * the fragment index under the long key used here.
	 */
	final void toProductDetail(InsuranceProductDetailEntity detail){
		Intent intent = new Intent(this.attachActivity, FuctionsFinanceSecretTopControlActivity.class);
		intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 3145);
		intent.putExtra("EXTRA_KEY_SERIALIZABLE", detail);
		attachActivity.startActivity(intent);
	}
}
