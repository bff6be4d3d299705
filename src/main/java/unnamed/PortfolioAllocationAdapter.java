package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.entity.FinaceBaseDataEntity;

import java.util.List;

/**
 * The portfolio's allocations, one row each: the allocation's name (labels[i]) over its parts,
 * each a name and its value (datas[i]).
 */
public class PortfolioAllocationAdapter extends BaseAdapter {
	final Context context;
	final List<List<FinaceBaseDataEntity>> datas;
	final List<String> labels;

	public PortfolioAllocationAdapter(Context context, List<List<FinaceBaseDataEntity>> datas, List<String> labels) {
		this.context = context;
		this.datas = datas;
		this.labels = labels;
	}

	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public Object getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LinearLayout row = new LinearLayout(context);
		row.setOrientation(LinearLayout.VERTICAL);
		int padding = DensityUtil2.toPx(context, 12);
		row.setPadding(padding, padding, padding, padding);
		TextView label = new TextView(context);
		label.setTypeface(Typeface.DEFAULT_BOLD);
		ViewHelper.setTextOrEmpty(label, labels.get(position));
		row.addView(label);
		for (FinaceBaseDataEntity part : datas.get(position)) {
			TextView partText = new TextView(context);
			partText.setText(part.name + "  " + part.value.toPlainString());
			row.addView(partText);
		}
		return row;
	}
}
