/*
 * Holds one instrument model or order line as Serializable mutable state: a mix of product
 * identity, model and stock details, and order values such as count, item price and freight. Every
 * field is public and each accessor only reads or writes its field, so neither route validates
 * stock, count or price. Prices are doubles and ids are strings, and nothing here computes a total
 * from count and item price.
 */
package com.selrazo.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class members; adding, removing or
 * retyping a field changes it, and instances written earlier will fail to read back. The goodsPic
 * list is serialized with the bean, so the list instance assigned to it must itself be
 * serializable.
 */
public class InsModelBean implements Serializable {
    public String instrumentName;
    public String insLogo;
    public double freightCosts;
    public String instrumentId;
    public String orgId;
    public int orgType;
    public String omsInstrumentOrderId;
    /**
     * getGoodsPic returns the stored list, not a copy, so callers editing it change this bean; it
     * is null until set.
     */
    public List<String> goodsPic;
    public int count;
    /**
     * All money fields are binary doubles: 0.1 plus 0.2 gives 0.30000000000000004, so a total such
     * as count times itemPrice plus freightCosts, if callers compute one, needs rounding before
     * display or equality checks.
     */
    public double itemPrice;
    public String specifications;
    public String standardValue;
    public int hand;
    public int showType;
    public int isSupport;
    public int number;
    /**
     * On a fresh instance the boolean flags are false and the int fields are 0, so an unset stock
     * or minimumStart reads as 0, not as missing.
     */
    public boolean doesDelete;
    public double leasePrice;
    public boolean leaseStatus;
    /**
     * minimumStart and stock are independent ints; nothing here keeps count within them or rejects
     * negatives.
     */
    public int minimumStart;
    public String modelId;
    public String modelName;
    /**
     * oldNew, hand, showType and isSupport are int codes with no constants here, so their meanings
     * rest entirely on the code that sets and reads them.
     */
    public int oldNew;
    public double price;
    public int stock;
    public double transferPrice;
    public boolean transferStatus;


    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public boolean isDoesDelete() {
        return doesDelete;
    }

    public void setDoesDelete(boolean doesDelete) {
        this.doesDelete = doesDelete;
    }

    public double getLeasePrice() {
        return leasePrice;
    }

    public void setLeasePrice(double leasePrice) {
        this.leasePrice = leasePrice;
    }

    public boolean isLeaseStatus() {
        return leaseStatus;
    }

    public void setLeaseStatus(boolean leaseStatus) {
        this.leaseStatus = leaseStatus;
    }

    public int getMinimumStart() {
        return minimumStart;
    }

    public void setMinimumStart(int minimumStart) {
        this.minimumStart = minimumStart;
    }

    public String getModelId() {
        return modelId;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public int getOldNew() {
        return oldNew;
    }

    public void setOldNew(int oldNew) {
        this.oldNew = oldNew;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public double getTransferPrice() {
        return transferPrice;
    }

    public void setTransferPrice(double transferPrice) {
        this.transferPrice = transferPrice;
    }

    public boolean isTransferStatus() {
        return transferStatus;
    }

    public void setTransferStatus(boolean transferStatus) {
        this.transferStatus = transferStatus;
    }

    public String getInstrumentName() {
        return instrumentName;
    }

    public void setInstrumentName(String instrumentName) {
        this.instrumentName = instrumentName;
    }

    public String getInsLogo() {
        return insLogo;
    }

    public void setInsLogo(String insLogo) {
        this.insLogo = insLogo;
    }

    public double getFreightCosts() {
        return freightCosts;
    }

    public void setFreightCosts(double freightCosts) {
        this.freightCosts = freightCosts;
    }

    public String getInstrumentId() {
        return instrumentId;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public int getOrgType() {
        return orgType;
    }

    public void setOrgType(int orgType) {
        this.orgType = orgType;
    }

    public void setInstrumentId(String instrumentId) {
        this.instrumentId = instrumentId;
    }

    public String getOmsInstrumentOrderId() {
        return omsInstrumentOrderId;
    }

    public void setOmsInstrumentOrderId(String omsInstrumentOrderId) {
        this.omsInstrumentOrderId = omsInstrumentOrderId;
    }

    public List<String> getGoodsPic() {
        return goodsPic;
    }

    public void setGoodsPic(List<String> goodsPic) {
        this.goodsPic = goodsPic;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public double getItemPrice() {
        return itemPrice;
    }

    public void setItemPrice(double itemPrice) {
        this.itemPrice = itemPrice;
    }

    public String getSpecifications() {
        return specifications;
    }

    public void setSpecifications(String specifications) {
        this.specifications = specifications;
    }

    public String getStandardValue() {
        return standardValue;
    }

    public void setStandardValue(String standardValue) {
        this.standardValue = standardValue;
    }

    public int getHand() {
        return hand;
    }

    public void setHand(int hand) {
        this.hand = hand;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public int getIsSupport() {
        return isSupport;
    }

    public void setIsSupport(int isSupport) {
        this.isSupport = isSupport;
    }
}
