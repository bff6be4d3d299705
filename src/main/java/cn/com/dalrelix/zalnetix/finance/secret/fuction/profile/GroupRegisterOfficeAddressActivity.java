/*
 * Lets the user pick an office address on a Baidu map, then returns it to the caller or saves it
 * to the server. Once location permission is granted, the location service and map are set up. The
 * first usable fix fills the city button, centres the map and reverse-geocodes that point; later
 * map moves reverse-geocode the new centre, and the nearby places fill the list. Intent extras
 * choose one of three endings: a chat mode that returns the chosen place with a map snapshot, a
 * profile mode that saves the address and updates the cached user, and a default that returns the
 * address with the city name. The flags shouldUseAutoLocationResult and isShouleLocationAuto
 * decide whether an incoming fix may overwrite what the user chose.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.profile;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ZoomControls;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretLocationFragmentActivity;
import cn.com.dalrelix.zalnetix.finance.secret.activity.FuctionsFinanceSecretTopControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.activity.FuctionsSearchLocationFragmentControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.CityInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.JoleControlModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.LocationPermissionGrantedRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.EmptyCommonLoginedNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.location.BaiduSingleLocationService;
import cn.com.dalrelix.zalnetix.finance.secret.location.Location;
import cn.com.dalrelix.zalnetix.finance.secret.location.LocationGeocoderInverseResult;
import cn.com.dalrelix.zalnetix.finance.secret.location.LocationGeocoderInverseResult.Pois;
import cn.com.dalrelix.zalnetix.finance.secret.location.LocationGeocoderRequest;
import cn.com.dalrelix.zalnetix.finance.secret.location.LocationGeocoderResult;
import cn.com.dalrelix.zalnetix.finance.secret.location.LocationGeocoderSubResult;
import cn.com.dalrelix.zalnetix.finance.secret.location.LocationPlaceSubResult;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.GsonFormat;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.finance.secret.widget.adapt.SelectCitySortAdapter;
import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.InputAddressDetailDialog;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;

import com.android.volley.VolleyError;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMap.OnMapStatusChangeListener;
import com.baidu.mapapi.map.BaiduMap.SnapshotReadyCallback;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URI;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import unnamed.ChimoLogger;
import unnamed.GeocodeRequester;
import unnamed.NetAddressAdapter;
import unnamed.NetAddressAdapter2;
import unnamed.PermissionHelper;
import unnamed.ReverseGeocodeRequester;
import unnamed.UserInfoUpdater;
import unnamed.ViewHelper;
import unnamed.ViewInjector2;

@SuppressWarnings({ "deprecation" })
public class GroupRegisterOfficeAddressActivity extends
		FinanceSecretLocationFragmentActivity implements OnClickListener,
		OnItemClickListener, OnMapStatusChangeListener {

	// Intent extra keys read in readIntentExtras; both default to false, which gives the plain
	// "return the result" mode.
	public static final String ComeFromEasemoChatFragment = "isComeFromEasemoChatFragment";
	public static final String Comin = "isComeFromPersonFragment";
	@InV(name = "resultList")
	ListView resultList;
	@InV(name = "profole_return", on = true)
	LinearLayout profole_return;
	@InV(name = "searchButton", on = true)
	Button searchButton;
	@InV(name = "layout_null_pager")
	TextView layout_null_pager;
	@InV(name = "frgment_finance_btn_layout", on = true)
	LinearLayout frgment_finance_btn_layout;
	@InV(name = "frgment_finance_btn")
	TextView frgment_finance_btn;

	@InV(name = "commit", on = true)
	Button commit;

	// Request codes for startActivityForResult; onActivityResult switches on them to tell a
	// returned city from a returned search result.
	public static final int PersonFragment_city_request = 1001;
	public static final int PersonFragment_location_request = 1002;
	// Extra keys under which the chosen LocationPlaceSubResult and the city name are put in the
	// result Intent.
	public static final String GroupRegisterOfficeAddressActivity_result_params = "GroupRegisterOfficeAddressActivity_result_params";
	public static final String GroupRegisterOfficeAddressActivity_result_city_params = "GroupRegisterOfficeAddressActivity_result_city_params";
	private static final int REQUEST_CODE_PERMISSION = 110;
	private BaiduSingleLocationService locationService;
	private BaseAdapter baseAdapter;
	// Only coarse location is checked and requested, and onPermissionsGranted reacts only to this
	// permission.
	private String[] permission = new String[] { Manifest.permission.ACCESS_COARSE_LOCATION, };
	// Last known centre as decimal strings, taken from a location fix or a search result;
	// saveOfficeAddress falls back to them when its result has no location.
	private String lat;
	private String lng;
	@InV(name = "bmapView")
	private MapView bmapView;
	private BaiduMap mBaiduMap;
	private UiSettings mUiSettings; // 百度地图的UI接口

	// Set once from the intent; they choose how a picked address is finished (save, return with
	// snapshot, or plain return).
	boolean isComeFromPersonFragment = false;
	boolean isComeFromEasemoChatFragment = false;
	CityInfoEntity cityEntity;
	// True while the city is still open to the automatic fix; cleared after the first good fix or
	// once the user picks a city or place, and set again when the city picker is cancelled.
	private boolean shouldUseAutoLocationResult = true;
	// 仅仅影响自动定位信息的显示
	private boolean isShouleLocationAuto = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = LayoutInflater.from(this).inflate(
				R.layout.fuction_login_group_address, null);
		setContentView(view);
		// Injection must run before readIntentExtras, because that method and the permission path
		// use the injected views such as bmapView and commit.
		ViewInjector2.getInstance().inject(this, view, R.id.class);
		readIntentExtras();
	}

	// 读取启动参数并据此设置界面
	private void readIntentExtras() {
		isComeFromPersonFragment = getIntent().getBooleanExtra(Comin, false);
		isComeFromEasemoChatFragment = getIntent().getBooleanExtra(
				ComeFromEasemoChatFragment, false);
		shouldUseAutoLocationResult = true;
		checkLocationPermission();
		// Chat mode hides the city picker and shows the commit button disabled; onClick handles
		// commit only in this mode.
		if (isComeFromEasemoChatFragment) {
			frgment_finance_btn_layout.setVisibility(View.GONE);
			commit.setVisibility(View.VISIBLE);
			commit.setEnabled(false);
		}
	}

	// 检查权限
	private void checkLocationPermission() {
		// With permission already held, the map and location service start at once; otherwise they
		// start from onPermissionsGranted after the user allows it.
		if (PermissionHelper.hasPermissions(rootActivity, permission)) {
			onLocationPermitted();
		} else {
			PermissionHelper.requestPermissions(this, "\u6211\u4eec\u9700\u8981\u83b7\u53d6\u5b9a\u4f4d\u6743\u9650\uff0c\u4ee5\u65b9\u4fbf\u60a8\u6b63\u5e38\u3001\u5b89\u5168\u7684\u4f7f\u7528\u8f6f\u4ef6\u529f\u80fd",
					REQUEST_CODE_PERMISSION, permission);
		}
	}

	// 权限申请成功 把需要的依赖组建实例化，设置默认行为
	final void onLocationPermitted() {
		ChimoLogger.log("==\u5177\u5907\u5b9a\u4f4d\u6743\u9650\u3002\u3002", new Object[] {});
		// The map and service are built only after the permission event is sent, so the service
		// never starts without location permission.
		sendEvent(new LocationPermissionGrantedRootEvent());
		initLocationService();
		initMap();
		onLocationReady();
	}

	private void onLocationReady() {

	}

	// 获取定位服务
	private void initLocationService() {
		// The null check keeps repeated permission callbacks from starting a second location
		// service.
		if (locationService == null) {
			ChimoLogger.log("==\u521d\u59cb\u5316\u5b9a\u4f4d\u3002\u3002\u3002", new Object[] {});
			locationService = new BaiduSingleLocationService(this);
			locationService.setContext(FinanceSecretApplication
					.getmApplication());
			LocationClientOption option = locationService.getLocationOption();
			option.setOpenGps(true);
			// The service is asked for bd09ll coordinates with a 6000 ms scan span, so fixes keep
			// arriving about every six seconds until onDestroy stops it; only the first usable one
			// is shown.
			option.setCoorType("bd09ll");
			option.setScanSpan(6000);
			option.setLocationMode(LocationMode.Hight_Accuracy);
			locationService.setLocationOption(option);
			locationService.start();
		}
	}

	// 设置地图控制组件
	private void initMap() {
		mBaiduMap = bmapView.getMap();
		mUiSettings = mBaiduMap.getUiSettings();
		// The application's cached coordinates are strings; when both are present the map opens
		// centred there at zoom 16, otherwise only the zoom is set.
		String currentLongitude = FinanceSecretApplication.getmApplication().currentLongitude;
		String currentLatitude = FinanceSecretApplication.getmApplication().currentLatitude;
		if (currentLongitude != null && currentLatitude != null) {
			LatLng cp = new LatLng(Double.valueOf(currentLatitude),
					Double.valueOf(currentLongitude));// 计算出地理坐标
			MapStatus mMapStatus = new MapStatus.Builder().target(cp)
					.zoom(16.0f).build();
			MapStatusUpdate update = MapStatusUpdateFactory
					.newMapStatus(mMapStatus);
			mBaiduMap.setMapStatus(update);
		} else {
			MapStatus mMapStatus = new MapStatus.Builder()
					.zoom(16.0f).build();
			MapStatusUpdate update = MapStatusUpdateFactory
					.newMapStatus(mMapStatus);
			mBaiduMap.setMapStatus(update);
		}
		mBaiduMap.setMyLocationEnabled(true);
		mBaiduMap.setOnMapStatusChangeListener(this);
		enableZoomGestures();
		enableScrollGestures();
		enableRotateGestures();
		disableOverlookGestures();
		disableCompass();
		// After removeViewAt(1) the children shift down, so getChildAt(1) returns what used to be
		// the third child; it is hidden only if it is an ImageView or ZoomControls.
		bmapView.removeViewAt(1);
		View childAt = bmapView.getChildAt(1);
		if (childAt instanceof ImageView || childAt instanceof ZoomControls)
			childAt.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Fixes are processed only between onStart and onStop, so a fix that arrives while the
		// screen is hidden is dropped.
		enableAutoLocation();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	public void onPause() {
		super.onPause();
		bmapView.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		bmapView.onResume();
	}

	@Override
	public void onStop() {
		super.onStop();
		disableAutoLocation();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		bmapView.onDestroy();
		// The periodic fixes end with the screen.
		if (locationService != null) {
			locationService.stop();
		}
	}

	/** 开始处理自动定位结果 */
	public void enableAutoLocation() {
		// Only gates onReceiveLocation; the location service keeps running either way.
		isShouleLocationAuto = true;
	}

	/** 停止处理自动定位结果 */
	public void disableAutoLocation() {
		isShouleLocationAuto = false;
	}

	/******************** 界面交互逻辑 ********************************************/
	@Override
	public void onClick(View view) {
		int i = view.getId();
		if (i == R.id.profole_return) {// 返回
			finishActivity();
		} else {
			// Every click except the return button goes through ViewHelper.disableBriefly before
			// it is handled.
			ViewHelper.disableBriefly(view);
			if (i == R.id.frgment_finance_btn_layout) {// 选城市按钮
				// Auto location is switched off before the picker opens so that a fix arriving
				// meanwhile cannot overwrite the city button; cancelling the picker turns it back
				// on in onActivityResult.
				disableAutoLocation();// 断开自动定位请求。
				profole_return.postDelayed(new Runnable() {
					@Override
					public void run() {
						openCitySelector();
					}
				}, 500);
			} else if (i == R.id.searchButton) {// 打开搜索框
				String cityName = frgment_finance_btn.getText() + "";
				String locationing = rootActivity.getResources().getString(
						R.string.locationing);
				// The search needs a real city: the button text must not be empty, the string
				// "null" or the "locating" placeholder, otherwise a prompt is shown instead.
				if (cityName != null && !"null".equals(cityName)
						&& !"".equals(cityName)
						&& !locationing.equals(cityName)) {
					openSearch(cityName);
				} else {
					toast(rootActivity,
							"\u8bf7\u9009\u62e9\u57ce\u5e02");
				}
			} else if (i == R.id.commit) {
				// Commit works only in chat mode with a NetAddressAdapter2 list, and only when a
				// row is selected (position -1 means none).
				if (isComeFromEasemoChatFragment
						&& baseAdapter instanceof NetAddressAdapter2) {
					NetAddressAdapter2 baseAdapter2 = ((NetAddressAdapter2) baseAdapter);
					long selectedPosition = baseAdapter2.getSelectedPosition();
					if (selectedPosition == -1) {
						return;
					}
					Pois pois = baseAdapter2
							.getPois().get((int) selectedPosition);
					LocationGeocoderInverseResult geocoderResult = baseAdapter2
							.getGeocoderResult();
					if (pois == null || geocoderResult == null) {
						return;
					}
					final LocationPlaceSubResult placeSubResult = new LocationPlaceSubResult();
					// Builds the address from the POI: with addr "A" and name "B" the result is "A
					// B"; with only one of them, that one; with neither, an empty string.
					if (pois.addr != null) {
						placeSubResult.address = pois.addr;
					}
					if (pois.name != null) {
						placeSubResult.address = pois.name;
					}
					if (pois.addr != null && pois.name != null) {
						placeSubResult.address = pois.addr + " " + pois.name;
					}
					if (pois.addr == null && pois.name == null) {
						placeSubResult.address = "";
					}
					// The coordinates come from the reverse-geocode result for the map centre, not
					// from the POI itself.
					placeSubResult.location = geocoderResult.result.location;
					returnWithSnapshot(placeSubResult);
				}
			}
		}
	}

	/********************
	 * 结果回调逻辑*******************************************/

	private void setResultAndFinish(LocationPlaceSubResult placeSubResult) {
		Intent intent = new Intent();
		intent.putExtra(GroupRegisterOfficeAddressActivity_result_params,
				placeSubResult);
		setResult(Activity.RESULT_OK, intent);
		rootActivity.finish();
	}

	private void returnWithSnapshot(final LocationPlaceSubResult placeSubResult) {
		// Snapshots are cached in the app's external "LocationMap" folder under the address's
		// hashCode, so a second commit of the same address text skips the snapshot.
		File LocationMap = rootActivity.getExternalFilesDir("LocationMap");
		File file2 = new File(LocationMap, placeSubResult.address.hashCode()
				+ "");
		if (file2.exists() && file2.isFile()) {
			setResultAndFinish(placeSubResult);
			return;
		}
		mBaiduMap.snapshot(new SnapshotReadyCallback() {
			@Override
			public void onSnapshotReady(Bitmap bitmap) {
				FileOutputStream out;
				// 创建文件(因为在 if 语句中有可能创建文件即保存图片，也可能只创建文件不保存图片)
				try {
					File LocationMap = rootActivity
							.getExternalFilesDir("LocationMap");
					File file2 = new File(LocationMap, placeSubResult.address
							.hashCode() + "");
					out = new FileOutputStream(file2);
					// The stream is flushed and closed only when compress reports success; the
					// finally block finishes with the result whether or not the file was written.
					if (bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
						out.flush();
						out.close();
					}
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					setResultAndFinish(placeSubResult);
				}
			}
		});
	}

	/******************** 打开行为逻辑 ********************************************/
	private void openSearch(String cityName) {
		// The search screen gets the city name twice (as "cityName" and as the button text); its
		// pick comes back under PersonFragment_location_request.
		Intent mIntent = new Intent(rootActivity,
				FuctionsSearchLocationFragmentControlActivity.class);
		mIntent.putExtra(
				FuctionsSearchLocationFragmentControlActivity.FRAGMENT_INDEX,
				0);
		mIntent.putExtra("cityName", cityName);
		mIntent.putExtra(
				"PersonNetAddressFragment_NESSY_PRAMAS",
				frgment_finance_btn.getText());
		startActivityForResult(mIntent, PersonFragment_location_request);
	}

	final void openCitySelector() {
		// The city choice comes back in onActivityResult under PersonFragment_city_request as a
		// CityInfoEntity extra.
		Intent intent = new Intent(rootActivity, FuctionsFinanceSecretTopControlActivity.class);
		intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX",
				108);
		startActivityForResult(intent, PersonFragment_city_request);
	}

	@Override
	public void onActivityResult(int requestCode1, int resultCode, Intent data) {
		// Uses the same lock as onReceiveLocation, so returning a city or place and handling a fix
		// cannot interleave on the shared flags and button text.
		synchronized (GroupRegisterOfficeAddressActivity.this) {
			super.onActivityResult(requestCode1, resultCode, data);
			// Request code 1011 only re-runs the permission check; no other handling happens for
			// it.
			if (requestCode1 == 1011) {
				checkLocationPermission();
				return;
			}
			if (resultCode == Activity.RESULT_OK) {
				switch (requestCode1) {
				case PersonFragment_city_request:// 返回城市
					if (data != null) {
						CityInfoEntity mEntity = (CityInfoEntity) data
								.getSerializableExtra("Select_SelectCityFragment_Result");
						if (mEntity != null && !"".equals(mEntity)) {
							cityEntity = mEntity;
							// 启用切换城市，选中后，不允许自动定位断取代替它
							shouldUseAutoLocationResult = false;
							// 如果是这样，则定位为切换城市定位
							profole_return.postDelayed(new Runnable() {
								@Override
								public void run() {
									frgment_finance_btn.setText(mEntity.cityName);
									requestGeocode(mEntity.cityName);
								}
							}, 200);

						}
					}
					break;
				case PersonFragment_location_request: // 返回地址搜索结果。
					if (data != null) {
						LocationPlaceSubResult detail = (LocationPlaceSubResult) data
								.getSerializableExtra("PersonNetAddressListAdapt_Result");
						if (detail != null && !"".equals(detail)) {
							// 选中后，不允许自动定位结果取代它
							shouldUseAutoLocationResult = false;
							String name = detail.name;
							String address = detail.address;
							if (detail.location != null) {
								String cityName = frgment_finance_btn.getText()
										+ "";
								// An empty city label ends handling here, with no result and no
								// save.
								if ("".equals(cityName)) {
									return;
								}
								// Chat mode does not finish here: it recentres the map, drops the
								// old selection because its index no longer applies, and reloads
								// the list for the new point.
								if (isComeFromEasemoChatFragment) {
									lat = detail.location.lat + "";
									lng = detail.location.lng + "";
									LatLng latLng = new LatLng(
											detail.location.lat,
											detail.location.lng);
									MapStatusUpdate center = MapStatusUpdateFactory
											.newLatLng(latLng);
									mBaiduMap.animateMapStatus(center);
									String latLngString = lat + ","
											+ lng;
									if (baseAdapter instanceof NetAddressAdapter2) {
										((NetAddressAdapter2) baseAdapter).clearSelection();
									}
									requestReverseGeocode(latLngString);
									return;
								}
								// Profile mode saves to the server, which finishes the screen on
								// success; otherwise the place and city go back to the caller.
								if (isComeFromPersonFragment) {
									saveOfficeAddress(detail);
								} else {
									Intent mIntent = new Intent();
									mIntent.putExtra(
											GroupRegisterOfficeAddressActivity_result_params,
											detail);
									mIntent.putExtra(GroupRegisterOfficeAddressActivity_result_city_params, cityName);
									setResult(Activity.RESULT_OK, mIntent);
									rootActivity.finish();
								}
							}
						}
					}
					break;
				}
			} else if (requestCode1 == PersonFragment_city_request) {
				enableAutoLocation();
				shouldUseAutoLocationResult = true;
			}
		}
	}

	// Time in milliseconds used by requestReverseGeocode's 1.5 second check; it starts at 0.
	private long searchTimes = 0;

	/******************** 定位逻辑 ********************************************/
	// 定位成功
	@Override
	public void onReceiveLocation(BDLocation location) {
		// Checked before taking the lock, so fixes between onStop and onStart, or while the city
		// picker is open, are dropped at once.
		if (!isShouleLocationAuto) {
			return;
		}
		synchronized (GroupRegisterOfficeAddressActivity.this) {
			// A null fix, a server error or an empty city shows the failure text instead of a
			// city, unless a city is already in use.
			if (location == null || location.getLocType() == BDLocation.TypeServerError) {
				// The failure text is shown only while the city is still open to auto location, so
				// a city the user chose is kept.
				if (shouldUseAutoLocationResult)
					frgment_finance_btn.setText(RootApplication.getRootApplication().getResources()
							.getString(R.string.locationing_failed));
				return;
			}
			String city = location.getCity();
			String addressStr = location.getAddrStr();
			if ((city == null) || "".equals(city)) {
				if (shouldUseAutoLocationResult)
					frgment_finance_btn.setText(RootApplication.getRootApplication().getResources()
							.getString(R.string.locationing_failed));
				return;
			}
			// Only the first usable fix is applied: it sets the city, stores lat/lng, centres the
			// map, asks for nearby places, then clears the flag so later periodic fixes change
			// nothing.
			if (shouldUseAutoLocationResult) {
				frgment_finance_btn.setText(city + "");
				lat = location.getLatitude() + "";
				lng = location.getLongitude() + "";
				LatLng latLng = new LatLng(location.getLatitude(),
						location.getLongitude());
				MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory
						.newLatLng(latLng);
				mBaiduMap.animateMapStatus(mapStatusUpdate);
				requestReverseGeocode(lat + "," + lng);
				shouldUseAutoLocationResult = false;
			}
		}
	}

	/******************** 点击逻辑 ********************************************/
	private void finishActivity() {
		rootActivity.finish();
	}

	// 地图状态变化中
	@Override
	public void onMapStatusChange(MapStatus mapStatus) {
	}

	// 地图开始接口
	@Override
	public void onMapStatusChangeStart(MapStatus mapStatus) {
	}

	// 地图结束接口
	@Override
	public void onMapStatusChangeFinish(MapStatus mapStatus) {
		double latitude = mapStatus.target.latitude;
		double longitude = mapStatus.target.longitude;
		// A centre with either coordinate exactly 0 is not looked up; any other settled position
		// asks for nearby places.
		if (longitude != 0 && latitude != 0) {
			requestReverseGeocode(latitude + "," + longitude + "");
		}
	}

	// 百度地图控制手势
	/** 是否允许缩放手势 */
	public void enableZoomGestures() {
		mUiSettings.setZoomGesturesEnabled(true);
	}

	/** 是否允许滑动手势 */
	public void enableScrollGestures() {
		mUiSettings.setScrollGesturesEnabled(true);
	}

	/** 是否允许旋转手势 */
	public void enableRotateGestures() {
		mUiSettings.setRotateGesturesEnabled(true);
	}

	/** 是否允许俯视手势 */
	public void disableOverlookGestures() {
		mUiSettings.setOverlookingGesturesEnabled(false);
	}

	/** 是否显示指南针 */
	public void disableCompass() {
		mUiSettings.setCompassEnabled(false);
	}

	/** 请求地址搜索的逆地址编码 */

	private void requestReverseGeocode(String latlng) {
		// A call less than 1500 ms after searchTimes is dropped and moves searchTimes to now; for
		// example with searchTimes at 10000 a call at 11000 is dropped and searchTimes becomes
		// 11000.
		long currentTimeMillis = System.currentTimeMillis();
		long intervals = currentTimeMillis - searchTimes;
		// 距上次记录不足1.5秒的请求直接忽略
		if (intervals < 1500) {
			searchTimes = currentTimeMillis;
			return;
		}
		// The point is passed as "lat,lng"; the result arrives in onResponse under
		// ReverseGeocodeRequester.requestType.
		LocationGeocoderRequest mRequest = new LocationGeocoderRequest();
		mRequest.location = latlng;
		new ReverseGeocodeRequester().reverseGeocode(rootActivity, this,
				mRequest);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Only the non-chat list (NetAddressAdapter) is handled here; in chat mode
		// NetAddressAdapter2 is itself the list's click listener.
		if (baseAdapter instanceof NetAddressAdapter) {
			if (id == -1)
				return;
			String cityName = frgment_finance_btn.getText() + "";
			if ("".equals(cityName)) {
				return;
			}
			NetAddressAdapter baseAdapter2 = (NetAddressAdapter) baseAdapter;
			final Pois pois = (Pois) baseAdapter2
					.getItem((int) id);
			final LocationGeocoderInverseResult geocoderResult = baseAdapter2
					.getResult();
			if (pois == null || geocoderResult == null) {
				return;
			}
			// The dialog asks for the detailed address; a null answer cancels, any other answer
			// finishes the pick through returnSelectedPoi.
			InputAddressDetailDialog mDialog = new InputAddressDetailDialog(
					rootActivity,
					pois,
					"\u8be6\u7ec6\u5730\u5740",
					"\u8bf7\u8865\u5145\u8be6\u7ec6\u5730\u5740\uff0c\u4f8b:16\u53f7\u697c5\u5c42501\u5ba4",
					"",
					"\u786e\u5b9a",
					false,
					new InputAddressDetailDialog.OnResultListener() {
						@Override
						public void onResult(String poisDetail) {
							if (poisDetail == null) {
								return;
							}
							returnSelectedPoi(poisDetail, pois, geocoderResult,
									cityName);
						}
					});
			mDialog.show();
		}
	}

	final void returnSelectedPoi(String poisDetail,
			Pois pois,
			LocationGeocoderInverseResult geocoderResult,
			String cityName) {
		LocationPlaceSubResult placeSubResult = new LocationPlaceSubResult();
		// Concatenates name, detail and addr: name "A", detail "B", addr "C" give "AB C"; a null
		// name or addr appears as the text "null" through string concatenation.
		placeSubResult.address = pois.name + "" + poisDetail + " "
				+ pois.addr;
		placeSubResult.location = geocoderResult.result.location;
		// Ends in the same way as a search pick: save in profile mode, otherwise return the place
		// and city.
		if (isComeFromPersonFragment) {
			saveOfficeAddress(placeSubResult);
		} else {
			Intent mIntent = new Intent();
			mIntent.putExtra(
					GroupRegisterOfficeAddressActivity_result_params,
					placeSubResult);
			mIntent.putExtra(GroupRegisterOfficeAddressActivity_result_city_params, cityName);
			setResult(Activity.RESULT_OK, mIntent);
			rootActivity.finish();
		}
	}

	private void requestGeocode(String cityName) {
		LocationGeocoderRequest mRequest = new LocationGeocoderRequest();
		// The city name is sent as both address and city, so the answer is the city's own point;
		// onResponse centres the map there.
		mRequest.address = cityName;
		mRequest.city = cityName;
		new GeocodeRequester().geocode(rootActivity, this, mRequest);
	}

	private void selectCityByName(String chName) {
		List<CityInfoEntity> selectCurerntDatas = SelectCitySortAdapter
				.selectCurerntDatas();
		CityInfoEntity mCityInfoEntity = null;
		// The loop has no break, so with duplicate names the last match wins; with no match
		// cityEntity stays as it was.
		for (int i = 0; i < selectCurerntDatas.size(); i++) {
			mCityInfoEntity = selectCurerntDatas.get(i);
			if (mCityInfoEntity.cityName.equals(chName)) {
				cityEntity = mCityInfoEntity;
			}
		}
	}

	private void saveOfficeAddress(LocationPlaceSubResult result) {
		UserModel loginedUserModel = FinanceSecretApplication.getmApplication()
				.getJoleControlModel().getCurrentUser();
		if (loginedUserModel == null) {
			return;
		}
		// Without a picked city the city is looked up by the button text; if none matches, the
		// save below is skipped and only a toast is shown.
		if (cityEntity == null) {
			selectCityByName(frgment_finance_btn.getText() + "");
		}
		if (result == null || "".equals(result)) {
			return;
		}
		String name = result.name;
		String address = result.address;
		// Without a location in the result, the last stored lat/lng are sent instead.
		if (result.location != null) {
			this.lat = result.location.lat + "";
			this.lng = result.location.lng + "";
		}
		String addressStr = "" + address;
		// Longitude is sent as the X value and latitude as the Y value; detailAddress is always
		// sent empty.
		String personOfficialAddressX = lng;
		String personOfficialAddressY = lat;
		String detailAddress = "";
		// The request goes out only with a known city, a non-empty latitude and a non-empty
		// address; success is handled in onResponse under requestSaveAdvisorOfficeAddress.
		if ((cityEntity != null)
				&& (personOfficialAddressY != null)
				&& (!"".equals(personOfficialAddressY))
				&& !"".equals(addressStr)) {
			long loginUserId = loginedUserModel.getId();
			int cityId = cityEntity.getCityId();
			CommonSender mSender = new CommonSender();
			mSender.setParam("id", loginUserId);
			mSender.setParam("cityId", cityId);
			mSender.setParam("officeAddress", addressStr);
			mSender.setParam("detailAddress", detailAddress);
			mSender.setParam("officeLongitude",
					personOfficialAddressX);
			mSender.setParam("officeLatitude", personOfficialAddressY);
			String fingerPrint = RootApplication.getFingerPrint();
			BeanLoginedRequest<CommonSender> mRequest = new BeanLoginedRequest<CommonSender>(
					mSender);
			mRequest.code = fingerPrint;
			new EmptyCommonLoginedNetRecevier().netSaveAdvisorOfficeAddress(
					rootActivity, mRequest, this);
		} else {
			toast(rootActivity,
					RootApplication.getRootApplication().getResources()
							.getString(R.string.setting_person_elocation_finish));
		}
	}

	/** 回调 */
	@Override
	public <T> void onResponse(int method, String url, T content) {
		super.onResponse(method, url, content);
		// Responses are told apart by request type and content class: reverse geocode fills the
		// list, forward geocode centres the map, and a save result updates the cached user.
		if (method == ReverseGeocodeRequester.requestType
				&& content instanceof LocationGeocoderInverseResult) {// 百度返回的地址搜索的内容
			LocationGeocoderInverseResult mLocationGeocoderResult = (LocationGeocoderInverseResult) content;
			// clean old selection, index is invaild;

			if (isComeFromEasemoChatFragment) {
				// An existing chat list is refilled in place and the first row reselected, since
				// old indexes no longer match the new places.
				if (baseAdapter != null
						&& baseAdapter instanceof NetAddressAdapter2) {
					List<Pois> pois2 = ((NetAddressAdapter2) baseAdapter).getPois();
					pois2.clear();
					if (mLocationGeocoderResult.result.pois != null)
						pois2.addAll(mLocationGeocoderResult.result.pois);
					((NetAddressAdapter2) baseAdapter).setGeocoderResult(mLocationGeocoderResult);
					((NetAddressAdapter2) baseAdapter).clearSelection();
					((NetAddressAdapter2) baseAdapter).selectFirst();
					baseAdapter.notifyDataSetChanged();
					resultList.setEmptyView(layout_null_pager);
					return;
				}
				// The first non-empty result creates the chat adapter with the commit button; an
				// empty one creates an adapter with no places and a null result, plus a toast.
				if (mLocationGeocoderResult.result.pois != null
						&& mLocationGeocoderResult.result.pois.size() != 0) {
					baseAdapter = new NetAddressAdapter2(rootActivity,
							mLocationGeocoderResult.result.pois,
							mLocationGeocoderResult, commit);
					resultList.setAdapter(baseAdapter);
					resultList
							.setOnItemClickListener(((NetAddressAdapter2) baseAdapter));
					((NetAddressAdapter2) baseAdapter).selectFirst();
				} else {
					baseAdapter = new NetAddressAdapter2(rootActivity,
							new ArrayList<Pois>(),
							null, commit);
					resultList.setAdapter(baseAdapter);
					resultList
							.setOnItemClickListener(((NetAddressAdapter2) baseAdapter));
					toast(rootActivity,
							"\u6ca1\u6709\u76f8\u5173\u641c\u7d22\u6570\u636e");
				}
				resultList.setEmptyView(layout_null_pager);
				return;
			}

			// The non-chat list follows the same pattern: refill an existing NetAddressAdapter,
			// otherwise create one with this activity as the click listener.
			if (baseAdapter != null
					&& baseAdapter instanceof NetAddressAdapter) {
				List<Pois> pois2 = ((NetAddressAdapter) baseAdapter).getPoiList();
				pois2.clear();
				if (mLocationGeocoderResult.result.pois != null)
					pois2.addAll(mLocationGeocoderResult.result.pois);
				((NetAddressAdapter) baseAdapter).setResult(mLocationGeocoderResult);
				baseAdapter.notifyDataSetChanged();
				resultList.setEmptyView(layout_null_pager);
				return;
			}
			if (mLocationGeocoderResult.result.pois != null && mLocationGeocoderResult.result.pois.size() != 0) {
				baseAdapter = new NetAddressAdapter(rootActivity,
						mLocationGeocoderResult.result.pois,
						mLocationGeocoderResult);
				resultList.setAdapter(baseAdapter);
				resultList.setOnItemClickListener(this);
			} else {
				baseAdapter = new NetAddressAdapter(rootActivity,
						new ArrayList<Pois>(),
						null);
				resultList.setAdapter(baseAdapter);
				resultList.setOnItemClickListener(this);
				toast(rootActivity,
						"\u6ca1\u6709\u76f8\u5173\u641c\u7d22\u6570\u636e");
			}
			resultList.setEmptyView(layout_null_pager);
		} else if (method == GeocodeRequester.geocodeType
				&& content instanceof LocationGeocoderResult) {
			LocationGeocoderResult mResult = (LocationGeocoderResult) content;
			LocationGeocoderSubResult result = mResult.result;
			int status = mResult.status;
			// 0标示正常
			if (status == 0) {
				Location location = result.location;
				LatLng latLng = new LatLng(location.lat, location.lng);
				MapStatusUpdate center = MapStatusUpdateFactory
						.newLatLng(latLng);
				mBaiduMap.animateMapStatus(center);
				requestReverseGeocode(location.lat + "," + location.lng);
			}
		} else if (method == EmptyCommonLoginedNetRecevier.requestSaveAdvisorOfficeAddress
				&& content instanceof EmptyCommonLoginedNetRecevier) {// 设置成功！
			JoleControlModel mJole = FinanceSecretApplication.getmApplication()
					.getJoleControlModel();
			if (mJole != null && mJole.jole != JoleControlModel.Jole.UNLOGIN) {
				UserModel loginedUserModel = mJole.getCurrentUser();
				if (loginedUserModel == null) {
					return;
				}
				// The saved values are read back from the request URL: its query is URL-decoded,
				// the text after the first '=' is parsed as the JSON request, and its params fill
				// the cached user.
				URI uri = URI.create(url);
				String query = uri.getQuery();
				try {
					query = URLDecoder.decode(query, "UTF-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				String[] split = query.split("=");
				Type type = new TypeToken<BeanLoginedRequest<CommonSender>>() {
				}.getType();
				BeanLoginedRequest<CommonSender> mRequest = GsonFormat
						.getGsonInstance().fromJson(split[1], type);
				CommonSender senders = mRequest.param;
				senders.get("id");
				if (cityEntity != null) {
					loginedUserModel.cityId = cityEntity.cityId;
					loginedUserModel.cityName = cityEntity.cityName;
				}
				loginedUserModel.officeAddress = (String) senders
						.get("officeAddress");
				loginedUserModel.detailAddress = (String) senders
						.get("detailAddress");
				loginedUserModel.officeLongitude = (String) senders
						.get("officeLongitude");
				loginedUserModel.officeLatitude = (String) senders
						.get("officeLatitude");
				// 地址变化了就要重新拉
				loginedUserModel.officeAddressDescription = null;
				UserInfoUpdater.updateCachedUser();
				finishActivity();
			}
		}
	}

	@Override
	public void onErrorResponse(int method, String url, VolleyError error) {
		super.onErrorResponse(method, url, error);
		// A failed reverse geocode only sets the empty view; the list keeps whatever it last
		// showed.
		if (method == ReverseGeocodeRequester.requestType) {
			resultList.setEmptyView(layout_null_pager);
		}
	}

	/********************** 权限回调 ********************************************************************/
	@Override
	public void onPermissionsGranted(int requestCode, List<String> perms) {
		super.onPermissionsGranted(requestCode, perms);
		for (String perm : perms) {
			// onLocationPermitted runs 500 ms after the grant, on the map view's queue, rather
			// than inside the permission callback itself.
			if (perm.equals(Manifest.permission.ACCESS_COARSE_LOCATION)) {
				sendEvent(new LocationPermissionGrantedRootEvent());
				bmapView.postDelayed(new Runnable() {

					@Override
					public void run() {
						onLocationPermitted();
					}
				}, 500);
			}
		}
	}

	@Override
	public void onPermissionsDenied(int requestCode, List<String> perms) {
		super.onPermissionsDenied(requestCode, perms);
	}

}
