/*
 * Adapter that renders each product type as a tag in the skills flow layout. It inflates layout_tv
 * per item and shows the type name.
 */
package cn.com.dalrelix.JinKuAgency.activity;

import android.view.View;
import android.widget.TextView;

import cn.com.dalrelix.JinKuAgency.R;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetProductTypeNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetProductTypeNetRecevier.ProductTypeEntity;

import com.zhy.view.flowlayout.FlowLayout;

import java.util.List;

import unnamed.TagFlowAdapter;

class ChoiceSkillsActivity$ProductTypeTagAdapter extends TagFlowAdapter<GetProductTypeNetRecevier.ProductTypeEntity> {

    ChoiceSkillsActivity$ProductTypeTagAdapter(ChoiceSkillsActivity activity, List list) {
        super(list);
        this.activity = activity;
    }

    @Override
    public View getView(FlowLayout parent, int position, GetProductTypeNetRecevier.ProductTypeEntity productTag) {
        // Inflated with a null root, so no parent layout params are applied here.
        TextView tv = (TextView) View.inflate(activity.rootActivity, R.layout.layout_tv, null);
        tv.setText(productTag.getProductTypeName());
        return tv;
    }
      /**
       * Supplies the context used for inflation.
       */
      final ChoiceSkillsActivity activity;
}
