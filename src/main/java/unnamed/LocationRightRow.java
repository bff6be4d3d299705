/*
 * Chat row for a location message marked as the user's own. It mirrors LocationLeftRow but uses
 * the right-side layout, its own placeholder drawable, its own static cache and
 * RightLocationSnapshotTask. An image is taken from memory, then from disk, and only otherwise is
 * a MapView built. The row listens to that map, zooms it to 14 and hides it once loaded, and on
 * each finished status change schedules a snapshot 8 seconds later whose callback saves and shows
 * the image.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.easemob.chat.EasemoBaiduMapActivity;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;
import cn.com.dalrelix.zalnetix.sdk.intector.ViewHolder;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.hyphenate.chat.EMLocationMessageBody;
import com.hyphenate.chat.EMMessage;

import java.io.File;
import java.util.HashMap;

public class LocationRightRow extends BaseChatRow  implements BaiduMap.OnMapLoadedCallback, BaiduMap.OnMapStatusChangeListener 
{

	EMLocationMessageBody locationBody;
	
	/**
	 * Separate from LocationLeftRow's cache even though both use the same LocationMap files, so an
	 * address seen by both kinds of row has one file but may be decoded into each map.
	 */
	public static HashMap<String,Bitmap> addressBitmapCache = new HashMap<String,Bitmap>();
	
	EMMessage message4;
	
	public LocationRightRow(Activity context, int position, View initView,
			ViewGroup parentView, int index, EMMessage message,
			ChatRowFactory recyclerViewAdapter) {
		super(context, position, initView, parentView, index, message, recyclerViewAdapter);
		message4=message;
	}

	@Override
    public View inflateView() {
		setLayoutId(R.layout.ease_chat_row_location_right);
        View v = super.inflateView();
        ViewInjector2.getInstance().inject(this, v,R.id.class);
        return v;
    }

	@Override
	public void onRowClick() {
		// Needs a prior bindContent, which is where locationBody is set.
		Intent intent = new Intent(activity, EasemoBaiduMapActivity.class);
		intent.putExtra("latitude", locationBody.getLatitude());
		intent.putExtra("longitude", locationBody.getLongitude());
		intent.putExtra("address", locationBody.getAddress());
		activity.startActivity(intent);
	}
	
	@InV(name="iv_Map_Address")
	TextView addressView;
	@InV(name="iv_show")
	ImageView imageView;
	@InV(name="iv_show_ind")
	ImageView indicatorView;
	/**
	 * Exists only after the no-cache branch of bindContent; the snapshot task and callback
	 * dereference it.
	 */
	MapView mapView;

	@Override
	public void bindContent(View initView) {
		
		// The cast fails unless the message body is a location body.
		locationBody = (EMLocationMessageBody) message.getBody();
		final FrameLayout iv_Map_layout = (FrameLayout)ViewHolder.get(initView, R.id.iv_Map_layout);
		addressView = (TextView)ViewHolder.get(initView,R.id.iv_Map_Address);
		imageView = (ImageView)ViewHolder.get(initView,R.id.iv_show);
		indicatorView = (ImageView)ViewHolder.get(initView,R.id.iv_show_ind);
		// Each bind starts with the indicator hidden and the placeholder shown, so a reused view
		// does not keep another message's image.
		indicatorView.setVisibility(View.INVISIBLE);
		imageView.setImageResource(R.drawable.ease_location_frommsg);
		if(addressBitmapCache.containsKey(locationBody.getAddress())){
			imageView.setImageBitmap(addressBitmapCache.get(locationBody.getAddress()));
			indicatorView.setVisibility(View.VISIBLE);
		}else{
			File file1 = activity.getExternalFilesDir("LocationMap");
			// e.g. an address whose hashCode is 123 maps to LocationMap/123, the same file a left
			// row would use.
			File file = new File(file1, "" + locationBody.getAddress().hashCode());
			if(file.exists() && file.isFile()){
				Bitmap bitmap = BitmapLoader.loadBitmap(activity, "file://"+file.getAbsolutePath());
				imageView.setImageBitmap(bitmap);
				indicatorView.setVisibility(View.VISIBLE);
				addressBitmapCache.put(locationBody.getAddress(), bitmap);
			}else{
				// No cached snapshot yet: render a map so that a snapshot can be taken
				mapView =  new MapView(activity, new BaiduMapOptions());
				// Destroys a map left at index 0 by an earlier bind before the new one is added
				// there, so rebinding does not stack maps.
				if(iv_Map_layout.getChildAt(0) instanceof MapView){
					((MapView)iv_Map_layout.getChildAt(0)).onDestroy();
					iv_Map_layout.removeViewAt(0);
				}
				iv_Map_layout.addView(mapView,0);
				final LocationMapHelper locationHelper = new LocationMapHelper(locationBody.getLatitude(), locationBody.getLongitude());
				locationHelper.setup(mapView);
				mapView.getMap().setOnMapLoadedCallback(this);
				mapView.getMap().setOnMapStatusChangeListener(this);
			}
		}
		CommonUtils.setAddressLines(addressView, locationBody.getAddress());
		
	}

	@Override
	public boolean isSelfMessage() {
		return true;
	}

	@Override
	public void onMapLoaded() {
		MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.zoomTo(14.0f);
		mapView.getMap().animateMapStatus(mapStatusUpdate);
		// Hidden as soon as the zoom starts; the placeholder stays visible until the snapshot
		// callback swaps in the image.
		mapView.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onMapStatusChangeStart(MapStatus mapstatus) {
	}

	@Override
	public void onMapStatusChange(MapStatus mapStatus) {
	}

	@Override
	public void onMapStatusChangeFinish(MapStatus mapStatus) {
		try{
			// Creating a Handler on a thread without a Looper throws; this error and any other is
			// swallowed, and no snapshot is scheduled for this change.
			Handler handler = new Handler();
			handler.postDelayed(new RightLocationSnapshotTask(this), 8000);
		} catch(Throwable e){
		}
	}
}
