/*
 * Binds one feedback entry to a row. initViews finds the views once, and bindData then shows the
 * time, the content and, when there is one, the reply.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetUserCommentListRecevier.CommonListBean;
import cn.com.dalrelix.zalnetix.sdk.R;

class FeedbackViewHolder extends BaseViewHolder<CommonListBean> {

	TextView timeText;
	TextView contentText;
	TextView replyText;

	View replyParent;

	public FeedbackViewHolder(FeedbackListAdapter adapter, View v) {
		super(adapter, v);
	}

	@Override
	protected void initViews() {
		timeText = (TextView) itemView.findViewById(R.id.tvTime);
		contentText = (TextView) itemView.findViewById(R.id.tvContents);
		replyText = (TextView) itemView.findViewById(R.id.tvReply);

		replyParent = itemView.findViewById(R.id.vReplyParent);
	}

	@Override
	protected void bindData(CommonListBean bean, int position) {

		// A null bean binds nothing, so the row keeps whatever it showed before.
		if (bean != null) {
			ViewUtils.setText(timeText, (CharSequence) bean.getCreateDate());
			ViewUtils.setText(contentText, (CharSequence) bean.getComments());
			String reply = bean.getReply();
			// A null or empty reply hides the whole reply area and removes its space. Otherwise
			// the area is shown before its text is set, so a recycled row that had hidden it shows
			// it again.
			if (TextUtils.isEmpty(reply)) {
				replyParent.setVisibility(View.GONE);
			} else {
				replyParent.setVisibility(View.VISIBLE);
				ViewUtils.setText(replyText, (CharSequence) reply);
			}
		}
	}

}
