/*
 * Serializable holder for one inquiry that is also reused for its goods lines through goodsList,
 * which holds further InquiryBean instances. Because one class serves both levels, each goods
 * entry carries every inquiry field, and the unused ones stay null, 0 or false. Java serialization
 * writes the list entries along with the parent. The runtime derives the stream version id from
 * the class shape, so adding or removing fields makes earlier serialized copies unreadable.
 */
package com.selrazo.app.bean;

import java.io.Serializable;
import java.util.List;

public class InquiryBean implements Serializable {
    /**
     * The two attachments are held as separate name and URL pairs rather than a list, so a third
     * would need new fields.
     */
    public String annex1Name;
    public String annex1Url;
    public String annex2Name;
    public String annex2Url;
    public String categoryName;
    /**
     * count, unit, type, status and the other int fields read 0 when not set, which cannot be told
     * apart from an explicit 0.
     */
    public int count;
    public String cusName;
    /**
     * deadLine, deliveryDate and time are Strings, so any date comparison needs them parsed in
     * whatever format they carry.
     */
    public String deadLine;
    public String deliveryAddress;
    public String deliveryDate;
    /**
     * Holds child InquiryBean objects. The getter returns the stored list itself, and it is null
     * until set, so callers that iterate it need a null check.
     */
    public List<InquiryBean> goodsList;
    public String goodsName;
    public String id;
    public String inqTitle;
    /**
     * inqType is a String and compares with equals(), unlike the int type field.
     */
    public String inqType;
    /**
     * number is a String, so its values keep any leading zeros and sort as text.
     */
    public String number;
    /**
     * ordered is the only boolean here, and its getter takes the is-prefixed form isOrdered.
     */
    public boolean ordered;
    public String orgName;
    public String payStatus;
    /**
     * phone is a String, which keeps the leading zeros or plus sign that an int would drop.
     */
    public String phone;
    /**
     * providerNumber and successNumber are independent ints; nothing here keeps successNumber at
     * or below providerNumber.
     */
    public int providerNumber;
    public String remark;
    public String requirement;
    public String senderName;
    public int serviceType;
    public String shopName;
    /**
     * source, like status and serviceType, is a bare int code, and nothing in this class maps it
     * to a label.
     */
    public int source;
    public int status;
    public int successNumber;
    public String time;
    public int type;
    public int unit;

    public String getAnnex1Name() {
        return annex1Name;
    }

    public void setAnnex1Name(String annex1Name) {
        this.annex1Name = annex1Name;
    }

    public String getAnnex1Url() {
        return annex1Url;
    }

    public void setAnnex1Url(String annex1Url) {
        this.annex1Url = annex1Url;
    }

    public String getAnnex2Name() {
        return annex2Name;
    }

    public void setAnnex2Name(String annex2Name) {
        this.annex2Name = annex2Name;
    }

    public String getAnnex2Url() {
        return annex2Url;
    }

    public void setAnnex2Url(String annex2Url) {
        this.annex2Url = annex2Url;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getCusName() {
        return cusName;
    }

    public void setCusName(String cusName) {
        this.cusName = cusName;
    }

    public String getDeadLine() {
        return deadLine;
    }

    public void setDeadLine(String deadLine) {
        this.deadLine = deadLine;
    }

    public String getDeliveryAddress() {
        return deliveryAddress;
    }

    public void setDeliveryAddress(String deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    public String getDeliveryDate() {
        return deliveryDate;
    }

    public void setDeliveryDate(String deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public List<InquiryBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<InquiryBean> goodsList) {
        this.goodsList = goodsList;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInqTitle() {
        return inqTitle;
    }

    public void setInqTitle(String inqTitle) {
        this.inqTitle = inqTitle;
    }

    public String getInqType() {
        return inqType;
    }

    public void setInqType(String inqType) {
        this.inqType = inqType;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public boolean isOrdered() {
        return ordered;
    }

    public void setOrdered(boolean ordered) {
        this.ordered = ordered;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getProviderNumber() {
        return providerNumber;
    }

    public void setProviderNumber(int providerNumber) {
        this.providerNumber = providerNumber;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRequirement() {
        return requirement;
    }

    public void setRequirement(String requirement) {
        this.requirement = requirement;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public int getServiceType() {
        return serviceType;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSuccessNumber() {
        return successNumber;
    }

    public void setSuccessNumber(int successNumber) {
        this.successNumber = successNumber;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getUnit() {
        return unit;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }
}
