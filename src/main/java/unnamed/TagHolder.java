/*
 * Row holder that renders one tag's text and checked state in a CheckedTextView.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetFinancialCaseTagsRecevier;
import cn.com.dalrelix.zalnetix.sdk.R;

class TagHolder extends BaseViewHolder2<GetFinancialCaseTagsRecevier.TagsInfo.TagInfo> {
    final TagAdapter owner;
    private CheckedTextView tagText;

    public TagHolder(TagAdapter owner, ViewGroup v) {
        super(owner, v);
        this.owner = owner;
    }

    @Override
    public void initView(View view) {
        tagText = view.findViewById(R.id.tv);
    }

    @Override
    public void bind(final GetFinancialCaseTagsRecevier.TagsInfo.TagInfo info, int position) {
        // There is no click handling here: the checked look changes only when info.checked is
        // changed and the row is bound again.
        tagText.setText(info.text);
        tagText.setChecked(info.checked);
    }
}
