package cn.com.dalrelix.zalnetix.finance.secret.widget.view;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The sub-replies of one comment, one row each: "回复者 回复 被回复者：内容". A tap on a row reports its
 * position and reply.
 */
public class CommentsView extends LinearLayout {

	static final int NAME_COLOR = Color.rgb(41, 121, 255);

	List<CommentsBean> mList = new ArrayList<CommentsBean>();
	onItemClickListener listener;

	public CommentsView(Context context) {
		this(context, null);
	}

	public CommentsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void setList(List<CommentsBean> list) {
		mList = list == null ? new ArrayList<CommentsBean>() : list;
	}

	public void setOnItemClickListener(onItemClickListener listener) {
		this.listener = listener;
	}

	/** Rebuilds the rows from the list. */
	public void notifyDataSetChanged() {
		removeAllViews();
		for (int i = 0; i < mList.size(); i++) {
			final int position = i;
			final CommentsBean bean = mList.get(i);
			TextView row = new TextView(getContext());
			SpannableStringBuilder text = new SpannableStringBuilder();
			appendName(text, bean.getCommentsUser());
			if (bean.getReplyUser() != null && bean.getReplyUser().getUserName() != null) {
				text.append(" 回复 ");
				appendName(text, bean.getReplyUser());
			}
			text.append("：").append(bean.getContent() == null ? "" : bean.getContent());
			row.setText(text);
			row.setTextColor(Color.rgb(51, 51, 51));
			row.setPadding(0, 4, 0, 4);
			row.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null)
						listener.onItemClick(position, bean);
				}
			});
			addView(row);
		}
	}

	static void appendName(SpannableStringBuilder text, UserBean user) {
		String name = user == null || user.getUserName() == null ? "" : user.getUserName();
		int start = text.length();
		text.append(name);
		text.setSpan(new ForegroundColorSpan(NAME_COLOR), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	}

	public interface onItemClickListener {
		void onItemClick(int position, CommentsBean commentsBean);
	}

	public static class UserBean implements Serializable {
		private String userId;
		private String userName;

		public String getUserId() {
			return userId;
		}

		public void setUserId(String userId) {
			this.userId = userId;
		}

		public String getUserName() {
			return userName;
		}

		public void setUserName(String userName) {
			this.userName = userName;
		}
	}

	public static class CommentsBean implements Serializable {
		private String commentsId;
		private String content;
		private UserBean commentsUser;
		private UserBean replyUser;

		public String getCommentsId() {
			return commentsId;
		}

		public void setCommentsId(String commentsId) {
			this.commentsId = commentsId;
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public UserBean getCommentsUser() {
			return commentsUser;
		}

		public void setCommentsUser(UserBean commentsUser) {
			this.commentsUser = commentsUser;
		}

		public UserBean getReplyUser() {
			return replyUser;
		}

		public void setReplyUser(UserBean replyUser) {
			this.replyUser = replyUser;
		}
	}
}
