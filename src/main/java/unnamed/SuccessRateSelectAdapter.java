/*
 * Each bind reuses a recycled view or inflates adapter_planning_selectshow. bindView caches a
 * SuccessRateViewHolder in the view's tag and fills the success rate, plan name and creation date,
 * hiding any that are null. It then shows or hides the marker image from selectedId. onItemClick
 * stores the tapped index, enables the button and calls notifyDataSetChanged, so every visible row
 * redraws its marker.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;

import cn.com.dalrelix.zalnetix.finance.secret.entity.FinanceReportInfoEntity;
import cn.com.dalrelix.zalnetix.sdk.R;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Single-choice list of reports with their success rate; selecting a row enables the next button.
 */
public class SuccessRateSelectAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
	
	private Context context;
	
	private List<FinanceReportInfoEntity> reportList;
	
	private LayoutInflater inflater;
	/**
	 * -1 means nothing chosen; any other value is a row position, which matches because getItemId
	 * returns the position.
	 */
	private long selectedId = -1;
	
	Button nextButton;
	
	/**
	 * Constructor
	 * 
	 * @param context
	 * @param reportList
	 */
	public SuccessRateSelectAdapter(Context context, List<FinanceReportInfoEntity> reportList, Button nextButton) {
		this.context = context;
		this.reportList = reportList;
		this.inflater = LayoutInflater.from(context);
		this.nextButton = nextButton;
	}
	
	@Override
	public int getCount() {
		return reportList.size();
	}
	
	@Override
	public Object getItem(int i) {
		return reportList.get(i);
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
		return inflater.inflate(R.layout.adapter_planning_selectshow, parent, false);
	}

	public void bindView(int position, View container) {
		SuccessRateViewHolder holder = (SuccessRateViewHolder) container.getTag();
		
		// A new view has no tag yet: ViewInjector2 gets the holder, the view and the R.id class,
		// and the holder is stored in the tag so later binds of this view reuse it.
		if (holder == null) {
			holder = new SuccessRateViewHolder(this);
			ViewInjector2.getInstance().inject(holder, container, R.id.class);
			
			container.setTag(holder);
		}
		
		FinanceReportInfoEntity item = (FinanceReportInfoEntity) getItem(position);
		
		if (item != null) {
			ViewInjector2.bind(holder);
			
			if (item.success != null) {
				// The "#" pattern prints no decimals and DecimalFormat rounds half-even by
				// default: 0.125 gives 12.5, shown as "12%", while 0.876 gives 87.6, shown as
				// "88%".
				String result = new DecimalFormat("#").format(item.success * 100);
				holder.successText.setText(result + "%");
				holder.successText.setVisibility(View.VISIBLE);
			} else {
				holder.successText.setVisibility(View.GONE);
			}
			
			if (item.planName != null) {
				String text = item.planName + "";
				holder.nameText.setText(text);
				holder.nameText.setVisibility(View.VISIBLE);
			} else {
				holder.nameText.setVisibility(View.GONE);
			}
			
			if (item.createdDate != null) {
				ViewHelper.setDateText(holder.timeText, item.createdDate);
				holder.timeText.setVisibility(View.VISIBLE);
			} else {
				holder.timeText.setVisibility(View.GONE);
			}
		}
		
		// The marker is set outside the item null check, so each bind shows or hides it; with
		// selectedId 1, only position 1 shows the image.
		if( selectedId != -1 && selectedId == position ) {
			holder.customerImage.setVisibility(View.VISIBLE);
		} else {
			holder.customerImage.setVisibility(View.GONE);
		}
	}
	
	
	public List<FinanceReportInfoEntity> getReportList() {
		return reportList;
	}
	
	@Override
	public void onItemClick(AdapterView<?> l, View v, int position, long id) {
		
		if( id == -1)
			return;
		
		// Nothing in this adapter disables the button again, so one valid tap keeps it enabled.
		nextButton.setEnabled(true);
		
		// The id is narrowed to an int index and stored, and notifyDataSetChanged redraws the rows
		// so the marker moves.
		selectedId = Long.valueOf(id).intValue();
		notifyDataSetChanged();
	}

	public long getSelectedId() {
		return selectedId;
	}
	
	
}
