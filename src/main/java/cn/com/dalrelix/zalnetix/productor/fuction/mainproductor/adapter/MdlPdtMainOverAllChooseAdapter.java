/*
 * Shows a fixed array of option strings, one text view per row. Each row switches between a yellow
 * background with white text and a white background with grey text. getView always draws rows in
 * the plain style. Callers then mark rows as chosen or not chosen with setSelectViewChange and
 * setNoSelectViewChange on a row view that is already bound.
 */
package cn.com.dalrelix.zalnetix.productor.fuction.mainproductor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.productor.entity.MdlPdtSelectOptionViewStatus;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.intector.ViewHolder;

public class MdlPdtMainOverAllChooseAdapter extends BaseAdapter implements MdlPdtSelectOptionViewStatus {

	private Context context;
	String[] targets;
	public MdlPdtMainOverAllChooseAdapter(Context context,String[] targets) {
		this.context = context;
		this.targets = targets;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if(view==null){
			// Inflating with a null parent ignores the layout parameters of the layout's root. A
			// recycled row skips this step and is only restyled.
			view = LayoutInflater.from(context).inflate(R.layout.mdl_pdt_adapter_main_choose_default, null);
		}
		// Resetting each bound row to the plain style clears a selected look left on a recycled
		// view.
		setSelectViewNormal( position, view);
		return view;
	}

	@Override
	public Object getItem(int position) {
		return targets[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getCount() {
		return targets.length;
	}

	@Override
	public void setSelectViewChange(int position, View hasChangeView) {
		TextView text = (TextView)ViewHolder.findCachedView(hasChangeView, R.id.choosecontent);
		text.setBackgroundResource(R.drawable.mdl_pdt_fragment_product_choose_select_yellow);
		text.setText(targets[position]);
		text.setTextColor(context.getResources().getColor(R.color.white));
	}

	@Override
	public void setNoSelectViewChange(int position, View hasChangeView) {
		TextView text = (TextView)ViewHolder.findCachedView(hasChangeView, R.id.choosecontent);
		text.setBackgroundResource(R.drawable.mdl_pdt_fragment_product_choose_select_white);
		text.setText(targets[position]);
		text.setTextColor(context.getResources().getColor(R.color.text_6c6c6c));
	}

	@Override
	public void setSelectViewNormal(int position, View hasChangeView) {
		TextView text = (TextView)ViewHolder.findCachedView(hasChangeView, R.id.choosecontent);
		text.setBackgroundResource(R.drawable.mdl_pdt_fragment_product_choose_select_white);
		text.setText(targets[position]);
		text.setTextColor(context.getResources().getColor(R.color.text_6c6c6c));
	}

	public String[] getTargets() {
		return targets;
	}

}
