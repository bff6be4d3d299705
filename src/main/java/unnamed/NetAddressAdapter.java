/*
 * Shows Pois entries, each row giving the point's name and address from the item_net_address
 * layout. On a tap, the chosen Pois goes into a result Intent, and the hosting activity returns
 * RESULT_OK and finishes. The geocoder result given to the constructor is kept alongside the list
 * and exposed through a getter and setter.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.location.LocationGeocoderInverseResult;
import cn.com.dalrelix.zalnetix.finance.secret.location.LocationGeocoderInverseResult.Pois;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.intector.ViewHolder;

import java.util.List;

/**
 * Lists nearby addresses; picking one returns it to the calling activity.
 */
public class NetAddressAdapter extends BaseAdapter implements AdapterView.OnItemClickListener{
	
	private Activity activity;
	
	/**
	 * Held by reference and returned as is by getPoiList, so a caller that changes it must call
	 * notifyDataSetChanged before the list redraws.
	 */
	private List<Pois> poiList;
	
	/**
	 * Constructor
	 * 
	 * @param activity
	 * @param poiList
	 * @param result
	 */
	public NetAddressAdapter(Activity activity, List<Pois> poiList, LocationGeocoderInverseResult result) {
		this.activity = activity;
		this.poiList = poiList;
		this.result = result;
	}
	
	@Override
	public int getCount() {
		return poiList.size();
	}
	
	@Override
	public Object getItem(int i) {
		return poiList.get(i);
	}
	
	@Override
	public long getItemId(int i) {
		return i;
	}

	public List<Pois> getPoiList() {
		return poiList;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		if (convertView == null) {
			view = LayoutInflater.from(activity).inflate(R.layout.item_net_address, null);
		} else {
			view = convertView;
		}
		
		TextView name = (TextView) ViewHolder.findCachedView(view, R.id.name);
		TextView address = (TextView) ViewHolder.findCachedView(view, R.id.address);
		
		ViewHelper.setTextOrEmpty(name, poiList.get(position).name);
		ViewHelper.setTextOrEmpty(address, poiList.get(position).addr);
		
		return view;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		// An id of -1 is ignored. Any other id is used as the row index, which holds because
		// getItemId returns the position.
		if( id == -1)
			return;
		
		Pois item = (Pois) this.getItem(Long.valueOf(id).intValue());
		
		Intent intent = new Intent();
		// The caller reads the selection back under this extra key; this putExtra overload needs
		// Pois to be Serializable or Parcelable.
		intent.putExtra("GroupRegisterOfficeAddressListAdapt_Result", item);
		// The result is set before finish so that the activity that started this one receives it
		// in onActivityResult.
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}


	/**
	 * Package-private, so classes in this package can reach it directly as well as through the
	 * accessors.
	 */
	LocationGeocoderInverseResult result;
	
	public LocationGeocoderInverseResult getResult() {
		return result;
	}
	
	public void setResult(LocationGeocoderInverseResult result) {
		this.result = result;
	}
	
}
