package cn.com.dalrelix.zalnetix.finance.secret.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Asks for the name of a new plan; 确定 with a name hands it to the listener and closes.
 */
public class InterPlanningNameDialog extends Dialog implements View.OnClickListener {

	public interface OnConfirmListener {
		void onConfirm(String planning_name);
	}

	final OnConfirmListener listener;
	final EditText nameEdit;
	final Button confirm;
	final Button cancel;

	public InterPlanningNameDialog(Context context, OnConfirmListener listener) {
		super(context);
		this.listener = listener;
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.WHITE);
		int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
		root.setPadding(pad, pad, pad, pad);
		TextView title = new TextView(context);
		title.setText("请输入规划名称");
		title.setTextColor(Color.rgb(51, 51, 51));
		root.addView(title);
		nameEdit = new EditText(context);
		nameEdit.setSingleLine(true);
		nameEdit.setHint("规划名称");
		root.addView(nameEdit);
		LinearLayout buttons = new LinearLayout(context);
		cancel = new Button(context);
		cancel.setText("取消");
		cancel.setOnClickListener(this);
		buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		confirm = new Button(context);
		confirm.setText("确定");
		confirm.setOnClickListener(this);
		buttons.addView(confirm, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		root.addView(buttons);
		setContentView(root);
	}

	@Override
	public void onClick(View v) {
		if (v == confirm) {
			String name = nameEdit.getText().toString().trim();
			if (name.length() == 0) {
				Toast.makeText(getContext(), "请输入规划名称", Toast.LENGTH_SHORT).show();
				return;
			}
			if (listener != null)
				listener.onConfirm(name);
		}
		dismiss();
	}
}
