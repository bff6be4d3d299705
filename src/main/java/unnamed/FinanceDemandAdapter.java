/*
 * Backs a list of finance demand entities with rows from one layout, each filled by a
 * FinanceDemandViewHolder, and handles the taps. A row click opens one of two screens, passing the
 * entity under the key EXTRA_KEY_SERIALIZABLE. The view holder calls toggleLike from its like
 * control. toggleLike first updates the entity's like flag and count and disables the control. It
 * then sends a like or unlike request and re-enables the control when the response arrives.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.activity.CreateFinanceDemandActivity;
import cn.com.dalrelix.zalnetix.finance.secret.activity.FinanceDemandDetailActivity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.CommonLikeNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.CommonSenderFactory;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetFinancialNeedsListRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.R;

import java.util.List;

public class FinanceDemandAdapter extends BaseListAdapter<GetFinancialNeedsListRecevier.FinanceDemandEntity> implements AdapterView.OnItemClickListener{

	public FinanceDemandAdapter(Context context, List<GetFinancialNeedsListRecevier.FinanceDemandEntity> data) {
		super(context, data);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.item_my_finance_demand_list_home_page;
	}

	@Override
	protected BaseViewHolder createViewHolder(View itemView) {
		return new FinanceDemandViewHolder(this, itemView);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Rows that report id -1 are ignored before getItem is called, so they never index into
		// the data list.
		if(id == -1){return;}
		GetFinancialNeedsListRecevier.FinanceDemandEntity entity = getItem(position);
		// Status 2 opens CreateFinanceDemandActivity with the entity; every other status opens
		// FinanceDemandDetailActivity.
		if(entity.status == 2){
			Intent intent = new Intent(context, CreateFinanceDemandActivity.class);
			intent.putExtra("EXTRA_KEY_SERIALIZABLE", entity);
			context.startActivity(intent);
		}else{
			Intent intent = new Intent(context, FinanceDemandDetailActivity.class);
			intent.putExtra("EXTRA_KEY_SERIALIZABLE", entity);
			context.startActivity(intent);
		}
	}

	/**
	 * Reads the control's checked state as the new choice, so the caller must flip it first. The
	 * entity changes before any reply: a count of 5 becomes 6 when checked and 4 when unchecked. A
	 * disabled view takes no clicks, so a second toggle can't start until a response re-enables
	 * it.
	 */
	void toggleLike(final GetFinancialNeedsListRecevier.FinanceDemandEntity entity, final CheckedTextView view){
		final boolean isLike = view.isChecked();
		view.setEnabled(false);
		entity.setLike(isLike);
		if(isLike){
			entity.likes ++;
		}else{
			entity.likes --;
		}
		// Both requests carry the same record id and the record type FinancialNeeds; only the call
		// differs.
		CommonSender sender = CommonSenderFactory.createCommonSender();
		sender.setParam("recordId", entity.getId());
		sender.setParam("recordType", "FinancialNeeds");
		if(isLike){
			new CommonLikeNetRecevier().netDoLike(context, sender, new NetResopnseImplListener(){
				@Override
				public <T> void onResponse(int reponseCode, String msg, T data) {
					// After the base handling, the control is re-enabled and its text becomes the
					// response's datas value, replacing the locally adjusted count.
					super.onResponse(reponseCode, msg, data);
					view.setEnabled(true);
					ViewUtils.setText((TextView)view, ((CommonLikeNetRecevier)data).datas);
				}
			});
		}else{
			new CommonLikeNetRecevier().netDoUnlike(context, sender, new NetResopnseImplListener(){
				@Override
				public <T> void onResponse(int reponseCode, String msg, T data) {
					super.onResponse(reponseCode, msg, data);
					view.setEnabled(true);
					ViewUtils.setText((TextView)view, ((CommonLikeNetRecevier)data).datas);
				}
			});
		}
	}
}
