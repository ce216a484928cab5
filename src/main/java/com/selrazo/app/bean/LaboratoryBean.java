/*
 * Plain holder for one listing that nests two lists, fieldList of FieldBean and regionList of
 * AddressBean, next to the flat field, fieldCode and regionName strings. ability, assets,
 * authorized, equipment, follow and testing are ints, so unset values read as 0. Getters return
 * the stored list references, so edits made through them change the bean.
 */
package com.selrazo.app.bean;

import java.util.List;

public class LaboratoryBean {
    public int ability;
    public String area;
    public int assets;
    public int authorized;
    public String certificate;
    public String contactNumber;
    /**
     * createTime is a String, so ordering by it matches time order only if every value uses the
     * same fixed-width format.
     */
    public String createTime;
    /**
     * demandId and field also exist on each FieldBean in fieldList, and nothing here keeps the
     * top-level values in step with the list entries.
     */
    public int demandId;
    public String description;
    public int equipment;
    public String field;
    /**
     * fieldCode is a separate String from field, so setting one leaves the other unchanged.
     */
    public String fieldCode;
    /**
     * Null until set, so callers that iterate it need a null check; an empty list is a different
     * state from null.
     */
    public List<FieldBean> fieldList;
    /**
     * follow is an int, not a boolean, so callers decide how to test it; it reads 0 when unset.
     */
    public int follow;
    public String id;
    public String image;
    public String name;
    /**
     * price is a String, so it keeps whatever formatting it was given and must be parsed before
     * sums or comparisons; as text, "12.50" sorts before "9.00".
     */
    public String price;
    /**
     * regionList and regionName are stored separately, and the name is not derived from the list.
     */
    public List<AddressBean> regionList;
    public String regionName;
    public int status;
    public int testing;
    public String title;

    public int getAbility() {
        return ability;
    }

    public void setAbility(int ability) {
        this.ability = ability;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public int getAssets() {
        return assets;
    }

    public void setAssets(int assets) {
        this.assets = assets;
    }

    public int getAuthorized() {
        return authorized;
    }

    public void setAuthorized(int authorized) {
        this.authorized = authorized;
    }

    public String getCertificate() {
        return certificate;
    }

    public void setCertificate(String certificate) {
        this.certificate = certificate;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getDemandId() {
        return demandId;
    }

    public void setDemandId(int demandId) {
        this.demandId = demandId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getEquipment() {
        return equipment;
    }

    public void setEquipment(int equipment) {
        this.equipment = equipment;
    }

    public String getField() {
        return field;
    }

    public void setField(String field) {
        this.field = field;
    }

    public String getFieldCode() {
        return fieldCode;
    }

    public void setFieldCode(String fieldCode) {
        this.fieldCode = fieldCode;
    }

    public List<FieldBean> getFieldList() {
        return fieldList;
    }

    public void setFieldList(List<FieldBean> fieldList) {
        this.fieldList = fieldList;
    }

    public int getFollow() {
        return follow;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public List<AddressBean> getRegionList() {
        return regionList;
    }

    public void setRegionList(List<AddressBean> regionList) {
        this.regionList = regionList;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTesting() {
        return testing;
    }

    public void setTesting(int testing) {
        this.testing = testing;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
