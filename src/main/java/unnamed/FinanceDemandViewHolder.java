/*
 * Fills one finance demand row. initViews looks up the child views from the item view, and
 * bindData casts the row object and runs bindDemand. bindDemand sets the publisher, time, type,
 * reward, description, like and reply counts, status text and visibility. The like control's click
 * handler sends logged-out users to the login screen. Otherwise it flips the checked state and
 * hands the entity and control to the adapter's toggleLike, which relies on that flipped state.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.entity.JoleControlModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetFinancialNeedsListRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.login.LoginByVerifyCodeActivity;
import cn.com.dalrelix.zalnetix.sdk.R;

public class FinanceDemandViewHolder extends BaseViewHolder {

	ImageView publisherHeader;

	TextView publisherName;

	TextView publishTime;

	TextView financeType;

	TextView coins;

	TextView joins;

	TextView comment;

	CheckedTextView like;

	TextView description;
	
	View bindsTag;

	TextView statusTips;

	View bottomLayout;

	/**
	 * Kept so the like click can reach the adapter's context and its toggleLike method.
	 */
	final FinanceDemandAdapter adapter;

	@Override
	protected void bindData(Object data, int index) {
		bindDemand((GetFinancialNeedsListRecevier.FinanceDemandEntity)data, index);
	}

	public FinanceDemandViewHolder(final FinanceDemandAdapter adapter, View convertView) {
		super(adapter, convertView);
		this.adapter = adapter;
	}

	@Override
	protected void initViews() {
		publisherHeader = (ImageView)itemView.findViewById(R.id.ivPublisherHeader);
		publisherName = (TextView)itemView.findViewById(R.id.tvPublisherName);
		publishTime = (TextView)itemView.findViewById(R.id.tvPublishTime);
		financeType = (TextView)itemView.findViewById(R.id.tvFinanceType);
		coins = (TextView)itemView.findViewById(R.id.tvCoins);
		description = (TextView)itemView.findViewById(R.id.tvDescription);
		joins = (TextView)itemView.findViewById(R.id.tvJoins);
		like = (CheckedTextView)itemView.findViewById(R.id.tvLike);
		comment = (TextView)itemView.findViewById(R.id.tvComment);
		bindsTag = itemView.findViewById(R.id.vBindsTag);
		statusTips = (TextView)itemView.findViewById(R.id.tvStatusTips);
		bottomLayout = itemView.findViewById(R.id.vBottomLayout);
	}

	protected void bindDemand(final GetFinancialNeedsListRecevier.FinanceDemandEntity entity, int index){
		String clientName = entity.getClientName();
		final String publishTimeS = entity.getUpdatedDateFormat();
		final String financeTypeS = entity.getTypeName();
		int coins = entity.getCoins();
		final String descriptionS = entity.getDescription();
		ImageDisplayUtils.displayImage2(entity.clientPicUrl, publisherHeader);
		ViewUtils.setText(publisherName, clientName);
		ViewUtils.setText(publishTime, publishTimeS); 
		ViewUtils.setText(financeType, financeTypeS);
		// Made visible here and then hidden again if the status check below requires it; that
		// later check sets the final value.
		bottomLayout.setVisibility(View.VISIBLE);
		// A reward of zero or less hides the reward text; a reward of 20 shows 打赏20金币.
		if(coins <= 0){
			this.coins.setVisibility(View.GONE);
		}else{
			ViewUtils.setText(this.coins, "打赏" + coins + "金币");
			this.coins.setVisibility(View.VISIBLE);
		}
		ViewUtils.setText(description, descriptionS);
		ViewUtils.setText(like, entity.likes + "");
		like.setChecked(entity.isLike);
		ViewUtils.setText(comment, entity.replys);
		// A new listener is set on every bind, so a recycled row's like control acts on the entity
		// bound last.
		like.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				JoleControlModel controlModel=FinanceSecretApplication.mApplication.getJoleControlModel();
				// A null control model is treated the same as a logged-out user.
				if(controlModel == null || controlModel.jole == JoleControlModel.Jole.UNLOGIN){
					adapter.context.startActivity(new Intent(adapter.context, LoginByVerifyCodeActivity.class));
					return;
				}
				// The checked state is flipped before toggleLike, which reads it as the user's new
				// choice.
				like.setChecked(!like.isChecked());
				adapter.toggleLike(entity, like);
			}
		});
		// Status 4 shows the closed tip with the participant wording; other statuses hide the tip
		// with INVISIBLE, keeping its space, and show the still-bidding wording.
		if(entity.status == 4){
			statusTips.setText("已关闭");
			statusTips.setVisibility(View.VISIBLE);
			ViewUtils.setText(joins,  entity.bidders + "人参与");
		}else{
			statusTips.setVisibility(View.INVISIBLE);
			ViewUtils.setText(joins, entity.bidders + "人抢单中");
		}
		// Statuses 0 and 2 hide the bottom layout; every other status shows it.
		if(entity.status == 0 || entity.status == 2){
			bottomLayout.setVisibility(View.GONE);
		}else{
			bottomLayout.setVisibility(View.VISIBLE);
		}
		
		// INVISIBLE rather than GONE keeps the tag's space, so neighbouring views keep their
		// positions.
		bindsTag.setVisibility(entity.isWinBid ? View.VISIBLE : View.INVISIBLE);
	}
}
