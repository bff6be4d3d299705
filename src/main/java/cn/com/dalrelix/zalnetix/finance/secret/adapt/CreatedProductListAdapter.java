package cn.com.dalrelix.zalnetix.finance.secret.adapt;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetReleaseProductByPageNetRecevier.CreatedProductEntity;
import cn.com.dalrelix.zalnetix.sdk.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.BaseViewHolder;
import unnamed.CreatedProductViewHolder;
import unnamed.SwipeListAdapter;

/**
 * 发布的产品列表; status "0" 待审核, "1" 已发布, "2" 未通过, "3" 已下架
 */
public class CreatedProductListAdapter extends SwipeListAdapter<CreatedProductEntity> {

	private final Map<String, String> statusTexts = new HashMap<String, String>();
	private final Map<String, Drawable> statusDrawables = new HashMap<String, Drawable>();

	public CreatedProductListAdapter(Context context, List<CreatedProductEntity> list) {
		super(context, list);
		statusTexts.put("0", "待审核");
		statusTexts.put("1", "已发布");
		statusTexts.put("2", "未通过");
		statusTexts.put("3", "已下架");
		statusDrawables.put("0", context.getResources().getDrawable(R.drawable.icon_product_wat));
		statusDrawables.put("1", context.getResources().getDrawable(R.drawable.icon_product_rel));
		statusDrawables.put("2", context.getResources().getDrawable(R.drawable.icon_product_fal));
		statusDrawables.put("3", context.getResources().getDrawable(R.drawable.icon_product_wtr));
	}

	public static Map<String, String> getStatusTexts(CreatedProductListAdapter adapter) {
		return adapter.statusTexts;
	}

	public static Map<String, Drawable> getStatusDrawables(CreatedProductListAdapter adapter) {
		return adapter.statusDrawables;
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
		return new CreatedProductViewHolder(this, view);
	}
}
