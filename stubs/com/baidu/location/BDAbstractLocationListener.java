// Stands in for the Baidu location SDK (com.baidu.location): a plain stand-in. No location fix
// can be had here, so no listener ever receives one.
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
