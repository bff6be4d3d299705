/*
 * Binds one product row in a swipe-enabled list and handles its clicks and its delete button. The
 * framework calls initItemViewData to store the row's position and entity, then onCreateView to
 * inflate the layout, then onViewCreated to fill it, and every later method reads those stored
 * fields. One three-way test picks both the row layout and the click target: product source 2,
 * type "IS", or anything else. The delete button asks for confirmation, then either deletes the
 * item from the library through a controller or sends a collection request and drops the entity
 * from the adapter's list.
 */
package cn.com.dalrelix.zalnetix.productor.view.mainproductor.item;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.activity.FuctionsFinanceSecretTopControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.activity.functions.CommonH5Activity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.CurrentPlatformModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.H5Bean;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.CollectProductNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.CommonSenderFactory;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetReleaseInsuranceProductDetailNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.DialogResultListener;
import cn.com.dalrelix.zalnetix.productor.contrants.MdlPdtType;
import cn.com.dalrelix.zalnetix.productor.entity.MdlPdtCommonEntityInerface;
import cn.com.dalrelix.zalnetix.productor.fuction.mainproductor.adapter.MdlPdtMainTypeListAdaptSwipe;
import cn.com.dalrelix.zalnetix.productor.fuction.mainproductor.manager.MdlPdtMainTypeManager;
import cn.com.dalrelix.zalnetix.productor.net.control.MdlPdtProductorJumpController;
import cn.com.dalrelix.zalnetix.productor.net.control.simple.MdlPdtProductorDeleteLibityController;
import cn.com.dalrelix.zalnetix.productor.util.MdlPdtInitHelper;
import cn.com.dalrelix.zalnetix.productor.view.common.item.MdlPdtAbsComposedItemView;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.intector.ViewHolder;

import java.util.List;
import java.util.Map;

import unnamed.ChimoLogger;
import unnamed.DialogHelper;
import unnamed.NetUtil;
import unnamed.ViewHelper;
import unnamed.ViewUtils;

public class MdlPdtProductorTypeDefaultItemView extends MdlPdtAbsComposedItemView {

	/**
	 * Row data set by initItemViewData; onViewCreated and the click handlers read it, so it must
	 * be set before the view is created.
	 */
	MdlPdtCommonEntityInerface entity;
	/**
	 * Row index stored at bind time; the delete button passes it to deleteProduct as both position
	 * and id.
	 */
	int position;

	@Override
	public void initItemViewData(int position,
			MdlPdtCommonEntityInerface entity) {
		this.position = position;
		this.entity = entity;
	}

	@Override
	public View onCreateView() {
		// Inflated without a parent and not attached, so the caller decides where the returned
		// view goes.
		return inflater.inflate(
				R.layout.mdl_pdt_adapter_mainlayout_default_swipe_wrapper,
				null,
				false);
	}

	@Override
	public void onViewCreated(View convertView) {
		super.onViewCreated(convertView);

		// Shared helper fills the fields common to all item views before the fields specific to
		// this layout are set.
		MdlPdtInitHelper.initCommonData(this, convertView, entity);

		TextView tvOneYearRewardRate = (TextView) ViewHolder.findCachedView(convertView,
				R.id.tvOneYearRewardRate);
		TextView tvOneYearRewardRateName = (TextView) ViewHolder.findCachedView(
				convertView,
				R.id.tvOneYearRewardRateName);
		// The one-year label and value are set for every row; the branches below only change their
		// visibility.
		ViewUtils.setTextValue(tvOneYearRewardRateName,
				(CharSequence) "\u8fd1\u4e00\u5e74\u6536\u76ca");
		// getExt holds the per-product extra fields and is read without a check, so each entity
		// bound here needs a non-null map; a missing key passes null to setTextValue.
		Map<String, String> map = entity.getExt();
		ViewUtils.setTextValue(tvOneYearRewardRate,
				(CharSequence) map.get("return_12m"));

		// Both helpers run before the visibility branches below, so any visibility they set on the
		// same views is overridden there.
		MdlPdtInitHelper.initDefaultItemData(this, convertView, entity);

		View idIsParent = ViewHolder.findCachedView(convertView, R.id.vIsParent);
		TextView tvThreeYearRewardRateName = (TextView) ViewHolder.findCachedView(
				convertView, R.id.tvThreeYearRewardRateName);
		TextView tvThreeYearRewardRate = (TextView) ViewHolder.findCachedView(
				convertView, R.id.tvThreeYearRewardRate);

		TextView tvOtherTipsValue = (TextView) ViewHolder.findCachedView(convertView,
				R.id.tvOtherTipsValue);
		TextView tvOtherTips = (TextView) ViewHolder.findCachedView(
				convertView, R.id.tvOtherTips);

		TextView tvCode = (TextView) ViewHolder.findCachedView(convertView, R.id.tvCode);
		TextView tvSubType = (TextView) ViewHolder.findCachedView(convertView,
				R.id.tvSubType);

		// Three exclusive layouts. Source 2 hides the insurance block, code and sub-type, and
		// shows the return fields. Type "IS" shows the insurance block and hides the return
		// fields. Anything else hides only the insurance block. Each branch sets every view it
		// toggles, so the result does not depend on the views' earlier state.
		if (entity.getProductSource() == 2) {
			ViewUtils.setViewVisibility(idIsParent, View.GONE);
			ViewUtils.setViewVisibility(tvCode, View.GONE);
			ViewUtils.setViewVisibility(tvSubType, View.GONE);
			ViewUtils.setViewVisibility(tvThreeYearRewardRateName, View.VISIBLE);
			ViewUtils.setViewVisibility(tvThreeYearRewardRate, View.VISIBLE);
			ViewUtils.setViewVisibility(tvOtherTipsValue, View.VISIBLE);
			ViewUtils.setViewVisibility(tvOtherTips, View.VISIBLE);
			ViewUtils.setViewVisibility(tvOneYearRewardRate, View.VISIBLE);
			ViewUtils.setViewVisibility(tvOneYearRewardRateName, View.VISIBLE);

		} else if (TextUtils.equals(entity.getType(),
				"IS")) { // 保险产品
			ViewUtils.setViewVisibility(idIsParent, View.VISIBLE);
			ViewUtils.setViewVisibility(tvThreeYearRewardRate, View.GONE);
			ViewUtils.setViewVisibility(tvThreeYearRewardRateName, View.GONE);
			ViewUtils.setViewVisibility(tvOtherTipsValue, View.GONE);
			ViewUtils.setViewVisibility(tvOtherTips, View.GONE);
			ViewUtils.setViewVisibility(tvOneYearRewardRate, View.GONE);
			ViewUtils.setViewVisibility(tvOneYearRewardRateName, View.GONE);
			TextView tvPeriodOfInsuranceValue = (TextView) ViewHolder.findCachedView(
					convertView, R.id.tvPeriodOfInsuranceValue);
			TextView tvAgeValue = (TextView) ViewHolder.findCachedView(convertView,
					R.id.tvAgeValue);
			TextView tvAgeName = (TextView) ViewHolder.findCachedView(convertView,
					R.id.tvAgeName);

			ViewUtils.setTextValue(tvPeriodOfInsuranceValue,
					(CharSequence) map.get("insurancePeriod"));
			ViewUtils.setTextValue(tvAgeValue,
					(CharSequence) map.get("insuranceCoverage"));
			// In insurance rows the code and sub-type views are reused to show the supplier name
			// and the insurance type description.
			ViewUtils.setTextValue(tvCode, (CharSequence) map
					.get("insuranceSupplierName"));
			ViewUtils.setTextValue(tvSubType, (CharSequence) map
					.get("insuranceTypeDes"));

			// Only "PRI" hides the age pair. Any other value, including a missing key (null),
			// shows it.
			if (TextUtils.equals(map.get("insuranceType"), "PRI")) {
				ViewUtils.setViewVisibility(tvAgeValue, View.GONE);
				ViewUtils.setViewVisibility(tvAgeName, View.GONE);
			} else {
				ViewUtils.setViewVisibility(tvAgeValue, View.VISIBLE);
				ViewUtils.setViewVisibility(tvAgeName, View.VISIBLE);
			}

		} else {
			// Unlike the source-2 branch, code and sub-type visibility are left unchanged here.
			ViewUtils.setViewVisibility(idIsParent, View.GONE);
			ViewUtils.setViewVisibility(tvThreeYearRewardRateName, View.VISIBLE);
			ViewUtils.setViewVisibility(tvThreeYearRewardRate, View.VISIBLE);
			ViewUtils.setViewVisibility(tvOtherTipsValue, View.VISIBLE);
			ViewUtils.setViewVisibility(tvOtherTips, View.VISIBLE);
			ViewUtils.setViewVisibility(tvOneYearRewardRate, View.VISIBLE);
			ViewUtils.setViewVisibility(tvOneYearRewardRateName, View.VISIBLE);
		}

		ViewHolder.findCachedView(convertView, R.id.vDelete).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The adapter's list is read at click time rather than at bind time, so it
						// reflects earlier deletions.
						MdlPdtMainTypeListAdaptSwipe _baseAdapter = (MdlPdtMainTypeListAdaptSwipe) manager
								.getBaseAdapter();
						List<MdlPdtCommonEntityInerface> _lists = _baseAdapter.getLists();
						ChimoLogger.log(""+position);
						deleteProduct(_lists, position, position);
					}
				});
	}

	@Override
	public void onItemClickView(int position, long id) {
		// Same split as the layout. Source 2 opens the product URL in a web page with sharing
		// turned off; type "IS" fetches insurance details first; all others go through the jump
		// controller.
		if (entity.getProductSource() == 2) {
			H5Bean bean = new H5Bean("", entity.getProductName(),
					entity.getProductUrl());
			bean.isShowShare = false;
			attachActivity
					.startActivity(new Intent(attachActivity,
							CommonH5Activity.class).putExtra(
							"EXTRA_KEY_SERIALIZABLE",
							bean));
		} else if (TextUtils.equals(entity.getType(), "IS")) { // 保险产品
			netGetProductDetail();
		} else {
			new MdlPdtProductorJumpController(attachActivity, entity)
					.goToPage();
		}
	}

	/**
	 * 获取保险产品详情
	 */
	private void netGetProductDetail() {
		// Starts from the factory's default parameters, drops clientId, and identifies the product
		// by id and type. The response handler rewrites image paths, then opens the detail screen.
		CommonSender sender = CommonSenderFactory.createCommonSender();
		sender.removeParam("clientId");
		sender.setParam("productId", entity.getId());
		sender.setParam("productType", entity.getType());

		GetReleaseInsuranceProductDetailNetRecevier receiver = new GetReleaseInsuranceProductDetailNetRecevier();
		receiver.netDo(attachActivity, sender, new NetResopnseImplListener() {
			@Override
			public <T> void onResponse(int taskId, String taskType, T response) {
				super.onResponse(taskId, taskType, response);
				// The response is cast to the receiver type. The local entity shadows the row
				// field and from here on is the fetched detail.
				GetReleaseInsuranceProductDetailNetRecevier receiver = (GetReleaseInsuranceProductDetailNetRecevier) response;
				GetReleaseInsuranceProductDetailNetRecevier.InsuranceProductDetailEntity entity = receiver.datas;
				List<String> list = entity.getIntroduceImgs();
				if(null != list){
					// turn the image paths into full addresses
					for(int i = 0; i < list.size(); i++){
						// Each path is replaced in place in the list the detail entity holds, so
						// the entity passed on carries the full addresses. For a two-item list,
						// indexes 0 and 1 are rewritten and the order is kept.
						list.set(i, NetUtil.createUri("http", "www.app.example/webapi", -1, "" + list.get(i), null, null).toString());
					}
				}
				toProductDetail(entity);
			}
		});
	}

	final void toProductDetail(GetReleaseInsuranceProductDetailNetRecevier.InsuranceProductDetailEntity entity){
		// Opens the host activity with a fragment index and the fetched detail entity as extras.
		Intent intent = new Intent(attachActivity, FuctionsFinanceSecretTopControlActivity.class);
		intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 3145);

		intent.putExtra("EXTRA_KEY_SERIALIZABLE", entity);

		attachActivity.startActivity(intent);
	}

	@Override
	public void onItemLongClick(final List<MdlPdtCommonEntityInerface> lists,
			final int position, final long id) {
		if (manager instanceof MdlPdtMainTypeManager) {
		}
	}

	/**
	 * 删除数据
	 */
	final void deleteProduct(final List<MdlPdtCommonEntityInerface> lists,
			final int position, final long id) {

		CurrentPlatformModel currentPlatform = FinanceSecretApplication.getmApplication().getCurrentPlatform();
		// Both paths show the same confirmation dialog first. With source type MyLibrary and
		// platform FinancialPlanner, the library controller deletes by list and position;
		// otherwise the collection request removes the entity. The cast assumes manager is an
		// MdlPdtMainTypeManager.
		if (((MdlPdtMainTypeManager) manager).getSourceType().getSourceType() == MdlPdtType.MdlPdtSourceType.MyLibrary 
				&& currentPlatform == CurrentPlatformModel.FinancialPlanner) {
			DialogHelper.showDeleteDialog(attachActivity,
					cn.com.dalrelix.zalnetix.sdk.R.style.dialog_theme,
					new DialogResultListener() {
						@Override
						public void onResultSelect(boolean isOk) {
							super.onResultSelect(isOk);
							new MdlPdtProductorDeleteLibityController(lists,
									position, id, attachActivity, manager
											.getBaseAdapter())
									.goToDo();
						}
					},
					attachActivity.getResources().getString(
							R.string.fragment_delete_notify_productor));

		} else {
			DialogHelper.showDeleteDialog(attachActivity,
					cn.com.dalrelix.zalnetix.sdk.R.style.dialog_theme,
					new DialogResultListener() {
						@Override
						public void onResultSelect(boolean isOk) {
							super.onResultSelect(isOk);
							// Passes the field entity, which is the entity bound to this row.
							netGetColloct(entity);
						}
					},
					attachActivity.getResources().getString(
							cn.com.dalrelix.zalnetix.sdk.R.string.fragment_delete_notify_productor));
		}
	}

	final void netGetColloct(final MdlPdtCommonEntityInerface object) {

		// The adapter and its list are captured now so the response callback removes the entity
		// from this same list.
		final MdlPdtMainTypeListAdaptSwipe _baseAdapter = (MdlPdtMainTypeListAdaptSwipe) manager
				.getBaseAdapter();
		final List<MdlPdtCommonEntityInerface> _lists = _baseAdapter.getLists();

		UserModel user = FinanceSecretApplication.getmApplication().getJoleControlModel()
				.getCurrentUser();
		// With no logged-in user nothing is sent and the row stays in the list.
		if (null == user) {
			return;
		}
		Long userId = user.getId();
		String userType = ViewHelper.getRegisterTypeLabel();

		CommonSender _sender = new CommonSender();
		_sender.put("userId", userId);
		_sender.put("userType", userType);
		_sender.put("awbProductId", object.getId());
		// The device fingerprint is attached to the logged-in request as its code.
		String code = RootApplication.getFingerPrint();
		BeanLoginedRequest<CommonSender> _request = new BeanLoginedRequest<CommonSender>(
				_sender);
		_request.code = code;
		CollectProductNetRecevier getCollectReceiver = new CollectProductNetRecevier();
		getCollectReceiver.netGetProductCollection(attachActivity, _request,
				new NetResopnseImplListener() {
					@Override
					public <T> void onResponse(int taskId, String taskType,
							T response) {
						super.onResponse(taskId, taskType, response);
						// Removes by object equality rather than by index, so a position that has
						// shifted since binding does not matter; the adapter is then told to
						// redraw.
						_lists.remove(object);
						_baseAdapter.notifyDataSetChanged();
					}
				});
	}
}
