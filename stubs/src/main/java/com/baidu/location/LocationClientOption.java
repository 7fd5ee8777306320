/* Stand-in for Baidu location's LocationClientOption: the settings of a LocationClient. The stand-in
 * client can't locate, so no setting changes what it does: each setter is a no-op. */
package com.baidu.location;

public class LocationClientOption {
    /**
     * Only Hight_Accuracy here; the SDK's enum also has Battery_Saving and Device_Sensors.
     */
    public enum LocationMode {
        Hight_Accuracy
    }

    public void setLocationMode(LocationMode mode) {
    }

    public void setCoorType(String coorType) {
    }

    public void setScanSpan(int scanSpan) {
    }

    public void setIsNeedAddress(boolean value) {
    }

    public void setIsNeedLocationDescribe(boolean value) {
    }

    public void setNeedDeviceDirect(boolean value) {
    }

    public void setLocationNotify(boolean value) {
    }

    public void setIgnoreKillProcess(boolean value) {
    }

    public void setIsNeedLocationPoiList(boolean value) {
    }

    /** (sic, the SDK's capital S) */
    public void SetIgnoreCacheException(boolean value) {
    }

    public void setOpenGps(boolean value) {
    }

    public void setIsNeedAltitude(boolean value) {
    }
}
