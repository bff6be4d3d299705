/*
 * Lists nearby points of interest from a reverse-geocoding result and lets the user pick exactly
 * one. The selected row shows an indicator, and a confirm button is enabled once a choice exists.
 * The selection is a single index in selectedPosition, where -1 means none. onItemClick,
 * selectFirst and clearSelection each update that index and the button, then call
 * notifyDataSetChanged so getView redraws the indicator.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.location.LocationGeocoderInverseResult;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.intector.ViewHolder;

import java.util.List;

public class NetAddressAdapter2 extends BaseAdapter implements OnItemClickListener{
	private Activity activity;
	private List<LocationGeocoderInverseResult.Pois> pois;
	LocationGeocoderInverseResult geocoderResult;
	/**
	 * Holds -1 when nothing is selected, and otherwise an index into pois.
	 */
	private long selectedPosition = -1;
	/**
	 * The caller supplies this button, and the adapter enables or disables it to match the
	 * selection.
	 */
	Button confirmButton;

	public NetAddressAdapter2(Activity activity,List<LocationGeocoderInverseResult.Pois> pois,LocationGeocoderInverseResult result, Button conmfirmButton) {
		this.activity = activity;
		this.pois = pois;
		this.geocoderResult = result;
		this.confirmButton = conmfirmButton;
	}

	@Override
	public int getCount() {
		return pois.size();
	}

	@Override
	public Object getItem(int position) {
		return pois.get(position);
	}

	@Override
	public long getItemId(int position) {
		return (long) position;
	}

	public List<LocationGeocoderInverseResult.Pois> getPois() {
		return pois;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.item_net_address, null);
		}
		TextView name = (TextView) ViewHolder.findCachedView(convertView,R.id.name);
		TextView address = (TextView) ViewHolder.findCachedView(convertView,R.id.address);
		ViewHelper.setTextOrEmpty(name, pois.get(position).name);
		ViewHelper.setTextOrEmpty(address, pois.get(position).addr);
		ImageView img = (ImageView) ViewHolder.findCachedView(convertView,R.id.indicator);
		// Every row sets the indicator to either visible or gone, so a recycled row never keeps a
		// stale mark.
		if(selectedPosition != -1 && selectedPosition == (long) position){
			img.setVisibility(View.VISIBLE);
		}else{
			img.setVisibility(View.GONE);
		}
		return convertView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
		if(id == -1){
			return;
		}
		confirmButton.setEnabled(true);
		// Because getItemId returns the position, id is the pois index of the tapped row even when
		// headers shift the list position.
		selectedPosition = Long.valueOf(id).intValue();
		// Redraws the rows so the old row loses the indicator and the new row gains it.
		notifyDataSetChanged();
	}

	/**
	 * The adapter stores and exposes the geocoding result but never reads it itself.
	 */
	public LocationGeocoderInverseResult getGeocoderResult() {
		return geocoderResult;
	}

	public void setGeocoderResult(LocationGeocoderInverseResult geocoderResult) {
		this.geocoderResult = geocoderResult;
	}

	public void clearSelection() {
		selectedPosition =-1;
		confirmButton.setEnabled(false);
		notifyDataSetChanged();
	}

	/**
	 * On an empty list nothing changes, and the button keeps its current state.
	 */
	public void selectFirst(){
		if(getCount() >=1){
			selectedPosition = 0;
			confirmButton.setEnabled(true);
			notifyDataSetChanged();
		}
	}

	/**
	 * Returns -1 when nothing is selected, and otherwise the chosen row's index in pois.
	 */
	public long getSelectedPosition(){
		return selectedPosition;
	}
}
