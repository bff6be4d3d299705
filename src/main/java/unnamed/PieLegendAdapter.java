/*
 * Supplies the legend rows shown beside a pie chart, one per PieLegendItem. Each row gets a colour
 * swatch, a label and two percentage values in the item's colour. A key of "-1" marks a row with
 * smaller gray values and no swatch. Row views are cached by key for the adapter's life. Once the
 * last row is bound, every cached label is set to the widest label measured so far so the columns
 * line up.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.intector.ViewHolder;
import cn.com.dalrelix.zalnetix.sdk.widget.imageview.RoundImageDrawable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class PieLegendAdapter extends BaseAdapter {
	private List<PieLegendItem> items;
	private Context context;
	/**
	 * Largest measured label width in pixels; it only ever grows.
	 */
	private int maxLabelWidth = 0;

	/**
	 * Maps each item key to its inflated row; items with equal keys share one view.
	 */
	private HashMap<String, View> viewCache = new HashMap<String, View>();

	public PieLegendAdapter(Context context, List<PieLegendItem> items) {
		super();
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The key cache replaces convertView recycling: each key is inflated once, and the
		// convertView passed in is ignored.
		convertView = viewCache.get(items.get(position).key);
		
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.layout_part_pie_radius_view_bodong_cell, parent, false);
			viewCache.put(items.get(position).key, convertView);
		}
	
		final PieLegendItem item = items.get(position);

		TextView maker = (TextView) ViewHolder.findCachedView(convertView, R.id.id_precentValueType);
		int width = 36, height = 80;

		// A 36 by 80 pixel bitmap filled with the item colour becomes the rounded swatch behind
		// the marker text.
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		PaintFlagsDrawFilter filter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
		canvas.setDrawFilter(filter);

		canvas.drawColor(item.color);
		canvas.save();

		try{
			// Rows keyed "-1" get no swatch; any exception while building the swatch is swallowed,
			// leaving the marker background unchanged.
			if(!"-1".equals(item.key)){
				RoundImageDrawable d = new RoundImageDrawable(bitmap, 0, 0);
				maker.setBackgroundDrawable(d);
			}
		}
		catch(Exception e){}

		 TextView labelView =
		 (TextView)ViewHolder.findCachedView(convertView, R.id.id_describle);
		 ViewHelper.setTextOrEmpty(labelView, item.label);
		 // Measuring with UNSPECIFIED specs gives the label's natural width, whatever its current
		 // layout params are.
		 labelView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		 int locLabelWidth = labelView.getMeasuredWidth();
		 maxLabelWidth =  (maxLabelWidth >= locLabelWidth ? maxLabelWidth :locLabelWidth); 
		 //刷新宽度
		 if(maxLabelWidth != 0 && position == getCount() - 1){
			 adjustLabelWidth(maxLabelWidth, viewCache  );
		 }
		 
		 labelView.setVisibility(View.VISIBLE);
		
		TextView value1View = (TextView) ViewHolder.findCachedView(convertView, R.id.id_precentValue1_desc);
		value1View.setTextColor(item.color);
		ViewHelper.setPercentText(value1View, item.value1);

		TextView value2View = (TextView) ViewHolder.findCachedView(convertView, R.id.id_precentValue2_desc);
		value2View.setTextColor(item.color);
		ViewHelper.setPercentText(value2View, item.value2);
		
		// Overrides the item colour set above, so "-1" rows show their values as size 13 gray
		// text.
		if("-1".equals(item.key)){
			value1View.setTextSize(13);
			value2View.setTextSize(13);
			int colorValue = Color.parseColor("#DEDEDE");
			value1View.setTextColor(colorValue);
			value2View.setTextColor(colorValue);
		}
		
		View line = ViewHolder.findCachedView(convertView, R.id.line);
		// Hides the divider under the last row only.
		if(items.size() -1 == position){
			line.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}
	
	/**
	 * Gives every cached row's label the same width, full parent height and left, vertically
	 * centred gravity; each cached view must be a ViewGroup containing the label id.
	 */
	public void adjustLabelWidth(int labelWidth ,  HashMap<String,View> viewCache  ){
		Iterator<View> it = viewCache.values().iterator();
		while (it.hasNext()) {
			ViewGroup  v = (ViewGroup ) it.next();
			TextView labelView =
					 (TextView) v.findViewById(R.id.id_describle);
		
			 context.getResources().getDimension(R.dimen.interval_dpsize_70); 
			 LinearLayout.LayoutParams  l = new LinearLayout.LayoutParams(labelWidth,
					 LinearLayout.LayoutParams.MATCH_PARENT );
			 l.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL ;
			 labelView.setLayoutParams(l);
			 labelView.requestLayout();
		}
	}
}
