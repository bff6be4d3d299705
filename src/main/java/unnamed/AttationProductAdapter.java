/*
 * Lists followed products and opens a product's detail page when a row is tapped. getView fills
 * each reused row with the product's name and id, then picks the yield display by product type. MF
 * products show a coloured yield with its caption and keep the id line visible. Other products
 * show a plain rate under a fixed caption, and their id line is hidden. onItemClick maps the
 * tapped row's id back to the list and passes the product's type and id to
 * ProductorJumpController.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.control.ProductorJumpController;
import cn.com.dalrelix.zalnetix.finance.secret.entity.AttationProductEntity;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.intector.ViewHolder;

import java.util.List;

public class AttationProductAdapter extends BaseAdapter implements
		AdapterView.OnItemClickListener {
	private List<AttationProductEntity> productList;
	private Activity activity;

	public AttationProductAdapter(Activity activity,
			List<AttationProductEntity> productList) {
		this.activity = activity;
		this.productList = productList;
	}

	@Override
	public int getCount() {
		return productList.size();
	}

	@Override
	public Object getItem(int position) {
		return productList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.item_attation_product, null);
		}
		TextView text_title = ViewHolder.findCachedView(convertView,
				R.id.text_title_one);
		TextView yearearTitleText = (TextView) ViewHolder.findCachedView(
				convertView, R.id.text_yearearing_one);
		TextView text_earing_one = (TextView) ViewHolder.findCachedView(
				convertView, R.id.text_earing_one);
		TextView number_one = (TextView) ViewHolder.findCachedView(
				convertView, R.id.text_number_one);

		ViewHelper.setTextOrEmpty(text_title, productList.get(position)
				.getProductName());
		ViewHelper.setTextOrEmpty(number_one, productList.get(position)
				.getProductId());

		// The literal comes first, so a null product type falls into the else branch instead of
		// throwing. The id line's visibility is set in both branches because a recycled row keeps
		// whatever the previous product set.
		if ("MF".equals(productList.get(position).getProductType())) {
			YieldTextUtils.setYieldColoredText(activity, text_earing_one,
					yearearTitleText, productList.get(position)
							.getAnnualRate(),
					productList.get(position).getReturn_3m(), productList
							.get(position).getAssetType(), productList.get(
							position).getAnnualRate(), productList.get(position)
							.getReturn_3m_text());
			number_one.setVisibility(View.VISIBLE);
       }else{
    	   YieldTextUtils.setRateText(activity, text_earing_one,
					productList.get(position).getAnnualRate());
    		// Non-MF rows get a fixed caption string, which replaces anything the MF branch wrote
    		// into this recycled view.
    		ViewHelper.setTextOrEmpty(yearearTitleText, "\u9884\u671f\u5e74\u5316\u6536\u76ca");
    		 number_one.setVisibility(View.GONE);
       }
		

		return convertView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// With header or footer views, ListView passes -1 as the id for those rows. Because
		// getItemId returns the position, any other id is the index into productList even when
		// headers shift positions. For example, with one header, the first product row has
		// position 1 but id 0.
		if (id == -1) {
			return;
		}
		AttationProductEntity ay = productList.get((int) (long) Long.valueOf(id));
		
		// A product with no type is ignored rather than passed to the jump controller.
		if(ay.productType == null) return;
		new ProductorJumpController(activity).jumpToProductDetail(ay.productType, ay.productId);

	}

}
