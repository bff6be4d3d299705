/*
 * Chat row that shows a conversion message in the right-side exam layout as the user's own
 * message. The ConversionMessage passed in feeds two places: its message goes to the base row,
 * while its entity supplies the text bound into text_content and the URL and title used to open
 * the finance top-control activity when the row is clicked.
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

public class ExamRow extends BaseChatRow {

    ConversionMessage rowData;
    public ExamRow(Activity context, int position, View initView, ViewGroup parentView, int index,
                   ConversionMessage baseMessage,ChatRowFactory recyclerViewAdapter) {
        super(context,position,initView ,parentView, index, baseMessage.message, recyclerViewAdapter);
        rowData = baseMessage;
    }

    @InV(name = "text_content")
    TextView contentView;

    @Override
    public View inflateView() {
        setLayoutId(R.layout.ease_chat_row_exam_right);
        View v = super.inflateView();
        ViewInjector2.getInstance().inject(this, v,R.id.class);
        return v;
    }

    @Override
    public void onRowClick() {
        // A row whose entity has no URL ignores clicks; the content is not checked here.
        if(rowData.entity.url == null) {
            return;
        }
        Intent intent = new Intent(activity, FuctionsFinanceSecretTopControlActivity.class);
        // The fixed index 3121 goes under the fragment-index key; the title is the entity content
        // as-is, whereas PlanRow puts the entity title in front of it.
        intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 3121);
        intent.putExtra("showURL", rowData.entity.url);
        intent.putExtra("showTitle", rowData.entity.content);
        activity.startActivity(intent);
    }

    @Override
    public void bindContent(View view) {
        contentView = (TextView)ViewHolder.get(view,R.id.text_content);
        String str = openUserProfile();
        ViewHelper.setTextOrEmpty(contentView,str);
    }

    public String openUserProfile() {
        return rowData.entity.content;

    }

    @Override
    public void refreshAdapter() {
    }

    @Override
    public boolean isSelfMessage() {
        // Always true, so this row counts as the user's own whatever the message's direction.
        return true;
    }
}
