/* Stand-in for Baidu location's BDLocation (a location fix from the Baidu location device/service, which is
 * not on this host). The stand-in LocationClient only ever delivers a "no fix" result (locType
 * TypeCriteriaException), so a BDLocation has a location type and no coordinates or address. */
package com.baidu.location;

public class BDLocation {
    /** No fix could be made (no usable satellite, cell or Wi-Fi data). */
    public static final int TypeCriteriaException = 62;

    private int locType;

    public double getLatitude() {
        return 0;
    }

    public double getLongitude() {
        return 0;
    }

    public float getRadius() {
        return 0f;
    }

    public String getCoorType() {
        return null;
    }

    public int getLocType() {
        return locType;
    }

    public void setLocType(int locType) {
        this.locType = locType;
    }

    public String getCountry() {
        return null;
    }

    public String getProvince() {
        return null;
    }

    public String getCity() {
        return null;
    }

    public String getCityCode() {
        return null;
    }

    public String getAdCode() {
        return null;
    }

    public String getStreet() {
        return null;
    }

    public String getTown() {
        return null;
    }

    public String getAddrStr() {
        return null;
    }
}
