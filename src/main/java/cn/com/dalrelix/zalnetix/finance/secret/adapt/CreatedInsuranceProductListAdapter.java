package cn.com.dalrelix.zalnetix.finance.secret.adapt;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetProductManagerByPageNetRecevier.CreatedProductEntity;
import cn.com.dalrelix.zalnetix.sdk.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.BaseViewHolder;
import unnamed.CreatedInsuranceProductViewHolder;
import unnamed.SwipeListAdapter;

/**
 * 发布的保险产品列表; the status icon is keyed by productStatus (REL, FAL, WAT, WTR)
 */
public class CreatedInsuranceProductListAdapter extends SwipeListAdapter<CreatedProductEntity> {

	private final Map<String, Drawable> drawableMap = new HashMap<String, Drawable>();

	public CreatedInsuranceProductListAdapter(Context context, List<CreatedProductEntity> list) {
		super(context, list);
		drawableMap.put("REL", context.getResources().getDrawable(R.drawable.icon_product_rel));
		drawableMap.put("FAL", context.getResources().getDrawable(R.drawable.icon_product_fal));
		drawableMap.put("WAT", context.getResources().getDrawable(R.drawable.icon_product_wat));
		drawableMap.put("WTR", context.getResources().getDrawable(R.drawable.icon_product_wtr));
	}

	public static Map<String, Drawable> getDrawableMap(CreatedInsuranceProductListAdapter adapter) {
		return adapter.drawableMap;
	}

	public void removeProduct(CreatedProductEntity entity) {
		remove(entity);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.item_created_product_list;
	}

	@Override
	protected BaseViewHolder createViewHolder(View view) {
		return new CreatedInsuranceProductViewHolder(this, view);
	}
}
