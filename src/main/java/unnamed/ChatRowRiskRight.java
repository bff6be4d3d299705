/*
 * Renders a right-side chat row that reports isSelfMessage as true and shows the entity's content.
 * A tap opens a screen that is given the entity's URL, with the content as its title.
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

public class ChatRowRiskRight extends BaseChatRow {

	@InV(name = "text_content")
	TextView textContent;
	
	ConversionMessage item;
	
	public ChatRowRiskRight(Activity activity, final int position, View view,
			ViewGroup parentViewGroup, int layoutId,
			final ConversionMessage message,
			ChatRowFactory chatAdapter) {
		super(activity, position, view, parentViewGroup, layoutId, message.message, chatAdapter);
		// item keeps the wrapper so the entity fields stay reachable; the base only receives its
		// inner message.
		this.item = message;
	}

	@Override
	public View inflateView() {
		setLayoutId(R.layout.ease_chat_row_risk_right);
		View view = super.inflateView();
		ViewInjector2.getInstance().inject(this, view, R.id.class);
		return view;
	}

	@Override
	public void refreshAdapter() {

	}

	@Override
	public void onRowClick() {
		// Taps do nothing when the URL is null. The fixed extra 3121 is passed unchanged under the
		// fragment index key.
		if(item.entity.url==null) return;
		Intent intent = new Intent(activity,FuctionsFinanceSecretTopControlActivity.class);
		intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 3121);
		intent.putExtra("showURL", item.entity.url);
		intent.putExtra("showTitle", item.entity.content);
		activity.startActivity(intent);
	}

	@Override
	public void bindContent(View view) {
		// The text view is found through the cached lookup on the given view at each bind.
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
