/*
 * Supplies the feedback history row layout, and a FeedbackViewHolder for each row, to
 * BaseListAdapter, which receives the list passed in.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetUserCommentListRecevier.CommonListBean;
import cn.com.dalrelix.zalnetix.sdk.R;

import java.util.List;

/**
 * 意见反馈历史列表
 */
public class FeedbackListAdapter extends BaseListAdapter<CommonListBean> {

	public FeedbackListAdapter(Context context, List<CommonListBean> list) {
		super(context, list);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.item_feedback_list;
	}

	@Override
	protected BaseViewHolder createViewHolder(View v) {
		return new FeedbackViewHolder(this, v);
	}

}
