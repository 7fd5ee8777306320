/* Stand-in for Baidu location's BDLocation (a location fix from the Baidu location device/service, which is
 * not on this host). A "no fix" result (locType TypeCriteriaException) has no coordinates or address;
 * a fix that a test gives (LocationClient.setLocation) carries the coordinates, city and area code it
 * sets. */
package com.baidu.location;

public class BDLocation {
    /** No fix could be made (no usable satellite, cell or Wi-Fi data). */
    public static final int TypeCriteriaException = 62;

    private int locType;
    private double latitude;
    private double longitude;
    private String city;
    private String adCode;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * Always 0; an SDK fix gives its accuracy radius in metres.
     */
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

    /**
     * Like the other address getters with no setter, always null; the SDK fills them when asked
     * for an address.
     */
    public String getCountry() {
        return null;
    }

    public String getProvince() {
        return null;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityCode() {
        return null;
    }

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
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
