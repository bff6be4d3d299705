/*
 * Shows bank products one row per entity, with a checkbox whose state is read from the caller's
 * selected map, keyed by entity id. Each bind attaches a new BankProductClickListener that toggles
 * that map and reports to the listener. Tapping a row opens the product's page through
 * MdlPdtProductorJumpController. The map is shared with the caller, so toggles made here are
 * visible to it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.entity.BankProductInfoEntity;
import cn.com.dalrelix.zalnetix.productor.contrants.MdlPdtType;
import cn.com.dalrelix.zalnetix.productor.entity.MdlPdtCommonEntity;
import cn.com.dalrelix.zalnetix.productor.net.control.MdlPdtProductorJumpController;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.intector.ViewHolder;

import java.util.HashMap;
import java.util.List;

public class BankProductAdapter2 extends BaseAdapter implements AdapterView.OnItemClickListener {
	/**
	 * May be null; toggles then only change selected.
	 */
	BankProductSelectListener listener;
	/**
	 * Package-private so BankProductClickListener can add and remove entries.
	 */
	HashMap<Long, BankProductInfoEntity> selected;
	private Context context;
	private List<BankProductInfoEntity> entities; 
	
	public BankProductAdapter2(BankProductSelectListener listener,  Context context,HashMap<Long, BankProductInfoEntity> selected, List<BankProductInfoEntity> enties) {
		this.listener = listener;
		this.context = context;
		this.entities = enties;
		this.selected = selected;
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
		// The position doubles as the id, and onItemClick indexes entities with it.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.adapt_select_products_fund, null);
		}
		TextView product_title = (TextView) ViewHolder.findCachedView(convertView, R.id.product_title);
		TextView product_earnings = (TextView) ViewHolder.findCachedView(convertView, R.id.product_oneyeare_earnings);
		TextView product_dsc = (TextView) ViewHolder.findCachedView(convertView, R.id.product_oneyeare_dsc);
		TextView product_number = (TextView) ViewHolder.findCachedView(convertView,R.id.product_number);
		CheckBox chx = ViewHolder.findCachedView(convertView, R.id.select_box);
		
		product_title.setText(entities.get(position).productName);
		// The term gets a unit suffix appended, so a term of 30 shows as 30 followed by that unit.
		ViewHelper.setTextOrEmpty(product_number, entities.get(position).getProductTerm()+"天");
		
		ViewHelper.setTextOrEmpty(product_earnings, entities.get(position).getAnnualRate()+"%");
		product_dsc.setText(context.getResources().getString(R.string.fragment_fund_year_earning));
		
		final BankProductInfoEntity entity =entities.get(position);
		final Long id = entity.getId();
		// Checked state is set on every bind because convertView may be a recycled row that showed
		// another product.
		if (selected.containsKey(id)) {
			chx.setChecked(true);
		} else {
			chx.setChecked(false);
		}
		// A new listener per bind captures this row's position, id and entity, replacing any
		// listener left on a recycled row.
		chx.setOnClickListener(new BankProductClickListener(this, position, id,  entity));
		
		return convertView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		// An id of -1 is skipped; any other id equals the position from getItemId and indexes
		// entities directly.
		if (id == -1) return;
		MdlPdtCommonEntity entity = new MdlPdtCommonEntity();
		entity.id = entities.get(Long.valueOf(id).intValue()).awbBankProductId;
		entity.type = MdlPdtType.BP.getDescrible();
		// The jump needs an Activity; with any other Context the tap does nothing.
		if (context instanceof Activity) {
			new MdlPdtProductorJumpController((Activity) context, entity).goToPage();
		}
	}
	
}
