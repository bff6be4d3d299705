/*
 * Wraps a comment entry dialog that reports the trimmed text, together with the id of the comment
 * being replied to, to an OnCommentListener. Construction builds everything at once through init.
 * init inflates the layout, gets the Dialog from DialogUtil.showDialog, and wires the send button,
 * a text watcher that toggles the button, and the show and dismiss hooks. show() then displays
 * that single Dialog instance. The optional state listener is read each time the dialog shows or
 * hides, so it may be set after construction.
 */
package cn.com.dalrelix.zalnetix.finance.secret.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.widget.dialog.DialogUtil;

/**
 * 评论对话框
 */
public class CommentDialog {
	protected Context mContext;
	Dialog dialog;
	protected OnCommentListener listener;
	String replyId;
	private String toReplyUserName; // 要回复的用户名字
	protected OnStateChangeListener mOnStateChangeListener;

	/**
	 * Passes a null reply id and a null name, so the hint stays as the layout gives it and
	 * onComment receives a null replyId.
	 */
	public CommentDialog(Context context, OnCommentListener listener) {
		this(context, null, null, listener);
	}

	public CommentDialog(Context mContext, String replyId, String replyUserName, OnCommentListener listener) {
		this.mContext = mContext;
		this.replyId = replyId;
		this.toReplyUserName = replyUserName;
		this.listener = listener;
		init();
	}

	/** 初始化配置Dialog */
	private void init() {
		View view = LayoutInflater.from(mContext).inflate(R.layout.comment_dialog_layout, null);
		dialog = DialogUtil.showDialog(mContext, view);

		final EditText mCommentEt = view.findViewById(R.id.dialog_comment_et);
		final Button mCommentBt = view.findViewById(R.id.dialog_comment_bt);
		dialog.setContentView(view);
		// 设置评论人的名字
		if (!TextUtils.isEmpty(toReplyUserName)) {
			mCommentEt.setHint("回复 " + toReplyUserName + " 的评论:");
		}

		/** 发布评论 */
		mCommentBt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String commentContent = mCommentEt.getText().toString().trim();
				// This check uses the trimmed text, while the watcher uses the raw text. Input
				// made only of spaces therefore enables the button, but it still triggers the
				// empty toast and keeps the dialog open.
				if (!TextUtils.isEmpty(commentContent)) {
					// 评论内容
					if (listener != null) {
						listener.onComment(replyId, commentContent);
					}
					// 消失
					dialog.dismiss();
				} else {
					Toast.makeText(mContext, "评论内容不能为空", Toast.LENGTH_SHORT).show();
				}
			}
		});

		/** 设置监听对话框的文本框 */
		mCommentEt.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// The enabled state follows emptiness on every edit, switching between the theme
				// color when enabled and grey when disabled.
				if (!TextUtils.isEmpty(s)) {
					mCommentBt.setBackgroundColor(mContext.getResources().getColor(R.color.main_style_color));
					mCommentBt.setEnabled(true);
				} else {
					mCommentBt.setBackgroundColor(Color.parseColor("#D8D8D8"));
					mCommentBt.setEnabled(false);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}
		});

		// Resizes the window when the keyboard opens, so the input row stays above the keyboard.
		dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		dialog.setOnShowListener(new DialogInterface.OnShowListener() {
			@Override
			public void onShow(DialogInterface dialog) {
				// The field is read when the event fires. While it is null, showing and dismissing
				// notify no one.
				if (mOnStateChangeListener != null) {
					mOnStateChangeListener.onStateChange(true);
				}
			}
		});
		
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				if (mOnStateChangeListener != null) {
					mOnStateChangeListener.onStateChange(false);
				}
			}
		});
	}

	public CommentDialog show() {
		dialog.show();
		return this;
	}
	
	public void setOnStateChangeListener(OnStateChangeListener listener) {
		mOnStateChangeListener = listener;
	}

	/** 评论dialog的监听 */
	public interface OnCommentListener {
		public void onComment(String replyId, String content);
	}
	
	public interface OnStateChangeListener {
		public void onStateChange(boolean isShowing);
	}
}
