// Stand-in for Baidu's BDAbstractLocationListener: told each fix (null when there is none).
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
