/*
 * Base fragment that gets location updates from the application only while resumed: it registers
 * as a listener after super.onResume and unregisters before super.onPause, alongside StatService
 * page tracking. Each accepted location is turned into a multi-line text report with time,
 * coordinates, address fields, POI names and a description chosen by the location type.
 */
package cn.com.dalrelix.zalnetix.finance.secret;

import android.os.Bundle;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.Poi;
import com.baidu.mobstat.StatService;

public class FinanceSecretLocationFragment extends FinanceSecretFragment implements BDLocationListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    }
    
    @Override
    public void onDestroy() {
    	super.onDestroy(); 
    }
    
    @Override
    public void onPause() {
    	// Unregistering before super.onPause stops updates from arriving while the fragment is
    	// paused.
    	FinanceSecretApplication.getmApplication().removeLocationListners(this);
    	super.onPause(); 
    	StatService.onPause(this);
    }
    
    @Override
    public void onResume() {
    	super.onResume(); 
    	FinanceSecretApplication.getmApplication().addLocationListners(this);
    	StatService.onResume(this);
    }
    
    @Override
    public void onStop() {
    	super.onStop();
    }

    @Override
    public void onStart() {
    	super.onStart();
    }

    public void onReceiveLocation(BDLocation loc) {
		// Null results and server-side failures return before any text is built.
		if (loc == null || loc.getLocType() == BDLocation.TypeServerError) return;

        // Starts with room for 256 characters; the buffer grows if the report is longer.
        StringBuffer sb = new StringBuffer(256);

        sb.append("time : ");
        sb.append(loc.getTime());

        sb.append("\nerror code : ");
        sb.append(loc.getLocType());

        sb.append("\nlatitude : ");
        sb.append(loc.getLatitude());

        sb.append("\nlontitude : ");
        sb.append(loc.getLongitude());

        sb.append("\nradius : ");
        sb.append(loc.getRadius());

        sb.append("\nCountryCode : ");
        sb.append(loc.getCountryCode());

        sb.append("\nCountry : ");
        sb.append(loc.getCountry());

        sb.append("\ncitycode : ");
        sb.append(loc.getCityCode());

        sb.append("\ncity : ");
        sb.append(loc.getCity());

        sb.append("\nDistrict : ");
        sb.append(loc.getDistrict());

        sb.append("\nStreet : ");
        sb.append(loc.getStreet());

        sb.append("\naddr : ");
        sb.append(loc.getAddrStr());

        sb.append("\nDescribe: ");
        sb.append(loc.getLocationDescribe());

        sb.append("\nDirection(not all devices have value): ");
        sb.append(loc.getDirection());

        sb.append("\nPoi: ");
        // POI names are appended, each followed by a semicolon: two POIs named A and B give
        // "A;B;". A null or empty list leaves the label with no names.
        if (loc.getPoiList() != null && !loc.getPoiList().isEmpty()) {
            for (int i = 0; i < loc.getPoiList().size(); i++) {
                Poi poi = loc.getPoiList().get(i);
                sb.append(poi.getName() + ";");
            }
        }
        // Only the GPS branch adds speed, satellite count and altitude, and the network branch
        // adds carrier info. The other listed types add just a describe line, and unlisted types
        // add nothing.
        if (loc.getLocType() == BDLocation.TypeGpsLocation) {// GPS定位结果，GPS定位成功
            sb.append("\nspeed : ");
            sb.append(loc.getSpeed());

            sb.append("\nsatellite : ");
            sb.append(loc.getSatelliteNumber());

            sb.append("\nheight : ");
            sb.append(loc.getAltitude());

            sb.append("\ndescribe : ");
            sb.append("gps定位成功");

        } else if (loc.getLocType() == BDLocation.TypeNetWorkLocation) {// 网络定位结果，网络定位成功
            sb.append("\noperationers : ");// 运营商信息
            sb.append(loc.getOperators());

            sb.append("\ndescribe : ");
            sb.append("网络定位成功");

        } else if (loc.getLocType() == BDLocation.TypeOffLineLocation) {// 离线定位结果，离线定位成功，离线定位结果也是有效的
            sb.append("\ndescribe : ");
            sb.append("离线定位成功，离线定位结果也是有效的");

        } else if (loc.getLocType() == BDLocation.TypeServerError) {
            sb.append("\ndescribe : ");
            sb.append("服务端网络定位失败，可以反馈IMEI号和大体定位时间到loc-bugs@baidu.com，会有人追查原因");

        } else if (loc.getLocType() == BDLocation.TypeNetWorkException) {
            sb.append("\ndescribe : ");
            sb.append("网络不同导致定位失败，请检查网络是否通畅");

        } else if (loc.getLocType() == BDLocation.TypeCriteriaException) {
            sb.append("\ndescribe : ");
            sb.append("无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机");

        }

    }

}
