/*
 * Carries two file name and URL pairs, an int drawable value and a show-add-item flag as public
 * fields, read or written directly or through getters and setters that neither check nor change
 * values.
 */
package com.selrazo.app.bean;

public class AnnexBean {

    /**
     * The field and the getter share the name isShowAddItem, which Java allows because fields and
     * methods have separate namespaces; it reads false until set.
     */
    public boolean isShowAddItem;

    public String fileName1;
    public String fileUrl1;
    public String fileName2;
    public String fileUrl2;
    public int fileDrawable;

    public String getFileName1() {
        return fileName1;
    }

    public void setFileName1(String fileName1) {
        this.fileName1 = fileName1;
    }

    public String getFileUrl1() {
        return fileUrl1;
    }

    public void setFileUrl1(String fileUrl1) {
        this.fileUrl1 = fileUrl1;
    }

    public String getFileName2() {
        return fileName2;
    }

    public void setFileName2(String fileName2) {
        this.fileName2 = fileName2;
    }

    public String getFileUrl2() {
        return fileUrl2;
    }

    public void setFileUrl2(String fileUrl2) {
        this.fileUrl2 = fileUrl2;
    }

    public int getFileDrawable() {
        return fileDrawable;
    }

    public void setFileDrawable(int fileDrawable) {
        this.fileDrawable = fileDrawable;
    }

    public boolean isShowAddItem() {
        return isShowAddItem;
    }

    public void setShowAddItem(boolean showAddItem) {
        isShowAddItem = showAddItem;
    }
}
