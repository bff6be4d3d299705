package unnamed;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.entity.InvestTemplateProductEntity;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.intector.ViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The products of the advisor's investment template, each with its weight in percent to type in.
 * In delete mode each row also shows a delete icon. Every change tells the listener the new
 * total. A row's view is kept per product, so the field being typed in keeps its focus.
 */
public class InputTemplateAdapter extends BaseAdapter {
	private final OnPercentChangeListener listener;
	private final Activity activity;
	private final List<InvestTemplateProductEntity> products;
	private final Map<String, View> templateViews = new HashMap<String, View>();
	private boolean deleteMode = false;
	private EditText focusedEditText;

	public InputTemplateAdapter(OnPercentChangeListener listener, Activity activity, List<InvestTemplateProductEntity> products) {
		this.listener = listener;
		this.activity = activity;
		this.products = products;
	}

	/** The kept row views; cleared when the products are replaced. */
	public Map<String, View> getTemplateViews() {
		return templateViews;
	}

	/** The weight field last focused, so the screen can close the keyboard. */
	public EditText getFocusedEditText() {
		return focusedEditText;
	}

	public void setDeleteMode(boolean deleteMode) {
		this.deleteMode = deleteMode;
		notifyDataSetChanged();
	}

	/** The sum of the weights, in whole percent. */
	public int getTotalPercent() {
		double total = 0;
		for (InvestTemplateProductEntity product : products) {
			if (product.weight != null && product.weight > 0) {
				total += product.weight;
			}
		}
		return (int) Math.round(total);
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
		final InvestTemplateProductEntity product = products.get(position);
		View row = templateViews.get(product.productId);
		if (row == null) {
			row = LayoutInflater.from(activity).inflate(R.layout.mdl_pdt_fragment_product_invest_template_adapter_input, parent, false);
			templateViews.put(product.productId, row);
			final EditText input = ViewHolder.findCachedView(row, R.id.edit_percent);
			input.setText(product.weight == null ? "" : String.valueOf(product.weight.intValue()));
			input.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if (hasFocus) {
						focusedEditText = input;
					}
				}
			});
			input.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				@Override
				public void afterTextChanged(Editable s) {
					Double weight = DecimalFormatter.parse(s.toString());
					product.weight = weight == null ? 0.0 : weight;
					listener.onPercentChange(getTotalPercent());
				}
			});
			ViewHolder.findCachedView(row, R.id.fragment_invest_template_delete).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					products.remove(product);
					templateViews.remove(product.productId);
					notifyDataSetChanged();
					listener.onPercentChange(getTotalPercent());
				}
			});
		}
		ViewUtils.setText((TextView) ViewHolder.findCachedView(row, R.id.tvTitle), product.productName);
		ViewUtils.setVisibility(ViewHolder.findCachedView(row, R.id.fragment_invest_template_delete), deleteMode ? View.VISIBLE : View.GONE);
		return row;
	}
}
