/* Stand-in for Baidu location's BDAbstractLocationListener: gets the fixes a LocationClient delivers. */
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
