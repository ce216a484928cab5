/*
 * Receives fixes from the Baidu location SDK and publishes the detailed address to
 * GlobalVar.address; the other fields are only read into locals.
 */
package com.selrazo.app.service;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.selrazo.app.utils.GlobalVar;

public class MyLocationListener extends BDAbstractLocationListener {

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        String addrStr = bdLocation.getAddrStr();    //获取详细地址信息
        String country = bdLocation.getCountry();    //获取国家
        String province = bdLocation.getProvince();    //获取省份
        String city = bdLocation.getCity();    //获取城市
        String district = bdLocation.getDistrict();    //获取区县
        String street = bdLocation.getStreet();    //获取街道信息
        String adcode = bdLocation.getAdCode();    //获取adcode
        String town = bdLocation.getTown();    //获取乡镇信息

        // Overwritten on every fix, so it holds the latest address received.
        GlobalVar.address = addrStr;//地址
    }
}
