/*
 * Shows a fixed, non-interactive Baidu map centred on one coordinate. setup takes the BaiduMap
 * from a MapView, centres it at zoom level 13, turns on the my-location layer and hides the scale
 * control. It then switches off the zoom, scroll, rotate and overlook gestures and the compass,
 * and strips child views. The disable methods use uiSettings, which is only assigned in setup, so
 * they must not be called before it.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.ZoomControls;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;

public class LocationMapHelper {

	LatLng location;

	public LocationMapHelper(double latitude, double longitude) {
		location = new LatLng(latitude, longitude);
	}

	public void setup(MapView mapView) {
		map = mapView.getMap();
		mapView.setOnTouchListener(null);
		uiSettings = map.getUiSettings();
		MapStatusUpdate statusUpdate = MapStatusUpdateFactory
				.newMapStatus(new MapStatus.Builder().target(location)
						.zoom(13).build());
		map.setMapStatus(statusUpdate);
		map.setMyLocationEnabled(true);
		mapView.showScaleControl(false);

		disableZoom();

		disableScroll();

		disableRotate();

		disableOverlook();

		disableCompass();

		// This removes the MapView's child at index 1, then hides whatever has moved into index 1
		// if it is an ImageView or ZoomControls. Any exception, for example from too few children,
		// is swallowed.
		try {
			mapView.removeViewAt(1);
			View secondChild = mapView.getChildAt(1);
			if (secondChild instanceof ImageView
					|| secondChild instanceof ZoomControls) {
				secondChild.setVisibility(View.INVISIBLE);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 关闭缩放
	 */
	public void disableZoom() {
		uiSettings.setZoomGesturesEnabled(false);
	}

	/**
	 * 关闭拖动
	 */
	public void disableScroll() {
		uiSettings.setScrollGesturesEnabled(false);
	}

	/**
	 * 关闭旋转
	 */
	public void disableRotate() {
		uiSettings.setRotateGesturesEnabled(false);
	}

	/**
	 * 关闭俯视
	 */
	public void disableOverlook() {
		uiSettings.setOverlookingGesturesEnabled(false);
	}

	/**
	 * 关闭指南针
	 */
	public void disableCompass() {
		uiSettings.setCompassEnabled(false);
	}

	private BaiduMap map;

	private UiSettings uiSettings;

}
