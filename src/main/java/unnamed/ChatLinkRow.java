/*
 * Shows a link message as a right-side chat bubble, and a tap opens a page that loads the link.
 * The constructor hands the wrapped message to the base row and keeps the wrapper, whose entity
 * supplies both the text shown and the link opened. inflateView picks the layout and injects the
 * annotated views. bindContent looks the text view up again from the row view and fills it.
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

public class ChatLinkRow extends BaseChatRow {

    public ChatLinkRow(Activity activity, int position, View view, ViewGroup parent, final int itemType, ConversionMessage heyue, ChatRowFactory chatAdapter) {
        super(activity, position, view, parent, itemType, heyue.message, chatAdapter);
        this.data = heyue;
    }

    @InV(name = "text_content")
    TextView textContent;
    ConversionMessage data;

    @Override
    public View inflateView() {
        setLayoutId(R.layout.ease_chat_row_treamsure_right);
        View convertView = super.inflateView();
        ViewInjector2.getInstance().inject(this, convertView, R.id.class);
        return convertView;
    }

    @Override
    public void onRowClick() {
        // A message with no url does nothing on tap, so no page opens with a null address.
        if(data.entity.url == null) return;
        Intent intent = new Intent(activity,FuctionsFinanceSecretTopControlActivity.class);
        intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 3121);
        // The content that the bubble shows is also sent as the page title, so the opened page
        // carries the same text.
        intent.putExtra("showURL", data.entity.url);
        intent.putExtra("showTitle", data.entity.content);
        activity.startActivity(intent);
    }

    @Override
    public boolean isSelfMessage() {
        return true;
    }

    @Override
    public void bindContent(View data) {


        textContent = (TextView) ViewHolder.findCachedView(data,R.id.text_content);

        // The text may be null. It goes through setTextOrEmpty rather than setText.
        String str = openUserProfile();
        ViewHelper.setTextOrEmpty(textContent,str);
    }

    public String openUserProfile(){
        return this.data.entity.content;
    }
}
