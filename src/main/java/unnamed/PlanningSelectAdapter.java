/*
 * Each bind reuses a recycled view or inflates a new one. bindView then attaches or reuses a
 * PlanningViewHolder2 kept in the view's tag, fills the plan name and creation time, and shows or
 * hides the marker image from selectedId. onItemClick stores the tapped index and calls
 * notifyDataSetChanged, so every visible row redraws its marker.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;

import cn.com.dalrelix.zalnetix.finance.secret.entity.PlanningInfoEntity;
import cn.com.dalrelix.zalnetix.sdk.R;

import java.util.List;

/**
 * Single-choice list of plans; selecting a row enables the next button.
 */
public class PlanningSelectAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
	
	private Context context;
	
	private List<PlanningInfoEntity> planList;
	
	private LayoutInflater inflater;
	/**
	 * Index of the chosen row, or -1 before any tap. It is compared with row positions, which
	 * works because getItemId returns the position.
	 */
	private long selectedId = -1;
	
	Button nextButton;
	
	/**
	 * Constructor
	 * 
	 * @param context
	 * @param planList
	 * @param nextButton
	 */
	public PlanningSelectAdapter(Context context, List<PlanningInfoEntity> planList, Button nextButton) {
		this.context = context;
		this.planList = planList;
		this.inflater = LayoutInflater.from(context);
		this.nextButton = nextButton;
	}
	
	@Override
	public int getCount() {
		return planList.size();
	}
	
	@Override
	public Object getItem(int i) {
		return planList.get(i);
	}
	
	@Override
	public long getItemId(int i) {
		return i;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		if (convertView == null) {
			view = createView(position, parent);
		} else {
			view = convertView;
		}
		
		bindView(position, view);
		
		return view;
	}
	
	public View createView(int position, ViewGroup parent) {
		// Passing the parent with attachToRoot false keeps the row's layout params without adding
		// the view to the list yet.
		return inflater.inflate(R.layout.adapter_planning_selectshow_foruser, parent, false);
	}

	public void bindView(int position, View container) {
		PlanningViewHolder2 holder = (PlanningViewHolder2) container.getTag();
		
		// A new view has no tag yet: ViewInjector2 gets the holder, the view and the R.id class,
		// and the holder is stored in the tag so later binds of this view skip this step.
		if (holder == null) {
			holder = new PlanningViewHolder2(this);
			ViewInjector2.getInstance().inject(holder, container, R.id.class);
			
			container.setTag(holder);
		}
		
		PlanningInfoEntity item = (PlanningInfoEntity) getItem(position);
		
		if (item != null) {
			ViewInjector2.bind(holder);
			
			if (item.planName != null) {
				String text = item.planName + "";
					holder.nameText.setText(text);
					holder.nameText.setVisibility(View.VISIBLE);
			}
			
			if (item.planName != null) {
				String text = item.planName + "";
					holder.nameText.setText(text);
					holder.nameText.setVisibility(View.VISIBLE);
			} else {
				holder.nameText.setVisibility(View.GONE);
			}
			
			// A null creation date hides the time view, so a reused row does not keep the previous
			// plan's date.
			if (item.createdDate != null) {
				ViewHelper.setAnyText(holder.timeText, ViewHelper.parseDate(item.getCreatedDate(), false));
				holder.timeText.setVisibility(View.VISIBLE);
			} else {
				holder.timeText.setVisibility(View.GONE);
			}
		}
		
		// The marker is set outside the item null check, so each bind either shows or hides it;
		// with selectedId 2, only position 2 shows the image.
		if( selectedId != -1 && selectedId == position ) {
			holder.customerImage.setVisibility(View.VISIBLE);
		} else {
			holder.customerImage.setVisibility(View.GONE);
		}
	}
	
	
	public List<PlanningInfoEntity> getPlanList() {
		return planList;
	}

	@Override
	public void onItemClick(AdapterView<?> l, View v, int position, long id) {
		
		if( id == -1)
			return;
		
		// Nothing in this adapter disables the button again, so it stays enabled after the first
		// valid tap.
		nextButton.setEnabled(true);
		
		// The id is narrowed to an int index before it is stored, and notifyDataSetChanged then
		// redraws the old and new selected rows.
		selectedId = Long.valueOf(id).intValue();
		notifyDataSetChanged();
	}

	public long getSelectedId() {
		return selectedId;
	}
	
	
}
