package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * The sort orders of the ranking list, one label a row.
 */
public class OrderLabelAdapter extends ArrayAdapter<String> {

	public OrderLabelAdapter(Context context, String[] labels) {
		super(context, android.R.layout.simple_list_item_1, labels);
	}
}
