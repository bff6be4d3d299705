/*
 * Lists first-level replies using the comment row layout, with one ReplyViewHolder per row. As its
 * own item click listener, it opens PreviewFinanceTalkActivity for the tapped reply.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetFinanceStudioNetRecevier.GetFinanceStudioEntity.FinancialCaseBean.ReplyLevel1Bean;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.workspaces.PreviewFinanceTalkActivity;
import cn.com.dalrelix.zalnetix.sdk.R;

import java.util.List;

public class FinanceTalkCommentAdapter extends BaseListAdapter<ReplyLevel1Bean> implements AdapterView.OnItemClickListener{


	public FinanceTalkCommentAdapter(Context context, List<ReplyLevel1Bean> list) {
		super(context, list);
	}
	

	@Override
	protected int getLayoutResId() {
		return R.layout.item_work_space_finance_talk_comment;
	}

	@Override
	protected BaseViewHolder createViewHolder(View view) {
		return new ReplyViewHolder(this, view);
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		ReplyLevel1Bean ym = this.getItem(position);
		Intent intent = new Intent(context, PreviewFinanceTalkActivity.class);
		// The tapped reply travels as an extra under this key, so the receiving activity has to
		// read the same key.
		intent.putExtra("EXTRA_KEY_SERIALIZABLE", ym);
		context.startActivity(intent);

	}

}
