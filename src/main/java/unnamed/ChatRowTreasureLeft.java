/*
 * Renders a left-side chat row for a wrapped message: it inflates its own layout, shows the
 * entity's content, and reports isSelfMessage as false. A tap with a non-null URL opens a screen
 * given that URL and a title that joins the entity's title and content when a title exists.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.activity.FuctionsFinanceSecretTopControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.easemob.conversation.EasemobConversionTextEntity;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.GsonFormat;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;
import cn.com.dalrelix.zalnetix.sdk.intector.ViewHolder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class ChatRowTreasureLeft extends BaseChatRow {

	@InV(name = "text_content")
	TextView textContent;
	
	protected Gson gson;
	protected Type type;
	
	ConversionMessage item;
	
	public ChatRowTreasureLeft(Activity activity, final int position, View view,
			ViewGroup parentViewGroup, int layoutId,
			final ConversionMessage message,
			ChatRowFactory chatAdapter) {
		super(activity, position, view, parentViewGroup, layoutId, message.message, chatAdapter);
		this.item = message;
		
		gson = GsonFormat.getGsonInstance();
		type = new TypeToken<BeanRequest<EasemobConversionTextEntity>>() {
		}.getType();
	}

	@Override
	public View inflateView() {
		setLayoutId(R.layout.ease_chat_row_treamsure_left);
		View view = super.inflateView();
		ViewInjector2.getInstance().inject(this, view, R.id.class);
		return view;
	}

	@Override
	public void onRowClick() {
		// Only a null URL blocks the tap; an empty URL still launches the screen.
		if(item.entity.url==null) return;
		Intent intent = new Intent(activity,FuctionsFinanceSecretTopControlActivity.class);
		intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 3121);
		intent.putExtra("showURL", item.entity.url);
		String title = item.entity.title;
		// When the title is null or "", only the content is used. Otherwise title "X" and content
		// "Y" give "X的Y".
		intent.putExtra("showTitle", TextUtils.isEmpty(title)?item.entity.content:(title+"的"+item.entity.content));
		activity.startActivity(intent);
	}

	@Override
	public void bindContent(View view) {
		// The text view is fetched through the cached lookup on the passed view at every bind,
		// independent of injection.
		textContent = (TextView) ViewHolder.findCachedView(view, R.id.text_content);
		String text = openUserProfile();
		ViewHelper.setTextOrEmpty(textContent, text);
	}

	public String openUserProfile() {
		return item.entity.content;
	}

	@Override
	public boolean isSelfMessage() {
		return false;
	}
}
