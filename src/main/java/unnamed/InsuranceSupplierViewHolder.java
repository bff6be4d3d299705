/*
 * Holds the name and code text views of one supplier row and fills them from a
 * CompanySearchResultEntity. bindData casts the untyped item and forwards it to bindEntity, which
 * needs initViews to have run first, or nameView and codeView are still null.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetInsuranceSupplierNetRecevier;
import cn.com.dalrelix.zalnetix.sdk.R;

class InsuranceSupplierViewHolder extends BaseViewHolder {
    final InsuranceSupplierAdapter adapter;

    @Override
    protected void bindData(Object o, int position) {


        // The cast throws ClassCastException if the adapter's list holds anything other than a
        // CompanySearchResultEntity.
        bindEntity((GetInsuranceSupplierNetRecevier.CompanySearchResultEntity) o, position);
    }

    public InsuranceSupplierViewHolder(InsuranceSupplierAdapter adapter, View convertView) {

        super(adapter, convertView);
        this.adapter = adapter;
    }


    TextView nameView;
    TextView codeView;

    @Override
    protected void initViews() {
        nameView = (TextView) itemView.findViewById(R.id.tvName);
        codeView = (TextView) itemView.findViewById(R.id.tvCode);
    }

    protected void bindEntity(GetInsuranceSupplierNetRecevier.CompanySearchResultEntity entity, int position) {

        codeView.setText(entity.getAwbSupplierID());

        nameView.setText(entity.getSupplierName());
    }
}
