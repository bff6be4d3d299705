/*
 * Shows a ranked list of funds and opens a fund's detail page on tap. getView fills the title,
 * code, type, rating and yield for each row, and numbers only the first ten rows. onItemClick
 * builds a product descriptor from the tapped fund, adds a currency-fund sub-type when its asset
 * type is "MM", and hands it to the product jump controller. Navigation happens only when the
 * adapter was created with an Activity context.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.entity.ProductInfoEntity;
import cn.com.dalrelix.zalnetix.productor.contrants.MdlPdtType;
import cn.com.dalrelix.zalnetix.productor.contrants.MdlPdtType.MdlPdtMFType;
import cn.com.dalrelix.zalnetix.productor.entity.MdlPdtCommonEntity;
import cn.com.dalrelix.zalnetix.productor.net.control.MdlPdtProductorJumpController;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.intector.ViewHolder;

import java.util.HashMap;
import java.util.List;

public class NewProductAdapter extends BaseAdapter implements
		OnItemClickListener {
	private Context context;//上下文环境
	//存储单个产品信息的结构体
	private List<ProductInfoEntity> products;

	public NewProductAdapter(Context context, List<ProductInfoEntity> products) {
		super();
		this.context = context;
		this.products = products;
	}

	@Override
	public int getCount() {
		return products.size();
	}

	@Override
	public Object getItem(int position) {
		return products.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(
					R.layout.item_new_products_fund, null);
		}
		TextView product_title = ViewHolder.findCachedView(view,
				R.id.product_title);//产品标题
		TextView product_year_earing = ViewHolder.findCachedView(view,
				R.id.product_year_earing);
		TextView product_raking = ViewHolder.findCachedView(view, // 排名
				R.id.product_raking);
		TextView product_number = ViewHolder.findCachedView(view,
				R.id.product_number);//基金代码
		TextView one_year_earning = ViewHolder.findCachedView(view,
				R.id.text_one_yearing_dsc);

		TextView product_type = ViewHolder.findCachedView(view,
				R.id.product_type);//基金类型

		// 设置基金名次（只能为十个基金）
		if (position < 10) {
			// The rank is one-based, so position 0 shows 1 and position 9 shows 10. Position 10
			// and later hide the rank.
			ViewHelper.setAnyText(product_raking, position + 1);
			product_raking.setVisibility(View.VISIBLE);
		} else {
			product_raking.setVisibility(View.GONE);
		}
		//设置基金的ratingBar
		RatingBar ratingBar = ViewHolder.findCachedView(view, R.id.fund_ratingBar);
		// A null rating is shown as zero progress.
		ratingBar.setProgress(products.get(position).getResearchRatingImageUrl() == null ? 0 : products.get(position).getResearchRatingImageUrl());
		//基金的代码
		ViewHelper.setTextOrEmpty(product_number, products.get(position).getAwbFundID());

		//基金的类型
		if (products.get(position).getAssetTypeName() != null) {
			String str_type = products.get(position).getAssetTypeName();
			// The word "基金" is stripped from the type name. For example, "股票型基金" becomes "股票型". A
			// null name leaves the field empty.
			ViewHelper.setTextOrEmpty(product_type, str_type.replace("基金", ""));
		} else {
			product_type.setText("");
		}

		// The helper chooses between the yearly and the three-month figures from the asset type
		// and value, and fills both the figure and its label.
		YieldTextUtils.setYieldHtmlText(context,product_year_earing,one_year_earning,products.get(position).getYearReturn(),products.get(position).getReturn_3m(),products.get(position).getAssetType()
				,products.get(position).getValue(),products.get(position).getReturn_3m_text());
			//基金标题
			ViewHelper.setTextOrEmpty(product_title, products.get(position).getFundName());

		return view;
	}

	/**
	 * 当点击每一个Item 跳转到产品详细页面
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
		// An id of -1 marks a click that is not on an adapter row. Otherwise the id equals the
		// position in products.
		if (id == -1) {
			return;
		}

		// Both branches set the fund ID and the MF type. Only "MM" funds also get an ext map with
		// the currency-fund subType.
		if (products.get(Long.valueOf(id).intValue()).getAssetType().equals("MM")) {
			MdlPdtCommonEntity entity = new MdlPdtCommonEntity();
			entity.id = products.get(Long.valueOf(id).intValue()).awbFundID;
			entity.type = MdlPdtType.MF.getDescrible();
			entity.ext = new HashMap<String, String>();
			entity.ext.put("subType", MdlPdtMFType.CurrencyFund.getSubType());
			// With a non-Activity context the click does nothing.
			if(context instanceof Activity){
				new MdlPdtProductorJumpController((Activity)context,entity).goToPage();
			}
		}else {
			MdlPdtCommonEntity entity = new MdlPdtCommonEntity();
			entity.id = products.get(Long.valueOf(id).intValue()).awbFundID;
			entity.type = MdlPdtType.MF.getDescrible();
			if(context instanceof Activity){
				new MdlPdtProductorJumpController((Activity)context,entity).goToPage();
			}
		}
	}
}
