/*
 * Builds a gender-choice dialog and sends the tapped option's label text to a
 * DialogResultListener. doSex() inflates the layout and wires the clicks, and it runs on the first
 * show() only. Later show() calls reuse the same Dialog. Each option click reports its label and
 * then dismisses, while the cancel row only dismisses.
 */
package cn.com.dalrelix.zalnetix.finance.secret.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.widget.dialog.DialogUtil;

public class SelectSexDialog {
	
	/**
	 * Null until doSex() runs; show() uses this null check so the view is built once per instance.
	 */
	Dialog dialog;
	
	/**
	 * 选择用户的性别(男，女)
	 * activity
	 * listener
	 */
	public SelectSexDialog(Context rootActivity, DialogResultListener listener) {
		super();
		this.rootActivity = rootActivity;
		this.listener = listener;
	}

	protected Context rootActivity;
	protected DialogResultListener listener;
	
	/**
	 * Label text of the last tapped option, reset to null whenever doSex() rebuilds the view.
	 */
	protected String selectSex;

	public Context getRootActivity() {
		return rootActivity;
	}

	public SelectSexDialog setRootActivity(Context rootActivity) {
		this.rootActivity = rootActivity;
		return this;
	}

	public DialogResultListener getListener() {
		return listener;
	}

	public SelectSexDialog setListener(DialogResultListener listener) {
		this.listener = listener;
		return this;
	}
	
	/**
	 * Inflates the layout, keeps the Dialog returned by DialogUtil.showDialog, and attaches the
	 * three click listeners to views looked up in that same inflated tree.
	 */
	protected SelectSexDialog doSex() {
		selectSex = null;
	    View view =	LayoutInflater.from(rootActivity).inflate(
				R.layout.dialog_choose_sex, null);
		

		final RelativeLayout boyLayout = (RelativeLayout) view.findViewById(R.id.boyLayout);
		final TextView boy = (TextView) view.findViewById(R.id.boy);
		
		final RelativeLayout girlLayout = (RelativeLayout) view.findViewById(R.id.girlLayout);
		final TextView girl = (TextView) view.findViewById(R.id.girl);
		
		final View cancelLayout = view.findViewById(R.id.cancelLayout);
		
		dialog = DialogUtil.showDialog(rootActivity, view);
		
		boyLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//男
				selectSex = boy.getText() + "";
				// With no listener set, the tap still closes the dialog.
				if (null != listener) {
					listener.onResultSelect(boyLayout, selectSex);
				}
				dismiss();
			}
			
		});
		
		girlLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//女
				selectSex = girl.getText() + "";
				if (null != listener) {
					listener.onResultSelect(boyLayout, selectSex);
				}
				dismiss();
			}
			
		});
		
		// Cancel only closes the dialog, so selectSex keeps whatever value it last had and nothing
		// is reported.
		cancelLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// 取消
				dismiss();
			}
			
		});
		
		
		return this;
	}
	
	public SelectSexDialog show() {
		if (dialog == null) {
			doSex();
		}
		dialog.show();
		return this;
	}
	
	/**
	 * Does nothing when doSex() has not run yet, because dialog is still null.
	 */
	public SelectSexDialog dismiss() {
		if (dialog != null) {
			dialog.dismiss();
		}
		return this;
	}

}
