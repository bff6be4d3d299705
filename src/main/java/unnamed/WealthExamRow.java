/*
 * Row for a received wealth-exam message. It inflates the left exam layout, injects views, and
 * shows the entity's content text. A click opens FuctionsFinanceSecretTopControlActivity with the
 * entity URL and a title built from title and content. The row keeps the whole ConversionMessage,
 * because the base row is given only its EMMessage.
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

public class WealthExamRow extends BaseChatRow {

	ConversionMessage message2;

	public WealthExamRow(Activity activity, int position, View convertView,
			ViewGroup parent, int itemType,
			ConversionMessage baseMessageEntity, ChatRowFactory rowFactory) {
		super(activity, position, convertView, parent, itemType,
				baseMessageEntity.message, rowFactory);
		message2 = baseMessageEntity;
		gson = GsonFormat.getGsonInstance();
		messageType = new TypeToken<BeanRequest<EasemobConversionTextEntity>>() {
		}.getType();
	}

	protected Gson gson;
	protected Type messageType;

	@InV(name = "text_content")
	TextView textView;

	@Override
	public View inflateView() {
		// The layout id is set first so that the inherited inflateView has it to inflate;
		// injection then fills the annotated fields.
		setLayoutId(R.layout.ease_chat_row_exam_left);
		View view = super.inflateView();
		ViewInjector.getInstance().inject(this, view, R.id.class);
		return view;
	}

	@Override
	public void bindContent(View convertView) {
		// The view is looked up again here because the factory calls inflateView only for fresh
		// views. A recycled convertView reaches this new row instance without injection having
		// run.
		textView = (TextView) ViewHolder.findCachedView(convertView,
				R.id.text_content);
		String content = openUserProfile();
		ViewHelper.setTextOrEmpty(textView, content);
	}

	@Override
	public void refreshAdapter() {
		chatAdapter.getAdapter().notifyDataSetChanged();
	}

	@Override
	public void onRowClick() {
		// Without a URL the click does nothing.
		if (null == message2.entity.url) {
			return;
		}
		Intent intent = new Intent(activity, FuctionsFinanceSecretTopControlActivity.class);
		intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 3121);
		intent.putExtra("showURL", message2.entity.url);
		String title = message2.entity.title;
		// An empty title yields the content alone. Otherwise the result is the title, the literal
		// 的, then the content, so title T and content C give T的C.
		String titleName = TextUtils.isEmpty(title) ? message2.entity.content :title + "的" + message2.entity.content ;
		intent.putExtra("showTitle", titleName);
		activity.startActivity(intent);
	}

	public String openUserProfile() {
		return message2.entity.content;
	}

	@Override
	public boolean isSelfMessage() {
		// This row only ever shows the other side's messages.
		return false;
	}

}
