/*
 * Shows a scroll wheel over a string array and reports each new position as a Message to a
 * Handler. The full constructor supplies the handler, the message what code, the items and the
 * starting position. onCreate sets the cancel behaviour and the layout, then init() configures the
 * wheel. Each time the wheel settles on a different row, the item string is posted to the handler,
 * so the receiver sees every intermediate change, not just a final pick.
 */
package cn.com.dalrelix.zalnetix.finance.secret.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;

import cn.com.dalrelix.zalnetix.finance.secret.widget.view.ArrayWheelAdapter;
import cn.com.dalrelix.zalnetix.finance.secret.widget.view.OnWheelChangedListener;
import cn.com.dalrelix.zalnetix.finance.secret.widget.view.WheelView;
import cn.com.dalrelix.zalnetix.sdk.R;

/**
 * 滚轮选择收益，选中项通过 handler 发出
 * 
 */
public class SelectEarningsDialog extends Dialog implements View.OnClickListener {
	private WheelView wheelView;
	/**
	 * Starting row index. It is stored as a double but cast to int when used, so 2.9 selects row
	 * 2.
	 */
	private double poss;
	private Context context;
	String[] items;
	Handler handler;
	int what;

	/**
	 * Leaves items and handler null, so only the full constructor gives init() and the change
	 * callback the data they read.
	 */
	public SelectEarningsDialog(Context context) {
		super(context);
	}

	public SelectEarningsDialog(Context context, int theme, Handler handler, int what, String[] items, double poss) {
		super(context, theme);
		this.context = context;
		this.handler = handler;
		this.what = what;
		this.items = items;
		this.poss = poss;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Both cancel flags are set before super.onCreate and the content view, so back-press and
		// outside-touch dismissal are active from the first frame.
		setCancelable(true);// 可以用“返回键”取消
		setCanceledOnTouchOutside(true);// 可以点击外部取消
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_select_earnings);// 这是我的对话框的布局
		init();
	}

	private void init() {
		WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
		@SuppressWarnings("deprecation")
		int width = windowManager.getDefaultDisplay().getWidth();
		@SuppressWarnings("deprecation")
		int height = windowManager.getDefaultDisplay().getHeight();
		wheelView = (WheelView) findViewById(R.id.wheelView);
		wheelView.setVisibleItems(5);
		wheelView.setCyclic(false);
		// The wheel shows 5 rows at once and does not wrap, so scrolling stops at the first and
		// last items.
		wheelView.setAdapter(new ArrayWheelAdapter<String>(items, 108));
		wheelView.setCurrentItem((int) poss);
		wheelView.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// Each change produces one new Message; scrolling across three rows posts three
				// messages in order.
				Message msg = new Message();
				msg.what = what;
				// newValue indexes straight into items, which is valid because the adapter was
				// built from this same array.
				msg.obj = items[newValue];
				handler.sendMessage(msg);
			}
		});
	}

	@Override
	public void onClick(View v) {
		
	}

}
