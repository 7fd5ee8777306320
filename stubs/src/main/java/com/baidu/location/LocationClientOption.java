/* Stand-in for Baidu location's LocationClientOption: the settings of a LocationClient, kept as given.
 * Of them the stand-in client uses only the coordinate type (stamped on a fix that has none). */
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode {
        Hight_Accuracy, Battery_Saving, Device_Sensors
    }

    private LocationMode locationMode = LocationMode.Hight_Accuracy;
    private String coorType = "gcj02";
    private int scanSpan;
    private boolean isNeedAddress;
    private boolean isNeedLocationDescribe;
    private boolean needDeviceDirect;
    private boolean locationNotify;
    private boolean ignoreKillProcess = true;
    private boolean isNeedLocationPoiList;
    private boolean ignoreCacheException = true;
    private boolean openGps;
    private boolean isNeedAltitude;

    public void setLocationMode(LocationMode mode) {
        locationMode = mode;
    }

    public LocationMode getLocationMode() {
        return locationMode;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public String getCoorType() {
        return coorType;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public int getScanSpan() {
        return scanSpan;
    }

    public void setIsNeedAddress(boolean value) {
        isNeedAddress = value;
    }

    public void setIsNeedLocationDescribe(boolean value) {
        isNeedLocationDescribe = value;
    }

    public void setNeedDeviceDirect(boolean value) {
        needDeviceDirect = value;
    }

    public void setLocationNotify(boolean value) {
        locationNotify = value;
    }

    public void setIgnoreKillProcess(boolean value) {
        ignoreKillProcess = value;
    }

    public void setIsNeedLocationPoiList(boolean value) {
        isNeedLocationPoiList = value;
    }

    /** (sic, the SDK's capital S) */
    public void SetIgnoreCacheException(boolean value) {
        ignoreCacheException = value;
    }

    public void setOpenGps(boolean value) {
        openGps = value;
    }

    public void setIsNeedAltitude(boolean value) {
        isNeedAltitude = value;
    }
}
