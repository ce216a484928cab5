/*
 * Describes one product shown in a live stream: ids, cover, name, price, an explanation count, a
 * phone number and several state flags. It implements Serializable, and every field is public with
 * a matching getter and setter. No method checks or combines the fields; each getter returns
 * exactly what was last stored.
 */
package com.selrazo.app.bean;

import java.io.Serializable;

public class LiveGoodsBean implements Serializable{

    /**
     * goodsId and liveGoodsId are separate String ids, each null by default and never derived from
     * the other.
     */
    public String goodsId;
    public String liveGoodsId;
    public String goodsCover;
    public String goodsName;
    /**
     * Price is a double, so sums carry binary rounding, for example 0.1 + 0.2 yields
     * 0.30000000000000004; format it before display.
     */
    public double goodsPrice;
    /**
     * isCheck is a per-item flag stored in the bean itself and starts false on every new instance.
     */
    public boolean isCheck;
    public boolean doesSoldOut;//商品是否售馨
    /**
     * This count is a String, so it must be parsed before any arithmetic.
     */
    public String liveGoodsNum; //商铺待讲解的商品数量
    public boolean isExplain;
    public int goodsType;
    public boolean isLiving; //是否正在讲解中
    public String liveNoticeId;
    public boolean doesRemind;
    public String phoneNum;
    /**
     * Only 0 and 1 have stated meanings; the setter stores any int unchanged.
     */
    public  int secondHand;//是否是二手商品 0全新 1二手商品

   public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getLiveGoodsId() {
        return liveGoodsId;
    }

    public void setLiveGoodsId(String liveGoodsId) {
        this.liveGoodsId = liveGoodsId;
    }

    public String getGoodsCover() {
        return goodsCover;
    }

    public void setGoodsCover(String goodsCover) {
        this.goodsCover = goodsCover;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public double getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(double goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public boolean isExplain() {
        return isExplain;
    }

    public void setExplain(boolean explain) {
        isExplain = explain;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public String getLiveGoodsNum() {
        return liveGoodsNum;
    }

    public void setLiveGoodsNum(String liveGoodsNum) {
        this.liveGoodsNum = liveGoodsNum;
    }

    public boolean isLiving() {
        return isLiving;
    }

    public void setLiving(boolean living) {
        isLiving = living;
    }

    public String getLiveNoticeId() {
        return liveNoticeId;
    }

    public void setLiveNoticeId(String liveNoticeId) {
        this.liveNoticeId = liveNoticeId;
    }

    /**
     * Getters for doesRemind and doesSoldOut add an is-prefix, giving isDoesRemind() and
     * isDoesSoldOut().
     */
    public boolean isDoesRemind() {
        return doesRemind;
    }

    public void setDoesRemind(boolean doesRemind) {
        this.doesRemind = doesRemind;
    }

    public boolean isDoesSoldOut() {
        return doesSoldOut;
    }

    public void setDoesSoldOut(boolean doesSoldOut) {
        this.doesSoldOut = doesSoldOut;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public int getSecondHand() {
        return secondHand;
    }

    public void setSecondHand(int secondHand) {
        this.secondHand = secondHand;
    }
}
