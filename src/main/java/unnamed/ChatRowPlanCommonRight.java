/*
 * Renders a right-side chat row for a wrapped message: it inflates its own layout, shows the
 * entity's content text, and reports isSelfMessage as true. A tap opens a screen that is given the
 * entity's URL, with the content as its title.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.activity.FuctionsFinanceSecretTopControlActivity;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;
import cn.com.dalrelix.zalnetix.sdk.intector.ViewHolder;

public class ChatRowPlanCommonRight extends BaseChatRow {

	@InV(name = "text_content")
	TextView textContent;
	
	ConversionMessage item;
	
	public ChatRowPlanCommonRight(Activity activity, final int position,
			View view, ViewGroup parentViewGroup, int layoutId,
			final ConversionMessage message,
			ChatRowFactory chatAdapter) {
		super(activity, position, view, parentViewGroup, layoutId, message.message, chatAdapter);
		// The wrapper is kept next to the inner message handed to the base, because every handler
		// here reads item.entity.
		this.item = message;
	}

	@Override
	public View inflateView() {
		setLayoutId(R.layout.ease_chat_row_plan_common_right);
		View view = super.inflateView();
		ViewInjector2.getInstance().inject(this, view, R.id.class);
		return view;
	}

	@Override
	public void refreshAdapter() {

	}

	@Override
	public void onRowClick() {
		// Only a null URL stops the tap; an empty string still starts the activity.
		if(item.entity.url==null) return;
		Intent intent = new Intent(activity,FuctionsFinanceSecretTopControlActivity.class);
		intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 3121);
		intent.putExtra("showURL", item.entity.url);
		intent.putExtra("showTitle", item.entity.content);
		activity.startActivity(intent);
	}

	@Override
	public void bindContent(View view) {
		// The text view is looked up on each bind from the given row view, so binding does not
		// depend on the injected field.
		textContent = (TextView) ViewHolder.findCachedView(view, R.id.text_content);
		String text = openUserProfile();
		ViewHelper.setTextOrEmpty(textContent, text);
	}

	public String openUserProfile() {
		return item.entity.content;
	}

	@Override
	public boolean isSelfMessage() {
		return true;
	}
}
