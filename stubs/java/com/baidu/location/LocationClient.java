// Stand-in for the Baidu location SDK (com.baidu.location): no positioning here. The location comes from System
// properties: baidu.location.latitude and baidu.location.longitude (both needed, else the result is TypeServerError),
// and optionally baidu.location.{country,province,city,citycode,district,street,address,describe,poi}.
// Each start() or requestLocation() delivers one result to the listeners on the main thread, repeated every
// scan span (when it is 1000 ms or more) while the client is started.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {
    private static final String PREFIX = "baidu.location.";
    private final List<BDLocationListener> listeners = new CopyOnWriteArrayList<BDLocationListener>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        started = true;
        requestLocation();
    }

    public void stop() {
        started = false;
    }

    public int requestLocation() {
        if (!started) {
            return 1;
        }
        final BDLocation location = readLocation();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (started) {
                    for (BDLocationListener listener : listeners) {
                        listener.onReceiveLocation(location);
                    }
                    if (option.getScanSpan() >= 1000) {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                requestLocation();
                            }
                        }, option.getScanSpan());
                    }
                }
            }
        });
        return 0;
    }

    private static BDLocation readLocation() {
        BDLocation location = new BDLocation();
        location.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        String latitude = System.getProperty(PREFIX + "latitude");
        String longitude = System.getProperty(PREFIX + "longitude");
        if (latitude == null || longitude == null) {
            return location;
        }
        location.locType = BDLocation.TypeNetWorkLocation;
        location.latitude = Double.parseDouble(latitude);
        location.longitude = Double.parseDouble(longitude);
        location.country = System.getProperty(PREFIX + "country");
        location.countryCode = System.getProperty(PREFIX + "countrycode");
        location.province = System.getProperty(PREFIX + "province");
        location.city = System.getProperty(PREFIX + "city");
        location.cityCode = System.getProperty(PREFIX + "citycode");
        location.district = System.getProperty(PREFIX + "district");
        location.street = System.getProperty(PREFIX + "street");
        location.addrStr = System.getProperty(PREFIX + "address");
        location.locationDescribe = System.getProperty(PREFIX + "describe");
        String poi = System.getProperty(PREFIX + "poi");
        if (poi != null) {
            location.poiList.add(new Poi(poi));
        }
        return location;
    }
}
