/*
 * Binds a list of insurance supplier search results into list rows: getLayoutResId gives the row
 * layout, and createViewHolder builds one InsuranceSupplierViewHolder for each row.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetInsuranceSupplierNetRecevier;
import cn.com.dalrelix.zalnetix.sdk.R;

import java.util.List;

public class InsuranceSupplierAdapter extends BaseListAdapter<GetInsuranceSupplierNetRecevier.CompanySearchResultEntity> {

    /**
     * 构造函数
     */
    public InsuranceSupplierAdapter(Context context, List<GetInsuranceSupplierNetRecevier.CompanySearchResultEntity> list) {
        super(context, list);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.item_fund_automi_list;
    }

    @Override
    protected BaseViewHolder createViewHolder(View convertView) {
        // Passing this adapter lets the holder keep a typed reference as well as the one the base
        // holder receives.
        return new InsuranceSupplierViewHolder(this, convertView);
    }
}
