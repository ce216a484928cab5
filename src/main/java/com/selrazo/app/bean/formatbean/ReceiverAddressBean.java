/*
 * Holds one receiver address record in a nested DataBean with address, address id, region, region
 * name, user name and phone, all as Strings.
 */
package com.selrazo.app.bean.formatbean;

public class ReceiverAddressBean {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Every field is a String that stays null until set; the setters store what they are
         * given, including null or empty values.
         */
        public String address;
        /**
         * addressId is a String, so it compares by content, not numerically.
         */
        public String addressId;
        /**
         * region and regionName are separate fields, and nothing here keeps them consistent with
         * each other.
         */
        public String region;
        public String regionName;
        public String userName;
        public String userPhone;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getAddressId() {
            return addressId;
        }

        public void setAddressId(String addressId) {
            this.addressId = addressId;
        }

        public String getRegion() {
            return region;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public String getRegionName() {
            return regionName;
        }

        public void setRegionName(String regionName) {
            this.regionName = regionName;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public void setUserPhone(String userPhone) {
            this.userPhone = userPhone;
        }
    }
}
