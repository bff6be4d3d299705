/*
 * Lets the user tick tags from a TagsInfo passed in through the intent and returns the same
 * TagsInfo with its selected list rebuilt. initData reads the extra and fills a RecyclerView with
 * the default tags. Each tap flips a tag's checked flag. The menu action copies every checked tag
 * into the selected list and sends the object back as the activity result. initData uses vRv, so
 * initView must run before it.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.workspaces;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.com.dalrelix.zalnetix.finance.secret.CommonFinanceSecretActivity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetFinancialCaseTagsRecevier;
import cn.com.dalrelix.zalnetix.sdk.R;

import java.util.List;

import unnamed.OnItemClickListener;
import unnamed.TagAdapter;

public class AddFinanceTalkTagsActivity extends CommonFinanceSecretActivity implements OnItemClickListener {

    private GetFinancialCaseTagsRecevier.TagsInfo mTagsInfo;
    private TagAdapter adapter;

    //Views
    private RecyclerView vRv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_finance_talk_tags);
    }

    @Override
    public void initView() {
        vRv = (RecyclerView) findViewById(R.id.rv);
    }

    @Override
    public void initData() {
        showTitle("选择标签");
        mTagsInfo = (GetFinancialCaseTagsRecevier.TagsInfo) getIntent().getSerializableExtra("EXTRA_KEY_SERIALIZABLE");
        // The adapter starts with no data; initRefreshView fills it once mTagsInfo is known.
        adapter = new TagAdapter(rootActivity, null, R.layout.item_rv_tags);
        vRv.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        initRefreshView();
    }

    private void initRefreshView() {
        // Without the extra, or without a default list, the list stays empty.
        if (mTagsInfo == null) return;
        if (mTagsInfo.getDefaultTagsList() != null) {
            adapter.setData(mTagsInfo.getDefaultTagsList());
        }
    }

    @Override
    public void onMenuClick() {
        // With nothing to return, the activity closes without setting a result.
        if (mTagsInfo == null) {
            finish();
            return;
        }
        List<GetFinancialCaseTagsRecevier.TagsInfo.TagInfo> selectTagsList = mTagsInfo.getSelectTagsList();
        // Clearing first makes the result replace any earlier selection rather than add to it;
        // checked tags are added in adapter order.
        selectTagsList.clear();
        for (GetFinancialCaseTagsRecevier.TagsInfo.TagInfo info : (List<GetFinancialCaseTagsRecevier.TagsInfo.TagInfo>) adapter.getData()) {
            if (info.checked) {
                selectTagsList.add(info);
            }
        }
        // The result uses the same extra key as the input, so the caller reads both the same way.
        setResult(Activity.RESULT_OK, new Intent().putExtra("EXTRA_KEY_SERIALIZABLE", mTagsInfo));
        finish();
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void onItemClick(View view, int position) {
        ((GetFinancialCaseTagsRecevier.TagsInfo.TagInfo) adapter.getItem(position)).checked ^= true;
        // Only the tapped row is rebound to show its new state.
        adapter.notifyItemChanged(position);
    }
}
