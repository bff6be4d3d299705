/*
 * Shows one location from the starting Intent on a Baidu map, with a marker and an address bubble
 * at that point. The view is centred there at zoom 15, with scrolling and rotation turned off.
 * onCreate initialises the SDK, inflates and injects the views, and reads the extras before
 * calling setupBaiduMap, which needs all of them. The activity's onPause, onResume and onDestroy
 * are forwarded to the map view, and the return button finishes the screen.
 */
package cn.com.dalrelix.zalnetix.finance.secret.easemob.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ZoomControls;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragmentActivity;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;

import unnamed.CommonUtils;
import unnamed.ViewInjector2;

/**
 * 显示百度地图
 */
public class EasemoBaiduMapActivity extends FinanceSecretFragmentActivity implements View.OnClickListener {

	public static final String PARME_STRING = "planinfo";

	@InV(name = "bmapView")
	MapView bmapView;
	@InV(name = "return_btn")
	Button return_btn;

	private boolean isFirstLoc = true;// 是否首次定位
	BaiduMap mBaiduMap;
	double latitude;
	double longtitude;
	String address;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The Baidu SDK must be initialised before a layout containing a MapView is inflated, so
		// this call comes first.
		SDKInitializer.initialize(getApplicationContext());
		View juView = getLayoutInflater().inflate(R.layout.ease_fragment_map,null);
		setContentView(juView);
		
		//使用自定义注解
        ViewInjector2.getInstance().inject(this,juView,R.id.class);

		Intent intent = this.getIntent();
		// If the extras are missing, both coordinates default to 0, which places the marker at
		// latitude 0, longitude 0. The address is then null.
		latitude = intent.getDoubleExtra("latitude", 0);
		longtitude = intent.getDoubleExtra("longitude", 0);
		address = intent.getStringExtra("address");
		
        setupBaiduMap();
	}

	private void setupBaiduMap() {
        mBaiduMap = bmapView.getMap();
        return_btn.setOnClickListener(this);
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(15).build()));
        
        UiSettings s = mBaiduMap.getUiSettings();
        s.setScrollGesturesEnabled(false);//禁止滑动
        s.setRotateGesturesEnabled(false);	//禁止旋转
        mBaiduMap.setMyLocationEnabled(true);
        
        /**
         * 隐藏放大缩小按钮和比例尺
         */
		bmapView.removeViewAt(1);
        // After removeViewAt(1), the later children shift down one place, so index 1 now holds
        // what was the third child. That child is hidden only if it is an ImageView or a
        // ZoomControls.
        View zoom = bmapView.getChildAt(1);  
        if (zoom instanceof ImageView || zoom instanceof ZoomControls){  
        	zoom.setVisibility(View.INVISIBLE);
        }
        
        LatLng ll = new LatLng(latitude,  
        		longtitude);  
        BitmapDescriptor bitmap = BitmapDescriptorFactory  
                .fromResource(R.drawable.frgment_finance_location_center);  
        //构建MarkerOption，用于在地图上添加Marker  
        MarkerOptions option = new MarkerOptions()  
            .position(ll)  
            .icon(bitmap);  
        //在地图上添加Marker，并显示  
        mBaiduMap.addOverlay(option);
        
        TextView tvAddr = new TextView(getApplicationContext());
        CommonUtils.setJoinedText(address, "", tvAddr);
        tvAddr.setMaxWidth(CommonUtils.dipToPx(this, 280));
        tvAddr.setTextSize(14);
        tvAddr.setBackgroundResource(R.drawable.fragment_map_backgroud);
        tvAddr.setPadding(10, 10, 10, 20);
        tvAddr.setTextColor(this.getResources().getColor(R.color.ui2_text_333333));

        LatLng ll2 = new LatLng(latitude,
        		longtitude);
        // The bubble is anchored at the same coordinates with a y offset of -28 dp, converted to
        // pixels for this screen's density.
        InfoWindow mInfoWindow = new InfoWindow(tvAddr,ll2,
        		-CommonUtils.dipToPx(this, 28));
        mBaiduMap.showInfoWindow(mInfoWindow);
        
        if (isFirstLoc) {  //只有进入页面的时候，移动到中心，用户自己的滑动不进行地图视图矫正
            isFirstLoc = false;
            MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(new LatLng(latitude,  
            		longtitude));  
            mBaiduMap.animateMapStatus(u);
          }
        
	}
	
	@Override
	public void onPause() {
		bmapView.onPause();
		super.onPause();
	}

	@Override
	public void onResume() {
		bmapView.onResume();
		super.onResume();
	}

	@Override
	public void onDestroy() {
		// Location display is switched off before the map view is destroyed. Clearing the field
		// afterwards drops the activity's reference to the destroyed view.
		mBaiduMap.setMyLocationEnabled(false);
		bmapView.onDestroy();
		bmapView = null;
		super.onDestroy();
	}

	@Override
	public void onClick(View view) {
		if(view.getId() == R.id.return_btn){
			finish();
		}
	}
	
	

}
