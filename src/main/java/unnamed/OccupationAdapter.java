package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ListView;

import cn.com.dalrelix.zalnetix.finance.secret.entity.OccupationEntity;

import java.util.List;

/**
 * The occupations to pick one from, each shown as "parent - child"; a tap selects it (isSelect)
 * and unselects the others.
 */
public class OccupationAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

	private final Context context;
	private final List<OccupationEntity> occupations;

	public OccupationAdapter(Context context, List<OccupationEntity> occupations) {
		this.context = context;
		this.occupations = occupations;
	}

	@Override
	public int getCount() {
		return occupations.size();
	}

	@Override
	public Object getItem(int position) {
		return occupations.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CheckedTextView row = (CheckedTextView) (convertView != null ? convertView
				: LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_single_choice, parent, false));
		OccupationEntity occupation = occupations.get(position);
		String parentName = occupation.parentOccupationName == null ? "" : occupation.parentOccupationName;
		String childName = occupation.childOccupationName == null ? "" : occupation.childOccupationName;
		row.setText(parentName.length() > 0 && childName.length() > 0 ? parentName + " - " + childName : parentName + childName);
		row.setChecked(Boolean.TRUE.equals(occupation.isSelect));
		return row;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// A list with header views counts them in position.
		int index = parent instanceof ListView ? position - ((ListView) parent).getHeaderViewsCount() : position;
		for (int i = 0; i < occupations.size(); i++) {
			occupations.get(i).isSelect = i == index;
		}
		notifyDataSetChanged();
	}

	/** The selected occupation, or null when none is. */
	public OccupationEntity getSelectedOccupation() {
		for (OccupationEntity occupation : occupations) {
			if (Boolean.TRUE.equals(occupation.isSelect)) {
				return occupation;
			}
		}
		return null;
	}
}
