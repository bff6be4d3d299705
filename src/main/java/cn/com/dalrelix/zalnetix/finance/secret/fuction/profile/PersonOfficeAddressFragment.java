/*
 * Lets a logged-in user edit an office address made of a city, a located address line with
 * latitude and longitude, and a free-text detail line. When the view is created, the fields are
 * filled from the cached current user. If that user has no stored office latitude, location fixes
 * arriving in onReceiveLocation fill the city, address and coordinates; otherwise those fixes are
 * ignored. City and place pickers are started for a result, and onActivityResult writes their
 * choices into cityEntity, lat and lng and turns off auto results. Saving posts the fields, and
 * onResponse decodes the sent request from its URL, copies it into the cached user and closes the
 * host activity.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.profile;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretLocationFragment;
import cn.com.dalrelix.zalnetix.finance.secret.activity.FuctionsFinanceSecretTopControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.CityInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.JoleControlModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.EmptyCommonLoginedNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.login.LoginByVerifyCodeActivity;
import cn.com.dalrelix.zalnetix.finance.secret.location.LocationPlaceSubResult;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.GsonFormat;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.finance.secret.widget.adapt.SelectCitySortAdapter;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;

import com.baidu.location.BDLocation;
import com.google.gson.reflect.TypeToken;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URI;
import java.net.URLDecoder;
import java.util.List;

import unnamed.UserInfoUpdater;
import unnamed.ViewHelper;
import unnamed.ViewInjector2;

public class PersonOfficeAddressFragment extends FinanceSecretLocationFragment implements OnClickListener {

	@InV(name = "title")
	TextView title;
	@InV(name = "profole_return", on = true)
	LinearLayout profole_return;
	@InV(name = "profile_ok", on = true)
	TextView profile_ok;
	@InV(name = "location_address")
	TextView location_address;
	@InV(name = "details_address")
	EditText details_address;
	@InV(name = "fragment_address_location", on = true)
	LinearLayout fragment_address_location;
	@InV(name = "frgment_finance_btn", on = true)
	Button frgment_finance_btn;

	private UserModel usermodel;
	/**
	 * Request codes matched in onActivityResult; openCitySelector uses 1001 and
	 * openGroupRegisterAddress uses 1003.
	 */
	public static final int PersonFragment_city_request = 1001;
	public static final int PersonFragment_location_request = 1002;
	public static final int GroupRegisterComplementActivity_location_request = 1003;

	/**
	 * Decides whether a location fix may overwrite the fields; it is cleared once a saved address
	 * exists or the user picks a city or place.
	 */
	private boolean shouldUseAutoLocationResult = true;// 是否采用自动定位的结果
	/**
	 * Set by onStart and cleared by onStop and before a picker opens; onReceiveLocation acts only
	 * while both flags are true.
	 */
	private boolean isShouleLocationAuto = false;
	
	/** 地理位置编码信息 */
	CityInfoEntity cityEntity;
	/**
	 * Coordinates are kept as strings, taken from the saved user, a picker result or a fix; saving
	 * is refused while lat is null or empty.
	 */
	String lng;
	String lat;

	public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	};
	public View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_business_address, container, false);
	};
	public void onViewCreated(View view, android.os.Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ViewInjector2.getInstance().inject(this, view, R.id.class);
		loadOfficeAddress();
	};

	private void loadOfficeAddress() {
		title.setText(RootApplication.getRootApplication().getResources().getString(R.string.business_address));
		usermodel = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
		// With no current user the fields stay empty, auto results stay allowed and the finish
		// label is not set.
		if (usermodel == null) {
			return;
		}
		
		if (usermodel.officeLatitude == null
				|| "".equals(usermodel.officeLatitude)) {
			shouldUseAutoLocationResult = true;
		} else {
			shouldUseAutoLocationResult = false;
			// 首次不开启自动定位
			disableAutoLocation();
			
			lat = usermodel.officeLatitude;
			lng = usermodel.officeLongitude;
			
			ViewHelper.setTextOrEmpty(frgment_finance_btn, usermodel.cityName);
			ViewHelper.setTextOrEmpty(location_address, usermodel.officeAddress);
			
			
			if (usermodel.detailAddress != null
					&& !"".equals(usermodel.detailAddress)) {
				ViewHelper.setTextOrEmpty(details_address, usermodel.detailAddress);
			}
		}
		
		profile_ok.setText(RootApplication.getRootApplication().getResources().getString(R.string.setting_person_edit_finish));
	}

	public void onStart() {
		super.onStart();
		// Fixes are acted on only while the fragment is started; onStop turns them off again.
		enableAutoLocation();
	};

	public void onStop() {
		super.onStop();
		disableAutoLocation();
	};

	public void enableAutoLocation() {
		isShouleLocationAuto = true;
	}

	public void disableAutoLocation() {
		isShouleLocationAuto = false;
	}

	public void onDestroy() {
		super.onDestroy();
	};

	public void onClick(View v) {
		int vid = v.getId();
		// Closing needs no login; every other tap first checks that a user is logged in.
		if (vid == R.id.profole_return) {// 退出当前界面
			finishActivity();
		} else {
			if (FinanceSecretApplication.getmApplication().getJoleControlModel() == null
					|| FinanceSecretApplication.getmApplication()
							.getJoleControlModel().jole == JoleControlModel.Jole.UNLOGIN) {
				// 首先检测登陆
				startActivity(new Intent(rootActivity, LoginByVerifyCodeActivity.class));
			} else {
				ViewHelper.disableBriefly(v);
				if (vid == R.id.profile_ok) {// 保存编辑的事务所地址
					saveOfficeAddress();
				} else if (vid == R.id.frgment_finance_btn) {
					// Auto-location is turned off before the picker opens, so a fix that arrives
					// meanwhile cannot overwrite the fields; the launch is posted 200 ms later on
					// the view's queue.
					disableAutoLocation();
					profole_return.postDelayed(new Runnable() {

						@Override
						public void run() {
							openCitySelector();
						}
					}, 200);
				} else if (vid == R.id.fragment_address_location) {
					// Appending "" turns the button text into a String; the address picker opens
					// only once a city name is shown there, whether it came from a fix, the city
					// picker or the saved user.
					String text = frgment_finance_btn.getText() + "";
					if (text == null || "null".equals(text) || "".equals(text)) {
						toast(rootActivity, "请选择城市");
					} else {
						disableAutoLocation();
						profole_return.postDelayed(new Runnable() {

							@Override
							public void run() {
								openGroupRegisterAddress();
							}
						}, 200);
					}
				}
			}
		}
	};

	final void openGroupRegisterAddress() {
		startActivityForResult(new Intent(rootActivity,
				GroupRegisterOfficeAddressActivity.class),
				GroupRegisterComplementActivity_location_request);
	}

	final void openCitySelector() {
		Intent intent = new Intent(rootActivity,
				FuctionsFinanceSecretTopControlActivity.class);
		// The host activity reads this index extra, and its result comes back under
		// PersonFragment_city_request.
		intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX",
				108);
		startActivityForResult(intent, PersonFragment_city_request);
	}

	/**
	 * 保存事务所位置
	 */
	private void saveOfficeAddress() {
		// When no city was picked in this session, for example because it came from the saved user
		// or a fix, the button text is matched against the city list; with no match cityEntity
		// stays null and the save is refused below.
		if (cityEntity == null) {
			selectCityByName(frgment_finance_btn.getText()+"");
		}
		
		// detailAddress holds the located line and is sent as officeAddress, while streetAddress
		// holds the typed detail and is sent as detailAddress.
		String detailAddress = location_address.getText() + "";
		String streetAddress = details_address.getText() + ""; // 街道号
		String lngM = lng;
		String latM = lat;
		
		// City, latitude and located address are required, while the detail line may be empty and
		// lng is not checked.
		if (cityEntity == null
				|| lat == null || "".equals(lat) || "".equals(detailAddress)) {
			
			toast(rootActivity,
					RootApplication.getRootApplication().getResources().getString(R.string.setting_person_elocation_finish));
		}  else {
			final long id = usermodel.getId();
			final int cityId = cityEntity.getCityId();
			
			CommonSender sender = new CommonSender();
			sender.setParam("id", id);
			sender.setParam("cityId", cityId);
			sender.setParam("officeAddress", detailAddress);
			sender.setParam("detailAddress", streetAddress);
			sender.setParam("officeLongitude", lngM);
			sender.setParam("officeLatitude", latM);
			
			String sessionId = RootApplication.getFingerPrint();
			
			BeanLoginedRequest<CommonSender> request = new BeanLoginedRequest<CommonSender>(sender);
			request.code = sessionId;
			// The network receiver reports back through this fragment's onResponse.
			new EmptyCommonLoginedNetRecevier().netSaveAdvisorOfficeAddress(rootActivity, request, this);
		}
	}

	@Override
	public <T> void onResponse(int requestCode, String requestString,
			T responseString) {
		super.onResponse(requestCode, requestString, responseString);
		JoleControlModel joleControlModel = FinanceSecretApplication.getmApplication().getJoleControlModel();
		if (joleControlModel == null
				|| joleControlModel.jole == JoleControlModel.Jole.UNLOGIN) {
			// 未登录
			return;
		}
		
		UserModel userModel = joleControlModel.getCurrentUser();
		if (userModel == null) {return;}
		
		// 从请求参数中取出提交的事务所地址
		URI uri = URI.create(requestString);
		String query = uri.getQuery();
		try {
			query = URLDecoder.decode(query, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		String[] split = query.split("=");
		
		Type type = new TypeToken<BeanLoginedRequest<CommonSender>>() {
		}.getType();
		BeanLoginedRequest<CommonSender> fromJson = GsonFormat.getGsonInstance().fromJson(split[1], type);
		
		CommonSender param = fromJson.param;
		
		param.get("id");
		
		// The city is replaced only when a CityInfoEntity was chosen or matched; otherwise the
		// cached city is kept.
		if (cityEntity != null) {
			userModel.cityId = cityEntity.cityId;
			userModel.cityName = cityEntity.cityName;
		}
		userModel.officeAddress = (String) param.get("officeAddress");
		userModel.detailAddress = (String) param.get("detailAddress");
		userModel.officeLongitude = (String) param.get("officeLongitude");
		userModel.officeLatitude = (String) param.get("officeLatitude");
		
		// The updated cached user is stored before the host activity closes.
		UserInfoUpdater.updateCachedUser();
		
		finishActivity();
	}

	/**
	 * Scans the cached city list linearly, and a later entry with the same name wins. With no
	 * match, cityEntity keeps its previous value rather than being reset.
	 */
	private void selectCityByName(String cityName) {
		List<CityInfoEntity> data = SelectCitySortAdapter.selectCurerntDatas();
		CityInfoEntity cityInfoModel;
		for (int i = 0; i < data.size(); i++) {
			cityInfoModel = data.get(i);
			if (cityInfoModel.cityName.equals(cityName)) {
				cityEntity = cityInfoModel;
			}
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// This uses the same lock as onReceiveLocation, although the posted Runnables run later
		// outside it.
		synchronized (this) {
			super.onActivityResult(requestCode, resultCode, data);
			if (resultCode == Activity.RESULT_OK) {
				switch (requestCode) {
				case PersonFragment_city_request:
					if (data != null) {
						CityInfoEntity loc = (CityInfoEntity) data.getSerializableExtra("Select_SelectCityFragment_Result");
						if (loc != null && !"".equals(loc)) {
							// A new city clears the address and detail fields, which belonged to
							// the old city, and blocks later fixes from overwriting the choice.
							cityEntity = loc;
							
							shouldUseAutoLocationResult = false;
							profole_return.postDelayed(new Runnable() {
								
								@Override
								public void run() {
									frgment_finance_btn.setText(loc.cityName);
									location_address.setText("");
									details_address.setText("");
								}
							}, 200);
						}
					}
					break;
				case PersonFragment_location_request:
					if (data != null) {
						final LocationPlaceSubResult subLoc = (LocationPlaceSubResult) data.getSerializableExtra("PersonNetAddressListAdapt_Result");
						if (subLoc != null && !"".equals(subLoc)) {
							shouldUseAutoLocationResult = false;
							profole_return.postDelayed(new Runnable() {

								@Override
								public void run() {
									String locationName = subLoc.name;
									String address = subLoc.address;
									// 位置
									String lAddressString = address + " " + locationName;
								
									location_address.setText(lAddressString);
									
									if (subLoc.location != null) {
										lat = subLoc.location.lat+"";
										lng = subLoc.location.lng+"";
									}
								}
							}, 200);
						}
					}
					break;
				case GroupRegisterComplementActivity_location_request:
					if (data != null) {
						String city = data.getStringExtra("GroupRegisterOfficeAddressActivity_result_city_params");
						final LocationPlaceSubResult subLoc = (LocationPlaceSubResult) data.getSerializableExtra("GroupRegisterOfficeAddressActivity_result_params");
						// Both a city and a place are needed. The button text updates at once,
						// while the address and coordinates follow 200 ms later.
						if (subLoc != null && city != null && !"".equals(city)) {
							selectCityByName(city);
							
							frgment_finance_btn.setText(city);
							
							shouldUseAutoLocationResult = false;
							profole_return.postDelayed(new Runnable() {

								@Override
								public void run() {
									String address = subLoc.address;
									// 位置
									String lAddressString = address;
									
									location_address.setText(lAddressString);
									
									if (subLoc.location != null) {
										lng = subLoc.location.lng+"";
										lat = subLoc.location.lat+"";
									}
									
								}
							}, 200);
						}
					}
					break;
				}
			} else {
				// Only a cancelled city picker turns auto-location back on; after a cancelled
				// address picker it stays off until the next onStart.
				if (requestCode == PersonFragment_city_request) {
					// 城市界面取消选择
					enableAutoLocation();
					resetLocationIfEmpty();
				} 
			}
		}
	};

	/**
	 * Reads the usermodel loaded in loadOfficeAddress, so auto results come back only when no
	 * office latitude was stored.
	 */
	private void resetLocationIfEmpty() {
		if (usermodel.officeLatitude == null
				|| "".equals(usermodel.officeLatitude)) {
			shouldUseAutoLocationResult = true;
		}
	}

	public void onReceiveLocation(BDLocation bDLocation) {
		// This quick exit runs outside the lock.
		if (!isShouleLocationAuto || !shouldUseAutoLocationResult) {
			return;
		}
		
		synchronized (this) {
			// While fixes may fill the fields, a null fix, a server error or an empty city name
			// shows the "locating again" text on the city button.
			if (bDLocation != null && bDLocation.getLocType() != BDLocation.TypeServerError) {
				String locationName = bDLocation.getCity();
				String province = bDLocation.getAddrStr();
				if (locationName == null || "".equals(locationName)) {
					frgment_finance_btn.setText(RootApplication.getRootApplication().getResources().getString(R.string.locationing_again));
				} else {
					// The flag is read again inside the lock, because onActivityResult may clear
					// it while holding the same lock.
					if (shouldUseAutoLocationResult) {
						frgment_finance_btn.setText(locationName);
						
						// 位置
						String lAddressString = province+" ";
						
						location_address.setText(lAddressString);
						
						lat = bDLocation.getLatitude()+"";
						lng = bDLocation.getLongitude()+"";
					}
				}
			} else {
				frgment_finance_btn.setText(RootApplication.getRootApplication().getResources().getString(R.string.locationing_again));
			}
		}
	}

	private void finishActivity() {
		// This closes the whole host activity, not just this fragment.
		rootActivity.finish();
	}

}
