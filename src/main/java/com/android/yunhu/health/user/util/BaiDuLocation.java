/*
 * Singleton around the Baidu LocationClient that takes a single location fix and publishes it into
 * the static Constants fields. init must run first, because it stores the context
 * isLocationEnabled uses and creates and starts the client. restart sets the listener to notify
 * and asks for a new fix. Each received location stops the client, usable or not, so every further
 * fix needs another restart.
 */
package com.android.yunhu.health.user.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;
import android.support.v4.content.PermissionChecker;
import android.text.TextUtils;

import com.android.yunhu.health.user.base.Constants;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public class BaiDuLocation {

    private static BaiDuLocation instance;
    private static final Object key = new Object();
    private LocationClient mLocationClient = null;
    /**
     * Set only by init; isLocationEnabled reads it, so init has to run first.
     */
    private Context context;
    /**
     * Replaced on every restart, so only the most recent caller gets reveiveLocation.
     */
    private BaiDuLocationListener locationListener;

    private BaiDuLocation() {

    }

    public static BaiDuLocation getInstance() {
        if (instance == null) {
            synchronized (key) {
                if (instance == null) {
                    instance = new BaiDuLocation();
                }
            }
        }
        return instance;
    }

    // 判断定位服务是否开启且已有定位权限
    public boolean isLocationEnabled() {
        // 0 equals LOCATION_MODE_OFF, so when the setting is missing, location counts as disabled.
        int locationMode = 0;
        String locationProviders;
        boolean isEnable;
        // API 19 is where LOCATION_MODE exists; older versions fall back to the allowed-providers
        // string, where empty means off.
        if (Build.VERSION.SDK_INT >= 19) {
            try {
                locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
            }
            isEnable = (locationMode != Settings.Secure.LOCATION_MODE_OFF);
        } else {
            locationProviders = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            isEnable = !TextUtils.isEmpty(locationProviders);
        }
        if (isEnable) {
            // 定位服务已开启
            boolean isHasPermission;
            // Either fine or coarse location permission is enough to return true.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // 检测location的权限，be used in  AndroidM+
                isHasPermission = PermissionChecker.checkPermission(context, Manifest.permission.ACCESS_FINE_LOCATION,
                    android.os.Process.myPid(), Process.myUid(), context.getPackageName()) == PermissionChecker.PERMISSION_GRANTED ||
                    PermissionChecker.checkPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION,
                            android.os.Process.myPid(), Process.myUid(), context.getPackageName
                                    ()) == PermissionChecker.PERMISSION_GRANTED;
            } else {
                isHasPermission = context.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION,
                        android.os.Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED ||
                        context.checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION,
                                android.os.Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
            }
            return isHasPermission;
        } else {
            // 定位服务已关闭
            return false;
        }
    }

    // 百度地图
    public void init(Context context) {
        this.context = context;
        mLocationClient = new LocationClient(context);
        // The listener field is already set at construction, so it is registered here before the
        // client starts.
        mLocationClient.registerLocationListener(listener);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//可选，默认高精度(Hight_Accuracy)，设置定位模式，高精度、低功耗、仅设备
        option.setCoorType("bd09ll");//可选，默认gcj02，设置返回的定位结果坐标系，
        option.setScanSpan(0);//可选，设置发起定位请求的间隔，int类型，单位ms, 0 为单次定位， 大于1000(ms)为多次定位
        option.setOpenGps(true);//可选，设置是否使用gps，默认false
        option.setLocationNotify(false);//可选，设置是否当gps有效时按照1S1次频率输出GPS结果，默认false
        option.setIgnoreKillProcess(true);//可选，定位SDK内部是一个service，并放到了独立进程。设置是否在stop的时候杀死这个进程，默认（建议）不杀死，即setIgnoreKillProcess(true)
        option.SetIgnoreCacheException(false);//可选，设置是否收集Crash信息，默认收集，即参数为false
        option.setWifiCacheTimeOut(5 * 1000);//可选，首次启动定位时，会先判断当前WiFi是否超出有效期，若超出有效期，会先重新扫描WiFi，然后定位
        option.setEnableSimulateGps(false);//可选，设置是否需要过滤gps仿真结果，默认需要，即参数为false
        option.setIsNeedAddress(true);
        option.setIsNeedLocationDescribe(true);
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    // 百度地图
    private BDAbstractLocationListener listener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null location maps to type 0, which matches none of the accepted types. The fix is
            // then ignored but still stops the client.
            int type = location == null ? 0 : location.getLocType();
            if (type == BDLocation.TypeGpsLocation || type == BDLocation.TypeNetWorkLocation
                    || type == BDLocation.TypeOffLineLocation) {
                // Coordinates are bd09ll, the type set in init, and are written before the
                // listener is called so it can read them.
                Constants.CUR_LAT = location.getLatitude();
                Constants.CUR_LNG = location.getLongitude();
                Constants.CUR_PROVINCE = location.getProvince(); // 获取省
                Constants.CUR_CITY = location.getCity(); // 获取市
                if (locationListener != null) {
                    locationListener.reveiveLocation();
                }
            }
                mLocationClient.stop();
        }
    };

    // 重新开始定位
    public void restart(BaiDuLocationListener locationListener) {
        this.locationListener = locationListener;
        // Before init the listener is stored but no fix is requested.
        if (mLocationClient != null) {
            mLocationClient.restart();
        }
    }

    // 解注册
    public void unRegister() {
        // Uses the client created in init, so init must have run first.
        mLocationClient.unRegisterLocationListener(listener);
    }

    // 定位结果回调
    public interface BaiDuLocationListener {
        void reveiveLocation();
    }

}
