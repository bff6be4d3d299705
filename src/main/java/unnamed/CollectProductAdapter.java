/*
 * Lists collected products and opens a product's detail page on tap. getView fills the name and
 * type, then picks the figure, its label and the code line by product type. One branch shows an
 * annual rate with a term in days, and the other shows colored yield text with the product id.
 * onItemClick sends users who are not logged in to the verify-code login screen before it looks at
 * the row.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.control.ProductorJumpController;
import cn.com.dalrelix.zalnetix.finance.secret.entity.CollectProductInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.JoleControlModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.ProductType;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.login.LoginByVerifyCodeActivity;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.intector.ViewHolder;

import java.util.List;

public class CollectProductAdapter extends BaseAdapter implements OnItemClickListener {

	private Context context;//上下文环境
	private List<CollectProductInfoEntity> entities;//存放单个产品信息的结构体

	public CollectProductAdapter(Context context,
								 List<CollectProductInfoEntity> entities) {
		this.context = context;
		this.entities = entities;
	}

	@Override
	public int getCount() {
		return entities.size();
	}

	@Override
	public Object getItem(int position) {
		return entities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;

		if (view == null) {
			// Inflated with no parent, so the inflated row is returned as is.
			view = LayoutInflater.from(context).inflate(
					R.layout.item_product_warn, null);
		}
		//提示文本
		TextView text_product_name = ViewHolder.findCachedView(view, R.id.product_name);
		TextView text_text_type = ViewHolder.findCachedView(view, R.id.text_type);
		TextView text_coding = ViewHolder.findCachedView(view, R.id.text_coding);
		TextView text_number = ViewHolder.findCachedView(view, R.id.text_number);


		ViewHelper.setTextOrEmpty(text_product_name, entities.get(position).getProductName());
		ViewHelper.setTextOrEmpty(text_text_type, entities.get(position).getProductTypeName());
		View viewLine = ViewHolder.findCachedView(view, R.id.view);
		int max = entities.size() - 1;
		if (position == max) {
			viewLine.setVisibility(View.GONE);
		} else {
			viewLine.setVisibility(View.VISIBLE);
		}

		CollectProductInfoEntity entity = entities.get(position);
		// The figure and code are blanked first, so a recycled row whose type matches neither
		// case, or whose type is null, shows nothing from its previous product.
		text_number.setText("");
		text_coding.setText("");
		if (entity.getProductType() != null) {
			ProductType productType = ProductType.getProductType(entity.getProductType());
			switch (productType) {
				case BP:
					YieldTextUtils.setRateText(context,text_number,entities.get(position).getAnnualRate());
					text_text_type.setText(context.getResources().getString(R.string.fragment_fund_year_earning));
					// For example, a term of 30 is shown as "30天".
					ViewHelper.setTextOrEmpty(text_coding, entities.get(position).getProductTerm() + "天");
					break;
				case MF:
					YieldTextUtils.setYieldColoredText(context, text_number, text_text_type, entities.get(position).getAnnualRate(), entities.get(position).getReturn_3m(), entities.get(position).getAssetType(), entities.get(position).getAnnualRate(), entities.get(position).getReturn_3m_text());
					ViewHelper.setTextOrEmpty(text_coding, entities.get(position).getProductId());
					break;
			}
		}
		return view;
	}

	/**
	 * 点击Item跳转到产品详细页面
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// Checked before the id, so a user without a login model, or one marked UNLOGIN, is always
		// sent to login, even on a non-row click.
		if (FinanceSecretApplication.getmApplication().getJoleControlModel() == null
				|| FinanceSecretApplication.getmApplication().getJoleControlModel().jole == JoleControlModel.Jole.UNLOGIN) {
			Intent intent = new Intent(context, LoginByVerifyCodeActivity.class);
			context.startActivity(intent);
			return;
		}

		// An id of -1 marks a click that is not on an adapter row, such as a list header. For real
		// rows, getItemId returns the position.
		if (id == -1) {
			return;
		}
		// The id is the index into entities, because getItemId returns the position. This stays
		// correct even when list headers shift the clicked position.
		CollectProductInfoEntity entity = entities.get(Long.valueOf(id).intValue());

		if (entity.getProductType() != null) {
			// Rows with no product type are ignored.
			new ProductorJumpController(context).jumpToProductDetail(entity.productType, entity.productId);
		}
	}
}
