/*
 * Carries a list of SearchProjectHistoryDataBean rows together with two int counts, size and
 * total, and a free-form custom string. Each row is ten String fields with plain accessors and no
 * logic. Both the outer and nested class declare Serializable, so the bean can be written out as a
 * whole as long as every object it refers to is itself serializable.
 */
package com.selrazo.app.bean;

import java.io.Serializable;
import java.util.List;

// 查询项目历史记录/至混合信息
public class SearchProjectHistoryBean extends BaseBean implements Serializable {

    public String custom;
    /**
     * Both counts default to 0 and are set separately from data; nothing here checks either one
     * against data.size().
     */
    public int size;
    public int total;
    /**
     * Java serialization writes this list through its runtime class, so a List implementation that
     * is not serializable makes writing the bean fail with NotSerializableException.
     */
    public List<SearchProjectHistoryDataBean> data;

    public String getCustom() {
        return custom;
    }

    public void setCustom(String custom) {
        this.custom = custom;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<SearchProjectHistoryDataBean> getData() {
        return data;
    }

    public void setData(List<SearchProjectHistoryDataBean> data) {
        this.data = data;
    }

    public static class SearchProjectHistoryDataBean implements Serializable {

        public String harmfulness;
        public String objective;
        public String typeName;
        public String unqualifiedItem;
        /**
         * Dates and the year are Strings, so comparing or sorting them compares text, not numbers
         * or dates; for example "2019" sorts before "2020" only while every value has the same
         * width and format.
         */
        public String announcementDate;
        public String manufacturingEnterprise;
        public String province;
        public String sampleName;
        public String sampledUnit;
        public String year;

        public String getHarmfulness() {
            return harmfulness;
        }

        public void setHarmfulness(String harmfulness) {
            this.harmfulness = harmfulness;
        }

        public String getObjective() {
            return objective;
        }

        public void setObjective(String objective) {
            this.objective = objective;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getUnqualifiedItem() {
            return unqualifiedItem;
        }

        public void setUnqualifiedItem(String unqualifiedItem) {
            this.unqualifiedItem = unqualifiedItem;
        }

        public String getAnnouncementDate() {
            return announcementDate;
        }

        public void setAnnouncementDate(String announcementDate) {
            this.announcementDate = announcementDate;
        }

        public String getManufacturingEnterprise() {
            return manufacturingEnterprise;
        }

        public void setManufacturingEnterprise(String manufacturingEnterprise) {
            this.manufacturingEnterprise = manufacturingEnterprise;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getSampleName() {
            return sampleName;
        }

        public void setSampleName(String sampleName) {
            this.sampleName = sampleName;
        }

        public String getSampledUnit() {
            return sampledUnit;
        }

        public void setSampledUnit(String sampledUnit) {
            this.sampledUnit = sampledUnit;
        }

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }
    }
}
