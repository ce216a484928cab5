// Stands in for the Baidu location SDK (com.baidu.location): a plain stand-in. No location fix
// can be had here, so no listener ever receives one.
package com.baidu.location;

public class BDLocation {
    private String addrStr, country, province, city, district, street, adCode, town;

    public String getAddrStr() {
        return addrStr;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getTown() {
        return town;
    }
}
