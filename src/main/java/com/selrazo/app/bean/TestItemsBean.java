/*
 * Holds one test item: identifying strings (id, objectName, projectName, standardName and
 * standardNo), three double prices, an int stock and an int oldNew. It implements Serializable,
 * and every field is a String or a primitive, so default Java serialization can write it. The
 * accessors only pass values through.
 */
package com.selrazo.app.bean;

import java.io.Serializable;

public class TestItemsBean<T> implements Serializable {
    public String id;
    public String objectName;
    public int oldNew;
    /**
     * price, secondprice and transferPrice are doubles, so arithmetic on them carries binary
     * rounding; for example, 0.1 + 0.2 gives 0.30000000000000004. Round before display or
     * comparison.
     */
    public double price;
    public String projectName;
    public double secondprice;
    public String standardName;
    public String standardNo;
    /**
     * stock is a primitive int, so an absent value reads as 0 rather than null.
     */
    public int stock;
    public double transferPrice;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getObjectName() {
        return objectName;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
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

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public double getSecondprice() {
        return secondprice;
    }

    public void setSecondprice(double secondprice) {
        this.secondprice = secondprice;
    }

    public String getStandardName() {
        return standardName;
    }

    public void setStandardName(String standardName) {
        this.standardName = standardName;
    }

    public String getStandardNo() {
        return standardNo;
    }

    public void setStandardNo(String standardNo) {
        this.standardNo = standardNo;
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
}
