/*
 * Shows a single tappable area under a caption. When it is tapped, it reports a confirmation
 * through DialogResultListener.onResultSelect(true).
 */
package cn.com.dalrelix.zalnetix.finance.secret.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.sdk.R;

public class DelectCommenDialog extends Dialog implements View.OnClickListener {
	private Context context;
	private DialogResultListener listener;
	private String title;
	public DelectCommenDialog(Context context) {
		super(context);
	}
	public DelectCommenDialog(Context context, int theme,DialogResultListener listener,String title) {
		super(context, theme);
		this.context = context;
		this.listener=listener;
		this.title=title;
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title fills the caption text view, and the whole FrameLayout with id delect acts as
		// the button.
		setContentView(R.layout.dialog_delect_common);
		FrameLayout delect = findViewById(R.id.delect);
		delect.setOnClickListener(this);
		TextView tv=findViewById(R.id.commen_dialog_text);
		tv.setText(title);
	}
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.delect) {
			// The listener is called only when it has been set. Only the four-argument constructor sets
			// it.
			dismiss();
			if (listener != null) {
				listener.onResultSelect(true);
			}
		}
	}

}
