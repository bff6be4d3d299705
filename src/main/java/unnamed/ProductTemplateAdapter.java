package unnamed;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.entity.InvestTemplateProductEntity;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.intector.ViewHolder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The products of an investment template with their weights in percent. While editable, each
 * weight can be typed in; the total then shows on the seek bar and, outside save mode, as "N%" on
 * the progress button, and the listener hears of the change.
 */
public class ProductTemplateAdapter extends BaseAdapter {

	private final Activity activity;
	private final List<InvestTemplateProductEntity> products;
	private final TextView progressText;
	private final SeekBar seekBar;
	private final PercentChangeListener listener;
	private final Set<String> selectedIds = new HashSet<String>();
	private boolean editable = false;
	private boolean saveMode = false;

	public ProductTemplateAdapter(Activity activity, List<InvestTemplateProductEntity> products, TextView progressText,
			SeekBar seekBar, PercentChangeListener listener) {
		this.activity = activity;
		this.products = products;
		this.progressText = progressText;
		this.seekBar = seekBar;
		this.listener = listener;
		collectIds();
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
		View row = LayoutInflater.from(activity).inflate(R.layout.mdl_pdt_fragment_product_invest_template_adapter_input,
				parent, false);
		ViewUtils.setText((TextView) ViewHolder.findCachedView(row, R.id.tvTitle), product.productName);
		ViewUtils.setVisibility(ViewHolder.findCachedView(row, R.id.fragment_invest_template_delete), View.GONE);
		EditText input = ViewHolder.findCachedView(row, R.id.edit_percent);
		input.setText(product.weight == null ? "" : String.valueOf(product.weight.intValue()));
		input.setEnabled(editable);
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
				showTotal();
				if (listener != null) {
					listener.onWeightsChanged(true);
				}
			}
		});
		return row;
	}

	private void showTotal() {
		int total = computeTotal();
		if (seekBar != null) {
			seekBar.setProgress(total);
		}
		if (!saveMode && progressText != null) {
			progressText.setText(total + "%");
		}
	}

	/** The sum of the weights, in whole percent. */
	public int computeTotal() {
		return (int) Math.round(getTotalPercent());
	}

	public double getTotalPercent() {
		double total = 0;
		for (InvestTemplateProductEntity product : products) {
			if (product.weight != null && product.weight > 0) {
				total += product.weight;
			}
		}
		return total;
	}

	/** The products that carry a weight, as the template is saved. */
	public List<InvestTemplateProductEntity> collectWeightedProducts() {
		List<InvestTemplateProductEntity> weighted = new ArrayList<InvestTemplateProductEntity>();
		for (InvestTemplateProductEntity product : products) {
			if (product.weight != null && product.weight > 0) {
				weighted.add(product);
			}
		}
		return weighted;
	}

	public Set<String> getSelectedIds() {
		return selectedIds;
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
		notifyDataSetChanged();
	}

	/** In save mode the progress button keeps its "保存" label while weights change. */
	public void setSaveMode(boolean saveMode) {
		this.saveMode = saveMode;
	}

	/** Shows the list again after it changed, editable or not. */
	public void refreshData(boolean editable) {
		setEditable(editable);
	}

	@Override
	public void notifyDataSetChanged() {
		collectIds();
		super.notifyDataSetChanged();
	}

	private void collectIds() {
		selectedIds.clear();
		for (InvestTemplateProductEntity product : products) {
			selectedIds.add(product.productId);
		}
	}
}
