/*
 * Shows planning entries of three entity types (insurance, education and live) as rows in an
 * Android list, and handles taps and long presses on those rows. A tap checks the entity's runtime
 * type and sends a detail request keyed by that type's own id field. If the reply holds a non-null
 * detail, the row's client id is copied into it and PlanningDetailActivity starts with it under
 * "PARAM_ENTITY". A long press shows a delete dialog that leads to deleteItem, which sends a
 * delete request. DeleteCallback then removes the row from the shared items list and refreshes the
 * adapter.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.activity.functions.PlanningDetailActivity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.PlanningCommonEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.CommonSenderFactory;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.DelectFinanceProgremNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetEduPlanningListNetRecevier.EduPlanningEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetInsurancePlanningListNetRecevier.InsurancePlanningEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetLivePlanningListNetRecevier.LivePlanningEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetPlanDetailEduNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetPlanDetailEduNetRecevier.EduPlanDetailEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetPlanDetailInsuranceNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetPlanDetailInsuranceNetRecevier.InsurancePlanDetailEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetPlanDetailLiveNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetPlanDetailLiveNetRecevier.LivePlanDetailEntity;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.DialogResultListener;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;

import java.util.List;

/**
 * Acts as both the item click and the item long-click listener, and works on the context and items
 * fields inherited from BaseListAdapter.
 */
public class PlanningListAdapter extends BaseListAdapter<PlanningCommonEntity> implements
		AdapterView.OnItemClickListener,
		AdapterView.OnItemLongClickListener {

	@Override
	protected int getLayoutResId() {
		return R.layout.item_planning_common_list_for_chat;
	}

	@Override
	protected BaseViewHolder createViewHolder(View itemView) {
		return new PlanningViewHolder(this, itemView);
	}

	public PlanningListAdapter(Context context, List<PlanningCommonEntity> list) {
		super(context, list);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// An entity of any other subtype fails all three checks, and the tap does nothing.
		PlanningCommonEntity entity = getItem(position);
		if (entity instanceof InsurancePlanningEntity) {
			openInsuranceDetail((InsurancePlanningEntity)entity);
		} else if (entity instanceof EduPlanningEntity) {
			openEduDetail((EduPlanningEntity)entity);
		} else if (entity instanceof LivePlanningEntity) {
			openLiveDetail((LivePlanningEntity)entity);
		}
	}
	
	/**
	 * Looks up the insurance detail by the row's id; if the reply's datas field is null, no screen
	 * opens.
	 */
	private void openInsuranceDetail(final InsurancePlanningEntity entity) {
		CommonSender sender = CommonSenderFactory.createCommonSender();
		sender.setParam("id", entity.getId());
		new GetPlanDetailInsuranceNetRecevier().netDo(context, sender, new NetResopnseImplListener() {
			@Override
			public <T> void onResponse(int code, String desc, T data) {
				super.onResponse(code, desc, data);
				 // The cast expects data to be the receiver instance, whose datas field carries
				 // the parsed detail.
				 InsurancePlanDetailEntity tempEntity = ((GetPlanDetailInsuranceNetRecevier)data).datas;
				 if (tempEntity != null) {
					// Copies the list row's client id into the detail before it goes into the
					// Intent, so the detail screen receives it with the rest of the plan.
					tempEntity.setClientId(entity.getClientId());
					context.startActivity(
							new Intent(context, PlanningDetailActivity.class)
							.putExtra("PARAM_ENTITY", tempEntity));
				 }
			}
		});
	}
	
	/**
	 * Same flow as the insurance case, but keyed by retirementPlanId.
	 */
	private void openLiveDetail(final LivePlanningEntity entity) {
		CommonSender sender = CommonSenderFactory.createCommonSender();
		sender.setParam("retirementPlanId", entity.getRetirementPlanId());
		new GetPlanDetailLiveNetRecevier().netDo(context, sender, new NetResopnseImplListener() {
			@Override
			public <T> void onResponse(int code, String desc, T data) {
				super.onResponse(code, desc, data);
				 LivePlanDetailEntity tempEntity = ((GetPlanDetailLiveNetRecevier)data).datas;
				 if (tempEntity != null) {
					tempEntity.setClientId(entity.getClientId());
					context.startActivity(
							new Intent(context, PlanningDetailActivity.class)
							.putExtra("PARAM_ENTITY", tempEntity));
				 }
			}
		});
	}
	
	/**
	 * Same flow as the insurance case, but keyed by educationPlanId.
	 */
	private void openEduDetail(final EduPlanningEntity entity) {
		CommonSender sender = CommonSenderFactory.createCommonSender();
		sender.setParam("educationPlanId", entity.getEducationPlanId());
		new GetPlanDetailEduNetRecevier().netDo(context, sender, new NetResopnseImplListener() {
			@Override
			public <T> void onResponse(int code, String desc, T data) {
				super.onResponse(code, desc, data);
				EduPlanDetailEntity tempEntity = ((GetPlanDetailEduNetRecevier)data).datas;
				 if (tempEntity != null) {
					tempEntity.setClientId(entity.getClientId());
					context.startActivity(
							new Intent(context, PlanningDetailActivity.class)
							.putExtra("PARAM_ENTITY", tempEntity));
				 }
			}
		});
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, final View view, final int position,
			final long id) {
		// The dialog needs an Activity; with any other Context no dialog appears, yet the long
		// press is still reported as handled.
		if (context instanceof Activity) {
			DialogHelper.showDeleteDialog(
					(Activity) context,
					R.style.dialog_theme, new DialogResultListener() {
						@Override
						public void onResultSelect(boolean isConfirm) {
							super.onResultSelect(isConfirm);
							// Passes the row id on; deleteItem and DeleteCallback both treat it as
							// the list index.
							deleteItem(position, id);
						}
					}, "");
		}
		// Returning true consumes the long press, so the ordinary click handler does not also run
		// for it.
		return true;
	}
	
	private void deleteItem(int position, long id) {
		// Without a current user, no request is sent and the list stays unchanged.
		if (null == FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser()) {
			return;
		}
		// the row id is used as the index into the item list
		PlanningCommonEntity entity = items.get((int) id);
		CommonSender sender = new CommonSender();
		// The device fingerprint is set as the code field of the logged-in request wrapper.
		final String fingerPrint = RootApplication.getFingerPrint();
		BeanLoginedRequest<CommonSender> loginedRequest = new BeanLoginedRequest<CommonSender>(
				sender);
		loginedRequest.code = fingerPrint;
		DelectFinanceProgremNetRecevier recevier = new DelectFinanceProgremNetRecevier();
		// The callback holds the adapter and the id, so the row is removed only when the server's
		// answer arrives, not when the request is sent.
		recevier.netGetDeleteProposal(context,
				loginedRequest, new DeleteCallback(this, id));
	}
	
	/**
	 * Finds the row's views once in initViews and refreshes them in bindEntity for each position.
	 * It keeps its adapter so it can reach the context for the colour lookup.
	 */
	static class PlanningViewHolder extends BaseViewHolder {
		ImageView selectedImage;
		ImageView typeImage;
		TextView nameView;
		TextView timeView;
		TextView otherInfoView;
		TextView ageView;
		View divider;
		final PlanningListAdapter adapter;
		
		@Override
		protected void bindData(Object object, int position) {
			// Casts the row object to PlanningCommonEntity, so binding expects every list item to
			// be one.
			bindEntity((PlanningCommonEntity) object, position);
		};
		
		@Override
		protected void initViews() {
			typeImage = (ImageView) itemView.findViewById(R.id.ivType);
			nameView = (TextView) itemView.findViewById(R.id.tvName);
			ageView = (TextView) itemView.findViewById(R.id.tvAge);
			otherInfoView = (TextView) itemView.findViewById(R.id.tvOtherInfo);
			timeView = (TextView) itemView.findViewById(R.id.tvTime);
			selectedImage = (ImageView) itemView.findViewById(R.id.ivSelected);
			divider = itemView.findViewById(R.id.line);
		}
		
		public PlanningViewHolder(PlanningListAdapter adapter, View itemView) {
			super(adapter, itemView);
			this.adapter = adapter;
		}
		
		protected void bindEntity(PlanningCommonEntity entity, int position) {
			if (null == entity) {
				return;
			}
			// Selected rows get the back_e7e7e7 background, show the check image and hide the
			// divider. Unselected rows get white, make the image INVISIBLE so its space is kept,
			// and show the divider.
			if (entity.isSelected) {
				itemView.setBackgroundColor(adapter.context.getResources().getColor(R.color.back_e7e7e7));
				selectedImage.setVisibility(View.VISIBLE);
				divider.setVisibility(View.GONE);
			} else {
				itemView.setBackgroundColor(Color.WHITE);
				selectedImage.setVisibility(View.INVISIBLE);
				divider.setVisibility(View.VISIBLE);
			}
			// Insurance rows show the client name and the numeric age with one suffix character
			// appended, so age 35 shows as "35" followed by that character; otherInfoView is not
			// set in this branch.
			if (entity instanceof InsurancePlanningEntity) {
				InsurancePlanningEntity tempEntity = (InsurancePlanningEntity) entity;
				nameView.setText(tempEntity.getClientName());
				ageView.setText(tempEntity.getClientAge() + "岁"); 
				timeView.setText(tempEntity.getUpdatedDate());
				typeImage.setImageResource(R.drawable.icon_planning_type_insurance);
			} else if (entity instanceof EduPlanningEntity) {
				EduPlanningEntity tempEntity = (EduPlanningEntity) entity;
				nameView.setText(tempEntity.getPlanName());
				ageView.setText(tempEntity.getSchoolerAgeDesc());
				otherInfoView.setText(tempEntity.getEducationStartStage());
				timeView.setText(tempEntity.getUpdatedDate());
				typeImage.setImageResource(R.drawable.icon_planning_type_edu);
			} else	if (entity instanceof LivePlanningEntity) {
				LivePlanningEntity tempEntity = (LivePlanningEntity) entity;
				nameView.setText(tempEntity.getPlanName());
				ageView.setText(tempEntity.getAgeDesc());
				otherInfoView.setText(tempEntity.getRetiredAgeDesc());
				timeView.setText(tempEntity.getUpdatedDate());
				typeImage.setImageResource(R.drawable.icon_planning_type_live);
			}
		}
	}
	
	/**
	 * Holds the adapter and the row id given by deleteItem, so the response can remove the
	 * matching row later.
	 */
	private static class DeleteCallback extends NetResopnseImplListener {
		final PlanningListAdapter adapter;
		final long rowId;

		private DeleteCallback(PlanningListAdapter adapter, long rowId) {
			this.adapter = adapter;
			this.rowId = rowId;
		}

		@Override
		public <T> void onResponse(int code, String desc, T data) {
			// Only a non-null receiver reply that arrives with the requestGetDeleteProposal code
			// removes the row; any other code leaves the list as it is.
			if (data != null
					&& data instanceof DelectFinanceProgremNetRecevier
					&& code == DelectFinanceProgremNetRecevier.requestGetDeleteProposal) {
				// The (int) cast selects remove(int index) rather than remove(Object), so a rowId
				// of 3 removes the fourth item. notifyDataSetChanged then redraws the list.
				adapter.items.remove((int)rowId);
				adapter.notifyDataSetChanged();
			}
		}
	}
}
