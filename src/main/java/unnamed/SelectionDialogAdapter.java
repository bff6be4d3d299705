/*
 * Single-choice list for a dialog. Each row shows an item's name, uses the item's icon as the
 * check box drawable, and shows a marker when the item's big value is above zero. Only the
 * selected position's box is checked. A click reports the old and new positions to the
 * DialogResultListener, records the new position and the clicked text view, and redraws the list
 * so the check moves.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.entity.FinaceBaseDataEntity;
import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.DialogResultListener;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.intector.ViewHolder;

import java.math.BigDecimal;
import java.util.List;

public class SelectionDialogAdapter extends BaseAdapter implements
		AdapterView.OnItemClickListener {

	private Context context;
	/** -1未选 */
	private int selectedPosition = -1;
	private List<FinaceBaseDataEntity> items;
	private DialogResultListener resultListener;
	TextView selectedView;
	/**
	 * Set only when the starting selection is 0 or more; otherwise it stays at the default 0.
	 */
	private int initialPosition;

	public SelectionDialogAdapter(Context context,
			List<FinaceBaseDataEntity> items, int selectedPosition,
			DialogResultListener resultListener) {
		this.context = context;
		this.items = items;
		this.resultListener = resultListener;
		this.selectedPosition = selectedPosition;
		if (selectedPosition >= 0) {
			this.initialPosition = selectedPosition;
		}

	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_input_number, null);
		}

		ImageView img_icom = (ImageView) ViewHolder.findCachedView(convertView, R.id.img_icom);
		TextView textView = (TextView) ViewHolder.findCachedView(convertView, R.id.text);
		CheckBox select_box = (CheckBox) ViewHolder.findCachedView(convertView, R.id.select_box);
		// BigDecimal.compareTo ignores scale, so 0.00 counts as zero and hides the marker.
		if (items.get(position).getBigValue().compareTo(new BigDecimal(0)) > 0 ) {
			img_icom.setVisibility(View.VISIBLE);
		} else {
			img_icom.setVisibility(View.GONE);
		}

		// selectedView is updated as a side effect of binding, so it points at whichever view last
		// drew the selected position.
		if (selectedPosition == position) {
			select_box.setChecked(true);
			selectedView = textView;
		} else {
			select_box.setChecked(false);
		}
		textView.setText(items.get(position).getName());
		select_box.setButtonDrawable(items.get(position).getIcon());
		return convertView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		TextView textView = (TextView) ViewHolder.findCachedView(view, R.id.text);
		// The listener gets the previous position before it is overwritten; with no earlier choice
		// that value is -1.
		resultListener.onResultSelect(this.selectedPosition, position);
		selectedView = textView;
		selectedPosition = position;
		// Redrawing lets getView check the new position's box and uncheck all the others.
		notifyDataSetChanged();
	}

	public TextView getSelectedView() {
		return selectedView;
	}
}
