/*
 * Binds one solution row: publisher avatar, name and time, a foldable description, the plan block,
 * and the action buttons. What appears depends on three inputs: whether the demand's
 * platformUserId equals its clientId, bean.isPlannerPlatform, and bean.isWinBid. Clicks call back
 * into the adapter through openSolution and chooseAdvisor, or start advisor and order screens.
 * Views are found once in initViews and rebound for each row, so each bind sets the button
 * visibilities again.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.activity.OrderFinanceDemandActivity;
import cn.com.dalrelix.zalnetix.finance.secret.control.AdvisorInfoGoToControl;
import cn.com.dalrelix.zalnetix.finance.secret.control.AdvisorInfoGoToControl.NavTarget;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetFinancialNeedsDetailRecevier.FinanceDemandDetailEntity;
import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.DialogResultListener;
import cn.com.dalrelix.zalnetix.finance.secret.widget.foldtext.SpannableFoldTextView;
import cn.com.dalrelix.zalnetix.finance.secret.widget.foldtext.SpannableFoldTextView.OnTipClickListener;
import cn.com.dalrelix.zalnetix.sdk.R;

public class SolutionViewHolder extends BaseViewHolder {
	public ImageView consultView;
	public ImageView chooseMeView;
	public ImageView chooseView;
	public ImageView publisherHeader;
	public TextView publisherName;
	public TextView publishTime;
	public SpannableFoldTextView description;

	public TextView planName;
	public ImageView planTypeIcon;
	public TextView planCreateTime;
	public View planParent;
	public View adviserInfo;

	/**
	 * Gives access to the adapter's demand, its parallel type arrays, its context, and its
	 * openSolution and chooseAdvisor callbacks.
	 */
	final FinanceDemandSolutionAdapter outer;
	
	@Override
	protected void bindData(Object data, int viewType) {
		// The cast assumes every item in the adapter is a SolutionBean.
		bindSolution((FinanceDemandDetailEntity.SolutionBean) data, viewType);
	}

	public SolutionViewHolder(FinanceDemandSolutionAdapter outer, View convertView) {
		super(outer, convertView);
		this.outer = outer;
	}
	@Override
	protected void initViews() {
		consultView = (ImageView) itemView.findViewById(R.id.vConsult);
		chooseMeView = (ImageView) itemView.findViewById(R.id.vChoiceMe);
		chooseView = (ImageView) itemView.findViewById(R.id.vChoose);
		publisherHeader = (ImageView) itemView.findViewById(R.id.ivPublisherHeader);
		publisherName = (TextView) itemView.findViewById(R.id.tvPublisherName);
		publishTime = (TextView) itemView.findViewById(R.id.tvPublishTime);
		description = (SpannableFoldTextView) itemView.findViewById(R.id.tvDescription);
		planName = (TextView) itemView.findViewById(R.id.tvPlanName);
		planTypeIcon = (ImageView) itemView.findViewById(R.id.ivPlanType);
		planCreateTime = (TextView) itemView.findViewById(R.id.tvPlanCreateTime);
		planParent = itemView.findViewById(R.id.vPlanParent);
		adviserInfo = itemView.findViewById(R.id.vAdviserInfo);
	}

	protected void bindSolution(final FinanceDemandDetailEntity.SolutionBean bean, int viewType) {
		// True when the two ids match. TextUtils.equals also counts two nulls as equal. Every
		// visibility rule below for the plan block, consult and choose-me depends on this flag.
		final boolean equals = TextUtils.equals(outer.demand.platformUserId, outer.demand.clientId);
		// The plan block is hidden when planId is empty, when it is "0", or when the ids differ.
		// For example, planId "0" gives GONE even when equals is true.
		if (TextUtils.isEmpty(bean.planId) || "0".equals(bean.planId) || !equals) {
			planParent.setVisibility(View.GONE);
		} else {
			planParent.setVisibility(View.VISIBLE);
		}

		// 点击方案
		planParent.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				outer.openSolution(bean);
			}
		});

		// 头像
		ImageDisplayUtils.displayImage2(bean.userPic, publisherHeader);

		// 名字
		ViewUtils.setText(publisherName, (CharSequence) bean.advisorName);

		// 时间
		ViewUtils.setText(publishTime, (CharSequence) bean.getUpdatedDateFormat());

		// The view is reused across rows, so the fold state is restored from the bean. The tip
		// listener stores the new state back and resets the text so it redraws folded or open.
		description.setExpand(bean.expanded).setOnTipClickListener(new OnTipClickListener() {

			@Override
			public void onTipClick(boolean isOpen) {
				bean.expanded = isOpen;
				ViewUtils.setText(description, (CharSequence) bean.description);
			}
		});
		// 描述
		ViewUtils.setText(description, (CharSequence) bean.description);

		// The index comes from the demand's type, not bean.type, so every row of one demand gets
		// the same color and icon. For example, "Retirement" gives index 2, which maps to
		// "#fdf7e7" and the live icon.
		int indexOf = outer.planTypes.indexOf(outer.demand.type.toLowerCase());
		// 方案背景
		planParent.setBackgroundColor(Color.parseColor(outer.planTypeColors[indexOf]));
		// 方案图标
		planTypeIcon.setImageResource(outer.planTypeIcons[indexOf]);
		// 方案名
		ViewUtils.setText(planName, (CharSequence) bean.planName);
		// 方案时间
		ViewUtils.setText(planCreateTime, (CharSequence) bean.planDate);

		OnClickListener consultListener;
		// These defaults are reset on every bind, because a recycled view keeps what the last row
		// set.
		chooseView.setVisibility(View.GONE);
		consultView.setVisibility(View.VISIBLE);
		// On a platform solution, choose-me is always hidden. If the solution has won, chooseView
		// replaces the consult button. Otherwise the consult button uses the edit icon.
		if (bean.isPlannerPlatform) {
			chooseMeView.setVisibility(View.GONE);
			if (bean.isWinBid) {
				chooseView.setVisibility(View.VISIBLE);
				consultView.setVisibility(View.GONE);
			}

			consultView.setImageResource(R.drawable.icon_edit_adviser_solution_item);
			consultListener = new OnClickListener() {

				@Override
				public void onClick(View v) {
					// The boolean extra is true here, and the demand itself is passed under the
					// serializable key.
					outer.context.startActivity(new Intent(outer.context, OrderFinanceDemandActivity.class)
										.putExtra("EXTRA_KEY_BOOLEAN", true)
										.putExtra("EXTRA_KEY_SERIALIZABLE", outer.demand));
				}
			};
		} else {
			// the layout's consult image, which a platform solution bound before replaced
			consultView.setImageResource(R.drawable.res_image);
			// If this advisor has won, only the chosen badge shows. Otherwise choose-me shows, and
			// it is disabled once isChoocedSomeOne is set.
			if (bean.isWinBid) {
				// 中标理财师
				chooseView.setVisibility(View.VISIBLE);
				chooseMeView.setVisibility(View.GONE);
			} else {
				chooseView.setVisibility(View.GONE);

				chooseMeView.setVisibility(View.VISIBLE);
				chooseMeView.setEnabled(!bean.isChoocedSomeOne);
				chooseMeView.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// The cast requires the adapter's context to be an Activity. chooseAdvisor
						// runs only when the user confirms the dialog.
						DialogHelper.showHintDialog((Activity) outer.context, R.style.dialog_theme, "“选我”代表你同意该理财师为你提供后续服务，即为“中标理财师”。每个需求只能有一个中标理财师，你确定选择该理财师吗？", new DialogResultListener() {

							@Override
							public void onResultSelect(boolean result) {
								if (result) {
									outer.chooseAdvisor(bean);
								}
							}
						}, "确定", "取消");
					}
				});
			}
			// 我要咨询
			consultListener = new OnClickListener() {

				@Override
				public void onClick(View v) {
					new AdvisorInfoGoToControl(outer.context, bean.advisorId, true , NavTarget.CONSULT).start();
				}
			};
			
			// When the ids differ, both consult and choose-me are hidden, and chooseView keeps
			// whatever the branch above set.
			if (!equals) {
				consultView.setVisibility(View.GONE);
				chooseMeView.setVisibility(View.GONE);
			}
		}
		// Both branches assign consultListener, so the consult button always gets the listener
		// that matches its icon.
		consultView.setOnClickListener(consultListener);

		adviserInfo.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Tapping the advisor area opens the advisor's detail screen, with flag false and
				// DETAIL. The consult listener opens the same control with true and CONSULT.
				new AdvisorInfoGoToControl(outer.context, bean.advisorId, false , NavTarget.DETAIL).start();
			}
		});

	}
}
