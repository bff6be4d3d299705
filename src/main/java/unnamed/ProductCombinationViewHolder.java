package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.activity.functions.ChangeProductsFormulaActivity;
import cn.com.dalrelix.zalnetix.finance.secret.activity.functions.ChangeProductsFormulaActivity$ProductCombinationAdapter;
import cn.com.dalrelix.zalnetix.finance.secret.entity.TreasureRecipeEntity;
import cn.com.dalrelix.zalnetix.productor.entity.MdlPdtCommonEntityInerface;
import cn.com.dalrelix.zalnetix.sdk.R;

import java.util.Iterator;
import java.util.Map;

/**
 * A product of the portfolio being adjusted: its name, the share of the investment it takes (a
 * whole percentage the user types) and a delete icon that drops it from the portfolio and from
 * the products already chosen.
 */
public class ProductCombinationViewHolder extends BaseViewHolder<TreasureRecipeEntity> implements TextWatcher, View.OnClickListener {
	final ChangeProductsFormulaActivity$ProductCombinationAdapter owner;
	TextView nameText;
	EditText proportionEdit;
	ImageView deleteImage;
	/** The product this row shows now; rows are reused. */
	TreasureRecipeEntity item;

	public ProductCombinationViewHolder(ChangeProductsFormulaActivity$ProductCombinationAdapter adapter, View convertView) {
		super(adapter, convertView);
		this.owner = adapter;
	}

	@Override
	protected void initViews() {
		nameText = (TextView) itemView.findViewById(R.id.text_treasure_title);
		proportionEdit = (EditText) itemView.findViewById(R.id.text_treasure_funds);
		deleteImage = (ImageView) itemView.findViewById(R.id.img_delect);
		proportionEdit.addTextChangedListener(this);
		deleteImage.setOnClickListener(this);
	}

	@Override
	protected void bindData(TreasureRecipeEntity entity, int position) {
		item = null;
		ViewHelper.setTextOrEmpty(nameText, entity.getProductName());
		Double proportion = entity.getProportion();
		proportionEdit.setText(proportion == null ? "" : String.valueOf(proportion.intValue()));
		item = entity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (item == null) {
			return;
		}
		int proportion = ViewHelper.parseIntOrZero(s.toString());
		item.setProportion(Double.valueOf(proportion));
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onClick(View v) {
		if (item == null) {
			return;
		}
		TreasureRecipeEntity removed = item;
		ChangeProductsFormulaActivity.getTreasureRecipeEntities(owner.activity).remove(removed);
		Map<String, MdlPdtCommonEntityInerface> chosen = ChangeProductsFormulaActivity.getHasChooseProductors(owner.activity);
		if (chosen != null) {
			for (Iterator<MdlPdtCommonEntityInerface> it = chosen.values().iterator(); it.hasNext();) {
				MdlPdtCommonEntityInerface product = it.next();
				if (product != null && removed.productId != null && removed.productId.equals(product.getId())) {
					it.remove();
				}
			}
		}
		owner.replaceAll(ChangeProductsFormulaActivity.getTreasureRecipeEntities(owner.activity));
	}
}
