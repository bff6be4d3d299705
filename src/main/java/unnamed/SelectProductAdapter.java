/*
 * Shows funds with a CheckBox on each row, tracks which fund IDs are checked, and opens a fund's
 * detail page on tap. getView binds a new CheckedChangeListener to each row's box and then sets
 * the box from the product's check flag. The flag in each product and the shared selectedIds set
 * are therefore updated together by that listener. Callers read the selection through
 * getSelectedIds. onItemClick builds a descriptor from the fund's main type and sub-types, and
 * navigates only when the main type is present.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.entity.ProductInfoEntity;
import cn.com.dalrelix.zalnetix.productor.entity.MdlPdtCommonEntity;
import cn.com.dalrelix.zalnetix.productor.net.control.MdlPdtProductorJumpController;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.intector.ViewHolder;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SelectProductAdapter extends BaseAdapter implements
		OnItemClickListener {
	private Context context;//上下文环境
	//存储单个产品信息的结构体
	List<ProductInfoEntity> products;

	/**
	 * The fund IDs of checked rows. It is package-private so CheckedChangeListener can add and
	 * remove IDs as boxes toggle.
	 */
	Set<String> selectedIds;


	public SelectProductAdapter(Context context,
								List<ProductInfoEntity> products) {
		super();
		this.context = context;
		this.products = products;
		selectedIds = new HashSet<String>();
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
	public View getView(int selectPos, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(
					R.layout.adapt_select_products_fund, null);
		}
		TextView fundTitle = ViewHolder.findCachedView(view,
				R.id.product_title);//基金标题
		TextView fundIncome = ViewHolder.findCachedView(view,
				R.id.product_oneyeare_earnings);//近1年收益
		TextView incomeDes = ViewHolder.findCachedView(view,
				R.id.product_oneyeare_dsc);//近1年收益说明
		TextView fundNumber = ViewHolder.findCachedView(view,
				R.id.product_number);//基金代码
		CheckBox selectBox = ViewHolder.findCachedView(view,
				R.id.select_box);//选择框
		ViewHelper.setTextOrEmpty(fundTitle, products.get(selectPos).getFundName());
		ViewHelper.setTextOrEmpty(fundNumber, products.get(selectPos).getAwbFundID());
		YieldTextUtils.setYieldColoredText(context, fundIncome, incomeDes, products.get(selectPos).getYearReturn(), products.get(selectPos).getReturn_3m(),products.get(selectPos).getAssetType()
				,products.get(selectPos).getValue(),products.get(selectPos).getReturn_3m_text());
		// The listener is replaced before setChecked is called. On a recycled view, setChecked
		// would otherwise fire the old listener, which is bound to the previous position, and
		// change that row's flag and selection.
		selectBox.setOnCheckedChangeListener(new CheckedChangeListener(this,selectPos));//给每个CheckBox设置监听
			
		// Any non-empty flag counts as checked. The listener writes "Y" when a box is checked and
		// "" when it is cleared.
		if (CommonUtils.isNotEmpty(products.get(selectPos).getIscheck())) {
			selectBox.setChecked(true);
		} else {
			selectBox.setChecked(false);
		}

		// When both a rate and its name are present, they overwrite the yield text and label set
		// above.
		if (products.get(selectPos).rate != null && products.get(selectPos).rateName != null) {
			PercentTextUtils.setPercentText(fundIncome, products.get(selectPos).rate, false);
			ViewHelper.setTextOrEmpty(incomeDes, products.get(selectPos).rateName);
		}

		return view;
	}

	/**
	 * 当点击每一个Item 跳转到产品详细页面
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (id == -1) {
			return;
		}

		// The id is the index into products, because getItemId returns the position. An id of -1
		// is skipped above.
		ProductInfoEntity entity = products.get(Long.valueOf(id).intValue());

		MdlPdtCommonEntity mdlPdtCommonEntity = new MdlPdtCommonEntity();
		mdlPdtCommonEntity.id = entity.awbFundID;
		mdlPdtCommonEntity.type = entity.mainType;
		mdlPdtCommonEntity.ext = new HashMap<String, String>();
		mdlPdtCommonEntity.ext.put("subType", entity.subType);
		mdlPdtCommonEntity.ext.put("secondSubType", entity.secondSubType);
		// A fund without a main type is not opened.
		if(mdlPdtCommonEntity.type != null){
			new MdlPdtProductorJumpController(context,mdlPdtCommonEntity).goToPage();
		}
	}

	/**
	 * Returns the live set, not a copy, so later checks and unchecks show up in it.
	 */
	public Set<String> getSelectedIds() {
		return selectedIds;
	}

}
