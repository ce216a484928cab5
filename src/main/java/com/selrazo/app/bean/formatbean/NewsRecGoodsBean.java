/*
 * Wraps a list of goods entries, each a DataBean with id, name, picture, type, org id and price.
 * The list is held and returned by reference, so changes made through getData() show up in this
 * bean.
 */
package com.selrazo.app.bean.formatbean;

import java.util.List;

public class NewsRecGoodsBean {
    /**
     * Null until setData runs or the field is assigned; the getter does not substitute an empty
     * list.
     */
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        public String goodsId;
        public String goodsName;
        public String goodsPic;
        /**
         * goodsType and price are primitives that read 0 and 0.0 when never set, so a zero price
         * cannot be told apart from a missing one.
         */
        public int goodsType;
        public String orgId;
        public double price;

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getGoodsPic() {
            return goodsPic;
        }

        public void setGoodsPic(String goodsPic) {
            this.goodsPic = goodsPic;
        }

        public int getGoodsType() {
            return goodsType;
        }

        public void setGoodsType(int goodsType) {
            this.goodsType = goodsType;
        }

        public String getOrgId() {
            return orgId;
        }

        public void setOrgId(String orgId) {
            this.orgId = orgId;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }
    }
}
