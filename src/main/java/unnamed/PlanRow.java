/*
 * Chat row for a conversion message in the left-side plan layout, not marked as the user's own. It
 * binds the entity's content into text_content and, on click, opens the finance top-control
 * activity with the entity URL and a title built from the entity title and content. The
 * constructor also keeps a Gson instance and the generic type from ConversationTypeToken in
 * protected fields.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.activity.FuctionsFinanceSecretTopControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.net.GsonFormat;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;
import cn.com.dalrelix.zalnetix.sdk.intector.ViewHolder;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class PlanRow extends BaseChatRow {
    ConversionMessage data;
    protected Type type;

    public PlanRow(Activity context, int position, View initView,
                   ViewGroup parentView, int index, ConversionMessage data,
                   ChatRowFactory recyclerViewAdapter) {
        super(context, position, initView, parentView, index, data.message, recyclerViewAdapter);
        this.data = data;
        gson = GsonFormat.getGsonInstance();
        // getType() keeps the type argument, giving BeanRequest<EasemobConversionTextEntity>,
        // which a plain class literal cannot express.
        type = new ConversationTypeToken(this).getType();
    }

    protected Gson gson;
    @InV(name = "text_content")
    TextView contentView;

    @Override
    public View inflateView() {
        setLayoutId(R.layout.ease_chat_row_plan_common_left);
        View v = super.inflateView();
        ViewInjector2.getInstance().inject(this, v,R.id.class);
        return v;
    }

    @Override
    public void onRowClick() {
        // With no URL the click does nothing.
        if(data.entity.url == null) {
            return;
        }
        Intent intent = new Intent(activity, FuctionsFinanceSecretTopControlActivity.class);
        intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 3121);
        intent.putExtra("showURL", data.entity.url);
        String title = data.entity.title;
        // An empty or null title leaves just the content; otherwise title and content are joined
        // by 的, e.g. title "A" and content "B" give "A的B".
        intent.putExtra("showTitle", TextUtils.isEmpty(title) ? data.entity.content : title + "的" + data.entity.content);
        activity.startActivity(intent);
    }


    @Override
    public void bindContent(View view) {
        contentView = (TextView)ViewHolder.get(view,R.id.text_content);
        String str = openUserProfile();
        ViewHelper.setTextOrEmpty(contentView,str);
    }

    public String openUserProfile() {
        return data.entity.content;

    }

    @Override
    public void refreshAdapter() {
        // chatAdapter comes from the base row; notifyDataSetChanged makes the list rebind all its
        // rows, not just this one.
        chatAdapter.getAdapter().notifyDataSetChanged();
    }

    @Override
    public boolean isSelfMessage() {
        return false;
    }
}
