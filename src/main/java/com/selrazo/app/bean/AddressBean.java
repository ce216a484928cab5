package com.selrazo.app.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * Carries one address record, with an optional nested list of the same type, and defines equality
 * by region alone, so hash-based collections treat records sharing a region as one. It is
 * Serializable, so an instance and its rightList can go into a Bundle or Intent extra.
 */
public class AddressBean implements Serializable {
    public String addDetail;
    public String address;
    public int isDefault;
    public int demandId;
    public String id;
    public String name;
    public String phoneNum;
    public String region;
    public List<AddressBean> rightList;

    public String getAddDetail() {
        return addDetail;
    }

    public void setAddDetail(String addDetail) {
        this.addDetail = addDetail;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Returns the int stored in isDefault, not a boolean, so callers compare it to a value
     * themselves.
     */
    public int isDefault() {
        return isDefault;
    }

    public void setDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public int getDemandId() {
        return demandId;
    }

    public void setDemandId(int demandId) {
        this.demandId = demandId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public List<AddressBean> getRightList() {
        return rightList;
    }

    public void setRightList(List<AddressBean> rightList) {
        this.rightList = rightList;
    }

    //按地区编码判断重复(Utils.removeDuplicate1)
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AddressBean)) return false;
        // Only region is compared: two records with different id and name but region "A1" are
        // equal, and two records with a null region are equal as well.
        return Objects.equals(region, ((AddressBean) o).region);
    }

    @Override
    public int hashCode() {
        // Hashes region only, to stay consistent with equals; a null region hashes to 0.
        return Objects.hashCode(region);
    }
}
