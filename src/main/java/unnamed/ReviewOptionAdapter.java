/*
 * Lists the selectors of a single review question, one row each. A row shows a letter derived from
 * its position and the selector's describle text. Rows reuse convertView.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.entity.ClientReviewsQuestionSelectorEntity;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.intector.ViewHolder;

import java.util.List;

public class ReviewOptionAdapter extends BaseAdapter {

	private Context context;
	private List<ClientReviewsQuestionSelectorEntity> entities;

	public ReviewOptionAdapter(Context context, List<ClientReviewsQuestionSelectorEntity> entities) {
		super();
		this.context = context;
		this.entities = entities;
	}

	@Override
	public int getCount() {
		return entities.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null)
			convertView = LayoutInflater.from(context).inflate(R.layout.layout_part_revies_item, null);

		// The letter is written into the view with ID text_percentage, and the description into
		// text_answer.
		TextView rb = (TextView) ViewHolder.findCachedView(convertView, R.id.text_percentage);
		TextView tv = (TextView) ViewHolder.findCachedView(convertView, R.id.text_answer);
		// The letter depends only on position, so 0 gives "A" and 2 gives "C".
		setOptionLetter(rb, position);

		tv.setText(entities.get(position).describle);

		return convertView;
	}


	/**
	 * Positions 0 to 6 map to A to G; for larger positions the text is not set, so a recycled row
	 * keeps whatever letter it showed before.
	 */
	private void setOptionLetter(TextView textView, int position) {

		switch (position) {
			case 0:
				textView.setText("A");
				break;
			case 1:
				textView.setText("B");
				break;
			case 2:
				textView.setText("C");
				break;
			case 3:
				textView.setText("D");
				break;
			case 4:
				textView.setText("E");
				break;
			case 5:
				textView.setText("F");
				break;
			case 6:
				textView.setText("G");
				break;
			default:
				break;
		}
	}

}
