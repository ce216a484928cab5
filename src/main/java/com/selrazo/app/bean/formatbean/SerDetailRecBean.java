/*
 * Holds a list of goods entries, each DataBean carrying a name, picture, id and price; the list
 * reference is shared with callers, not copied.
 */
package com.selrazo.app.bean.formatbean;

import java.util.List;

public class SerDetailRecBean {
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Unlike NewsRecGoodsBean.DataBean, this entry has no goodsType or orgId, and it uses id where
     * that class uses goodsId.
     */
    public static class DataBean {
        public String goodsName;
        public String goodsPic;
        public String id;
        /**
         * price defaults to 0.0 when never set.
         */
        public double price;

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

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }
    }
}
