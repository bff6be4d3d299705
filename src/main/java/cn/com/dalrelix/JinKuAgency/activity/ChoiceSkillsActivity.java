/*
 * Screen for picking the areas the user is good at. The product type list arrives as a
 * serializable extra, and the current choice as a comma-separated string of product type codes;
 * matching entries are preselected in a tag flow layout. The menu button joins the selected types'
 * codes with commas and sends them as goodAt. SaveSkillsListener then updates the cached user on
 * success.
 */
package cn.com.dalrelix.JinKuAgency.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.com.dalrelix.JinKuAgency.R;
import cn.com.dalrelix.zalnetix.finance.secret.CommonFinanceSecretActivity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.CommonSenderFactory;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetProductTypeNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetProductTypeNetRecevier.ProductTypeEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.SaveGoodAtNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;

import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.ViewUtils;

public class ChoiceSkillsActivity extends CommonFinanceSecretActivity implements View.OnClickListener {

    private TagFlowLayout tfl;

    /**
     * Product types passed in by the caller; indexes into this list are the tag positions in the
     * layout's selection set.
     */
    private ArrayList<GetProductTypeNetRecevier.ProductTypeEntity> tagList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice_skills);
    }

    @Override
    public void initView() {
        tfl = (TagFlowLayout) findViewById(R.id.tfl);
    }

    @Override
    public void initData() {
        showTitle("擅长领域");
        ViewUtils.setText(vMenu, (CharSequence) "完成");

        Serializable mTag = getIntent().getSerializableExtra("EXTRA_KEY_SERIALIZABLE");
        if (mTag != null) {
            tagList = (ArrayList<GetProductTypeNetRecevier.ProductTypeEntity>) mTag;
        }

        String choicSkill = getIntent().getStringExtra("EXTRA_KEY_STRING");
        Set<Integer> selectedList = new HashSet<>();
        // An empty or missing choice leaves nothing preselected.
        if (!TextUtils.isEmpty(choicSkill)) {

            // For example, "A,C" splits into [A, C], so every tag whose product type is A or C is
            // selected by its index.
            if (choicSkill.contains(",")) {
                List<String> choicList = Arrays.asList(choicSkill.split(","));
                for (int i = 0; i < tagList.size(); i++) {
                    if (choicList.contains(tagList.get(i).getProductType())) {
                        selectedList.add(i);
                    }
                }
            } else {
                // A single code without a comma must match exactly.
                for (int i = 0; i < tagList.size(); i++) {
                    if (TextUtils.equals(choicSkill,tagList.get(i).getProductType())) {
                        selectedList.add(i);
                    }
                }
            }

        }

        tfl.setAdapter(new ChoiceSkillsActivity$ProductTypeTagAdapter(this, tagList));
        tfl.getAdapter().setSelectedList(selectedList);
    }

    @Override
    public void initListeners() {
        tfl.setOnSelectListener(new ChoiceSkillsActivity$SkillSelectListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        default:
            break;
        }
    }

    @Override
    public void onMenuClick() {
        super.onMenuClick();
        
        Set<Integer> selectedList = tfl.getSelectedList();
        // At least one tag must be chosen; otherwise a toast is shown and nothing is sent.
        if (selectedList == null || selectedList.size() == 0) {
            toast(rootActivity, "至少选择1个标签");
            return;
        }
        
        StringBuilder sb = new StringBuilder();
        // Codes follow the iteration order of the returned set.
        for (Integer item : selectedList) {
            sb.append(tagList.get(item).getProductType()).append(",");
        }
        // Drops the trailing comma. For example, positions 0 then 2 over types X, Y, Z build
        // "X,Z," and save "X,Z".
        final String goodAt = sb.substring(0, sb.length() - 1);
        saveGoodAt(goodAt);
    }

    private void saveGoodAt(final String goodAt) {
        CommonSender sender = CommonSenderFactory.createCommonSender();
        // The same string goes to the listener for updating the cached user after success.
        sender.setParam("goodAt", goodAt);
        SaveGoodAtNetRecevier recevier = new SaveGoodAtNetRecevier();
        recevier.netDo(rootActivity, sender, new ChoiceSkillsActivity$SaveSkillsListener(this, goodAt));
    }
}
