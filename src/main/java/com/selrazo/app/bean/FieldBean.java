/*
 * Plain holder of a demand id with field and name strings. LaboratoryBean keeps a list of these in
 * fieldList while also carrying its own demandId and field.
 */
package com.selrazo.app.bean;

public class FieldBean {
    public int demandId;
    public String field;
    public String name;

    public int getDemandId() {
        return demandId;
    }

    public void setDemandId(int demandId) {
        this.demandId = demandId;
    }

    public String getField() {
        return field;
    }

    public void setField(String field) {
        this.field = field;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
