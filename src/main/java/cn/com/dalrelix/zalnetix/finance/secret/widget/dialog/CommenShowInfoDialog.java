/*
 * Displays a read-only title and body in a themed dialog that has a single close button.
 */
package cn.com.dalrelix.zalnetix.finance.secret.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.sdk.R;

public class CommenShowInfoDialog extends Dialog implements View.OnClickListener {

	private Context context;
	private String title, content;
	private TextView texttitle, textcontent;
	private Button cacle;

	public CommenShowInfoDialog(Context context) {
		super(context);
	}
	
	public CommenShowInfoDialog(Context context, int theme, String title, String content) {
		super(context, theme);
		this.context = context;
		this.title = title;
		this.content = content;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The dialog closes on back press or outside touch as well as through the button.
		this.setCancelable(true);
		this.setCanceledOnTouchOutside(true);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_show_info_common);
        
		// The layout reuses the input dialog's ids: the text id holds the title, the edit id holds
		// the body, and the sure id is the only button, stored in the cacle field.
		texttitle = findViewById(R.id.commen_dialog_text);
		textcontent = findViewById(R.id.commen_dialog_edit);
		cacle = findViewById(R.id.commen_dialog_btn_sure);

		cacle.setOnClickListener(this);
		
		texttitle.setText(title);
		textcontent.setText(content);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.commen_dialog_btn_sure) {
			this.dismiss();
		}
	}

}
