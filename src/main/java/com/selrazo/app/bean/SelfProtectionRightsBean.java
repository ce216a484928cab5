/*
 * Wraps one detailed product record in addition to what it inherits from BaseBean. The record's
 * items list holds AllTestDataItemVo entries, each pairing unqualifiedItem with an inspection
 * value and a standard value, all as Strings, so comparing the values needs parsing outside this
 * class. All lists are stored and returned by reference, and every field is open to direct
 * assignment, so the record carries no checks of its own.
 */
package com.selrazo.app.bean;

import java.util.List;

public class SelfProtectionRightsBean extends BaseBean {
    /**
     * data is null until set, so a call chain such as getData().getItems() needs a null check
     * first.
     */
    public SelfProtectionRightsDataBean data;

    public SelfProtectionRightsDataBean getData() {
        return data;
    }

    public void setData(SelfProtectionRightsDataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so entries are built on their own and then placed in a
     * SelfProtectionRightsDataBean's items list. They hold no link back to that record.
     */
    public static class AllTestDataItemVo {
        /**
         * inspectionValue and standardValue are both Strings, so "10" and "9" compare as text,
         * with "10" sorting first. A numeric comparison needs parsing, and parsing fails on text
         * that is not a number.
         */
        public String inspectionValue;
        public String standardValue;
        /**
         * SelfProtectRightsBean's entry type also has an unqualifiedItem String. The two classes
         * share only the name, and no code links them.
         */
        public String unqualifiedItem;

        public String getInspectionValue() {
            return inspectionValue;
        }

        public void setInspectionValue(String inspectionValue) {
            this.inspectionValue = inspectionValue;
        }

        public String getStandardValue() {
            return standardValue;
        }

        public void setStandardValue(String standardValue) {
            this.standardValue = standardValue;
        }

        public String getUnqualifiedItem() {
            return unqualifiedItem;
        }

        public void setUnqualifiedItem(String unqualifiedItem) {
            this.unqualifiedItem = unqualifiedItem;
        }
    }

    /**
     * Eighteen fields: doesStar is the only boolean, items and label are lists, and the other
     * fifteen are Strings.
     */
    public static class SelfProtectionRightsDataBean {
        /**
         * doesStar reads false until set, and its getter takes the is prefix: isDoesStar.
         */
        public boolean doesStar;
        public String harmfulness;
        public List<AllTestDataItemVo> items;
        /**
         * label is singular here, while SelfProtectRightsBean's entry type uses labels. Each class
         * keeps its own name, so code that reads or writes these fields must use the right one.
         */
        public List<String> label;
        /**
         * manufactureDate and releaseDate are Strings, and their order is not checked, so a
         * release date earlier than the manufacture date is stored without error.
         */
        public String manufactureDate;
        public String officialUrl;
        public String onlineRetailer;
        public String orgName;
        /**
         * orgNameRemarks is a String separate from orgName, so setting one leaves the other as it
         * was.
         */
        public String orgNameRemarks;
        public String productImage;
        public String productName;
        public String publicationNumber;
        public String publishSource;
        public String releaseDate;
        /**
         * sharePicAttachment is a single String, not a list like the lists on ReviewDetailBean.
         */
        public String sharePicAttachment;
        public String specifications;
        public String storeName;
        public String trademarkBrand;

        public boolean isDoesStar() {
            return doesStar;
        }

        public void setDoesStar(boolean doesStar) {
            this.doesStar = doesStar;
        }

        public String getHarmfulness() {
            return harmfulness;
        }

        public void setHarmfulness(String harmfulness) {
            this.harmfulness = harmfulness;
        }

        public List<AllTestDataItemVo> getItems() {
            return items;
        }

        public void setItems(List<AllTestDataItemVo> items) {
            this.items = items;
        }

        public List<String> getLabel() {
            return label;
        }

        public void setLabel(List<String> label) {
            this.label = label;
        }

        public String getManufactureDate() {
            return manufactureDate;
        }

        public void setManufactureDate(String manufactureDate) {
            this.manufactureDate = manufactureDate;
        }

        public String getOfficialUrl() {
            return officialUrl;
        }

        public void setOfficialUrl(String officialUrl) {
            this.officialUrl = officialUrl;
        }

        public String getOnlineRetailer() {
            return onlineRetailer;
        }

        public void setOnlineRetailer(String onlineRetailer) {
            this.onlineRetailer = onlineRetailer;
        }

        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public String getOrgNameRemarks() {
            return orgNameRemarks;
        }

        public void setOrgNameRemarks(String orgNameRemarks) {
            this.orgNameRemarks = orgNameRemarks;
        }

        public String getProductImage() {
            return productImage;
        }

        public void setProductImage(String productImage) {
            this.productImage = productImage;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getPublicationNumber() {
            return publicationNumber;
        }

        public void setPublicationNumber(String publicationNumber) {
            this.publicationNumber = publicationNumber;
        }

        public String getPublishSource() {
            return publishSource;
        }

        public void setPublishSource(String publishSource) {
            this.publishSource = publishSource;
        }

        public String getReleaseDate() {
            return releaseDate;
        }

        public void setReleaseDate(String releaseDate) {
            this.releaseDate = releaseDate;
        }

        public String getSharePicAttachment() {
            return sharePicAttachment;
        }

        public void setSharePicAttachment(String sharePicAttachment) {
            this.sharePicAttachment = sharePicAttachment;
        }

        public String getSpecifications() {
            return specifications;
        }

        public void setSpecifications(String specifications) {
            this.specifications = specifications;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public String getTrademarkBrand() {
            return trademarkBrand;
        }

        public void setTrademarkBrand(String trademarkBrand) {
            this.trademarkBrand = trademarkBrand;
        }
    }
}
