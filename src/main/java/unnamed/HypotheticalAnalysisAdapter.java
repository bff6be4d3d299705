/*
 * Renders rows with a name, a product id, a signed return percentage and two horizontal bars
 * comparing start and end values. When a row view is first inflated, the end bar's background and
 * both bars' layout sizes are stored as view tags. Later binds read those tags back. A recycled
 * row therefore regains the original background after a zero-end row swapped it, and the original
 * sizes when its own end value is zero. Otherwise the larger value gets a 150 dp bar and the
 * smaller one a bar scaled by their ratio.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.entity.HypotheticalAnalysiEntity;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.intector.ViewHolder;

import java.util.List;

public class HypotheticalAnalysisAdapter extends BaseAdapter {
	private List<HypotheticalAnalysiEntity> entities;

	private Context context;

	public HypotheticalAnalysisAdapter(Context context , List<HypotheticalAnalysiEntity> entities) {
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
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_history_simuklate_product, null);
			View inflatedEnd = convertView.findViewById(R.id.view_end);
			// The background is tagged under the view_end key so it can be restored when a nonzero
			// end value reuses a view whose background was swapped.
			inflatedEnd.setTag(R.id.view_end, inflatedEnd.getBackground());
			// Both bars keep their sizes under the view_stray key; using a different key keeps the
			// end bar's background tag and size tag apart.
			saveInitialSize(inflatedEnd);
			saveInitialSize(convertView.findViewById(R.id.view_stray));
		}
		TextView text_title = (TextView) ViewHolder.findCachedView(convertView, R.id.text_title);
		TextView text_number = (TextView) ViewHolder.findCachedView(convertView, R.id.text_number);
		TextView text_star = (TextView) ViewHolder.findCachedView(convertView, R.id.text_star);
		TextView text_end = (TextView) ViewHolder.findCachedView(convertView, R.id.text_end);
		RelativeLayout layout_back = (RelativeLayout) ViewHolder.findCachedView(convertView, R.id.layout_back);
		TextView text_percentage = (TextView) ViewHolder.findCachedView(convertView, R.id.text_percentage);
		View view_stray = ViewHolder.findCachedView(convertView, R.id.view_stray);
		View view_end = ViewHolder.findCachedView(convertView, R.id.view_end);

		ViewHelper.setTextOrEmpty(text_title, entities.get(position).getProductName());

		// Product type BP hides the product id; any other code shows it.
		if("BP".equals(entities.get(position).getProductTypeCode())){
			text_number.setVisibility(View.GONE);
		}else{
			text_number.setVisibility(View.VISIBLE);
			ViewHelper.setTextOrEmpty(text_number, entities.get(position).getProductID());
		}
		// A return of zero or above is red-toned and a negative one green-toned. A null return
		// prints 0.00% and leaves the color and background a recycled row already had.
		if (entities.get(position).getReturn() != null) {
			if (entities.get(position).getReturn() >= 0) {
				text_percentage.setTextColor(context.getResources().getColor(R.color.ui2_text_ed6d4a));
				layout_back.setBackgroundResource(R.drawable.fragment_red_circle);
			} else {
				text_percentage.setTextColor(context.getResources().getColor(R.color.ui2_text_41a899));
				layout_back.setBackgroundResource(R.drawable.fragment_green_circle);
			}
			// The percent sign is wrapped in two small tags so it renders smaller than the number.
			text_percentage.setText(Html.fromHtml(CommonUtils.formatMoney(entities.get(position).getReturn()) + "<small><small>%</small></small>"));
		} else {
			text_percentage.setText(Html.fromHtml("0.00" + "<small><small>%</small></small>"));
		}

		CommonUtils.setMoneyText(text_star, entities.get(position).getStartValue());
		CommonUtils.setMoneyText(text_end, entities.get(position).getEndValue());
		// A zero end value swaps the end bar's background and restores the inflated bar sizes,
		// which also keeps the ratio branches below from dividing by zero.
		if (entities.get(position).getEndValue() == 0) {
			view_end.setBackgroundResource(R.drawable.fragment_bank_gralback);
			restoreInitialSize(view_stray);
			restoreInitialSize(view_end);
		} else {
			view_end.setBackgroundDrawable((Drawable) view_end.getTag(R.id.view_end));
			// Start below end: the end bar is fixed at 150 dp, and the start bar is 150 dp times
			// start divided by end.
			if (entities.get(position).getStartValue() < entities.get(position).getEndValue()) {
				ViewGroup.LayoutParams layoutParams = view_end.getLayoutParams();
				layoutParams.width = CommonUtils.dipToPx(context, 150);
				layoutParams.height = CommonUtils.dipToPx(context, 10);
				view_end.setLayoutParams(layoutParams);

				double per = (entities.get(position).getStartValue() / entities.get(position).getEndValue()) * 150;
				ViewGroup.LayoutParams layoutParamss = view_stray.getLayoutParams();
				layoutParamss.width = CommonUtils.dipToPx(context, (float) per);
				layoutParamss.height = CommonUtils.dipToPx(context, 10);
				view_stray.setLayoutParams(layoutParamss);
			} else {
				ViewGroup.LayoutParams layoutParams = view_stray.getLayoutParams();
				layoutParams.width = CommonUtils.dipToPx(context, 150);
				layoutParams.height = CommonUtils.dipToPx(context, 10);
				view_stray.setLayoutParams(layoutParams);

				double per = (entities.get(position).getEndValue() / entities.get(position).getStartValue()) * 150;
				ViewGroup.LayoutParams layoutParamss = view_end.getLayoutParams();
				layoutParamss.width = CommonUtils.dipToPx(context, (float) per);
				layoutParamss.height = CommonUtils.dipToPx(context, 10);
				view_end.setLayoutParams(layoutParamss);
			}
		}

		return convertView;
	}

	/**
	 * Stores the layout-params width and height as given, which may be match or wrap constants
	 * rather than pixels, so restoring them returns the layout's own sizing.
	 */
	private static void saveInitialSize(View v) {
		ViewGroup.LayoutParams lp = v.getLayoutParams();
		v.setTag(R.id.view_stray, new int[] {lp.width, lp.height});
	}

	/**
	 * Requires that saveInitialSize has run on the same view, which happens on inflation; index 0
	 * holds the width and index 1 the height.
	 */
	private static void restoreInitialSize(View v) {
		int[] size = (int[]) v.getTag(R.id.view_stray);
		ViewGroup.LayoutParams lp = v.getLayoutParams();
		lp.width = size[0];
		lp.height = size[1];
		v.setLayoutParams(lp);
	}
}
